/*
 * Contract with a single argument-free getData call for loading name cases.
 */
package com.lorbedex.ddb.restructure.naming.presenter;

public interface NameCasePresenter {
    void getData();
}
