/*
 * Central list of frame type numbers and tag ids, plus static builders that turn one command into
 * a complete framed byte array ready to send. Each builder passes its value tags to command(),
 * which puts a command-id tag in front and hands everything to ProbeFrame.build with source 0. Ids
 * come from MakeCmdID, a lock-free counter shared by all threads. The same id comes back in the
 * probe's 1014 answer, which is how an answer is matched to its command.
 */
package com.pelrilia.probeconnect.net.protocol.fts6Probe;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Frame types, command tags and the builders of the commands the app sends to a probe. Every
 * command carries a command id (tag KEY_CMD_ID, u16); the probe answers it with a 1014 frame that
 * names the id and the result (AskResultPayload), and AskManager resends the command until then.
 */
public final class ProbeCommands {
	private ProbeCommands() {
	}

	/** Version written in the header of the frames the app builds. */
	public static final short PROTOCOL_VERSION = 1;

	// Frames from the probe.
	public static final int FRAME_US_DATA = 1001;
	public static final int FRAME_TOCO_DATA = 1004;
	public static final int FRAME_US_IDENTITY = 1012;
	public static final int FRAME_TOCO_IDENTITY = 1013;
	public static final int FRAME_ASK_RESULT = 1014;
	public static final int FRAME_KEEP_ALIVE = 1017;
	public static final int FRAME_AUDIO = 1022;
	public static final int FRAME_PROBE_ADDRESS = 1104;

	// Commands to the probe.
	public static final int CMD_WINDOW_ID = 1024;
	public static final int CMD_AUDIO_ENABLE = 1025;
	public static final int CMD_TOCO_BASELINE = 1028;
	public static final int CMD_LOCAL_ADDRESS = 1103;

	// Tags of the command payloads.
	public static final int KEY_CMD_ID = 0x01; // u16
	public static final int KEY_WINDOW_ID = 0x02; // u8: 1 = US1, 2 = US2, 0 = TOCO
	public static final int KEY_AUDIO_ENABLE = 0x03; // u8: 1 on, 0 off
	public static final int KEY_TOCO_BASELINE = 0x04; // u8
	public static final int KEY_LOCAL_IP = 0x05; // 4 bytes, first octet first
	public static final int KEY_TCP_PORT = 0x06; // u16
	public static final int KEY_UDP_PORT = 0x07; // u16

	/**
	 * Events that drive one command's AskThread.
	 */
	public static final class AskEvent {
		private AskEvent() {
		}

		public static final int NONE = 0;
		public static final int SEND = 1;
		public static final int ASK_SUCCESS = 2;
		public static final int ASK_FAIL = 3;
		public static final int ASK_TIMEOUT = 4;
	}

	/**
	 * Starts at 0, so the first id handed out is 1; one counter serves all commands and
	 * connections in the process.
	 */
	private static final AtomicInteger NEXT_ID = new AtomicInteger(0);

	/**
	 * A new command id, 1 to 32767 and round again.
	 */
	public static short MakeCmdID() {
		// Compare-and-set loop: if another thread moves the counter between get and compareAndSet,
		// the loop retries with the new value, so two callers never get the same id in one round.
		while (true) {
			int current = NEXT_ID.get();
			// Wraps from 32767 back to 1 and never yields 0 or a negative id; for example, 32767
			// gives 1 and 41 gives 42.
			int next = current >= Short.MAX_VALUE ? 1 : current + 1;
			if (NEXT_ID.compareAndSet(current, next)) {
				return (short) next;
			}
		}
	}

	/**
	 * One byte; values above 255 keep only their low 8 bits.
	 */
	private static byte[] u8(int value) {
		return new byte[] { (byte) value };
	}

	/**
	 * Two bytes, high byte first, with bits above 16 dropped; for example, 9100 gives 0x23 0x8C.
	 */
	private static byte[] u16(int value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	/**
	 * The command-id tag always comes first, then the caller's tags in order, so the header's tag
	 * count is tags.length + 1.
	 */
	private static byte[] command(int type, short version, short cmdId, byte[]... tags) {
		byte[][] all = new byte[tags.length + 1][];
		all[0] = ProbeFrame.tag(KEY_CMD_ID, u16(cmdId));
		System.arraycopy(tags, 0, all, 1, tags.length);
		// Source byte 0: commands from the app carry no ultrasound window.
		return ProbeFrame.build(type, version, 0, all);
	}

	/**
	 * Tells a probe which window it is: 1 = US1, 2 = US2, 0 = the TOCO probe. An ultrasound probe
	 * puts the window into the source byte of its later frames.
	 */
	public static byte[] MakeWindowUSIDPacket(short version, byte windowId, short cmdId) {
		return command(CMD_WINDOW_ID, version, cmdId, ProbeFrame.tag(KEY_WINDOW_ID, u8(windowId)));
	}

	/**
	 * Switches a probe's fetal-heart audio stream (1022 frames) on (1) or off (0).
	 */
	public static byte[] MakeFhrAudioEnablePacket(short version, byte enable, short cmdId) {
		return command(CMD_AUDIO_ENABLE, version, cmdId, ProbeFrame.tag(KEY_AUDIO_ENABLE, u8(enable)));
	}

	/**
	 * Sets the TOCO probe's zero baseline.
	 */
	public static byte[] MakeTocoBaseLinePacket(short version, byte baseline, short cmdId) {
		return command(CMD_TOCO_BASELINE, version, cmdId, ProbeFrame.tag(KEY_TOCO_BASELINE, u8(baseline)));
	}

	/**
	 * Answers a probe's address announcement with this device's IPv4 address and its TCP and UDP
	 * ports, where the probe is to connect and send.
	 */
	public static byte[] MakeLocalIpPortPacket(short version, byte[] ip, int tcpPort, int udpPort, short cmdId) {
		byte[] ip4 = new byte[4];
		if (ip != null) {
			System.arraycopy(ip, 0, ip4, 0, Math.min(4, ip.length));
		}
		// The frame holds four tags: command id, address, TCP port and UDP port. Ports are cut to
		// 16 bits by u16.
		return command(CMD_LOCAL_ADDRESS, version, cmdId,
				ProbeFrame.tag(KEY_LOCAL_IP, ip4),
				ProbeFrame.tag(KEY_TCP_PORT, u16(tcpPort)),
				ProbeFrame.tag(KEY_UDP_PORT, u16(udpPort)));
	}
}
