/*
 * Shows one news article whose id comes from the "news_id" intent extra. The presenter answers
 * through onSuccess(NewsDetailsBean), which fills the title and author name, loads the HTML
 * content into the WebView and sets the like icon and count. Tapping the like row asks the
 * presenter to like or unlike, and onSuccess(String, int) applies the confirmed state to the
 * stored bean, the views and shared preferences. Both like paths read the bean field, so they
 * depend on the details load having succeeded first.
 */
package com.lorbedex.ddb.restructure.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.entity.NewsDetailsBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlCgBean;
import com.lorbedex.ddb.restructure.main.presenter.NewsDetailsPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.NewsDetailsPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.NewsDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.List;

public class NewsDetailsActivity extends BaseActivity implements NewsDetailsSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView title;
    private TextView name;
    private WebView webView;
    private ImageView dzImg;
    private TextView dzNum;
    private LinearLayout dzLl;

    /**
     * Set by the details callback; the like click handler and the like callback read and update
     * its like flag and count, so it stays null until details arrive.
     */
    private NewsDetailsBean bean;

    private NewsDetailsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_news_details);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) this.findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout);

        title = (TextView) findViewById(R.id.title);
        name = (TextView) findViewById(R.id.name);
        webView = (WebView) findViewById(R.id.web_view);
        dzImg = (ImageView) findViewById(R.id.dz_img);
        dzNum = (TextView) findViewById(R.id.dz_num);
        dzLl = (LinearLayout) findViewById(R.id.dz_ll);

    }

    @Override
    public void dealLogicAfterInitView() {

        titleCenterTv.setText("");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        presenter = new NewsDetailsPresenterImp(this, this);
        // The same "news_id" extra is read again on every like tap, so the details request and
        // each like request target the same article.
        presenter.getData(getIntent().getStringExtra("news_id"));

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(NewsDetailsBean bean) {

        this.bean = bean;
        title.setText(bean.getNewX().getTitle());
        name.setText(this.bean.getNewX().getBname());

        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        // JavaScript must stay enabled because imgReset runs as a javascript: URL after each page
        // finishes loading.
        webSettings.setJavaScriptEnabled(true);//支持js

        webView.setWebViewClient(new MyWebViewClient());

        // Content is loaded as a string with no base URL; getHtmlData wraps it so the viewport
        // meta tag and the image width rule apply.
        webView.loadDataWithBaseURL(null, getHtmlData(this.bean.getNewX().getContent()), "text/html", "utf-8", null);

        // A flag of 0 shows the not-liked icon and any other value shows the liked one, matching
        // how the click handler chooses its request.
        if (this.bean.getNewX().getIs_dz_show() == 0)
            dzImg.setImageResource(R.mipmap.dz_detil);
        else
            dzImg.setImageResource(R.mipmap.yidianz);

        // dz_num is a String, so it is shown as text; onSuccess(String, int) parses it back to
        // change it.
        dzNum.setText(this.bean.getNewX().getDz_num());
        dzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // State is read from the bean rather than the icon, so it follows the last
                // server-confirmed reply: 0 requests a like (1), anything else an unlike (0).
                if (NewsDetailsActivity.this.bean.getNewX().getIs_dz_show() == 0)//点赞
                    presenter.setDz(getIntent().getStringExtra("news_id"), 1);
                else//取消点赞
                    presenter.setDz(getIntent().getStringExtra("news_id"), 0);
            }
        });
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open inside this WebView, and returning true tells it the URL was handled
            // here.
            view.loadUrl(url);
            return true;
        }
    }

    // 对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
    private void imgReset() {
        // Caps every img at the page width; the CSS in getHtmlData covers the first page, and
        // because this runs on every onPageFinished it also covers pages reached through links.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];    " +
                "img.style.maxWidth = '100%';" +
                "}" +
                "})()");
    }

    @Override
    public void onSuccess(String message, int is_dz) {

        Toast.makeText(NewsDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
        // Storing the confirmed flag lets the next tap send the opposite request.
        bean.getNewX().setIs_dz_show(is_dz);
        SharedPreferenceHelper.saveInt(this, "is_select_dz", is_dz);
        // Example: count "12" with is_dz 0 shows 11 and the not-liked icon; with is_dz 1 it shows
        // 13. The new text is written back to the bean so the next toggle starts from it. A
        // non-numeric count throws NumberFormatException.
        int num = Integer.parseInt(bean.getNewX().getDz_num());
        if (is_dz == 0) {
            dzNum.setText("" + (num - 1));
            bean.getNewX().setDz_num(dzNum.getText().toString());
            dzImg.setImageResource(R.mipmap.dz_detil);
        } else {
            dzNum.setText("" + (num + 1));
            bean.getNewX().setDz_num(dzNum.getText().toString());

            dzImg.setImageResource(R.mipmap.yidianz);
        }
        // Set after every successful like change and never cleared in this class.
        SharedPreferenceHelper.saveBoolean(this, "is_refresh_fragment", true);
    }

    @Override
    public void onFail(String message) {

    }

    /**
     * Example: "<p>x</p>" becomes the head with the viewport meta and img style, then a body with
     * zero margin and padding holding "<p>x</p>", then the closing tags. A null body is
     * concatenated as the text "null".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html>" +
                "<head>" +
                "<meta charset=\"utf-8\" name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +// user-scalable=no
                " <style>" +
                "img{max-width: 100%; width:auto; height:auto; }" +// 防止图片撑破webview
                "</style>" +
                "</head>" +
                "<body style='margin:0;padding:0'>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    @Override
    public void onSuccessPl(List<NewsPlBean> result) {

    }

    @Override
    public void onSuccessSendPl(NewsPlCgBean bean) {

    }

    @Override
    public void onSuccessSendDz(String bean) {

    }

    @Override
    public void onFailSendDz(String id) {

    }
}
