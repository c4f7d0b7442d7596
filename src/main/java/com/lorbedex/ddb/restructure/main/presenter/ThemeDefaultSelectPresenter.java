/*
 * Declares a parameterless getData and a saveData taking an integer id.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface ThemeDefaultSelectPresenter {
    void getData();
    void saveData(int id);
}
