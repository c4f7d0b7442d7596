/*
 * Checks that both fields hold text, builds a JSON body with the user's sid and topic type 3, and
 * posts it. The send button is disabled while the request runs and enabled again in the callback,
 * so a second tap cannot post the same topic twice. A successful post returns RESULT_OK to the
 * caller and finishes the screen.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

/**
 * Writes a new topic for the "问问" list (the topics of type 3 that ddbnewmenu/menuTopicList.php
 * lists): a title and a text, posted to ddbnewmenu/addTopic.php. The screen closes once the
 * server has taken the topic.
 */
public class PostingActivity extends BaseActivity {

    private EditText titleEt;
    private EditText contentEt;
    /**
     * Kept as a field so the request callback can enable it again.
     */
    private View send;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_posting);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("发帖");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        titleEt = (EditText) findViewById(R.id.posting_title);
        contentEt = (EditText) findViewById(R.id.posting_content);
        send = findViewById(R.id.posting_send);
        send.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.posting_send:
                send();
                break;
        }
    }

    private void send() {
        String title = titleEt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();
        // Checked after trimming, so a title or text made only of spaces counts as empty and
        // nothing is sent.
        if (title.length() == 0 || content.length() == 0) {
            Toast.makeText(this, "请您将帖子标题和内容填写完整后重试!", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonHelper.JsonNode body = new JsonHelper.JsonNode();
        // If building the body fails, nothing is sent and the button stays enabled.
        try {
            body.add("sid", SharedPreferenceHelper.getString(this, "sid", ""));
            body.add("type", "3");
            body.add("title", title);
            body.add("content", content);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        send.setEnabled(false);
        DlgAndProHelper.showProgressDialog("发表中...", this);
        HttpHelper.Post(HttpHelper.ddbUrl + "ddbnewmenu/addTopic.php", body, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                // Enabled again on every answer, so the user can retry after a rejected post.
                send.setEnabled(true);
                // Only a false DefaultRestHandler result counts as success; otherwise the screen
                // stays open with the typed text intact.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    Toast.makeText(PostingActivity.this, "发表成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
