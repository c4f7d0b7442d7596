// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which no registry serves.
// A WeChat Pay request; its fields come from the app's server (prepay id, nonce, time, sign).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public static final int TYPE = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;

    @Override
    public int getType() {
        return TYPE;
    }
}
