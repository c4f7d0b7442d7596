/*
 * Callbacks reporting save success, delete success, or failure for Dz as message strings.
 */
package com.lorbedex.ddb.restructure.me.sync;

public interface AddDzSync {

    void onSuccess(String message);
    void onSuccessDel(String message);
    void onFail(String message);

}
