/*
 * Fetches the WifiManager system service once, at construction, and exposes it as a public field.
 */
package com.pelrilia.probeconnect.net;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Gives the Wi-Fi manager of the application context.
 */
public class WifiHelper {
	public WifiManager wifiManager;

	public WifiHelper(Context context) {
		// The manager comes from the application context, not directly from the context passed in.
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}
}
