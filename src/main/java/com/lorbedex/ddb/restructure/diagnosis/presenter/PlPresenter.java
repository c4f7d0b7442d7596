/*
 * Declares one load keyed by two strings, an id and an ask_type.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface PlPresenter {
    void getData(String id,String ask_type);
}
