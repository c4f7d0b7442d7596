/*
 * Shows a confirmed appointment and lets the user cancel it. getData fetches the appointment, and
 * onSuccess(YyblqrwcBean) fills the date, time, card address and notice page and keeps the info
 * for the cancel button. The cancel click builds a save request, and the presenter answers with
 * onSuccess(String) or onFail. The two onSuccess overloads are told apart by their argument type,
 * so the fetched data and the cancel result never share a path.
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
import com.lorbedex.ddb.restructure.prove.entity.YyblqrwcBean;
import com.lorbedex.ddb.restructure.prove.entity.YyblqrwcSaveBean;
import com.lorbedex.ddb.restructure.prove.presenter.YyblqrwcPresenter;
import com.lorbedex.ddb.restructure.prove.presenter.imp.YyblqrwcPresenterImp;
import com.lorbedex.ddb.restructure.prove.sync.YyblqrwcSync;
import com.lorbedex.ddb.scy.ScyUtil;

/**
 * The confirmed handling appointment (after YyblqrActivity, or from the service home): date,
 * time, where to collect the card and the handling notice (api/success_reserve_transact). "取消预约"
 * sends the appointment back with type "2" to the same save endpoint the booking used (type "1")
 * and closes the screen once the server has accepted it.
 */
public class YyblqrwcActivity extends BaseActivity implements YyblqrwcSync {
    /** The save type that cancels an appointment; booking it is "1" (YyblqrActivity). */
    private static final String TYPE_CANCEL = "2";

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView dateTv;
    private TextView timeTv;
    private TextView getcardaddTv;
    private TextView cancelTv;
    private WebView webView;
    private YyblqrwcPresenter presenter;
    /**
     * Null until the appointment has loaded; the cancel button reads its entrust_id.
     */
    private YyblqrwcBean.ReserveTransactInfoBean info;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_yyblqrwc);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new YyblqrwcPresenterImp(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        dateTv = findViewById(R.id.date_tv);
        timeTv = findViewById(R.id.time_tv);
        getcardaddTv = findViewById(R.id.getcardadd_tv);
        cancelTv = findViewById(R.id.cancel_tv);
        webView = findViewById(R.id.web_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("预约办理");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The cancel button works at once, even before the appointment has loaded.
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YyblqrwcSaveBean bean = new YyblqrwcSaveBean();
                bean.setType(TYPE_CANCEL);
                // Before the data arrives info is null and the bean gets a null entrust_id;
                // otherwise the id is turned into text, e.g. 57 becomes "57".
                bean.setEntrust_id(info != null ? info.getEntrust_id() + "" : null);
                // The screen stays open until the presenter reports the outcome.
                presenter.saveData(bean);
            }
        });
        // The fetch starts after the listeners and WebView settings are in place.
        presenter.getData();
    }

    @Override
    public void onSuccess(YyblqrwcBean bean) {
        if (bean == null || bean.getReserve_transact_info() == null) {
            return;
        }
        // Kept so a later cancel can send this appointment's id; a later reload replaces it.
        info = bean.getReserve_transact_info();
        dateTv.setText(info.getDate());
        timeTv.setText(info.getTime());
        getcardaddTv.setText(info.getGetcardadd());
        // The notice page loads only when the server sends an address; the texts are set either
        // way.
        if (info.getTransactNoticeUrl() != null) {
            webView.loadUrl(info.getTransactNoticeUrl());
        }
    }

    /** The appointment was cancelled. */
    @Override
    public void onSuccess(String msg) {
        // Shows the server's message, then closes, so the cancelled appointment is no longer on
        // screen.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFail(String msg) {
        // Used for both a failed load and a failed cancel; the screen stays open, so cancel can be
        // pressed again.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickEvent(View v) {

    }
}
