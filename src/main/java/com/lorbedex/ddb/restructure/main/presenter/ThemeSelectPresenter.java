/*
 * Declares one saveData call taking an integer id and an ids string.
 */
package com.lorbedex.ddb.restructure.main.presenter;

public interface ThemeSelectPresenter {
    void saveData(int id,String ids);
}
