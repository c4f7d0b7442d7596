/*
 * Shows a booked handling. The presenter fetches it and reports back through YybleSync. onSuccess
 * fills the day and the card collection address and loads the notice page into the WebView, and
 * onFail shows the message. The views are found in initView and the WebView is configured before
 * getData. Unlike BlxzActivity, back is not routed through the page history, so it closes the
 * screen.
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
import com.lorbedex.ddb.restructure.prove.entity.YybleBean;
import com.lorbedex.ddb.restructure.prove.presenter.YyblePresenter;
import com.lorbedex.ddb.restructure.prove.presenter.imp.YyblePresenterImp;
import com.lorbedex.ddb.restructure.prove.sync.YybleSync;
import com.lorbedex.ddb.scy.ScyUtil;

/**
 * The booked handling of the birth certificate (status 3 on the service home): when to come,
 * where to collect the card, and the handling notice below (api/reserve_transact_two).
 */
public class YybleActivity extends BaseActivity implements YybleSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView bldayTv;
    private TextView getcardaddTv;
    private WebView webView;
    private YyblePresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_yyble);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new YyblePresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        bldayTv = findViewById(R.id.blday_tv);
        getcardaddTv = findViewById(R.id.getcardadd_tv);
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Fixed title, the same one YyblqrwcActivity uses.
        titleCenterTv.setText("预约办理");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        // JavaScript is on for the notice page; DOM storage is left at its default.
        settings.setJavaScriptEnabled(true);
        // Keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        presenter.getData();
    }

    @Override
    public void onSuccess(YybleBean bean) {
        // A missing response or missing info leaves the screen as laid out, with no message.
        if (bean == null || bean.getReserve_transact_info() == null) {
            return;
        }
        YybleBean.ReserveTransactInfoBean info = bean.getReserve_transact_info();
        // Values are shown as the server sends them, with no formatting.
        bldayTv.setText(info.getBlday());
        getcardaddTv.setText(info.getGetcardadd());
        // The texts are set even when there is no notice address; only the page load is skipped.
        if (info.getTransactNoticeUrl() != null) {
            webView.loadUrl(info.getTransactNoticeUrl());
        }
    }

    @Override
    public void onFail(String msg) {
        // The screen stays open after a failure, and nothing retries the request.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickEvent(View v) {

    }
}
