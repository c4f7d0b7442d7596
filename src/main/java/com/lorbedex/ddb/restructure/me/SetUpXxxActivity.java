/*
 * Shows a screen with a back button in the title bar and two image toggles, each of which flips
 * between an on picture and an off picture when tapped. The listeners set in
 * dealLogicAfterInitView use the views that initView finds, so initView must have run first. The
 * toggle states live only in the two int fields and their images. Nothing is saved or sent, so
 * both toggles start off again whenever the screen is created anew.
 */
package com.lorbedex.ddb.restructure.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class SetUpXxxActivity extends BaseActivity {


    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    private ImageView syImg;
    private ImageView zdImg;

    /**
     * 0 means off and shows the xx_gb image; 1 means on and shows xx_dk. Both start at 0 to match
     * the images set in initView.
     */
    private int syType = 0;
    private int zdType = 0;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_set_up_xxx);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout rl_bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, rl_bar);

        syImg = findViewById(R.id.sy_img);
        zdImg = findViewById(R.id.zd_img);
        // Both toggles start with the off picture, so the images agree with the 0 held in syType
        // and zdType.
        syImg.setImageResource(R.mipmap.xx_gb);
        zdImg.setImageResource(R.mipmap.xx_gb);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("新消息提醒");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        syImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the state and its picture together: a tap at 0 sets 1 and the xx_dk image,
                // and a tap at 1 goes back to 0 and xx_gb.
                if (syType == 0){
                    syType = 1;
                    syImg.setImageResource(R.mipmap.xx_dk);
                }else {
                    syType = 0;
                    syImg.setImageResource(R.mipmap.xx_gb);

                }

            }
        });

        zdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as syImg, kept in its own field so the two switches change
                // independently of each other.
                if (zdType == 0){
                    zdType = 1;
                    zdImg.setImageResource(R.mipmap.xx_dk);
                }else {
                    zdType = 0;
                    zdImg.setImageResource(R.mipmap.xx_gb);

                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
