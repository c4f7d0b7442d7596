/*
 * Replaces CompoundButton's drawables with drawing of its own. The constructor removes the button
 * drawable and background, onMeasure asks for 51 × 31 dp, and onDraw works out the track and knob
 * from the current size and isChecked. Toggling on click comes from CompoundButton; setChecked is
 * overridden only to force a redraw.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch drawn as a rounded track with a round knob: green with the knob on the right
 * when checked, grey with the knob on the left when not. A tap toggles it and tells the
 * OnCheckedChangeListener, like any CompoundButton.
 */
public class SwitchButton extends CompoundButton {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setButtonDrawable(null);
        setBackground(null);
        knobPaint.setColor(Color.WHITE);
        // Soft shadow under the knob: 2 dp blur, offset 1 px down, in translucent black.
        knobPaint.setShadowLayer(2 * getResources().getDisplayMetrics().density, 0, 1, 0x33000000);
        // A shadow layer on shapes is only drawn in software rendering on older Android versions,
        // hence the software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps 51 × 31 dp unless the parent sets an exact size or a smaller limit; at
        // density 2 that is 102 × 62 px.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The base class does not know the drawing depends on the checked state, so the view is
        // redrawn here.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The 2 dp inset keeps the track, and so the knob shadow, clear of the view's edges.
        float inset = 2 * getResources().getDisplayMetrics().density;
        track.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        // A radius of half the height gives fully round ends.
        float radius = track.height() / 2f;
        trackPaint.setColor(isChecked() ? Color.parseColor("#4CD964") : Color.parseColor("#E5E5E5"));
        canvas.drawRoundRect(track, radius, radius, trackPaint);
        // At 62 px height and density 2, the inset is 4, the track 54 high, its radius 27 and the
        // knob radius 23, which leaves a 4 px ring of track colour around the knob.
        float knobRadius = radius - inset;
        // The knob centre sits one track radius in from the end it rests at.
        float knobX = isChecked() ? track.right - radius : track.left + radius;
        canvas.drawCircle(knobX, track.centerY(), knobRadius, knobPaint);
    }
}
