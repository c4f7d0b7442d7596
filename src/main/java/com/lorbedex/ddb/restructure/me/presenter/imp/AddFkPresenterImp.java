/*
 * Loads the selectable feedback types and submits a feedback entry, both against the
 * Feedback_jl/AddFeedbackJl path on HttpHelper.ddbUrlCB. getData uses GET and returns a list of
 * FkTypeBean, while saveData POSTs the content, chosen type, phone and images as multipart. Both
 * share one dialog created in the constructor, showing it before sending and dismissing it in
 * onFinished. Results go to the AddFkSync listener, with code 0 mapped to success and anything
 * else to onFail.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.AddFkBean;
import com.lorbedex.ddb.restructure.me.entity.FkTypeBean;
import com.lorbedex.ddb.restructure.me.presenter.AddFkPresenter;
import com.lorbedex.ddb.restructure.me.sync.AddFkSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddFkPresenterImp implements AddFkPresenter{
    private Context context;
    private AddFkSync sync;
    private DialogNew dialog;

    public AddFkPresenterImp(Context context, AddFkSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new DialogNew(context, "");
    }

    /**
     * GET on the same path saveData posts to, sending only the sid; the parsed type list is handed
     * to sync.onSuccess and this class keeps no copy of it.
     */
    @Override
    public void getData() {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Feedback_jl/AddFeedbackJl");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new Callback.CommonCallback<Result<List<FkTypeBean>>>() {
            @Override
            public void onSuccess(Result<List<FkTypeBean>> result) {
                if (result.getCode() == 0) {
                    sync.onSuccess(result.getResult());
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
     * Builds a multipart POST from the bean; the dialog is shown before any parameter is read, so
     * it is already visible while the request is built.
     */
    @Override
    public void saveData(AddFkBean bean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlCB + "personal/Feedback_jl/AddFeedbackJl");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("content", bean.getContent(), "multipart/form-data");
        // Appending "" turns the id into its text form, so an id of 3 is sent as "3".
        params.addBodyParameter("feedback_type", bean.getId() + "", "multipart/form-data");
        params.addBodyParameter("phone", bean.getPhone(), "multipart/form-data");
        params.setMultipart(true);
        // Each entry of getFiles() is added under the same key images[], so three files give three
        // parts named images[]; an empty list sends no image part.
        for (int t = 0; t < bean.getFiles().size(); t++) {
            params.addBodyParameter("images[]", bean.getFiles().get(t), "multipart/form-data");
        }

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {

            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    // A successful save passes a blank argument to onSuccessSave; nothing from the
                    // server result is forwarded.
                    sync.onSuccessSave("");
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
