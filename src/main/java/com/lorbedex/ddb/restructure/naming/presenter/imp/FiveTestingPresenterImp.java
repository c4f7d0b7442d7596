/*
 * Passes the given NameRepeatDetailsBean straight to the sync's onSuccess, with no request or
 * dialog, so the callback runs before getData returns.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;
import com.lorbedex.ddb.restructure.naming.presenter.FiveTestingPresenter;
import com.lorbedex.ddb.restructure.naming.sync.FiveTestingSync;

public class FiveTestingPresenterImp implements FiveTestingPresenter {

    private Context context;
    private FiveTestingSync sync;

    public FiveTestingPresenterImp(Context context, FiveTestingSync sync){
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData(NameRepeatDetailsBean newBean) {
        sync.onSuccess(newBean);
    }
}
