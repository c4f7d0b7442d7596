/*
 * Shows one guide article: a header image above HTML content rendered in a WebView.
 * dealLogicAfterInitView reads the id and title extras set by the guide list and sets the title.
 * Only for a non-empty id does it call getArtcle, which fetches the detail and fills both views.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class ActPreGuideMain extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private WebView wvContent;
    private String id, name, strArtcle, imgPath;
    private WebSettings settings;
    private ImageView iv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_breed_artcle);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Uses only the first element of the "result" array; when the array is empty, strArtcle and
     * imgPath keep their earlier values.
     */
    private void getArtcle(String id) {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "school/get_guidedetail.php?sid=" + SharedPreferenceHelper.getString(ActPreGuideMain.this, "sid", "") + "&id=" + id, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode jnResult = result.byPath("result", true);
                        if (jnResult.getCount() > 0) {
                            strArtcle = jnResult.get(0).toString("content", "");
                            imgPath = jnResult.get(0).toString("image", "");
                        }
                        // Glide is given the application context rather than the activity, so the
                        // image load is not tied to this activity's lifecycle.
                        Glide.with(getApplicationContext()).load(imgPath).apply(new RequestOptions().dontAnimate()).into(iv);
                        // The article string is rendered as HTML with UTF-8 encoding and no base
                        // URL.
                        wvContent.loadDataWithBaseURL(null, strArtcle, "text/html", "utf-8", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    public void initView() {
        iv = (ImageView) findViewById(R.id.iv);
        wvContent = (WebView) findViewById(R.id.wvContent);
        settings = wvContent.getSettings();
        // Zoom support is enabled on the article WebView before any content is loaded.
        settings.setSupportZoom(true);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("title");
        // A missing or empty title clears the header text instead of leaving whatever text the
        // layout holds.
        if (!Miscs.isNullOrEmpty(name)) {
            titleCenterTv.setText(name);
        } else {
            titleCenterTv.setText("");
        }
        if (!Miscs.isNullOrEmpty(id)) {
            getArtcle(id);
        }
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base onDestroy, so its resources are released when
        // the screen goes away.
        wvContent.destroy();
    }
}
