/*
 * Callbacks for stepping through questions one at a time: errors, the first question, finishing,
 * and the results of moving to the next question.
 */
package com.lorbedex.ddb.ui.question.sync;

import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

public interface QuestionMainSync {
    void showError(String msg);//异常

    void onQuestioninit(QuestionNew bean);

    void onQuestionFinish(String msg);

    void onNextSuccess();

    void onNextNone();

    void onNextQuestionSuccess(QuestionNew bean);
}
