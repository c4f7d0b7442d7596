/*
 * Collects a pregnancy-stage baby's nickname and due date for the BabyDiaryInfoBean taken from the
 * "bean" extra. After both fields pass their empty checks, the values are written into that bean,
 * and the bean is forwarded to YbbgxAddActivity. The due date is picked in a DatePickerDialog and
 * shown as text, then stored in dashed form.
 */
package com.lorbedex.ddb.restructure.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryInfoBean;
import com.lorbedex.ddb.restructure.pickerview.ActionListener;
import com.lorbedex.ddb.restructure.pickerview.BaseDialogFragment;
import com.lorbedex.ddb.restructure.pickerview.DatePickerDialog;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * 类描述:宝宝（孕期）信息录入
 */
public class BbxxYqAddActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private EditText name;
    private LinearLayout csrqLl;
    private TextView csrqTv;
    private BabyDiaryInfoBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_bbxx_yq_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The bean comes from the previous screen and is filled further here, not rebuilt.
        bean = (BabyDiaryInfoBean)getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);

        ScyUtil.transportStatusAn(BbxxYqAddActivity.this, relativeLayout_Bar);
        name = findViewById(R.id.name);
        csrqLl = findViewById(R.id.csrq_ll);
        csrqTv = findViewById(R.id.csrq_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("宝宝信息");
        titleRightTv.setText("下一步");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The nickname is checked before the due date, so only the first missing field is
        // reported. This screen stays open after starting the next one.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name.getText().toString().equals("")){
                    Toast.makeText(BbxxYqAddActivity.this,"请输入宝宝小名",Toast.LENGTH_SHORT).show();
                }else if (csrqTv.getText().toString().equals("")){
                    Toast.makeText(BbxxYqAddActivity.this,"请选择预产期",Toast.LENGTH_SHORT).show();
                }else {
                    // These fill alias_name and pre_birthday rather than the name and birthday
                    // fields.
                    bean.setAlias_name(name.getText().toString().trim());
                    // Example: "2024年01月15日" becomes "2024-01-15", since the year and month
                    // markers turn into dashes and the day marker is dropped.
                    bean.setPre_birthday(csrqTv.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", ""));
                    Intent intent = new Intent();
                    intent.setClass(BbxxYqAddActivity.this, YbbgxAddActivity.class);
                    intent.putExtra("bean",bean);
                    startActivity(intent);
                }

            }
        });

        csrqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDate(csrqTv);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
    /**
     * On done, tv receives the formatted date; cancel keeps tv unchanged. The dialog uses the
     * framework fragment manager with the tag "view".
     */
    public void showDate(final TextView tv) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(0, new ActionListener() {
            @Override
            public void onDoneClick(BaseDialogFragment dialog) {
                tv.setText(getDateString(((DatePickerDialog) dialog).getSelectedDate()));
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {

            }
        }, "1970-01-01", "2200-01-01");
        datePickerDialog.show(getFragmentManager(), "view");
    }

    /**
     * Only year, month and day reach the output. The zero-based month gets 1 added, and both month
     * and day are padded to two digits. For example, MONTH 0, day 5 and year 2024 give
     * "2024年01月05日".
     */
    private String getDateString(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return String.format(Locale.getDefault(), "%d年%02d月%02d日", year, month + 1, day);
    }
}
