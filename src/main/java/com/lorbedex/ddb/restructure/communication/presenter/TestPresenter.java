package com.lorbedex.ddb.restructure.communication.presenter;

/**
 * 接口
 */
public interface TestPresenter {
}
