/*
 * Subtype of MyBaseSync with an empty body and no added members.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface SelfRecordSync extends MyBaseSync{
}
