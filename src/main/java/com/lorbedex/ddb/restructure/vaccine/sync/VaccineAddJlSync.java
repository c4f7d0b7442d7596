/*
 * Callbacks for the add-record flow: loaded form data, a failure message, or a message after
 * saving.
 */
package com.lorbedex.ddb.restructure.vaccine.sync;

import com.lorbedex.ddb.restructure.vaccine.entity.VaccineAddJlBean;

public interface VaccineAddJlSync {
    void onSuccess(VaccineAddJlBean s);

    void onFail(String s1);

    void onSaveSuccess(String s);
}
