/*
 * Declares a single operation that loads data for an integer id.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

public interface VaccineBkPresenter {
    void getData(int id);
}
