package com.pelrilia.probeconnect.net.protocol.fts6Probe;

import com.pelrilia.probeconnect.utility.ByteCodec;

/**
 * Payload of frame 1104, a probe announcing itself on the smart-config port after it joined the
 * Wi-Fi: its IPv4 address (4 bytes, first octet first) and its UDP port (u16).
 */
public final class ProbeAddressPayload extends ProbeFrameBase {
	public static final int KEY_PROBE_IP = 0x50;
	public static final int KEY_PROBE_UDP_PORT = 0x51;

	private byte[] ip = new byte[4];
	private int udpPort = 0;

	@Override
	public final void Init(byte[] bytes, byte count) {
		initStartIndex();
		// A fresh array on each Init, so an array handed out by an earlier getProbeIPAddress is
		// not changed by a later parse.
		ip = new byte[4];
		udpPort = 0;
		for (int i = 0; i < count && hasTag(bytes); i++) {
			int tag = readTagId(bytes);
			int len = readTagLength(bytes);
			if (mStartIndex + len > bytes.length) {
				break;
			}
			int next = mStartIndex + len;
			switch (tag) {
			case KEY_PROBE_IP:
				// An address tag of any other length is skipped and the zero address stays; the
				// updatePosition call below still moves the cursor past the tag.
				if (len == 4) {
					ip = ByteCodec.readBytes(bytes, mStartIndex, 4, this);
				}
				break;
			case KEY_PROBE_UDP_PORT:
				// Read as unsigned, so ports up to 65535 stay positive.
				udpPort = ByteToint(bytes, mStartIndex, len, this);
				break;
			default:
				break;
			}
			updatePosition(next);
		}
	}

	public final byte[] getProbeIPAddress() {
		return ip;
	}

	public final int getProbeUdpPort() {
		return udpPort;
	}
}
