/*
 * Timer tied to one cmdId: on onTimeout it marks itself stopped and reports ASK_TIMEOUT for that
 * cmdId to AskManager.
 */
package com.pelrilia.probeconnect.net.protocol;

import com.pelrilia.probeconnect.net.RetryTimer;
import com.pelrilia.probeconnect.net.protocol.fts6Probe.ProbeCommands;

final class CommandTimeoutTask extends RetryTimer {
	short cmdId;
	
	public CommandTimeoutTask(short cmdId) {
		this.cmdId = cmdId;
	}
	
	@Override
	public final void onTimeout() {
		stopped = true;
		AskManager.getInstance().dispatchAskEvent(ProbeCommands.AskEvent.ASK_TIMEOUT, cmdId);
	}
}
