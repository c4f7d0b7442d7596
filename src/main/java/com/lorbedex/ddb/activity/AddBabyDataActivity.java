/*
 * Form for entering a baby's height, weight and head size, shown under today's date. saveData
 * checks that all three fields are filled, then sends a GET with the stored "sid", the "babyId"
 * from the launching intent and the three values. A "code" of "0" in the reply shows success and
 * closes the screen; any other reply shows a failure message and keeps the form open.
 */
package com.lorbedex.ddb.activity;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.Calendar;

import okhttp3.Request;

/**
 * 添加宝宝数据
 */
public class AddBabyDataActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView time;
    private EditText height;
    private EditText weight;
    private EditText head;
    private Button save;
    private TextView no;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_baby_data);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        no = (TextView) findViewById(R.id.no);
        // setFlags replaces all of the paint's flags with just the underline flag, which also
        // clears anti-aliasing; the next line turns that back on.
        no.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        no.getPaint().setAntiAlias(true);

        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("修改数据");

        time = (TextView) findViewById(R.id.time);
        height = (EditText) findViewById(R.id.height);
        weight = (EditText) findViewById(R.id.weight);
        head = (EditText) findViewById(R.id.head);

        save = (Button) findViewById(R.id.save);
    }

    @Override
    public void dealLogicAfterInitView() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);//获取年
        // Calendar.MONTH counts from 0, and no part is zero-padded, so month index 2 on day 5
        // prints as "3-5" after the year.
        int month = cal.get(Calendar.MONTH) + 1;//获取月，月份从0开始，所以需要加1
        int day = cal.get(Calendar.DAY_OF_MONTH);//获取日

        // The date is only displayed; the save request doesn't send it.
        time.setText(year + "-" + month + "-" + day);

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Checks the fields in order (height, weight, head) and stops at the first empty one with its
     * own toast, so at most one message shows per tap.
     */
    private void saveData() {
        if (TextUtils.isEmpty(height.getText())) {
            Toast.makeText(this, "请填写身高信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(weight.getText())) {
            Toast.makeText(this, "请填写体重信息", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(head.getText())) {
            Toast.makeText(this, "请填写头围信息", Toast.LENGTH_SHORT).show();
            return;
        }
        DlgAndProHelper.showProgressDialog("正在保存...", this, false);
        // The values go into the query string just as typed; if the launching intent has no
        // "babyId" extra, the text "null" is sent as the id.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/addgrowinfo.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                        "&babyid=" + getIntent().getStringExtra("babyId") + "&height=" + height.getText().toString() + "&weight=" + weight.getText().toString() +
                        "&head=" + head.getText().toString(),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode resultNode) {
                        // Dismissed before the code is checked, so the dialog closes on both the
                        // success and the failure path.
                        DlgAndProHelper.dismissProgressDialog();
                        // A reply without "code" gives the default "", which takes the failure
                        // branch.
                        String code = resultNode.toString("code", "");
                        if (code.equals("0")) {
                            Toast.makeText(AddBabyDataActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(AddBabyDataActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
