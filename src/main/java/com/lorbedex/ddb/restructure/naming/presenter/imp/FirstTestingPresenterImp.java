/*
 * Passes the given FirstTestingBean straight to the sync's onSuccess, with no request or dialog,
 * so the callback runs before getData returns.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.restructure.naming.entity.FirstTestingBean;
import com.lorbedex.ddb.restructure.naming.presenter.FirstTestingPresenter;
import com.lorbedex.ddb.restructure.naming.sync.FirstTestingSync;

public class FirstTestingPresenterImp implements FirstTestingPresenter {

    private Context context;
    private FirstTestingSync sync;

    public FirstTestingPresenterImp(Context context, FirstTestingSync sync){
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData(FirstTestingBean newBean) {
        sync.onSuccess(newBean);
    }
}
