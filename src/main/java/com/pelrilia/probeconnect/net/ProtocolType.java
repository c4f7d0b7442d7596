/*
 * Holds int constants that name how a connection's byte stream is framed; the private constructor
 * prevents instances.
 */
package com.pelrilia.probeconnect.net;

/**
 * How the bytes of a connection are framed. Only PROBE_TCP, the framed probe protocol, is parsed.
 */
public final class ProtocolType {
	private ProtocolType() {
	}

	public static final int PROBE_TCP = 1;
}
