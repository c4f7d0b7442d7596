/*
 * Declares loading by id, and deleting an item by id and list position.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

public interface VaccineGmsPresenter {
    void getData(int id);

    void delData(int id, int position);
}
