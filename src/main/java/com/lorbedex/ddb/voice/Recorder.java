package com.lorbedex.ddb.voice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import com.lorbedex.ddb.voice.model.OnByteBufferDataChangeListener;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Microphone capture through AudioRecord. startRecording starts a reader thread that hands each
 * block of numSamples samples to the listener; stop ends the thread (all data read so far has
 * been delivered when it returns) and releases the microphone.
 */
public class Recorder {
    private static final String TAG = "Recorder";

    private final int sampleRate;
    private final int channelConfig;
    private final int audioFormat;
    private final int audioSource;
    private final int numSamples;
    private final OnByteBufferDataChangeListener listener;

    private AudioRecord audioRecord;
    private Thread thread;
    private volatile boolean recording;

    public Recorder(int sampleRate, int channelConfig, int audioFormat, int audioSource, int numSamples,
                    OnByteBufferDataChangeListener listener) {
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.audioSource = audioSource;
        this.numSamples = numSamples;
        this.listener = listener;
    }

    /** Bytes in one block: samples x channels x bytes per sample. */
    private int blockSize() {
        int channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bytesPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        return numSamples * channels * bytesPerSample;
    }

    public synchronized void startRecording() {
        if (recording) {
            return;
        }
        final int block = blockSize();
        int minBuffer = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        int bufferSize = Math.max(minBuffer, block * 4);
        try {
            audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
            audioRecord.startRecording();
        } catch (Exception e) {
            Log.e(TAG, "cannot start the microphone", e);
            release();
            return;
        }
        recording = true;
        final AudioRecord record = audioRecord;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = new byte[block];
                long started = System.nanoTime();
                long delivered = 0;
                long bytesPerSecond = (long) sampleRate * block / numSamples;
                while (recording) {
                    // read blocks until the samples have been captured; should it return sooner,
                    // wait so that delivery never runs ahead of real time.
                    long due = delivered * 1000L / bytesPerSecond - (System.nanoTime() - started) / 1000000L;
                    if (due > 0) {
                        try {
                            Thread.sleep(due);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                    int read = record.read(data, 0, block);
                    if (read < 0) {
                        Log.e(TAG, "read error " + read);
                        break;
                    }
                    if (read == 0) {
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            break;
                        }
                        continue;
                    }
                    delivered += read;
                    if (listener != null) {
                        byte[] chunk = read == block ? data.clone() : Arrays.copyOf(data, read);
                        listener.onDataChange(read, ByteBuffer.wrap(chunk));
                    }
                }
            }
        }, "Recorder");
        thread.start();
    }

    public synchronized void stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
        release();
    }

    private void release() {
        if (audioRecord != null) {
            try {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
