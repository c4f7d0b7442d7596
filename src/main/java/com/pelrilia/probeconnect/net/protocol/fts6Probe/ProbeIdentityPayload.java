/*
 * Pulls the hardware address bytes out of an identity frame payload, choosing the tag by the probe
 * kind fixed at construction.
 */
package com.pelrilia.probeconnect.net.protocol.fts6Probe;

import com.pelrilia.probeconnect.utility.ByteCodec;

/**
 * Payload of the identity frames, 1012 from an ultrasound probe and 1013 from the TOCO probe: the
 * probe's hardware (MAC) address, by which the app keeps a probe in the same slot when it
 * reconnects. The tag differs by probe kind, so a payload reads only the identity of its kind.
 */
public final class ProbeIdentityPayload extends ProbeFrameBase {
	public static final int KEY_US_ID = 0x30;
	public static final int KEY_TOCO_ID = 0x31;

	public enum ProbeKind {
		US_PROBE,
		TOCO_PROBE
	}

	private final ProbeKind kind;
	private byte[] macAddress = new byte[0];

	public ProbeIdentityPayload(ProbeKind kind) {
		this.kind = kind;
	}

	@Override
	public final void Init(byte[] bytes, byte count) {
		initStartIndex();
		// Reset on each Init, so a frame without the expected tag gives an empty array instead of
		// the previous probe's address.
		macAddress = new byte[0];
		// An ultrasound payload ignores a TOCO identity tag, and the reverse.
		int key = (kind == ProbeKind.TOCO_PROBE) ? KEY_TOCO_ID : KEY_US_ID;
		for (int i = 0; i < count && hasTag(bytes); i++) {
			int tag = readTagId(bytes);
			int len = readTagLength(bytes);
			if (mStartIndex + len > bytes.length) {
				break;
			}
			int next = mStartIndex + len;
			if (tag == key) {
				// Overwrites on each match, so if the tag repeats, the last one wins.
				macAddress = ByteCodec.readBytes(bytes, mStartIndex, len, this);
			}
			updatePosition(next);
		}
	}

	public final ProbeKind getKind() {
		return kind;
	}

	/**
	 * The address bytes of the last Init; empty when the frame held none.
	 */
	public final byte[] getMacAdress() {
		return macAddress;
	}
}
