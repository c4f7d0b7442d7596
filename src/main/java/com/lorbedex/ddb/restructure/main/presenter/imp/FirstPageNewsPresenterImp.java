/*
 * Loads the home page news list and top banner, each in two steps. First, any JSON cached in
 * SharedPreferences is parsed and delivered at once. Then a network request delivers fresh data.
 * The sync can therefore receive onSuccessDown or onSuccess twice per call, first with cached data
 * and then with server data. The banner reply is written back to the same key it is read from. The
 * news list is only read from its cache key here. When asked, a DialogNew is shown for banner
 * loading and closed once the reply is handled.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.FirstUpBean;
import com.lorbedex.ddb.restructure.main.entity.NewsHomePageBean;
import com.lorbedex.ddb.restructure.main.presenter.FirstPageNewsPresenter;
import com.lorbedex.ddb.restructure.main.sync.HomePageSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class FirstPageNewsPresenterImp implements FirstPageNewsPresenter {

    private Context context;

    private HomePageSync sync;

    private DialogNew dialogNew;

    public FirstPageNewsPresenterImp(Context context, HomePageSync sync){
        this.context=context;
        this.sync=sync;
        dialogNew=new DialogNew(context,"");
    }

    @Override
    public void getData(String page) {
        try {
            // The cache key is the literal route text "index/home/news?". An empty stored string
            // means nothing is cached, and the method goes straight to the request.
            if (!SharedPreferenceHelper.getString(context, "index/home/news?", "").equals("")) {
                try {
                    List<NewsHomePageBean> list = new Gson().fromJson(SharedPreferenceHelper.getString(context, "index/home/news?", ""), new TypeToken<List<NewsHomePageBean>>() {
                    }.getType());
                    sync.onSuccessDown(list);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }catch (Exception e){

        }

        // The page is appended as given, together with a fixed module_version parameter.
        HttpHelper.Get(HttpHelper.ddbUrlCB + "index/home/news?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&page=" + page+"&module_version=3", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                if (json.toString("code", "").equals("0")) {
                    try {
                        List<NewsHomePageBean> list = new Gson().fromJson(json.toString("result", ""), new TypeToken<List<NewsHomePageBean>>() {
                        }.getType());
                        // This delivery comes after any cached list delivered above, so the sync
                        // sees cached data first and server data second.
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

    @Override
    public void getData(boolean isShow) {
        // isShow only controls showing the dialog; it is dismissed after every banner reply
        // whatever this flag was.
        if (isShow) {
            dialogNew.show();
        }
//缓存数据
        try {
            if (!SharedPreferenceHelper.getString(context, "index/home/topbanner?", "").equals("")) {
                try {
                    Gson gson = new Gson();
                    FirstUpBean list = gson.fromJson(SharedPreferenceHelper.getString(context, "index/home/topbanner?", ""), new TypeToken<FirstUpBean>() {
                    }.getType());
                    // The parsed banner is serialized again and stored under the same key, so the
                    // cached text becomes Gson's form of the bean.
                    SharedPreferenceHelper.saveString(context, "index/home/topbanner?", gson.toJson(list));
                    sync.onSuccess(list);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }catch (Exception e){

        }
        HttpHelper.Get(HttpHelper.ddbUrlCB + "index/home/topbanner?sid=" + SharedPreferenceHelper.getString(context, "sid", "")+"&module_version=5", null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                if (json.toString("code", "").equals("0")) {
                    try {
                        Gson gson=new Gson();
                        FirstUpBean list = gson.fromJson(json.toString("result", ""), new TypeToken<FirstUpBean>() {
                        }.getType());
                        // Saving the fresh banner here fills the cache that the top of this method
                        // reads on the next call.
                        SharedPreferenceHelper.saveString(context, "index/home/topbanner?", gson.toJson(list));
                        sync.onSuccess(list);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    sync.onFail(json.toString("message", ""));
                }
                // The dismissal sits outside the try, so it runs after the success branch, the
                // fail branch and a parse failure alike.
                dialogNew.dismiss();
            }
        });
    }
}
