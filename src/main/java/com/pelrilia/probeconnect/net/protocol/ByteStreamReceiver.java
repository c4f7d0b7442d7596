/*
 * Sink for the raw bytes of a connection, fed chunk by chunk as they are read.
 */
package com.pelrilia.probeconnect.net.protocol;

/**
 * Takes the bytes of a connection as they arrive; only the first length bytes of data count.
 */
public interface ByteStreamReceiver {
	void receive(byte[] data, int length);
}
