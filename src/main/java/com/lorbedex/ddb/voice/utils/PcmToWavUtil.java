package com.lorbedex.ddb.voice.utils;

import android.media.AudioFormat;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps raw PCM in a WAV (RIFF) header.
 */
public class PcmToWavUtil {
    private final int sampleRate;
    private final int channels;
    private final int bitsPerSample;

    /** The voice recording format of VoiceConfig. */
    public PcmToWavUtil() {
        this(VoiceConfig.SAMPLE_RATE, VoiceConfig.CHANNEL_CONFIG, VoiceConfig.AUDIO_FORMAT);
    }

    public PcmToWavUtil(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        this.channels = channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        this.bitsPerSample = audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }

    /** Writes outFilename as a WAV file holding the PCM data of inFilename. */
    public void pcmToWav(String inFilename, String outFilename) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(inFilename);
            out = new FileOutputStream(outFilename);
            long audioLength = in.getChannel().size();
            writeHeader(out, audioLength);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void writeHeader(FileOutputStream out, long audioLength) throws IOException {
        long byteRate = (long) sampleRate * channels * bitsPerSample / 8;
        int blockAlign = channels * bitsPerSample / 8;
        long dataLength = audioLength + 36;
        byte[] h = new byte[44];
        h[0] = 'R'; h[1] = 'I'; h[2] = 'F'; h[3] = 'F';
        putInt(h, 4, dataLength);
        h[8] = 'W'; h[9] = 'A'; h[10] = 'V'; h[11] = 'E';
        h[12] = 'f'; h[13] = 'm'; h[14] = 't'; h[15] = ' ';
        putInt(h, 16, 16);
        h[20] = 1; h[21] = 0;
        h[22] = (byte) channels; h[23] = 0;
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        h[32] = (byte) blockAlign; h[33] = 0;
        h[34] = (byte) bitsPerSample; h[35] = 0;
        h[36] = 'd'; h[37] = 'a'; h[38] = 't'; h[39] = 'a';
        putInt(h, 40, audioLength);
        out.write(h, 0, 44);
    }

    private static void putInt(byte[] h, int offset, long value) {
        h[offset] = (byte) (value & 0xff);
        h[offset + 1] = (byte) ((value >> 8) & 0xff);
        h[offset + 2] = (byte) ((value >> 16) & 0xff);
        h[offset + 3] = (byte) ((value >> 24) & 0xff);
    }
}
