/*
 * Screen that only sets the activity_other_jurisdiction layout. Every other lifecycle hook and the
 * click handler are empty, so nothing beyond that layout is set up here.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;

import com.lorbedex.ddb.R;

public class OtherJurisdictionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_other_jurisdiction);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onClickEvent(View view) {
    }
}
