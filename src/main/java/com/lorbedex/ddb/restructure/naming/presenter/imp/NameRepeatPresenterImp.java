/*
 * Drives the paid duplicate-name analysis in two steps. getData loads the price record from
 * samename/price for a fixed product id and hands the parsed NameRepeatBean to sync.onSuccessData.
 * setOrder then turns that bean, a payment type and the name into a PayRepeatBean order, posts it
 * as JSON to samename/prepay, and delivers the parsed AlipayBean with the same type to
 * sync.onSuccessOrder. Each call makes its own ScyDialog, so the two requests never share a
 * dialog.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatBean;
import com.lorbedex.ddb.restructure.naming.entity.PayRepeatBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameRepeatPresenter;
import com.lorbedex.ddb.restructure.naming.sync.NameRepeatSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NameRepeatPresenterImp implements NameRepeatPresenter {

    private Context context;
    private NameRepeatSync sync;

    public NameRepeatPresenterImp(Context context, NameRepeatSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData() {
        // A fresh dialog per call, made final so the anonymous callback can dismiss it.
        final ScyDialog dialog = new ScyDialog(context, "加载中...");
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrlWB_New + "samename/price?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&productid=465"
                , new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request req, JsonHelper.JsonNode json) {
                        dialog.dismiss();
                        // When HttpHelper.DefaultRestHandler returns true the callback stops here,
                        // and the sync receives no callback from this request.
                        if (HttpHelper.DefaultRestHandler(json))
                            return;
                        try {
                            Gson gsonObj = new Gson();
                            json.byPath("result", false);
                            NameRepeatBean cNameRepeatBean = gsonObj.fromJson(json.toString("result", ""), new TypeToken<NameRepeatBean>() {
                            }.getType());
                            sync.onSuccessData(cNameRepeatBean);
                        } catch (Exception e) {
                            // Parse errors are only printed; neither sync method is called in that
                            // case.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void setOrder(final int type, NameRepeatBean nameRepeatBean, String name) {
        final ScyDialog dialog = new ScyDialog(context, "订单创建中...");
        dialog.show();

        // Declared outside the try so the second block can serialize whatever this block built.
        PayRepeatBean payRepeatBean = null;
        try {
            payRepeatBean = new PayRepeatBean();
            payRepeatBean.setPt(type);
            payRepeatBean.setSource("DDB");
            payRepeatBean.setAid("0");
            payRepeatBean.setType("2");
            payRepeatBean.setOid("0");
            // source, aid, type, oid and dec are constant for every order; only pt, mervar and the
            // item vary per call.
            payRepeatBean.setDec("顶顶棒-重名分析");

            payRepeatBean.setMervar(name);
            PayRepeatBean.OrderBean order = new PayRepeatBean.OrderBean();
            // The order holds exactly one item with quantity 1, so the item price and the order
            // total are both set from nameRepeatBean.getPrice(); for a price of 10, price and
            // total are each 10.
            PayRepeatBean.OrderBean.ItemsBean order3 = new PayRepeatBean.OrderBean.ItemsBean();
            order3.setId(nameRepeatBean.getId());
            order3.setName(name);
            order3.setQuantity(1);
            order.setSharestatus("0");
            order3.setPrice(nameRepeatBean.getPrice());
            order.setTotal(nameRepeatBean.getPrice());
            List<PayRepeatBean.OrderBean.ItemsBean> strItems = new ArrayList<>();
            strItems.add(order3);
            order.setItems(strItems);
            payRepeatBean.setOrder(order);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Gson gsonObj = new Gson();
            // Gson serializes the whole bean tree, including the nested order and its items list,
            // into one JSON string that becomes the POST body node.
            String strJson = gsonObj.toJson(payRepeatBean);//生成json
            JsonHelper.JsonNode node = new JsonHelper.JsonNode();
            node.setValue(strJson);
            Log.i("strJson========", node.toString());
            HttpHelper.Post(HttpHelper.ddbUrlWB_New + "samename/prepay?sid=" + SharedPreferenceHelper.getString(context, "sid", ""), node,
                    new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request req, JsonHelper.JsonNode json) {
                            // The result is parsed only when DefaultRestHandler returns false;
                            // otherwise the sync receives nothing from this request.
                            if (!HttpHelper.DefaultRestHandler(json)) {
                                try {
                                    Miscs.log("Http Get completeUrl:", json.byPath("result", true).toString() + "", 4);
                                    // gsonObj is the instance created above, captured by the
                                    // callback because it is effectively final.
                                    AlipayBean alipayBean = gsonObj.fromJson(json.byPath("result", true).toString(), new TypeToken<AlipayBean>() {
                                    }.getType());
                                    sync.onSuccessOrder(alipayBean, type);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reached on every delivered response, whether handled by
                            // DefaultRestHandler, parsed, or failed in parsing.
                            dialog.dismiss();
                        }
                    });
        } catch (Exception e) {
            // Closes the dialog if serialization or posting throws before any callback could run.
            dialog.dismiss();
            e.printStackTrace();
        }
    }
}
