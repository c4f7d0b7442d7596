/*
 * Declares one call that loads points data for a GMS id string.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface DoubtCorePresenter {
    void getData(String id);
}
