/*
 * Callback through which connection code reports a change in probe state, carried as one
 * PregSetEvent.
 */
package com.pelrilia.probeconnect.init;

import com.pelrilia.probeconnect.utility.PregSetEvent;

/**
 * Receives probe events: a probe added, working, disconnected, or the smart-config reply sent.
 * Called on the connection's thread.
 */
public interface ProbeOnlineListener {
	void onLineChanged(PregSetEvent event);
}
