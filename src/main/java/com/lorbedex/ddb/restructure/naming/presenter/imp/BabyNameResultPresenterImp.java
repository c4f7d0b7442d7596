/*
 * Requests generated baby names, looks up prices, and creates prepay orders, reporting all results
 * through one BabyNameResultSync. getDataMei and getDataRu post the naming form with xUtils and
 * share the presenter's loading dialog; getDataMei sends three more form fields than getDataRu.
 * The two price calls and setOrderMei use HttpHelper instead, each with its own local dialog, and
 * call the sync only when parsing succeeds. setOrderMei takes a NameBabyBean of the kind the price
 * calls produce, together with the form bean. Its prepay reply reaches the view as an AlipayBean
 * along with the pay type.
 */
package com.lorbedex.ddb.restructure.naming.presenter.imp;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.bean.NameNewBean;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.naming.entity.BabyNameBean;
import com.lorbedex.ddb.restructure.naming.entity.NameBabyBean;
import com.lorbedex.ddb.restructure.naming.entity.NamePayBean;
import com.lorbedex.ddb.restructure.naming.entity.NamePayParams;
import com.lorbedex.ddb.restructure.naming.presenter.BabyNameResultPresenter;
import com.lorbedex.ddb.restructure.naming.sync.BabyNameResultSync;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BabyNameResultPresenterImp implements BabyNameResultPresenter {

    private Context context;
    /**
     * Used only by getDataMei and getDataRu; the price and order methods create their own local
     * dialogs instead.
     */
    private ScyDialog dialog;
    private BabyNameResultSync sync;

    public BabyNameResultPresenterImp(Context context, BabyNameResultSync sync){
        this.context = context;
        this.sync = sync;
        dialog = new ScyDialog(context, "加载中...");
    }

    /**
     * Posts the full naming form, including nametype, position and specific, and passes the
     * BabyNameBean result to onSuccess when the code is 0.
     */
    @Override
    public void getDataMei(NameNewBean newBean) {
        dialog.show();
        String path = HttpHelper.ddbUrlWB_New+"samename/baby_nameing";
        RequestParams params = new RequestParams(path);
        //添加常规参数
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("birthday", newBean.getBirthday());
        params.addBodyParameter("birthhour", newBean.getBirthhour());
        params.addBodyParameter("familyname", newBean.getFamilyname());
        params.addBodyParameter("sex", newBean.getSex());
        params.addBodyParameter("nametype", newBean.getNametype());
        params.addBodyParameter("position", newBean.getPosition());
        params.addBodyParameter("specific", newBean.getSpecific());
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<BabyNameBean>>() {
            @Override
            public void onSuccess(Result<BabyNameBean> result) {
                // A non-zero code forwards the server message, while errors and cancellation send
                // fixed text; onFinished closes the shared dialog in all three cases.
                if(result.getCode()==0){
                    sync.onSuccess(result.getResult());
                }else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow as getDataMei, but against baby_small_nameing and with only sid, birthday,
     * birthhour, familyname and sex; the reply is parsed into the same BabyNameBean type.
     */
    @Override
    public void getDataRu(NameNewBean newBean) {
        dialog.show();
        String path = HttpHelper.ddbUrlWB_New+"samename/baby_small_nameing";
        RequestParams params = new RequestParams(path);
        //添加常规参数
        params.addBodyParameter("sid", SharedPreferenceHelper.getString(context, "sid", ""));
        params.addBodyParameter("birthday", newBean.getBirthday());
        params.addBodyParameter("birthhour", newBean.getBirthhour());
        params.addBodyParameter("familyname", newBean.getFamilyname());
        params.addBodyParameter("sex", newBean.getSex());
        Miscs.log("Http Get completeUrl:", params.toString(), 4);
        x.http().post(params, new Callback.CommonCallback<Result<BabyNameBean>>() {
            @Override
            public void onSuccess(Result<BabyNameBean> result) {
                if(result.getCode()==0){
                    sync.onSuccess(result.getResult());
                }else {
                    sync.onFail(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", ex.getMessage(), 4);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                sync.onFail("失败");
                Miscs.log("Http Get onFail:", cex.getMessage(), 4);
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches the price for productid 553 as a NameBabyBean and hands it to onSuccessPayMeiOne.
     */
    @Override
    public void getPayMeiOne() {
        // A local dialog lets a price lookup overlap a naming request without either request's
        // callback closing the other's dialog.
        final ScyDialog dialog = new ScyDialog(context, "加载中...");
        dialog.show();
        final String path = HttpHelper.ddbUrlWB_New + "samename/price?sid="
                + SharedPreferenceHelper.getString(context, "sid", "") + "&productid=553";
        HttpHelper.Get(path, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                dialog.dismiss();
                // Parsing runs only when DefaultRestHandler returns false; any Gson exception is
                // caught and only printed, so the sync receives no call in that case.
                if(!HttpHelper.DefaultRestHandler(data)){
                    try {
                        data.byPath("result",false);
                        Gson gson = new Gson();
                        // The result node is read back as a JSON string and deserialised by Gson
                        // into a NameBabyBean.
                        NameBabyBean info = gson.fromJson(data.toString("result", ""),
                                new TypeToken<NameBabyBean>(){}.getType());
                        sync.onSuccessPayMeiOne(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Same as getPayMeiOne, except that it uses productid 554 and reports through
     * onSuccessPayMeiTwo.
     */
    @Override
    public void getPayMeiTwo() {
        final ScyDialog dialog = new ScyDialog(context, "加载中...");
        dialog.show();
        final String path = HttpHelper.ddbUrlWB_New + "samename/price?sid="
                + SharedPreferenceHelper.getString(context, "sid", "") + "&productid=554";
        HttpHelper.Get(path, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                dialog.dismiss();
                if(!HttpHelper.DefaultRestHandler(data)){
                    try {
                        data.byPath("result",false);
                        Gson gson = new Gson();
                        NameBabyBean info = gson.fromJson(data.toString("result", ""),
                                new TypeToken<NameBabyBean>(){}.getType());
                        sync.onSuccessPayMeiTwo(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Builds a one-item prepay order as JSON from the form bean and the priced infoBean, then
     * posts it. type is copied into pt and returned with the reply. model 0 selects the first
     * product name and order type; any other value selects the second.
     */
    @Override
    public void setOrderMei(final int type, NameBabyBean infoBean, NameNewBean newBean,
                            final int model) {
        final ScyDialog dialog = new ScyDialog(context, "订单创建中...");
        // Declared final, so each branch must assign it exactly once before the shared POST below.
        final String jsonParams;
        // A getType() of 0 builds a NamePayBean carrying position, nametype and specific; any
        // other value builds a NamePayParams, which has no such fields.
        if(newBean.getType()==0){
            // Only this branch shows the dialog; the shared reply handler dismisses it in either
            // case.
            dialog.show();
            NamePayBean bean = new NamePayBean();
            bean.setAid("");
            if(model == 0){
                bean.setDec("吉祥美名一");
            }else {
                bean.setDec("吉祥美名二");
            }
            bean.setFamilyname(newBean.getFamilyname());
            bean.setBirthday(newBean.getBirthday());
            bean.setBirthhour(newBean.getBirthhour());
            bean.setPosition(newBean.getPosition());
            bean.setSex(newBean.getSex());
            // ntype is passed here as the int 8, while the other branch passes the string "6".
            bean.setNtype(8);
            bean.setNametype(newBean.getNametype());
            bean.setMemo("");
            bean.setOid("");
            bean.setPt(type);
            bean.setSpecific(newBean.getSpecific());
            bean.setDeltime("");
            NamePayBean.OrderBean order = new NamePayBean.OrderBean();
            // Quantity is fixed at 1, so the total equals the item price; for example, a price of
            // 9.9 makes both the item price and the total 9.9.
            order.setTotal(infoBean.getPrice());
            order.setCoupon_id("");
            List<NamePayBean.OrderBean.ItemsBean> list = new ArrayList<>();
            NamePayBean.OrderBean.ItemsBean items = new NamePayBean.OrderBean.ItemsBean();
            items.setId(infoBean.getId());
            items.setMemo("");
            if(model==0){
                items.setName("吉祥美名一");
            }else {
                items.setName("吉祥美名二");
            }
            items.setPrice(infoBean.getPrice());
            items.setQuantity(1);
            list.add(items);
            order.setItems(list);
            bean.setOrder(order);
            // This sid comes from newBean, whereas the POST URL takes the sid stored in shared
            // preferences.
            bean.setSid(newBean.getSid());
            bean.setSource("DDB");
            // model 0 gives order type "3" and any other model gives "4"; the second branch maps
            // the same way to "5" and "6".
            if(model==0){
                bean.setType("3");
            }else {
                bean.setType("4");
            }
            Gson gson = new Gson();
            jsonParams = gson.toJson(bean);
        }else {
            NamePayParams params = new NamePayParams();
            params.setAid("");
            if(model==0){
                params.setDec("吉祥乳名一");
            }else {
                params.setDec("吉祥乳名二");
            }
            params.setOid("");
            params.setPt(type);
            params.setSource("DDB");
            if(model==0){
                params.setType("5");
            }else {
                params.setType("6");
            }
            params.setDeltime("");
            params.setMemo("");
            params.setNtype("6");
            params.setSex(newBean.getSex());
            params.setFamilyname(newBean.getFamilyname());
            params.setBirthday(newBean.getBirthday());
            params.setBirthhour(newBean.getBirthhour());
            NamePayParams.OrderBean order = new NamePayParams.OrderBean();
            NamePayParams.OrderBean.ItemsBean items = new NamePayParams.OrderBean.ItemsBean();
            items.setId(infoBean.getId());
            if(model==0){
                items.setName("吉祥乳名一");
            }else {
                items.setName("吉祥乳名二");
            }
            items.setMemo("");
            items.setPrice(infoBean.getPrice());
            items.setQuantity(1);
            List<NamePayParams.OrderBean.ItemsBean> list = new ArrayList<>();
            list.add(items);
            order.setItems(list);
            // In this branch the price is passed through Double.valueOf before it is set as the
            // total, while the first branch passes it unchanged.
            order.setTotal(Double.valueOf(infoBean.getPrice()));
            params.setOrder(order);
            Gson gson = new Gson();
            jsonParams = gson.toJson(params);
        }
        Miscs.log("Http Get completeUrl:", jsonParams, 4);
        // The order JSON is wrapped in a JsonNode and sent as the body, and the sid travels in the
        // query string.
        HttpHelper.Post(HttpHelper.ddbUrlWB_New + "samename/prepay?sid="
                + SharedPreferenceHelper.getString(context, "sid", ""), new JsonHelper.JsonNode(jsonParams), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                dialog.dismiss();
                if(!HttpHelper.DefaultRestHandler(data)){
                    try {
                        Gson gson = new Gson();
                        // byPath("result", true) selects the result node, and Gson reads its
                        // string form as an AlipayBean; onSuccessOrder also receives the pay type
                        // the caller passed in.
                        AlipayBean code = gson.fromJson(data.byPath("result",true).toString(),
                                new TypeToken<AlipayBean>(){}.getType());
                        sync.onSuccessOrder(code, type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
