/*
 * Process-wide singleton holding the probe link's ports and the latest smart-config announcement,
 * as public fields that the networking code reads and writes directly. Each field is volatile on
 * its own, so a write on one thread is seen by others without a lock. The group of fields is not
 * updated as one step, though.
 */
package com.pelrilia.probeconnect.net.protocol;

/**
 * Ports and addresses of the probe link, one shared instance.
 * <ul>
 * <li>tcpPort: the app's TCP server; probes connect here and send their framed data.</li>
 * <li>udpPort: the app's UDP port for fetal-heart audio frames.</li>
 * <li>smartConfigPort: the app's UDP port where a probe that has just joined the Wi-Fi announces
 * its own address (frame 1104).</li>
 * <li>remoteIp, remotePort: the address the last announcing probe gave (its IPv4 address and UDP
 * port); smartConfigPending is set when such an announcement has been parsed, and the app then
 * answers there with its own address and ports (command 1103).</li>
 * </ul>
 * The ports are plain fields so that a test or a setting can move them before the services start.
 */
public final class ProbeEndpoint {
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static final ProbeEndpoint INSTANCE = new ProbeEndpoint();

	public static final int DEFAULT_TCP_PORT = 9100;
	public static final int DEFAULT_UDP_PORT = 9101;
	public static final int DEFAULT_SMART_CONFIG_PORT = 9102;

	public volatile int tcpPort = DEFAULT_TCP_PORT;
	public volatile int udpPort = DEFAULT_UDP_PORT;
	public volatile int smartConfigPort = DEFAULT_SMART_CONFIG_PORT;

	/**
	 * All zero until an announcement is parsed; volatile covers the array reference, not writes
	 * into its elements.
	 */
	public volatile byte[] remoteIp = new byte[4];
	public volatile int remotePort = 0;
	public volatile boolean smartConfigPending = false;

	private ProbeEndpoint() {
	}

	public static ProbeEndpoint getInstance() {
		return INSTANCE;
	}
}
