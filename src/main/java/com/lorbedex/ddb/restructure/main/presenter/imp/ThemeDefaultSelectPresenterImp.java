/*
 * Lists the default background themes and saves a chosen one, both through HttpHelper.Get calls to
 * scripts under HttpHelper.ddbUrl that carry the stored sid. Two dialogs keep loading and saving
 * apart: getData uses dialog1 and saveData uses dialog2, and each is dismissed as soon as its
 * reply arrives. Results go to the ThemeDefaultSelectSync, whose onSuccess receives either the
 * parsed list or a fixed text.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.ThemeDefaultBean;
import com.lorbedex.ddb.restructure.main.presenter.ThemeDefaultSelectPresenter;
import com.lorbedex.ddb.restructure.main.sync.ThemeDefaultSelectSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class ThemeDefaultSelectPresenterImp implements ThemeDefaultSelectPresenter {
    private Context context;
    private ThemeDefaultSelectSync sync;
    /**
     * dialog1 belongs to getData and dialog2 to saveData, so each request shows and dismisses only
     * its own dialog.
     */
    private ScyDialog dialog1, dialog2;

    public ThemeDefaultSelectPresenterImp(Context context, ThemeDefaultSelectSync sync) {
        this.context = context;
        this.sync = sync;
        dialog1 = new ScyDialog(context, "加载中...");
        dialog2 = new ScyDialog(context, "保存中...");
    }

    @Override
    public void getData() {
        dialog1.show();
        HttpHelper.Get(HttpHelper.ddbUrl + "user/wb_background_default.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&type=1",
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        dialog1.dismiss();
                        // Success needs the code "0" as text. The result array is parsed with a
                        // TypeToken so Gson builds ThemeDefaultBean elements; a parse failure is
                        // caught and no callback fires.
                        if (data.toString("code", "").equals("0")) {
                            try {
                                List<ThemeDefaultBean> themeDefaultBeanList = new Gson().
                                        fromJson(data.toString("result", ""),
                                                new TypeToken<List<ThemeDefaultBean>>() {
                                                }.getType());
                                sync.onSuccess(themeDefaultBeanList);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else {
                            sync.onFail(data.toString("message", ""));
                        }
                    }
                });
    }

    @Override
    public void saveData(int id) {
        dialog2.show();
        // The selected theme id is sent as a query value; for example, id 5 appends "&id=5". The
        // reply's result field is not read.
        HttpHelper.Get(HttpHelper.ddbUrl + "user/wb_background_cashe.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&id=" + id,
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        dialog2.dismiss();
                        if (data.toString("code", "").equals("0")) {
                            try {
                                // The fixed "成功" text is reported here, because the save path
                                // reads nothing from the reply but its code.
                                sync.onSuccess("成功");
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
