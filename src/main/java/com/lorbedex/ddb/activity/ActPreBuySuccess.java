/*
 * Shown after a successful course payment. It keeps the "course_id" extra it was started with and
 * hands it on to ActOnLined when the button is pressed.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorbedex.ddb.R;

public class ActPreBuySuccess extends BaseActivity {
    private Button btnSeeClass;
    private String course_id;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.pre_buy_success);
    }

    @Override
    public void dealLogicBeforeInitView() {
        course_id = getIntent().getStringExtra("course_id");
    }

    @Override
    public void initView() {
        btnSeeClass = (Button) findViewById(R.id.btnSeeClass);
    }

    @Override
    public void dealLogicAfterInitView() {
        btnSeeClass.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.btnSeeClass) {
            // The course id is passed on unchanged, and finish removes this screen so Back does
            // not return to it.
            Intent intent = new Intent(this, ActOnLined.class);
            intent.putExtra("course_id", course_id);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
