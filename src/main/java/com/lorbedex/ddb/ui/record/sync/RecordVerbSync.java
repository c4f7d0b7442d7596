/*
 * Empty interface extending MyBaseSync; it declares no fields, methods or constants.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface RecordVerbSync extends MyBaseSync {
}
