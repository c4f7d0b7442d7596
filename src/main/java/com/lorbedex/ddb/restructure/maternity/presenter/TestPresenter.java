/*
 * Empty presenter contract; implementers have nothing to provide.
 */
package com.lorbedex.ddb.restructure.maternity.presenter;

public interface TestPresenter {
}
