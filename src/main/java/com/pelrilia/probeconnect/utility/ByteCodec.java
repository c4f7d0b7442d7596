package com.pelrilia.probeconnect.utility;

import java.io.UnsupportedEncodingException;

/**
 * Big-endian (network order) conversions between numbers and bytes, used by the probe frames and
 * by the trc file. The read and write methods work at a given index and then report the index just
 * after the bytes they handled to the cursor, so a caller walks a buffer by passing its own
 * position each time. The cursor may be null when the caller does not track a position.
 */
public final class ByteCodec {

	/**
	 * Something that walks a buffer: receives the index after each read or write.
	 */
	public interface Cursor {
		void updatePosition(int position);
	}

	private ByteCodec() {
	}

	private static void advance(Cursor cursor, int position) {
		if (cursor != null) {
			cursor.updatePosition(position);
		}
	}

	/**
	 * The first two bytes as a signed short, high byte first. For example 0x01 0x2C gives 300.
	 */
	public static short bytesToShort(byte[] bytes) {
		return (short) (((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF));
	}

	/**
	 * Two bytes, high byte first.
	 */
	public static byte[] shortToBytes(short value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public static short readShort(byte[] bytes, int index, Cursor cursor) {
		short value = (short) (((bytes[index] & 0xFF) << 8) | (bytes[index + 1] & 0xFF));
		advance(cursor, index + 2);
		return value;
	}

	public static int readInt(byte[] bytes, int index, Cursor cursor) {
		int value = ((bytes[index] & 0xFF) << 24) | ((bytes[index + 1] & 0xFF) << 16)
				| ((bytes[index + 2] & 0xFF) << 8) | (bytes[index + 3] & 0xFF);
		advance(cursor, index + 4);
		return value;
	}

	public static long readLong(byte[] bytes, int index, Cursor cursor) {
		long value = 0;
		for (int i = 0; i < 8; i++) {
			value = (value << 8) | (bytes[index + i] & 0xFF);
		}
		advance(cursor, index + 8);
		return value;
	}

	public static double readDouble(byte[] bytes, int index, Cursor cursor) {
		return Double.longBitsToDouble(readLong(bytes, index, cursor));
	}

	/**
	 * A copy of count bytes. Reading past the end of the buffer throws, so a short buffer is
	 * noticed rather than padded.
	 */
	public static byte[] readBytes(byte[] bytes, int index, int count, Cursor cursor) {
		byte[] out = new byte[count];
		System.arraycopy(bytes, index, out, 0, count);
		advance(cursor, index + count);
		return out;
	}

	/**
	 * Decodes count bytes in the given charset and drops the zero padding at the end. An unknown
	 * charset or a negative count gives an empty string.
	 */
	public static String readString(byte[] bytes, int index, int count, String charset, Cursor cursor) {
		if (count <= 0) {
			return "";
		}
		byte[] raw = readBytes(bytes, index, count, cursor);
		String text;
		try {
			text = new String(raw, charset);
		} catch (UnsupportedEncodingException e) {
			return "";
		}
		int end = text.indexOf('\u0000');
		return end >= 0 ? text.substring(0, end) : text;
	}

	public static void writeShort(byte[] bytes, short value, int index, Cursor cursor) {
		bytes[index] = (byte) (value >> 8);
		bytes[index + 1] = (byte) value;
		advance(cursor, index + 2);
	}

	public static void writeInt(byte[] bytes, int value, int index, Cursor cursor) {
		bytes[index] = (byte) (value >> 24);
		bytes[index + 1] = (byte) (value >> 16);
		bytes[index + 2] = (byte) (value >> 8);
		bytes[index + 3] = (byte) value;
		advance(cursor, index + 4);
	}

	public static void writeLong(byte[] bytes, long value, int index, Cursor cursor) {
		for (int i = 7; i >= 0; i--) {
			bytes[index + i] = (byte) value;
			value >>= 8;
		}
		advance(cursor, index + 8);
	}

	public static void writeDouble(byte[] bytes, double value, int index, Cursor cursor) {
		writeLong(bytes, Double.doubleToLongBits(value), index, cursor);
	}

	/**
	 * Copies as much of data as fits from index to the end of bytes; the rest is cut off.
	 */
	public static void writeBytes(byte[] bytes, byte[] data, int index, Cursor cursor) {
		int count = Math.min(data.length, bytes.length - index);
		if (count < 0) {
			count = 0;
		}
		System.arraycopy(data, 0, bytes, index, count);
		advance(cursor, index + count);
	}

	/**
	 * Writes text in the charset into a field of exactly size bytes, cut or zero padded.
	 */
	public static void writeString(byte[] bytes, String text, int size, String charset, int index, Cursor cursor) {
		byte[] field = new byte[size];
		if (text != null) {
			try {
				byte[] raw = text.getBytes(charset);
				System.arraycopy(raw, 0, field, 0, Math.min(raw.length, size));
			} catch (UnsupportedEncodingException e) {
			}
		}
		writeBytes(bytes, field, index, cursor);
	}
}
