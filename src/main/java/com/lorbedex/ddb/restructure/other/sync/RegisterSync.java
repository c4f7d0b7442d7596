/*
 * Callback reporting either a success message or a failure message, both as plain strings.
 */
package com.lorbedex.ddb.restructure.other.sync;

public interface RegisterSync {
    void onSuccess(String msg);

    void onFail(String msg);
}
