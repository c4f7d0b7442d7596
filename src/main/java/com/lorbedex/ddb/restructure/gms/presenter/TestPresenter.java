/*
 * Declares an interface with no methods.
 */
package com.lorbedex.ddb.restructure.gms.presenter;

public interface TestPresenter {
}
