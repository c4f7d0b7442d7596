/*
 * Pairs an event type with a device type; both fields are final and set only by the constructor.
 */
package com.pelrilia.probeconnect.utility;

import com.pelrilia.probeconnect.net.EDeviceType;

/**
 * One probe event: what happened and to which probe. The device type is null for events that
 * concern no single probe (STOP_SMART_SUCCESS).
 */
public class PregSetEvent {
	private final EEventType eventType;
	private final EDeviceType deviceType;

	public PregSetEvent(EEventType eventType, EDeviceType deviceType) {
		this.eventType = eventType;
		this.deviceType = deviceType;
	}

	public EEventType getEventType() {
		return eventType;
	}

	public EDeviceType getDeviceType() {
		return deviceType;
	}

	@Override
	public String toString() {
		// String concatenation prints a null device type as "null" without throwing.
		return "PregSetEvent [eventType=" + eventType + ", deviceType=" + deviceType + "]";
	}
}
