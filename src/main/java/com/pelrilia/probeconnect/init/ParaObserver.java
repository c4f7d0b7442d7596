/*
 * Varargs let a poll pass further values after the data source.
 */
package com.pelrilia.probeconnect.init;

/**
 * Receives each poll of DataReceiveThread; the first argument is the IDataSource polled.
 */
public interface ParaObserver {
	void update(Object... args);
}
