/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface TestPresenter {
}
