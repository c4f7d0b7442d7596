/*
 * A stateless singleton; closing sound calls FhrAudioPlayer.stop, so the next audio data builds a
 * new track.
 */
package com.pelrilia.probeconnect.audio;

/**
 * The monitor's sound output. CloseSound silences it: the fetal-heart sound stops and its track is
 * freed.
 */
public final class AudioService {
	private static final AudioService INSTANCE = new AudioService();

	private AudioService() {
	}

	public static AudioService getInstance() {
		return INSTANCE;
	}

	public void CloseSound() {
		FhrAudioPlayer.getInstance().stop();
	}
}
