/*
 * A singleton whose two settings are volatile fields, so a change made on one thread is seen by
 * receiving threads without locking.
 */
package com.pelrilia.probeconnect.init;

/**
 * Settings of the running monitor session: which probe's fetal-heart sound is played, and demo
 * mode (no probe audio is taken in while it is on).
 */
public final class PregSetting {
	private static final PregSetting INSTANCE = new PregSetting();

	/**
	 * Whose fetal-heart sound is played: nobody's, window 1's or window 2's.
	 */
	public enum EAudioSwitch {
		ALL_OFF,
		US1_PLAY,
		US2_PLAY
	}

	private volatile EAudioSwitch audioSwitch = EAudioSwitch.ALL_OFF;
	private volatile boolean demo = false;

	private PregSetting() {
	}

	public static PregSetting getInstance() {
		return INSTANCE;
	}

	public EAudioSwitch getAudioSwitch() {
		return audioSwitch;
	}

	public void setAudioSwitch(EAudioSwitch audioSwitch) {
		// Null counts as ALL_OFF, so the switch never holds null.
		this.audioSwitch = audioSwitch == null ? EAudioSwitch.ALL_OFF : audioSwitch;
	}

	public boolean getDemo() {
		return demo;
	}

	public void setDemo(boolean demo) {
		this.demo = demo;
	}
}
