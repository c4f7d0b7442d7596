/*
 * Adds no methods to MyBaseSync; implementers need only what MyBaseSync requires.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface RecordCheckSync extends MyBaseSync {
}
