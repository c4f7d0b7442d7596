/*
 * Shows one common-question answer in a WebView. The presenter is created in
 * dealLogicBeforeInitView, and the views are found in initView. dealLogicAfterInitView uses those
 * views, so it relies on initView having run first. It sets the title and the WebView up, then
 * picks one source: a non-empty url extra is loaded at once, otherwise presenter.getData is called
 * with the id extra. That request's result returns through onSuccess or onFail from
 * CjwtDetailsSync. Back walks the WebView history before leaving the screen.
 */
package com.lorbedex.ddb.restructure.me;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.entity.CjwtDetailsBean;
import com.lorbedex.ddb.restructure.me.presenter.CjwtDetailsPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.CjwtDetailsPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.CjwtDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;

/**
 * One common question ("常见问题") opened from the feedback screen: extras "id" (the feedback id),
 * "url" (its details page) and "caption" (its title). The details page is shown when the entry
 * has one; otherwise the answer is loaded by id (personal/Feedback/FeedbackXq) and shown.
 */
public class CjwtDetailsActivity extends BaseActivity implements CjwtDetailsSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private ProgressBar progress;
    private WebView webView;
    private CjwtDetailsPresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_cjwt_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new CjwtDetailsPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        progress = findViewById(R.id.progress);
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        String caption = getIntent().getStringExtra("caption");
        // A missing or empty caption falls back to the fixed title text; onSuccess may later
        // replace it with the loaded title.
        titleCenterTv.setText(TextUtils.isEmpty(caption) ? "常见问题" : caption);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // another app, which also builds the history that onBackPressed walks.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // Example: progress 40 shows the bar at 40, and 100 hides it until a new load
                // reports below 100.
                progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        String url = getIntent().getStringExtra("url");
        // TextUtils.isEmpty treats null and "" alike, so both send the id request instead.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // A missing id extra is passed on as null.
            presenter.getData(getIntent().getStringExtra("id"));
        }
    }

    @Override
    public void onSuccess(CjwtDetailsBean cjwtDetailsBean) {
        // Hidden before the null check so that a null result still clears the bar.
        progress.setVisibility(View.GONE);
        if (cjwtDetailsBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(cjwtDetailsBean.getTitle())) {
            titleCenterTv.setText(cjwtDetailsBean.getTitle());
        }
        String content = cjwtDetailsBean.getContent() == null ? "" : cjwtDetailsBean.getContent();
        // With a null base URL the HTML has no origin for relative links; null content becomes an
        // empty page rather than an exception.
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void onFail(String message) {
        progress.setVisibility(View.GONE);
        ScyToast.showTextToas(this, message);
    }

    @Override
    public void onBackPressed() {
        // After links have been followed, back returns to the previous page; only from the first
        // page does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickEvent(View v) {

    }
}
