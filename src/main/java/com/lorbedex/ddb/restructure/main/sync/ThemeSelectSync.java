/*
 * Two-way result callback: a String on success, a String message on failure.
 */
package com.lorbedex.ddb.restructure.main.sync;

public interface ThemeSelectSync {

    void onSuccess(String s);//成功返回

    void onFail(String s);//失败返回

}
