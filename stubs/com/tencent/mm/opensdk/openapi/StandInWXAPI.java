// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which no registry serves.
// The IWXAPI that WXAPIFactory hands out; see WXAPIFactory for how it answers.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * The WeChat SDK's own IWXAPI hands requests to the WeChat app, and WeChat sends the answer back.
 * This one never leaves the app. sendReq starts the app's own wxapi entry activity directly, with
 * an outcome taken from WXAPIFactory. handleIntent reads back only the extras that sendReq put
 * into that intent.
 */
class StandInWXAPI implements IWXAPI {
    private static final String TAG = "WXAPI(stand-in)";
    private static final String EXTRA_TYPE = "_standin_wx_type";
    private static final String EXTRA_ERR_CODE = "_standin_wx_err_code";
    private static final String EXTRA_TRANSACTION = "_standin_wx_transaction";
    private static final String EXTRA_CODE = "_standin_wx_code";
    private static final String EXTRA_STATE = "_standin_wx_state";
    private static final String EXTRA_PREPAY_ID = "_standin_wx_prepay_id";

    private final Context context;
    private String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return WXAPIFactory.isAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        return WXAPIFactory.isAppInstalled();
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null) {
            return false;
        }
        if (!WXAPIFactory.isAppInstalled()) {
            Log.i(TAG, "WeChat is not installed; request of type " + req.getType() + " not sent");
            return false;
        }
        WXAPIFactory.setLastRequest(req);
        int errCode = WXAPIFactory.getOutcome();
        String entry = req instanceof PayReq ? "WXPayEntryActivity" : "WXEntryActivity";
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi." + entry);
        intent.putExtra(EXTRA_TYPE, req.getType());
        intent.putExtra(EXTRA_ERR_CODE, errCode);
        intent.putExtra(EXTRA_TRANSACTION, req.transaction);
        if (req instanceof SendAuth.Req) {
            intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                intent.putExtra(EXTRA_CODE, WXAPIFactory.getAuthCode());
            }
        } else if (req instanceof PayReq) {
            intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no " + entry + " to answer to", e);
            return false;
        }
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        int type = intent.getIntExtra(EXTRA_TYPE, 0);
        BaseResp resp;
        if (type == SendAuth.TYPE) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(EXTRA_CODE);
            auth.state = intent.getStringExtra(EXTRA_STATE);
            resp = auth;
        } else if (type == PayReq.TYPE) {
            PayResp pay = new PayResp();
            pay.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            resp = pay;
        } else {
            resp = new SendMessageToWX.Resp();
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
