/*
 * Sends the caller's name, sex, birthday, birth hour and token as POST form fields through the
 * xUtils HTTP client. It parses the JSON reply with Gson into a Result holding EightCharacters and
 * passes it to the EightCharactersSync given at construction. Only a reply whose code is 0 reaches
 * the sync; errors, cancellation and other codes end without any call to it.
 */
package com.lorbedex.ddb.ui.fiveeight.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.fiveeight.enitity.EightCharacters;
import com.lorbedex.ddb.ui.fiveeight.presenter.EightCharactersPresenter;
import com.lorbedex.ddb.ui.fiveeight.sync.EightCharactersSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EightCharactersPresenterImp implements EightCharactersPresenter {

    /**
     * Set once in the constructor and called from the success callback.
     */
    EightCharactersSync sync;

    Context context;

    public  EightCharactersPresenterImp(EightCharactersSync sync) {
        this.sync = sync;
    }

    @Override
    public void initDatas(String name,String sex, String birthday,String birthHour, String token) {

        RequestParams params = new RequestParams(HttpHelper.ddbUrl + "babyname/v2/nameWxbz.php");
        params.addBodyParameter("name",name);
        // The token travels under the form key sid.
        params.addBodyParameter("sid",token);
        params.addBodyParameter("sex",sex);
        params.addBodyParameter("birthday",birthday);
        params.addBodyParameter("birthhour",birthHour);
        Miscs.log("Http Get completeUrl:" , params.getUri(), 4);

        // The call is asynchronous: initDatas returns before any reply, and the result arrives
        // later in onSuccess.
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String s) {
                // The anonymous TypeToken keeps the generic argument, so Gson builds
                // EightCharacters inside Result.
                Result<EightCharacters> result = new Gson().fromJson(s, new TypeToken<Result<EightCharacters>>() {
                }.getType());
                if (result.getCode() == 0) {
                    sync.showDatasd(result);
                }
            }

            @Override
            public boolean onCache(String s) {
                // Returning false declines a cached copy, so the network reply still goes to
                // onSuccess.
                return false;
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }
        });

    }

}
