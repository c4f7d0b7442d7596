/*
 * Fetches the notice list with a GET to user/wb_notice.php through HttpHelper.Get, passing the
 * stored sid and a fixed type of 1, and delivers the list to the NoticeSync. The reply arrives as
 * a JsonHelper.JsonNode, and its result field is parsed by Gson into NoticeBean objects.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.NoticeBean;
import com.lorbedex.ddb.restructure.main.presenter.NoticePresenter;
import com.lorbedex.ddb.restructure.main.sync.NoticeSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class NoticePresenterImp implements NoticePresenter {
    private Context context;
    private NoticeSync sync;
    private ScyDialog loadingDialog;

    public NoticePresenterImp(Context context, NoticeSync sync) {
        this.context = context;
        this.sync = sync;
        loadingDialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        loadingDialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl + "user/wb_notice.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&type=1",
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        // The dialog is dismissed as soon as a reply arrives, before the code is
                        // checked.
                        loadingDialog.dismiss();
                        // The code is compared as text. A missing code becomes the empty default
                        // and falls through to onFail, which receives the message field or an
                        // empty string when that field is absent.
                        if (data.toString("code", "").equals("0")) {
                            try {
                                // The TypeToken keeps the List element type for Gson. If the
                                // result cannot be parsed, the exception is caught and neither
                                // sync callback runs.
                                List<NoticeBean> noticeBeanList = new Gson().
                                        fromJson(data.toString("result", ""),
                                                new TypeToken<List<NoticeBean>>() {
                                                }.getType());
                                sync.onSuccess(noticeBeanList);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else {
                            sync.onFail(data.toString("message", ""));
                        }
                    }
                });
    }

}
