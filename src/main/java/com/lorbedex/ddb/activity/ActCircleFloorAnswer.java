/*
 * Shows the floor-reply screen: it sets its layout and stores the title buttons, the text input
 * and the count label in fields, while the other lifecycle hooks and the click handler do nothing.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class ActCircleFloorAnswer extends BaseActivity {

    private Button bt_back;
    private Button bt_right;
    private EditText et_input;
    private TextView tv_count;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_circle_floor_answer);
    }

    @Override
    public void initView() {
        bt_back = (Button) findViewById(R.id.title_left_btn);
        bt_right = (Button) findViewById(R.id.title_right_btn);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_count = (TextView) findViewById(R.id.tv_count);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
