/*
 * Downloads the server configuration from API.CONFIG with xUtils and copies each entry of its
 * "result" object into shared preferences under the same key. The callback gathers state across
 * its methods: onSuccess keeps the body, onError flags failure, and onFinished parses and saves
 * only when there was a body and no error. getImagesServerAddress later reads one of those saved
 * keys.
 */
package com.lorbedex.ddb.config;

import com.lorbedex.ddb.util.NetworkUtils;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.Iterator;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Config {
    public void getAppConfig(){
        RequestParams requestParams = new RequestParams(API.CONFIG);
        x.http().get(requestParams, new Callback.CacheCallback<String>(){
            // Filled by onSuccess and read in onFinished, which runs after success or error, so
            // saving waits until the request has ended.
            String result = null;
            boolean hasError = false;

            @Override
            public void onSuccess(String s) {
                if (s != null){
                    result = s;
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                hasError = true;
                if (throwable instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) throwable;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String errorResult = httpEx.getResult();
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Parsing runs only when onError never fired and a response body arrived.
                if (!hasError && result != null){
                    JSONObject resultJson = null;
                    try {
                        resultJson = new JSONObject(result);
                        // Expects a JSON object under "result". If it is missing or is not an
                        // object, getJSONObject throws, the catch logs it and no preference
                        // changes; keys saved before a later failure in the loop stay saved.
                        JSONObject object = resultJson.getJSONObject("result");

                        Iterator<String> iterator = object.keys();

                        while (iterator.hasNext()) {
                            // Every key of "result" becomes a preference of the same name. For
                            // example, {"result":{"ImagesServerAddress":"…"}} stores
                            // ImagesServerAddress, which getImagesServerAddress reads back.
                            String key = iterator.next();
                            String value = object.getString(key);
                            SharedPreferenceHelper.saveString(x.app(), key, value);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public boolean onCache(String result) {
                // The cache is trusted only when offline. The cached string passed in is never put
                // into result, so onFinished saves only what reached onSuccess.
                if(NetworkUtils.isNetworkAvailable(x.app())){
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Returns what the last finished getAppConfig stored; since that request is asynchronous, a
     * read made before it completes gets the earlier stored value or the fallback.
     */
    public static String getImagesServerAddress(){
        return SharedPreferenceHelper.getString(x.app(),"ImagesServerAddress","");
    }
}
