/*
 * Displays the childhood screen: onCreate only calls the base class and inflates
 * activity_childhood, adding no views, data or listeners of its own.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.ui.record.presenter.ChildhoodPresenter;

public class ChildhoodActivity extends MyBaseActivity {

    ChildhoodPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_childhood);
    }
}
