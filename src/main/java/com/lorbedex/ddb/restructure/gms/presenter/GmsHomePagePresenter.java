/*
 * Declares one call with no arguments that loads home page data.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface GmsHomePagePresenter {
    void getData();
}
