/*
 * Shows one knowledge article chosen in NewbornActivity. It requests the article using the session
 * id plus the "type" and "id" extras from the launching intent. On success it puts the returned
 * title in the header and renders the returned HTML content in the WebView.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class NewbornWebActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private WebView newbornWeb;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_newborn_web);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newbornWeb = (WebView) findViewById(R.id.web_new);
        WebSettings webSettings =newbornWeb.getSettings();
        //支持屏幕缩放
        webSettings.setSupportZoom(true);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        getData();
    }

    private void getData() {
        DlgAndProHelper.showProgressDialog(NewbornWebActivity.this);
        // getStringExtra returns null for a missing extra, and string concatenation then writes
        // "null" into the query.
        String url= HttpHelper.ddbUrl+"newscreening/knowledgedetail.php?sid="+ SharedPreferenceHelper.getString(NewbornWebActivity.this,"sid","")+"&type="+getIntent().getStringExtra("type")+"&aid="+getIntent().getStringExtra("id");
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // The article is rendered only when DefaultRestHandler returns false.
                if (!HttpHelper.DefaultRestHandler(result)){
                    try {
                        // The second byPath argument is passed as true. Any exception while
                        // reading the node or loading content is caught and printed.
                        JsonHelper.JsonNode node=result.byPath("result",true);
                        titleCenterTv.setText(node.toString("title",""));
                        String contentStr=node.toString("content","");
                        // With a null base URL, the content string is loaded directly as UTF-8
                        // HTML.
                        newbornWeb.loadDataWithBaseURL(null, contentStr, "text/html", "utf-8", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Because the exception is caught above, the progress dialog is dismissed on every
                // response, even when parsing fails.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }
}
