/*
 * Six-cell PIN entry built on EditText. The constructor limits input to six numeric characters,
 * hides the cursor and the native background, and adds a TextWatcher. That watcher redraws on
 * every change and reports the text whenever it holds six characters. onMeasure makes the height
 * one cell wide, and onDraw paints the cells and dots from the text length alone.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Six-digit password field drawn as six boxes side by side, a dot in each box that has a digit;
 * the digits themselves are never shown. When the sixth digit is typed the
 * OnInputFinishListener gets the whole password.
 */
public class PwdEditText extends EditText {

    /**
     * Drives the length filter, the number of cells and the finish check, so all three stay in
     * step.
     */
    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnInputFinishListener onInputFinishListener;

    public interface OnInputFinishListener {
        void onInputFinish(String password);
    }

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set in XML; with this one the text never exceeds six
        // characters, so the check in afterTextChanged is met exactly when it is full.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackground(null);
        setLongClickable(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        // One dp of stroke, in pixels.
        borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setColor(Color.parseColor("#333333"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The dots depend on the text length, so every edit needs a redraw.
                invalidate();
                // Fires on any change that leaves six characters, so a setText with six digits
                // reports as well; with no listener set, nothing is reported.
                if (s.length() == LENGTH && onInputFinishListener != null) {
                    onInputFinishListener.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        onInputFinishListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square boxes: the height follows the width unless it was fixed.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Integer division: a measured width of 300 with no padding gives 50 px cells and a
            // height of 50 plus the vertical padding.
            int boxSize = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / LENGTH;
            setMeasuredDimension(getMeasuredWidth(), boxSize + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float boxWidth = width / LENGTH;
        // Each cell is inset by half the stroke so its border lies fully inside its own slot and
        // is not cut at the view's edges.
        float half = borderPaint.getStrokeWidth() / 2f;
        // Only the count of characters is read, so the digits never reach the canvas.
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < LENGTH; i++) {
            float left = getPaddingLeft() + i * boxWidth;
            box.set(left + half, getPaddingTop() + half, left + boxWidth - half, getPaddingTop() + height - half);
            canvas.drawRect(box, borderPaint);
            if (i < length) {
                // The radius is one eighth of the smaller cell side: a 50×50 cell gets a 6.25 px
                // dot.
                canvas.drawCircle(box.centerX(), box.centerY(), Math.min(boxWidth, height) / 8f, dotPaint);
            }
        }
    }
}
