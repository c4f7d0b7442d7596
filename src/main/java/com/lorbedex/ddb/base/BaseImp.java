/*
 * Builds xUtils requests for one record type and reports their progress to a MyBaseSync. Each
 * build method first loads a stored record id from SharedPreferences, under a key from
 * AppConfig.getuniqueId, then fills a MyParams with the sid and the type's id. findData and submit
 * send nothing until the matching buildFind or buildPost has set their params. findData saves the
 * first server record's _id under that key; submit then goes to the update endpoint with that id
 * when one is stored, otherwise to the URL given when building.
 */
package com.lorbedex.ddb.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.config.AppConfig;
import com.lorbedex.ddb.db.LocalSubmitUtils;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.MyParams;
import com.lorbedex.ddb.util.NetworkUtils;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.HttpException;
import org.xutils.x;

public class BaseImp {
    public Context context;
    /**
     * Each stays null until its build method runs; findData, getData and submit check for null and
     * then skip the request.
     */
    public MyParams getParams,postParams,findParams;
    public String unique_id_key;
    public MyBaseSync sync;
    public UniqueId uniqueId;
    public String mUniqueid;
    public boolean isUpdata;
    /**
     * Both context constructors replace this with the sid stored in SharedPreferences; the
     * sync-only constructor keeps the initial value and leaves context null.
     */
    private String testSid = "YOUR_TEST_SID";

    public BaseImp(Context context,  MyBaseSync sync) {
        this.sync = sync;
        this.context = context;
        this.testSid= SharedPreferenceHelper.getsId(context);
    }

    public BaseImp(Context context, MyBaseSync sync, UniqueId uniqueId) {
        this.sync = sync;
        this.context = context;
        this.uniqueId = uniqueId;
        this.testSid= SharedPreferenceHelper.getsId(context);
    }

    public BaseImp(MyBaseSync sync) {
        this.sync = sync;
    }

    /**
     * @param url      请求接口
     * @param uniqueId 实体类标识
     */
    public BaseImp buildPost(String url, UniqueId uniqueId) {
        // The id fields are refreshed through isUpdata before the params are built, so submit
        // later works with the same key.
        this.uniqueId = uniqueId;
        isUpdata(uniqueId);
        postParams = new MyParams(url);
        postParams.buildPostUniqueId(uniqueId);
        postParams.addBodyParameter("sid", testSid);
        return this;
    }
    /**
     * Uses the uniqueId this object already holds, set by the three-argument constructor or an
     * earlier build call.
     */
    public BaseImp buildPost(String url) {
        this.uniqueId = uniqueId;
        isUpdata(uniqueId);
        postParams = new MyParams(url);
        postParams.buildPostUniqueId(uniqueId);
        postParams.addBodyParameter("sid", testSid);
        return this;
    }

    /**
     * @param url      请求接口
     * @param uniqueId 实体类标识
     */
    public BaseImp buildGet(String url, UniqueId uniqueId) {
        // Unlike the other builders, this reads the sid from SharedPreferences on every call and
        // sends mUniqueid as isUpdata has just loaded it, the empty default when nothing is
        // stored.
        this.uniqueId = uniqueId;
        isUpdata(uniqueId);
        getParams = new MyParams(url);
        getParams.addQueryStringParameter("sid", SharedPreferenceHelper.getsId(context));
        getParams.addQueryStringParameter("unique_id", mUniqueid);
        return this;
    }

    public BaseImp buildFind(String url, UniqueId uniqueId) {
        this.uniqueId = uniqueId;
        isUpdata(uniqueId);
        findParams = new MyParams(url);
        findParams.addQueryStringParameter("sid", testSid);
        findParams.buildGetUniqueId(uniqueId);
        return this;
    }

