/*
 * Custom View that draws its five stars itself instead of using child views. onMeasure sizes it
 * for 26 dp stars 10 dp apart plus padding. onDraw paints every grey star and clips a yellow one
 * over it by that star's number of half stars. onTouchEvent turns the touch x into a rate through
 * updateRate, which calls the listener only when the value changes; setRate stays silent.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lorbedex.ddb.R;

/**
 * Five-star rating input for comments, rated in half stars: the rate runs from 1 to 10, each
 * star worth 2 (so 7 shows three and a half stars). Touching or dragging along the stars sets the
 * rate and tells the OnRateChangeListener.
 */
public class StarRatingViewPlddd extends View {

    private static final int STAR_COUNT = 5;
    private static final int MAX_RATE = STAR_COUNT * 2;

    /**
     * One Drawable of each kind serves all five stars; setBounds moves it before every draw.
     */
    private final Drawable fullStar;
    private final Drawable emptyStar;
    private final int starSize;
    private final int starSpacing;
    private int rate;
    private OnRateChangeListener onRateChangeListener;
    /**
     * Reused clip rectangle, so drawing allocates nothing per frame.
     */
    private final Rect clip = new Rect();

    public interface OnRateChangeListener {
        void onRateChange(int rate);
    }

    public StarRatingViewPlddd(Context context) {
        this(context, null);
    }

    public StarRatingViewPlddd(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullStar = ContextCompat.getDrawable(context, R.mipmap.star_yellow);
        emptyStar = ContextCompat.getDrawable(context, R.mipmap.star_gray);
        starSize = dp(26);
        starSpacing = dp(10);
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        onRateChangeListener = listener;
    }

    /** Sets the rate, 0 to 10, without telling the listener. */
    public void setRate(int rate) {
        // Unlike a touch, this can set 0, which leaves all five stars grey.
        this.rate = Math.max(0, Math.min(MAX_RATE, rate));
        invalidate();
    }

    public int getRate() {
        return rate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the content is 5 × 52 + 4 × 20 = 340 px wide; resolveSize still yields to
        // an exact or smaller size from the parent.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the stars vertically when the view is taller than its content; max(0) pins them
        // to the top padding when it is shorter.
        int top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2);
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (starSize + starSpacing);
            emptyStar.setBounds(left, top, left + starSize, top + starSize);
            emptyStar.draw(canvas);
            // Rate 7 gives stars 0 to 4 the values 7, 5, 3, 1 and -1, clamped to 2, 2, 2, 1 and 0:
            // three full stars, one half star and one empty star.
            int halves = Math.max(0, Math.min(2, rate - i * 2));
            if (halves > 0) {
                fullStar.setBounds(left, top, left + starSize, top + starSize);
                // save and restore keep the clip to this star, so the next star is not cut by it.
                canvas.save();
                // One half star clips the width to starSize / 2; two keep the whole star.
                clip.set(left, top, left + starSize * halves / 2, top + starSize);
                canvas.clipRect(clip);
                fullStar.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Stops scrolling parents from taking over the gesture, so dragging sideways keeps
                // changing the rate.
                getParent().requestDisallowInterceptTouchEvent(true);
                updateRate(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                updateRate(event.getX());
                // Reports the completed touch as a click, so click listeners and accessibility see
                // it.
                performClick();
                return true;
            default:
                // Other actions, including cancel, are consumed without change, so the rate from
                // the last move stays.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The half star under x, counted from 1; the least rate is one half star. */
    private void updateRate(float x) {
        // Half the distance from one star's left edge to the next. At density 1 this is 18 px, so
        // x 40 past the padding gives ceil(2.22) = 3, one and a half stars. The gap after a star
        // counts toward its right half.
        float step = (starSize + starSpacing) / 2f;
        int newRate = (int) Math.ceil((x - getPaddingLeft()) / step);
        // A touch left of the first star would give 0 or less, and one past the last star more
        // than 10, so both are clamped.
        newRate = Math.max(1, Math.min(MAX_RATE, newRate));
        if (newRate != rate) {
            rate = newRate;
            invalidate();
            if (onRateChangeListener != null) {
                onRateChangeListener.onRateChange(rate);
            }
        }
    }

    private int dp(float value) {
        // Rounded to the nearest pixel by adding 0.5 before the cast.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}
