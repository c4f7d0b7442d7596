/*
 * Lets the user pick an appointment date and time slot before moving on to
 * AppointmentDateActivity. initView asks the server for the available dates with the stored sid;
 * on success getDate parses them into list, shows the first date and gives its time slots to
 * DateTimeAdapter. The date button opens a single-choice dialog that sets checkedPosition and
 * reloads the slots. The submit button forwards the chosen date label, slot name and slot id.
 * Submit indexes list with checkedPosition and adapter.choose, so both must refer to the date
 * currently shown.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.DateTimeAdapter;
import com.lorbedex.ddb.bean.AppointmentDateBean;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DateActAppointmentCertificate extends BaseActivity {

	private TextView dateSubmit,dataChoose,dataChooseBtn;
	private TextView titleCenterTv;
    private Button titleLeftBtn;
	private MyListView dateList;
	private DateTimeAdapter adapter;
	private List<AppointmentDateBean> list;
	private AlertDialog alertDialog2;
	/**
	 * Index into list of the date on show; it stays 0 until a dialog choice is confirmed, which
	 * matches the first date that getDate displays.
	 */
	private int checkedPosition;

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_date_act_appointment_certificate);
	}

	@Override
	public void initView() {
		titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
		titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
		dateList = (MyListView) findViewById(R.id.date_list);
		dataChoose = (TextView) findViewById(R.id.date_choose);
		dataChooseBtn = (TextView) findViewById(R.id.date_choose_btn);
		dateSubmit = (TextView) findViewById(R.id.date_submit);
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleCenterTv.setText("预约办理");

		list = new ArrayList<>();
		adapter = new DateTimeAdapter(this);
		dateList.setAdapter(adapter);
		getDate();
	}
	private void getDate() {
		HttpHelper.Get(HttpHelper.ddbUrl + "agent/getinfomation.php?sid="
						+ SharedPreferenceHelper.getString(this, "sid", ""),
				new HttpHelper.RestResult() {
					public void doReady(Request request, JsonHelper.JsonNode response) {
						// Only a response that the default handler does not consume is read here;
						// code "0" means success, and any other code shows the server's message.
						if (!HttpHelper.DefaultRestHandler(response)) {
							try {
								if (response.toString("code", "").equals("0")) {
									// With no dates, list stays the empty list from initView and
									// the date button gets no listener.
									if(response.byPath("result/date",true).getCount()>0)
									{
										Gson gson = new Gson();
										// Gson replaces list with the parsed entries, and each
										// entry carries its own timeslot list.
										list=gson.fromJson(response.byPath("result/date",true).toString(), new TypeToken<List<AppointmentDateBean>>(){}.getType());
										dataChoose.setText(list.get(0).getDate_name() + "        " + list.get(0).getDate_week());
										adapter.setData(list.get(0).getTimeslot());
										// The listener is attached only here, after dates have
										// arrived, so the dialog opens only once list has entries.
										dataChooseBtn.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												showSingleAlertDialog();
											}
										});
									}
								} else {
									Toast.makeText(DateActAppointmentCertificate.this,response.toString("message", ""), Toast.LENGTH_SHORT).show();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
		});
	}
	public void showSingleAlertDialog() {
		String[] items2 = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			items2[i] = list.get(i).getDate_name();
		}

		//初始化为第一个
		final int[] pendingPosition = {0};
		// The dialog preselects index 0 every time, not the current checkedPosition, so confirming
		// without a tap goes back to the first date.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择预约日期");
		//第二个参数是默认选项，此处设置为0
		builder.setSingleChoiceItems(items2, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pendingPosition[0] = which;
					}
				});
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						checkedPosition = pendingPosition[0];
						// Example: tapping the third date and confirming sets checkedPosition to
						// 2, shows that date's name and week, and loads its slots into the
						// adapter.
						dataChoose.setText(list.get(checkedPosition).getDate_name() + "    " + list.get(checkedPosition).getDate_week());
						adapter.setData(list.get(checkedPosition).getTimeslot());
						alertDialog2.dismiss();
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertDialog2.dismiss();
					}
				});
		alertDialog2 = builder.create();
		alertDialog2.show();
	}

	@Override
	public void dealLogicAfterInitView() {
		dateSubmit.setOnClickListener(new OnClickListenerNoDouble() {

			@Override
			protected void onNoDoubleClick(View v) {
				// A value of -1 in adapter.choose means no time slot has been picked yet.
				if (adapter.choose==-1){
					Toast.makeText(DateActAppointmentCertificate.this,"请选择预约时间",Toast.LENGTH_SHORT).show();
				}else{
					Intent intent = new Intent();
					intent.setClass(DateActAppointmentCertificate.this, AppointmentDateActivity.class);
					// The date extra is the shown label, with name and week joined by spaces, not
					// a separate date value; the slot id is sent as a string.
					intent.putExtra("date", dataChoose.getText().toString());
					intent.putExtra("time", list.get(checkedPosition).getTimeslot().get(adapter.choose).getTime_name());
					intent.putExtra("timeid", list.get(checkedPosition).getTimeslot().get(adapter.choose).getTime_id()+"");
					startActivity(intent);
					finish();
				}
			}
		});

	}

	@Override
	public void dealLogicBeforeInitView() {
	}

	@Override
	public void onClickEvent(View v) {

	}
}
