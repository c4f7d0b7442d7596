/*
 * Shared cursor logic for the payload parsers. A subclass resets mStartIndex with initStartIndex,
 * then for each tag calls hasTag, readTagId, readTagLength and a value read, and finally
 * updatePosition to the end of the tag. The two header reads each rely on ByteCodec moving the
 * cursor through updatePosition, so they must run in that order with no other read between them.
 */
package com.pelrilia.probeconnect.net.protocol.fts6Probe;

import com.pelrilia.probeconnect.utility.ByteCodec;

/**
 * Base of the frame payloads. A payload is a run of tags, each a 16-bit tag id, a 16-bit byte
 * length and that many value bytes (all high byte first); the frame header says how many tags
 * follow. Init walks them with mStartIndex, which the ByteCodec reads move forward.
 */
public abstract class ProbeFrameBase implements ByteCodec.Cursor {
	protected int mStartIndex = 0;

	/**
	 * Reads count tags from the payload bytes.
	 */
	public abstract void Init(byte[] bytes, byte count);

	protected final void initStartIndex() {
		mStartIndex = 0;
	}

	@Override
	public void updatePosition(int position) {
		mStartIndex = position;
	}

	/**
	 * True when a tag header (4 bytes) still fits in the payload.
	 */
	protected final boolean hasTag(byte[] bytes) {
		// A null payload counts as having no tags, so Init on null keeps the reset defaults.
		return bytes != null && mStartIndex + 4 <= bytes.length;
	}

	/**
	 * Reads the 16-bit id of the next tag.
	 */
	protected final int readTagId(byte[] bytes) {
		// Masked to 0 to 65535, so ids above 32767 are not negative; readTagLength does the same
		// for lengths.
		return ByteCodec.readShort(bytes, mStartIndex, this) & 0xFFFF;
	}

	/**
	 * Reads the 16-bit value length of the current tag.
	 */
	protected final int readTagLength(byte[] bytes) {
		return ByteCodec.readShort(bytes, mStartIndex, this) & 0xFFFF;
	}

	/**
	 * The len bytes at index as an unsigned number, high byte first (len 1 to 4), then moves the
	 * cursor past them. A length of 0 gives 0; for more than 4 bytes the last 4 count.
	 */
	protected static int ByteToint(byte[] bytes, int index, int len, ByteCodec.Cursor cursor) {
		// Example: bytes 0x01 0x2C with len 2 give 300; with len 5, the first byte is shifted out
		// of the int.
		int value = 0;
		for (int i = 0; i < len; i++) {
			value = (value << 8) | (bytes[index + i] & 0xFF);
		}
		// A null cursor reads the value without moving any position.
		if (cursor != null) {
			cursor.updatePosition(index + len);
		}
		return value;
	}
}
