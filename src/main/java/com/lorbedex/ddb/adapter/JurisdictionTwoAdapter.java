/*
 * Lists purchasable service items, each with an image, a colored price line, a 0 to 10 quantity
 * stepper and a buy button. The stepper writes the new count back into the row's
 * JurisdictionTwoBean and adds or subtracts the item's price from the total in the owning
 * TwoFragment's price view. The buy button opens a bottom payment dialog, and confirming a method
 * calls createOrder. createOrder posts a prepay request and hands the reply to wxpay for payType 0
 * or to AliPayUtils for payType 1. payType and vipId are shared state: the dialog sets the first,
 * setSerid sets the second, and both are read when the order is built.
 */
package com.lorbedex.ddb.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.JurisdictionTwoBean;
import com.lorbedex.ddb.bean.VipPayBean;
import com.lorbedex.ddb.fragment.TwoFragment;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class JurisdictionTwoAdapter extends BaseAdapter {
    private Context context;
    private List<JurisdictionTwoBean> list;
    private TwoFragment fragment;

    /**
     * Payment method chosen in the dialog: -1 means none, 0 routes to wxpay and 1 to AliPayUtils.
     * It is reset to -1 every time the dialog opens.
     */
    private int payType = -1;
    /**
     * Sent as the item's xltype in every order; it stays empty until setSerid is called.
     */
    private String vipId = "";

    /**
     * The list is kept by reference, so quantity changes made by the stepper land in the caller's
     * own beans.
     */
    public JurisdictionTwoAdapter(Context context, List<JurisdictionTwoBean> list, TwoFragment fragment) {
        this.context = context;
        this.list = list;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list gives an empty view rather than an exception.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.jurisdiction_two_item, null);

            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.text = (TextView) convertView.findViewById(R.id.text);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.imgBt = (ImageView) convertView.findViewById(R.id.img_bt);
            viewHolder.delMenu = (LinearLayout) convertView.findViewById(R.id.menuclass_detail_del);
            viewHolder.goodsNum = (TextView) convertView.findViewById(R.id.menuclass_detail_goodsnum);
            viewHolder.addMenu = (LinearLayout) convertView.findViewById(R.id.menuclass_detail_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(list.get(position).getSerimg()).into(viewHolder.img);

        // Example: sername "VIP" and sermoney "30" give "VIP30元". The span then runs from index 3
        // to 6, so only the price and its unit take the vip_re color.
        String price = list.get(position).getSermoney() + "元";
        SpannableString sp = new SpannableString(list.get(position).getSername() + price);
        sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.vip_re)), list.get(position).getSername().length(), (list.get(position).getSername() + price).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.text.setText(sp);

        viewHolder.title.setText(list.get(position).getSertest());

        // Opens the payment dialog with this row's own price and serid, not with the stepper
        // total.
        viewHolder.imgBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseImgMenu(list.get(position).getSermoney(), list.get(position).getSerid());
            }
        });

        // Stepper bounds are 0 to 10: minus is enabled only above 0, and plus only below 10.
        if (list.get(position).getNum() > 0) {
            viewHolder.delMenu.setEnabled(true);
        } else {
            viewHolder.delMenu.setEnabled(false);
        }
        if (list.get(position).getNum() < 10) {
            viewHolder.addMenu.setEnabled(true);
        } else {
            viewHolder.addMenu.setEnabled(false);
        }

        viewHolder.goodsNum.setText(list.get(position).getNum() + "");

        viewHolder.addMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These checks read the count before it changes. At "9" the next tap reaches 10,
                // so plus is disabled; at "0" it reaches 1, so minus is enabled again.
                if (viewHolder.goodsNum.getText().toString().equals("9")) {
                    viewHolder.addMenu.setEnabled(false);
                } else if (viewHolder.goodsNum.getText().toString().equals("0")) {
                    viewHolder.delMenu.setEnabled(true);
                }

                // The label is incremented first because setNum below parses the new count from
                // it. Example: a fragment total of "20" and a sermoney of "5" pass 25.0 to
                // ScyUtil.m2, whose result becomes the new total. Both strings must parse as
                // numbers, or Double.valueOf throws.
                viewHolder.goodsNum.setText((Integer.parseInt(viewHolder.goodsNum.getText().toString()) + 1) + "");
                String str = ScyUtil.m2(Double.valueOf(fragment.price.getText().toString()) + Double.valueOf(list.get(position).getSermoney()));
                list.get(position).setNum(Integer.valueOf(viewHolder.goodsNum.getText().toString()));

                fragment.price.setText(str);
            }
        });

        viewHolder.delMenu.setOnClickListener(v -> {
            // Mirrors the plus handler: at "1" the decrement reaches 0, so minus is disabled; at
            // "10" it drops to 9, so plus is enabled.
            if (viewHolder.goodsNum.getText().toString().equals("1")) {
                viewHolder.delMenu.setEnabled(false);
            }

            if (viewHolder.goodsNum.getText().toString().equals("10")) {
                viewHolder.addMenu.setEnabled(true);
            }

            // Decrements the label, subtracts this item's price from the fragment total, then
            // stores the new count in the bean.
            viewHolder.goodsNum.setText((Integer.parseInt(viewHolder.goodsNum.getText().toString()) - 1) + "");
            String str = ScyUtil.m2(Double.valueOf(fragment.price.getText().toString()) - Double.valueOf(list.get(position).getSermoney()));

            list.get(position).setNum(Integer.valueOf(viewHolder.goodsNum.getText().toString()));
            fragment.price.setText(str);
        });


        return convertView;
    }

    /**
     * Builds a fresh dialog on each call. The listeners capture price and serId, so confirming
     * pays for the row that opened the dialog.
     */
    private void showChooseImgMenu(final String price, final String serId) {
        payType = -1;
        View customView = LayoutInflater.from(context).inflate(R.layout.pay_men_d, null);

        TextView priceText = (TextView) customView.findViewById(R.id.price);
        LinearLayout zfb = (LinearLayout) customView.findViewById(R.id.zfb);
        final ImageView zfb_select = (ImageView) customView.findViewById(R.id.zfb_select);
        LinearLayout wx = (LinearLayout) customView.findViewById(R.id.wx);
        final ImageView wx_select = (ImageView) customView.findViewById(R.id.wx_select);
        ImageView pay = (ImageView) customView.findViewById(R.id.pay);

        // The price string is shown exactly as given, with no formatting.
        priceText.setText("¥" + price);

        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen row gets the dh_live_pay icon and the other row gets yq_live_pay, so
                // only one method looks selected.
                payType = 1;

                zfb_select.setImageResource(R.mipmap.dh_live_pay);
                wx_select.setImageResource(R.mipmap.yq_live_pay);
            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;

                zfb_select.setImageResource(R.mipmap.yq_live_pay);
                wx_select.setImageResource(R.mipmap.dh_live_pay);
            }
        });

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(customView);
        dialog.setCanceledOnTouchOutside(true);  //设置点击Dialog外部任意区域关闭Dialog

        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        Rect outRect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(outRect);
        //窗口的宽度充满屏幕
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window background is made transparent so that only the inflated layout's own
        // background is drawn.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //将属性设置给窗体
        dialog.getWindow().setAttributes(lp);

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no method chosen, a toast asks for one and the dialog stays open. Otherwise
                // the order is created and the dialog is closed.
                if (payType == -1) {
                    Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    createOrder(payType, price, serId);

                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    /**
     * Shows a progress dialog, builds a VipPayBean, serializes it with Gson and POSTs it. The
     * reply callback closes the progress dialog before anything else. The payType parameter is
     * captured by the callback, so later changes to the field do not affect this order.
     */
    private void createOrder(final int payType, String price, String serId) {
        DlgAndProHelper.showProgressDialog("订单创建中...", context);

        VipPayBean vipPayBean = new VipPayBean();

        vipPayBean.setDec("顶顶棒-VIP体系");
        vipPayBean.setNtype(2);

        vipPayBean.setPt(payType);

        VipPayBean.OrderBean orderBean = new VipPayBean.OrderBean();
        // The amount is in hundredths of the displayed price unit, so "12.5" gives 1250, rounded
        // to the nearest hundredth. A non-numeric price throws NumberFormatException here.
        int total = (int)Math.round(Double.valueOf(price) * 100);
        // The same rounded amount is used for the order total and for the single item's price,
        // since quantity is always 1.
        orderBean.setTotal(total);

        List<VipPayBean.OrderBean.ItemsBean> listMessage = new ArrayList<>();
        VipPayBean.OrderBean.ItemsBean itemsBean = new VipPayBean.OrderBean.ItemsBean();

        itemsBean.setName("顶顶棒-VIP体系");
        itemsBean.setPrice(total);
        itemsBean.setQuantity(1);
        // vipId from setSerid goes into xltype, while the row's serId goes into serid.
        itemsBean.setXltype(vipId);
        itemsBean.setSerid(serId);

        listMessage.add(itemsBean);

        orderBean.setItems(listMessage);

        vipPayBean.setOrder(orderBean);

        // The session id comes from shared preferences; an empty string is sent when none is
        // stored.
        vipPayBean.setSid(SharedPreferenceHelper.getString(context, "sid", ""));

        Gson gs = new Gson();
        final String str = gs.toJson(vipPayBean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay_vip.php", new JsonHelper.JsonNode(str),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode json) {
                        DlgAndProHelper.dismissProgressDialog();
                        // When DefaultRestHandler returns true, nothing more happens. Otherwise
                        // payment is started from the "result" node.
                        if (HttpHelper.DefaultRestHandler(json)) ;
                        else {
                            try {
                                // The flag is written before the payment call, so it is already
                                // stored when payment starts.
                                SharedPreferenceHelper.saveString(context, "flag", "OneFragmentPay");

                                JsonHelper.JsonNode l = json.byPath("result", true);
                                // Only 0 and 1 start a payment. Any exception while reading the
                                // result or starting payment is printed and dropped.
                                switch (payType) {
                                    case 0:
                                        wxpay(l);
                                        break;
                                    case 1:
                                        // Passes paystr from the result, or an empty string if it
                                        // is missing, to AliPayUtils together with the current top
                                        // activity.
                                        AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), l.toString("paystr", ""));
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
     * Builds a PayReq from the prepayid, noncestr, timestamp and sign fields of the result node,
     * using an empty string for any missing field. It sends the request through the WeChat SDK, or
     * only shows a toast when the app is not installed.
     */
    public void wxpay(JsonHelper.JsonNode json) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");
        if (api.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId = json.toString("prepayid", "");
            request.packageValue = "Sign=WXPay";
            request.nonceStr = json.toString("noncestr", "");
            request.timeStamp = json.toString("timestamp", "");
            request.sign = json.toString("sign", "");
            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
            api.sendReq(request);
        } else {
            Toast.makeText(context, "请安装微信APP", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets vipId, which every later createOrder call sends as xltype.
     */
    public void setSerid(String str) {
        vipId = str;
    }

    private class ViewHolder {
        ImageView img;
        TextView text;
        TextView title;
        ImageView imgBt;

        LinearLayout delMenu;
        TextView goodsNum;
        LinearLayout addMenu;
    }

    /**
     * Combined entrance animation lasting 500 ms. It makes two full turns about the view's center,
     * slides in from two view widths to the right, and fades from transparent to opaque, all
     * sharing one interpolator.
     */
    private Animation getShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(0, 720,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        set.addAnimation(rotate);
        TranslateAnimation translate = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 2f,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        set.addAnimation(alpha);
        set.setDuration(500);
        return set;
    }
}
