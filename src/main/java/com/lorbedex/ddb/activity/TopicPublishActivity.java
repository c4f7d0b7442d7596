/*
 * Collects a title and a text, checks that both are non-empty after trimming, and posts them with
 * the stored session id as a JSON body. While the request runs, the send button is disabled and a
 * progress dialog is shown. The callback re-enables the button, and only when
 * HttpHelper.DefaultRestHandler reports no error does it toast success, set the result and close.
 * When the handler reports an error, the screen stays open with the input kept, so the user can
 * send again.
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
 * Publishes a vaccination topic (the topics of imm/immtopic.php and imm/mytopic.php): a title and
 * a text, posted to imm/savetopic.php. On success it answers MyTopicActivity with result code 1111,
 * which makes that screen reload "my topics".
 */
public class TopicPublishActivity extends BaseActivity {

    /** The result MyTopicActivity reacts to after a topic was published. */
    private static final int RESULT_PUBLISHED = 1111;

    private EditText titleEt;
    private EditText contentEt;
    /**
     * Kept as a field so the request callback can re-enable the button that publish disabled.
     */
    private View send;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_topic_publish);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_center_tv)).setText("发布话题");
        findViewById(R.id.title_left_btn).setOnClickListener(this);
        titleEt = (EditText) findViewById(R.id.topic_publish_title);
        contentEt = (EditText) findViewById(R.id.topic_publish_content);
        send = findViewById(R.id.topic_publish_send);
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
            case R.id.topic_publish_send:
                publish();
                break;
        }
    }

    private void publish() {
        String title = titleEt.getText().toString().trim();
        String content = contentEt.getText().toString().trim();
        // Trimming first means input of only spaces counts as empty; for example, a title of "   "
        // is rejected here.
        if (title.length() == 0 || content.length() == 0) {
            Toast.makeText(this, "请您将话题标题和内容填写完整后重试!", Toast.LENGTH_SHORT).show();
            return;
        }
        JsonHelper.JsonNode body = new JsonHelper.JsonNode();
        try {
            // A missing session id is sent as an empty string rather than stopping the request.
            body.add("sid", SharedPreferenceHelper.getString(this, "sid", ""));
            body.add("title", title);
            body.add("content", content);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Disabling the button before the request stops a second tap from posting the same topic
        // twice.
        send.setEnabled(false);
        DlgAndProHelper.showProgressDialog("发布中...", this);
        HttpHelper.Post(HttpHelper.ddbUrl + "imm/savetopic.php", body, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                send.setEnabled(true);
                if (!HttpHelper.DefaultRestHandler(result)) {
                    Toast.makeText(TopicPublishActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_PUBLISHED);
                    finish();
                }
            }
        });
    }
}
