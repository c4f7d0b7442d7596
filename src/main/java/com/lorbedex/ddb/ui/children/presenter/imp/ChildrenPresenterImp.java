/*
 * Builds a presenter on BaseImp: the constructor passes the context, sync callback and UniqueId up
 * to the base class, then registers one find endpoint and one save endpoint taken from API
 * constants.
 */
package com.lorbedex.ddb.ui.children.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.base.BaseImp;
import com.lorbedex.ddb.base.MyBaseSync;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.record.entity.UniqueId;

public class ChildrenPresenterImp extends BaseImp implements ChildrenPresenter {
    public ChildrenPresenterImp(Context context,
                                MyBaseSync childrenSync,
                                UniqueId uniqueId_order
    ) {
        super(context,
                childrenSync,
                uniqueId_order);
        buildFind(API.PARENTS_REOCRD_FIND);
        buildPost(API.PARENTS_REOCRD_SAVE);
    }
}
