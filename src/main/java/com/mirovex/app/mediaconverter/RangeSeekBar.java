package com.mirovex.app.mediaconverter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.db.TimeUtils;

/**
 * The trim bar of the editor: a track over scaleMin..scaleMax milliseconds with three thumbs, Min
 * (trim start), Max (trim end) and Current (playback position). Min never passes Max, and a dragged
 * Current stays between them. Dragging a thumb reports to the Listener.
 */
public class RangeSeekBar extends View {

    /** The thumbs; index() is also the index of each one's time label in the editor. */
    public enum Thumb {
        Current, Min, Max;

        public int index() {
            // Order Current, Min, Max gives 0, 1, 2, the indexes of values, COLORS and thumbViews.
            // Reordering the constants changes them all.
            return ordinal();
        }

        public boolean isCurrent(int index) {
            return index == Current.ordinal();
        }
    }

    /** Edit: the thumbs follow touch. Hold: playback runs and touch moves nothing. */
    public enum Mode { Edit, Hold }

    public interface Listener {
        /** A thumb is touched. */
        void onRangeStart(RangeSeekBar rangeSeekBar, int index, float value);

        /** A dragged thumb moved to value. */
        void onRangeChanged(RangeSeekBar rangeSeekBar, int index, float value);

        /** A drag of Min or Max ended: the trim range is set. Comes before onRangeStop. */
        void onRangeEnd(RangeSeekBar rangeSeekBar, int index, float value);

        /** A drag ended. */
        void onRangeStop(RangeSeekBar rangeSeekBar, int index, float value);
    }

    /** The time drawn beside a thumb: above Min and Max, below Current. */
    public class ThumbView {
        private String text = "";

        public void setTime(long tmsec) {
            text = TimeUtils.formatDuration(tmsec);
            // Labels are drawn in onDraw, so the whole bar is redrawn.
            invalidate();
        }
    }

    // Thumb colours, in index order: Current amber, Min green, Max red.
    private static final int[] COLORS = { 0xFFFFA000, 0xFF43A047, 0xFFE53935 };
    private static final int TRACK_COLOR = 0xFFBDBDBD;
    private static final int RANGE_COLOR = 0xFF1E88E5;
    private static final int TEXT_COLOR = 0xFF757575;

    public float scaleMin;
    public float scaleMax;
    /** Set before setValue: that one call tells the listener nothing. */
    public boolean silent;

    /**
     * Indexed by Thumb.index().
     */
    private final float[] values = new float[3];
    private final ThumbView[] thumbViews = { new ThumbView(), new ThumbView(), new ThumbView() };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private Listener listener;
    private Mode mode = Mode.Edit;
    /**
     * Index of the thumb being dragged, or -1.
     */
    private int active = -1;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 8 dp thumbs and 2 dp gaps, scaled to pixels by density.
        radius = 8 * density;
        gap = 2 * density;
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public float getScaleRangeMax() {
        return scaleMax;
    }

    /** Sets the length of the media: the range becomes all of it, Current goes to its start. */
    public void setScaleRangeMax(float max) {
        scaleMax = max;
        // Resets all three thumbs and tells no listener.
        values[Thumb.Current.index()] = scaleMin;
        values[Thumb.Min.index()] = scaleMin;
        values[Thumb.Max.index()] = scaleMax;
        invalidate();
    }

    public float getValue(int index) {
        return values[index];
    }

    /** Moves a thumb and tells the listener as a drag would, unless silent was set. */
    public void setValue(int index, float value) {
        // silent covers this one call only: it is cleared before the move, whether the call
        // notifies or not.
        boolean notify = !silent && listener != null;
        silent = false;
        setThumbValue(index, value);
        if (notify) {
            listener.onRangeChanged(this, index, values[index]);
            // Reports the end of the move as a drag release would.
            finish(index);
        }
    }

    /** Moves a thumb, telling no one. */
    public void setThumbValue(int index, float value) {
        // Clamped against the other thumbs, so Min can't pass Max.
        values[index] = clamp(index, value);
        invalidate();
    }

    /** Moves Current to the playback position. */
    public void setPosition(long position) {
        // Clamped to the whole scale, not to Min..Max, so playback may show Current outside the
        // trim range.
        values[Thumb.Current.index()] = Math.max(scaleMin, Math.min(scaleMax, position));
        invalidate();
    }

    /** Ends the drag of that thumb, if it is the one dragged. */
    public void release(int index) {
        // release(-1) does nothing, and only the dragged thumb can be ended.
        if (index >= 0 && index == active) {
            active = -1;
            finish(index);
        }
    }

    public ThumbView getThumbView(int index) {
        return thumbViews[index];
    }

