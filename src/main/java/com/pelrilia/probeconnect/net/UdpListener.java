/*
 * Binds a UDP socket on the endpoint's udpPort and prepares a single-thread executor, a 1024-byte
 * receive packet and a FrameStreamParser. PacketTask feeds one datagram's bytes to the parser when
 * it runs, so tasks submitted to this executor are parsed one at a time in submission order.
 */
package com.pelrilia.probeconnect.net;

import com.pelrilia.probeconnect.net.protocol.FrameStreamParser;
import com.pelrilia.probeconnect.net.protocol.ProbeEndpoint;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UdpListener {
	private static final String TAG = "g";
	public ExecutorService executor;
	public DatagramSocket socket;
	public DatagramPacket packet;
	public boolean running = false;
	/**
	 * Static, so each new UdpListener replaces the parser used by every PacketTask, including
	 * those of earlier instances.
	 */
	private static FrameStreamParser protocolParser;

	public UdpListener() {
		try {
			socket = new DatagramSocket(ProbeEndpoint.getInstance().udpPort);
			executor = Executors.newSingleThreadExecutor();
			packet = new DatagramPacket(new byte[1024], 1024);
			protocolParser = new FrameStreamParser();
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public final class PacketTask implements Runnable {
		byte[] payload = null;

		public PacketTask(byte[] d) {
			// A private copy lets the shared receive buffer take the next datagram while this task
			// waits in the queue.
			payload = new byte[d.length];
			System.arraycopy(d, 0, payload, 0, d.length);
		}

		@Override
		public final void run() {
			protocolParser.receive(payload, payload.length);
		}
	}
}
