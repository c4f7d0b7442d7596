/*
 * Runs the step-by-step questionnaire. getQuestion posts this instance's uuid to fetch the first
 * question, and getNextQuestion posts an answer and gets back either the next question or a finish
 * result. Each reply is first decoded as a QuestionNew; a null total means it is not a question,
 * and it is decoded again as a QuestionResult. The sync gets a callback only for a question, one
 * specific result code per request, or a failure.
 */
package com.lorbedex.ddb.ui.question.presenter.imp;

import android.app.Activity;

import com.google.gson.Gson;
import com.lorbedex.ddb.ui.question.entity.QuestionResult;
import com.lorbedex.ddb.ui.question.presenter.QuestionPresenter;
import com.lorbedex.ddb.ui.question.sync.QuestionMainSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class QuestionPresenterImp implements QuestionPresenter {

    private Activity activity;
    private QuestionMainSync sync;
    private String baseUri = com.lorbedex.ddb.util.net.HttpHelper.ddbUrl;
    private String url, commitAnswerUri;
    private String uuid;
    private String sid;

    public QuestionPresenterImp(Activity activity, QuestionMainSync sync) {
        this.activity = activity;
        this.sync = sync;
        sid = SharedPreferenceHelper.getString(activity, "sid", "").toString();
        url = baseUri + "Questionnaire/getQuestion/" + sid;
        commitAnswerUri = baseUri + "Questionnaire/commitAnswer/" + sid;
        // The uuid is sent only by getQuestion; getNextQuestion posts just id and correct.
        uuid = UUID.randomUUID().toString();
    }

    @Override
    public void getQuestion() {
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("uuid", uuid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                QuestionNew qn = gson.fromJson(result, QuestionNew.class);
                // A reply with no total field is treated as a status result, not a question.
                if (qn.getTotal() != null)
                    sync.onQuestioninit(qn);
                else {
                    QuestionResult questionResult = gson.fromJson(result, QuestionResult.class);
                    // Only this code produces a callback; any other result code leaves the sync
                    // without one.
                    if (questionResult.getCode()==1800000007){
                        sync.showError(questionResult.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                sync.showError("糟糕!页面被外星人劫走了。");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Here cancellation shows the error; in getNextQuestion it is ignored.
                sync.showError("糟糕!页面被外星人劫走了。");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void getNextQuestion(String id, String correct) {
        RequestParams params = new RequestParams(commitAnswerUri);
        // Both values are passed on unchanged as form body parameters.
        params.addBodyParameter("id", id);
        params.addBodyParameter("correct", correct);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                QuestionNew qn = gson.fromJson(result, QuestionNew.class);
                if (qn.getTotal() != null) {
                    // The new question is handed over before the general success signal, and the
                    // two run in this order.
                    sync.onNextQuestionSuccess(qn);
                    sync.onNextSuccess();
                } else {
                    QuestionResult questionResult = gson.fromJson(result, QuestionResult.class);
                    // Only this code ends the questionnaire, carrying the server's message; other
                    // codes get no callback.
                    if (questionResult.getCode()==1800000008){
                        sync.onQuestionFinish(questionResult.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed answer post is logged and shown to the user.
                ex.printStackTrace();
                sync.showError("糟糕!页面被外星人劫走了。");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
