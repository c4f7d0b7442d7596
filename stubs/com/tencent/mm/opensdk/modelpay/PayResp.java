// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which no registry serves.
// The answer to a PayReq; errCode 0 only when the payment went through.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
    public String prepayId;
    public String extData;

    @Override
    public int getType() {
        return PayReq.TYPE;
    }
}
