/*
 * Shows a list of membership permissions and lets the user pay for a membership through one of two
 * payment channels. A host calls getJurisdictionData to store the price and serid, which also
 * fetches the permission rows into jurisdictionBeans and shows or hides the pay button. Tapping
 * that button opens a bottom sheet where the user picks a channel. The sheet then calls
 * createOrder, which posts a prepay order and, on success, passes the server's result either to
 * wxpay or to AliPayUtils. priceStr and serid are shared by all these steps, so
 * getJurisdictionData must run before a payment is started.
 */
package com.lorbedex.ddb.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.JurisdictionAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.JurisdictionBean;
import com.lorbedex.ddb.bean.VipPayBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class OneFragment extends Fragment {
    private View view;
    private ImageView pay;
    private ListView listView;
    private JurisdictionAdapter jurisdictionAdapter;
    /**
     * Backs the adapter, so it is refilled in place (clear, then addAll) and the adapter keeps the
     * same list reference.
     */
    private List<JurisdictionBean> jurisdictionBeans = new ArrayList<>();
    /**
     * Loading dialog for the permissions request in getJurisdictionData; it is separate from the
     * payment sheet that showChooseImgMenu builds each time.
     */
    private ScyDialog dialog;
    //支付方式 0微信 1支付宝
    private int payType = -1;
    /**
     * Price as text in whole currency units, for example "19.9"; it is set by getJurisdictionData,
     * shown in the sheet, and converted to cents in createOrder.
     */
    private String priceStr = "";
    /**
     * Sent as the serid query parameter when fetching permissions, given to the adapter as the vip
     * id, and written into the order item's xltype field.
     */
    private String serid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.one_fragment, null);
        listView = (ListView) view.findViewById(R.id.list_view);
        pay = (ImageView) view.findViewById(R.id.pay);
        // The adapter is given this fragment as well as the list it shares with it.
        jurisdictionAdapter = new JurisdictionAdapter(getActivity(),jurisdictionBeans,this);
        listView.setAdapter(jurisdictionAdapter);
        dialog = new ScyDialog(getActivity(),"加载中...");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseImgMenu();
            }
        });
        return view;
    }

    //开通会员支付
    public void showChooseImgMenu() {
        // Reset on every open so a choice from an earlier sheet does not carry over; -1 means
        // nothing is chosen, and the pay button then refuses to continue.
        payType = -1;
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.pay_men_d, null);
        //金额
        TextView price = (TextView) view.findViewById(R.id.price);
        //支付宝
        LinearLayout zfb = (LinearLayout) view.findViewById(R.id.zfb);
        final ImageView zfb_select = (ImageView) view.findViewById(R.id.zfb_select);
        //微信
        LinearLayout wx = (LinearLayout) view.findViewById(R.id.wx);
        final ImageView wx_select = (ImageView) view.findViewById(R.id.wx_select);
        //支付
        ImageView pay = (ImageView) view.findViewById(R.id.pay);
        //显示金额
        price.setText("¥"+priceStr);
        //点击支付宝
        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks Alipay as chosen and swaps the two indicator images so that only this
                // option shows dh_live_pay.
                payType = 1;
                zfb_select.setImageResource(R.mipmap.dh_live_pay);
                wx_select.setImageResource(R.mipmap.yq_live_pay);
            }
        });
        //点击微信
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the Alipay handler: payType 0 and the indicator images swapped the
                // other way.
                payType = 0;
                zfb_select.setImageResource(R.mipmap.yq_live_pay);
                wx_select.setImageResource(R.mipmap.dh_live_pay);
            }
        });
        //弹出窗口
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获取Window实例
        Window window = dialog.getWindow();
        //获取宽高的数据
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //设置位置为底部
        window.setGravity(Gravity.BOTTOM);
        //创建一个Rect实例
        Rect rect = new Rect();
        //获取窗口的可视区域
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        //设置宽高
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //透明窗口
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //属性设置到窗口上
        window.setAttributes(layoutParams);
        //支付
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no channel chosen, the sheet stays open and only a toast is shown.
                if (payType == -1) {
                    Toast.makeText(getActivity(),"请选择支付方式",Toast.LENGTH_SHORT).show();
                } else {
                    // The order request starts before the sheet closes; createOrder shows its own
                    // progress dialog.
                    createOrder(payType,priceStr);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    //订单创建
    private void createOrder(final int payType, String price) {
        DlgAndProHelper.showProgressDialog("订单创建中...",getActivity());
        VipPayBean vipPayBean = new VipPayBean();
        vipPayBean.setDec("顶顶棒-VIP体系");
        vipPayBean.setNtype(2);
        vipPayBean.setPt(payType);
        VipPayBean.OrderBean orderBean = new VipPayBean.OrderBean();
        // Converts the price text to whole cents and rounds to remove floating error: "19.9" gives
        // 19.9 * 100 = 1989.9999999999998, which rounds to 1990.
        int price_100 = (int) Math.round(Double.valueOf(price) * 100d);
        // Total and item price are the same because the order holds a single item with quantity 1.
        orderBean.setTotal(price_100);
        List<VipPayBean.OrderBean.ItemsBean> itemsBeans = new ArrayList<>();
        VipPayBean.OrderBean.ItemsBean itemsBean = new VipPayBean.OrderBean.ItemsBean();
        itemsBean.setName("顶顶棒-VIP体系");
        itemsBean.setPrice(price_100);
        itemsBean.setQuantity(1);
        itemsBean.setXltype(serid);
        // The item carries the fragment's serid in xltype, while its own serid field is the fixed
        // "0".
        itemsBean.setSerid("0");
        itemsBeans.add(itemsBean);
        orderBean.setItems(itemsBeans);
        vipPayBean.setOrder(orderBean);
        vipPayBean.setSid(SharedPreferenceHelper.getString(getActivity(),"sid",""));
        Gson gson = new Gson();
        String json = gson.toJson(vipPayBean);
        // The callback always dismisses the progress dialog first, whatever the outcome.
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay_vip_arr.php", new JsonHelper.JsonNode(json), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode res) {
                DlgAndProHelper.dismissProgressDialog();
                // DefaultRestHandler returning false is treated as success here; a payment is
                // started only in that case.
                if (HttpHelper.DefaultRestHandler(res) == false) {
                    try {
                        // Stores "OneFragmentPay" under the "flag" preference key before either
                        // payment path is launched.
                        SharedPreferenceHelper.saveString(getActivity(),"flag","OneFragmentPay");
                        JsonHelper.JsonNode result = res.byPath("result",true);
                        // Uses the captured payType: 0 passes the result node to wxpay, and 1
                        // passes its paystr to AliPayUtils with the top activity; any other value
                        // starts nothing.
                        switch (payType) {
                            case 0:
                                wxpay(result);
                                break;
                            case 1:
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(),result.toString("paystr",""));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //微信支付
    public void wxpay(JsonHelper.JsonNode result) {
        // Builds a PayReq from the prepay result's prepayid, noncestr, timestamp and sign fields,
        // using empty strings for any that are missing. If WeChat is not installed, only a toast
        // is shown.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getActivity(), null);//第一步注册
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        boolean b = iwxapi.isWXAppInstalled();//判断是否有安装微信
        if (b) {
            PayReq request = new PayReq();//调微信支付
            request.appId = "YOUR_WECHAT_APP_ID";//封装参数
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";//封装参数
            request.prepayId = result.toString("prepayid","");//封装参数
            request.packageValue = "Sign=WXPay";//封装参数（固定）
            request.nonceStr = result.toString("noncestr","");//封装参数
            request.timeStamp = result.toString("timestamp","");//封装参数
            request.sign = result.toString("sign","");//封装参数
            iwxapi.sendReq(request);//第四步调起微信支付
        } else {
            Toast.makeText(getActivity(), "请安装微信APP", Toast.LENGTH_SHORT).show();//抱歉没有安装微信
        }
    }

    //获取权限信息
    public void getJurisdictionData(boolean visible,String priceStr,String serid) {
        // Stores the price and serid for a later payment before the request, so they are in place
        // even if the request fails.
        this.priceStr = priceStr;
        this.serid = serid;
        jurisdictionAdapter.setVipid(serid);
        // visible true hides the pay button and false shows it.
        if (visible) {
            pay.setVisibility(View.GONE);
        } else {
            pay.setVisibility(View.VISIBLE);
        }
        dialog.show();
        //进行网络请求
        HttpHelper.Get(HttpHelper.ddbUrl + "user_vip/vipcotent.php" + "?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&serid=" + serid, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode res) {
                // Only code "0" counts as success; any other code shows the server's message. The
                // loading dialog is dismissed on both paths.
                if (res.toString("code", "").equals("0")) {
                    try {
                        // result is parsed as a JSON array of JurisdictionBean. The shown list is
                        // replaced only after parsing succeeds, so a parse failure leaves the old
                        // rows in place.
                        List<JurisdictionBean> jurisdictionBeans_temp = new Gson().fromJson(res.toString("result", ""), new TypeToken<List<JurisdictionBean>>() {
                        }.getType());
                        jurisdictionBeans.clear();
                        jurisdictionBeans.addAll(jurisdictionBeans_temp);
                        jurisdictionAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        io.vov.vitamio.utils.Log.e("eeeeeeeeeeee",e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), res.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
    }
}
