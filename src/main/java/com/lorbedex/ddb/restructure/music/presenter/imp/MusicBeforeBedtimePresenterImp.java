/*
 * Loads the bedtime music data from the server and records which track was played. getData builds
 * a GET URL from HttpHelper.ddbUrlCB and the stored sid, parses the response's result field into a
 * MusicBeforeBedtimeBean with Gson, and hands it or a failure message to the sync callback.
 * recordNum sends the track id through xUtils instead of HttpHelper. The loading dialog is created
 * once in the constructor and reused by every getData call.
 */
package com.lorbedex.ddb.restructure.music.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.music.entity.MusicBeforeBedtimeBean;
import com.lorbedex.ddb.restructure.music.presenter.MusicBeforeBedtimePresenter;
import com.lorbedex.ddb.restructure.music.sync.MusicBeforeBedtimeSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MusicBeforeBedtimePresenterImp implements MusicBeforeBedtimePresenter {

    private Context context;
    private MusicBeforeBedtimeSync sync;
    private ScyDialog dialog;

    public MusicBeforeBedtimePresenterImp(Context context, MusicBeforeBedtimeSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData(int isShow) {
        if (isShow != 0) {
            dialog.show();
        }
        // Example: with a stored sid of abc the request becomes ddbUrlCB +
        // "sleepMusicIndex?sid=abc&type=2"; with no stored sid the default is used, giving
        // "sid=&type=2".
        String url = HttpHelper.ddbUrlCB;
        url += "sleepMusicIndex?";
        url += "sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&type=2";
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // The dialog is closed as soon as a response arrives, before the code is
                // inspected, so both the success and failure branches end with it hidden.
                dialog.dismiss();
                // Only a code of "0" counts as success; a response without a code reads as the
                // empty default and goes to the failure branch.
                if (node.toString("code", "").equals("0")) {
                    try {
                        // A result that Gson cannot parse into the bean is reported with the same
                        // failure message as a non-zero code.
                        MusicBeforeBedtimeBean musicBeforeBedtimeBean = new Gson().fromJson(node.toString("result", ""), new TypeToken<MusicBeforeBedtimeBean>() {
                        }.getType());
                        sync.onSuccess(musicBeforeBedtimeBean);
                    } catch (Exception e) {
                        sync.onFail("获取失败");
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                } else {
                    sync.onFail("获取失败");
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void recordNum(int sleep_music_id) {
        String url1 = HttpHelper.ddbUrlCB;
        url1 += "sleepMusicLog";
        // The sid and the track id are sent as request parameters to the sleepMusicLog endpoint.
        RequestParams params = new RequestParams(url1);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("sleep_music_id", sleep_music_id + "");
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().get(params, new org.xutils.common.Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
