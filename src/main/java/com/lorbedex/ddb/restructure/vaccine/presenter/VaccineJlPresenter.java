/*
 * Declares loading by id, and deleting an entry by babyId, jlId and list position.
 */
package com.lorbedex.ddb.restructure.vaccine.presenter;

public interface VaccineJlPresenter {
    void getData(int id);

    void delData(int babyId, int jlId, int position);
}
