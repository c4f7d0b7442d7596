/*
 * Adapts BaseImp's generic fetch and save to InspectPresenter's method names. getData forwards to
 * findData, and submit forwards an Inspct. uniqueId goes only to the super constructor, so
 * buildFind and buildPost receive endpoints alone.
 */
package com.lorbedex.ddb.ui.record.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.record.entity.Inspct;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.ui.record.presenter.InspectPresenter;
import com.lorbedex.ddb.ui.record.sync.InspectSync;

public class InspectPresenterImp extends BaseImp implements InspectPresenter {

    public InspectPresenterImp(Context context, InspectSync sync, UniqueId uniqueId) {
        super(context, sync, uniqueId);
        buildFind(API.PARENTS_REOCRD_FIND);
        buildPost(API.PARENTS_REOCRD_SAVE);

    }


    /**
     * Adds no logic of its own; it only fixes the argument type to Inspct before delegating to
     * BaseImp.
     */
    @Override
    public void submit(Inspct obj) {
        super.submit(obj);
    }

    @Override
    public void getData() {
        super.findData();
    }
}
