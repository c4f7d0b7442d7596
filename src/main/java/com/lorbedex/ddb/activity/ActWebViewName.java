/*
 * Looks up one common question of the naming area by the "id" extra and shows its HTML answer in a
 * WebView. The request goes to the ddbUrlCB base rather than ddbUrl. It is checked by its "code"
 * field directly, not through DefaultRestHandler. The title starts as a fixed label and is
 * replaced by the question's "title" when that is non-empty.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * One question of the naming hub's "common questions" block. The "id" extra (the question's id
 * from babyIndex2) is looked up at the naming API's babyPointInfo, whose result carries the
 * question as "title" and its answer as HTML "content".
 */
public class ActWebViewName extends BaseActivity {

    private TextView titleCenterTv;
    private WebView webView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_web_view_name);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        webView = (WebView) findViewById(R.id.web_name_point);
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        // JavaScript is enabled for the answer's HTML, which is loaded as a string; the
        // WebViewClient keeps any link taps inside this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        titleCenterTv.setText("常见问题");
    }

    @Override
    public void dealLogicAfterInitView() {
        String id = getIntent().getStringExtra("id");
        // Without an id, no request is made; the screen keeps its fixed title and an empty page.
        if (id == null) {
            Toast.makeText(this, "问题不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrlCB + "babyPointInfo?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&id=" + id, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                // Any code other than "0", including a missing one (read as ""), shows the
                // server's message, or "加载失败" when there is none, and leaves the page blank.
                if (!result.toString("code", "").equals("0")) {
                    Toast.makeText(ActWebViewName.this, result.toString("message", "加载失败"), Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    JsonHelper.JsonNode node = result.byPath("result", true);
                    String title = node.toString("title", "");
                    // An empty server title keeps the fixed label set in initView.
                    if (title.length() > 0) {
                        titleCenterTv.setText(title);
                    }
                    // With a null base URL, relative links in the answer cannot resolve; UTF-8 is
                    // declared so the Chinese text decodes correctly.
                    webView.loadDataWithBaseURL(null, node.toString("content", ""), "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
