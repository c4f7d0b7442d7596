/*
 * Declares one parameterless operation that loads data for its screen.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

public interface VaccineRevisionPresenter {
    void getData();
}
