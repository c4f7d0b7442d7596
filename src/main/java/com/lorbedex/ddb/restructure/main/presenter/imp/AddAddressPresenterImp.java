/*
 * Sends address create, update and delete requests to the server's photo endpoint and reports the
 * outcome to the AddAddressSync callback. Each of the three methods shows a progress dialog,
 * builds an xUtils POST whose "s" parameter picks the server route, adds the session id stored in
 * shared preferences, and posts asynchronously. A response code of 0 becomes sync.onSuccess with a
 * fixed message. Any other code forwards the server's message to sync.onFail, and network errors
 * or cancellation report a fixed failure text. Save and update share one dialog, delete has its
 * own, and each is dismissed in onFinished.
 */
package com.lorbedex.ddb.restructure.main.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.AddressBean;
import com.lorbedex.ddb.restructure.main.presenter.AddAddressPresenter;
import com.lorbedex.ddb.restructure.main.sync.AddAddressSync;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import io.vov.vitamio.utils.Log;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddAddressPresenterImp implements AddAddressPresenter {
    private Context context;
    private AddAddressSync sync;
    /**
     * Both dialogs are built once in the constructor with different messages, so saving and
     * modifying show the same saving text while deletion shows its own.
     */
    private ScyDialog dialog,deleteDialog;
    public AddAddressPresenterImp(Context context,AddAddressSync sync){
        this.context=context;
        this.sync=sync;
        dialog=new ScyDialog(context,"保存中...");
        deleteDialog=new ScyDialog(context,"删除中...");
    }

    @Override
    public void saveData(AddressBean addressBean) {
        dialog.show();
        // All three requests go to the same base URL; the "s" body parameter selects the server
        // route, here the one that adds a new address.
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB);
        params.addBodyParameter("s","/index/photo/address");

        // The session id is read from shared preferences with an empty default, so with no stored
        // sid an empty value is sent and the server decides how to answer.
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("name", addressBean.getName());
        params.addBodyParameter("phone", addressBean.getPhone());
        params.addBodyParameter("address", addressBean.getAddr());
        // The selection flag is joined to an empty string so it is sent as text, e.g. a value of 1
        // goes out as "1".
        params.addBodyParameter("type", "" + addressBean.getIsSelection());
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
                    public void onSuccess(Result result) {
                        // Only code 0 counts as success, and the success text is fixed here rather
                        // than taken from the response.
                        if (result.getCode()==0){
                            sync.onSuccess("保存成功");
                        }else {
                            sync.onFail(result.getMessage());
                        }
                    }

                    public void onError(Throwable ex, boolean isOnCallback) {
                        sync.onFail("失败");
                        Log.e("ddddddddddd", ex.toString());
                    }

                    public void onCancelled(CancelledException cex) {
                        sync.onFail("失败");
                        Log.e("ddddddddddd", cex.toString());
                    }

                    // xUtils calls onFinished after success, error or cancellation, so dismissing
                    // here closes the dialog on every outcome.
                    public void onFinished() {
                       dialog.dismiss();
                    }
        });
    }

    @Override
    public void saveModifyData(AddressBean addressBean) {
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB);
        // Update differs from save only in this route and in the extra "id" parameter naming which
        // stored address to overwrite.
        params.addBodyParameter("s","/index/photo/update_address");

        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("id", addressBean.getId());
        params.addBodyParameter("name", addressBean.getName());
        params.addBodyParameter("phone", addressBean.getPhone());
        params.addBodyParameter("address", addressBean.getAddr());
        params.addBodyParameter("type", "" + addressBean.getIsSelection());
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            public void onSuccess(Result result) {
                if (result.getCode()==0){
                    sync.onSuccess("保存成功!");
                }else {
                    sync.onFail(result.getMessage());
                }
            }

            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void delData(String addressId) {
        deleteDialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddbUrlWB);
        // Delete sends only the session id and the address id; none of the address contents go
        // with it.
        params.addBodyParameter("s","/index/photo/del_address");

        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context,"sid",""));
        params.addBodyParameter("id", addressId);
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            public void onSuccess(Result result) {
                if (result.getCode()==0){
                    sync.onSuccess("删除成功！");
                }else {
                    sync.onFail(result.getMessage());
                }
            }

            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Log.e("ddddddddddd", ex.toString());
            }

            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
                Log.e("ddddddddddd", cex.toString());
            }

            public void onFinished() {
                // deleteDialog is closed here, matching the dialog shown at the start of delData
                // rather than the shared save dialog.
                deleteDialog.dismiss();
            }
        });
    }
}
