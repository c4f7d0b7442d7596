/*
 * findData and submit are inherited from BaseImp. uniqueId is supplied once through the
 * three-argument super call, after which buildFind and buildPost name only the PARENTS_REOCRD
 * endpoints. The sync argument is typed MyBaseSync rather than SeventhStageSync.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.base.MyBaseSync;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.SeventhStagePresenter;
import com.lorbedex.ddb.ui.record.sync.SeventhStageSync;

public class SeventhStagePresenterImp extends BaseImp implements SeventhStagePresenter {

    private SeventhStageSync sync;

    private Context context;

    private UniqueId uniqueId;

    public SeventhStagePresenterImp(Context context, MyBaseSync sync, UniqueId uniqueId) {
        super(context, sync, uniqueId);

        buildFind(API.PARENTS_REOCRD_FIND);
        buildPost(API.PARENTS_REOCRD_SAVE);
    }
}
