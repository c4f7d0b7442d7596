/*
 * Shows the vaccination status screen; onCreate only runs the base onCreate and sets the layout,
 * with no view binding or listeners.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.ui.record.presenter.VaccinePeriodPresenter;

/**
 * 疫苗接种情况
 */
public class VaccinePeriodActivity extends MyBaseActivity {
    VaccinePeriodPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vaccine_period);
    }
}
