/*
 * Declares one getData call taking a title string and a time string.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface FirstPageFragmentNewTitlePresenter {
    void getData(String title,String time);
}
