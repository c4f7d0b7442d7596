/*
 * Declares one no-argument getData call; it returns void, so any result must reach callers another
 * way.
 */
package com.lorbedex.ddb.restructure.prove.presenter;

public interface ProveHomePagePresenter {
    void getData();
}
