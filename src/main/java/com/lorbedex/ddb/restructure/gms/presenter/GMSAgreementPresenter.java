/*
 * Declares one call with no arguments that loads the GMS notice text.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface GMSAgreementPresenter {
    void getData();
}
