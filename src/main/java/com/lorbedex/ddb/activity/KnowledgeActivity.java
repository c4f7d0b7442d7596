/*
 * Shows one knowledge article fetched from a URL supplied by the caller. The intent extra "data"
 * holds a JSON string, and its "url" field is requested in dealLogicAfterInitView. The reply then
 * fills the title text, the HTML body text and the header image. The views are bound in initView,
 * so that call has to come before the request callback writes to them.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class KnowledgeActivity extends BaseActivity {

    private TextView titleCenterTv, knowledgeContent;
    private ImageView knowledgeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_knowledge);
    }


    @Override
    public void initView() {
        Button titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        Button titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        knowledgeImage = (ImageView) findViewById(R.id.knowledge_image);
        knowledgeContent = (TextView) findViewById(R.id.knowledge_content);


        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // If the "data" extra or its "url" key is missing, the URL is empty, and that empty URL is
        // still passed to the request.
        JsonHelper.JsonNode json = new JsonHelper.JsonNode(getIntent().getStringExtra("data"));
        String url = json.toString("url", "");
        getHistory(url);
    }

    private void getHistory(String url) {
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                String code = json.toString("code", "");
                // Only code "0" counts as success. Any other code shows the server's "message"
                // field in a short toast, which is empty if the field is absent.
                if (code.equals("0")) {
                    try {
                        // The content field is HTML, rendered as styled text with no image getter
                        // or tag handler. If a later lookup throws, the views already set keep
                        // their new values and the rest stay as they were.
                        knowledgeContent.setText(Html.fromHtml(json.byPath("result/content", false).toString(), null, null));
                        titleCenterTv.setText(json.byPath("result/title", false).toString());
                        Glide.with(KnowledgeActivity.this).load(json.byPath("result/image", false).toString()).into(knowledgeImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(KnowledgeActivity.this, json.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
