/*
 * Draws the pie as a tilted ellipse with a side. onDraw sizes one top-face oval to fit the padded
 * area. It then calls drawSlices once per pixel of depth, on copies of that oval shifted downwards
 * and shaded darker. Last it calls drawSlices on the top oval itself, which covers all but the
 * lower rim of those layers. Each drawSlices pass paints the segments from getSegments in order,
 * starting at -90 degrees.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Pie chart drawn tilted, with a visible side, so it looks three-dimensional. It takes its data
 * like DountChartRingView: chartDataSet(percent, colour, index) for each slice, then
 * refreshChart(). Slices run clockwise from the top; what they leave of 100% stays grey.
 */
public class PieChart3DView extends DountChartRingView {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF top = new RectF();
    private final RectF layer = new RectF();

    public PieChart3DView(Context context) {
        this(context, null);
    }

    public PieChart3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The top face is an ellipse half as tall as wide; the side is depth px deep.
        float pieW = Math.min(w, h * 1.6f);
        // With pieW at most 1.6·h, the face plus its side (0.6·pieW in all) always fits within h.
        float pieH = pieW / 2f;
        float depth = pieH / 5f;
        float left = getPaddingLeft() + (w - pieW) / 2f;
        // Centres face and side together: w=400, h=200 gives pieW=320, pieH=160, depth=32, so left
        // is padding+40 and topY is padding+4.
        float topY = getPaddingTop() + (h - pieH - depth) / 2f;
        top.set(left, topY, left + pieW, topY + pieH);
        // The side: the same slices drawn darker, stacked downwards.
        for (float d = depth; d > 0; d -= 1f) {
            // Layers run from the deepest upwards, so each nearer layer overdraws the one beneath
            // it; depth 32 gives 32 layers.
            layer.set(top.left, top.top + d, top.right, top.bottom + d);
            drawSlices(canvas, layer, true);
        }
        // The top face comes last so it covers every side layer except the strip showing below it.
        drawSlices(canvas, top, false);
    }

    private void drawSlices(Canvas canvas, RectF oval, boolean side) {
        fill.setColor(side ? darker(Color.parseColor("#EEEEEE")) : Color.parseColor("#EEEEEE"));
        // A full grey ellipse goes down first, so any share the segments leave unclaimed stays
        // grey.
        canvas.drawArc(oval, 0, 360, true, fill);
        float start = -90;
        for (Segment s : getSegments()) {
            // start+90 is the angle already used, so the sweeps never pass 360: with 70% and 50%,
            // the first slice gets 252 degrees and the second is cut to 108.
            float sweep = Math.min(360 - (start + 90), 3.6f * s.percent);
            // A zero or negative percent, or a circle that is already full, draws nothing.
            if (sweep <= 0) {
                continue;
            }
            fill.setColor(side ? darker(s.color) : s.color);
            canvas.drawArc(oval, start, sweep, true, fill);
            start += sweep;
        }
    }

    private static int darker(int color) {
        // Scales each channel to 70%; Color.rgb also makes the result fully opaque.
        return Color.rgb((int) (Color.red(color) * 0.7f), (int) (Color.green(color) * 0.7f), (int) (Color.blue(color) * 0.7f));
    }
}
