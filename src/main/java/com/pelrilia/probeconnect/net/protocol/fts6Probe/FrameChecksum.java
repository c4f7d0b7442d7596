/*
 * Computes the 16-bit frame check bit by bit, high bit first, without a lookup table.
 */
package com.pelrilia.probeconnect.net.protocol.fts6Probe;

/**
 * The frame check: CRC-16/CCITT (polynomial 0x1021, start value 0xFFFF, no reflection) over the
 * whole frame with the two check bytes (offsets 6 and 7) set to zero.
 */
public final class FrameChecksum {
	private FrameChecksum() {
	}

	public static short calculate(byte[] frame, int length) {
		int crc = 0xFFFF;
		// Clamps to the array length, so a length larger than the buffer checks only the bytes
		// present instead of throwing.
		int end = Math.min(length, frame.length);
		for (int i = 0; i < end; i++) {
			crc ^= (frame[i] & 0xFF) << 8;
			for (int bit = 0; bit < 8; bit++) {
				if ((crc & 0x8000) != 0) {
					crc = ((crc << 1) ^ 0x1021) & 0xFFFF;
				} else {
					crc = (crc << 1) & 0xFFFF;
				}
			}
		}
		// Returned as a signed short, so checks of 0x8000 and above come out negative and must be
		// compared as shorts.
		return (short) crc;
	}
}
