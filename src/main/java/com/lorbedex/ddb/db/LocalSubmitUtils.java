/*
 * Queues form posts made while offline in a local xUtils database and replays them later.
 * addLocalSubmit stores a request only when there is no network: Gson turns the body object into
 * JSON, which is kept in one LocalSubmitEntity row per URL with its flag set to 0. submit reads
 * every row and posts each unsent one as form fields, about a second apart. A successful reply
 * sets the row's flag to 1 so it is not sent again, and clear empties the table. All of these
 * share one DbManager opened on AppConfig's path and work on xUtils background tasks.
 */
package com.lorbedex.ddb.db;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.lorbedex.ddb.bean.LocalSubmitEntity;
import com.lorbedex.ddb.config.AppConfig;
import com.lorbedex.ddb.util.NetworkUtils;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LocalSubmitUtils {
    /**
     * init creates the shared instance on its first call only; later calls return that instance
     * and ignore their argument.
     */
    private static LocalSubmitUtils localSubmitUtils;

    private DbManager dbManager;

    private Application application;

    /**
     * Opens the database at once, so the background tasks can use the dbManager field directly.
     */
    public LocalSubmitUtils(Application application) {
        this.application = application;
        getDbManager();
    }

    public static LocalSubmitUtils init(Application application){
        if (localSubmitUtils == null)
            localSubmitUtils = new LocalSubmitUtils(application);
        return localSubmitUtils;
    }

    /**
     * Built once from AppConfig's directory and file name and reused on later calls.
     */
    private DbManager getDbManager(){
        if (dbManager == null){
            DbManager.DaoConfig config = new DbManager.DaoConfig();
            config.setDbName(AppConfig.DB_NAME);
            config.setDbDir(new File(AppConfig.DB_PATH));
            dbManager = x.getDb(config);
        }
        return dbManager;
    }

    /**
     * Queues only while offline; when the network is up nothing is stored, so the caller has to
     * send the request itself.
     */
    public void addLocalSubmit(String postUrl, Object jsonData){
        if (!NetworkUtils.isNetworkAvailable(application)){
            mAddLocalSubmit(postUrl,jsonData);
        }
    }
    private void mAddLocalSubmit(final String postUrl,final Object jsonDataObject){
        x.task().start(new AbsTask<String>() {
            @Override
            protected String doBackground() throws Throwable {
                // The object must serialise to a JSON object, since post later parses it with
                // JSONObject; an array or a primitive would make that parse throw.
                String json = new Gson().toJson(jsonDataObject);
                // Reuses the row already stored for this URL, so each URL keeps at most one queued
                // body. A second offline call to the same URL overwrites the first body and marks
                // it unsent again.
                LocalSubmitEntity tmp =(LocalSubmitEntity) dbManager.selector(LocalSubmitEntity.class).
                        where("post_url","=",postUrl).findFirst();
                if (tmp == null){
                    Log.i("离线保存","不存在历史数据");
                    tmp = new LocalSubmitEntity();
                }
                tmp.setPostUrl(postUrl);
                // The time is stored as Date.toString() text, not as a number.
                tmp.setcDate(new Date().toString());
                tmp.setSubmit(0);
                tmp.setJsonData(json);
                dbManager.saveOrUpdate(tmp);
                Log.i("addLocalSubmit", "保存提交数据");

                dbManager.selector(LocalSubmitEntity.class).findAll();

                return null;
            }

            @Override
            protected void onSuccess(String s) {

            }

            @Override
            protected void onError(Throwable throwable, boolean b) {

            }
        });
    }

    /**
     * Deletes every queued row, whether sent or not.
     */
    public void clear(){
        x.task().start(new AbsTask<String>() {
            @Override
            protected String doBackground() throws Throwable {
                dbManager.delete(LocalSubmitEntity.class);
                return null;
            }

            @Override
            protected void onSuccess(String s) {

            }

            @Override
            protected void onError(Throwable throwable, boolean b) {

            }
        });
    }

    public void submit(){
        x.task().start(new AbsTask<String>() {
            @Override
            protected String doBackground() throws Throwable {
                // Reads all rows, sent ones included; the flag test below skips those already
                // sent.
                List<LocalSubmitEntity> localSubmitEntityList = dbManager.selector(LocalSubmitEntity.class).findAll();
                if(localSubmitEntityList != null){
                    for (int i = 0; i < localSubmitEntityList.size(); i++){
                        // The network is checked again for each row, so if the connection drops
                        // mid-loop the remaining rows keep flag 0 for a later submit call.
                        if (localSubmitEntityList.get(i).getIsSubmit() == 0 && NetworkUtils.isNetworkAvailable(application)){
                            post(localSubmitEntityList.get(i));
                            // post only starts an asynchronous request, so this pause spaces the
                            // starts about a second apart rather than waiting for replies; three
                            // pending rows take about three seconds.
                            Thread.sleep(1000);
                        }
                    }
                    Log.i("LocalSubmitUitls", "所有提交任务已执行");
                } else {
                    Log.i("LocalSubmitUitls", "无离线提交任务");
                }
                return null;
            }

            @Override
            protected void onSuccess(String s) {

            }

            @Override
            protected void onError(Throwable throwable, boolean b) {

            }
        });
    }

    /**
     * A JSONException from parsing the stored body propagates out of doBackground and ends the
     * loop, leaving the rows after it untouched.
     */
    private void post(final LocalSubmitEntity localSubmitEntity) throws JSONException {
        RequestParams params = new RequestParams(localSubmitEntity.getPostUrl());
        JSONObject jsonObject = new JSONObject(localSubmitEntity.getJsonData());
        Iterator<String> iterator = jsonObject.keys();
        // Each top-level key becomes one form field, and getString turns numbers and nested
        // objects into text; for example, {"name":"a","age":3} posts name=a and age=3.
        while (iterator.hasNext()){
            String key = iterator.next();
            String info = jsonObject.getString(key);
            params.addBodyParameter(key, info);
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i(localSubmitEntity.getRowId() + "提交成功", localSubmitEntity.getJsonData());
                // Setting the flag to 1 and saving makes later submit calls skip this row; rows
                // are never removed here, only by clear.
                localSubmitEntity.setIsSubmit(1);
                try {
                    dbManager.saveOrUpdate(localSubmitEntity);
                    Log.i("保存状态成功", localSubmitEntity.getRowId() + "");
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
