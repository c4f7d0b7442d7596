/*
 * Type for the reset-password view; every callback comes from MyBaseSync, since the body adds
 * none.
 */
package com.lorbedex.ddb.ui.me.sync;

import com.lorbedex.ddb.base.MyBaseSync;

public interface ResetPwdSync extends MyBaseSync {

}
