/*
 * Calls the questionnaire server for the closing report step and passes every outcome to a
 * QuestionFinishSync. The constructor builds three endpoint URLs from the base URL and the stored
 * session id. getQuesion loads the question list, submit posts the report on a background task,
 * and assignMoney fetches an amount. Callers see results only through the sync callbacks, and in
 * some failure paths no callback comes at all.
 */
package com.lorbedex.ddb.ui.question.presenter.imp;

import android.app.Activity;

import com.google.gson.Gson;
import com.lorbedex.ddb.ui.question.presenter.QuestionFinishPresenter;
import com.lorbedex.ddb.ui.question.sync.QuestionFinishSync;
import com.lorbedex.ddb.util.HttpTools;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class QuestionFinishPresenterImp implements QuestionFinishPresenter {

    private Activity activity;
    private QuestionFinishSync sync;
    private String getQuesionUrl = "", saveReportUrl = "", baseUrl = com.lorbedex.ddb.util.net.HttpHelper.ddbUrl, sid = "YOUR_SESSION_ID", uuid = "", assignMoneyUrl = "";

    public QuestionFinishPresenterImp(final Activity activity, QuestionFinishSync sync) {
        this.activity = activity;
        this.sync = sync;
        // The session id defaults to "", so a missing sid leaves every URL ending in a bare slash,
        // as in "…Questionnaire/saveReport/".
        sid = SharedPreferenceHelper.getString(activity, "sid", "").toString();
        getQuesionUrl = baseUrl + "Questionnaire/getReportQuestion/" + sid;
        saveReportUrl = baseUrl + "Questionnaire/saveReport/" + sid;
        assignMoneyUrl = baseUrl + "Questionnaire/assignMoney/" + sid;
        uuid = "8c2fa717-0d0d-4862-9b58-c6bbdf52d8cd";
        // Each presenter instance gets a new random uuid, which submit sends along with the
        // report.
        uuid = UUID.randomUUID().toString();
    }

    @Override
    public void getQuesion() {
        RequestParams params = new RequestParams(getQuesionUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<QuestionNew> questions = new ArrayList<>();
                Gson gson = new Gson();
                try {
                    // Expects a JSON array and turns each element's text into a QuestionNew
                    // through Gson.
                    JSONArray arr = new JSONArray(result);
                    for (int i = 0; i < arr.length(); i++) {
                        QuestionNew question = gson.fromJson(arr.getString(i), QuestionNew.class);
                        questions.add(question);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so the sync can get an empty list (reply not an
                // array) or a partial one (failure partway through).
                sync.onQuestionInit(questions);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is logged and shown to the user.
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

    @Override
    public void submit(final String report, final String ids) {
        x.task().start(new AbsTask<String>() {
            @Override
            protected String doBackground() throws Throwable {
                // The report text is sent under "report" and the selected ids under "comment",
                // next to sid and uuid.
                Map<String, String> params = new HashMap<>();
                params.put("sid", sid);
                params.put("uuid", uuid);
                params.put("report", report);
                params.put("comment", ids);
                // Runs off the main thread, and the string it returns is what onSuccess checks.
                return HttpTools.submitPostData(saveReportUrl, params);
            }

            @Override
            protected void onSuccess(String result) {
                // Only the replies "1" and "2" reach the sync. Any other reply gets no callback;
                // a failure is reported through onSubmitError.
                if ("1".equals(result))
                    sync.onSubmitSuccess();
                else if ("2".equals(result))
                    sync.onSubmitError("提交错误");
            }

            @Override
            protected void onError(Throwable ex, boolean isCallbackError) {
                ex.printStackTrace();
                // Exceptions from the background request end here and report the same message as a
                // "2" reply.
                sync.onSubmitError("提交错误");
            }
        });
    }

    @Override
    public void assignMoney() {
        RequestParams params = new RequestParams(assignMoneyUrl);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Expects a JSON object with a "money" key. Non-JSON text or a missing key
                    // throws, and that is only printed, so the sync gets no callback.
                    JSONObject object = new JSONObject(result);
                    String money = object.getString("money");
                    sync.showMoney(money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // A failed request reaches the user through showError, as in getQuesion.
                sync.showError("没有抽中红包！");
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
