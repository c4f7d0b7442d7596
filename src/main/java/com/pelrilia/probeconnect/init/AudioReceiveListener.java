/*
 * Implemented by the app and set on ProbeConnectCommander.mAudioReceiveListener.
 */
package com.pelrilia.probeconnect.init;

/**
 * Receives fetal-heart audio as 16-bit mono PCM, low byte first; length is the count of valid
 * bytes in data.
 */
public interface AudioReceiveListener {
	void receiveData(byte[] data, int length);
}
