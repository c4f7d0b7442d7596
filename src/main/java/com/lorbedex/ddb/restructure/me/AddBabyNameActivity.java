/*
 * Implements a form screen that collects a single line of text, by default a name. A caller can
 * replace the title through the "title" extra. Save returns the non-empty text as the "name" extra
 * with RESULT_OK. The title-bar back button finishes without a result, and the close icon clears
 * the field.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;

public class AddBabyNameActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private EditText nameEt;
    private ImageView close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_baby_name);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this,relativeLayout);
        nameEt = findViewById(R.id.name_et);
        close = findViewById(R.id.close);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("宝宝姓名");
        // Without a "title" extra the default title set just above stays in place.
        if (getIntent().getStringExtra("title")!=null){
            titleCenterTv.setText(getIntent().getStringExtra("title"));
        }
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setText("保存");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; text made only of spaces passes
                // unchanged, because nothing trims it.
                if (nameEt.getText().toString().equals("")){
                    ScyToast.showTextToas(AddBabyNameActivity.this,"请输入姓名！");
                }else {
                    // The launching intent is returned as the result, so the caller's original
                    // extras travel back with "name".
                    Intent intent = getIntent();
                    intent.putExtra("name", "" + nameEt.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the field; the screen stays open and no result is set.
                nameEt.setText("");
            }
        });
    }


    @Override
    public void onClickEvent(View v) {

    }
}
