/*
 * Passes an already-built FourthTestingBean straight to the FourthTestingSync callback, with no
 * network request and no dialog.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.restructure.naming.entity.FourthTestingBean;
import com.lorbedex.ddb.restructure.naming.presenter.FourthTestingPresenter;
import com.lorbedex.ddb.restructure.naming.sync.FourthTestingSync;

public class FourthTestingPresenterImp implements FourthTestingPresenter {

    private Context context;
    private FourthTestingSync sync;

    public FourthTestingPresenterImp(Context context, FourthTestingSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData(FourthTestingBean fourthTestingBean) {
        // Calls onSuccess synchronously on the caller's thread, so the sync receives the very bean
        // object the caller passed in.
        sync.onSuccess(fourthTestingBean);
    }
}
