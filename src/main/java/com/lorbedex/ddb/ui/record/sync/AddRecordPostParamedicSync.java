/*
 * Empty interface that adds no members to MyBaseSync; it only names a type.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface AddRecordPostParamedicSync extends MyBaseSync {
}
