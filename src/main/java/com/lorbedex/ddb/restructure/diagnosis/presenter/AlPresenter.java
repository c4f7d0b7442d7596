/*
 * Declares a single load keyed by two strings, an id and a cui.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface AlPresenter {
    void getData(String id,String cui);
}
