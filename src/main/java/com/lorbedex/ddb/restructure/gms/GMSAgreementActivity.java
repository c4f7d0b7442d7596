/*
 * Shows a notice as HTML in a WebView and lets the user go on only after ticking a checkbox. The
 * presenter is created first, the views are bound, then the button handler is set and
 * presenter.getData asks for the text, which arrives in onSuccess or onFail. With the box ticked,
 * ok passes this screen's order_id on to AddGmsMessageActivityBackups and finishes, so going back
 * from the form skips the notice.
 */
package com.lorbedex.ddb.restructure.gms;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.gms.presenter.GMSAgreementPresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.GMSAgreementPresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.GMSAgreementSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;

/**
 * The GMS test notice ("检测须知", gms/notice/notice), shown for an order whose information is not
 * filled in yet (extra "order_id"). Once the user ticks that they agree, "下一步" leads to the
 * information form of that order (AddGmsMessageActivityBackups).
 */
public class GMSAgreementActivity extends BaseActivity implements GMSAgreementSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private WebView webView;
    private CheckBox agreeCb;
    private TextView ok;
    private GMSAgreementPresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_gms_agreement);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new GMSAgreementPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        webView = findViewById(R.id.web_view);
        agreeCb = findViewById(R.id.agree_cb);
        ok = findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("检测须知");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the tick the user stays here and only a toast is shown.
                if (!agreeCb.isChecked()) {
                    ScyToast.showTextToas(GMSAgreementActivity.this, "请先阅读并同意检测须知");
                    return;
                }
                Intent intent = new Intent(GMSAgreementActivity.this, AddGmsMessageActivityBackups.class);
                // The extra is forwarded unchanged; if the caller never set it, null is passed on.
                intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
                startActivity(intent);
                finish();
            }
        });
        presenter.getData();
    }

    /** The notice, as HTML text. */
    @Override
    public void onSuccess(String result) {
        // A null result becomes "" so the WebView shows an empty page instead of being given null.
        webView.loadDataWithBaseURL(null, result == null ? "" : result, "text/html", "utf-8", null);
    }

    @Override
    public void onFail(String info) {
        // Loading does not gate the checkbox or the button, so after a failure the user can still
        // tick and continue with an empty notice.
        ScyToast.showTextToas(this, info);
    }

    @Override
    public void onClickEvent(View v) {

    }
}
