/*
 * Loads the goods and coupons for the name-test pay screen, creates a prepay order, and verifies a
 * paid order. Each step is an xUtils HTTP request whose callback reports back through the sync
 * interface. getData stores the returned goods in nameGood, and createOrder reads its id and name
 * for the order item, so getData should succeed first; until then the item carries the fields of
 * an empty NameGood. Failures are printed or ignored, and no error is passed to the sync.
 */
package com.lorbedex.ddb.ui.testname.presenter.imp;

import android.app.Activity;

import com.google.gson.Gson;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.bean.AnalysisNeedBean;
import com.lorbedex.ddb.bean.PayPeremTestBean;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.ui.testname.entity.NameGood;
import com.lorbedex.ddb.ui.testname.presenter.AnalysisTestNamePresenter;
import com.lorbedex.ddb.ui.testname.sync.AnalysisTestNameSync;
import com.lorbedex.ddb.util.MyParams;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class AnalysisTestNamePresenterImp implements AnalysisTestNamePresenter {
    private Activity activity;
    private AnalysisTestNameSync sync;
    /**
     * Replaced by the server's goods on each successful getData; starts as an empty object.
     */
    private NameGood nameGood;
    /**
     * Session id read once at construction and used only by varifyorder; createOrder reads it
     * again on each call.
     */
    private String sid;

    public AnalysisTestNamePresenterImp(Activity activity, AnalysisTestNameSync sync) {
        this.activity = activity;
        this.sync = sync;
        nameGood = new NameGood();
        sid = SharedPreferenceHelper.getsId(activity);

    }


    @Override
    public void getData() {

        // The dialog is closed in onFinished, which runs after success, error or cancel alike.
        sync.showLoadingDialog("加载中...");
        MyParams params = new MyParams(HttpHelper.ddbUrl + "shopping/babyname/namegood.php");
        params.buildSidPost();
        params.addBodyParameter("gid", "475");
        x.http().post(params, new Callback.CommonCallback<Result<NameGood>>() {

            @Override
            public void onSuccess(Result<NameGood> result) {
                nameGood = result.getResult();
                // An empty coupon list hides the offer list and a non-empty one is shown;
                // onGetSuccess runs in both cases.
                if (result.getResult().getCoupons().size() <= 0) {
                    sync.hideOfferList();
                } else {
                    sync.showOfferList(result.getResult().getCoupons());
                }
                sync.onGetSuccess(result.getResult());


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                sync.cancleLoadingDialog();
            }
        });


    }

    @Override
    public void createOrder(int pt, AnalysisNeedBean analysisNeedBean, Double d, String couponId) {

        // Everything is set inside the try. If a step throws, the partly filled bean is still
        // serialized and sent below.
        PayPeremTestBean payPeremTestBean = null;
        try {
            payPeremTestBean = new PayPeremTestBean();
            payPeremTestBean.setSid(SharedPreferenceHelper.getsId(activity));
            payPeremTestBean.setPt(pt);
            payPeremTestBean.setSource("DDB");
            payPeremTestBean.setAid("0");
            payPeremTestBean.setType("5");
            payPeremTestBean.setOid("0");
            payPeremTestBean.setDec("顶顶棒-系统测名");
            payPeremTestBean.setBirthday(analysisNeedBean.getSpecific_date());
            payPeremTestBean.setBirthhour(analysisNeedBean.getTime());
            payPeremTestBean.setSex(analysisNeedBean.getSex());
            payPeremTestBean.setSurname(analysisNeedBean.getSurname());
            payPeremTestBean.setName(analysisNeedBean.getName());
            // The full name sent as mervar is the surname followed by the given name, for example
            // "李" and "明" give "李明".
            payPeremTestBean.setMervar(analysisNeedBean.getSurname() + analysisNeedBean.getName());

            PayPeremTestBean.OrderBean orderBean = new PayPeremTestBean.OrderBean();

            PayPeremTestBean.OrderBean.ItemsBean itemsBean = new PayPeremTestBean.OrderBean.ItemsBean();
            itemsBean.setId(nameGood.getId());
            itemsBean.setName(nameGood.getName());
            // With quantity 1, the item price and the order total are the same converted amount.
            itemsBean.setQuantity(1);
            // Converts to the smallest unit, rounded to the nearest: 29.0 gives 2900. A null d
            // throws on unboxing and is caught below.
            int price = (int) Math.round(d * 100);
            itemsBean.setPrice(price);
            orderBean.setTotal(price);
            orderBean.setCoupon_id(couponId);
            List<PayPeremTestBean.OrderBean.ItemsBean> items = new ArrayList<>();
            items.add(itemsBean);
            orderBean.setItems(items);

            payPeremTestBean.setOrder(orderBean);


        } catch (Exception e) {
            e.printStackTrace();
        }


        Gson gson = new Gson();
        // The JSON built from the bean's fields becomes the raw body of the POST.
        String json = gson.toJson(payPeremTestBean);
        MyParams params = new MyParams(HttpHelper.ddbUrl + "shopping/orders/prepay_cm.php");
        params.setAsJsonContent(true);
        params.setBodyContent(json);

        // The reply arrives as a plain string, so its fields are read by hand with org.json.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // Throws if "result" is missing or not an object, and the catch then reports
                    // nothing. For absent keys optString gives "" and optInt gives 0, so the
                    // timestamp becomes "0".
                    JSONObject jsonObject = jsonObject1.getJSONObject("result");
                    ShuttleOrderBean shuttleOrderBean = new ShuttleOrderBean();
                    shuttleOrderBean.setOrderid(jsonObject.optString("orderid"));
                    shuttleOrderBean.setTimestamp("" + jsonObject.optInt("timestamp"));
                    shuttleOrderBean.setPaystr(jsonObject.optString("paystr"));
                    shuttleOrderBean.setPrepayid(jsonObject.optString("prepayid"));
                    shuttleOrderBean.setNoncestr(jsonObject.optString("noncestr"));
                    shuttleOrderBean.setSign(jsonObject.optString("sign"));
                    String orderid = jsonObject.optString("orderid");
                    String paystr = jsonObject.optString("paystr");

                    sync.onCreateSuccess(orderid, pt, shuttleOrderBean, paystr);
                    // Stores "nameTestPay" under "flag" only after the sync callback returns.
                    SharedPreferenceHelper.saveString(activity, "flag", "nameTestPay");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors from order creation are dropped without any callback to the sync.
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

    @Override
    public void varifyorder(String oid) {
        // Sends sid and the order id as query parameters in the URL; sid is the value captured at
        // construction.
        String url = HttpHelper.ddbUrl + "shopping/orders/varifyorder.php?sid=" + sid + "&orderid=" + oid;
        MyParams params = new MyParams(url);

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String res = jsonObject.optString("result");
                    int code = jsonObject.optInt("code");
                    // Only code 0 opens the result. optInt returns 0 when the code key is absent,
                    // so a reply without it is handled the same way.
                    if (code == 0) {
                        sync.startResult();
                    }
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
        });

    }


}
