/*
 * Parses the tag list of a command-answer frame into the answered command id and a success flag.
 * Both are reset on each Init, so a frame that lacks a tag reads as id 0 and as failure.
 */
package com.pelrilia.probeconnect.net.protocol.fts6Probe;

/**
 * Payload of frame 1014, a probe's answer to a command: the command id (u16) and the result (u8,
 * RESULT_OK when the probe carried the command out).
 */
public final class AskResultPayload extends ProbeFrameBase {
	/**
	 * Uses the same tag id as the command id the app sends, so an answer carries back the id it
	 * answers.
	 */
	public static final int KEY_ASK_CMD_ID = ProbeCommands.KEY_CMD_ID;
	public static final int KEY_ASK_RESULT = 0x08;
	public static final int RESULT_OK = 1;

	private short askCmdId = 0;
	private int result = 0;

	@Override
	public final void Init(byte[] bytes, byte count) {
		initStartIndex();
		askCmdId = 0;
		result = 0;
		for (int i = 0; i < count && hasTag(bytes); i++) {
			int tag = readTagId(bytes);
			int len = readTagLength(bytes);
			// A tag whose declared length runs past the payload ends parsing; values already read
			// are kept.
			if (mStartIndex + len > bytes.length) {
				break;
			}
			int next = mStartIndex + len;
			switch (tag) {
			case KEY_ASK_CMD_ID:
				// A 2-byte id fits a short, and ids from MakeCmdID (1 to 32767) keep their sign.
				askCmdId = (short) ByteToint(bytes, mStartIndex, len, this);
				break;
			case KEY_ASK_RESULT:
				result = ByteToint(bytes, mStartIndex, len, this);
				break;
			default:
				break;
			}
			// Jumps to the end of the tag's value whether or not it was read, so unknown tags are
			// skipped cleanly.
			updatePosition(next);
		}
	}

	public final short getAskCmdID() {
		return askCmdId;
	}

	public final boolean getAskSuccessStatus() {
		return result == RESULT_OK;
	}
}
