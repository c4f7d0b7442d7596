/*
 * Contract for loading report questions, submitting the report and requesting the money draw.
 */
package com.lorbedex.ddb.ui.question.presenter;

public interface QuestionFinishPresenter {

    void getQuesion();

    void submit(String content, String selectedIds);

    void assignMoney();
}
