/*
 * Shows one vaccination record for a baby and lets the user mark it as given. The detail request
 * in dealLogicAfterInitView fills the text views and, for a pending record, enables or greys out
 * the action button by comparing the plan date with todayStr. The date dialog and the station
 * picker, started for result 100, update dataJiezhong, stationid and stationname, which submit
 * then sends to the save endpoint. A save answer whose code is not "0" opens a dialog that can
 * lead to the purchase screen, and an empty baby id opens a notice instead of any request.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccinationsBabyBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import okhttp3.Request;

/**
 * 疫苗详情
 */
public class VaccineDetailActivity extends BaseActivity {

	private TextView titleCenterTv;
	private Button titleLeftBtn;
	private TextView vaccineDetailName,vaccineDetailType,vaccineDetailDate,vaccineDetailState;
	private TextView vaccineDetailZuoyong,vaccineDetailJinji,vaccineDetailFanying;
	private TextView vaccineDetailTishi,vaccineDetailZhuyi,vaccineDetailDizhi,vaccineDetailEditAddr;
	private TextView vaccineDetailChooseDate;
	private Button vaccineDetailEnter;
	/**
	 * Date sent as vactime on save; stays empty until the pending branch copies the plan date or
	 * the user confirms a date in the dialog.
	 */
	private String dataJiezhong = "";
	/**
	 * Today as a yyyyMMdd digit string; the pending branch of the detail response parses it, so it
	 * must be set before that response arrives.
	 */
	private String todayStr;
	/**
	 * Station used for the save; taken from the intent extras "stationid" and "station", and
	 * replaced by whatever the picker screen returns.
	 */
	private String stationid,stationname;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_vaccine_detail);
	}

	@Override
	public void dealLogicBeforeInitView() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Removing the dashes turns the formatted day into a digit string that Long.valueOf can
		// parse, so yyyy-MM-dd becomes yyyyMMdd.
		todayStr = sdf.format(new Date(System.currentTimeMillis())).replaceAll("-", "");
	}

	@Override
	public void initView() {
		titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		titleCenterTv.setText("疫苗详情");

		titleLeftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		vaccineDetailName = (TextView) findViewById(R.id.vaccine_detail_name);
		vaccineDetailType = (TextView) findViewById(R.id.vaccine_detail_type);
		vaccineDetailDate = (TextView) findViewById(R.id.vaccine_detail_date);
		vaccineDetailState = (TextView) findViewById(R.id.vaccine_detail_state);
		vaccineDetailZuoyong = (TextView) findViewById(R.id.vaccine_detail_zuoyong);
		vaccineDetailJinji = (TextView) findViewById(R.id.vaccine_detail_jinji);
		vaccineDetailFanying = (TextView) findViewById(R.id.vaccine_detail_fanying);
		vaccineDetailTishi = (TextView) findViewById(R.id.vaccine_detail_tishi);
		vaccineDetailZhuyi = (TextView) findViewById(R.id.vaccine_detail_zhuyi);
		vaccineDetailDizhi = (TextView) findViewById(R.id.vaccine_detail_dizhi);
		vaccineDetailEditAddr = (TextView) findViewById(R.id.vaccine_detail_edit_addr);
		vaccineDetailEnter = (Button) findViewById(R.id.vaccine_detail_enter);
		vaccineDetailChooseDate = (TextView) findViewById(R.id.vaccine_detail_choose_date);

		vaccineDetailEnter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Saving needs a station id; in the already-given branch it stays empty until
					// the user opens the station picker, which fills it from the intent extras, or
					// picks one there.
					if (stationid != null && stationid.length() > 0){
						submit();
					}else {
						Toast.makeText(VaccineDetailActivity.this,"请选择接种站",Toast.LENGTH_SHORT).show();
					}
			}
		});

		// 选择时间
		vaccineDetailChooseDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseDate();
			}
		});

		// 选择地区
		vaccineDetailEditAddr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(VaccineDetailActivity.this,InoculationAddressChoiceActivity.class);
					// The bean carries the baby id and the current station so the picker screen
					// can start from them; empty station fields fall back to the intent extras
					// first.
					VaccinationsBabyBean bean = new VaccinationsBabyBean();
					bean.setBabyid(getIntent().getStringExtra("bid"));
					if (stationname == null || stationname.length() == 0){
						stationname = getIntent().getStringExtra("station");
					}
					if (stationid == null || stationid.length() == 0){
						stationid = getIntent().getStringExtra("stationid");
					}
					bean.setStationid(stationid);
					bean.setStationname(stationname);
					intent.putExtra("babyMessage",bean);
					// Request code 100 is sent, but onActivityResult acts on any returned Intent
					// whatever its request or result code.
					startActivityForResult(intent,100);
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// Query values are joined in as they are: sid from shared preferences with "" as default,
		// the int extra "id" with 0 as default, and the string extra "bid".
		HttpHelper.Get(HttpHelper.ddbUrl+"imm/vaccineinfo.php"+"?sid="+SharedPreferenceHelper.getString(this,"sid","")
				+"&immid="+getIntent().getIntExtra("id",0)+"&bid="+getIntent().getStringExtra("bid"),
				new HttpHelper.RestResult(){
			@Override
			public void doReady(Request request, JsonHelper.JsonNode jsonNode){
				DlgAndProHelper.dismissProgressDialog();
				// The views are filled only when HttpHelper.DefaultRestHandler returns false for
				// this response.
				if(!HttpHelper.DefaultRestHandler(jsonNode)){
					vaccineDetailName.setText(jsonNode.toString("result/imminfo/name",""));
					// Only class "1" reads as free; any other value, including a missing one that
					// defaults to "", shows the self-paid label.
					if (jsonNode.toString("result/imminfo/class","").equals("1")){
						vaccineDetailType.setText("免费：一类疫苗");
					}else {
						vaccineDetailType.setText("自费：二类疫苗");
					}

					// isstate "1" means already given: the shown date is vactime and the station
					// name comes from the response, not from the intent.
					if (jsonNode.toString("result/vacinfo/isstate","").equals("1")){
						vaccineDetailState.setText("已接种");
						vaccineDetailDate.setText("接种时间："+jsonNode.toString("result/vacinfo/vactime",""));
						vaccineDetailEnter.setVisibility(View.VISIBLE);
						vaccineDetailEditAddr.setVisibility(View.VISIBLE);
						vaccineDetailDizhi.setText(jsonNode.toString("result/station/name",""));
						vaccineDetailChooseDate.setVisibility(View.VISIBLE);
					}else {
						// Both dates go through toDayNumber because raw yyyyMMdd numbers jump at
						// month ends: the last day of a 31-day month and the first of the next are
						// one day apart but differ by 70 as numbers. An empty or malformed
						// plantime makes Long.valueOf throw NumberFormatException.
						long todaytt = Long.valueOf(todayStr);
						long jiezhongTime = Long.valueOf(jsonNode.toString("result/vacinfo/plantime","").replaceAll("-",""));
						// The button is disabled only when the plan is more than 7 days
						// ahead. Past plan dates and near ones enable it.
						if (todaytt < jiezhongTime && (toDayNumber(jiezhongTime) - toDayNumber(todaytt)) > 7){
							//还不到7天接种时间，加载灰色布局
							vaccineDetailEnter.setVisibility(View.VISIBLE);
							// Example: a plan 10 days ahead gives 10 > 7, so the button is greyed;
							// 7 days ahead gives 7, which is not over 7, so the other branch
							// enables it.
							vaccineDetailEnter.setEnabled(false);
							vaccineDetailEnter.setText("即将接种");
							vaccineDetailEnter.setBackgroundResource(R.drawable.sp_hui_str_cor_20);
							vaccineDetailEnter.setTextColor(ContextCompat.getColor(VaccineDetailActivity.this,R.color.white));
						}else {
							//否则即可完成接种
							vaccineDetailEnter.setVisibility(View.VISIBLE);
							vaccineDetailEnter.setEnabled(true);
							vaccineDetailEnter.setText("完成接种");
							vaccineDetailEnter.setBackgroundResource(R.drawable.sp_green_str_cor_20);
							vaccineDetailEnter.setTextColor(ContextCompat.getColor(VaccineDetailActivity.this,R.color.white));
						}
						vaccineDetailState.setText("未接种");
						vaccineDetailDate.setText("接种时间："+jsonNode.toString("result/vacinfo/plantime",""));
						// Starting dataJiezhong at the plan date lets a save go through with that
						// date when the user never opens the date dialog.
						dataJiezhong = jsonNode.toString("result/vacinfo/plantime","");
						vaccineDetailEditAddr.setVisibility(View.VISIBLE);
						vaccineDetailDizhi.setText(getIntent().getStringExtra("station"));
						stationname = getIntent().getStringExtra("station");
						// In the pending branch the station id and name are taken from the intent
						// extras, so submit can run without opening the picker.
						stationid = getIntent().getStringExtra("stationid");
						vaccineDetailChooseDate.setVisibility(View.VISIBLE);
					}
					vaccineDetailZuoyong.setText(jsonNode.toString("result/imminfo/effect",""));
					vaccineDetailJinji.setText(jsonNode.toString("result/imminfo/taboo",""));
					vaccineDetailFanying.setText(jsonNode.toString("result/imminfo/adverse",""));
					vaccineDetailTishi.setText(jsonNode.toString("result/imminfo/hint",""));
					vaccineDetailZhuyi.setText(jsonNode.toString("result/imminfo/remark",""));
				}
			}
		});
	}

	@Override
	public void onClickEvent(View v) {

	}

	/**
	 * 提交完成接种
	 */
	private void submit(){
		// An empty baby id skips the request and shows a notice whose two buttons only close it.
		if (!getIntent().getStringExtra("bid").equals("")){
			// vactime is dataJiezhong, so an already-given record saved without picking a date
			// sends an empty value.
			HttpHelper.Get(HttpHelper.ddbUrl+"imm/savevaccine.php"+"?sid="+SharedPreferenceHelper.getString(this,"sid","")
					+"&immid="+getIntent().getIntExtra("id",0)+"&bid="+getIntent().getStringExtra("bid")
					+"&vactime="+dataJiezhong+"&stationid="+stationid+"&stationname="+stationname,
					new HttpHelper.RestResult(){
				@Override
				public void doReady(Request request, JsonHelper.JsonNode jsonNode){
					DlgAndProHelper.dismissProgressDialog();
					// Only code "0" counts as saved and closes the screen; any other code is
					// answered with the purchase offer.
					if (jsonNode.toString("code","").equals("0")){
						Toast.makeText(VaccineDetailActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
						finish();
					}else {
						AlertDialog.Builder builder = new AlertDialog.Builder(VaccineDetailActivity.this);
						builder.setTitle("提示");
						builder.setMessage("您好，恭喜您宝宝的出生，疫苗接种是国家赋予每一名儿童的基本权利，本模块旨在为宝宝制定详细的接种计划及接种提醒，"
								+"实时推送国家发布的相关规定及新闻，与宝宝妈妈们互动交流，" +
								"本服务为自愿购买服务，请问您是否继续购买？");
						builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent();
								intent.setClass(VaccineDetailActivity.this,PurchaseServiceActivity.class);
								intent.putExtra("entry","main.imm");
								startActivity(intent);
							}
						});
						AlertDialog alertDialog = builder.create();
						alertDialog.show();
					}
				}
			});
		}else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("尊敬的顶顶棒用户,等待您的宝宝出生后，才能进行该项操作哦^_^");
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}

	/**
	 * 选择时间
	 */
	private String dateStr;
	/**
	 * dateStr holds the last date turned to in the dialog as yyyy-MM-dd and lives on the activity,
	 * so a later opening starts there; until then the picker starts at today in GMT+8.
	 */
	private void chooseDate(){
		final CustomDialog dateDlg;
		dateDlg = new CustomDialog(this, R.style.dialog);
		View view = View.inflate(this, R.layout.select_time_dialog2, null);
		TextView sureBtn = (TextView) view.findViewById(R.id.btn_sure);
		TextView cancelBtn = (TextView) view.findViewById(R.id.btn_cancel);
		DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		setDatePickerDividerColor(datePicker);

		String dateTimeStr[] = new String[3];
		if (Miscs.isNotNull(dateStr)) {
			dateTimeStr = dateStr.split("-");
		}else{
			Time t = new Time("GMT+8");
			t.setToNow();
			dateTimeStr[0] = t.year+"";
			// Time.month is 0-based, hence the +1; the later subtraction undoes it because
			// DatePicker.init also takes 0-based months.
			dateTimeStr[1] = (t.month + 1)+"";
			dateTimeStr[2] = t.monthDay+"";
		}
		int year = Integer.parseInt(dateTimeStr[0]);
		int month = Integer.parseInt(dateTimeStr[1])-1;
		int day = Integer.parseInt(dateTimeStr[2]);
		datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
			public void onDateChanged(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
				// The listener fires only when the user changes the date, so dateStr keeps its
				// earlier value when Confirm is pressed without touching the picker.
				dateStr = year+"-" + padTwoDigits(monthOfYear + 1) + "-" + padTwoDigits(dayOfMonth);// 得到的dateStr格式：2008-01-08
			}
		});
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// dateStr is null only when no date has ever been changed, and then the picker
				// showed today, so today's date is stored; otherwise dateStr matches what the
				// picker showed or was turned to.
				if (dateStr == null){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");// 得到的dateStr格式：2008-01-08
					Date d = new Date();
					String dateString = sdf.format(d);
					vaccineDetailDate.setText("接种时间："+dateString);
					dataJiezhong = dateString;
				}else {
					vaccineDetailDate.setText("接种时间："+dateStr);
					dataJiezhong = dateStr;
				}

				// Cancel closes without touching dataJiezhong or the shown date, though a date
				// turned to before Cancel stays in dateStr for the next opening.
				dateDlg.dismiss();
			}
		});

		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dateDlg.dismiss();
			}
		});


		dateDlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
		dateDlg.setContentView(view);
		dateDlg.show();
	}
	private String padTwoDigits(int num) {
		// Example: 5 becomes "05" and 12 stays "12", so months and days take two digits.
		return num < 10 ? "0" + num : num + "";
	}
	private long toDayNumber(long ymd) {
		// Converts a yyyyMMdd number to a count of days since the epoch.
		Calendar c = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		// clear() removes the current time of day and other fields, so the instant is midnight UTC
		// and dividing by 86400000, the milliseconds in a day, leaves no remainder.
		c.clear();
		// The yyyyMMdd value splits by division: /10000 gives the year, /100%100 the month, less 1
		// for Calendar's 0-based months, and %100 the day.
		c.set((int) (ymd / 10000), (int) (ymd / 100 % 100) - 1, (int) (ymd % 100));
		return c.getTimeInMillis() / 86400000L;
	}
	/**
	 * 设置DatePicker内部分割线的颜色
	 */
	private void setDatePickerDividerColor(DatePicker datePicker) {
		// Divider changing:

		// 获取 mSpinners
		LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);

		// 获取 NumberPicker
		LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
		// The casts rely on DatePicker's first child being a LinearLayout whose first child is a
		// LinearLayout holding one NumberPicker per spinner.
		for (int i = 0; i < mSpinners.getChildCount(); i++) {
			NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);

			// mSelectionDivider is a private field of NumberPicker, so it is found by name through
			// reflection and made accessible before being replaced with a grey ColorDrawable.
			Field[] pickerFields = NumberPicker.class.getDeclaredFields();
			for (Field pf : pickerFields) {
				if (pf.getName().equals("mSelectionDivider")) {
					pf.setAccessible(true);
					try {
						// Failures to set the field are printed and ignored, leaving that picker's
						// divider as it was.
						pf.set(picker, new ColorDrawable(Color.parseColor("#C4C4C4")));
					} catch (IllegalArgumentException e1) {
						e1.printStackTrace();
					} catch (Resources.NotFoundException e1) {
						e1.printStackTrace();
					} catch (IllegalAccessException e1) {
						e1.printStackTrace();
					}
					// Once the field is found, the search over this picker's fields stops.
					break;
				}

			}
		}
	}

	/**
	 * 获取数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null result Intent leaves the station unchanged; otherwise the id and name come from
		// the extras "stationid" and "dname".
		if (data != null){
			stationid = data.getStringExtra("stationid");
			stationname = data.getStringExtra("dname");
			vaccineDetailDizhi.setText(stationname);
		}
	}
}
