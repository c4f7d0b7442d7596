/*
 * Draws each day cell of a month calendar. The constructor sets up the paints, and onPreviewHook
 * sizes the circle radius from the cell size before the draw callbacks use it. onDrawSelected and
 * onDrawText draw that circle behind the selected day and today. onDrawText then draws the day
 * number in a bold paint and, at a fixed spot near the cell bottom, the lunar text or the label
 * "今天" for today. For days whose ScyUtil.getWeek value equals the activity's day field, it draws
 * the number again in orange with a "提现" label. The stored context must be a CalendarActivity,
 * because onDrawText casts it.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.lorbedex.ddb.activity.CalendarActivity;
import com.lorbedex.ddb.util.ScyUtil;

/**
 * 自定义月视图
 */

public class IndexMonthViewB extends MonthView {

    /**
     * 自定义画笔
     */
    private Paint mSchemeBasicPaint = new Paint();
    private Paint mSchemeBasicPaintW = new Paint();
    private Paint mSchemeBasicPaintWF = new Paint();
    private Paint mSchemeTextPaintT = new Paint();
    private Paint mSchemeTextPaintTW = new Paint();
    private Paint mSchemeTextPaintJT = new Paint();
    private Paint mSchemeTextPaintJTS = new Paint();
    private Paint mSchemeTextPaintTT = new Paint();
    private Paint mSchemeTextPaintTTF = new Paint();
    private Context context;
    /**
     * 圆点半径
     */
    private float mPointRadius;
    private int mPadding;
    private int mH;
    private int mW;
    /**
     * Size in dip, turned into pixels by dipToPx for the T and TW paints.
     */
    private int TEXT_SIZE = 16;
    /**
     * 圆形半径
     */
    private int mRadius;

    public IndexMonthViewB(Context context) {
        super(context);
        this.context = context;
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFFF17706);
        mSchemeBasicPaint.setFakeBoldText(true);
        // mPadding is 4dp. Labels and the scheme dot sit at three times this, 12dp, above the cell
        // bottom.
        mPadding = dipToPx(getContext(), 4f);
        mH = dipToPx(getContext(), 2f);
        mW = dipToPx(getContext(), 8f);

        // Radius of the scheme dot drawn by onDrawScheme.
        mPointRadius = dipToPx(context, 3f);

        mSchemeBasicPaintW.setAntiAlias(true);
        mSchemeBasicPaintW.setStyle(Paint.Style.FILL);
        mSchemeBasicPaintW.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaintW.setColor(0xFFFF0000);

        mSchemeBasicPaintWF.setAntiAlias(true);
        mSchemeBasicPaintWF.setStyle(Paint.Style.FILL);
        mSchemeBasicPaintWF.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaintWF.setColor(Color.WHITE);

        mSchemeTextPaintT.setAntiAlias(true);
        mSchemeTextPaintT.setStyle(Paint.Style.FILL);
        mSchemeTextPaintT.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintT.setColor(0xFFF17706);
        mSchemeTextPaintT.setFakeBoldText(true);
        mSchemeTextPaintT.setTextSize(dipToPx(context,TEXT_SIZE));

        mSchemeTextPaintTW.setAntiAlias(true);
        mSchemeTextPaintTW.setStyle(Paint.Style.FILL);
        mSchemeTextPaintTW.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintTW.setColor(0xFFFE7313);
        mSchemeTextPaintTW.setFakeBoldText(true);
        mSchemeTextPaintTW.setTextSize(dipToPx(context,TEXT_SIZE));

        mSchemeTextPaintJT.setAntiAlias(true);
        mSchemeTextPaintJT.setStyle(Paint.Style.FILL);
        mSchemeTextPaintJT.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintJT.setColor(0xFF2DB850);
        mSchemeTextPaintJT.setFakeBoldText(true);
        // Green 8dp paint for the lunar text and the "今天" label.
        mSchemeTextPaintJT.setTextSize(dipToPx(context, 8));

