/*
 * Body is empty, so its contract is exactly that of MyBaseSync.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface Record4_10Sync extends MyBaseSync {
}
