/*
 * Declares one no-argument getData call that returns void, the same shape as YyblePresenter.
 */
package com.lorbedex.ddb.restructure.prove.presenter;

public interface YyblsPresenter {
    void getData();
}
