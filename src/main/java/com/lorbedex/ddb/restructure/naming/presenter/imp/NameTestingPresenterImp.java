/*
 * Fetches the price of a name-testing product and creates a prepay order for it, reporting both
 * results through the NameTestingSync callback. getData sends a GET with the stored session id,
 * parses the "result" node into a NameTestingBean and passes it to onSuccessData. setOrder builds
 * a PayTestBean from a NameTestingBean and the user's details, serializes it with Gson, POSTs it,
 * and passes the parsed AlipayBean and the pay type to onSuccessOrder. Each call shows its own
 * progress dialog, which the response callback dismisses.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingBean;
import com.lorbedex.ddb.restructure.naming.entity.NameTestingUserBean;
import com.lorbedex.ddb.restructure.naming.entity.PayTestBean;
import com.lorbedex.ddb.restructure.naming.presenter.NameTestingPresenter;
import com.lorbedex.ddb.restructure.naming.sync.NameTestingSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Describe: 测名价格与下单
 */
public class NameTestingPresenterImp implements NameTestingPresenter{

    private Context context;
    /**
     * Receives every parsed result from this presenter; nothing is returned directly from getData
     * or setOrder.
     */
    private NameTestingSync sync;

    public NameTestingPresenterImp(Context context, NameTestingSync sync) {
        this.context = context;
        this.sync = sync;
    }

    @Override
    public void getData() {
        // A new dialog is made on each call. It is dismissed first in doReady, before parsing, so
        // a parse failure still closes it.
        final ScyDialog dialog =new ScyDialog(context,"加载中...");
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrlWB_New+"samename/price?sid="+ SharedPreferenceHelper.getString(context,"sid","")+
                "&productid=475",new HttpHelper.RestResult(){
            @Override
            public void doReady(Request request, JsonHelper.JsonNode results) {
                dialog.dismiss();
                // Parsing runs only when DefaultRestHandler returns false. Otherwise sync gets no
                // callback from this request.
                if(!HttpHelper.DefaultRestHandler(results)){
                    try {
                        results.byPath("result", false);
                        Gson gson =new Gson();
                        // The "result" node's string form is parsed. On any exception the stack
                        // trace is printed and onSuccessData is not called.
                        NameTestingBean bean = gson.fromJson(results.toString("result",""),new TypeToken<NameTestingBean>(){}.getType());
                        sync.onSuccessData(bean);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void setOrder(final int type,NameTestingBean testBean,NameTestingUserBean userBean) {
        final ScyDialog dialog =new ScyDialog(context,"订单创建中...");
        dialog.show();
        // Declared outside the try so that the serialization block below can read it.
        PayTestBean value = null;
        try {
            value = new PayTestBean();
            value.setSid(SharedPreferenceHelper.getString(context,"sid",""));
            // The caller's payment type goes out as pt and is later handed back unchanged to
            // onSuccessOrder.
            value.setPt(type);
            value.setSource("DDB");
            value.setAid("0");
            value.setType("7");
            value.setOid("0");
            value.setDec("顶顶棒-系统测名");
            value.setBirthday(userBean.getDate());
            value.setBirthhour(userBean.getTime());
            value.setSex(userBean.getSex());
            value.setName(userBean.getName());
            // The user's name is sent twice: as name and as mervar.
            value.setMervar(userBean.getName());
            value.setSurname(userBean.getSurname());
            PayTestBean.OrderBean order = new PayTestBean.OrderBean();
            PayTestBean.OrderBean.ItemsBean bean = new PayTestBean.OrderBean.ItemsBean();
            // The order always has exactly one item with quantity 1, so the total equals the item
            // price. For example, a price of 30 gives a total of 30.
            bean.setId(testBean.getId());
            bean.setName("系统测名");
            bean.setQuantity(1);
            bean.setPrice(testBean.getPrice());
            order.setTotal(testBean.getPrice());
            List<PayTestBean.OrderBean.ItemsBean> list = new ArrayList<>();
            list.add(bean);
            order.setItems(list);
            value.setOrder(order);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            Gson gson = new Gson();
            String strJson = gson.toJson(value);
            JsonHelper.JsonNode result=new JsonHelper.JsonNode();
            // The serialized order JSON becomes the POST body through this JsonNode.
            result.setValue(strJson);
            Log.i("strJson========", result.toString());
            // The session id is sent in the query string and also inside the serialized body.
            HttpHelper.Post(HttpHelper.ddbUrlWB_New+"samename/prepay?sid="+SharedPreferenceHelper.getString(context,"sid",""), result, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, final JsonHelper.JsonNode results) {
                    dialog.dismiss();
                    Log.e("SSSSS",results.toString());
                    if (!HttpHelper.DefaultRestHandler(results)) {
                        try {
                            if (!HttpHelper.DefaultRestHandler(results)) {
                                try {

                                    Miscs.log("Http Get completeUrl:", "" + results.byPath("result", true).toString(), Log.INFO);
                                    Gson gson = new Gson();
                                    // 支付宝支付返回的数据
                                    AlipayBean alipayBean= gson.fromJson(results.byPath("result", true).toString(),new TypeToken<AlipayBean>(){}.getType());
                                    // type is the same value that was sent as pt, so the callback
                                    // can tell which payment type the order was made with.
                                    sync.onSuccessOrder(alipayBean,type);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }catch (Exception e){
            // Reached only if serializing or starting the POST throws. In every other case doReady
            // dismisses the dialog.
            dialog.dismiss();
            e.printStackTrace();
        }

    }
}
