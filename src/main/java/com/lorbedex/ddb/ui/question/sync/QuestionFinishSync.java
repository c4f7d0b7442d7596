/*
 * Callbacks for a finished question set: errors, a money text, the loaded question list and the
 * outcome of submitting.
 */
package com.lorbedex.ddb.ui.question.sync;

import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

import java.util.List;

public interface QuestionFinishSync {
    void showError(String msg);

    void showMoney(String money);

    void onQuestionInit(List<QuestionNew> resultsBean);

    void onSubmitSuccess();

    void onSubmitError(String msg);
}
