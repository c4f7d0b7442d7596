/*
 * Shows the completion screen after the questionnaire. Its button reopens EvaluationActivity with
 * a marker extra, which makes that screen show the answered questions read-only instead of
 * redirecting straight back here. Both screens call finish() when they switch, so they never pile
 * up on the back stack.
 */
package com.lorbedex.ddb.restructure.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class EvaluationOkActivity extends BaseActivity {

    private TextView next;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_evaluation_ok);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatus(this, relativeLayout);
        next=findViewById(R.id.next);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The title-bar back button simply closes this screen.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(EvaluationOkActivity.this,EvaluationActivity.class);
                // The key and value must match what EvaluationActivity compares against. Otherwise
                // a finished questionnaire sends the user straight back here.
                intent.putExtra("dddddd","dddddd");
                startActivity(intent);
                finish();
            }
        });
    }
}
