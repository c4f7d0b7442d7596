/*
 * Declares fetching evaluation data and saving answers, with a separate final-save call.
 */
package com.lorbedex.ddb.restructure.other.presenter;

public interface EvaluationPresenter {
    void getData();

    void saveData(String testid, String useroption, String content);

    void saveDataLast(String testid, String useroption, String content);
}
