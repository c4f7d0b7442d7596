/*
 * Passes the given SecondTestingBean straight to the sync's onSuccess, with no dialog and no
 * network call. The context is stored but not read anywhere here.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.restructure.naming.entity.SecondTestingBean;
import com.lorbedex.ddb.restructure.naming.presenter.SecondTestingPresenter;
import com.lorbedex.ddb.restructure.naming.sync.SecondTestingSync;

/**
 * Describe: 第二个
 */
public class SecondTestingPresenterImp implements SecondTestingPresenter {

    private Context context;
    private SecondTestingSync sync;

    public SecondTestingPresenterImp(Context context, SecondTestingSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData(SecondTestingBean bean) {
        sync.onSuccess(bean);
    }
}
