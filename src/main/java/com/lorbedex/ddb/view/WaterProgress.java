package com.lorbedex.ddb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round gauge filled with water up to progress per cent, the surface a gently moving wave, with
 * the per cent written in the middle. Used for the five-element shares of a name.
 */
public class WaterProgress extends View {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path circlePath = new Path();
    private int progress;
    /** Horizontal phase of the wave, 0 to 1 of a wavelength. */
    private float phase;
    private ValueAnimator waveAnimator;

    public WaterProgress(Context context) {
        this(context, null);
    }

    public WaterProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.parseColor("#8FD3F4"));
        waterPaint.setStyle(Paint.Style.FILL);
        waterPaint.setColor(Color.parseColor("#8FD3F4"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Fills the gauge to progress per cent (clamped to 0..100). */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        waveAnimator = ValueAnimator.ofFloat(0f, 1f);
        waveAnimator.setDuration(2000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (waveAnimator != null) {
            waveAnimator.cancel();
            waveAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - borderPaint.getStrokeWidth();
        circlePath.reset();
        circlePath.addCircle(cx, cy, radius, Path.Direction.CW);
        if (progress > 0) {
            float bottom = cy + radius;
            float level = bottom - 2 * radius * progress / 100f;
            float amplitude = progress >= 100 ? 0 : radius / 12f;
            float wavelength = 2 * radius;
            float left = cx - radius - wavelength;
            wavePath.reset();
            wavePath.moveTo(left, bottom);
            for (float x = left; x <= cx + radius + wavelength; x += 2) {
                double angle = 2 * Math.PI * ((x - left) / wavelength + phase);
                wavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
            }
            wavePath.lineTo(cx + radius + wavelength, bottom);
            wavePath.close();
            canvas.save();
            canvas.clipPath(circlePath);
            canvas.drawPath(wavePath, waterPaint);
            canvas.restore();
        }
        canvas.drawCircle(cx, cy, radius, borderPaint);
        textPaint.setTextSize(radius / 2.5f);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
