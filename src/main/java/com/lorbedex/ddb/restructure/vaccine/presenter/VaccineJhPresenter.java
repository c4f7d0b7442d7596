/*
 * Declares a parameterless save and a load that takes an integer total.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

public interface VaccineJhPresenter {
    void saveData();

    void getData(int total);
}
