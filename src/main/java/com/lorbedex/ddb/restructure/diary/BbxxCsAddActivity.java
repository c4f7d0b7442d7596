/*
 * Collects a born baby's name and birth date, the first of two steps. The partly filled
 * BabyDiaryInfoBean arrives in the "bean" extra. When both fields are filled, the name and date
 * are written into the bean and it is passed on to YbbgxAddActivity. The date is chosen in a
 * DatePickerDialog and shown as text; that text is turned into a dashed date only on submit.
 */
package com.lorbedex.ddb.restructure.diary;

import android.content.Intent;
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
 * 类描述:宝宝出生建档
 */
public class BbxxCsAddActivity extends BaseActivity {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private EditText name;
    private LinearLayout csrqLl;
    private TextView csrqTv;
    private BabyDiaryInfoBean bean;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_bbxx_cs_add);
    }

    @Override
    public void dealLogicBeforeInitView() {
    // This bean is reused rather than created, so values set by earlier screens travel on with it.
    bean = (BabyDiaryInfoBean)getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);

        ScyUtil.transportStatusAn(BbxxCsAddActivity.this, relativeLayout_Bar);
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
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BbxxCsAddActivity.this, YbbgxAddActivity.class);
                startActivity(intent);
            }
        });
        // Registered after the listener above, so this validating handler is the one the button
        // runs. The empty name is checked first, so a form missing both fields asks only for the
        // name.
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name.getText().toString().equals("")){
                    Toast.makeText(BbxxCsAddActivity.this,"请输入宝宝姓名",Toast.LENGTH_SHORT).show();
                }else if (csrqTv.getText().toString().equals("")){
                    Toast.makeText(BbxxCsAddActivity.this,"请选择出生日期",Toast.LENGTH_SHORT).show();
                }else {
                    bean.setName(name.getText().toString().trim());
                    // Turns the displayed text into a dashed date; for example "2023年07月09日"
                    // becomes "2023-07-09".
                    bean.setBirthday(csrqTv.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", ""));
                    Intent intent = new Intent();
                    intent.setClass(BbxxCsAddActivity.this, YbbgxAddActivity.class);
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
     * Writes the chosen date into tv only on done; cancel leaves the previous text as it is. The
     * dialog is shown with the framework fragment manager under the tag "view".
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
     * Calendar.MONTH counts from 0, so 1 is added; day and month are padded to two digits. For
     * example, year 2023, MONTH 6 and day 9 give "2023年07月09日".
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
