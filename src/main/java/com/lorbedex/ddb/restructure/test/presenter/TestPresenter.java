/*
 * Declares an empty presenter interface that has no methods to implement.
 */
package com.lorbedex.ddb.restructure.test.presenter;

public interface TestPresenter {
}
