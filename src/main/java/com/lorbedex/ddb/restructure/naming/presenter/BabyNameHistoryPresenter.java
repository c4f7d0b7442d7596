/*
 * Declares the single argument-free call that starts loading the name history list.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

public interface BabyNameHistoryPresenter {

    void getData();
}
