/*
 * The list of Manual items is fetched with a single xUtils POST to GET_USER_BOOK, and the decoded
 * list is handed to ManualListSync. Unlike the BaseImp-based presenters in this package, the class
 * builds and sends its own request and keeps nothing but the sync reference.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.Manual;
import com.lorbedex.ddb.ui.record.presenter.ManualListPresenter;
import com.lorbedex.ddb.ui.record.sync.ManualListSync;
import com.lorbedex.ddb.util.MyParams;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class ManualListPresenterImp implements ManualListPresenter {

    private ManualListSync sync;

    public ManualListPresenterImp(ManualListSync sync) {
        this.sync = sync;
    }

    //获取手册列表
    @Override
    public void getList() {

        MyParams params = new MyParams(API.GET_USER_BOOK);
        // This runs before x.http().post, which sends params exactly as they are at that moment.
        params.builUserId();
        x.http().post(params, new Callback.CommonCallback<Result<List<Manual>>>() {
            @Override
            public void onSuccess(Result<List<Manual>> result) {
                // Only code 200 reaches the sync. Any other code, such as 500, ends here with no
                // call to the sync at all.
                if (result.getCode() == 200) {
                    sync.onGetSuccess(result.getResult());
                }
            }

            // Error, cancellation and finish are all left empty, so a failed request produces no
            // call on ManualListSync.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
