/*
 * Serves one accepted TCP probe connection. run reads up to 1024 bytes at a time into a
 * FrameStreamParser that has this handler as listener. It stops on end of stream, an I/O error,
 * the server stopping or the closed flag. On exit it closes streams and socket, and if the parser
 * named the device, marks it ABNORMAL in DeviceManager and raises a disconnect event. Outgoing
 * bytes go out through chained WriteThreads. Each send is also recorded in AskManager as an
 * AskEntry, with a SEND event dispatched.
 */
package com.pelrilia.probeconnect.net;

import com.pelrilia.probeconnect.init.ProbeConnectCommander;
import com.pelrilia.probeconnect.net.protocol.AskManager;
import com.pelrilia.probeconnect.net.protocol.AskManager.AskEntry;
import com.pelrilia.probeconnect.net.protocol.ByteStreamReceiver;
import com.pelrilia.probeconnect.net.protocol.FrameStreamParser;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeCommands;
import com.pelrilia.probeconnect.utility.EEventType;
import com.pelrilia.probeconnect.utility.PregSetEvent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

public final class SocketHandler implements DeviceConnectionListener, Runnable {
	Socket socket = null;
	private InputStream input;
	OutputStream output;
	private boolean closed = false;
	WriteThread writer = null;
	private String deviceName;
	private ServerListener server;
	private ByteStreamReceiver parser = null;

	public SocketHandler(Socket socket, ServerListener server, int protocol) {
		// Only PROBE_TCP gets a parser here.
		if (protocol == ProtocolType.PROBE_TCP) {
			parser = new FrameStreamParser(this);
		}
		this.socket = socket;
		this.server = server;
		try {
			// A read that waits 5 s throws SocketTimeoutException, an IOException, so a silent
			// probe ends the loop and is treated as disconnected.
			this.socket.setSoTimeout(5000);
			this.socket.setTcpNoDelay(true);
		} catch (SocketException e) {
		}
	}

	@Override
	public final void run() {
		try {
			input = socket.getInputStream();
			output = socket.getOutputStream();
			boolean isac = true;
			while (isac && !server.isStopped() && (closed != true)) {
				final byte[] iobuffer = new byte[1024];
				int bytes = input.read(iobuffer);
				if (bytes != -1) {
					isac = true;
					// The byte count is passed on because the fresh buffer is usually only partly
					// filled.
					parser.receive(iobuffer, bytes);
				} else {// end of stream
					isac = false;
				}
			}
		} catch (IOException e) {
		} finally {
			close();
		}
	}

	private void close() {
		if (input != null) {
			try {
				input.close();
			} catch (IOException e) {
			}
		}
		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
			}
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
		notifyDisconnect();
	}

	private void notifyDisconnect() {
		if (deviceName != null) {
			if (ProbeConnectCommander.mProbeOnlineListener == null) {
				// With a named device and no listener registered, this exception leaves close()
				// after the socket is already closed.
				throw new UnsupportedOperationException("探头状态回调未初始化");
			}
			// Only the three named probes are handled; any other device name closes silently
			// without a state change or event.
			if (deviceName.equals(EDeviceType.US_1.getName())) {
				DeviceManager.getInstance().setAbnormal(EDeviceType.US_1);
				ProbeConnectCommander.mProbeOnlineListener.onLineChanged(new PregSetEvent(EEventType.PROBE_DISCONNECT_EVENT, EDeviceType.US_1));
			} else if (deviceName.equals(EDeviceType.US_2.getName())) {
				DeviceManager.getInstance().setAbnormal(EDeviceType.US_2);
				ProbeConnectCommander.mProbeOnlineListener.onLineChanged(new PregSetEvent(EEventType.PROBE_DISCONNECT_EVENT, EDeviceType.US_2));
			} else if (deviceName.equals(EDeviceType.TOCO.getName())) {
				DeviceManager.getInstance().setAbnormal(EDeviceType.TOCO);
				ProbeConnectCommander.mProbeOnlineListener.onLineChanged(new PregSetEvent(EEventType.PROBE_DISCONNECT_EVENT, EDeviceType.TOCO));
			}
		}
	}

	final class WriteThread extends Thread {
		private byte[] data;
		private Thread previous;

		public WriteThread(byte[] d) {
			data = d;
		}

		@Override
		public final void run() {
			byte[] d = data;
			// Joining the previous writer keeps writes on the stream in the order sendData was
			// called; after an interrupt the flag is restored and the write still goes ahead.
			if (previous != null) {
				try {
					previous.join();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				previous = null;
			}
			if ((socket == null) || (d == null) || (socket.isClosed())) {
				return;
			}
			// The output stream is set only once run has started, so data sent before that is
			// dropped.
			if (output == null) {
				return;
			}
			try {
				output.write(d);
				output.flush();
			} catch (IOException e) {
			}
		}
	}

	@Override
	public final void setDeviceName(String name) {
		deviceName = name;
	}

	public final void sendData(byte[] d, EDeviceType type, short code, short id) {
		synchronized (this) {
			// Locked so that concurrent callers each link to the writer created just before
			// theirs, keeping the chain unbroken.
			WriteThread prev = writer;
			writer = new WriteThread(d);
			writer.previous = prev;
			writer.start();
		}
		AskEntry entry = new AskEntry();
		entry.cmdId = id;
		entry.deviceType = type;
		entry.commandCode = code;
		// The AskEntry keeps its own copy, while the WriteThread writes the caller's array as
		// passed.
		entry.payload = new byte[d.length];
		System.arraycopy(d, 0, entry.payload, 0, d.length);
		entry.retries = ProbeCommands.AskEvent.SEND;
		AskManager.getInstance().addAsk(entry);
		AskManager.getInstance().dispatchAskEvent(ProbeCommands.AskEvent.SEND, id);
	}
}
