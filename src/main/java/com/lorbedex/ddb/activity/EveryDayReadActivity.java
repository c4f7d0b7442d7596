/*
 * Opens the page named by the "url" intent extra in a WebView under a fixed title, with
 * JavaScript, zoom controls and fit-to-screen layout turned on. A custom WebViewClient keeps link
 * navigation inside the WebView. For requests handled by the WebResourceRequest overload whose URL
 * contains a particular host string, it loads a fixed replacement page instead.
 */
package com.lorbedex.ddb.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class EveryDayReadActivity extends BaseActivity {
    private WebView everyDayWv;
    private TextView titleCenterTv;
    private Button titleLeftBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_every_day_read);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        everyDayWv = findViewById(R.id.every_day_wv);
        titleCenterTv.setText("每日一读");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {//返回点击事件
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        //如果访问的页面中要与Javascript交互，则webView必须设置支持Javascript
        everyDayWv.getSettings().setJavaScriptEnabled(true);

        //设置自适应屏幕，两者合用
        everyDayWv.getSettings().setSupportZoom(true);//缩放，设置为不能缩放可以防止页面上出现放大和缩小的图标
        everyDayWv.getSettings().setBuiltInZoomControls(true);
        everyDayWv.getSettings().setUseWideViewPort(true);//将图片调整到适合webView的大小
        everyDayWv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 缩放至屏幕的大小
        everyDayWv.getSettings().setLoadWithOverviewMode(true);//缩放操作

        everyDayWv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both the SDK check and the URL match are needed; returning true tells the
                // WebView not to load the requested URL itself, since the replacement load is
                // issued here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        && request.getUrl().toString().contains("sina.cn")) {
                    view.loadUrl("http://ask.csdn.net/questions/178242");
                    return true;
                }
                // Returning false lets the WebView load any other link itself instead of handing
                // it to another app.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 对于  Android 5.0 以下的版本调用的 api
                return false;
            }
        });

        // Loaded last, after the settings and client are in place, so the first page already uses
        // them.
        everyDayWv.loadUrl(getIntent().getStringExtra("url"));
    }
}
