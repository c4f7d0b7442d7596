/*
 * Single-method callback that lets the frame handler label a connection once it knows which probe
 * slot the connection serves.
 */
package com.pelrilia.probeconnect.net;

/**
 * One probe connection as the frame handler sees it. Once the probe's identity frame has been
 * read, the handler names the connection after the device type it was given (EDeviceType.getName).
 */
public interface DeviceConnectionListener {
	void setDeviceName(String name);
}
