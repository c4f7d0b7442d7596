// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which no registry serves.
// WeChat is not installed here: isWXAppInstalled() answers false and sendReq() sends nothing and
// answers false. A test may change that through the static setters below; then sendReq() answers
// the request the way WeChat would, by opening the app's wxapi entry activity
// (<package>.wxapi.WXPayEntryActivity for payments, <package>.wxapi.WXEntryActivity otherwise)
// with the answer, which handleIntent() hands to the activity's IWXAPIEventHandler. Unless a test
// sets another outcome the answer is "user cancelled", so nothing is ever paid by default.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static boolean appInstalled;
    private static int outcome = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static String authCode;
    private static BaseReq lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored here, unlike the WeChat SDK, where it decides whether the
        // signature of the installed WeChat app is checked before requests are sent.
        return new StandInWXAPI(context, appId);
    }

    /** Test hook: whether the stand-in behaves as if WeChat were installed (default false). */
    public static void setAppInstalled(boolean installed) {
        appInstalled = installed;
    }

    /**
     * Test hook: the errCode WeChat answers every request with (default
     * BaseResp.ErrCode.ERR_USER_CANCEL) and, for a successful sign-in, the code it hands back.
     */
    public static void setOutcome(int errCode, String signInCode) {
        outcome = errCode;
        authCode = signInCode;
    }

    /** Test hook: back to "not installed, every request cancelled", forgetting the last request. */
    public static void reset() {
        appInstalled = false;
        outcome = BaseResp.ErrCode.ERR_USER_CANCEL;
        authCode = null;
        lastRequest = null;
    }

    /** The last request that reached the (installed) stand-in, or null. */
    public static BaseReq getLastRequest() {
        return lastRequest;
    }

    static boolean isAppInstalled() {
        return appInstalled;
    }

    static int getOutcome() {
        return outcome;
    }

    static String getAuthCode() {
        return authCode;
    }

    static void setLastRequest(BaseReq req) {
        lastRequest = req;
    }
}
