/*
 * Fetches one page of news for a given news type and passes the parsed NewsListBean to
 * FirstPageFragmentNewTitleSync.onSuccessDown. It shows no dialog, so any loading indicator is up
 * to the caller.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.NewsListBean;
import com.lorbedex.ddb.restructure.main.presenter.FirstPageFragmentNewTitlePresenter;
import com.lorbedex.ddb.restructure.main.sync.FirstPageFragmentNewTitleSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class FirstPageFragmentNewTitlePresenterImp implements FirstPageFragmentNewTitlePresenter{

    private Context context;

    private FirstPageFragmentNewTitleSync sync;

    public FirstPageFragmentNewTitlePresenterImp(Context context, FirstPageFragmentNewTitleSync sync){
        this.context=context;
        this.sync=sync;
    }

    @Override
    public void getData(String id, String page) {

        // id and page are concatenated into the query string exactly as given, so callers must
        // pass URL-safe values; for example, id "3" and page "2" add "&news_type_id=3&page=2".
        HttpHelper.Get(HttpHelper.ddbUrlWB_New + "news/news2?sid=" + SharedPreferenceHelper.getString(context, "sid", "")+"&news_type_id="+id+"&page="+page, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // The code field is compared as text, so only "0" counts as success; any other
                // value gives onFail the server's message.
                if (json.toString("code", "").equals("0")) {
                    try {
                        NewsListBean list = new Gson().fromJson(json.toString("result", ""), new TypeToken<NewsListBean>() {
                        }.getType());
                        sync.onSuccessDown(list);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    sync.onFail(json.toString("message", ""));
                }
            }
        });
    }

}
