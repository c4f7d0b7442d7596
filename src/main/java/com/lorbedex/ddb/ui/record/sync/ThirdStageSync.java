/*
 * Extends MyBaseSync without adding any methods, fields or constants at all.
 */
package com.lorbedex.ddb.ui.record.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface ThirdStageSync extends MyBaseSync {
}
