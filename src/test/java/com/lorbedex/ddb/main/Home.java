package com.lorbedex.ddb.main;

import com.lorbedex.ddb.Backend;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/** A signed-in user whose status is set, as the main screen expects after login. */
final class Home {

    private Home() {
    }

    /** The stand-in, with a session for phone whose status (born) is saved through the profile call, and the sid kept. */
    static BackendStandIn signedIn(String phone) throws Exception {
        BackendStandIn backend = Backend.start();
        String sid = backend.session(phone);
        Backend.saveStatus(sid, "1");
        SharedPreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "sid", sid);
        return backend;
    }
}
