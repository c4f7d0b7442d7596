/*
 * Declares two logins: one by phone and password, one by phone and code.
 */
package com.lorbedex.ddb.restructure.other.presenter;

public interface LoginPresenter {
    void loginPw(String phone, String pw);

    void loginCd(String phone, String code);
}
