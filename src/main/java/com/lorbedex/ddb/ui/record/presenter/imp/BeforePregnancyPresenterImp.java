/*
 * Implements an interface that has no methods, and keeps only an Activity and a
 * BeforePregnancySync field as its state.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.app.Activity;

import com.lorbedex.ddb.ui.record.presenter.BeforePregnancyPresenter;
import com.lorbedex.ddb.ui.record.sync.BeforePregnancySync;

public class BeforePregnancyPresenterImp implements BeforePregnancyPresenter {

    private Activity activity;

    private BeforePregnancySync sync;
}
