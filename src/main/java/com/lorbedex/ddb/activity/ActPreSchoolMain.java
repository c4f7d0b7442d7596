/*
 * Shows the school's introduction page: a banner image plus introduction and notice HTML in two
 * WebViews. dealLogicAfterInitView sets the title and calls getSchoolIntroduce. That method makes
 * one request and reads banner, introduce and notice from the "result" object, each defaulting to
 * an empty string.
 */
package com.lorbedex.ddb.activity;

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
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class ActPreSchoolMain extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView ivSchool;
    private WebView wvIntroduce, wvNotice;
    /**
     * Reused for both WebViews while enabling zoom; after initView it refers to wvNotice's
     * settings.
     */
    private WebSettings settings;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.pre_school_info);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        ivSchool = findViewById(R.id.ivSchool);
        wvIntroduce = (WebView) findViewById(R.id.wvIntroduce);
        wvNotice = (WebView) findViewById(R.id.wvNotice);
        settings = wvIntroduce.getSettings();
        settings.setSupportZoom(true);
        settings = wvNotice.getSettings();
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
        titleCenterTv.setText("孕妇学校");
        getSchoolIntroduce();
    }

    private void getSchoolIntroduce() {
        DlgAndProHelper.showProgressDialog(this);
        // The session id from shared preferences is the only parameter, with an empty string when
        // none is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "school/school_introduce.php?sid=" + SharedPreferenceHelper.getString(ActPreSchoolMain.this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Parsing runs only when DefaultRestHandler returns false; a parse error is
                // printed, and the dialog is still dismissed.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode jnData = result.byPath("result", true);
                        String ivSchoolPath = jnData.toString("banner", "");
                        // The banner loads into ivSchool without a fade animation.
                        Glide.with(ActPreSchoolMain.this).load(ivSchoolPath).apply(new RequestOptions().dontAnimate()).into(ivSchool);
                        String wvIntroduceContent = jnData.toString("introduce", "");
                        String wvNoticeContent = jnData.toString("notice", "");
                        // Both HTML fragments are rendered with UTF-8 encoding and no base URL; a
                        // missing key yields an empty page.
                        wvIntroduce.loadDataWithBaseURL(null, wvIntroduceContent, "text/html", "utf-8", null);
                        wvNotice.loadDataWithBaseURL(null, wvNoticeContent, "text/html", "utf-8", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both WebViews are destroyed after the base onDestroy, and the fields are then cleared.
        wvIntroduce.destroy();
        if (wvIntroduce != null) {
            wvIntroduce = null;
        }
        wvNotice.destroy();
        if (wvNotice != null) {
            wvNotice = null;
        }
    }
}
