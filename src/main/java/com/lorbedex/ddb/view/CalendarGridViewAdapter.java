/*
 * Supplies the 42 day cells, six weeks, of a month grid, each a fresh growth_record_calendar_day
 * view. The three-argument constructor expands the given Calendar into these dates through
 * UpdateStartDateForMonth and getDates. getView then styles each cell in layers against today, the
 * selected date and the GrowthRecordDateBean list, with later layers overriding earlier ones.
 * setSelectedDate only stores a calendar, so the grid changes once the views are redrawn.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.GrowthRecordDateBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class CalendarGridViewAdapter extends BaseAdapter {
	/**
	 * Cell ids are this base plus the position, giving 42 distinct ids from 0xff0000 to 0xff0029.
	 */
	private static final int DEFAULT_ID = 0xff0000;
    private Context mContext;
	private ArrayList<Date> titles;// 日历中显示的42天日期
	private Calendar calStartDate = Calendar.getInstance();// 当前显示的日历
	private Calendar calSelected = Calendar.getInstance(); // 选择的日历
	private Calendar calToday = Calendar.getInstance(); // 今日
	private List<GrowthRecordDateBean> markDates;
	public CalendarGridViewAdapter(Context context){   
		this.mContext=context;    
	}

	public CalendarGridViewAdapter(Context context, Calendar cal,
                                   List<GrowthRecordDateBean> markDates){
		// The caller's Calendar object itself is kept, and getDates moves it to the grid start and
		// then 42 days forward, so the caller sees it changed.
		calStartDate = cal;	//设置成传过来的日期
        this.mContext=context;
        titles = getDates();
		this.markDates = markDates;
	}

	private ArrayList<Date> getDates(){
		//取得月第一天
		UpdateStartDateForMonth();
		ArrayList<Date> alArrayList = new ArrayList<Date>();
		// Each pass records the current day and then advances one day, producing 42 consecutive
		// dates that cover the month plus days from the neighbouring months.
		for (int i = 1; i <= 42; i++){
			alArrayList.add(calStartDate.getTime());
			calStartDate.add(Calendar.DAY_OF_MONTH, 1);
		}
		return alArrayList;
	}

	@Override
	public int getCount(){
		return titles.size();
	}

	@Override
	public Object getItem(int position){
		return titles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent){
		Date mDate = (Date)getItem(position);
		Calendar dateCal = Calendar.getInstance();
		dateCal.setTime(mDate);
		int dayValue = mDate.getDate();
		// A new view is inflated for every position and convertView is ignored, so no style from
		// another date carries over and nothing needs resetting.
		View view = View.inflate(mContext, R.layout.growth_record_calendar_day, null);
		RelativeLayout all=(RelativeLayout)view.findViewById(R.id.growth_record_all);
		TextView tvDay = (TextView) view.findViewById(R.id.growth_record_today_num);
		TextView tvRemarks=(TextView)view.findViewById(R.id.growth_record_today_remarks);
		tvDay.setTag(mDate);
		tvDay.setText(String.valueOf(dayValue));
		tvDay.setId(DEFAULT_ID + position);
		//当天
		if(equalsDate(calToday.getTime(), mDate)){
			all.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
			tvRemarks.setVisibility(View.VISIBLE);
			tvRemarks.setText("今天");
		}


		// Text color depends on CalendarUtil.compare against today: false gives gray text and true
		// gives dark green, while the background is set to white in every branch.
		if (!CalendarUtil.compare(mDate, calToday.getTime())){
			all.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
			tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
		}
		else{

			//判断是不是选中日期或当天日期
			if(equalsDate(calSelected.getTime(), mDate)){
				all.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
			}
			else if(equalsDate(calToday.getTime(), mDate)){
				all.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
			}
			tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.dark_green_text));
		}

		// When marks exist, this block repeats the comparison against the first mark's recordtime
		// instead of today, overriding the text color chosen above.
		if (null != markDates && markDates.size() != 0) {

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			try {
				// recordtime must be in yyyy-MM-dd form; if it fails to parse, the recolor is
				// skipped but the loop below still runs.
				if (!CalendarUtil.compare(mDate, stringToDate(markDates.get(0).getRecordtime(), "yyyy-MM-dd"))){
					all.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
					tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
				}
				else{

					//判断是不是选中日期或当天日期
					if(equalsDate(calSelected.getTime(), mDate)){
						all.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
					}
					else if(equalsDate(calToday.getTime(), mDate)){
						all.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
					}
					tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.dark_green_text));
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
				// Entries are checked in list order and every matching one is applied, so for one
				// date a later entry's background or visibility overrides an earlier one's. A date
				// matches when this day, formatted as yyyy-MM-dd, equals recordtime exactly.
				for (int j = 0; j < markDates.size(); j++) {
					if (markDates.get(j).getIsrecord()==1){
						if (df.format(mDate).equals(markDates.get(j).getRecordtime())){
							all.setBackgroundResource(R.mipmap.growth_record_j);
						}
					}
					if(markDates.get(j).getIsspecial()==1) {
						if (df.format(mDate).equals(markDates.get(j).getRecordtime())) {
							// dayname must equal one of these labels exactly; any other text
							// leaves the cell as styled so far. GONE removes the view from the
							// layout, while INVISIBLE keeps its space.
							switch (markDates.get(j).getDayname()) {
								case "宝宝出生第一天":
									tvDay.setVisibility(View.VISIBLE);
									tvDay.setTextColor(ContextCompat.getColor(mContext,R.color.Red));
									tvRemarks.setVisibility(View.VISIBLE);
									tvRemarks.setTextColor(ContextCompat.getColor(mContext,R.color.Red));
									tvRemarks.setText("宝宝出生");
									all.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
									break;
								case "满月":
									tvDay.setVisibility(View.VISIBLE);
									tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.pink_text));
									tvRemarks.setVisibility(View.INVISIBLE);
									all.setBackgroundResource(R.mipmap.growth_record_m);
									break;
								case "百天":
									tvDay.setVisibility(View.VISIBLE);
									tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.support_menu_edu));
									tvRemarks.setVisibility(View.INVISIBLE);
									all.setBackgroundResource(R.mipmap.growth_record_oen);
									break;
								case "一周岁":
									tvDay.setVisibility(View.INVISIBLE);
									tvRemarks.setVisibility(View.INVISIBLE);
									all.setBackgroundResource(R.mipmap.growth_record_a);
									break;
								case "两周岁":
									tvDay.setVisibility(View.INVISIBLE);
									tvRemarks.setVisibility(View.INVISIBLE);
									all.setBackgroundResource(R.mipmap.growth_record_b);
									break;
								case "三周岁":
									tvDay.setVisibility(View.GONE);
									tvRemarks.setVisibility(View.GONE);
									all.setBackgroundResource(R.mipmap.growth_record_c);
									break;
								case "四周岁":
									tvDay.setVisibility(View.GONE);
									tvRemarks.setVisibility(View.GONE);
									all.setBackgroundResource(R.mipmap.growth_record_d);
									break;
								case "五周岁":
									tvDay.setVisibility(View.INVISIBLE);
									tvRemarks.setVisibility(View.INVISIBLE);
									all.setBackgroundResource(R.mipmap.growth_record_e);
									break;
								case "六周岁":
									tvDay.setVisibility(View.INVISIBLE);
									tvRemarks.setVisibility(View.INVISIBLE);
									all.setBackgroundResource(R.mipmap.growth_record_f);
									break;
							}
						}
					}

			}
		}
		return view;
	}

	public static Date stringToDate(String dateString, String pattern) throws
			ParseException {
		// Parses with the device's default locale, unlike the Locale.CHINA formatter in getView.
		return new SimpleDateFormat(pattern).parse(dateString);
	}

	public void notifyDataSetChanged(){
		super.notifyDataSetChanged();
	}
    private Boolean equalsDate(Date date, Date date1) {
        // Matches on year, month and day only, ignoring the time of day, through the deprecated
        // Date getters, which use the default time zone.
        if (date.getYear() == date1.getYear() && date.getMonth() == date1.getMonth() && date.getDate() == date1.getDate())
            return true;
        return false;
    }
	/**
	 * 得到当前月的日历
	 */
	private void UpdateStartDateForMonth(){
		// Worked cases, with Sunday as 1: if the 1st is a Wednesday (4), iDay is 2, going back 2
		// days reaches Monday and one more reaches Sunday. If the 1st is a Monday, the grid starts
		// the day before. If the 1st is a Sunday, iDay becomes 6 and the grid starts on the Sunday
		// a full week earlier.
		calStartDate.set(Calendar.DATE, 1);
		// 退回到本周一，再往前一天
		int iDay = calStartDate.get(Calendar.DAY_OF_WEEK) - 2;
		if (iDay < 0)
			iDay = 6;
		calStartDate.add(Calendar.DAY_OF_WEEK, -iDay);
		calStartDate.add(Calendar.DATE, -1);

	}

	/**
	 * 设置选择日期
	 */
	public void setSelectedDate(Calendar calSelected){        
		// The object is stored by reference, so later changes to the passed Calendar also change
		// which cell counts as selected.
		this.calSelected = calSelected;
	}

}
