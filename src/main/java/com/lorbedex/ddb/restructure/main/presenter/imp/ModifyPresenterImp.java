/*
 * Loads and saves one record's details for the current session. getData fetches the record by id
 * with HttpHelper.Get and passes the parsed ModifyBean to onSuccess. saveData posts an edited
 * ModifySaveBean with xUtils. It attaches an image file only when a path is set and sends the
 * detail fields only when isChange is true. Each operation has its own dialog and reports through
 * the same ModifySync callbacks, so the caller cannot tell a load result from a save result by the
 * callback name alone.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.ModifyBean;
import com.lorbedex.ddb.restructure.main.entity.ModifySaveBean;
import com.lorbedex.ddb.restructure.main.presenter.ModifyPresenter;
import com.lorbedex.ddb.restructure.main.sync.ModifySync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import java.io.File;

import okhttp3.Request;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ModifyPresenterImp implements ModifyPresenter{

    private ModifySync sync;

    private Context context;

    /**
     * loadDialog belongs to getData and saveDialog to saveData; each is dismissed only when its
     * own request finishes.
     */
    private ScyDialog loadDialog,saveDialog;

    public ModifyPresenterImp(ModifySync sync, Context context) {
        this.sync=sync;
        this.context=context;
        loadDialog = new ScyDialog(context, "加载中...");
        saveDialog = new ScyDialog(context, "保存中...");
    }

    @Override
    public void getData(String id) {
        loadDialog.show();
        // The id is appended to the query string as given, after the session id.
        HttpHelper.Get(HttpHelper.ddbUrl+"user/wb_baby_info.php?sid="+SharedPreferenceHelper.getString(context, "sid", "")+"&id="+id, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // The dialog is dismissed before the code check, so both branches close it.
                loadDialog.dismiss();
                if (json.toString("code", "").equals("0")) {
                    try {
                        ModifyBean data = new Gson().fromJson(json.toString("result", ""), new TypeToken<ModifyBean>() {
                        }.getType());
                        sync.onSuccess(data);
                    } catch (Exception e) {
                        // A parse failure reaches neither onSuccess nor onFail.
                        e.getMessage();
                    }
                } else {
                    sync.onFail(json.toString("message", ""));
                }
            }
        });
    }

    @Override
    public void saveData(ModifySaveBean bea, boolean isChange) {
        saveDialog.show();
        Gson gson = new Gson();
        String url=HttpHelper.ddbUrl+"user/wb_update_babyinfo.php";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("id", bea.getId());
        // getImgRoute must not be null. An empty string means no new image, and then no file field
        // is sent.
        if(!bea.getImgRoute().equals("")) {
            File file = new File(bea.getImgRoute());
            // Adding a File parameter makes xUtils send the body as multipart form data.
            params.addBodyParameter("file", file);
        }
        // The alias is sent on every save, whatever isChange is.
        params.addBodyParameter("baby_alias",bea.getBaby_alias());
        if(isChange) {
            params.addBodyParameter("birthday",bea.getBirthday());
            params.addBodyParameter("baby_name",bea.getBaby_name());
            // Appending "" turns the sex value into its String form for the body parameter.
            params.addBodyParameter("sex",bea.getSex()+"");
            params.addBodyParameter("weight",bea.getWeight());
            params.addBodyParameter("height",bea.getHeight());
            params.addBodyParameter("yun",bea.getYun());
        }
        Log.e("beanbean", params);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result res) {
                // Code 0 reports fixed success text; any other code passes the server message to
                // onFail and logs the whole result.
                if (res.getCode() == 0) {
                    sync.onSuccess("成功");
                    Log.e("dddddddddddeee", "成功");
                } else {
                    sync.onFail(res.getMessage());
                    Log.e("ddddddddddd", res.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport errors and cancellation share one fixed failure text and log the
                // exception.
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            @Override
            public void onFinished() {
                // onFinished closes the save dialog after success, error or cancellation.
                saveDialog.dismiss();
            }
        });
    }
}
