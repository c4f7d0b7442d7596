/*
 * Parses a tag-length-value probe audio frame into a 400-sample array, a sequence number and a
 * baseline value. Init and InitArgData both reset the read index with initStartIndex and then loop
 * over v tags. For each tag they read a 16-bit id and a 16-bit length, handle the tags they know,
 * and jump to the position just past the tag's bytes. The two methods differ only in how two
 * sample bytes become a short, and InitArgData never reads the sequence number. The getters hand
 * out the parsed fields directly.
 */
package com.pelrilia.probeconnect.net.protocol.fts6Probe;

import com.pelrilia.probeconnect.utility.ByteCodec;

/**
 * 胎音数据
 */
public final class ProbeAudioPacket extends ProbeFrameBase {
    public static final int KEY_Data_No = 0x80;
    public static final int KEY_AutioData = 0x81;
    public static final int KEY_DataBaseLine = 0x82;
    private int mAudioDataNo = 0;
    private short iBaseLine = 0;
    /**
     * This is a byte count: 800 bytes hold 400 two-byte samples, which is why the array has
     * AUDIO_DATA_LEN / 2 slots.
     */
    public final static int AUDIO_DATA_LEN = 800;
    private short[] mAudioData = new short[AUDIO_DATA_LEN / 2];

    @Override
    public final void Init(byte[] bytes, byte v) {
        byte count = v;      //标签数
        initStartIndex();
        byte[] byteTmp;
        for (int i = 0; i < count; i++) {
            // Each tag begins with a 16-bit tag id followed by a 16-bit byte length; the next tag
            // starts after those bytes, whether they were read or not.
            short iTag = ByteCodec.readShort(bytes, mStartIndex, this);
            short iLen = ByteCodec.readShort(bytes, mStartIndex, this);
            // Masking makes the length unsigned, so a length field of 0x8000 moves the position
            // forward by 32768 bytes instead of backward.
            int next = mStartIndex + (iLen & 0xFFFF);
            switch (iTag) {
                case KEY_Data_No:
                    mAudioDataNo = ByteToint(bytes, mStartIndex, iLen, this);
                    break;
                case KEY_AutioData:
                    int index = 0;
                    // Samples are decoded only when the block is exactly 800 bytes. Any other
                    // length leaves the previous samples in place, and the block is skipped
                    // through next.
                    if ((iLen == AUDIO_DATA_LEN))
                        for (int j = 0; j < iLen; j += 2) {
                            byteTmp = ByteCodec.readBytes(bytes, mStartIndex, 2, this);
                            // Only the low 4 bits of the first byte are kept, so each sample is an
                            // unsigned 12-bit value from 0 to 4095. For example, bytes 0xF3 0x20
                            // give 0x320, which is 800.
                            mAudioData[index++] = (short) ((byteTmp[0] & 0x0F) << 8 | (byteTmp[1]) & 0xFF);
                        }
                    break;
                case KEY_DataBaseLine:
                    iBaseLine = ByteCodec.readShort(bytes, mStartIndex, this);
                    break;
                default:
                    break;
            }
            updatePosition(next);
        }
    }

    /**
     * Unlike Init, this has no case for KEY_Data_No, so the sequence number keeps whatever an
     * earlier Init stored.
     */
    public final void InitArgData(byte[] bytes, byte v) {
        byte count = v;
        initStartIndex();
        byte[] byteTmp;
        for (int i = 0; i < count; i++) {
            short iTag = ByteCodec.readShort(bytes, mStartIndex, this);
            short iLen = ByteCodec.readShort(bytes, mStartIndex, this);
            int next = mStartIndex + (iLen & 0xFFFF);

            switch (iTag) {
                case KEY_AutioData:
                    int index = 0;
                    if ((iLen == AUDIO_DATA_LEN))
                        for (int j = 0; j < iLen; j += 2) {
                            byteTmp = ByteCodec.readBytes(bytes, mStartIndex, 2, this);
                            //高字节在前，有符号16位
                            mAudioData[index++] = (short) ((byteTmp[0] << 8) | (byteTmp[1] & 0xFF));

                        }
                    break;
                case KEY_DataBaseLine:
                    iBaseLine = ByteCodec.readShort(bytes, mStartIndex, this);
                    break;
                default:
                    break;
            }
            updatePosition(next);
        }
    }

    /**
     * Returns the internal array itself, so a later parse overwrites the samples a caller is
     * holding.
     */
    public final short[] getAudioData() {
        return mAudioData;
    }

    public final int getKEY_Data_No() {
        return mAudioDataNo;
    }

    public final short getAudioDataBaseLine() {
        return iBaseLine;
    }
}
