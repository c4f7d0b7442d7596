/*
 * Runs the last birth-card step, where the user makes a choice in a two-button radio group that
 * becomes homeType, "0" for rb_1_yes and "1" otherwise. Submitting sends that choice with the
 * stored sid as a GET to savebirthcardinfo4. On code "0" the screen closes when opened with "from"
 * set to "gride", and otherwise it opens MainNewActivity and closes. getInfo also requests
 * getbirthcardinfo3 when the screen starts.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class ActMessagePlusSubmit extends BaseActivity {
    private Button bt_submit;
    private RadioGroup rg_1_all;
    private RadioButton rb_1_yes;
    private RadioButton rb_1_no;
    private Button bt_back;
    private TextView tv_title;
    private String homeType;

    public void setContentLayout() {
        setContentView(R.layout.activity_message_plus_submit);
    }

    public void initView() {
        this.bt_submit = (Button) findViewById(R.id.bt_submit);
        // The submit and back buttons both use the activity as listener, and onClickEvent tells
        // them apart by view id.
        this.bt_submit.setOnClickListener(this);
        this.rg_1_all = (RadioGroup) findViewById(R.id.rg_1_all);
        this.rb_1_yes = (RadioButton) findViewById(R.id.rb_1_yes);
        this.rb_1_no = (RadioButton) findViewById(R.id.rb_1_no);
        this.tv_title = (TextView) findViewById(R.id.title_center_tv);
        tv_title.setText("宝宝信息");
        this.bt_back = (Button) findViewById(R.id.title_left_btn);
        bt_back.setOnClickListener(this);
    }

    public void dealLogicAfterInitView() {
        // Sets an initial homeType from the layout's checked state. With nothing checked, the id
        // is -1, so homeType becomes "1".
        if (rg_1_all.getCheckedRadioButtonId() == R.id.rb_1_yes) {
            homeType = "0";
        } else {
            homeType = "1";
        }
        getInfo();
    }

    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.bt_submit:
                //提交
                if (rg_1_all.getCheckedRadioButtonId() == -1) {
                    Toast.makeText(this, "请选择随父还是随母", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Recomputed at submit time because the user may have changed the choice since
                // dealLogicAfterInitView ran.
                if (rg_1_all.getCheckedRadioButtonId() == R.id.rb_1_yes) {
                    homeType = "0";
                } else {
                    homeType = "1";
                }
                doSubmit();
                break;
        }
    }

    private void doSubmit() {
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        // The sid and homeType go into the query string as they are, and no body is sent.
        String url = HttpHelper.ddbUrl + "birthcardinfo/savebirthcardinfo4.php?sid=" + sid + "&hometype=" + homeType;
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                try {
                    // Only code "0" leads anywhere. Any other code, or a reply that throws while
                    // being read, leaves the screen open with no message.
                    if (result.toString("code", "").equals("0")) {
                        if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals("gride")) {
                            Toast.makeText(ActMessagePlusSubmit.this, "保存成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Intent intent = new Intent(ActMessagePlusSubmit.this, MainNewActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取公用的东西
    private void getInfo() {
        String sid = SharedPreferenceHelper.getString(this, "sid", "");
        // Sends the stored sid to getbirthcardinfo3 once the view is set up. The reply is only
        // checked for code "0".
        String url = HttpHelper.ddbUrl + "birthcardinfo/getbirthcardinfo3.php?sid=" + sid;
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                try {
                    if (result.toString("code", "").equals("0")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {
    }
}
