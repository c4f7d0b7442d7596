/*
 * onDraw works in three passes: first the web, then a filled and outlined polygon for each data
 * set, then the labels. Every position comes from the angle, x and y helpers, which all read the
 * rotation that touch drags change. The number of axes is the larger of the text count and the
 * longest value list. The setters copy their lists and invalidate the view, so the next draw picks
 * the change up. One Path object is reset and reused for every polygon.
 */
package com.lorbedex.ddb.widget.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar (spider) chart: one axis per vertex text, starting at the top and going clockwise, a
 * web of concentric polygons, and each added RadarData drawn as a translucent polygon whose
 * corners sit at value / max along the axes. Each vertex shows its text, with an icon above it
 * when vertex icons are set. The outer polygon stands for the largest value of all data (at
 * least 1). With rotation enabled, dragging round the centre turns the chart.
 */
public class RadarView extends View {

    private final List<RadarData> dataList = new ArrayList<>();
    private List<String> vertexText = new ArrayList<>();
    private List<Integer> vertexIconResIds = new ArrayList<>();
    private int layer = 5;
    private boolean rotationEnable = true;
    /** Rotation of the whole chart, degrees clockwise. */
    private float rotation;
    /**
     * Angle of the finger at the previous touch event, in degrees from the positive x axis, so
     * each move adds only the change since that event.
     */
    private float lastTouchAngle;

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Strokes scale with density, while the text size uses scaledDensity and so also follows
        // the user's font scale.
        float density = getResources().getDisplayMetrics().density;
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(density);
        webPaint.setColor(Color.parseColor("#CCCCCC"));
        areaPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.DKGRAY);
    }

    public void setRotationEnable(boolean enable) {
        rotationEnable = enable;
    }

    /** One text per vertex; the number of texts is the number of axes. */
    public void setVertexText(List<String> texts) {
        vertexText = texts == null ? new ArrayList<String>() : new ArrayList<>(texts);
        invalidate();
    }

    /** Drawable resources shown above the vertex texts, in vertex order. */
    public void setVertexIconResid(List<Integer> resIds) {
        vertexIconResIds = resIds == null ? new ArrayList<Integer>() : new ArrayList<>(resIds);
        invalidate();
    }

    /** Number of web rings inside the outer polygon; 0 or less draws only the outer polygon. */
    public void setLayer(int layer) {
        this.layer = layer;
        invalidate();
    }

    public void setVertexTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void addData(RadarData data) {
        if (data != null) {
            dataList.add(data);
            invalidate();
        }
    }

    /**
     * Data without texts still gets axes: 4 texts and a 6-value data set give 6 axes, and the
     * missing texts are simply not drawn.
     */
    private int vertexCount() {
        int count = vertexText.size();
        for (RadarData data : dataList) {
            count = Math.max(count, data.getValues().size());
        }
        return count;
    }

    private float maxValue() {
        // Starting at 1 means all-zero or empty data never divides by zero and tiny values are not
        // stretched to the edge; values 3 and 80 give 80, values 0.2 and 0.5 give 1.
        float max = 1;
        for (RadarData data : dataList) {
            for (Float v : data.getValues()) {
                if (v != null) {
                    max = Math.max(max, v);
                }
            }
        }
        return max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = vertexCount();
        // Fewer than three axes cannot form a polygon, and a zero width or height means the view
        // has not been laid out.
        if (count < 3 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float iconSize = vertexIconResIds.isEmpty() ? 0 : 22 * density;
        // Space outside the outer polygon for each label: one and a half text heights, plus the
        // icon when icons are set.
        float labelRoom = textPaint.getTextSize() * 1.5f + iconSize;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: on a 1080 by 900 view at density 3 with 36 px text and icons, labelRoom is 54 +
        // 66 = 120, so radius = 450 - 120 - 12 = 318.
        float radius = Math.min(getWidth(), getHeight()) / 2f - labelRoom - 4 * density;
        if (radius <= 0) {
            return;
        }
        // The web.
        int rings = Math.max(0, layer);
        for (int ring = 1; ring <= rings; ring++) {
            drawPolygon(canvas, cx, cy, radius * ring / (rings + 1f), count, webPaint);
        }
        drawPolygon(canvas, cx, cy, radius, count, webPaint);
        // Spokes run from the centre to each outer corner.
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), webPaint);
        }
        // The data.
        float max = maxValue();
        for (RadarData data : dataList) {
            path.reset();
            List<Float> values = data.getValues();
            for (int i = 0; i < count; i++) {
                // Missing, null and negative values all count as 0, so a short list still closes
                // its polygon through the centre.
                float v = i < values.size() && values.get(i) != null ? Math.max(0, values.get(i)) : 0;
                // v / max never exceeds 1 because max is the largest value of all data; with max
                // 80, a value of 40 sits at half the radius.
                float r = radius * Math.min(1f, v / max);
                float px = x(cx, r, i, count);
                float py = y(cy, r, i, count);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            path.close();
            areaPaint.setColor(data.getColor());
            // The alpha is set after setColor because setColor replaces the alpha with the
            // colour's own; 90 out of 255 lets the web and lower data sets show through.
            areaPaint.setAlpha(90);
            canvas.drawPath(path, areaPaint);
            linePaint.setColor(data.getColor());
            // The outline uses the colour's own alpha, since linePaint is a separate paint.
            canvas.drawPath(path, linePaint);
        }
        // The vertex texts and icons.
        float textRadius = radius + labelRoom / 2f + 2 * density;
        for (int i = 0; i < count; i++) {
            float tx = x(cx, textRadius, i, count);
            float ty = y(cy, textRadius, i, count);
            if (i < vertexIconResIds.size() && vertexIconResIds.get(i) != null) {
                // The drawable is looked up from its resource id on each draw; a null result
                // leaves that icon out.
                Drawable icon = ContextCompat.getDrawable(getContext(), vertexIconResIds.get(i));
                if (icon != null) {
                    int half = (int) (iconSize / 2);
                    // The icon is centred half a text height above the anchor, and its text is
                    // then drawn a full text height below the anchor.
                    int iconCy = (int) (ty - textPaint.getTextSize() / 2f);
                    icon.setBounds((int) tx - half, iconCy - half, (int) tx + half, iconCy + half);
                    icon.draw(canvas);
                }
            }
            if (i < vertexText.size() && vertexText.get(i) != null) {
                // Without an icon, the baseline sits a third of a text height below the anchor,
                // which roughly centres the text on it.
                float textY = ty + (iconSize > 0 ? textPaint.getTextSize() : textPaint.getTextSize() / 3f);
                canvas.drawText(vertexText.get(i), tx, textY, textPaint);
            }
        }
    }

    private void drawPolygon(Canvas canvas, float cx, float cy, float r, int count, Paint paint) {
        path.reset();
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
            } else {
                path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    /** Angle of axis i in radians, from the top, clockwise, plus the rotation. */
    private double angle(int i, int count) {
        // With count 5 and rotation 0, axis 0 is at -90° and axis 1 at -18°; screen y grows
        // downward, so -90° points up and growing angles run clockwise.
        return Math.toRadians(rotation + 360.0 * i / count - 90);
    }

    private float x(float cx, float r, int i, int count) {
        return cx + (float) (r * Math.cos(angle(i, count)));
    }

    private float y(float cy, float r, int i, int count) {
        return cy + (float) (r * Math.sin(angle(i, count)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnable) {
            return super.onTouchEvent(event);
        }
        // Angle of the finger around the view centre, from atan2, in the range -180 to 180
        // degrees.
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = angle;
                // Keeps a scrolling parent from taking the drag away from the view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // When the finger crosses the ±180° line, the step comes out near ±360; because
                // the angle feeds only cos and sin, a whole turn is invisible and the drag stays
                // smooth. The % keeps rotation inside ±360.
                rotation = (rotation + angle - lastTouchAngle) % 360;
                lastTouchAngle = angle;
                invalidate();
                return true;
            default:
                // Up and all other actions are consumed so the view keeps the whole gesture, and
                // the rotation stays where the drag left it.
                return true;
        }
    }
}
