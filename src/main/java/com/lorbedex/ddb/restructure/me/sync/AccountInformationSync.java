/*
 * Callbacks for account information results: a three-string success, a SaveUserBean success, or a
 * failure message.
 */
package com.lorbedex.ddb.restructure.me.sync;

import com.lorbedex.ddb.restructure.me.entity.SaveUserBean;

public interface AccountInformationSync {
    void onSuccess(String url, String is_on, String yswt);
    void onSuccess(SaveUserBean saveUserBean);
    void onFail(String message);
}
