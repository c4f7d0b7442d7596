/*
 * Shows the full text of one baby-care article inside a WebView. initView sets the title from the
 * intent extra "entrance" and keeps link taps inside the WebView. dealLogicAfterInitView then
 * requests babycaredetail.php with the saved session id and the article id from the extra
 * "knowledge_details". On success it loads the article HTML into the WebView.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class KnowledgeDetailsActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private WebView news;
    private String newsHtmlData;
    private String newsHtmltitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_knowledge_details);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) this.findViewById(R.id.title_center_tv);
        news = (WebView) this.findViewById(R.id.news);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText(getIntent().getStringExtra("entrance"));
        // Both overloads return false, so the WebView loads a tapped link itself instead of
        // handing it to another app. Newer systems call the request overload and older ones call
        // the string overload.
        news.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
            //重写此方法防止外部浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // If no session id is saved, an empty sid is sent. The article id is appended as given, so
        // a missing extra puts the text "null" in the URL.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyknow/babycaredetail.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&aid=" + getIntent().getStringExtra("knowledge_details"), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                String code = json.toString("code", "");
                if (code.equals("0")) {
                    try {
                        // The result's "content" field is what gets shown. It is loaded as HTML
                        // with no base URL, so relative links have nothing to resolve against. A
                        // reply with any code other than "0" leaves the page blank.
                        newsHtmltitle = json.byPath("result", false).toString("content", "");
                        newsHtmlData = json.byPath("result", false).toString("summary", "");
                        news.getSettings().setJavaScriptEnabled(true);
                        news.loadDataWithBaseURL(null, newsHtmltitle, "text/html", "utf-8", null);
                        news.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /***************
     * 点击事件在此添加
     **************/
    @Override
    public void onClickEvent(View v) {

    }
}
