/*
 * Declares nothing beyond what MyBaseSync provides; its body is empty.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface FifthStageSync extends MyBaseSync {
}
