/*
 * Passes the given ThirdTestingBean straight to the sync's onSuccess, with no dialog and no
 * network call. The context is stored but not read anywhere here.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.restructure.naming.entity.ThirdTestingBean;
import com.lorbedex.ddb.restructure.naming.presenter.ThirdTestingPresenter;
import com.lorbedex.ddb.restructure.naming.sync.ThirdTestingSync;

/**
 * Describe: 第三个
 */
public class ThirdTestingPresenterImp implements ThirdTestingPresenter {

    private Context context;
    private ThirdTestingSync sync;

    public ThirdTestingPresenterImp(Context context, ThirdTestingSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData(ThirdTestingBean bean) {
        sync.onSuccess(bean);
    }
}
