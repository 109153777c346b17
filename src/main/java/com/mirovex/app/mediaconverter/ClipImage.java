package com.mirovex.app.mediaconverter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ClipImage used for displaying image with height equal 60% of width
 */
public class ClipImage extends AppCompatImageView {

    public ClipImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width comes from the parent measure and height is 60% of it, truncated: 333 px wide gives
     * 199 px high. The height spec is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // pick height
        setMeasuredDimension(getMeasuredWidth(), (int)(getMeasuredWidth() * 0.6f));
    }
}
