/*
 * Screen that only sets its content layout; every other BaseActivity hook is left empty, so it has
 * no logic or handlers of its own.
 */
package com.lorbedex.ddb.activity;

import android.view.View;

import com.lorbedex.ddb.R;

public class AddBabyNumActivity extends BaseActivity {
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_baby_num);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }
}
