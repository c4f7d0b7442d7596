/*
 * Draws a two-part ring from a share value and a rest value. The share's arc starts at twelve
 * o'clock and runs clockwise, and the rest fills the remaining angle. Only the ratio matters, so
 * any unit works; negative inputs count as zero. One stroke width is applied to both paints.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring chart of one share against the rest, e.g. the boys among babies of the same name: the
 * share is drawn from the top clockwise in the ring colour, the rest in grey. The ring width is
 * set in px with setCircleWidth.
 */
public class CircularStatisticsView extends View {

    private final Paint sharePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float share;
    /**
     * With share 0 and rest 100, the view starts as a full grey ring.
     */
    private float rest = 100;

    public CircularStatisticsView(Context context) {
        this(context, null);
    }

    public CircularStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharePaint.setStyle(Paint.Style.STROKE);
        restPaint.setStyle(Paint.Style.STROKE);
        sharePaint.setColor(ringColor());
        restPaint.setColor(Color.parseColor("#EEEEEE"));
        setCircleWidth((int) (16 * getResources().getDisplayMetrics().density));
    }

    /** Colour of the share; blue for boys here. */
    protected int ringColor() {
        return Color.parseColor("#5AA9F6");
    }

    /** The share and the rest, in any unit (e.g. per cent and 100 minus it). */
    public void setPercentage(float share, float rest) {
        this.share = Math.max(0, share);
        this.rest = Math.max(0, rest);
        invalidate();
    }

    public void setCircleWidth(int width) {
        sharePaint.setStrokeWidth(width);
        restPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = sharePaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        float total = share + rest;
        // Example: share 30 and rest 70 give 108°. When both are 0 the total is 0, and the whole
        // ring is drawn as rest.
        float shareSweep = total > 0 ? 360f * share / total : 0;
        // The rest is drawn first, starting where the share ends, so the two arcs meet without
        // overlapping.
        canvas.drawArc(oval, -90 + shareSweep, 360 - shareSweep, false, restPaint);
        if (shareSweep > 0) {
            canvas.drawArc(oval, -90, shareSweep, false, sharePaint);
        }
    }
}
