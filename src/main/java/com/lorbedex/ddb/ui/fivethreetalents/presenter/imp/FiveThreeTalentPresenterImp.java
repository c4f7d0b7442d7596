/*
 * Posts a surname, given name and sid to a name-analysis endpoint and passes the reply to the
 * FiveThreeTalentsSync given at construction. The reply text is parsed twice. The first pass maps
 * the whole reply into a Result wrapper, which is forwarded only when its code is 0. The second
 * pass pulls out the result member as text and maps it onto NameViewEntity, which is forwarded
 * whatever the code. The error, cancel and finish callbacks do nothing, and the cache hook returns
 * false.
 */
package com.lorbedex.ddb.ui.fivethreetalents.presenter.imp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.ui.fivethreetalents.enitity.FiveThreeTalent;
import com.lorbedex.ddb.ui.fivethreetalents.nameview.NameViewEntity;
import com.lorbedex.ddb.ui.fivethreetalents.presenter.FiveThreeTalentPresenter;
import com.lorbedex.ddb.ui.fivethreetalents.sync.FiveThreeTalentsSync;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FiveThreeTalentPresenterImp implements FiveThreeTalentPresenter {
     /**
      * Receives both parsed forms of each reply; set once by the constructor.
      */
     FiveThreeTalentsSync sync;

    public FiveThreeTalentPresenterImp(FiveThreeTalentsSync sync) {
        this.sync = sync;
    }

    /**
     * Holds the NameViewEntity from the latest successful reply; each success replaces it.
     */
    NameViewEntity nameViewEntity;

    @Override
    public void initDatas(String name_x, String name_m, String sid) {
        // The three values go in the POST body, not the query string.
        RequestParams params=new RequestParams(HttpHelper.ddbUrl+"babyname/v2/nameScwg.php");
        params.addBodyParameter("name_x",name_x);
        params.addBodyParameter("sid",sid);
        params.addBodyParameter("name_m",name_m);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The TypeToken keeps the generic FiveThreeTalent type, so Gson can fill the
                // wrapper's payload.
                Result<FiveThreeTalent> wugeResult = new Gson().fromJson(result, new TypeToken<Result<FiveThreeTalent>>() {
                }.getType());
                // showDatas runs only for code 0, but any other code still reaches the second
                // parse below.
                if(wugeResult.getCode()==0){
                    sync.showDatas(wugeResult);
                }
                try {
                    nameViewEntity=new NameViewEntity();
                    // Second pass over the same raw text; if the reply has no result member,
                    // getString throws JSONException and showWugefenxi is skipped.
                    JSONObject jsonObject=new JSONObject(result);
                    String resultJson=jsonObject.getString("result");
                    nameViewEntity=new Gson().fromJson(resultJson,NameViewEntity.class);
                    sync.showWugefenxi(nameViewEntity );
                } catch (JSONException e) {
                    e.printStackTrace();
                }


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

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }
}
