/*
 * Fetches a page from the server once the view is ready and shows it. A progress dialog covers the
 * request; the response's title then replaces the default heading, and its HTML content is
 * rendered in a WebView. The session id is passed as a query parameter, and an empty one is still
 * sent. When the handler reports an error, the default heading stays and the WebView is left
 * blank.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * The vaccination insurance page of the vaccination screens: its title and HTML text come from
 * imm/insurance.php.
 */
public class VaccineInsuranceActivity extends BaseActivity {

    private TextView titleCenterTv;
    private WebView web;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_insurance);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("疫苗保险");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        web = (WebView) findViewById(R.id.insurance_web);
        // Setting a plain WebViewClient keeps link taps inside this WebView instead of handing
        // them to an external browser.
        web.setWebViewClient(new WebViewClient());
    }

    @Override
    public void dealLogicAfterInitView() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/insurance.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(result)) {
                    return;
                }
                String title = result.toString("result/title", "");
                // An empty or missing title keeps the "疫苗保险" heading set in initView.
                if (title.length() > 0) {
                    titleCenterTv.setText(title);
                }
                // With a null base URL, relative links in the HTML are not resolved against the
                // server; a missing content field renders an empty page.
                web.loadDataWithBaseURL(null, result.toString("result/content", ""), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.title_left_btn) {
            finish();
        }
    }
}
