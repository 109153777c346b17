/*
 * Turns a SlidingDrawer into a two-state checkable switch: a closed drawer means checked and an
 * open one means unchecked. The constructor registers this instance as the drawer's own open and
 * close listener. Those callbacks pass the new state to an optional OnCheckChangedListener, so
 * user drags, setChecked and toggle all report changes the same way. Thumb size, initial position
 * and animation speed are read from layout attributes at construction.
 */
package com.mirovex.app.mediaconverter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.SlidingDrawer;

import app.db.StyleableAttributes;

public class SlideButton extends SlidingDrawer implements
        SlidingDrawer.OnDrawerCloseListener, SlidingDrawer.OnDrawerOpenListener, Checkable {
    private float thumbWidth;
    private float thumbHeight;
    private float initialPosition;
    private float animationSpeed;
    OnCheckChangedListener onCheckChangedListener;
    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                StyleableAttributes.SlideButton);
        // When the layout omits an attribute, the defaults are 100 and 30 for the thumb size and
        // 0.5 and 1.0 for position and speed.
        this.thumbWidth = typedArray.getDimension(StyleableAttributes.SlideButton_thumbWidth, 100f);
        this.thumbHeight = typedArray.getDimension(StyleableAttributes.SlideButton_thumbHeight, 30f);
        this.initialPosition = typedArray.getFloat(StyleableAttributes.SlideButton_initialPosition, 0.5f);
        this.animationSpeed = typedArray.getFloat(StyleableAttributes.SlideButton_animationSpeed, 1.0f);
        // Returns the TypedArray to the shared pool, so it must not be read after this line.
        typedArray.recycle();
        // Registering itself means each completed open or close reaches onDrawerOpened or
        // onDrawerClosed, which relay to the listener.
        this.setOnDrawerOpenListener(this);
        this.setOnDrawerCloseListener(this);
    }
    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            return specSize;
        } else {
            // UNSPECIFIED yields specSize plus top and bottom padding, and AT_MOST caps that at
            // specSize. For example, size 200 with padding 10 and 10 gives 220, or 200 under
            // AT_MOST.
            int result = getPaddingTop() + specSize + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
            return result;
        }
    }
    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            // We were told how big to be
            return specSize;
        } else {
            // The same rule as measureHeight, using left and right padding.
            int result = getPaddingLeft() + specSize + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
            return result;
        }

    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        // The handle is measured against the parent's specs so its size is known when the drawer
        // lays it out. The view's own size still comes from the two helpers above.
        measureChild(getHandle(), widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

   public interface OnCheckChangedListener{
        void onCheckChanged(View view, boolean isChecked);
    }
    public OnCheckChangedListener getOnCheckChangedListner() {
        return onCheckChangedListener;
    }

    @Override
    public boolean isChecked() {
       // Checked is simply the inverse of opened, so there is no separate state that could drift
       // from the drawer.
       return !this.isOpened();
    }


    @Override
    public void onDrawerClosed() {
        // The listener is optional. The state it receives is read after the drawer has finished
        // changing.
        if(onCheckChangedListener!=null)
            onCheckChangedListener.onCheckChanged(this,isChecked());
    }

    @Override
    public void onDrawerOpened() {
        if(onCheckChangedListener!=null)
            onCheckChangedListener.onCheckChanged(this,isChecked());
    }

    @Override
    public void setChecked(boolean checked) {
        // Nothing animates when the drawer is already in the requested state, so no listener call
        // fires for a no-op.
        if(isChecked()!=checked) {
            if (checked)
                this.animateClose();
            else
                this.animateOpen();
        }
    }

    public void setOnCheckChangedListner(OnCheckChangedListener onCheckChangedListner) {
        this.onCheckChangedListener = onCheckChangedListner;
    }

    @Override
    public void toggle() {
        // Either branch animates, and the listener fires only when the animation completes,
        // through the drawer callbacks.
        if(!isOpened())
            this.animateOpen();
        else
            this.animateClose();
    }
}
