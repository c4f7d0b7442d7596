/*
 * Listens on the endpoint's TCP port and runs each accepted connection as a SocketHandler on a
 * pool of five threads; a sixth connection waits in the pool's queue until one finishes. listen
 * blocks its caller, and accept times out every 10 s so the loop rechecks stopped. stop closes the
 * server socket to unblock accept and interrupts the pool. Handlers read isStopped between reads.
 */
package com.pelrilia.probeconnect.net;

import com.pelrilia.probeconnect.net.protocol.ProbeEndpoint;

import java.net.ServerSocket;
import java.net.Socket;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TcpServer implements ServerListener {
	private ServerSocket serverSocket = null;
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	private boolean stopped = false;

	public TcpServer() {
		try {
			serverSocket = new ServerSocket(ProbeEndpoint.getInstance().tcpPort);
			serverSocket.setSoTimeout(10000);
		} catch (Throwable e) {
			// A bind failure reaches the caller as the original checked exception.
			throw sneakyThrow(e);
		}
	}

	@Override
	public final void listen() {
		Socket socket;
		if (serverSocket == null) {
			return;
		}
		while (stopped != true) {
			try {
				socket = serverSocket.accept();
				executor.execute(new SocketHandler(socket, this, ProtocolType.PROBE_TCP));
			} catch (IOException e) {
			}
		}
	}

	@Override
	public final void stop() {
		stopped = true;
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
			}
		}
		executor.shutdownNow();
	}

	@Override
	public final boolean isStopped() {
		return stopped;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
