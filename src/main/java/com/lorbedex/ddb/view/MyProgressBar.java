/*
 * The constructors default to the platform's horizontal progress style and turn indeterminate mode
 * off. onDraw lets ProgressBar draw the bar first, then computes the whole-number percentage and
 * places its label at the end of the filled part.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar (0 to 100 by default) with its value written in it as "N%", used for
 * the five-element shares.
 */
public class MyProgressBar extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        // Integer percent, rounded down: progress 37 of max 50 gives 74. A max of 0 shows 0%
        // instead of dividing by zero.
        int percent = max > 0 ? getProgress() * 100 / max : 0;
        String text = percent + "%";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Inside the filled part when it fits, otherwise just after it in a dark colour.
        float filled = (getWidth() - getPaddingLeft() - getPaddingRight()) * (max > 0 ? getProgress() / (float) max : 0);
        // E.g. 200 px wide with no padding at 50%: filled is 100, so a 20 px label sits inside at
        // x = 76. At 5% filled is 10 and x would be -14, so the label moves to x = 14, just after
        // the fill.
        float x = getPaddingLeft() + filled - textBounds.width() - 4;
        if (x < getPaddingLeft()) {
            x = getPaddingLeft() + filled + 4;
            textPaint.setColor(Color.DKGRAY);
        } else {
            textPaint.setColor(Color.WHITE);
        }
        float y = getHeight() / 2f - textBounds.exactCenterY();
        canvas.drawText(text, x, y, textPaint);
    }
}
