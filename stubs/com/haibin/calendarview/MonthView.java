// Stand-in for CalendarView (com.haibin.calendarview), which no registry serves.
// The grid of one month (with the trailing and leading days of the neighbouring months), seven
// columns wide. Subclasses draw each cell: onDrawSelected for the selected day, onDrawScheme for
// marked days and onDrawText for every day, with the paints and cell sizes given here.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of a cell's day number, measured from the cell's top. */
    protected float mTextBaseLine;

    private final List<Calendar> items = new ArrayList<>();
    private Calendar selected;
    private CalendarView owner;
    private final GestureDetector gestures;

    public MonthView(Context context) {
        super(context);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint}) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(sp);
        }
        mCurMonthTextPaint.setColor(0xFF333333);
        mOtherMonthTextPaint.setColor(0xFFCFCFCF);
        mCurDayTextPaint.setColor(0xFFFF4081);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x5533B5E5);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(Color.RED);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar c = cellAt(e.getX(), e.getY());
                if (c != null && owner != null) {
                    owner.onCellClick(c);
                }
                return c != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Calendar c = cellAt(e.getX(), e.getY());
                if (c != null && owner != null) {
                    owner.onCellLongClick(c);
                }
            }
        });
    }

    /** Called once the cell sizes are known, before the cells are drawn. */
    protected void onPreviewHook() {
    }

    /** Draws the selection; returning true lets the day's mark be drawn over it as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void bind(CalendarView owner, List<Calendar> days, Calendar selected) {
        this.owner = owner;
        items.clear();
        items.addAll(days);
        this.selected = selected;
        requestLayout();
        invalidate();
    }

    private int rows() {
        return Math.max(1, (items.size() + 6) / 7);
    }

    private Calendar cellAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        int col = (int) (x / mItemWidth);
        int row = (int) (y / mItemHeight);
        int index = row * 7 + col;
        return col >= 0 && col < 7 && index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, rows() * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.bottom + fm.top) / 2f;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar c = items.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = c.hasScheme();
            boolean isSelected = c.sameDay(selected);
            if (isSelected) {
                boolean drawScheme = onDrawSelected(canvas, c, x, y, hasScheme);
                if (drawScheme && hasScheme) {
                    onDrawScheme(canvas, c, x, y);
                }
            } else if (hasScheme) {
                // The stub passes mSchemePaint on unchanged, so each subclass sets the day's
                // scheme colour itself, as DefaultMonthView does. The library's MonthView sets
                // that colour before it calls onDrawScheme.
                onDrawScheme(canvas, c, x, y);
            }
            onDrawText(canvas, c, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
