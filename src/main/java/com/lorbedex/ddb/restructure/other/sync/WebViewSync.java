/*
 * Callback delivering a URL string through onDataSuccess, or an error message through onFail.
 */
package com.lorbedex.ddb.restructure.other.sync;

public interface WebViewSync {
    void onDataSuccess(String url);

    void onFail(String msg);
}
