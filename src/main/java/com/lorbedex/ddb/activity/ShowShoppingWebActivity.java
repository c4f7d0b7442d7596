/*
 * Loads the shop URL, remembers its origin, and exposes this activity to page script under the
 * name "android". When the page calls pay, the work moves to the UI thread, and the order is
 * accepted only if the page now shown still has the origin of the URL the screen was opened with.
 * createOrder then parses the page's JSON, adds the sid, checks pt and posts the prepay. On
 * success it stores the flag and starts WeChat or Alipay, and onSuccess later reloads the page.
 */
package com.lorbedex.ddb.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.PayManager;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * Shop page shown from the "url" extra (reached by a server jump). The page pays through the
 * "android" script bridge: pay(orderJson) sends the page's order (the prepay body, "pt" 0 for
 * WeChat and 1 for Alipay) to shopping/orders/prepay.php and starts the chosen payment. The pay
 * callbacks call onSuccess under the flag "Show_Shopping_Web_Act".
 */
public class ShowShoppingWebActivity extends BaseActivity {

    private TextView titleCenterTv;
    private WebView shoppingWeb;
    /**
     * Scheme, host and port of the url extra; null when there was no usable url, which makes pay
     * ignore every call.
     */
    private String shopOrigin;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_show_shopping_web);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        shoppingWeb = (WebView) findViewById(R.id.shopping_web);
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        WebSettings settings = shoppingWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Each @JavascriptInterface method of this activity, here only pay, becomes callable from
        // script as android.pay.
        shoppingWeb.addJavascriptInterface(this, "android");
        shoppingWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (view.getTitle() != null) {
                    titleCenterTv.setText(view.getTitle());
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        String caption = getIntent().getStringExtra("caption");
        // The caption extra shows until a page finishes loading and its own title replaces it.
        titleCenterTv.setText(caption == null ? "" : caption);
        String url = getIntent().getStringExtra("url");
        if (url != null && url.length() > 0) {
            shopOrigin = originOf(url);
            shoppingWeb.loadUrl(url);
        }
    }

    /**
     * Called by the page with its prepay body. The sid of this user is put in before it is sent.
     */
    @JavascriptInterface
    public void pay(final String orderJson) {
        // Script bridge calls arrive on a WebView thread, not the UI thread; getUrl, toasts and
        // dialogs need the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String current = originOf(shoppingWeb.getUrl());
                // The call is dropped when no origin was recorded, or when the view has moved to a
                // different scheme, host or port; letter case in scheme and host is ignored.
                if (shopOrigin == null || !shopOrigin.equalsIgnoreCase(current)) {
                    return;
                }
                createOrder(orderJson);
            }
        });
    }

    private static String originOf(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    private void createOrder(String orderJson) {
        final JsonHelper.JsonNode order;
        final int pt;
        try {
            order = new JsonHelper.JsonNode(orderJson);
            // A missing pt reads as -1 and is refused below; invalid JSON ends in the order-error
            // toast before anything is sent.
            pt = (int) order.toInt("pt", -1);
            order.add("sid", SharedPreferenceHelper.getString(this, "sid", ""));
        } catch (Exception e) {
            Toast.makeText(this, "订单信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only 0 (WeChat) and 1 (Alipay) go on to the request.
        if (pt != 0 && pt != 1) {
            Toast.makeText(this, "请选择支付方式！", Toast.LENGTH_SHORT).show();
            return;
        }
        DlgAndProHelper.showProgressDialog("订单创建中...", this);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php", order, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                try {
                    // Written only after the server accepted the order, and before the payment app
                    // opens.
                    SharedPreferenceHelper.saveString(ShowShoppingWebActivity.this, "flag", "Show_Shopping_Web_Act");
                    JsonHelper.JsonNode payInfo = result.byPath("result", true);
                    if (pt == 0) {
                        new PayManager(ShowShoppingWebActivity.this).wxPay(payInfo);
                    } else {
                        AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), payInfo.toString("paystr", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Payment confirmed by WeChat or Alipay: tells the page by reloading it, so it shows the paid
     * order.
     */
    public void onSuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        // Reloads the current page, not the first URL, so the page shown asks its server again.
        shoppingWeb.reload();
    }

    @Override
    public void onBackPressed() {
        // Back walks through the shop's page history first; the title-bar button takes the same
        // path.
        if (shoppingWeb.canGoBack()) {
            shoppingWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.title_left_btn) {
            onBackPressed();
        }
    }
}
