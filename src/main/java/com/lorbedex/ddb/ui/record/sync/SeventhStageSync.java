/*
 * Declares no members; its contract is only MyBaseSync's inherited one.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface SeventhStageSync extends MyBaseSync {
}
