/*
 * Subtype of MyBaseSync whose body is empty, so it adds nothing.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface InspectSync extends MyBaseSync {
}
