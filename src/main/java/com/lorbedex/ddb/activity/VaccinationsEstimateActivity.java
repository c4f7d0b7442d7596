/*
 * Lets the user book a vaccination for the baby whose id comes in the launching intent's "babyId"
 * extra. The vaccine is chosen by opening VaccinationsListActivity for a result; the returned
 * bean's id and name fill immId and the project field. The date comes from a dialog built around a
 * DatePicker, which writes the shared time field. Saving checks the baby, the vaccine and the date
 * in that order, then posts sid, babyid, immid and appointtime to the appointment endpoint and
 * closes the screen on success.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.util.ArrayMap;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccinationsListBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.response.BaseResponse;
import com.lorbedex.ddb.view.CustomDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 预约疫苗
 */

public class VaccinationsEstimateActivity extends BaseActivity{
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView choiceProject,choiceTime,saveMassage;
    /**
     * immId is set only by onActivityResult. time holds the date last picked in the dialog as
     * yyyy-MM-dd and seeds the picker the next time it opens.
     */
    private String immId,time;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccinations_estimate);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        choiceProject = (TextView) findViewById(R.id.choice_project);
        choiceTime = (TextView) findViewById(R.id.choice_time);
        saveMassage = (TextView) findViewById(R.id.save_massage);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("预约疫苗");
    }

    @Override
    public void dealLogicAfterInitView() {
        choiceProject.setOnClickListener(this);
        choiceTime.setOnClickListener(this);
        saveMassage.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId())
        {
            case R.id.choice_project:
                // Request code 111 is never checked on return; onActivityResult relies on the list
                // screen's result code 1111 instead.
                startActivityForResult(new Intent().setClass(this,VaccinationsListActivity.class),111);
                break;
            case R.id.choice_time:
                setDate();
                break;
            case R.id.save_massage:
                // An empty babyId extra blocks saving before the vaccine and date checks are
                // reached.
                if (getIntent().getStringExtra("babyId").equals(""))
                {
                    Toast.makeText(this, "请等待宝宝平安健康的出生后再保存", Toast.LENGTH_SHORT).show();
                }
                else if (choiceProject.getText().toString().equals(""))
                {
                    Toast.makeText(this, "请选择预约疫苗", Toast.LENGTH_SHORT).show();
                }
                else if (choiceTime.getText().toString().equals(""))
                {
                    Toast.makeText(this, "请选择预约时间", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    saveMassage();
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the code the list screen sets when a row is tapped. Backing out of that screen
        // returns a different code, so the current choice is kept.
        if (resultCode == 1111 && data != null)
        {
            VaccinationsListBean listBean = (VaccinationsListBean) data.getSerializableExtra("selected");
            // The id is kept as a string because every request parameter in saveMassage is a
            // string.
            immId = String.valueOf(listBean.getId());
            choiceProject.setText(listBean.getName());
        }
    }
    private void saveMassage()
    {
        // The dialog is non-cancelable, and both the success and the failure callbacks dismiss it.
        DlgAndProHelper.showProgressDialog("保存中...", this, false);
        Map<String, String> parms = new ArrayMap<>();
        parms.put("sid", SharedPreferenceHelper.getString(VaccinationsEstimateActivity.this, "sid", ""));
        parms.put("babyid", getIntent().getStringExtra("babyId"));
        parms.put("immid", immId);
        // appointtime sends the displayed text, which setDate fills in yyyy-MM-dd form.
        parms.put("appointtime",choiceTime.getText().toString());
        HttpHelper.sendAsync(HttpHelper.RequestMethod.POST7, HttpHelper.ddbUrl + "imm/appointment.php", parms, new HttpResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                DlgAndProHelper.dismissProgressDialog();
                Toast.makeText(VaccinationsEstimateActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                // Success closes the screen. Failure keeps it open and shows the server's message,
                // so the user can try again.
                finish();
            }

            @Override
            public void onFailure(int statusCode, String strResult) {
                DlgAndProHelper.dismissProgressDialog();
                Toast.makeText(VaccinationsEstimateActivity.this, strResult, Toast.LENGTH_SHORT).show();
            }
        },true);
    }
    private void setDate() {
        // Disabling the field stops a second tap from stacking another dialog. The dismiss
        // listener re-enables it however the dialog closes.
        choiceTime.setEnabled(false);
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View message = View.inflate(this,
                R.layout.select_time_dialog2, null);
        TextView btnSure = (TextView) message.findViewById(R.id.btn_sure);
        TextView btnCancel = (TextView) message.findViewById(R.id.btn_cancel);
        DatePicker datePicker = (DatePicker) message.findViewById(R.id.datepicker);
        setDatePickerDividerColor(datePicker);
        String[] data = new String[3];
        // A previously picked time is split on '-' into year, month and day. Otherwise today's
        // date in GMT+8 is used, with Time's 0-based month shifted to 1-based, so both branches
        // feed the same parsing below. For example, a stored month "03" reaches the picker as 2.
        if (Miscs.isNotNull(time)) {
            data = time.split("-");
        } else {
            Time t = new Time("GMT+8");
            t.setToNow();
            data[0] = t.year + "";
            data[1] = (t.month + 1) + "";
            data[2] = t.monthDay + "";
        }
        datePicker.init(
                Integer.parseInt(data[0]),
                Integer.parseInt(data[1]) - 1,
                Integer.parseInt(data[2]),
                new DatePicker.OnDateChangedListener() {
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                        // This listener fires only when the user moves the picker, so time stays
                        // null if the dialog is confirmed untouched. The month is shifted back to
                        // 1-based and both fields are padded; monthOfYear 2 and dayOfMonth 5 give
                        // "-03-05".
                        time = year + "-" + padTwoDigits(monthOfYear + 1) + "-" + padTwoDigits(dayOfMonth);
                    }

                });
        btnSure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // With no change made, the confirm button falls back to today's date formatted in
                // the device's default zone, not the GMT+8 date the picker was set to.
                if (time == null) {
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String date = sDateFormat.format(new java.util.Date());
                    choiceTime.setText(date);
                } else {
                    choiceTime.setText(time);
                }
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                choiceTime.setEnabled(true);
            }
        });
        dialog.setContentView(message);
        dialog.show();
    }
/**
     * 设置DatePicker中间的分割线颜色
     *
     */
    private void setDatePickerDividerColor(DatePicker datePicker) {
        // The code walks DatePicker's internal views: the first child holds the spinner row, and
        // each child of that row is cast to NumberPicker. This only works when the picker uses
        // that spinner layout.
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        // 获取 mSpinners
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);

            // Reflection finds NumberPicker's private mSelectionDivider drawable and swaps in a
            // grey ColorDrawable. Failures are only logged, which leaves the default divider in
            // place.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(Color.parseColor("#C4C4C4")));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }
    /**
     * Single digits get a leading zero so the date keeps its yyyy-MM-dd shape, e.g. 7 becomes
     * "07".
     */
    private String padTwoDigits(int d) {
        return d < 10 ? "0" + d : d + "";
    }
}
