/*
 * Saves and loads records whose payloads are encrypted with CXAESUtil. saveData turns an
 * EquipmentDataBean into JSON, encrypts it and posts it as multipart form data to save_past with
 * the session id. It reports a fixed saved text or the server message. getData requests
 * lease_order with the session id, decrypts the returned string and parses it into a
 * LeaseOrderBean for onSuccessData. One DialogNew is shown at the start of each call and dismissed
 * in onFinished.
 */
package com.lorbedex.ddb.restructure.diagnosis.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.diagnosis.entity.EquipmentDataBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseOrderBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.EquipmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.sync.EquipmentSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.CXAESUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class EquipmentPresenterImp implements EquipmentPresenter {
    private EquipmentSync sync;
    private Context context;
    private DialogNew dialog;


    /**
     * The constructor takes (sync, context), the reverse of the other presenters' (context, sync)
     * order, so callers must pass them accordingly.
     */
    public EquipmentPresenterImp(EquipmentSync sync, Context context) {
        this.sync=sync;
        this.context=context;
        dialog=new DialogNew(context,"");
    }

    @Override
    public void saveData(EquipmentDataBean bean) {
        try {
            dialog.show();
            String json=new Gson().toJson(bean);
            String url = HttpHelper.ddb_url_r_e + "api/fetal_heart/save_past/";
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("sid",SharedPreferenceHelper.getString(context,"sid","multipart/form-data"));
            // The encrypted JSON is the only record data sent; the third argument sets this part's
            // content type.
            params.addBodyParameter("encrypt_data",CXAESUtil.encrypt("YOUR_AES_KEY_16B",json),"multipart/form-data");
            params.setMultipart(true);
            // The JSON is encrypted a second time just to build this log line, and the request is
            // not affected by it.
            Miscs.log("Http Get completeUrl:",url+"："+CXAESUtil.encrypt("YOUR_AES_KEY_16B",json),4);
            x.http().post(params, new Callback.CommonCallback<Result>() {

                @Override
                public void onCancelled(CancelledException cex) {
                    cex.toString();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network error passes the exception text to onFail.
                    sync.onFail(ex.toString());
                }

                @Override
                public void onFinished() {
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(Result result) {
                    // On code 0 the view receives the fixed text 保存成功 ("saved successfully").
                    if (result.getCode()==0){
                        sync.onSuccess("保存成功");
                    }else {
                        sync.onFail(result.getMessage());
                    }
                }

            });
        }catch (Exception e){
            // Exceptions from serializing or encrypting are only printed, so no sync callback runs
            // for them.
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {
        dialog.show();
        RequestParams params=new RequestParams(HttpHelper.ddb_url_r_e+"api/fetal_heart/lease_order");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        Miscs.log("Http Get completeUrl:",params.toString(),4);
        x.http().get(params, new Callback.CommonCallback<Result<String>>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    if (result.getCode()==0){
                        // The result is an encrypted string; it must be decrypted with the same
                        // key string used for saveData before Gson maps it onto LeaseOrderBean.
                        LeaseOrderBean bean=new Gson().fromJson(CXAESUtil.decrypt("YOUR_AES_KEY_16B",result.getResult()),
                                new TypeToken<LeaseOrderBean>(){}.getType());
                        // Loaded data goes to onSuccessData, kept apart from onSuccess, which
                        // saveData uses for its saved text.
                        sync.onSuccessData(bean);
                    }else {
                        sync.onFail(result.getMessage());
                    }
                }catch (Exception e){
                    // A decrypt or parse failure is only printed; no sync method runs, though
                    // onFinished still dismisses the dialog.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.toString();
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
