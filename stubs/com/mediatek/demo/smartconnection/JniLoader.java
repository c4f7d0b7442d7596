// Stand-in for the MediaTek SmartConnection JNI loader (native library libsmart_connection),
// which no registry serves. There is no native code here: every call is plain Java that keeps the
// requested settings, logs what it would have done and reports that nothing is broadcast over the
// air. The probe itself then has to reach the app some other way (the probe stand-in connects to
// the app's TCP server on loopback).
package com.mediatek.demo.smartconnection;

import android.util.Log;

public class JniLoader {
    private static final String TAG = "JniLoader(stand-in)";
    /** The version numbers this stand-in reports; 0 means "no native library". */
    private static final int NO_NATIVE = 0;

    private static boolean loaded;

    private String key;
    private int socketSendEnabled;
    private int multicastType;
    private int broadcastType;
    private float minSendInterval;
    private float maxSendInterval;
    private String ssid;
    private boolean sending;

    /** The real loader calls System.loadLibrary; here it only notes that no native code exists. */
    public static boolean LoadLib() {
        if (!loaded) {
            Log.i(TAG, "no native smart-connection library in this build; calls are recorded only");
            loaded = true;
        }
        // Always false, whereas the real loader returns true once System.loadLibrary succeeds, so
        // callers checking it see no native library.
        return false;
    }

    public int GetProtoVersion() {
        return NO_NATIVE;
    }

    public int GetLibVersion() {
        return NO_NATIVE;
    }

    /** Keeps the parameters for the next StartSmartConnection; returns 0 (accepted). */
    public int InitSmartConnection(String key, String target, int socketSendEnabled, int multicastType, int broadcastType) {
        this.key = key;
        this.socketSendEnabled = socketSendEnabled;
        this.multicastType = multicastType;
        this.broadcastType = broadcastType;
        Log.i(TAG, "init: keyLength=" + (key == null ? 0 : key.length()) + " socket=" + socketSendEnabled
                + " multicast=" + multicastType + " broadcast=" + broadcastType);
        return 0;
    }

    public int SetSendInterval(float minInterval, float maxInterval) {
        this.minSendInterval = minInterval;
        this.maxSendInterval = maxInterval;
        return 0;
    }

    /** Nothing is sent: the stand-in has no radio access. Returns 0 and logs the SSID it was given. */
    public int StartSmartConnection(String ssid, String password, String accessPassword) {
        // password and accessPassword are dropped here, whereas the native call uses them in what
        // it broadcasts.
        this.ssid = ssid;
        this.sending = true;
        Log.i(TAG, "start: would broadcast credentials for SSID \"" + ssid + "\"; nothing is sent by the stand-in");
        return 0;
    }

    public int StopSmartConnection() {
        if (sending) {
            Log.i(TAG, "stop: SSID \"" + ssid + "\"");
        }
        sending = false;
        return 0;
    }
}
