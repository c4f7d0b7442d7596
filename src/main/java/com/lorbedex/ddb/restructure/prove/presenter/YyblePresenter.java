/*
 * Declares one no-argument getData call that returns void, so results must come back by some other
 * route.
 */
package com.lorbedex.ddb.restructure.prove.presenter;

public interface YyblePresenter {
    void getData();
}
