/*
 * Data passes through two lists. chartDataSet writes into a pending list indexed by segment, and
 * refreshChart copies its non-empty entries into the drawn list, clears pending and asks for a
 * redraw, so nothing that has been set shows until refreshChart is called. onDraw sizes a square
 * ring from the padded bounds and lays the segments end to end.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Doughnut chart: segments set one by one with chartDataSet(percent, colour, index) and drawn,
 * in index order clockwise from the top, when refreshChart() is called. Each segment covers
 * its percent of the ring; whatever the segments leave of 100% stays grey.
 */
public class DountChartRingView extends View {

    /** One segment: its share in per cent and colour. */
    static class Segment {
        final float percent;
        final int color;

        Segment(float percent, int color) {
            this.percent = percent;
            this.color = color;
        }
    }

    private final List<Segment> pending = new ArrayList<>();
    private List<Segment> segments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DountChartRingView(Context context) {
        this(context, null);
    }

    public DountChartRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Sets segment index to percent in colour ("RRGGBB" or "#RRGGBB"). */
    public void chartDataSet(float percent, String color, int index) {
        Segment segment = new Segment(Math.max(0, percent), parseColor(color));
        // Padding with nulls lets indexes be set out of order: index 2 on an empty list gives
        // [null, null, segment]. A repeated index replaces the earlier segment, and unset slots
        // are dropped at refresh.
        while (pending.size() <= index) {
            pending.add(null);
        }
        pending.set(index, segment);
    }

    /** Draws the segments set so far; the next chartDataSet calls start a new chart. */
    public void refreshChart() {
        // A new list is made instead of clearing the old one, so a list returned earlier by
        // getSegments keeps the previous chart.
        segments = new ArrayList<>();
        for (Segment s : pending) {
            if (s != null) {
                segments.add(s);
            }
        }
        pending.clear();
        invalidate();
    }

    protected List<Segment> getSegments() {
        return segments;
    }

    static int parseColor(String color) {
        if (color == null || color.isEmpty()) {
            return Color.GRAY;
        }
        try {
            // A missing "#" is added, and an unparseable string falls back to grey instead of
            // throwing.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return Color.GRAY;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        // The ring is a fifth of the side thick, and the oval is inset by half that so the stroke
        // stays inside the square: a 200 × 300 view without padding gives a side of 200, a stroke
        // of 40 and an oval at (20, 70, 180, 230).
        float stroke = size / 5f;
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);
        paint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawArc(oval, 0, 360, false, paint);
        float start = -90;
        for (Segment s : segments) {
            // start + 90 is the angle already used, so each sweep is capped at what is left of the
            // circle: 60% then 50% give 216° and min(144°, 180°) = 144°, and any later segment is
            // skipped.
            float sweep = Math.min(360 - (start + 90), 3.6f * s.percent);
            if (sweep <= 0) {
                continue;
            }
            paint.setColor(s.color);
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
