/*
 * Shows a selection screen with two rows, where tapping a row marks it with an icon and records 1
 * or 2 in cbType. Confirm refuses to continue until a row is chosen. It then starts AddHzActivity
 * with the choice as the "type_patient" extra and finishes itself, so going back from the form
 * skips this screen.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

public class ChoiceTypeActivity extends BaseActivity {

    private TextView titleCenterTv,titleRightTv;
    private LinearLayout titleLeftBtn,crLl,etLl;
    private ImageView crImg,bbImg;

    /**
     * -1 means nothing chosen; 1 is the cr row and 2 the et row. The values are passed on as
     * AddHzActivity's type_patient, where -1 also means unset.
     */
    private int cbType=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_choice_type);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout=(RelativeLayout)findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=(LinearLayout)findViewById(R.id.title_left_btn);
        titleCenterTv=(TextView)findViewById(R.id.title_center_tv);
        titleRightTv=(TextView)findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,relativeLayout);

        crLl=(LinearLayout)findViewById(R.id.cr_ll);
        etLl=(LinearLayout)findViewById(R.id.et_ll);
        crImg=(ImageView)findViewById(R.id.cr_img);
        bbImg=(ImageView)findViewById(R.id.bb_img);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("选择身份");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightTv.setText("确定");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only proceeds after one of the two rows has been tapped.
                if(cbType==-1){
                    Toast.makeText(ChoiceTypeActivity.this,"请选择身份！",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent=new Intent();
                    intent.putExtra("type_patient",cbType);
                    intent.setClass(ChoiceTypeActivity.this,AddHzActivity.class);
                    startActivity(intent);
                    // Finishing after the start removes this screen from the back stack.
                    finish();
                }
            }
        });

        crLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row gets the yxz_dd icon and the other row gets wxz_dd. Tapping the
                // same row again just repeats the same state.
                crImg.setImageResource(R.mipmap.yxz_dd);
                bbImg.setImageResource(R.mipmap.wxz_dd);
                cbType=1;
            }
        });

        etLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crImg.setImageResource(R.mipmap.wxz_dd);
                bbImg.setImageResource(R.mipmap.yxz_dd);
                cbType=2;
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
