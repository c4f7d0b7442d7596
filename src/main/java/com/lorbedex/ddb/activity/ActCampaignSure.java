/*
 * Collects a sign-up for the campaign named by the tid extra: a contact name, a mobile number and
 * a party size. initView sizes the three fields to half the screen width and, after the first
 * layout pass, moves the form down by a fifth of the container height. Submitting checks the
 * fields in order and sends them with the stored sid. A response that DefaultRestHandler lets
 * through opens ActCampaignResult with the outcome and closes this screen.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.net.URLEncoder;

import okhttp3.Request;

/**
 * 填写报名信息
 */
public class ActCampaignSure extends BaseActivity {
    private ImageView iv_back;
    private EditText et_number, et_name, et_phone;
    private Button bt_submit;
    private RelativeLayout re_whole;
    private RelativeLayout re_text;
    private String url = "activity/enroll.php?sid=";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_campaign_sure);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        re_whole = (RelativeLayout) findViewById(R.id.re_whole);
        re_text = (RelativeLayout) findViewById(R.id.re_text);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        bt_submit = (Button) findViewById(R.id.bt_submit);
        et_number = (EditText) findViewById(R.id.et_number);
        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        re_text = (RelativeLayout) findViewById(R.id.re_text);
        // Each field gets half the screen width, so a 1080-pixel width gives 540.
        int widthhalf = AndroidHelper.getWidth(this) / 2;
        et_name.getLayoutParams().width = widthhalf;
        et_number.getLayoutParams().width = widthhalf;
        et_phone.getLayoutParams().width = widthhalf;
        bt_submit.setOnClickListener(this);
        // A one-element array lets the anonymous listener store a value in a local the compiler
        // requires to be final.
        final int[] height={0};
        re_whole.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the margin is applied once, after re_whole
                // has a measured height.
                re_whole.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // A fifth of the container height, truncated, so a 1600-pixel re_whole gives
                // re_text a 320-pixel top margin.
                height[0] = re_whole.getHeight() / 5;
                // The new params replace whatever rules re_text had from the layout file, leaving
                // only this top margin.
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                params.setMargins(0,height[0],0,0);
                re_text.setLayoutParams(params);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_submit:
                // Checks run in the order name, phone, count. The first failure shows a dialog and
                // returns before any request is made.
                if (et_name.getText().length() == 0) {
                    DlgAndProHelper.MessageBox("您好！", "请输入申请人姓名！", 1, new DlgAndProHelper.OnDialogClick() {
                        @Override
                        public void onClick(int which, Object modifyItem) {

                        }
                    }, null);
                    return;
                }
                // The phone must pass Miscs.isMobileNO. The count only has to be non-empty; it is
                // not checked to be numeric.
                if (!Miscs.isMobileNO(et_phone.getText().toString())) {
                    DlgAndProHelper.MessageBox("您好！", "请输入申请人联系电话！", 1, new DlgAndProHelper.OnDialogClick() {
                        @Override
                        public void onClick(int which, Object modifyItem) {

                        }
                    }, null);
                    return;
                }
                if (et_number.getText().length() == 0) {
                    DlgAndProHelper.MessageBox("您好！", "请输入您此次报名的人数！", 1, new DlgAndProHelper.OnDialogClick() {
                        @Override
                        public void onClick(int which, Object modifyItem) {

                        }
                    }, null);
                    return;
                }
                // URLEncoder.encode with a named charset throws a checked exception, so building
                // the whole request sits inside this try.
                try {
                    String tid=getIntent().getStringExtra("tid");
                    // Each field is URL-encoded as UTF-8 so that spaces, & and non-ASCII
                    // characters cannot break the query string.
                    HttpHelper.Get(url + SharedPreferenceHelper.getString(this, "sid", "") + "&tid=" + tid
                            + "&linker=" + URLEncoder.encode(et_name.getText().toString(), "UTF-8")
                            + "&phone=" + URLEncoder.encode(et_phone.getText().toString(), "UTF-8")
                            + "&person=" + URLEncoder.encode(et_number.getText().toString(), "UTF-8"), new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode result) {
                            if (!HttpHelper.DefaultRestHandler(result)) {
                                Boolean isRight=false;
                                // isRight is true only when result/isRight parses to 1. An absent
                                // field defaults to "2" and counts as a failure.
                                if((Integer.parseInt(result.toString("result/isRight","2"))==1)){
                                    isRight=true;

                                }
                                Intent intent=new Intent(ActCampaignSure.this,ActCampaignResult.class);
                                intent.putExtra("isRight",isRight);
                                // The remark goes to the result screen; when it is absent, the
                                // same failure text the result screen uses is sent instead.
                                intent.putExtra("message",result.toString("result/remark","报名失败，请重新报名"));
                                startActivity(intent);
                                // This screen finishes, so going back from the result does not
                                // return to the filled form.
                                ActCampaignSure.this.finish();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
