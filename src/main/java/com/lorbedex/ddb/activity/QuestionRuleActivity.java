/*
 * Shows the quiz rules and routes the user into the quiz. Each onResume calls addData, which
 * fetches the rule text, activity code and status with the stored sid and fills the three text
 * views. The start button then opens QuestionMainNewActivity with the code when status is "1", or
 * PersonalInformationActivity otherwise, and finishes this screen either way. The activity also
 * listens for QuestionResultActivity.FINISH_FLAG and finishes when it arrives.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.RuleBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ObServerUtils;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class QuestionRuleActivity extends BaseActivity {
    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    private Button startAnswer;
    private TextView titleText;
    private TextView biaoText;
    private TextView detText;
    /**
     * Activity code passed to the quiz screen; it stays empty until a successful load supplies
     * one.
     */
    private String code ="";
    /**
     * Gate for the start button: only "1" opens the quiz. Because it starts empty, a tap before
     * the load completes goes to PersonalInformationActivity.
     */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        // The observer is registered whenever setContentLayout runs, so a FINISH_FLAG posted from
        // the result screen also closes this activity while it is still alive.
        ObServerUtils.getInstance().addObserver(QuestionResultActivity.FINISH_FLAG, new ObServerUtils.ObserverCallBack<String>() {
            @Override
            public void onCall(String key, String obj) {
                finish();
            }
        });
        setContentView(R.layout.activity_question_rule);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("顶顶棒");
        startAnswer = (Button) findViewById(R.id.start_answer);
        titleText = (TextView) findViewById(R.id.title_text);
        biaoText = (TextView) findViewById(R.id.biao_text);
        detText = (TextView) findViewById(R.id.det_text);

    }

    @Override
    public void dealLogicAfterInitView() {

                startAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
                    public void onClick(View view) {
                        // Only status is checked, not code: status "0" with a valid code still
                        // goes to the personal information screen.
                        if (status.equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(QuestionRuleActivity.this, QuestionMainNewActivity.class);
                            intent.putExtra("code", code);
                            startActivity(intent);
                            // Both branches finish, so returning from the next screen does not
                            // land back on the rules.
                            finish();
                        }else {
                            Intent intent = new Intent();
                            intent.setClass(QuestionRuleActivity.this, PersonalInformationActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
        });

    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Runs on every onResume, so the rule text, code and status are fetched again each time the
     * screen returns to the front.
     */
    private void addData() {
        DlgAndProHelper.showProgressDialog("正在加载...", QuestionRuleActivity.this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "activity/getactivityrule.php?sid=" + SharedPreferenceHelper.getString(QuestionRuleActivity.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                DlgAndProHelper.dismissProgressDialog();
                if (json.toString("code", "").equals("0")) {
                    try {
                        RuleBean rBean = new Gson().fromJson(json.toString("result", ""), new TypeToken<RuleBean>() {
                        }.getType());
                        // Each field is applied only when non-null, so a missing field keeps the
                        // layout's text or the previous value of code and status.
                        if (rBean.getTitel() != null){
                            titleText.setText(rBean.getTitel());
                        }
                        if (rBean.getCon_1() != null){
                            biaoText.setText(rBean.getCon_1());
                        }
                        if (rBean.getCon_2() != null){
                            // Four leading spaces indent the detail paragraph.
                            detText.setText("    "+ rBean.getCon_2());
                        }
                        if (rBean.getCode() != null){
                            code = rBean.getCode();
                        }
                        if (rBean.getStatus() != null){
                            status = rBean.getStatus();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On an error code the dialog can be closed only by its button, which also
                    // closes this screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(QuestionRuleActivity.this);
                    builder.setTitle("提示").setCancelable(false).setMessage(json.toString("message",""))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();

                                }
                            });
                    builder.create().show();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        addData();
    }
}
