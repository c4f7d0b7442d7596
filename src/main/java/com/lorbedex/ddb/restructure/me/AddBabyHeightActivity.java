/*
 * Implements a form screen that collects a height. The back button finishes without setting a
 * result, so the caller receives RESULT_CANCELED and no data. Save validates the text, converts
 * it, and returns it to the caller as the "name" extra with RESULT_OK.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;

public class AddBabyHeightActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    /**
     * The editable input field that Save reads.
     */
    private EditText heightTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_baby_height);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,relativeLayout);
        heightTv = findViewById(R.id.height_tv);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("宝宝身长");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult call is made here, so the caller sees a cancelled result.
                finish();
            }
        });
        titleRightTv.setText("保存");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and input that does not parse as a double are rejected. Anything
                // else is parsed as a double and passed through ScyUtil.zs.
                if (heightTv.getText().toString().equals("")){
                    ScyToast.showTextToas(AddBabyHeightActivity.this,"请输入身长！");
                }else {
                        double height;
                        try {
                            height = Double.parseDouble(heightTv.getText().toString());
                        } catch (NumberFormatException e) {
                            ScyToast.showTextToas(AddBabyHeightActivity.this,"请输入身长！");
                            return;
                        }
                        // Reuses the launching intent as the result data, so any extras the caller
                        // sent come back together with "name".
                        Intent intent = getIntent();
                        // The converted value is turned into a String through concatenation; for
                        // input "75" the value passed to ScyUtil.zs is 75.0.
                        intent.putExtra("name", "" + ScyUtil.zs(height));
                        setResult(RESULT_OK, intent);
                        finish();
                }
            }
        });
    }


    @Override
    public void onClickEvent(View v) {

    }
}
