// Stand-in for the WeChat Open SDK (com.tencent.mm.opensdk), which no registry serves.
// Implemented by the app's wxapi entry activities to receive WeChat's requests and answers.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
