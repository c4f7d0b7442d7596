/*
 * Implements a method-less interface and holds nothing but an Activity and a ChildhoodSync field.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.app.Activity;

import com.lorbedex.ddb.ui.record.presenter.ChildhoodPresenter;
import com.lorbedex.ddb.ui.record.sync.ChildhoodSync;

public class ChildhoodPresenterImp implements ChildhoodPresenter {

    private Activity activity;

    private ChildhoodSync sync;
}
