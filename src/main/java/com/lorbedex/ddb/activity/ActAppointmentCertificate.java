/*
 * Shows a booked appointment's place, date and required materials, with a notes page in a WebView,
 * and lets the user cancel the booking or open a linked document. When the intent's "status" extra
 * is "2" it calls initData directly; otherwise getTypeId first stores result/type in typeId and
 * then calls initData, because initData uses typeId to choose which buttons to show. initData also
 * keeps the "authority" link in downloadurl for the tv_download click, and loads the notes page.
 * Links inside the WebView go through openPageUrl, which keeps pages on the ddbUrl host inside the
 * WebView and sends every other link to an external app.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.Random;

import okhttp3.Request;

public class ActAppointmentCertificate extends BaseActivity {
    
    private TextView tvTime;
    private TextView tvPlace;
    private TextView tvData;
    private TextView btnCancelOrder;
    private WebView webViewNotes;
    private ProgressBar pbLoading;
    private ImageView ivBack;
    private TextView tvDownLoad;
    private TextView tvComplete;
    /**
     * The "type" field of the get_noticement result; 0 hides both the cancel button and the
     * completion label.
     */
    private int type;
    /**
     * Link read from result/authority in initData; stays null until that response succeeds.
     */
    private String downloadurl;
    /**
     * The "type" field of the get_applystatus result. It stays 0 when the activity opens with
     * status "2", because getTypeId is not called then.
     */
    private int typeId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_appointment_certificate);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvPlace = (TextView) findViewById(R.id.tv_place);
        tvData = (TextView) findViewById(R.id.tv_data);
        btnCancelOrder = (TextView) findViewById(R.id.btn_cancel_order);
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvDownLoad = (TextView) findViewById(R.id.tv_download);
        tvComplete = (TextView) findViewById(R.id.tv_complete);
        
        btnCancelOrder.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvDownLoad.setOnClickListener(this);
        tvDownLoad.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        webViewNotes = (WebView) findViewById(R.id.web_view_notes);
        webViewNotes.getSettings().setJavaScriptEnabled(true);
        webViewNotes.getSettings().setPluginState(WebSettings.PluginState.ON);
        webViewNotes.getSettings().setUseWideViewPort(true);
        webViewNotes.getSettings().setAllowFileAccess(true);
        webViewNotes.getSettings().setSupportZoom(false);
        webViewNotes.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewNotes.getSettings().setAllowContentAccess(true);
        webViewNotes.getSettings().setLoadWithOverviewMode(true);
        webViewNotes.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Overrides the setSupportZoom(false) above, so pinch zoom works while the on-screen zoom
        // buttons stay hidden (see setDisplayZoomControls(false)).
        webViewNotes.getSettings().setSupportZoom(true);// 可以缩放
        webViewNotes.getSettings().setBuiltInZoomControls(true);// 显示放大缩小
        webViewNotes.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewNotes.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webViewNotes.getSettings().setUseWideViewPort(true);
        webViewNotes.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // 内部跳转
        webViewNotes.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // openPageUrl has already loaded or dispatched the URL, so returning true stops
                // the WebView from loading it a second time.
                openPageUrl(view, url);
                return true;
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webViewNotes.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webViewNotes.getSettings().setUseWideViewPort(true);

        // 在js中调用本地java方法
        webViewNotes.addJavascriptInterface(this, "JsUtils");

        // Download links in the notes page are handed to MyWebViewDownLoadListener instead of
        // being fetched by the WebView.
        webViewNotes.setDownloadListener(new MyWebViewDownLoadListener());

        webViewNotes.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // 内部跳转
        webViewNotes.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                openPageUrl(view, url);
                return true;
            }
        });
        // 在js中调用本地java方法
        webViewNotes.addJavascriptInterface(this, "android");
    }
    
    @Override
    public void dealLogicAfterInitView() {
        // Status "2" skips getTypeId, so typeId keeps its default 0 and initData can never take
        // the typeId == 6 branch.
        if (getIntent().getStringExtra("status") != null && (getIntent().getStringExtra("status").equals("2"))) {
            initData();
        } else {
            getTypeId();
        }
    }

    private void getTypeId() {
        HttpHelper.Get("agent/get_applystatus.php?sid=" + SharedPreferenceHelper.getString(ActAppointmentCertificate.this,"sid",""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                pbLoading.setVisibility(View.GONE);
                // result/type is read only when DefaultRestHandler returns false, and initData
                // runs only after typeId has been set.
                if (!HttpHelper.DefaultRestHandler(json)) {
                    pbLoading.setVisibility(View.GONE);
                    // Missing or non-numeric values give 0, and 0 is not 6, so the cancel button
                    // appears if type is non-zero.
                    typeId = (int) json.toInt("result/type", 0);
                    initData();
                }
            }
        });
    }

    private void initData() {
        HttpHelper.Get(HttpHelper.ddbUrl + "agent/get_noticement.php?sid=" +
                SharedPreferenceHelper.getString(ActAppointmentCertificate.this,"sid",""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                pbLoading.setVisibility(View.GONE);
                // Only code "0" fills the screen; any other code leaves the fields blank and just
                // hides the progress bar.
                if (json.toString("code","").equals("0")) {
                    try {
                        type = (int) json.byPath("result",false).toInt("type",0);
                        // Example: type 2 with typeId 6 shows tv_complete and hides the cancel
                        // button; type 2 with typeId 3 shows only the cancel button.
                        if (type == 0) {
                            btnCancelOrder.setVisibility(View.GONE);
                            tvComplete.setVisibility(View.GONE);
                        } else if (typeId == 6) {
                            btnCancelOrder.setVisibility(View.GONE);
                            tvComplete.setVisibility(View.VISIBLE);
                        } else {
                            btnCancelOrder.setVisibility(View.VISIBLE);
                            tvComplete.setVisibility(View.GONE);
                        }
                        tvPlace.setText(json.byPath("result",false).toString("place",""));
                        tvTime.setText(json.byPath("result",false).toString("date",""));
                        tvData.setText(json.byPath("result",false).toString("material","")
                        );
                        downloadurl = json.byPath("result",false).toString("authority","");
                        // Adds a random int as the rand parameter, so each load requests a
                        // different URL, for example ...&rand=-184467.
                        Random r = new Random();
                        webViewNotes.loadUrl(HttpHelper.ddbUrl + "cardmaterial/howto.php?sid=" +
                                SharedPreferenceHelper.getString(ActAppointmentCertificate.this,"sid","")+"&rand="+ r.nextInt());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ivBack :
                finish();
                break;
            case R.id.btn_cancel_order :
                cancelOrder();
                break;
            case R.id.tv_download :
                try {
                    Intent webIntent = new Intent();
                    webIntent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(downloadurl);
                    webIntent.setData(content_url);

                    // If only the system chooser would answer, it tries the stock browser
                    // component instead, and falls back to the plain intent when that component is
                    // not installed.
                    if (!hasPreferredApplication(this, webIntent)) {
                        String packageName = "com.android.browser";
                        String className = "com.android.browser.BrowserActivity";
                        Intent browserIntent = new Intent(webIntent).setClassName(packageName, className); // 打开浏览器
                        if (browserIntent.resolveActivity(getPackageManager()) != null) {
                            webIntent = browserIntent;
                        }
                    }
                    startActivity(webIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether or not startActivity succeeded, so tapping tv_download always
                    // closes this screen.
                    finish();
                }
                break;
            default :
                break;
        }
    }

    // 默认处理者为系统选择器时返回 false
    public boolean hasPreferredApplication(Context context, Intent intent) {
        final PackageManager pm = context.getPackageManager();
        // With MATCH_DEFAULT_ONLY, when several apps can handle the intent and none is the
        // default, the result is the chooser, whose package is "android"; that case returns false.
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        String currentHomePackage = resolveInfo.activityInfo.packageName;
        return !"android".equals(currentHomePackage);
    }

    private void openPageUrl(WebView view, String url) {
        // Only http or https pages on the server host stay in the WebView. Everything else, such
        // as "tel:" or another site, goes to an external app. If no app can take the link, the
        // failure is only logged.
        if (isServerPage(url)) {
            view.loadUrl(url);
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isServerPage(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        // String.valueOf turns a null ddbUrl into "null", which has no host, so every URL then
        // counts as external.
        Uri base = Uri.parse(String.valueOf(HttpHelper.ddbUrl));
        String scheme = target.getScheme();
        String host = base.getHost();
        return host != null
                && host.equalsIgnoreCase(target.getHost())
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme));
    }

    /**
     * Asks for confirmation before calling cancelagent.php; the request is sent only from the
     * positive button.
     */
    private void cancelOrder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定取消本次预约吗？");
        builder.setPositiveButton("确定", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpHelper.Get("agent/cancelagent.php?sid=" + SharedPreferenceHelper.getString(ActAppointmentCertificate.this,"sid",""), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode json) {
                        if (json.toString("code","").equals("0")) {
                            Toast.makeText(ActAppointmentCertificate.this,"预约取消成功！",Toast.LENGTH_SHORT).show();
                            // After a successful cancel, it returns to the screen that matches how
                            // this one was opened: DateActAppointmentCertificate for status "2",
                            // otherwise ActDealBirthCard. It then finishes itself so Back does not
                            // reopen the cancelled booking.
                            if (getIntent().getStringExtra("status") != null && (getIntent().getStringExtra("status").equals("2"))) {
                                startActivity(new Intent(ActAppointmentCertificate.this,DateActAppointmentCertificate.class));
                            } else {
                                startActivity(new Intent(ActAppointmentCertificate.this,ActDealBirthCard.class));
                            }
                            finish();
                        } else {
                            // On failure it shows the server's "message" field and keeps the
                            // screen open.
                            Toast.makeText(ActAppointmentCertificate.this,json.toString("message",""),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        builder.setNegativeButton("取消", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
    
    /**
     * Hands any WebView download URL to whatever app handles ACTION_VIEW for it. If no such app
     * exists, startActivity throws, and the catch shows a toast asking the user to install a
     * browser.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            try {
                Log.i("tag", "url=" + url);
                Log.i("tag", "userAgent=" + userAgent);
                Log.i("tag", "contentDisposition=" + contentDisposition);
                Log.i("tag", "mimetype=" + mimetype);
                Log.i("tag", "contentLength=" + contentLength);
                Uri uri = Uri.parse(url);
                Log.i("tag", uri.toString());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ActAppointmentCertificate.this,"请安装浏览器后，进行下载",Toast.LENGTH_SHORT).show();
            }
        }

    }
    
}
