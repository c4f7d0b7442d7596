/*
 * Callback pair whose two methods both take a String, told apart only by name.
 */
package com.lorbedex.ddb.restructure.prove.sync;

public interface YyblqrSync {
    void onFail(String msg);
    void onSuccess(String bean);
}
