/*
 * Shows the pre-pregnancy cycle and temperature layout under a title bar with a right-hand text
 * button; back closes the screen.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;

public class RecordBodyTemperatureActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_body_temprature,this,"备孕期月经周期与体温自测","保存");
    }

    @Override
    public void back() {
        finish();
    }

    @Override
    public void rightClick() {
        // The right-hand button only shows a toast with the button label; nothing is read from the
        // layout.
        showToast("保存");
    }
}
