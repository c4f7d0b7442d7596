/*
 * Callback that receives either a User.UserData result on success or an error message string on
 * failure.
 */
package com.lorbedex.ddb.restructure.other.sync;

import com.lorbedex.ddb.scy.User;

public interface LoginSync {
    void onSuccess(User.UserData userData);

    void onFail(String msg);
}
