/*
 * Article detail page for vaccine knowledge: it shows the read count, the source and the HTML body
 * of one article fetched from articledetail.php. initView binds the views, wires the back icon and
 * pushes the title bar below a transparent status bar. dealLogicAfterInitView keeps links inside
 * the WebView and starts the request with the article id from the intent extra "id". The two
 * static helpers set up the transparent status bar and read the status bar height; they use no
 * instance state.
 */
package com.lorbedex.ddb.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;

import okhttp3.Request;

public class KnowledgeDetailsYeActivity extends BaseActivity {

    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv, num, position;
    private WebView web;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_knowledge_details_ye);
    }


    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        // The title and listener set here are replaced a few lines below. The final title is
        // "知识详情", and both listeners just finish the activity.
        titleLeftBtn.setOnClickListener((v) -> finish());
        titleCenterTv.setText("疫苗知识");
        transportStatusAn(this, relativeLayoutBar);
        num = (TextView) findViewById(R.id.num);
        position = (TextView) findViewById(R.id.position);
        web = (WebView) findViewById(R.id.web);
        titleCenterTv.setText( "知识详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Both overrides return false, so tapped links open inside this WebView rather than in
        // another app.
        web.setWebViewClient(new WebViewClient() {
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
        data();

    }

    private void data() {
        HttpHelper.Get(HttpHelper.ddbUrl + "rear/articledetail.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&aid=" + getIntent().getStringExtra("id"), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                String code = json.toString("code", "");
                if (code.equals("0")) {
                    try {
                        // Missing fields fall back to empty strings, so a reply without "pageview"
                        // still shows "人阅读" with no number before it.
                        num.setText(json.byPath("result", false).toString("pageview", "") + "人阅读");
                        position.setText(json.byPath("result", false).toString("source", ""));
                        // Only code "0" fills the page. Otherwise all three views keep what the
                        // layout gave them.
                        web.loadDataWithBaseURL(null, json.byPath("result", false).toString("content", ""), "text/html", "utf-8", null);
                        web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 设置Android沉浸式模式
     *
     * @param activity      activity
     * @param relativeLayout Bar
     */
    public static void transportStatusAn(Activity activity, View relativeLayout) {
        // Below Lollipop nothing changes and the bar keeps its layout position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // The layout-fullscreen flag lets content draw under the status bar, so the bar view
            // needs a top margin equal to the status bar height or it would sit under the system
            // icons. The light flag asks for dark status bar icons.
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (relativeLayout != null) {
                // The cast requires the bar's parent to be a LinearLayout. A null view skips the
                // margin step but still gets the transparent status bar.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                params.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                relativeLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * 获取状态栏高度方法
     *
     * @param context context
     * @return statusBarHeight in int
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // converts it to pixels. If any step fails, the error is logged and the result stays
            // 0.
            @SuppressLint("PrivateApi") Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /***************
     * 点击事件在此添加
     **************/
    @Override
    public void onClickEvent(View v) {

    }
}
