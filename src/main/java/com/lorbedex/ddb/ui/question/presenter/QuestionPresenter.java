/*
 * Contract for fetching the first question and posting answers to get the next.
 */
package com.lorbedex.ddb.ui.question.presenter;

public interface QuestionPresenter {

    void getQuestion();

    void getNextQuestion(String id, String correct);
}
