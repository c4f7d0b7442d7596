/*
 * Inherits findData and submit from BaseImp. The constructor passes uniqueId to super, then
 * registers the PARENTS_REOCRD find and save endpoints without the id. sync may be any MyBaseSync.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.base.MyBaseSync;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.SixthStagePresenter;
import com.lorbedex.ddb.ui.record.sync.SixthStageSync;

public class SixthStagePresenterImp extends BaseImp implements SixthStagePresenter {

    private SixthStageSync sync;

    private Context context;

    private UniqueId uniqueId;

    public SixthStagePresenterImp(Context context, MyBaseSync sync, UniqueId uniqueId) {
        super(context, sync, uniqueId);

        buildFind(API.PARENTS_REOCRD_FIND);
        buildPost(API.PARENTS_REOCRD_SAVE);
    }
}
