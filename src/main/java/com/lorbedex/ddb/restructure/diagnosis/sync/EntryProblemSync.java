/*
 * Receives a plain string result on success, or a failure reason string.
 */
package com.lorbedex.ddb.restructure.diagnosis.sync;

public interface EntryProblemSync {
    void onSuccess(String result);

    void onFail(String reason);
}
