/*
 * Sends the four identifiers as parameters in an xUtils POST to the babyname dsNameResolution
 * endpoint. It parses the JSON reply into a Result of NameResult with Gson and hands it to the
 * NameReslutSync given at construction. That sync is the only state the presenter keeps, and every
 * parsed reply goes to it from the success callback.
 */
package com.lorbedex.ddb.ui.master.presenter.imp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.master.enitity.NameResult;
import com.lorbedex.ddb.ui.master.presenter.NameReslutPresenter;
import com.lorbedex.ddb.ui.master.sync.NameReslutSync;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NameReslutPresenterImp implements NameReslutPresenter {
    NameReslutSync sync;
    public NameReslutPresenterImp(NameReslutSync sync) {
        this.sync=sync;
    }

    @Override
    public void initDatas(String dsid, String delnum, String sid, String orderid) {

        // The endpoint path is appended to the shared base URL held in HttpHelper.ddbUrl.
        RequestParams params = new RequestParams(HttpHelper.ddbUrl + "babyname/v2/dsNameResolution.php");
        params.addParameter("sid", sid);
        params.addParameter("delnum", delnum);
        params.addParameter("dsid", dsid);
        params.addParameter("orderid",orderid);
        // The post returns at once; onSuccess runs later with the raw response text.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson=new Gson();
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds the inner result as a NameResult rather than a plain map.
                Result<NameResult> result1=gson.fromJson(result,new TypeToken<Result<NameResult>>(){}.getType());
                sync.showDatas(result1);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
