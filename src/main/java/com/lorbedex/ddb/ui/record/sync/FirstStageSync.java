/*
 * Empty interface extending MyBaseSync, adding no methods, fields or constants.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface FirstStageSync extends MyBaseSync {
}
