/*
 * Loads the sections of a name analysis for one NameTestingUserBean. Five methods post the same
 * six form fields, the stored sid plus surname, name, date, time and sex, each to its own samename
 * endpoint through xUtils; getDataFive instead runs a GET duplicate query. Every result goes to
 * the one NameTestingDetailsSync, whose overloaded onSuccess is chosen by the bean type, so the
 * caller tells sections apart by argument type. The single ScyDialog is shown only by getDataFirst
 * and dismissed in the onFinished of both getDataHead and getDataFirst, so it closes when
 * whichever of those two finishes first.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.naming.entity.FirstTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.FourthTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingHeadBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingUserBean;
import com.lorbedex.ddb.restructure.naming.entity.SecondTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.ThirdTestingBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameTestingDetailsPresenter;
import com.lorbedex.ddb.restructure.naming.sync.NameTestingDetailsSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NameTestingDetailsPresenterImp implements NameTestingDetailsPresenter {

    private Context context;
    private NameTestingDetailsSync sync;
    /**
     * Built once in the constructor and shared by all calls; see getDataHead and getDataFirst for
     * when it opens and closes.
     */
    private ScyDialog dialog;

    public NameTestingDetailsPresenterImp(Context context, NameTestingDetailsSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getDataHead(NameTestingUserBean nameTestingUserBean) {
        // This method does not show the shared dialog itself, yet its onFinished dismisses it.
        String url = HttpHelper.ddbUrlWB_New + "samename/name_analysis";
        // addBodyParameter makes these form fields in the POST body; getDate and getTime are sent
        // under the names birthday and birthhour.
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("familyname", nameTestingUserBean.getSurname());
        params.addBodyParameter("name", nameTestingUserBean.getName());
        params.addBodyParameter("birthday", nameTestingUserBean.getDate());
        params.addBodyParameter("birthhour", nameTestingUserBean.getTime());
        params.addBodyParameter("sex", nameTestingUserBean.getSex());
        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        // The callback's type argument is the type xUtils delivers the response as, wrapped in the
        // shared Result envelope.
        x.http().post(params, new Callback.CommonCallback<Result<NameTestingHeadBean>>() {

            @Override
            public void onSuccess(Result<NameTestingHeadBean> result) {
                // Only a numeric code of 0 counts as success and passes the unwrapped result on;
                // any other code forwards the server's message text.
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors send a fixed failure string and keep the exception text for the
                // log only; getDataHead and getDataFirst use the same string, so their failures
                // look alike to the sync.
                sync.onFail("失败1");
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // Cancellation is reported to the sync exactly like an error.
                sync.onFail("失败1");
                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
            }

            @Override
            public void onFinished() {
                // xUtils runs onFinished after onSuccess, onError or onCancelled, so the dialog
                // closes on every outcome of this request.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void getDataFirst(NameTestingUserBean nameTestingUserBean) {
        // The only place the shared dialog is shown; the dismissal comes from this request's
        // onFinished or getDataHead's, whichever runs first.
        dialog.show();
        // Same six form fields as getDataHead, sent to the name_jiexi endpoint and delivered as a
        // FirstTestingBean.
        String url = HttpHelper.ddbUrlWB_New + "samename/name_jiexi";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("familyname", nameTestingUserBean.getSurname());
        params.addBodyParameter("name", nameTestingUserBean.getName());
        params.addBodyParameter("birthday", nameTestingUserBean.getDate());
        params.addBodyParameter("birthhour", nameTestingUserBean.getTime());
        params.addBodyParameter("sex", nameTestingUserBean.getSex());
        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<FirstTestingBean>>() {

            @Override
            public void onSuccess(Result<FirstTestingBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败1");
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败1");
                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void getDataSecond(NameTestingUserBean nameTestingUserBean) {
        // Posts to name_bazi with the same fields; the result arrives as a SecondTestingBean.
        String url = HttpHelper.ddbUrlWB_New + "samename/name_bazi";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("familyname", nameTestingUserBean.getSurname());
        params.addBodyParameter("name", nameTestingUserBean.getName());
        params.addBodyParameter("birthday", nameTestingUserBean.getDate());
        params.addBodyParameter("birthhour", nameTestingUserBean.getTime());
        params.addBodyParameter("sex", nameTestingUserBean.getSex());
        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<SecondTestingBean>>() {

            @Override
            public void onSuccess(Result<SecondTestingBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures from this section carry the digit 2 in the fixed string, which
                // separates them from the other sections' failures.
                sync.onFail("失败2");
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败2");
                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
            }

            // Left empty because this method never shows or dismisses the dialog.
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void getDataThird(NameTestingUserBean nameTestingUserBean) {
        // Posts to wgsc with the same fields; success delivers a ThirdTestingBean and failures use
        // the string ending in 3.
        String url = HttpHelper.ddbUrlWB_New + "samename/wgsc";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("familyname", nameTestingUserBean.getSurname());
        params.addBodyParameter("name", nameTestingUserBean.getName());
        params.addBodyParameter("birthday", nameTestingUserBean.getDate());
        params.addBodyParameter("birthhour", nameTestingUserBean.getTime());
        params.addBodyParameter("sex", nameTestingUserBean.getSex());
        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<ThirdTestingBean>>() {

            @Override
            public void onSuccess(Result<ThirdTestingBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败3");
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败3");
                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void getDataFourth(NameTestingUserBean nameTestingUserBean) {
        // Posts to sxxj with the same fields; success delivers a FourthTestingBean and failures
        // use the string ending in 4.
        String url = HttpHelper.ddbUrlWB_New + "samename/sxxj";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("familyname", nameTestingUserBean.getSurname());
        params.addBodyParameter("name", nameTestingUserBean.getName());
        params.addBodyParameter("birthday", nameTestingUserBean.getDate());
        params.addBodyParameter("birthhour", nameTestingUserBean.getTime());
        params.addBodyParameter("sex", nameTestingUserBean.getSex());
        Miscs.log("Http Get completeUrl:", params.toString(), 4);

        x.http().post(params, new Callback.CommonCallback<Result<FourthTestingBean>>() {

            @Override
            public void onSuccess(Result<FourthTestingBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败4");
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败4");
                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void getDataFive(NameTestingUserBean nameTestingUserBean) {
        // Uses HttpHelper.Get with query parameters instead of xUtils; the name parameter is
        // surname and given name joined without a separator, so surname "A" and name "B" send
        // name=AB, appended to the URL unchanged.
        HttpHelper.Get(HttpHelper.ddbUrlWB_New + "samename/duplicate_query?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&name=" +
                nameTestingUserBean.getSurname() + nameTestingUserBean.getName(), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request req, JsonHelper.JsonNode json) {
                // Code is compared as a string; a missing code gives the default and sends the
                // message member to onFail.
                if (json.toString("code", "").equals("0")) {
                    try {
                        Gson gsonObj = new Gson();
                        NameRepeatDetailsBean bean = gsonObj.fromJson(json.toString("result", ""), new TypeToken<NameRepeatDetailsBean>() {
                        }.getType());
                        // Delivered through the NameRepeatDetailsBean overload of onSuccess, the
                        // same bean type NameRepeatDetailsPresenterImp produces from this
                        // endpoint.
                        sync.onSuccess(bean);
                    } catch (Exception e) {
                        e.getMessage();
                        // A Gson failure is reported with a fixed text; the value from
                        // e.getMessage() is not used.
                        sync.onFail("解析异常");
                    }
                } else {
                    sync.onFail(json.toString("message", ""));
                }
            }
        });
    }
}
