/*
 * Draws each day cell of a haibin CalendarView month grid: a circle behind today and selected
 * days, a small dot for days with scheme data, and the day number with a caption below it. The
 * caption is "今天" for today, "提现" when ScyUtil.getWeek matches the hosting CalendarActivity's day
 * field, and the lunar text otherwise. All paints are configured once in the constructor, and
 * onPreviewHook sets the circle radius from the cell size before cells are drawn. The context must
 * be a CalendarActivity, because onDrawText casts it.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.lorbedex.ddb.activity.CalendarActivity;
import com.lorbedex.ddb.util.ScyUtil;

public class IndexMonthView extends MonthView
{

    /**
     * Radius of the circle behind selected and today cells, set in onPreviewHook.
     */
    private int mRadius;
    private Paint mSchemeBasicPaint = new Paint();                 //有数据日期的标记画笔（实心圆点）
    private Paint mSchemeTextPaintTW = new Paint();              //提现日期值专用画笔——橙色值
    private Paint mSchemeTextPaintTWOt = new Paint();              //普通日期值专用画笔——深灰色值
    private Paint mSchemeTextPaintJT = new Paint();                  //今天——值
    private Paint mSchemeTextPaintJTS = new Paint();                  //今天日期值专用——值
    private Paint mSchemeTextPaintTT = new Paint();                  //提现——值
    private Paint mSchemeTextPaintTTQian = new Paint();              //农历文本专用画笔——深灰色值
    private Paint mSchemeTextPaintTTQianF = new Paint();              //非本月小字专用画笔——浅灰色值
    private Paint mSchemeTextPaintTTF = new Paint();                  //非本月日期值专用画笔——浅灰色值
    private Context context;

    /**
     * Day-number size in dp, converted to pixels through dipToPx; captions use 8 dp.
     */
    private int TEXT_SIZE = 16;                                    //字体大小
    /**
     * 4 dp in pixels; captions and the scheme dot sit at mItemHeight - 3 * mPadding, about 12 dp
     * above the cell bottom.
     */
    private int mPadding;
    /**
     * Scheme dot radius, 3 dp in pixels.
     */
    private float mPointRadius;
    private int mH, mW;

    /**
     * @param context 上下文
     */
    public IndexMonthView(Context context)
    {
        super(context);
        this.context = context;
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xfff17706);                 //画笔背景颜色f17706
        mSchemeBasicPaint.setFakeBoldText(true);                //加粗
        mPadding = dipToPx(getContext(), 4);
        mH = dipToPx(getContext(), 2);
        mW = dipToPx(getContext(), 8);
        mPointRadius = dipToPx(context, 3);

        mSchemeTextPaintTW.setAntiAlias(true);
        mSchemeTextPaintTW.setStyle(Paint.Style.FILL);
        mSchemeTextPaintTW.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintTW.setColor(0xfffe7313);                 //画笔背景颜色fe7313
        mSchemeTextPaintTW.setFakeBoldText(true);                //加粗
        mSchemeTextPaintTW.setTextSize(dipToPx(context, TEXT_SIZE));

        mSchemeTextPaintTWOt.setAntiAlias(true);
        mSchemeTextPaintTWOt.setStyle(Paint.Style.FILL);
        mSchemeTextPaintTWOt.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintTWOt.setColor(0xff333333);                 //画笔背景颜色333333
        mSchemeTextPaintTWOt.setFakeBoldText(true);                //加粗
        mSchemeTextPaintTWOt.setTextSize(dipToPx(context, TEXT_SIZE));

        mSchemeTextPaintJT.setAntiAlias(true);
        mSchemeTextPaintJT.setStyle(Paint.Style.FILL);
        mSchemeTextPaintJT.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintJT.setColor(0xff2db850);                 //画笔背景颜色2db850
        mSchemeTextPaintJT.setFakeBoldText(true);                //加粗
        mSchemeTextPaintJT.setTextSize(dipToPx(context, 8));

        mSchemeTextPaintJTS.setAntiAlias(true);
        mSchemeTextPaintJTS.setStyle(Paint.Style.FILL);
        mSchemeTextPaintJTS.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintJTS.setColor(0xff2db850);                 //画笔背景颜色2db850
        mSchemeTextPaintJTS.setFakeBoldText(true);                //加粗
        mSchemeTextPaintJTS.setTextSize(dipToPx(context, 16));

        mSchemeTextPaintTT.setAntiAlias(true);
        mSchemeTextPaintTT.setStyle(Paint.Style.FILL);
        mSchemeTextPaintTT.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintTT.setColor(0xfffe7313);                 //画笔背景颜色fe7313
        mSchemeTextPaintTT.setFakeBoldText(true);                //加粗
        mSchemeTextPaintTT.setTextSize(dipToPx(context, 8));

        mSchemeTextPaintTTQian.setAntiAlias(true);
        mSchemeTextPaintTTQian.setStyle(Paint.Style.FILL);
        mSchemeTextPaintTTQian.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintTTQian.setColor(0xff333333);                 //画笔背景颜色333333
        mSchemeTextPaintTTQian.setFakeBoldText(true);                //加粗
        mSchemeTextPaintTTQian.setTextSize(dipToPx(context, 8));

        mSchemeTextPaintTTQianF.setAntiAlias(true);
        mSchemeTextPaintTTQianF.setStyle(Paint.Style.FILL);
        mSchemeTextPaintTTQianF.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintTTQianF.setColor(0xffcfcfcf);                 //画笔背景颜色cfcfcf
        mSchemeTextPaintTTQianF.setFakeBoldText(true);                //加粗
        mSchemeTextPaintTTQianF.setTextSize(dipToPx(context, 8));

        mSchemeTextPaintTTF.setAntiAlias(true);
        mSchemeTextPaintTTF.setStyle(Paint.Style.FILL);
        mSchemeTextPaintTTF.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaintTTF.setColor(0xffcfcfcf);                 //画笔背景颜色cfcfcf
        mSchemeTextPaintTTF.setFakeBoldText(true);                //加粗
        mSchemeTextPaintTTF.setTextSize(dipToPx(context, 16));

    }

    /**
     * Integer division runs before the multiply, so a 110 px short side gives 10 * 5 = 50, and 108
     * gives 9 * 5 = 45. A diameter of about 10/11 of the shorter side keeps the circle inside the
     * cell.
     */
    @Override
    protected void onPreviewHook()
    {
        //初始化填充
        mRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    /**
     * Fills a circle centered in the cell with the library's mSelectedPaint, using the radius from
     * onPreviewHook.
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected)
    {
        //绘制选择事件背景色
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    /**
     * The dot is centered at the same height as the caption that onDrawText writes, so the two
     * share a vertical position.
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y)
    {
        //绘制有数据的日期标记
        canvas.drawCircle(x + mItemWidth / 2, y +mItemHeight - mPadding*3, mPointRadius, mSchemeBasicPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected)
    {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Adding this to mTextBaseLine lifts the day number by an eighth of the cell height, so an
        // 80 px cell moves it up 10 px and leaves room for the caption.
        int top8 = y - mItemHeight / 8;

        // A selected cell already got its circle from onDrawSelected, so today's circle is drawn
        // here only when it is not selected.
        if(calendar.isCurrentDay() && !isSelected)
        {
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }

        int week = ScyUtil.getWeek(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        // A failed cast throws ClassCastException if the view is hosted in any context other than
        // CalendarActivity.
        int day = ((CalendarActivity)context).day;

        // Branch order sets priority: today wins over a week match, so a today cell that also
        // matches still shows "今天".
        if(calendar.isCurrentDay())
        {
            // When today falls outside the shown month, the number uses the library's
            // mOtherMonthTextPaint and the caption uses light grey.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top8,calendar.isCurrentMonth() ? mSchemeTextPaintJTS : mOtherMonthTextPaint);//今天
            canvas.drawText("今天", x + mItemWidth / 2, y + mItemHeight - mPadding*3, calendar.isCurrentMonth() ? mSchemeTextPaintJT : mSchemeTextPaintTTQianF);
        }else if(week == day)
        {
            // Current-month cells use orange paints, and cells from other months fall back to the
            // light grey 16 dp and 8 dp paints.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top8, calendar.isCurrentMonth() ? mSchemeTextPaintTW : mSchemeTextPaintTTF);//提现
            canvas.drawText("提现", x + mItemWidth / 2, y + mItemHeight - mPadding*3, calendar.isCurrentMonth() ? mSchemeTextPaintTT : mSchemeTextPaintTTQianF);
        }else
        {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top8, calendar.isCurrentMonth() ? mSchemeTextPaintTWOt : mSchemeTextPaintTTF);//普通日期
            // Ordinary days show calendar.getLunar() as the caption, in dark grey for the current
            // month and light grey otherwise.
            canvas.drawText(calendar.getLunar(), x + mItemWidth / 2, y + mItemHeight - mPadding*3, calendar.isCurrentMonth() ? mSchemeTextPaintTTQian : mSchemeTextPaintTTQianF);
        }

    }

    /**
     * Multiplies by display density and adds 0.5 before truncating, which rounds non-negative
     * values to the nearest pixel; 3 dp at density 1.5 gives 4.5 + 0.5 = 5, and 4 dp at 2.75 gives
     * 11.5, which truncates to 11.
     */
    private static int dipToPx(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
