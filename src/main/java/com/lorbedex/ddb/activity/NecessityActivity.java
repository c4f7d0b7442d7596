/*
 * Shows one of two explanation pages about the birth medical certificate, chosen by the exact text
 * of the "caption" intent extra. The page loads its title and body from the server and offers a
 * button to move on. The caption becomes the header title first, and a successful response
 * replaces it with the server's title. Each button target finishes this activity after starting
 * the next one.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * 出生医学证明必要性说明
 */

public class NecessityActivity extends BaseActivity {
    private Button titleLeftBtn, necessity_btn;
    private TextView titleCenterTv, necessityTitle, necessityContent;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_necessity);
    }

    /**
     * The title bar is looked up and wired here rather than in initView. The caller must pass the
     * caption extra, because initView compares it.
     */
    @Override
    public void dealLogicBeforeInitView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText(getIntent().getStringExtra("caption"));
    }

    @Override
    public void initView() {
        necessityTitle = (TextView) findViewById(R.id.necessity_title);
        necessityContent = (TextView) findViewById(R.id.necessity_content);
        necessity_btn = (Button) findViewById(R.id.necessity_btn);
        // For example, the caption 出生医学证明办理的重要性 loads type=cardinfo, and its button opens the
        // registration web page with the sid. Any other caption loads type=record, and its button
        // opens ActMessageEdit.
        if (getIntent().getStringExtra("caption").equals("出生医学证明办理的重要性")) {
            getData("cardinfo");
            necessity_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NecessityActivity.this, RegisterWebActivity.class)
                            .putExtra("url",
                                    "https://www.app-host.example/app_ddb/framework/am/newreg/hospitalized.html?sid="
                                            + SharedPreferenceHelper.getString(NecessityActivity.this, "sid", "")));
                    finish();
                }
            });
        } else {
            getData("record");
            necessity_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NecessityActivity.this, ActMessageEdit.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * This fetches tippage.php with the stored sid and the given type. Only a response whose code
     * is "0" fills the views; other codes leave the views as they were, and any exception while
     * reading the nodes is printed and swallowed.
     */
    private void getData(String type) {
        HttpHelper.Get(HttpHelper.ddbUrl +
                        "/birthcardinfo/tippage.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&type=" + type,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        try {
                            if (node.toString("code", "").equals("0")) {
                                necessityTitle.setText(node.byPath("result/title", true).toString());
                                // The header is overwritten with the server title, replacing the
                                // caption set earlier.
                                titleCenterTv.setText(node.byPath("result/title", true).toString());
                                necessityContent.setText(node.byPath("result/content", true).toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
