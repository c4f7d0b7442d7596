/*
 * Declares one method that takes a phone, a code and a password.
 */
package com.lorbedex.ddb.restructure.other.presenter;

public interface RegisterPresenter {
    void login(String phone, String code, String pw);
}
