/*
 * Opens any URL passed in the "url" extra in a JavaScript-enabled WebView titled with the
 * "caption" extra. The system back key walks back through the page history first, while the title
 * bar's back button closes the screen at once. onSuccess reloads the page after a payment that was
 * started from it.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;

/**
 * Shows the page of the "url" extra in a WebView under the "caption" extra as its title; links
 * open in the same view and back goes back through the pages before closing the screen.
 */
public class ActWebView extends BaseActivity {

    private TextView titleCenterTv;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        webView = (WebView) findViewById(R.id.web_view);
        // This button has its own listener and closes the screen even when the page has history,
        // unlike the system back key handled in onBackPressed.
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so that pages which rely on scripts and on
        // localStorage work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        // A plain WebViewClient keeps link navigation inside this view; without it, links would be
        // handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void dealLogicAfterInitView() {
        String caption = getIntent().getStringExtra("caption");
        titleCenterTv.setText(caption == null ? "" : caption);
        String url = getIntent().getStringExtra("url");
        // With no "url" extra the WebView stays empty under the caption.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Payment of the page's order confirmed (flag "web_pay_goods"): the page shows it on reload. */
    public void onSuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        // reload requests the current page again, so what the page shows after payment comes from
        // the server.
        webView.reload();
    }

    @Override
    public void onBackPressed() {
        // Each back press steps one page back; only when there is no history left does the screen
        // close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Left empty because the only click listener set here is the title bar's own anonymous one.
     */
    @Override
    public void onClickEvent(View v) {

    }
}
