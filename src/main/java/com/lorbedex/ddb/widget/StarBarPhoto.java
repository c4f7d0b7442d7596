/*
 * Draws five fixed-size stars in a row and turns a touch's x position into a whole-star mark. Star
 * size and spacing are converted from dp once in the constructor. onMeasure fits the view exactly
 * to the stars and padding, and onDraw uses the selected drawable for stars below the mark.
 * onTouchEvent maps x to a star number and passes it through setStarMark, which rounds, clamps and
 * redraws.
 */
package com.lorbedex.ddb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lorbedex.ddb.R;

/**
 * Five-star rating input of the photography comment screen, in whole stars from 1 to 5. It
 * starts at full marks; touching or dragging along the stars sets the mark.
 */
public class StarBarPhoto extends View {

    private static final int STAR_COUNT = 5;

    private final Drawable selectedStar;
    private final Drawable normalStar;
    private final int starSize;
    private final int starSpacing;
    /**
     * Held as a float, but after setStarMark it is always a whole number from 1 to 5.
     */
    private float starMark = STAR_COUNT;

    public StarBarPhoto(Context context) {
        this(context, null);
    }

    public StarBarPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedStar = ContextCompat.getDrawable(context, R.mipmap.star_photo_s);
        normalStar = ContextCompat.getDrawable(context, R.mipmap.star_photo_n);
        starSize = dp(22);
        starSpacing = dp(8);
    }

    /** The mark chosen, 1 to 5. */
    public float getStarMark() {
        return starMark;
    }

    public void setStarMark(float mark) {
        // Rounds, then clamps: 3.6 becomes 4, 0 becomes 1 and 7 becomes 5.
        starMark = Math.max(1, Math.min(STAR_COUNT, Math.round(mark)));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 the stars take 5 × 22 + 4 × 8 = 142 px plus padding; resolveSize lets the
        // parent's spec limit this.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpacing;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row vertically inside the padding. max(0, …) keeps the row at the top
        // padding when the view is shorter than a star.
        int top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2);
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (starSize + starSpacing);
            // With mark 3, stars 0, 1 and 2 are selected and stars 3 and 4 are not.
            Drawable star = i < starMark ? selectedStar : normalStar;
            star.setBounds(left, top, left + starSize, top + starSize);
            star.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Stops parents such as scroll views from taking over the drag while the finger is
            // down; on up the parents may intercept again.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            // Divides by the star pitch. With pitch 30 and x - padding = 75, (int) 2.5 + 1 gives
            // star 3. A touch just left of the padding truncates toward 0 and gives star 1; the
            // clamp covers points further out.
            int star = (int) ((event.getX() - getPaddingLeft()) / (starSize + starSpacing)) + 1;
            setStarMark(star);
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        // Consuming every event keeps the whole gesture here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int dp(float value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()) + 0.5f);
    }
}
