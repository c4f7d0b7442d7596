/*
 * Shows an appointment failure screen whose icon and message come from the launching Intent. The
 * int "rescode" picks the icon and the "resmsg" string fills the text. Both the title back button
 * and the ok button close the screen. Views are found in initView and filled in
 * dealLogicAfterInitView, which relies on that lookup having run first.
 */
package com.lorbedex.ddb.restructure.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class ResultFailActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    private ImageView img;
    private TextView content;
    private TextView ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_result_fail);
    }

    @Override
    public void initView() {
        RelativeLayout titleBgRel = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBgRel);

        img = findViewById(R.id.img);
        content = findViewById(R.id.content);
        ok = findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("预约结果");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Defaults to -1 when the extra is absent. For example, 5001 gives yysb_icon_gth and 5002
        // gives yysb_icon. -1 and any other code match no case, so the image keeps whatever the
        // layout sets.
        int rescode = getIntent().getIntExtra("rescode", -1);
        switch (rescode){
            case 5001:
                img.setImageResource(R.mipmap.yysb_icon_gth);
                break;
            case 5002:
                img.setImageResource(R.mipmap.yysb_icon);
                break;
        }

        content.setText(getIntent().getStringExtra("resmsg"));

        // Closes the screen in the same way as the title back button.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
