package com.pelrilia.probeconnect.utility;

/**
 * Kinds of probe events handed to ProbeOnlineListener.
 */
public enum EEventType {
	/** A probe sent its first data after connecting (or after being abnormal). */
	ADD_PROBE_EVENT,
	/** A probe's data is flowing normally. */
	PROBE_WORK_NORMALLY_EVENT,
	/** A probe's TCP connection ended. */
	PROBE_DISCONNECT_EVENT,
	/** The smart-config reply with this device's address was sent to a probe. */
	STOP_SMART_SUCCESS
}
