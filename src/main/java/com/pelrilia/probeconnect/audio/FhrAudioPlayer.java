/*
 * Uses one shared AudioTrack, made lazily by setData and released by stop. Both methods hold the
 * instance lock, so stop waits for a blocked write to return.
 */
package com.pelrilia.probeconnect.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays the fetal-heart sound a probe streams: 16-bit mono PCM, low byte first, SAMPLE_RATE
 * samples a second (an audio frame holds 400 samples, a tenth of a second). The track is made on
 * the first data and plays until stop.
 */
public final class FhrAudioPlayer {
	public static final int SAMPLE_RATE = 4000;

	private static final FhrAudioPlayer INSTANCE = new FhrAudioPlayer();

	private AudioTrack track = null;

	private FhrAudioPlayer() {
	}

	public static FhrAudioPlayer getInstance() {
		return INSTANCE;
	}

	/**
	 * Queues the first length bytes of data for playing. Blocks while the track's buffer is full.
	 */
	public synchronized void setData(byte[] data, int length) {
		if (data == null || length <= 0) {
			return;
		}
		// Trims to whole 2-byte samples; a length of 801 writes 800 bytes.
		int count = Math.min(length, data.length) & ~1;
		if (track == null) {
			int min = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			// The buffer holds at least four chunks of the first data's size: 800 bytes give 3200
			// bytes, which is 1600 samples or 0.4 s.
			int size = Math.max(min, count * 4);
			try {
				track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
						AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
				track.play();
			} catch (RuntimeException e) {
				track = null;
				return;
			}
		}
		track.write(data, 0, count);
	}

	/**
	 * Stops playing and frees the track; the next data makes a new one.
	 */
	public synchronized void stop() {
		if (track != null) {
			try {
				track.stop();
			} catch (IllegalStateException e) {
			}
			track.release();
			track = null;
		}
	}
}
