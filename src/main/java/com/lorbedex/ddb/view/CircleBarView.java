/*
 * Draws a progress ring whose sweep is progressNum divided by maxNum, clamped to 0–1.
 * setProgressNum either sets the value and redraws at once, or runs a ValueAnimator from the
 * current value to the new one and redraws on each frame. A running animation is cancelled before
 * a new one starts, and again when the view is detached. The view asks for a 60 dp square unless
 * its parent fixes the size, and draws the ring centred in the padded area.
 */
package com.lorbedex.ddb.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress ring for uploads: a grey track and a coloured arc from the top, clockwise,
 * covering progress / max of the circle. setProgressNum animates to the new value over the time
 * given (0 jumps at once).
 */
public class CircleBarView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxNum = 100;
    private float progressNum;
    private ValueAnimator animator;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#E8E8E8"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#FF7C9E"));
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
        invalidate();
    }

    /** Moves the ring to progress, animated over time ms. */
    public void setProgressNum(float progress, int time) {
        if (animator != null) {
            // Cancelling first means a new target starts from wherever the old animation had
            // reached, not from that animation's end value.
            animator.cancel();
        }
        if (time <= 0) {
            progressNum = progress;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(progressNum, progress);
        animator.setDuration(time);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressNum = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the 60 dp default within an AT_MOST limit and gives way to an EXACTLY
        // spec.
        int size = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke width so that the whole stroke stays inside the
        // square.
        float half = progressPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // A maxNum of 0 or less draws no arc rather than dividing by it. Example: 30 of 120 gives
        // 0.25, a 90° arc starting from the top, since -90° is twelve o'clock.
        float fraction = maxNum > 0 ? Math.max(0, Math.min(1, progressNum / maxNum)) : 0;
        canvas.drawArc(oval, -90, 360 * fraction, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the update listener from redrawing a view that has left the window.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
