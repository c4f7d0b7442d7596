/*
 * A touch moves offset directly through setOffset, which clamps it to the ruler and maps it to the
 * selected index. On release, a Scroller fling only works out where the ruler would stop; a short
 * scroll then animates to the nearest tick, driven by computeScroll. startScrolling and
 * finishScrolling wrap each gesture in one started and one finished callback, and the scrolling
 * flag makes repeated calls do nothing. onDraw draws only the ticks that fit around the centre.
 */
package com.lorbedex.ddb.widget.rulberview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal ruler for picking a value such as a height or weight: one tick per entry of the
 * data list, every tenth tick long and labelled with its entry, and a marker in the middle on the
 * selected entry. Drag or fling the ruler; the value under the marker is reported to the
 * listener as it changes, and the ruler comes to rest on a tick.
 */
public class RulerWheel extends View {

    /** Hears the ruler start, change value and stop; values are the data entries. */
    public interface OnWheelScrollListener<T> {
        void onScrollingStarted(RulerWheel wheel);

        void onChanged(RulerWheel wheel, T oldValue, T newValue);

        void onScrollingFinished(RulerWheel wheel);
    }

    /**
     * Long ticks fall on indices 0, 10, 20 and so on, counted from the first entry rather than by
     * value.
     */
    private static final int LABEL_EVERY = 10;

    /**
     * Entries are held as Object, so any type works; the labels come from toString.
     */
    private final List<Object> data = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private OnWheelScrollListener listener;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Distance between neighbouring ticks, 8 dp in px.
     */
    private final float tickSpacing;
    /** Scroll position in px: the entry at offset / tickSpacing is under the marker. */
    private float offset;
    private float lastX;
    /**
     * Index under the marker; setOffset keeps it in step with offset, and onChanged fires only
     * when it changes.
     */
    private int selected;
    /**
     * True from touch down until the snap animation ends in computeScroll.
     */
    private boolean scrolling;

    public RulerWheel(Context context) {
        this(context, null);
    }

    public RulerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 8 * density;
        tickPaint.setColor(Color.parseColor("#BBBBBB"));
        tickPaint.setStrokeWidth(density);
        markerPaint.setColor(Color.parseColor("#FF7C9E"));
        markerPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The entries, in order; the first is selected until setSelectedValue. */
    public void setData(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Stops any running animation so computeScroll does not move the new data; no onChanged is
        // sent.
        scroller.forceFinished(true);
        selected = 0;
        offset = 0;
        invalidate();
    }

    /** Selects the entry equal to value (or with the same text), without telling the listener. */
    public void setSelectedValue(Object value) {
        for (int i = 0; i < data.size(); i++) {
            Object entry = data.get(i);
            // Matches either an equal entry or the same text, so a String "170" selects an Integer
            // 170; the first match wins, and no match leaves the selection as it was.
            if (entry != null && (entry.equals(value) || entry.toString().equals(String.valueOf(value)))) {
                scroller.forceFinished(true);
                selected = i;
                offset = i * tickSpacing;
                invalidate();
                return;
            }
        }
    }

    public void setScrollingListener(@SuppressWarnings("rawtypes") OnWheelScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is 60 dp, and the width takes what the parent allows.
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float height = getHeight();
        float shortTick = height * 0.25f;
        float longTick = height * 0.45f;
        // Draws only ticks within half a width of the marker, with one extra on each side.
        // Example: centerX 540, offset 160, spacing 16 gives first 0 and last min(size - 1, 44).
        int first = Math.max(0, (int) ((offset - centerX) / tickSpacing) - 1);
        int last = Math.min(data.size() - 1, (int) ((offset + centerX) / tickSpacing) + 1);
        for (int i = first; i <= last; i++) {
            // A tick's screen x is its ruler position minus offset, shifted so that offset lands
            // on the centre.
            float x = centerX + i * tickSpacing - offset;
            boolean major = i % LABEL_EVERY == 0;
            canvas.drawLine(x, 0, x, major ? longTick : shortTick, tickPaint);
            if (major && data.get(i) != null) {
                canvas.drawText(data.get(i).toString(), x, longTick + textPaint.getTextSize() * 1.3f, textPaint);
            }
        }
        // The marker is drawn last, so it sits over the ticks.
        canvas.drawLine(centerX, 0, centerX, longTick + shortTick / 2, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no data, returning false lets the touch go to other views.
        if (data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touching a moving ruler stops it where it is.
                scroller.forceFinished(true);
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                startScrolling();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging left makes x smaller and offset larger, moving toward later entries.
                setOffset(offset + lastX - event.getX());
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // The velocity is negated because a leftward swipe, which has negative x velocity,
                // has to raise offset; the fling is bounded to 0 and maxOffset.
                scroller.fling((int) offset, 0, -velocity, 0, 0, (int) maxOffset(), 0, 0);
                // The fling's end point rounded to a tick. Example: final x 170 with spacing 16
                // gives 10.625, which rounds to tick 11, at 176 px.
                int target = Math.round(scroller.getFinalX() / tickSpacing);
                // The fling is only measured; it is dropped here, and a 400 ms scroll to the tick
                // runs in its place.
                scroller.forceFinished(true);
                scroller.startScroll((int) offset, 0, (int) (target * tickSpacing - offset), 0, 400);
                invalidate();
                // Counts the gesture as a click, so click listeners and accessibility services
                // hear about it.
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset also returns true on the step that ends the animation, so isFinished
        // catches the last frame.
        if (scroller.computeScrollOffset()) {
            setOffset(scroller.getCurrX());
            if (scroller.isFinished()) {
                // Snaps to the selected tick exactly, removing the rounding left by the Scroller's
                // int positions.
                setOffset(selected * tickSpacing);
                finishScrolling();
            }
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            if (listener != null) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            if (listener != null) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /** Moves the ruler and reports a new entry under the marker. */
    @SuppressWarnings("unchecked")
    private void setOffset(float newOffset) {
        // Clamped to the ends of the ruler; for example, offset 170 with spacing 16 rounds to
        // index 11.
        offset = Math.max(0, Math.min(maxOffset(), newOffset));
        int index = Math.max(0, Math.min(data.size() - 1, Math.round(offset / tickSpacing)));
        if (index != selected) {
            // The old entry is read before selected changes, so onChanged gets both values.
            Object old = data.get(selected);
            selected = index;
            if (listener != null) {
                listener.onChanged(this, old, data.get(index));
            }
        }
        invalidate();
    }

    private float maxOffset() {
        // Zero when there are zero or one entries, so the ruler cannot move.
        return Math.max(0, (data.size() - 1) * tickSpacing);
    }
}
