/*
 * Contract for a probe server: listen blocks its caller, stop is called from elsewhere to end it,
 * and isStopped reports whether it ended.
 */
package com.pelrilia.probeconnect.net;

/**
 * A server that accepts probe connections until stopped.
 */
public interface ServerListener {
	/** Accepts connections on the calling thread until stop is called. */
	void listen();

	void stop();

	boolean isStopped();
}
