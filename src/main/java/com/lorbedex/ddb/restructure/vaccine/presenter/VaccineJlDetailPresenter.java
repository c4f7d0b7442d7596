/*
 * Declares a single operation that loads detail data for an integer id.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

public interface VaccineJlDetailPresenter {
    void getData(int id);
}
