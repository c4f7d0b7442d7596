/*
 * Empty interface over MyBaseSync, usable only as a distinct type name.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface SixthStageSync extends MyBaseSync {
}
