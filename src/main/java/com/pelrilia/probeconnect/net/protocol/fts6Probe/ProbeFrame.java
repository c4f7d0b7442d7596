/*
 * Decodes the fixed header of a received frame and copies its payload, and builds outgoing frames
 * from tags that are already encoded. Parsing reads the header fields high byte first and clamps
 * the payload to both the declared length and the buffer. It does not verify the check; the caller
 * compares getValidateCode itself. Building sums the tag sizes, fills the header while the check
 * bytes are still zero, then computes FrameChecksum over the whole frame and writes the result at
 * offset 6.
 */
package com.pelrilia.probeconnect.net.protocol.fts6Probe;

import com.pelrilia.probeconnect.utility.ByteCodec;

/**
 * One frame of the probe protocol. Layout, all numbers high byte first:
 * <pre>
 * offset 0  u16  frame length, header included
 *        2  u16  frame type (1001 US data, 1004 TOCO data, 1012 US identity, 1013 TOCO identity,
 *                1014 command answer, 1017 keep-alive, 1022 audio, 1104 probe address;
 *                commands to the probe: 1024 window id, 1025 audio on/off, 1028 TOCO baseline,
 *                1103 app address)
 *        4  u16  protocol version (1)
 *        6  u16  check (FrameChecksum over the frame with these two bytes zero; not checked for
 *                1017 and 1022)
 *        8  u8   source: ultrasound window 0, 1 or 2 (EUSProbeType)
 *        9  u8   number of tags in the payload
 *       10  ...  payload: tags of u16 id, u16 length, value
 * </pre>
 * The header values and a copy of the payload are taken when the frame is built, so the caller may
 * reuse its buffer afterwards.
 */
public final class ProbeFrame {
	public static final int HEADER_LENGTH = 10;
	public static final int OFFSET_CHECK = 6;

	private final int frameLength;
	private final int frameType;
	private final int version;
	private final short validateCode;
	/**
	 * Not final, unlike the other header fields, because setUsSource may reroute the frame.
	 */
	private EUSProbeType usSource;
	private final byte tlvCount;
	private final byte[] data;

	/**
	 * frame[8] and frame[9] are indexed directly, so a buffer shorter than 10 bytes throws.
	 */
	public ProbeFrame(byte[] frame) {
		// Masked with 0xFFFF, so lengths and types above 32767 stay positive.
		frameLength = ByteCodec.readShort(frame, 0, null) & 0xFFFF;
		frameType = ByteCodec.readShort(frame, 2, null) & 0xFFFF;
		version = ByteCodec.readShort(frame, 4, null) & 0xFFFF;
		// Kept as a signed short, without masking, to match the short that FrameChecksum.calculate
		// returns.
		validateCode = ByteCodec.readShort(frame, OFFSET_CHECK, null);
		usSource = EUSProbeType.fromCode(frame[8] & 0xFF);
		tlvCount = frame[9];
		// The payload ends at the smaller of the declared length and the buffer size. A declared
		// 30 in a 50-byte buffer copies bytes 10 to 29 (20 bytes); a declared length under 10
		// gives an empty payload.
		int end = Math.min(frameLength, frame.length);
		int size = Math.max(0, end - HEADER_LENGTH);
		data = new byte[size];
		System.arraycopy(frame, HEADER_LENGTH, data, 0, size);
	}

	public int getFrameLength() {
		return frameLength;
	}

	public int getFrameType() {
		return frameType;
	}

	public int getVersion() {
		return version;
	}

	public short getValidateCode() {
		return validateCode;
	}

	public EUSProbeType getUsSource() {
		return usSource;
	}

	/**
	 * Lets the handler route this frame to a window it has just assigned, before the probe itself
	 * tags its frames with it.
	 */
	public void setUsSource(EUSProbeType usSource) {
		this.usSource = usSource;
	}

	public byte getTlvCount() {
		return tlvCount;
	}

	/**
	 * The payload (the bytes after the header).
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * Builds a complete frame: header, the given tags (each already encoded with tag()) and the
	 * check.
	 */
	public static byte[] build(int frameType, int version, int source, byte[]... tags) {
		// Length is 10 plus every tag's size; two tags of 6 and 5 bytes give 21. It is written as
		// 16 bits, so frames over 65535 bytes do not fit.
		int length = HEADER_LENGTH;
		for (byte[] t : tags) {
			length += t.length;
		}
		byte[] frame = new byte[length];
		ByteCodec.writeShort(frame, (short) length, 0, null);
		ByteCodec.writeShort(frame, (short) frameType, 2, null);
		ByteCodec.writeShort(frame, (short) version, 4, null);
		frame[8] = (byte) source;
		// The tag count is one byte, so it wraps past 255 tags.
		frame[9] = (byte) tags.length;
		int pos = HEADER_LENGTH;
		for (byte[] t : tags) {
			System.arraycopy(t, 0, frame, pos, t.length);
			pos += t.length;
		}
		// Offsets 6 and 7 are still zero from allocation, as the check requires, so writing the
		// check must stay the last step.
		short check = FrameChecksum.calculate(frame, length);
		ByteCodec.writeShort(frame, check, OFFSET_CHECK, null);
		return frame;
	}

	/**
	 * One encoded tag: id, length, value.
	 */
	public static byte[] tag(int id, byte[] value) {
		// Four header bytes, then the value; id 0x02 with a 1-byte value v gives 00 02 00 01 v.
		byte[] t = new byte[4 + value.length];
		ByteCodec.writeShort(t, (short) id, 0, null);
		ByteCodec.writeShort(t, (short) value.length, 2, null);
		System.arraycopy(value, 0, t, 4, value.length);
		return t;
	}
}
