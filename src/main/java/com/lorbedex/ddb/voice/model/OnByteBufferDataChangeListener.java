package com.lorbedex.ddb.voice.model;

import java.nio.ByteBuffer;

/**
 * Receives the recorder's audio blocks: size bytes, held in the buffer's backing array.
 */
public interface OnByteBufferDataChangeListener {
    void onDataChange(int size, ByteBuffer buffer);
}
