/*
 * Sends the baby-profile requests for one screen to the server with xUtils and reports each
 * outcome to the AddBabySync passed in. Each of the four calls shows the shared loading dialog,
 * builds RequestParams on HttpHelper.ddbUrlCB with the stored sid, and sends the request
 * asynchronously. A result code of 0 goes to the matching success method of sync; any other code
 * passes the server message to onFail, and errors or cancellation pass a fixed literal to onFail.
 * onFinished dismisses the dialog after whichever outcome ran.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.AddBabySyncBean;
import com.lorbedex.ddb.restructure.me.entity.BabyInitializationBean;
import com.lorbedex.ddb.restructure.me.presenter.AddBabyPresenter;
import com.lorbedex.ddb.restructure.me.sync.AddBabySync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.File;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds the view listener and one loading dialog, built once in the constructor and reused by
 * every request of this instance.
 */
public class AddBabyPresenterImp implements AddBabyPresenter {
    private Context context;
    private AddBabySync sync;
    private DialogNew dialog;

    public AddBabyPresenterImp(Context context, AddBabySync sync) {
        this.context = context;
        this.sync = sync;
        // The dialog has an empty title; every method shows it before sending and every onFinished
        // dismisses it, so calls never create their own.
        dialog = new DialogNew(context, "");
    }

    @Override
    public void getSyncData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Baby/RealBaby");
        // The sid is read from shared preferences on each call and falls back to an empty string
        // when nothing is stored, so the request is still sent without a session value.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        // xUtils converts the response body into Result<List<AddBabySyncBean>>, and the list is
        // handed to onSuccessSync as parsed.
        x.http().get(params, new Callback.CommonCallback<Result<List<AddBabySyncBean>>>() {
            @Override
            public void onSuccess(Result<List<AddBabySyncBean>> result) {
                // Only code 0 counts as success; for any other code the server's own message is
                // shown to the view through onFail.
                if (result.getCode() == 0) {
                    sync.onSuccessSync(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception is not passed on: the view only receives the literal "失败", the
                // same text used for cancellation.
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // Runs after onSuccess, onError or onCancelled, so the dialog is dismissed
                // whatever the outcome.
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends the profile fields from the bean as a multipart POST, with baby_id taken from
     * bean.getId(); success reports the literal "保存成功" through sync.onSuccess.
     */
    @Override
    public void saveData(AddBabySyncBean bean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Baby/AddBaby");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("baby_id", bean.getId(), "multipart/form-data");
        // An empty image path means no head_img part is sent and only the text fields go out; any
        // other value is read as a local file path and uploaded.
        if (!bean.getImg().equals("")) {
            params.addBodyParameter("head_img", new File(bean.getImg()), "multipart/form-data");
        }
        params.addBodyParameter("name", bean.getName(), "multipart/form-data");
        params.addBodyParameter("sex", bean.getSex(), "multipart/form-data");
        params.addBodyParameter("birthday", bean.getBirthday(), "multipart/form-data");
        params.addBodyParameter("weight", bean.getWeight(), "multipart/form-data");
        params.addBodyParameter("height", bean.getHeight(), "multipart/form-data");
        params.addBodyParameter("gestation", bean.getGestation(), "multipart/form-data");
        // Multipart mode makes xUtils encode every body parameter as form-data, which the optional
        // File part needs.
        params.setMultipart(true);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccess("保存成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Deletes one baby by id; success goes to onSuccessDel rather than onSuccess, so the view can
     * react to deletion apart from saving.
     */
    @Override
    public void del(String babyId) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Baby/DelBaby?");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("baby_id", babyId, "multipart/form-data");
        params.setMultipart(true);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccessDel("成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the stored values of one baby with a GET on the same path saveData posts to, sending
     * baby_id as a plain field, and hands the parsed BabyInitializationBean to
     * onSuccessInitialization.
     */
    @Override
    public void getData(String babyId) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Baby/AddBaby");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("baby_id", babyId);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<BabyInitializationBean>>() {
            @Override
            public void onSuccess(Result<BabyInitializationBean> result) {
                if (result.getCode() == 0) {
                    sync.onSuccessInitialization(result.getResult());
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
