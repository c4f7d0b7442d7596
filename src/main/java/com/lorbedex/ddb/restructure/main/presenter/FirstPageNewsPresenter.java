/*
 * Declares two getData overloads, taking a boolean show flag or a time string.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface FirstPageNewsPresenter {
    void getData(boolean show);
    void getData(String time);

}
