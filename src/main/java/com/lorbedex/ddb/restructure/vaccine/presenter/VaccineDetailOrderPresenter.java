/*
 * Declares a single operation that loads data for an order_id string.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

public interface VaccineDetailOrderPresenter {
    void getData(String order_id);
}
