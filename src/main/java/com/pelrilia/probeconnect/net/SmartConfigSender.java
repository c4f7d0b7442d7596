/*
 * Binds a UDP socket on the endpoint's smart-config port and keeps a single-thread executor and a
 * FrameStreamParser. SendTask parses a private copy of one datagram. If the parse sets
 * smartConfigPending, the task finds the phone's IPv4 address, from a configured static IP or else
 * the Wi-Fi connection. It then sends a local IP and port packet to the remote address recorded on
 * ProbeEndpoint and reports STOP_SMART_SUCCESS to the online listener.
 */
package com.pelrilia.probeconnect.net;

import android.content.Context;
import android.net.wifi.WifiInfo;

import com.pelrilia.probeconnect.init.ProbeConnectCommander;
import com.pelrilia.probeconnect.net.protocol.FrameStreamParser;
import com.pelrilia.probeconnect.net.protocol.ProbeEndpoint;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeCommands;
import com.pelrilia.probeconnect.utility.EEventType;
import com.pelrilia.probeconnect.utility.PregSetEvent;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartConfigSender {
	private static final String TAG = "e";
	private FrameStreamParser protocolParser = null;
	public DatagramSocket socket = null;
	public DatagramPacket packet = null;
	public boolean running = false;
	public ExecutorService executor;
	private Context context;

	public SmartConfigSender(Context context) {
		this.context = context;
		protocolParser = new FrameStreamParser();
		executor = Executors.newSingleThreadExecutor();
		try {
			socket = new DatagramSocket(ProbeEndpoint.getInstance().smartConfigPort);
			packet = new DatagramPacket(new byte[1024], 1024);
		} catch (Throwable e) {
			// A failure such as the port already being bound leaves the constructor as the
			// original checked exception, not wrapped.
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast is erased at runtime, so any Throwable is thrown as is; the return
		// type only lets callers write throw.
		throw (T) thrown;
	}

	public final class SendTask implements Runnable {
		byte[] payload = null;

		public SendTask(byte[] d) {
			payload = new byte[d.length];
			System.arraycopy(d, 0, payload, 0, d.length);
		}

		@Override
		public final void run() {
			// Cleared before parsing so that only a frame in this payload can leave the flag set.
			ProbeEndpoint.getInstance().smartConfigPending = false;
			protocolParser.receive(payload, payload.length);
			if (ProbeEndpoint.getInstance().smartConfigPending) {
				short id = ProbeCommands.MakeCmdID();
				IpAddressHelper ip_helper = new IpAddressHelper(context);
				WifiHelper wifi_helper = new WifiHelper(context);
				byte[] ip = new byte[4];
				if (IpAddressHelper.hasStaticIp()) {
					String staticIp = IpAddressHelper.getStaticIp();
					int dStart = 0;
					int dEnd = 0;
					for (int i = 0; i < 4; i++) {
						dEnd = staticIp.indexOf(".", dStart);
						if (dEnd == -1) {
							dEnd = staticIp.length();
						}
						if (dEnd == 0) {
							continue;
						}
						ip[i] = (byte) Integer.parseInt(staticIp.substring(dStart, dEnd));
						dStart = dEnd + 1;
					}
				} else {
					if (wifi_helper.wifiManager.isWifiEnabled()) {
						int host = 0;
						WifiInfo wifiinfo = wifi_helper.wifiManager.getConnectionInfo();
						if (wifiinfo == null) {
							host = 0; // no available.
						} else {
							host = wifiinfo.getIpAddress();
						}
						// If Wi-Fi is off or there is no address, ip stays all zeros and the
						// packet is still sent.
						if (host != 0) {
							for (int i = 0; i < 4; i++) {
								// Android returns the Wi-Fi address in little-endian order, so the
								// lowest byte is the first octet: 0x1401A8C0 gives 192, 168, 1,
								// 20.
								ip[i] = (byte) ((host >> (i * 8)) & 0xFF);
							}
						}
					}
				}

				byte[] r = ProbeCommands.MakeLocalIpPortPacket((short) 1, ip, ProbeEndpoint.getInstance().tcpPort, ProbeEndpoint.getInstance().udpPort, id);
				try {
					DatagramSocket socket = new DatagramSocket();
					InetAddress address = InetAddress.getByAddress(ProbeEndpoint.getInstance().remoteIp);
					InetSocketAddress isa = new InetSocketAddress(address, ProbeEndpoint.getInstance().remotePort);
					DatagramPacket packet = new DatagramPacket(r, r.length, isa);
					socket.send(packet);
					socket.close();
					// Reached only after send succeeds; any exception above skips the success
					// event silently.
					if (ProbeConnectCommander.mProbeOnlineListener != null) {
						PregSetEvent pregsetevt = new PregSetEvent(EEventType.STOP_SMART_SUCCESS, null);
						ProbeConnectCommander.mProbeOnlineListener.onLineChanged(pregsetevt);
					}
				} catch (Exception e) {
				}
			}
		}
	}
}
