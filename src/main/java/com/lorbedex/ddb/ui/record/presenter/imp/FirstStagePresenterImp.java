/*
 * The presenter uses findData and submit inherited from BaseImp, which the constructor configures
 * with the PARENTS_REOCRD find and save endpoints. super is called with only context and sync, so
 * uniqueId enters BaseImp solely through buildFind. submit is typed BaseEntity, so any entity
 * subclass is accepted.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.FirstStagePresenter;
import com.lorbedex.ddb.ui.record.sync.FirstStageSync;

public class FirstStagePresenterImp extends BaseImp implements FirstStagePresenter {

    private Context context;

    private FirstStageSync sync;

    private UniqueId uniqueId;

    public FirstStagePresenterImp(Context context, FirstStageSync sync, UniqueId uniqueId) {
        super(context, sync);
        this.context = context;

        this.sync = sync;

        this.uniqueId = uniqueId;

        // buildFind keeps uniqueId, and buildPost puts it into the save request too.
        buildFind(API.PARENTS_REOCRD_FIND, uniqueId);
        buildPost(API.PARENTS_REOCRD_SAVE);
    }
}
