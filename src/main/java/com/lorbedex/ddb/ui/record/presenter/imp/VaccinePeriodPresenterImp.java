/*
 * Implements an interface with no methods, and keeps only an Activity and a VaccinePeriodSync
 * reference as its state.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.app.Activity;

import com.lorbedex.ddb.ui.record.presenter.VaccinePeriodPresenter;
import com.lorbedex.ddb.ui.record.sync.VaccinePeriodSync;

public class VaccinePeriodPresenterImp implements VaccinePeriodPresenter {

    private Activity activity;

    private VaccinePeriodSync sync;
}
