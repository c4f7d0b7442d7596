/*
 * Geometry is recomputed on every draw and touch: the height minus padding is split into 26 equal
 * cells, and a touch's Y divided by the cell height gives the letter index. choose holds the
 * highlighted index, or -1 while no finger is down. The listener and the TextView are told only
 * when the index changes, and release or cancel resets it and hides the TextView.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z index bar beside a list: touching or sliding along it reports the letter under
 * the finger to the OnSlidingListener, highlights it, and shows the given TextView (a big letter
 * in the middle of the screen) while the finger is down.
 */
public class MyCharView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnSlidingListener {
        void sliding(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSlidingListener onSlidingListener;
    private TextView textView;
    private int choose = -1;

    public MyCharView(Context context) {
        this(context, null);
    }

    public MyCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSlidingListener(OnSlidingListener listener) {
        onSlidingListener = listener;
    }

    /** The view that shows the current letter while sliding; hidden otherwise. */
    public void setTextView(TextView textView) {
        this.textView = textView;
        textView.setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF7C9E") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            // Baseline that centres the glyphs in cell i: ascent is negative, so subtracting the
            // average of ascent and descent puts the baseline below the cell's middle by half the
            // text height.
            float y = getPaddingTop() + cellHeight * i + cellHeight / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
        // E.g. 520 px tall with no padding: cells are 20 px, and a touch at y = 45 gives index 2,
        // "C". Truncation towards zero also maps a touch up to one cell above the top to 0. When
        // no height is left after padding, -1 is used.
        int index = cellHeight > 0 ? (int) ((event.getY() - getPaddingTop()) / cellHeight) : -1;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Out-of-range touches are ignored but still consumed, and repeating the current
                // index does nothing, so sliding within one cell calls the listener only once.
                if (index >= 0 && index < LETTERS.length && index != choose) {
                    choose = index;
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(VISIBLE);
                    }
                    if (onSlidingListener != null) {
                        onSlidingListener.sliding(LETTERS[index]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(GONE);
                }
                invalidate();
                // Only a real release counts as a click, so click listeners and accessibility see
                // it; a cancel just clears the highlight.
                if (action == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
