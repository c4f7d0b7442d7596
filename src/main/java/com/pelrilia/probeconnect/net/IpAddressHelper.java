/*
 * Looks up the IPv4 address of the active network, but only when that network runs over Ethernet,
 * and stores it in a static field that the static getters read. Constructing an instance performs
 * the lookup. Until then, or when no Ethernet address is found, hasStaticIp is false and
 * getStaticIp returns null.
 */
package com.pelrilia.probeconnect.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.Inet4Address;

/**
 * Finds a fixed (wired) IPv4 address of this device. When the active network is Ethernet, its
 * IPv4 address is the one probes must reach, and it takes precedence over the Wi-Fi address.
 * Each construction looks again; the result is kept for the static getters.
 */
public class IpAddressHelper {
	/**
	 * Volatile, so a lookup made on one thread is seen by getters on another; every construction
	 * overwrites it, with null as well.
	 */
	private static volatile String staticIp = null;

	public IpAddressHelper(Context context) {
		staticIp = findEthernetIp(context);
	}

	private static String findEthernetIp(Context context) {
		// Any runtime exception from the connectivity calls ends the lookup with null instead of
		// failing the constructor.
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) {
				return null;
			}
			Network network = cm.getActiveNetwork();
			if (network == null) {
				return null;
			}
			NetworkCapabilities caps = cm.getNetworkCapabilities(network);
			// An active Wi-Fi or cellular network yields null here, so only a wired link counts.
			if (caps == null || !caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
				return null;
			}
			LinkProperties link = cm.getLinkProperties(network);
			if (link == null) {
				return null;
			}
			// The first IPv4 link address wins and IPv6 addresses are skipped, so an IPv6-only
			// Ethernet link gives null.
			for (LinkAddress address : link.getLinkAddresses()) {
				if (address.getAddress() instanceof Inet4Address) {
					return address.getAddress().getHostAddress();
				}
			}
		} catch (RuntimeException e) {
		}
		return null;
	}

	public static boolean hasStaticIp() {
		// Reads the volatile field once, so the null check and the length check see the same
		// value.
		String ip = staticIp;
		return ip != null && ip.length() > 0;
	}

	/**
	 * Dotted IPv4 text, such as "192.168.1.20", or null.
	 */
	public static String getStaticIp() {
		return staticIp;
	}
}
