/*
 * Saves and deletes address entries on HttpHelper.ddb_url_r_e and reports the results to the
 * AddDzSync given at construction. Both calls replace the dialog field with a new DialogNew whose
 * title names the action, show it, and send a multipart POST carrying the stored sid. A result
 * code of 0 maps to the listener's success method, other codes to onFail with the server message,
 * and errors or cancellation to onFail with a fixed literal. onFinished dismisses the dialog the
 * field holds when it runs.
 */
package com.lorbedex.ddb.restructure.me.presenter.imp;

import android.content.Context;

import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.me.entity.AddDzSaveBean;
import com.lorbedex.ddb.restructure.me.presenter.AddDzPresenter;
import com.lorbedex.ddb.restructure.me.sync.AddDzSync;
import com.lorbedex.ddb.scy.DialogNew;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddDzPresenterImp implements AddDzPresenter {
    private Context context;
    private AddDzSync sync;
    private DialogNew dialog;

    public AddDzPresenterImp(Context context, AddDzSync sync) {
        this.context = context;
        this.sync = sync;
        // Both saveData and detData assign a new dialog before showing one, so this empty-titled
        // instance is not shown by either of them.
        dialog = new DialogNew(context, "");
    }

    @Override
    public void saveData(AddDzSaveBean bean) {
        // A fresh dialog per call lets the loading text read "保存中" here and "删除中" in detData.
        dialog = new DialogNew(context,"保存中");
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/personal/Address/AddAddress");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("name", bean.getName(), "multipart/form-data");
        params.addBodyParameter("phone", bean.getPhone(), "multipart/form-data");
        // sheng, shi and qu are sent as three separate fields taken straight from the bean, and
        // address carries the value of getAddressDt.
        params.addBodyParameter("sheng", bean.getSheng(), "multipart/form-data");
        params.addBodyParameter("shi", bean.getShi(), "multipart/form-data");
        params.addBodyParameter("qu", bean.getQu(), "multipart/form-data");
        params.addBodyParameter("address", bean.getAddressDt(), "multipart/form-data");
        // is_service and is_address take the bean's getFwtype and getShtype values as they stand;
        // nothing is converted here.
        params.addBodyParameter("is_service", bean.getFwtype(), "multipart/form-data");
        params.addBodyParameter("is_address", bean.getShtype(), "multipart/form-data");
        // AddressId is included on every save, so whatever id the bean holds reaches the server
        // with the other fields.
        params.addBodyParameter("AddressId", bean.getAddressId(), "multipart/form-data");
        params.setMultipart(true);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccess("保存成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                // Reads the dialog field at the moment it runs and dismisses the dialog most
                // recently assigned by saveData or detData.
                dialog.dismiss();
            }
        });
    }

    /**
     * Deletes the address with the given id; a code of 0 leads to onSuccessDel with "删除成功" rather
     * than onSuccess, keeping removal apart from saving for the view.
     */
    @Override
    public void detData(String addressId) {
        dialog = new DialogNew(context,"删除中");
        dialog.show();
        RequestParams params = new RequestParams(HttpHelper.ddb_url_r_e + "api/personal/Address/DelAddress");
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("AddressId", addressId, "multipart/form-data");
        params.setMultipart(true);

        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (result.getCode() == 0) {
                    sync.onSuccessDel("删除成功");
                } else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                sync.onFail("失败");
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
