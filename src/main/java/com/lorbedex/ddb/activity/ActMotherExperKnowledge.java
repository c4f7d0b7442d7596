/*
 * Loads one article of the mothers' experience area and shows its HTML in a WebView. The title bar
 * first shows the "title" extra from the list, then the server's title if the response has a
 * non-empty one. Nothing is loaded without the "aid" extra.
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
 * One knowledge article of the mothers' experience area, opened from a search result row. The
 * "aid" extra picks the article and the "title" extra is shown in the title bar; the article's
 * HTML content is loaded from motherexperience/knowledgedetail.php.
 */
public class ActMotherExperKnowledge extends BaseActivity {

    private TextView titleCenterTv;
    private WebView webKnowledge;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_mother_exper_knowledge);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        webKnowledge = (WebView) findViewById(R.id.web_knowledge);
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        // Setting a plain WebViewClient makes links in the article open inside this WebView rather
        // than in an external browser.
        webKnowledge.setWebViewClient(new WebViewClient());
        webKnowledge.getSettings().setSupportZoom(true);
    }

    @Override
    public void dealLogicAfterInitView() {
        String title = getIntent().getStringExtra("title");
        // A missing "title" extra shows an empty title instead of passing null to the view.
        titleCenterTv.setText(title == null ? "" : title);
        String aid = getIntent().getStringExtra("aid");
        // Without an article id, the screen stays open with an empty page and only a toast is
        // shown.
        if (aid == null) {
            Toast.makeText(this, "文章不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/knowledgedetail.php?sid="
                + SharedPreferenceHelper.getString(this, "sid", "") + "&aid=" + aid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                // When DefaultRestHandler returns true, the list's title and the blank page are
                // kept.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode node = result.byPath("result", true);
                        // A title from the server replaces the one passed in by the list.
                        String serverTitle = node.toString("title", "");
                        if (serverTitle.length() > 0) {
                            titleCenterTv.setText(serverTitle);
                        }
                        // The content is loaded as an HTML string with a null base URL and UTF-8
                        // encoding; any relative links inside it have no server address to resolve
                        // against.
                        webKnowledge.loadDataWithBaseURL(null, node.toString("content", ""), "text/html", "utf-8", null);
                    } catch (Exception e) {
                        // If parsing fails, the page stays blank and the title from the list
                        // remains.
                        e.printStackTrace();
                    }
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
