/*
 * Displays one article, identified by the "id" intent extra. dealLogicBeforeInitView reads the id,
 * initView binds the title bar and content views, and dealLogicAfterInitView reads the stored sid
 * and requests the article. The response is copied into a NameArticleDetail bean. Its HTML content
 * goes into the WebView wrapped by getHtmlData, its title and read count into text views, and its
 * image is loaded with Glide.
 */
package com.lorbedex.ddb.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameArticleDetail;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class ActNameArticleDetail extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private View view;
    private WebView wv;
    private ImageView iv;

    /**
     * Article id from the launching intent; if the extra is absent it is null, and string
     * concatenation puts the text "null" into the request URL.
     */
    private String id;
    private TextView tvTitle;
    private TextView tvReadnum;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.name_article_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        view = findViewById(R.id.view);

        // Makes a view from the shared title layout visible on this screen.
        view.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActNameArticleDetail.this.finish();
            }
        });
        titleCenterTv.setText("起名常识");

        tvTitle = findViewById(R.id.tvTitle);
        tvReadnum = findViewById(R.id.tvReadnum);
        iv = findViewById(R.id.iv);
        wv = findViewById(R.id.wv);
    }

    @Override
    public void dealLogicAfterInitView() {
        String sid = SharedPreferenceHelper.getString(ActNameArticleDetail.this, "sid", "");
        getArticleDetail(sid, id);
    }

    @Override
    public void onClickEvent(View view) {

    }

    private void getArticleDetail(String sid, String id) {
        // The dialog shown here is dismissed at the top of the callback, before the result is
        // checked, so it also closes when the request reports an error.
        DlgAndProHelper.showProgressDialog(this);
        String url = HttpHelper.ddbUrl + "babyname/articledetail.php?sid=" + sid + "&aid=" + id;
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {

                        JsonHelper.JsonNode node = result.byPath("result", true);
                        NameArticleDetail nameArticleDetail = new NameArticleDetail();
                        // Every field falls back to an empty string when the key is missing, so
                        // the setters never receive null from here.
                        nameArticleDetail.setTitle(node.toString("title", ""));
                        nameArticleDetail.setSummary(node.toString("summary", ""));
                        nameArticleDetail.setImgurl(node.toString("imgurl", ""));
                        nameArticleDetail.setReadnum(node.toString("readnum", ""));
                        nameArticleDetail.setSource(node.toString("source", ""));
                        nameArticleDetail.setPublishtime(node.toString("publishtime", ""));
                        nameArticleDetail.setContent(node.toString("content", ""));

                        // The body is wrapped into a full page first; with a null base URL,
                        // relative links in the content have no base to resolve against.
                        wv.loadDataWithBaseURL(null, getHtmlData(nameArticleDetail.getContent()), "text/html", "utf-8", null);
                        tvTitle.setText(nameArticleDetail.getTitle());
                        tvReadnum.setText(nameArticleDetail.getReadnum());

                        // dontAnimate turns off Glide's transition when the image appears.
                        Glide.with(ActNameArticleDetail.this).load(nameArticleDetail.getImgurl()).apply(new RequestOptions().dontAnimate()).into(iv);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Wraps an HTML fragment in a page with a device-width viewport and zero body margin, and caps
     * images at 100% width so wide pictures scale down instead of scrolling. For example,
     * "<p>a</p>" becomes the head string, then "<p>a</p>", then "</body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta charset=\"utf-8\" name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto; }</style></head><body style='margin:0;padding:0'>";
        return head + bodyHTML + "</body></html>";
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
