/*
 * Declares a single operation that loads data for a record_id string.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

public interface VaccineJzdDetailsPresenter {
    void getData(String record_id);
}
