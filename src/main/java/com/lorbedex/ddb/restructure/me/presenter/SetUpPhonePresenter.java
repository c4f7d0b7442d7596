/*
 * Declares a presenter whose setCode call takes a phone number and a session id.
 */
package com.lorbedex.ddb.restructure.me.presenter;

public interface SetUpPhonePresenter {

    void setCode(String phone, String session_id);
}
