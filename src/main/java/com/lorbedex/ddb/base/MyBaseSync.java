/*
 * Declares the toast, loading-dialog, finish and result callbacks, named like MyBaseActivity's
 * public methods.
 */
package com.lorbedex.ddb.base;

public interface MyBaseSync {
    void showToast(String s);
    void showLoadingDialog(String text);
    void cancleLoadingDialog();
    void finishActivity();
    void onGetSuccess(Object result);
    void onSubmitSuccess(Object result);
}
