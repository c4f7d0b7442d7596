/*
 * Declares the single call a view makes to start loading the baby-name collection.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

public interface BabyNameCollectionPresenter {
    void getData();
}
