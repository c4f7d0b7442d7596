/*
 * Empty subtype of MyBaseSync, with no members of its own.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface ChildhoodSync extends MyBaseSync {
}
