/*
 * Loads the URL from the intent into a WebView with JavaScript and DOM storage turned on, and
 * replaces the bar title with the title of each loaded page. The system back key and the title-bar
 * back button both go through onBackPressed, which walks back through the WebView history before
 * closing the screen.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorbedex.ddb.R;

/**
 * Web form of the registration pages (mother's and father's information, hospital stay, news
 * details) given by the "url" extra. The page's own title is shown in the title bar once it has
 * loaded; links stay inside the view and back steps back through the visited pages first.
 */
public class RegisterWebActivity extends BaseActivity {

    private TextView titleCenterTv;
    private WebView registerWeb;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_register_web);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        registerWeb = (WebView) findViewById(R.id.register_web);
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        WebSettings settings = registerWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        registerWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page without a title leaves the previous text in the bar.
                if (view.getTitle() != null) {
                    titleCenterTv.setText(view.getTitle());
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the view blank and the title bar unchanged.
        if (url != null && url.length() > 0) {
            registerWeb.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (registerWeb.canGoBack()) {
            registerWeb.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.title_left_btn) {
            // Routed through onBackPressed, so the button follows the same history rule as the
            // back key.
            onBackPressed();
        }
    }
}
