/*
 * Declares getData, which YyFragment calls on view creation and on qualifying resumes.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface YyFragmentPresenter {
    void getData();
}
