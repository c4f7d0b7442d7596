/*
 * Loads the first page's data, its news list and its news categories, and passes each to a
 * FirstPageFragmentNewSync. Each method sends a GET through HttpHelper.Get with the stored sid
 * appended as a query parameter. In doReady it compares the reply's code, read as a string, with
 * "0". On a match, Gson parses the result string into the matching bean or list, which goes to
 * onSuccess, onSuccessDown or onSuccessTitleDown; otherwise onFail gets the server message.
 * getDataDown and getTitleDown dismiss the shared dialog when their reply arrives, while getData
 * leaves it alone.
 */
package com.lorbedex.ddb.restructure.other.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.FirstPageBean;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownNewBean;
import com.lorbedex.ddb.restructure.main.entity.TitleDownBean;
import com.lorbedex.ddb.restructure.main.presenter.FirstPageFragmentPresenter;
import com.lorbedex.ddb.restructure.main.sync.FirstPageFragmentNewSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class FirstPageFragmentNewPresenterImp implements FirstPageFragmentPresenter {
    private FirstPageFragmentNewSync sync;
    private Context context;
    private ScyDialog dialog;

    public FirstPageFragmentNewPresenterImp(Context context, FirstPageFragmentNewSync sync) {
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    @Override
    public void getData() {
        // Besides the sid, the query always fixes module_version at 2.
        HttpHelper.Get(HttpHelper.ddbUrl + "user/wb_babyinfo2.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&module_version=2", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // The code is compared as a string, so a reply whose code reads as anything other
                // than "0" goes to onFail with the message field.
                if (node.toString("code", "").equals("0")) {
                    try {
                        // TypeToken passes the full type to Gson; for a plain class like
                        // FirstPageBean it gives the same result as the class literal.
                        FirstPageBean bean = new Gson().fromJson(node.toString("result", ""), new TypeToken<FirstPageBean>() {
                        }.getType());
                        sync.onSuccess(bean);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    sync.onFail(node.toString("message", ""));
                }
            }
        });
    }

    @Override
    public void getDataDown() {
        HttpHelper.Get(HttpHelper.ddbUrlWB_New + "news/news?sid=" + SharedPreferenceHelper.getString(context, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // The dialog is dismissed before the code is checked, so it closes on failure
                // replies as well as on successes.
                dialog.dismiss();
                if (node.toString("code", "").equals("0")) {
                    try {
                        FirstPageDownNewBean bean = new Gson().fromJson(node.toString("result", ""), new TypeToken<FirstPageDownNewBean>() {
                        }.getType());
                        sync.onSuccessDown(bean);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    sync.onFail(node.toString("message", ""));
                }
            }
        });
    }

    @Override
    public void getTitleDown() {
        HttpHelper.Get(HttpHelper.ddbUrlWB_New + "news/news_type?sid=" + SharedPreferenceHelper.getString(context, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                dialog.dismiss();
                if (node.toString("code", "").equals("0")) {
                    try {
                        // TypeToken keeps the element type, which a plain List.class would lose to
                        // erasure, so Gson builds TitleDownBean objects rather than maps.
                        List<TitleDownBean> list = new Gson().fromJson(node.toString("result", ""), new TypeToken<List<TitleDownBean>>() {
                        }.getType());
                        sync.onSuccessTitleDown(list);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    sync.onFail(node.toString("message", ""));
                }
            }
        });
    }
}
