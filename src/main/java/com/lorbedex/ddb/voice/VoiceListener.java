/*
 * Callbacks that report recording start, error, cancellation and a finished, tagged file URL.
 */
package com.lorbedex.ddb.voice;

public interface VoiceListener {
    void onStart();
    void onError(String message);
    void onCancel();
    void onVoiceFinish(String tag, String voiceURL);
}
