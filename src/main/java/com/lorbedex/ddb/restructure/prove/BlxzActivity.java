/*
 * Shows the handling notice page in a WebView. The presenter fetches the page address and reports
 * back through the BlxzSync callbacks: onSuccess loads it and onFail shows the message. The
 * BaseActivity hooks build the presenter, find the views and then configure the WebView before
 * getData is called. The title comes from getTitleText, which subclasses override to reuse the
 * same page under another title, and back steps through the page history before leaving.
 */
package com.lorbedex.ddb.restructure.prove;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.prove.entity.BlxzBean;
import com.lorbedex.ddb.restructure.prove.presenter.BlxzPresenter;
import com.lorbedex.ddb.restructure.prove.presenter.imp.BlxzPresenterImp;
import com.lorbedex.ddb.restructure.prove.sync.BlxzSync;
import com.lorbedex.ddb.scy.ScyUtil;

/**
 * "办理须知" of the birth certificate service: loads the notice page address
 * (api/transact_notice) and shows that page.
 */
public class BlxzActivity extends BaseActivity implements BlxzSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private WebView webView;
    private BlxzPresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_blxz);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Built before the views; it must exist by the time dealLogicAfterInitView calls getData.
        presenter = new BlxzPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Read through the overridable method so CkqmgfActivity shows its own title on the same
        // page.
        titleCenterTv.setText(getTitleText());
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // DOM storage is enabled here but not in YybleActivity or YyblqrwcActivity.
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps links opened inside this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Called last, so the settings and client are in place before the address arrives and
        // loads.
        presenter.getData();
    }

    /** The title bar text. */
    protected String getTitleText() {
        return "办理须知";
    }

    @Override
    public void onSuccess(BlxzBean bean) {
        // No data or no address means nothing loads and the page stays blank, with no message.
        if (bean != null && bean.getTransactNoticeUrl() != null) {
            webView.loadUrl(bean.getTransactNoticeUrl());
        }
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back first returns through pages opened inside the notice; only on the first page does
        // it close the screen.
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
