/*
 * Implements a form screen that collects a weight. Save rejects empty or non-numeric text,
 * converts the number with ScyUtil.m2, and returns it to the caller as the "name" extra with
 * RESULT_OK. The back button finishes with no result, so the caller sees RESULT_CANCELED.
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

public class AddBabyWeightActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    /**
     * The field whose text Save parses.
     */
    private EditText weightEt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_baby_weight);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,relativeLayout);
        weightEt = findViewById(R.id.weight_et);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("宝宝体重");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without setResult, so no weight is returned.
                finish();
            }
        });
        titleRightTv.setText("保存");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or non-numeric input is rejected. Anything else is parsed as a double and passed
                // through ScyUtil.m2.
                if (weightEt.getText().toString().equals("")){
                    ScyToast.showTextToas(AddBabyWeightActivity.this,"请输入体重！");
                }else {
                    double weight;
                    try {
                        // Double.parseDouble accepts forms such as "3.5", " 3.5 " or "1e1" (which
                        // gives 10.0), and throws NumberFormatException on anything else.
                        weight = Double.parseDouble(weightEt.getText().toString());
                    } catch (NumberFormatException e) {
                        ScyToast.showTextToas(AddBabyWeightActivity.this,"请输入体重！");
                        return;
                    }
                    // The launching intent is reused as the result, so extras sent by the caller
                    // are returned next to "name".
                    Intent intent = getIntent();
                    intent.putExtra("name", "" + ScyUtil.m2(weight));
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
