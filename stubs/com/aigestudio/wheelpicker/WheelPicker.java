// Stand-in for the wheel picker widget com.aigestudio.wheelpicker.WheelPicker (not served): a scrolling wheel of text items; a drag, fling or tap selects one.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    /** Rows shown at once; the middle one is the current item. */
    private static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private final int itemHeight;
    private List<?> data = new ArrayList<>();
    /** Scroll position in pixels: item i is centred at i * itemHeight. */
    private int scrollPos;
    private float downY;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
                context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = Math.round(paint.getTextSize() * 1.8f);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List<?> data) {
        // A null list counts as no items here, whereas the library's WheelPicker throws a
        // NullPointerException for null data.
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        scrollPos = clampPos(scrollPos);
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        scrollPos = clampPos(position * itemHeight);
        invalidate();
    }

    /** The item in the middle row, 0 when there are no items. */
    public int getCurrentItemPosition() {
        if (data.isEmpty()) return 0;
        return Math.round(clampPos(scrollPos) / (float) itemHeight);
    }

    private int maxPos() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private int clampPos(int pos) {
        return Math.max(0, Math.min(maxPos(), pos));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = paint.measureText("00");
        for (Object item : data) widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        int width = Math.round(widest) + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseline = -(paint.ascent() + paint.descent()) / 2f;
        int current = getCurrentItemPosition();
        // Lines above and below the middle row mark the selection.
        paint.setColor(0xFF1976D2);
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + i * itemHeight - scrollPos;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == current ? 0xFF212121 : 0xFF9E9E9E);
            canvas.drawText(String.valueOf(data.get(i)), centerX, y + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    scrollPos = clampPos(scrollPos - Math.round(event.getY() - lastY));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = Math.round(velocityTracker.getYVelocity());
                    scroller.fling(0, scrollPos, 0, -velocity, 0, 0, 0, maxPos());
                } else {
                    // A tap on a row above or below the middle one scrolls that row to the middle.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    snapTo(getCurrentItemPosition() + rows);
                    performClick();
                }
                releaseTracker();
                postInvalidateOnAnimation();
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                snapTo(getCurrentItemPosition());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void snapTo(int position) {
        int target = clampPos(position * itemHeight);
        scroller.startScroll(0, scrollPos, 0, target - scrollPos);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPos = clampPos(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (velocityTracker == null && scrollPos != clampPos(getCurrentItemPosition() * itemHeight)) {
            // After a fling, the nearest item settles in the middle row.
            snapTo(getCurrentItemPosition());
        }
    }
}
