/*
 * Declares the call that submits a new password for a phone number.
 */
package com.lorbedex.ddb.ui.me.presenter;

public interface ResetPwdPresenter {

    void submit(String passWord, String phone);//确认设置密码

}