    /** The x of the thumb's left edge in the parent, where a label that follows it starts. */
    public int getPixelOffset(int index) {
        // Thumb centre less radius, shifted by getLeft into the parent's coordinates.
        return getLeft() + Math.round(xOf(values[index]) - radius);
    }

    private void finish(int index) {
        if (!Thumb.Current.isCurrent(index)) {
            listener.onRangeEnd(this, index, values[index]);
        }
        listener.onRangeStop(this, index, values[index]);
    }

    private float clamp(int index, float value) {
        // Min: scaleMin..Max, Max: Min..scaleMax, Current: Min..Max.
        float low = index == Thumb.Min.index() ? scaleMin : values[Thumb.Min.index()];
        float high = index == Thumb.Max.index() ? scaleMax : values[Thumb.Max.index()];
        // With Min 1000 and Max 5000, Current set to 7000 becomes 5000.
        return Math.max(low, Math.min(high, value));
    }

    private float trackLeft() {
        return getPaddingLeft() + radius;
    }

    private float trackWidth() {
        // A radius is left off each end, so thumbs at the ends are drawn whole.
        return getWidth() - getPaddingRight() - radius - trackLeft();
    }

    private float xOf(float value) {
        float range = scaleMax - scaleMin;
        // An empty scale puts every thumb at the left end.
        return trackLeft() + (range > 0 ? (value - scaleMin) / range * trackWidth() : 0);
    }

    private float valueAt(float x) {
        float width = trackWidth();
        // With the track from x 20, 200 wide, and a scale of 0..10000, x 120 gives 5000.
        return scaleMin + (width > 0 ? (x - trackLeft()) / width * (scaleMax - scaleMin) : 0);
    }

    /** The thumb under x: Min and Max before Current; of Min and Max at one spot, the side touched. */
    private int thumbAt(float x) {
        int found = -1;
        // A touch counts within 2.5 radii, and the nearest thumb wins. On a strict tie the earlier
        // one wins, except that Max takes a touch to its right, so Min and Max at one spot can
        // still be pulled apart.
        float best = 2.5f * radius;
        for (Thumb thumb : new Thumb[] { Thumb.Min, Thumb.Max, Thumb.Current }) {
            float thumbX = xOf(values[thumb.index()]);
            float d = Math.abs(x - thumbX);
            if (d < best || (d == best && thumb == Thumb.Max && x > thumbX)) {
                best = d;
                found = thumb.index();
            }
        }
        return found;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // In Hold mode or without a listener, touches are not consumed and reach the
                // parent.
                active = mode == Mode.Edit && listener != null ? thumbAt(event.getX()) : -1;
                if (active < 0) {
                    return false;
                }
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                listener.onRangeStart(this, active, values[active]);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (active >= 0) {
                    float value = clamp(active, valueAt(event.getX()));
                    // Only real changes are reported, not every move event.
                    if (value != values[active]) {
                        values[active] = value;
                        invalidate();
                        listener.onRangeChanged(this, active, value);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With no drag, active is -1 and release ignores it.
                release(active);
                break;
        }
        // Consumes the rest of a drag that started on a thumb.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for one label and a thumb on each side of the centre: at density 2, 2 * (22 + 12 +
        // 16) = 100 px plus padding.
        int height = getPaddingTop() + Math.round(2 * (paint.getTextSize() + 3 * gap + radius))
                + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical centre of the area inside the padding.
        float cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float minX = xOf(values[Thumb.Min.index()]);
        float maxX = xOf(values[Thumb.Max.index()]);
        paint.setStrokeWidth(radius / 2);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, paint);
        paint.setColor(RANGE_COLOR);
        canvas.drawLine(minX, cy, maxX, cy, paint);

        // Current is drawn last, so it sits on top of Min and Max.
        for (Thumb thumb : new Thumb[] { Thumb.Min, Thumb.Max, Thumb.Current }) {
            int i = thumb.index();
            float x = xOf(values[i]);
            paint.setColor(COLORS[i]);
            float textY;
            if (thumb == Thumb.Current) {
                canvas.drawRect(x - radius / 3, cy - radius - gap, x + radius / 3, cy + radius + gap,
                        paint);
                // Baseline below the Current bar, one text size down; Min and Max labels sit above
                // their circles.
                textY = cy + radius + 2 * gap + paint.getTextSize();
            } else {
                canvas.drawCircle(x, cy, radius, paint);
                textY = cy - radius - 2 * gap;
            }
            paint.setColor(TEXT_COLOR);
            canvas.drawText(thumbViews[i].text, x, textY, paint);
        }
    }
}