        mSchemeTextPaintJTS.setAntiAlias(true);
        mSchemeTextPaintJTS.setStyle(Paint.Style.FILL);
        mSchemeTextPaintJTS.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintJTS.setColor(0xFF2DB850);
        mSchemeTextPaintJTS.setFakeBoldText(true);
        // Green 16dp paint for today's day number.
        mSchemeTextPaintJTS.setTextSize(dipToPx(context, 16));

        mSchemeTextPaintTT.setAntiAlias(true);
        mSchemeTextPaintTT.setStyle(Paint.Style.FILL);
        mSchemeTextPaintTT.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintTT.setColor(0xFFFE7313);
        mSchemeTextPaintTT.setFakeBoldText(true);
        // Orange 8dp paint for the "提现" label in current-month cells. The white TTF paint below is
        // used for cells of other months.
        mSchemeTextPaintTT.setTextSize(dipToPx(context, 8));

        mSchemeTextPaintTTF.setAntiAlias(true);
        mSchemeTextPaintTTF.setStyle(Paint.Style.FILL);
        mSchemeTextPaintTTF.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintTTF.setColor(Color.WHITE);
        mSchemeTextPaintTTF.setFakeBoldText(true);
        mSchemeTextPaintTTF.setTextSize(dipToPx(context, 8));
    }

    @Override
    protected void onPreviewHook() {
        // Integer math divides before it multiplies, so the result steps down. A 110px minimum
        // side gives 110/11*5 = 50, and a 100px side gives 9*5 = 45.
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    /**
     * 绘制选中日期的背景圆
     *
     * @param canvas    canvas
     * @param calendar  日历calendar
     * @param x         日历Card x起点坐标
     * @param y         日历Card y起点坐标
     * @param hasScheme hasScheme
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {

        // The circle is centred in the cell and uses the radius from onPreviewHook.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot's centre sits on the same line as the label baseline in onDrawText, so the two
        // overlap.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPadding*3,  mPointRadius,  mSchemeBasicPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Shifts the day number up by an eighth of the cell height. It is drawn at y +
        // mTextBaseLine - mItemHeight/8.
        int top = y - mItemHeight / 8;
        // Today gets the selection circle even when it is not selected. When it is selected,
        // onDrawSelected has already drawn it.
        if (calendar.isCurrentDay() && !isSelected) {
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        //绘制阳历
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                calendar.isCurrentDay() ? mSchemeTextPaintJTS :
                        calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        //绘制农历
        if (calendar.isCurrentDay()) {
            // Today shows a fixed label in place of its lunar text.
            canvas.drawText("今天", x + mItemWidth / 2, y + mItemHeight - mPadding*3, mSchemeTextPaintJT);
        }else {
            canvas.drawText(calendar.getLunar(), x + mItemWidth / 2, y + mItemHeight - mPadding*3, mSchemeTextPaintJT);
        }

        int week = ScyUtil.getWeek(calendar.getYear(),calendar.getMonth(),calendar.getDay());
        // The cast throws ClassCastException if the view was built with a context that is not a
        // CalendarActivity.
        if (week== ((CalendarActivity)context).day) {//按照当前周期进行显示
            // The day number is redrawn over the first one, in orange for current-month days or
            // mCurDayTextPaint for today.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaintTW : mOtherMonthTextPaint);
            // Drawn at the same point as the label above, on top of it. Other months use the white
            // paint.
            canvas.drawText("提现", x + mItemWidth / 2, y + mItemHeight - mPadding*3,
                    calendar.isCurrentMonth() ? mSchemeTextPaintTT: mSchemeTextPaintTTF);
        }else if (!calendar.isCurrentDay()) {
            canvas.drawText(calendar.getLunar(), x + mItemWidth / 2, y + mItemHeight - mPadding*3, mSchemeTextPaintJT);
        }
    }

    private static int dipToPx(Context context, float dip) {
        // Rounds to the nearest pixel. For example, 4dp at density 2.75 gives 11.0 + 0.5 = 11.5,
        // which truncates to 11.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
