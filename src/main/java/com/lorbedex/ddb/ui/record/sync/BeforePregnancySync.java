/*
 * Adds nothing to MyBaseSync; declares no methods, fields or constants.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface BeforePregnancySync extends MyBaseSync {
}
