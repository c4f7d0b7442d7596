/*
 * Starts the payment of one server-prepared order from an Activity. pay hands the signed Alipay
 * order string to the AliPayUtils singleton together with the activity. wxPay checks that WeChat
 * is installed, fills a PayReq from the server's JSON fields and sends it through the WeChat SDK.
 * Neither method returns the outcome.
 */
package com.lorbedex.ddb.util;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Alipay or WeChat payment of one order for a screen. The caller first stores under the "flag"
 * setting which screen waits for the result; AliPayUtils runs the payment off the main thread and
 * routes the answer by that flag: only the Alipay status 9000 counts as paid, anything else is
 * reported as not paid.
 */
public class PayManager {
    private final Activity activity;

    public PayManager(Activity activity) {
        this.activity = activity;
    }

    /** payInfo is the signed order string ("paystr") from the server. */
    public void pay(String payInfo) {
        AliPayUtils.getInstance().pay(activity, payInfo);
    }

    /**
     * WeChat payment of the order the server prepared (prepayid, noncestr, timestamp, sign). The
     * answer reaches wxapi/WXPayEntryActivity; without WeChat installed the screen says so.
     */
    public void wxPay(JsonHelper.JsonNode payInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        // Registration comes before the install check and sendReq, and appId below must be this
        // same id.
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "请安装微信APP", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        // A field missing from the JSON becomes "", and the request is still sent.
        req.prepayId = payInfo.toString("prepayid", "");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payInfo.toString("noncestr", "");
        req.timeStamp = payInfo.toString("timestamp", "");
        req.sign = payInfo.toString("sign", "");
        api.sendReq(req);
    }
}
