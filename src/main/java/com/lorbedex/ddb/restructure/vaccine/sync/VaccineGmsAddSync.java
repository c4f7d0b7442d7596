/*
 * Callbacks reporting a success message or a failure message.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

public interface VaccineGmsAddSync {
    void onSuccess(String s);

    void onFail(String s1);
}
