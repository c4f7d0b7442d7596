/*
 * Its single method, getList, takes no arguments and returns nothing directly.
 */
package com.lorbedex.ddb.ui.record.presenter;

public interface ManualListPresenter {
    void getList();
}
