/*
 * Inherits everything from MyBaseSync and declares nothing further of its own.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface SecondStageSync extends MyBaseSync {
}
