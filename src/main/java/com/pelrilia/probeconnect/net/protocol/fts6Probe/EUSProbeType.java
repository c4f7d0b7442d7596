/*
 * Maps the source byte of the frame header to an ultrasound window; fromCode turns any unknown
 * code into NONE, so a bad byte never throws.
 */
package com.pelrilia.probeconnect.net.protocol.fts6Probe;

/**
 * Which ultrasound window a frame comes from: the source byte of the frame header. A probe sends 0
 * until the app assigns it window 1 or 2 with the window id command (1024).
 */
public enum EUSProbeType {
	NONE(0),
	US_1(1),
	US_2(2);

	private final int code;

	private EUSProbeType(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Linear search over the three values: for example, 2 gives US_2 and 7 gives NONE.
	 */
	public static EUSProbeType fromCode(int code) {
		for (EUSProbeType t : values()) {
			if (t.code == code) {
				return t;
			}
		}
		return NONE;
	}
}
