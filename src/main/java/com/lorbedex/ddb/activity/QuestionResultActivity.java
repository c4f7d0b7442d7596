/*
 * Shows the score returned by the quiz save. Tapping the claim text hands the phone extra to
 * Miscs.CopyToClipboard and shows a non-cancelable confirmation. Confirming posts FINISH_FLAG
 * through ObServerUtils so that observers such as QuestionRuleActivity close, then finishes this
 * screen.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ObServerUtils;

public class QuestionResultActivity extends BaseActivity {

    private TextView titleCenterTv;
    private ImageView titleLeftBtn;
    private TextView hongBao;
    private TextView lingQu;
    private String price;
    private String phone;
    /**
     * Notification key shared with QuestionRuleActivity, which finishes itself when this key is
     * posted.
     */
    public final static String FINISH_FLAG = "QUESTIONMAINNEWACTIVITY_FINISH_FLAG";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_question_result);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Both extras are put by QuestionMainNewActivity on a successful save; if either is absent
        // it is null, and the score then reads null followed by the unit.
        price = getIntent().getStringExtra("price");
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        // No title back button is shown; leaving through the dialog's confirm button also notifies
        // observers.
        titleLeftBtn.setVisibility(View.GONE);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("顶顶棒");
        hongBao = (TextView) findViewById(R.id.hong_bao);
        lingQu = (TextView) findViewById(R.id.ling_qu);
        lingQu.setText("加客服微信，领红包");

    }

    @Override
    public void dealLogicAfterInitView() {
        hongBao.setText(price+"分");
        lingQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Miscs.CopyToClipboard(phone);
                AlertDialog.Builder builder = new AlertDialog.Builder(QuestionResultActivity.this);
                builder.setTitle("提示").setCancelable(false).setMessage("客服微信号已经复制成功，请添加微信客服领取红包。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ObServerUtils.getInstance().postNotification(FINISH_FLAG);
                                finish();

                            }
                        });
                builder.create().show();

                }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
