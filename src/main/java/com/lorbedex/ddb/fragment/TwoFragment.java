/*
 * Lists the services of a chosen VIP tier and pays for the user's selection with WeChat or Alipay.
 * getJurisdictionData loads the tier's services, records the tier id and resets the total. The
 * adapter is handed this fragment, and the pay button reads the total from the text of the public
 * price field. The sheet opened by the button sets payType, then createOrder posts each item with
 * a positive quantity and the total in cents to the prepay endpoint. The server's reply is then
 * passed to the payment SDK that matches payType.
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
import com.lorbedex.ddb.adapter.JurisdictionTwoAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.JurisdictionTwoBean;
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

public class TwoFragment extends Fragment {

    private View view;
    private ListView listView;
    private List<JurisdictionTwoBean> jurisdictionBeans = new ArrayList<>();
    private JurisdictionTwoAdapter jurisdictionAdapter;
    /**
     * Public; its text is the selected total, and "0.00" means nothing is selected.
     */
    public TextView price;
    private ImageView pay;
    private ScyDialog dialog;
    /**
     * -1 means no method chosen, 0 WeChat and 1 Alipay, matching the switch in createOrder.
     */
    private int payType = -1;
    /**
     * Set by getJurisdictionData and sent as xltype on every order item.
     */
    private String vipId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.two_fragment, null);
        listView = view.findViewById(R.id.list_view);
        price = view.findViewById(R.id.price);
        pay = view.findViewById(R.id.pay);

        jurisdictionAdapter = new JurisdictionTwoAdapter(getActivity(), jurisdictionBeans, this);
        listView.setAdapter(jurisdictionAdapter);

        dialog = new ScyDialog(getActivity(), "加载中...");

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exact text comparison with "0.00", the value getJurisdictionData writes when
                // it loads a tier.
                if (price.getText().toString().equals("0.00"))
                    Toast.makeText(getActivity(), "请选择支付项目", Toast.LENGTH_SHORT).show();
                else
                    showChooseImgMenu(price.getText().toString());

            }
        });
        return view;
    }

    private void showChooseImgMenu(final String p) {

        // Reset each time the sheet opens, so a method picked in an earlier sheet is not reused.
        payType = -1;

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.pay_men_d, null);

        TextView price = inflate.findViewById(R.id.price);
        LinearLayout zfbl = inflate.findViewById(R.id.zfb);
        ImageView zfbi = inflate.findViewById(R.id.zfb_select);
        LinearLayout wxl = inflate.findViewById(R.id.wx);
        ImageView wxi = inflate.findViewById(R.id.wx_select);
        ImageView pay = inflate.findViewById(R.id.pay);
        // Final copies let the anonymous listeners below change both indicators.
        final ImageView zfbii = zfbi;
        final ImageView wxii = wxi;
        price.setText("¥" + p);
        zfbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay chosen: its indicator gets the selected image and WeChat's gets the other
                // one.
                payType = 1;
                zfbii.setImageResource(R.mipmap.dh_live_pay);
                wxii.setImageResource(R.mipmap.yq_live_pay);
            }
        });
        wxl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfbii.setImageResource(R.mipmap.yq_live_pay);
                wxii.setImageResource(R.mipmap.dh_live_pay);
            }
        });
        // A bottom sheet that spans the full width, fits its content's height and has a
        // transparent background, so only the inflated layout is visible.
        final Dialog dialog1 = new Dialog(getActivity());
        dialog1.setContentView(inflate);
        dialog1.setCanceledOnTouchOutside(true);
        Window window = dialog1.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType == -1)
                    Toast.makeText(getActivity(), "请选择支付方式", Toast.LENGTH_SHORT).show();
                else {
                    // With no method chosen, the sheet stays open and a toast is shown; otherwise
                    // the order is started and the sheet closes.
                    createOrder(payType, p);
                    dialog1.dismiss();
                }
            }
        });
        dialog1.show();
    }

    private void createOrder(final int payType, String p) {

        // The progress dialog is closed first thing in the callback, whatever the reply is.
        DlgAndProHelper.showProgressDialog("订单创建中...", getActivity());

        VipPayBean bean = new VipPayBean();
        bean.setDec("顶顶棒-VIP体系");
        bean.setNtype(2);
        bean.setPt(payType);
        VipPayBean.OrderBean order = new VipPayBean.OrderBean();
        // amounts are sent in cents; round to avoid floating point truncation
        order.setTotal((int) Math.round(Double.valueOf(p) * 100));

        List<VipPayBean.OrderBean.ItemsBean> items = new ArrayList<>();
        // Only services with a quantity above zero become order items.
        if (jurisdictionBeans != null)
            for (int i = 0; i < jurisdictionBeans.size(); i++) {
                if (jurisdictionBeans.get(i).getNum() > 0) {
                    VipPayBean.OrderBean.ItemsBean itemsBean = new VipPayBean.OrderBean.ItemsBean();
                    itemsBean.setName(jurisdictionBeans.get(i).getSername());
                    // The same cents conversion per item, e.g. "19.9" gives 1990; a non-numeric
                    // price throws NumberFormatException here, before any request is sent.
                    itemsBean.setPrice((int) Math.round(Double.valueOf(jurisdictionBeans.get(i).getSermoney()) * 100));
                    itemsBean.setQuantity(jurisdictionBeans.get(i).getNum());
                    itemsBean.setXltype(vipId);
                    itemsBean.setSerid(jurisdictionBeans.get(i).getSerid());
                    items.add(itemsBean);
                }
            }

        order.setItems(items);
        bean.setOrder(order);
        bean.setSid(SharedPreferenceHelper.getString(getActivity(), "sid", ""));
        String json = new Gson().toJson(bean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay_vip_arr.php", new JsonHelper.JsonNode(json), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, final JsonHelper.JsonNode data) {
                DlgAndProHelper.dismissProgressDialog();
                // Payment goes on only when DefaultRestHandler returns false.
                if (!HttpHelper.DefaultRestHandler(data)) {
                    try {
                        // Written before either SDK is launched.
                        SharedPreferenceHelper.saveString(getActivity(), "flag", "OneFragmentPay");
                        JsonHelper.JsonNode result = data.byPath("result", true);
                        // payType is the value captured from the sheet; any other value starts no
                        // payment.
                        switch (payType) {
                            case 0:
                                wxpay(result);
                                break;
                            case 1:
                                // Alipay is started on the top activity with the paystr string
                                // from the result.
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), result.toString("paystr", ""));
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Combines fixed app values with prepayid, noncestr, timestamp and sign from the server
     * result; a missing field becomes an empty string.
     */
    public void wxpay(JsonHelper.JsonNode result) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Without WeChat installed, only a toast is shown and no request is sent.
        if (msgApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId = (result.toString("prepayid", ""));
            request.packageValue = "Sign=WXPay";
            request.nonceStr = (result.toString("noncestr", ""));
            request.timeStamp = (result.toString("timestamp", ""));
            request.sign = (result.toString("sign", ""));
            msgApi.sendReq(request);
        } else
            Toast.makeText(getActivity(), "请安装微信APP", Toast.LENGTH_SHORT).show();
    }

    public void getJurisdictionData(String vipId) {

        this.vipId = vipId;
        // The adapter and the total are reset before the request, so the old tier's total cannot
        // be paid while the new list loads.
        jurisdictionAdapter.setSerid(vipId);
        price.setText("0.00");
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl + "user_vip/vipcomm.php?sid=" + SharedPreferenceHelper.getString(getActivity(), "sid", "") + "&serid=" + vipId, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                if (data.toString("code", "").equals("0")) {
                    try {
                        List<JurisdictionTwoBean> result = new Gson().fromJson(data.toString("result", ""), new TypeToken<List<JurisdictionTwoBean>>() {
                        }.getType());
                        // Refilled in place so the adapter keeps the same list object.
                        jurisdictionBeans.clear();
                        jurisdictionBeans.addAll(result);
                        jurisdictionAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), data.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
                // The loading dialog is closed for success codes and failure codes alike.
                dialog.dismiss();
            }
        });
    }
}
