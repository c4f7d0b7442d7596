/*
 * Serves as the ByteCodec.Cursor for a whole-file read, keeping the TrcFile's three section
 * objects and the read position side by side.
 */
package com.pelrilia.probeconnect.trc.file;

import com.pelrilia.probeconnect.trc.bean.TrcEventGroup;
import com.pelrilia.probeconnect.trc.bean.TrcHeadInfo;
import com.pelrilia.probeconnect.trc.bean.TrcWaveDataDroup;
import com.pelrilia.probeconnect.utility.ByteCodec;

/**
 * Walks the bytes of a whole trc file for TrcFile: startIndex is where the next section begins,
 * moved on by each ByteCodec read. The sections are the TrcFile's own objects.
 */
final class TrcDataParser implements ByteCodec.Cursor {
	int startIndex = 0;
	final TrcHeadInfo header;
	final TrcWaveDataDroup waveData;
	final TrcEventGroup events;

	TrcDataParser(TrcHeadInfo header, TrcWaveDataDroup waveData, TrcEventGroup events) {
		this.header = header;
		this.waveData = waveData;
		this.events = events;
	}

	@Override
	public void updatePosition(int position) {
		// Stores the index as given rather than adding to it, since ByteCodec already reports
		// index plus the bytes it handled.
		startIndex = position;
	}
}
