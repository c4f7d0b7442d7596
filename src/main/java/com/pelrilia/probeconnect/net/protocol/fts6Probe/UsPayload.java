/*
 * Parses one ultrasound reading's tags into five unsigned fields. Each field is reset to INVALID
 * at the start of Init, so a missing tag reads as INVALID rather than as the previous frame's
 * value.
 */
package com.pelrilia.probeconnect.net.protocol.fts6Probe;

/**
 * Payload of frame 1001, one reading of an ultrasound probe (about once a second): fetal heart
 * rate in bpm (INVALID = 255 when the probe finds none), fetal movement, ultrasound signal
 * quality, Wi-Fi signal and battery level. Values are unsigned, 1 or 2 bytes. A tag that a frame
 * leaves out reads as INVALID.
 */
public final class UsPayload extends ProbeFrameBase {
	/**
	 * Tag ids run from 0x10 to 0x14. TocoPayload reuses the Wi-Fi and battery ids, so changing
	 * them changes both payloads.
	 */
	public static final int KEY_FHR = 0x10;
	public static final int KEY_AFM = 0x11;
	public static final int KEY_US_SIGNAL = 0x12;
	public static final int KEY_WLAN_SIGNAL = 0x13;
	public static final int KEY_BATTERY = 0x14;
	public static final int INVALID = 255;

	private int fhr = INVALID;
	private int afm = INVALID;
	private int usSignal = INVALID;
	private int wlanSignal = INVALID;
	private int battery = INVALID;

	@Override
	public final void Init(byte[] bytes, byte count) {
		initStartIndex();
		fhr = INVALID;
		afm = INVALID;
		usSignal = INVALID;
		wlanSignal = INVALID;
		battery = INVALID;
		for (int i = 0; i < count && hasTag(bytes); i++) {
			int tag = readTagId(bytes);
			int len = readTagLength(bytes);
			// Stops at the first tag whose length overruns the payload; earlier tags keep their
			// parsed values.
			if (mStartIndex + len > bytes.length) {
				break;
			}
			// Computed before the read, so the cursor can be set to the end of the tag even for an
			// unknown tag whose value is never read.
			int next = mStartIndex + len;
			switch (tag) {
			case KEY_FHR:
				// A 1-byte value of 255 equals INVALID, so "no heart rate found" and "tag missing"
				// look alike to callers.
				fhr = ByteToint(bytes, mStartIndex, len, this);
				break;
			case KEY_AFM:
				afm = ByteToint(bytes, mStartIndex, len, this);
				break;
			case KEY_US_SIGNAL:
				usSignal = ByteToint(bytes, mStartIndex, len, this);
				break;
			case KEY_WLAN_SIGNAL:
				wlanSignal = ByteToint(bytes, mStartIndex, len, this);
				break;
			case KEY_BATTERY:
				battery = ByteToint(bytes, mStartIndex, len, this);
				break;
			default:
				break;
			}
			updatePosition(next);
		}
	}

	public final int getFhr() {
		return fhr;
	}

	public final int getAfm() {
		return afm;
	}

	public final int getUsSignal() {
		return usSignal;
	}

	public final int getWlanSignal() {
		return wlanSignal;
	}

	public final int getBatteryElectricity() {
		return battery;
	}
}
