/*
 * Parses a TOCO reading into pressure, Wi-Fi signal and battery. It reuses the ultrasound tag ids
 * for the last two, so both probe kinds share those ids.
 */
package com.pelrilia.probeconnect.net.protocol.fts6Probe;

/**
 * Payload of frame 1004, one reading of the TOCO (uterine contraction) probe: the contraction
 * pressure (0 to 100), Wi-Fi signal and battery level. A tag that a frame leaves out reads as
 * INVALID (255).
 */
public final class TocoPayload extends ProbeFrameBase {
	public static final int KEY_TOCO = 0x20;
	public static final int KEY_WLAN_SIGNAL = UsPayload.KEY_WLAN_SIGNAL;
	public static final int KEY_BATTERY = UsPayload.KEY_BATTERY;
	public static final int INVALID = 255;

	private int toco = INVALID;
	private int wlanSignal = INVALID;
	private int battery = INVALID;

	@Override
	public final void Init(byte[] bytes, byte count) {
		initStartIndex();
		// Resetting all three to INVALID before parsing keeps one frame's values from carrying
		// into the next.
		toco = INVALID;
		wlanSignal = INVALID;
		battery = INVALID;
		for (int i = 0; i < count && hasTag(bytes); i++) {
			int tag = readTagId(bytes);
			int len = readTagLength(bytes);
			// A truncated tag stops the walk, and fields not reached yet stay INVALID.
			if (mStartIndex + len > bytes.length) {
				break;
			}
			int next = mStartIndex + len;
			switch (tag) {
			case KEY_TOCO:
				// No range check: a probe value outside 0 to 100 passes through unchanged.
				toco = ByteToint(bytes, mStartIndex, len, this);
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

	public final int getToco() {
		return toco;
	}

	public final int getTocoWlanSignal() {
		return wlanSignal;
	}

	public final int getBatteryElectricity() {
		return battery;
	}
}
