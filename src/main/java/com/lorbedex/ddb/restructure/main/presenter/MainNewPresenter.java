/*
 * Declares setData and saveToken, each taking a single string argument.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface MainNewPresenter {
    void setData(String getName);
    void saveToken(String getName);

}
