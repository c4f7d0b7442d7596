/*
 * Saves the user's background with a multipart POST to user/wb_update_background.php through
 * xUtils and reports the outcome to the ThemeSelectSync. The caller's type decides the payload: a
 * file upload or just the type number. A saving dialog stays up until xUtils reports the request
 * finished.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.presenter.ThemeSelectPresenter;
import com.lorbedex.ddb.restructure.main.sync.ThemeSelectSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ThemeSelectPresenterImp implements ThemeSelectPresenter {
    private Context context;
    private ThemeSelectSync sync;
    private ScyDialog dialog2;

    public ThemeSelectPresenterImp(Context context, ThemeSelectSync sync) {
        this.context = context;
        this.sync = sync;
        dialog2 = new ScyDialog(context, "保存中...");
    }

    @Override
    public void saveData(int type, String image) {
        dialog2.show();
        String url = HttpHelper.ddbUrl + "user/wb_update_background.php";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        // A type of 1 treats image as a local file path and attaches that file as the "file" part,
        // with no type field. Any other type sends only the type; for example, type 2 posts "2"
        // and ignores image.
        if (type == 1) {
            File file = new File(image);
            params.addBodyParameter("file", new File(image));
        } else {
            params.addBodyParameter("type", type + "");
        }
        Log.i("ddddddd", params);
        Miscs.log("Http Get completeParams:", params.toString(), 4);
        // Multipart is switched on after the parameters are set, so the File is sent as a file
        // part of a multipart body.
        params.setMultipart(true);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                // Code 0 reports the fixed "成功" text, and other codes report the server message.
                // Errors and cancellations instead report the fixed "失败".
                if (result.getCode() == 0) {
                    sync.onSuccess("成功");
                    Log.e("dddddddddddeee", "成功");

                } else {
                    sync.onFail(result.getMessage());
                    Log.e("ddddddddddd", result.toString());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                sync.onFail("失败");
                Log.e("ddddddddddd", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                sync.onFail("失败");
                Log.e("ddddddddddd", e.toString());
            }

            @Override
            public void onFinished() {
                // This runs after every outcome, so the saving dialog is always dismissed.
                dialog2.dismiss();
            }
        });
    }
}
