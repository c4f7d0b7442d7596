/*
 * Declares the account presenter: saves one text field by key, or an image by file path.
 */
package com.lorbedex.ddb.restructure.me.presenter;

public interface AccountInformationPresenter {

    void saveData(String key, String value);

    void saveDataImg(String key, String src);
}
