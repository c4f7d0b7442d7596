package com.lorbedex.ddb;

import android.os.Looper;

import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.concurrent.Callable;

import standin.backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start command share: the backend stand-in on loopback with the app
 * pointed at it through its one base-URL setting, and a wait for replies that arrive on network
 * threads and are handed to the main looper.
 */
public final class Backend {

    private Backend() {
    }

    public static BackendStandIn start() throws Exception {
        BackendStandIn standIn = BackendStandIn.shared();
        HttpHelper.setBaseUrl(standIn.getBaseUrl());
        return standIn;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
