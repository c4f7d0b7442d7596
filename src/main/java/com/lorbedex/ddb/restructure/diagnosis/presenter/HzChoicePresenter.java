/*
 * Declares a parameterless load and setMoRen, which takes an int defaultId.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter;

public interface HzChoicePresenter {
    void getData();

    void setMoRen(int defaultId);
}
