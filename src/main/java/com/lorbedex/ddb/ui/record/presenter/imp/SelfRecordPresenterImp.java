/*
 * Maps SelfRecordPresenter's getData and submit onto BaseImp's findData and submit, with
 * RecordContentBean as the submitted type. The two-argument super call does not receive uniqueId,
 * so the constructor passes it to both buildFind and buildPost instead.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.base.MyBaseSync;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.RecordContentBean;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.SelfRecordPresenter;
import com.lorbedex.ddb.ui.record.sync.SelfRecordSync;

public class SelfRecordPresenterImp extends BaseImp implements SelfRecordPresenter {

    private Context context;
    private SelfRecordSync sync;
    private UniqueId uniqueId;

    public SelfRecordPresenterImp(Context context, MyBaseSync sync, UniqueId uniqueId) {
        super(context, sync);
        this.context = context;
        // This cast throws ClassCastException during construction if the given MyBaseSync is not a
        // SelfRecordSync.
        this.sync = (SelfRecordSync) sync;
        this.uniqueId = uniqueId;

        buildFind(API.PARENTS_REOCRD_FIND, uniqueId);
        buildPost(API.PARENTS_REOCRD_SAVE, uniqueId);
    }

    @Override
    public void submit(RecordContentBean obj) {
        super.submit(obj);
    }

    @Override
    public void getData() {
        // Delegates directly, so getData behaves exactly as the findData configured by buildFind
        // in the constructor.
        super.findData();
    }

}
