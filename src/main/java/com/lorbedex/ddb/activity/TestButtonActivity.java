/*
 * Shows a screen whose button starts a WeChat authorisation request and whose text view later
 * displays the code passed to onSuccess. The BaseActivity hooks set the layout and make this
 * activity the click listener of the title-bar back button and the login button, and onClickEvent
 * dispatches by view id. The "flag_share" preference is written just before the request is sent,
 * so whatever reads it when WeChat replies can tell this login apart from other flows.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Test screen for the WeChat sign-in used before paying for names: the button asks WeChat for an
 * authorisation (share flag "wx_login_namePay"), and WXEntryActivity hands the returned code to
 * onSuccess, which shows it.
 */
public class TestButtonActivity extends BaseActivity {

    private TextView codeTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_test_button);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("微信授权测试");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        findViewById(R.id.test_wx_login).setOnClickListener(this);
        // codeTv is only assigned here, so onSuccess relies on initView having run before any code
        // arrives.
        codeTv = (TextView) findViewById(R.id.test_wx_code);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.test_wx_login:
                IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                // This check runs before anything is saved, so a missing WeChat client leaves the
                // "flag_share" preference untouched and sends no request.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferenceHelper.saveString(this, "flag_share", "wx_login_namePay");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_login";
                api.sendReq(req);
                break;
        }
    }

    /** The authorisation code WeChat returned. */
    public void onSuccess(String code) {
        codeTv.setText("授权码：" + code);
    }
}
