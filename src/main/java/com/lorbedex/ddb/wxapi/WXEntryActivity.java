/*
 * Receives WeChat SDK callbacks and routes a successful result to the activity that started the
 * request, chosen by the "flag_share" value kept in shared preferences. Each creation or new
 * intent builds an IWXAPI and passes it the current intent, and the SDK then calls onReq or onResp
 * on this activity. onResp acts only on the success code, clears the flag in each handled case,
 * shows a toast for cancel, denial or any other code, and then finishes.
 */
package com.lorbedex.ddb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lorbedex.ddb.activity.ActNameBeforeRepeat;
import com.lorbedex.ddb.activity.TestButtonActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    private static long dataShareId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
         // Replacing the stored intent makes getIntent in initData return this new callback
         // instead of the intent that first launched the activity.
         setIntent(intent);
       initData();
    }

    private void initData() {

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
 }

    @Override
    public void onResp(BaseResp baseResp) {
        // With the empty default no inner case matches, so a success with no flag set does nothing
        // except finish.
        String flag_share = SharedPreferenceHelper.getString(SoftApplication.getTopActivity(), "flag_share", "");
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
              switch (flag_share){
                  case "wx_login_name":
                      // The cast assumes the response is an auth reply, so this branch only works
                      // for login requests; its code is handed to the open LoginActivity.
                      String code = ((SendAuth.Resp) baseResp).code;
                      LoginActivity activity1 = (LoginActivity) SoftApplication.getActiveActivity(LoginActivity.class);
                      activity1.onSuccessWx(code);
                      // Clearing the flag stops a later callback from being routed to this same
                      // handler.
                      SharedPreferenceHelper.saveString(this, "flag_share", "");
                      break;
                  case "name_repeat_flag":
                      ActNameBeforeRepeat activity2 = (ActNameBeforeRepeat) SoftApplication.getActiveActivity(ActNameBeforeRepeat.class);
                      activity2.onSuccess();
                      SharedPreferenceHelper.saveString(this, "flag_share", "");
                      Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                      break;
                  case "doctor_repeat_flag":
                      // This case only clears the flag, with no activity notified.
                      SharedPreferenceHelper.saveString(this, "flag_share", "");
                      break;
                  case "wx_login_namePay":
                      // Same auth-code path as the login case, but the code goes to
                      // TestButtonActivity.
                      String codePay = ((SendAuth.Resp) baseResp).code;
                      TestButtonActivity activity3 = (TestButtonActivity) SoftApplication.getActiveActivity(TestButtonActivity.class);
                      activity3.onSuccess(codePay);
                      Log.e("fantasychongwxlogin", codePay);
                      SharedPreferenceHelper.saveString(this, "flag_share", "");
                      Toast.makeText(this, "登陆信息获取成功", Toast.LENGTH_LONG).show();
                      break;

              }


                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "取消", Toast.LENGTH_LONG).show();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "拒绝", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(this, "返回", Toast.LENGTH_LONG).show();
                break;
        }
        // Reached after every result code, so this activity never stays open once the callback is
        // handled.
        finish();
    }
}
