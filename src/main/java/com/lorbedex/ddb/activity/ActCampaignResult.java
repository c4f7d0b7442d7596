/*
 * Shows the outcome of a sign-up: the isRight extra chooses a success or failure image, and the
 * message extra is shown as text.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;

/**
 * 报名结果
 */
public class ActCampaignResult extends BaseActivity {
    private ImageView iv_back;
    private ImageView iv_pic;
    private TextView tv_notice;
    private String notice;
    private Boolean isRight=false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_campaign_result);
    }

    @Override
    public void dealLogicBeforeInitView() {
        isRight=getIntent().getBooleanExtra("isRight",false);
        // An absent or empty message falls back to the generic failure text.
        if(getIntent().getStringExtra("message")!=null&&getIntent().getStringExtra("message").length()>0){
            notice=getIntent().getStringExtra("message");
        }else {
            notice="报名失败，请重新报名";
        }

    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_pic = (ImageView) findViewById(R.id.iv_pic);
        // The image height is 44% of the screen width, truncated, so a 1080-pixel width gives 475.
        iv_pic.getLayoutParams().height=(int)(AndroidHelper.getWidth(this)*0.44);
        tv_notice= (TextView) findViewById(R.id.tv_notice);
        // A missing isRight extra reads as false and shows the failure image.
        if(isRight){
            iv_pic.setBackgroundResource(R.mipmap.camp_right);
        }else {
            iv_pic.setBackgroundResource(R.mipmap.camp_wrong);
        }
        tv_notice.setText(notice);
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
        }
    }
}
