/*
 * Collects a wish, both parents' birthdays and both parents' occupations, and hands them back to
 * the calling activity as intent extras with RESULT_OK. The two birthday fields are TextViews
 * filled by a year-month-day picker dialog instead of typing. dealLogicAfterInitView registers
 * listeners on the views that initView looks up, so initView must run first or those fields are
 * still null. Tapping the confirm button checks the fields in form order before building the
 * result.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.Miscs;

import java.util.Calendar;

public class AccurateNameActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private EditText accurateDesire;
    /**
     * Plain TextViews rather than EditTexts because their text is written only by the date picker,
     * as year-month-day joined with dashes.
     */
    private TextView accurateFuBirth;
    private TextView accurateMuBirth;
    private EditText accurateFuOccupation;
    private EditText accurateMuOccupation;
    private TextView okAcurate;

    @Override
    public void onClickEvent(View v) {
        // Only the confirm button's id is handled; the checks run in form order and the first
        // empty field shows its own prompt and returns, so a tap with several blanks reports just
        // the first.
        if(v.getId()==R.id.ok_acurate){
            if(Miscs.isNullOrEmpty(accurateDesire.getText().toString())){
                Toast.makeText(this, "请输入您的愿望！", Toast.LENGTH_SHORT).show();
                return;
            }
            if(Miscs.isNullOrEmpty(accurateFuBirth.getText().toString())){
                Toast.makeText(this, "请输入父亲的生日！", Toast.LENGTH_SHORT).show();
                return;
            }
            if(Miscs.isNullOrEmpty(accurateMuBirth.getText().toString())){
                Toast.makeText(this, "请输入母亲的生日！", Toast.LENGTH_SHORT).show();
                return;
            }
            if(Miscs.isNullOrEmpty(accurateFuOccupation.getText().toString())){
                Toast.makeText(this, "请输入父亲的职业！", Toast.LENGTH_SHORT).show();
                return;
            }
            if(Miscs.isNullOrEmpty(accurateMuOccupation.getText().toString())){
                Toast.makeText(this, "请输入母亲的职业！", Toast.LENGTH_SHORT).show();
                return;
            }
            // Every space is removed from each value before it is stored, so "be a doctor" arrives
            // as "beadoctor"; the caller reads the values back by these extra keys.
            Intent intent=new Intent();
            intent.putExtra("accurateDesire",accurateDesire.getText().toString().replaceAll(" ",""));
            intent.putExtra("accurateFuBirth",accurateFuBirth.getText().toString().replaceAll(" ",""));
            intent.putExtra("accurateMuBirth",accurateMuBirth.getText().toString().replaceAll(" ",""));
            intent.putExtra("accurateFuOccupation",accurateFuOccupation.getText().toString().replaceAll(" ",""));
            intent.putExtra("accurateMuOccupation",accurateMuOccupation.getText().toString().replaceAll(" ",""));
            // The result is set before finish() so it reaches the caller; the title back button
            // finishes without setting one.
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_accurate_name);
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("大师起名");
        accurateDesire= (EditText) findViewById(R.id.accurate_desire);
        accurateFuBirth= (TextView) findViewById(R.id.accurate_fu_birth);
        accurateMuBirth= (TextView) findViewById(R.id.accurate_mu_birth);
        accurateFuOccupation= (EditText) findViewById(R.id.accurate_fu_occupation);
        accurateMuOccupation= (EditText) findViewById(R.id.accurate_mu_occupation);
        okAcurate= (TextView) findViewById(R.id.ok_acurate);
    }

    @Override
    public void dealLogicAfterInitView() {
        okAcurate.setOnClickListener(this);
        accurateFuBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty date string makes the picker open on today's date instead of parsing a
                // previous value.
                onYearMonthDayPicker(accurateFuBirth,"");
            }
        });
        accurateMuBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(accurateMuBirth,"");
            }
        });

    }
    /**
     * 年月日选择
     */
    private void onYearMonthDayPicker(final TextView  et,String date) {
        // Today is the fallback selection; Calendar.MONTH counts from zero, so January reads 0 and
        // becomes 1 here.
        Calendar cal = Calendar.getInstance();
        int firstYear = cal.get(Calendar.YEAR);
        int firstMonth = cal.get(Calendar.MONTH) + 1;
        int firstDay = cal.get(Calendar.DAY_OF_MONTH);

        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        //自定义页脚
        View footview= View.inflate(this, R.layout.name_fr_picker,null);
        // The footer's own submit text takes over from the picker's built-in buttons, which are
        // hidden once the dialog is shown.
        TextView submitText = (TextView)footview.findViewById(R.id.tvSubmit);
        picker.setFooterView(footview);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Selectable dates run from 1949-01-01 through 2049-12-31.
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 1, 1);
        // A non-empty date must look like "1980-5-7": the year is the text before the first dash,
        // the month sits between the first and last dash, and the day follows the last; a
        // non-numeric part makes Integer.valueOf throw NumberFormatException.
        if (!Miscs.isNullOrEmpty(date)) {
            String year = date.substring(0, date.indexOf("-"));
            String month = date.substring(date.indexOf("-") + 1, date.lastIndexOf("-"));
            String day = date.substring(date.lastIndexOf("-") + 1, date.length());
            picker.setSelectedItem(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day));
        } else {
            picker.setSelectedItem(firstYear, firstMonth, firstDay);
        }
        picker.setTopLineColor(Color.TRANSPARENT);
        picker.setTextColor(Color.BLACK);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(ConvertUtils.toPx(this, 15));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Writes the same dash-joined shape that the date argument is parsed from.
                et.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
            }

            @Override
            public void onMonthWheeled(int index, String month) {
            }

            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the wheels' current values directly, so the field updates from the footer
                // tap alone, and then closes the dialog.
                et.setText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                picker.dismiss();
            }
        });
        picker.show();
        // Once the dialog is shown, the built-in cancel and submit buttons are hidden, so it
        // closes through the footer submit or a tap outside.
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }

}
