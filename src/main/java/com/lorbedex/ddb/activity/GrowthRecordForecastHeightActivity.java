/*
 * Collects the father's and mother's heights through a small input dialog and, after a two-second
 * wait, shows a predicted adult height for a boy and for a girl. The screen moves through three
 * panels: the first is shown on entry, the second while the prediction waits, and the third with
 * the results. The dialog stores each height as text with a "cm" suffix in its own TextView. The
 * start button later strips that suffix and parses the number, so both dialogs must be confirmed
 * before a prediction can run.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;

/**
 * 生长记录-预测身高
 */
public class GrowthRecordForecastHeightActivity extends BaseActivity {

	private ImageView titleLeftBtn;
	private TextView titleCenterTv;
	private LinearLayout startButton;
	private LinearLayout forecastResultFirst;
	private LinearLayout forecastResultSecond;
	private LinearLayout forecastResultThird;

	private LinearLayout editFatherHeight;
	private LinearLayout editMatherHeight;

	private TextView boyHeightResult;

	private TextView girlHeightResult;

	private TextView fatherHeight;

	private TextView matherHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_growth_record_forecast_height);
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void initView() {
		titleLeftBtn = findViewById(R.id.title_left_btn);
		titleCenterTv = findViewById(R.id.title_center_tv);
		forecastResultFirst = findViewById(R.id.forecast_result_first);
		forecastResultSecond = findViewById(R.id.forecast_result_second);
		forecastResultThird = findViewById(R.id.forecast_result_third);

		boyHeightResult = findViewById(R.id.boy_height_result);
		girlHeightResult = findViewById(R.id.girl_height_result);

		editFatherHeight = findViewById(R.id.edit_father_height);
		fatherHeight = findViewById(R.id.father_height);
		startButton = findViewById(R.id.start_button);
		editMatherHeight = findViewById(R.id.edit_mather_height);
		matherHeight = findViewById(R.id.mather_height);

	}

	@Override
	public void dealLogicAfterInitView() {
		titleLeftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleCenterTv.setText("预测身高");

		// Only the first panel is visible on entry; the start button later hides it, shows the
		// second, and after the delay shows the third.
		forecastResultFirst.setVisibility(View.VISIBLE);
		forecastResultSecond.setVisibility(View.GONE);
		forecastResultThird.setVisibility(View.GONE);

		// All three views use the activity itself as their click listener, and onClickEvent tells
		// them apart by view id.
		startButton.setOnClickListener(this);
		editFatherHeight.setOnClickListener(this);
		editMatherHeight.setOnClickListener(this);
	}


	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
			case R.id.start_button:
				// This checks only for empty text; any non-empty value here was written by the
				// dialog, including its "cm" suffix.
				if (fatherHeight.getText().toString().equals("")) {
					Toast.makeText(this, "请输入父亲身高", Toast.LENGTH_SHORT).show();
					return;
				}
				if (matherHeight.getText().toString().equals("")) {
					Toast.makeText(this, "请输入母亲身高", Toast.LENGTH_SHORT).show();
					return;
				}
				forecastResultFirst.setVisibility(View.GONE);
				forecastResultSecond.setVisibility(View.VISIBLE);
				forecastResultThird.setVisibility(View.GONE);
				// The results appear 2000 ms later from a Runnable posted to a Handler on the
				// current thread, so the views are updated on the same thread that set them up.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						forecastResultFirst.setVisibility(View.GONE);
						forecastResultSecond.setVisibility(View.GONE);
						forecastResultThird.setVisibility(View.VISIBLE);

						// Removing "cm" leaves the number the user typed; Float.valueOf throws
						// NumberFormatException if that text is not a number.
						float father = Float.valueOf(fatherHeight.getText().toString().replace("cm", ""));
						float mather = Float.valueOf(matherHeight.getText().toString().replace("cm", ""));

						// The result is truncated, not rounded, by keeping the text before the
						// decimal point. For example, father 175 and mother 160 give 56.699 +
						// 73.325 + 42.4 = 172.424, shown as "172.0CM"; the girl formula gives
						// 40.089 + 53.55 + 68.96 = 162.599, shown as "162.0CM".
						String resultBoy = String.valueOf(56.699 + 0.419 * father + 0.265 * mather).split("\\.")[0];
						String resultGirl = String.valueOf(40.089 + 0.306 * father + 0.431 * mather ).split("\\.")[0];

						boyHeightResult.setText(resultBoy + ".0CM");
						girlHeightResult.setText(resultGirl + ".0CM");
					}

				}, 2000);
				break;

			case R.id.edit_father_height:
				// Passing 0 selects the father's height; any other value selects the mother's.
				showEditDialog(0);
				break;

			case R.id.edit_mather_height:
				showEditDialog(1);
				break;

			default:
				break;
		}
	}

	//输入身高
	private void showEditDialog(int sex) {
		// 自定义输入对话框
		final Dialog dialog = new Dialog(this, R.style.Dialog);
		dialog.setTitle(null);
		dialog.setContentView(R.layout.add_height_dialog_layout);
		TextView temNo = (TextView) dialog.findViewById(R.id.no);
		final EditText hightNum = (EditText) dialog.findViewById(R.id.hight_num);
		// Touching outside the dialog dismisses it without changing the stored height.
		dialog.setCanceledOnTouchOutside(true);

		if(sex == 0) {
			hightNum.setHint("输入父亲身高");
		} else {
			hightNum.setHint("输入母亲身高");
		}

		TextView temYes = (TextView) dialog.findViewById(R.id.yes);

		temNo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		temYes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Empty input keeps the dialog open and shows a toast; non-empty text is stored
				// with "cm" appended and is not checked for being numeric here.
				if (!hightNum.getText().toString().equals("")) {
					if(sex == 0) {
						fatherHeight.setText(hightNum.getText().toString() + "cm");
					} else {
						matherHeight.setText(hightNum.getText().toString() + "cm");
					}
					dialog.dismiss();
				} else {
					Toast.makeText(GrowthRecordForecastHeightActivity.this, "输入身高值",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

		dialog.show();
	}
}
