/*
 * Declares one call, getData; BlxzPresenterImp fulfils it by fetching and decrypting a BlxzBean.
 */
package com.lorbedex.ddb.restructure.prove.presenter;

public interface BlxzPresenter {
    void getData();
}