    /**
     * uniqueId must already be set; isUpdata recomputes the key from it.
     */
    public BaseImp buildFind(String url) {
        isUpdata(uniqueId);
        findParams = new MyParams(url);
        findParams.addQueryStringParameter("sid", testSid);
        findParams.buildGetUniqueId(uniqueId);
        return this;
    }
    //获取Unique_id
    public void findData() {
        if (findParams != null) {
            sync.showLoadingDialog("加载中...");
            x.http().get(findParams, new Callback.CacheCallback<String>() {
                String result = null;
                boolean hasError = false;
                @Override
                public boolean onCache(String result) {
                    // The cached body is kept so onFinished can use it if no server reply replaces
                    // it; the return is true only when offline.
                    this.result = result;
                    return !NetworkUtils.isNetworkAvailable(context); // true: 信任缓存.
                }

                @Override
                public void onSuccess(String s) {
                    // A non-null server reply replaces any cached body.
                    if (s != null) {
                        result = s;
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    // hasError makes onFinished skip parsing, even when a cached body was kept.
                    hasError = true;
                    sync.cancleLoadingDialog();
                    if (throwable instanceof HttpException) {
                        HttpException ex = (HttpException) throwable;
                        ex.getCode();
                        ex.getMessage();
                        ex.getResult();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    sync.cancleLoadingDialog();
                    // Example: the body {"result":[{"_id":"a1"}]} stores a1 under unique_id_key
                    // and passes the whole body to onGetSuccess. An empty or missing result array
                    // stores nothing and calls no success callback, and a first element without
                    // _id throws a JSONException that is only printed.
                    if (!hasError && result != null) {
                        try {
                            JSONObject object = new JSONObject(result);
                            JSONArray array = object.optJSONArray("result");
                            if (array != null && array.length() > 0) {
                                JSONObject uniqueId = array.getJSONObject(0);
                                String unique_id = uniqueId.getString("_id");
                                //存入本地
                                SharedPreferenceHelper.saveString(context, unique_id_key, unique_id);
                                sync.onGetSuccess(result);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    //获取详情类
    private void getData() {
        // Same flow as findData but without parsing: the whole body goes to onGetSuccess.
        if (getParams != null) {
            sync.showLoadingDialog("加载中...");
            x.http().get(getParams, new Callback.CacheCallback<String>() {
                String result = null;
                boolean hasError = false;
                @Override
                public boolean onCache(String result) {
                    this.result = result;
                    return !NetworkUtils.isNetworkAvailable(context); // true: 信任缓存.
                }

                @Override
                public void onSuccess(String s) {
                    if (s != null) {
                        result = s;
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    hasError = true;
                    sync.cancleLoadingDialog();
                    if (throwable instanceof HttpException) {
                        HttpException ex = (HttpException) throwable;
                        ex.getCode();
                        ex.getMessage();
                        ex.getResult();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public void onFinished() {
                    sync.cancleLoadingDialog();
                    if (!hasError && result != null) {
                        sync.onGetSuccess(result);
                    }
                }
            });
        }
    }

    //提交数据
    public void submit(BaseEntity postentity) {
        if (postParams != null) {
            // The update switch comes before LocalSubmitUtils and the post, so both use the final
            // URI.
            sync.showLoadingDialog("提交中...");
            //判断是否是更新
            if (isUpdata(uniqueId)) {
                // isUpdata reloads the stored id at this point, so an id that findData saved after
                // buildPost still sends this submit to the update endpoint with unique_id added.
                postParams.setUri(API.PARENTS_REOCRD_UPDATA);
                postParams.addBodyParameter("unique_id", mUniqueid);
                LogUtil.i("执行更新");
            }
            //存入本地推入服务器
            LocalSubmitUtils.init(x.app()).addLocalSubmit(postParams.getUri(),postentity);
            postParams.addPostParamsForEntity(postentity);
            x.http().post(postParams, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.i("提交结果" + result);
                    Result result1 = new Gson().fromJson(result, Result.class);
                    // Only code 200 shows the toast and finishes the activity; any other code just
                    // ends with the dialog dismissed in onFinished.
                    if(result1.getCode()==200){
                        sync.showToast("提交成功");
                        sync.cancleLoadingDialog();
                        sync.finishActivity();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    sync.cancleLoadingDialog();
                }
            });
        }
    }

    //判断是否为更新
    private boolean isUpdata(UniqueId uniqueId) {
        // Sets unique_id_key, mUniqueid and isUpdata together; a stored empty string counts the
        // same as no stored id.
        unique_id_key = AppConfig.getuniqueId(uniqueId);
        mUniqueid = SharedPreferenceHelper.getString(context, unique_id_key,"");
        return isUpdata = !TextUtils.isEmpty(mUniqueid);
    }
    /**
     * Takes effect only after buildPost; submit may still replace this URI with the update
     * endpoint.
     */
    public void setPostUrl(String pOSTurl){
        if(postParams!=null){
            postParams.setUri(pOSTurl);
        }
    }
}
