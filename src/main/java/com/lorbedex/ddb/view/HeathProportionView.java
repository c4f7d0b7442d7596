/*
 * setPercentage stores the values, clamps negatives to 0, parses one colour for both the sector
 * and its leader line, and asks for a redraw. onDraw then works out every position from the
 * current view size.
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
 * One layer of a stacked "rose" pie of shares by province: an oval sector from the top,
 * clockwise, covering share / (share + rest) of the circle in the layer's colour, with its label
 * written outside the oval at the given angle and joined to it by a short line. Callers stack
 * layers of shrinking size with growing shares, so each province shows where the larger layers
 * above it leave the pie open.
 */
public class HeathProportionView extends View {

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float share;
    /**
     * Starts at 100 with share at 0, so a view drawn before setPercentage shows no sector.
     */
    private float rest = 100;
    private String label = "";
    private float labelAngle;

    public HeathProportionView(Context context) {
        this(context, null);
    }

    public HeathProportionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        sectorPaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(density);
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.parseColor("#666666"));
    }

    /**
     * share and rest of the whole (e.g. 80 and 20), the colour as "#RRGGBB", the label, and the
     * label's angle in degrees clockwise from the top.
     */
    public void setPercentage(float share, float rest, String color, String label, float labelAngle) {
        this.share = Math.max(0, share);
        this.rest = Math.max(0, rest);
        int parsed;
        try {
            // A missing "#" is added, and an unparseable colour falls back to grey.
            parsed = Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            parsed = Color.GRAY;
        }
        sectorPaint.setColor(parsed);
        linePaint.setColor(parsed);
        this.label = label == null ? "" : label;
        this.labelAngle = labelAngle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The oval takes the middle 60% of the width, leaving room for labels on both sides.
        float ovalW = w * 0.6f;
        // For example, a 300 × 200 view gives a 180 × 160 oval at (60, 20, 240, 180).
        float ovalH = h * 0.8f;
        oval.set((w - ovalW) / 2f, (h - ovalH) / 2f, (w + ovalW) / 2f, (h + ovalH) / 2f);
        float total = share + rest;
        // share 80 with rest 20 sweeps 360 × 80 / 100 = 288° from the top; a zero total draws no
        // sector.
        float sweep = total > 0 ? 360f * share / total : 0;
        if (sweep > 0) {
            canvas.drawArc(oval, -90, sweep, true, sectorPaint);
        }
        if (label.isEmpty()) {
            return;
        }
        // Subtracting 90 turns the clockwise-from-top angle into the canvas's clockwise-from-right
        // angle, so 0 points up and 90 points right.
        double rad = Math.toRadians(labelAngle - 90);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        // Scaling cos and sin by the oval's half-axes puts this point on the oval's edge.
        float edgeX = oval.centerX() + cos * ovalW / 2f;
        float edgeY = oval.centerY() + sin * ovalH / 2f;
        float gap = 8 * getResources().getDisplayMetrics().density;
        float endX = edgeX + cos * gap;
        float endY = edgeY + sin * gap;
        canvas.drawLine(edgeX, edgeY, endX, endY, linePaint);
        float textWidth = textPaint.measureText(label);
        // On the right half the text starts just right of the line's end; on the left half it ends
        // just left of it. It is then clamped inside the view.
        float textX = cos >= 0 ? endX + gap / 2 : endX - gap / 2 - textWidth;
        textX = Math.max(0, Math.min(w - textWidth, textX));
        // The baseline is lowered by a third of the text size so the text sits roughly centred on
        // the line's end, and it is kept between one text height and the bottom.
        float textY = Math.max(textPaint.getTextSize(), Math.min(h, endY + textPaint.getTextSize() / 3));
        canvas.drawText(label, textX, textY, textPaint);
    }
}
