/*
 * Shows one article in four parts: a header with the title, the source name and the like and
 * comment counts, the article body loaded as a web page in a WebView, a fixed related list, and a
 * paged list of comments. Loading is driven by the refresh layout. onRefresh asks the presenter
 * for the article and the current comment page, and each pull-up asks for the next page. Results
 * and failures come back through the NewsDetailsSync callbacks, which update the shared bean,
 * listDataPl and the counters in place. Comments are written in EditDialog, and a successful send
 * is folded into the local list without a reload. Page scripts can call a bridge named "android"
 * to share through the WeChat SDK, open an in-app screen or read the stored sid.
 */
package com.lorbedex.ddb.restructure.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.bean.JPBean;
import com.lorbedex.ddb.bean.ShareShoppingBean;
import com.lorbedex.ddb.refresh.MyRefreshLayout;
import com.lorbedex.ddb.refresh.RefreshListenerAdapter;
import com.lorbedex.ddb.restructure.main.adapter.PlAdapter;
import com.lorbedex.ddb.restructure.main.adapter.XgAdapter;
import com.lorbedex.ddb.restructure.main.entity.MoreCommentResBean;
import com.lorbedex.ddb.restructure.main.entity.NewsDetailsBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlBean;
import com.lorbedex.ddb.restructure.main.entity.NewsPlCgBean;
import com.lorbedex.ddb.restructure.main.presenter.NewsDetailsPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.NewsDetailsPresenterNewImp;
import com.lorbedex.ddb.restructure.main.sync.NewsDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.EditDialog;
import com.lorbedex.ddb.view.HttpCallBackListener;
import com.lorbedex.ddb.view.NoScrollWebView;
import com.lorbedex.ddb.view.SoftKeyBoardListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情页
 */
public class NewsDetailsNewActivity extends BaseActivity implements NewsDetailsSync {

    private NoScrollWebView webView;
    private NewsDetailsPresenter presenter;
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, title, name, dzNum, plTv, dzTvO,zhNum;
    private ImageView dzImg, plImg, dzImgO;
    /**
     * Holds the page's video view while it plays fullscreen; the normal content in all is hidden
     * for that time.
     */
    private FrameLayout videoView;
    private LinearLayout all, dzLl, plLl, baseline,plAll;
    private ScrollView scrollview;
    private RecyclerView listXg;
    /**
     * Filled with four empty strings in initView, so the related list is built from four blank
     * entries.
     */
    private List<String> listDataXg;
    private XgAdapter xgAdapter;
    private RecyclerView listPl;
    /**
     * Comment rows shown by plAdapter. Page 1 replaces its contents and later pages append to it.
     * The send, like and reply-result handlers edit its items in place and then call
     * notifyDataSetChanged.
     */
    private List<NewsPlBean> listDataPl;
    private PlAdapter plAdapter;
    private MyRefreshLayout refresh;
    private TextView editBt;
    public EditDialog editDialog;
    /**
     * Sends whatever text the dialog returns as a comment, using parent_id and y_id as they stand
     * at that moment.
     */
    public EditDialog.EditDialogListener listener;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";       // 微信AppId

    private RelativeLayout relativeLayoutBar;

    /**
     * Created and registered with APP_ID in initView; shareWebToWeiXin checks it for an installed
     * client before sending.
     */
    private IWXAPI api;

    /**
     * Article from the last onSuccess(NewsDetailsBean). It is null until the first load, and
     * isArticleOrigin treats null as no match.
     */
    private NewsDetailsBean bean;

    private xWebChromeClient xwebchromeclient;

    private View xCustomView;                   //WebView视频播放时 就是FullscreenHolder 全屏的View
    /**
     * Must be told onCustomViewHidden when fullscreen ends, so the WebView takes its video view
     * back.
     */
    private WebChromeClient.CustomViewCallback xCustomViewCallback;

    /**
     * Comment page to request next. It starts at 1, goes up before each load-more request, and
     * goes back down in onFail if that request fails.
     */
    private int page = 1;

    /**
     * Say what the next sent comment answers; both "0" means a new top-level comment. The edit
     * button resets both to "0" before it opens the dialog.
     */
    public String parent_id = "0";
    public String y_id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_news_details_new);
        // Resizes the layout when the soft keyboard appears instead of panning over it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Clears the comment_is_refresh flag in shared preferences each time the screen is set up.
        SharedPreferenceHelper.saveBoolean(this,"comment_is_refresh",false);
    }

    @Override
    public void initView() {
        // One MATCH_PARENT parameter object, reused for both lists below.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        refresh = (MyRefreshLayout) findViewById(R.id.refresh);
        // Pull-down refresh is off and only pull-up load-more is on. The first load is started
        // separately with startRefresh in dealLogicAfterInitView.
        refresh.setEnableLoadmore(true);
        refresh.setEnableOverScroll(true);
        refresh.setEnableRefresh(false);
        refresh.setFloatRefresh(false);
        baseline = (LinearLayout) findViewById(R.id.baseline);
        title = (TextView) findViewById(R.id.title);
        name = (TextView) findViewById(R.id.name);
        webView = (NoScrollWebView) findViewById(R.id.web_view);
        dzImg = (ImageView) findViewById(R.id.dz_img);
        dzNum = (TextView) findViewById(R.id.dz_num);
        dzLl = (LinearLayout) findViewById(R.id.dz_ll);
        all = (LinearLayout) findViewById(R.id.all);
        dzImgO = (ImageView) findViewById(R.id.dz_img_o);
        dzTvO = (TextView) findViewById(R.id.dz_tv_o);
        plLl = (LinearLayout) findViewById(R.id.pl_ll);
        plImg = (ImageView) findViewById(R.id.pl_img);
        plTv = (TextView) findViewById(R.id.pl_tv);
        listXg = (RecyclerView) findViewById(R.id.list_xg);
        listXg.setLayoutParams(lp);
        listPl = (RecyclerView) findViewById(R.id.list_pl);
        listPl.setLayoutParams(lp);
        editBt = (TextView) findViewById(R.id.edit_bt);
        videoView = (FrameLayout) findViewById(R.id.video_view);
        zhNum=(TextView)findViewById(R.id.zh_num);
        scrollview=(ScrollView)findViewById(R.id.scrollview);

        WebSettings set = webView.getSettings();

        // JavaScript is needed for the page's own scripts, for the App.resize call injected after
        // each load and for the "android" bridge.
        set.setJavaScriptEnabled(true);
        set.setPluginState(WebSettings.PluginState.ON);
        set.setUseWideViewPort(true);
        set.setAllowFileAccess(true);

                webView.getSettings().setSupportZoom(false);

                //设置WebView缓存
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

                //允许WebView访问内容提供者
                webView.getSettings().setAllowContentAccess(true);

                //设置自适应屏幕，两者合用
                webView.getSettings().setLoadWithOverviewMode(true); //将图片调整到适合WebView的大小
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);



                //设置WebView字体缩放
                webView.getSettings().setSupportZoom(true);
                // A fixed 100 percent text zoom keeps the system font size setting from rescaling
                // the article text.
                webView.getSettings().setTextZoom(100);

                //设置webview 缩放
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setDomStorageEnabled(true);

        plAll=(LinearLayout)findViewById(R.id.pl_all);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Android 5.0 以上默认不支持Mixed Content
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setUseWideViewPort(true);
        // Downloads started from the page are handed to another app; see
        // MyWebViewDownLoadListener.
        webView.setDownloadListener(new MyWebViewDownLoadListener());


        //全屏播放配置
        xwebchromeclient = new xWebChromeClient();
        webView.setWebChromeClient(xwebchromeclient);

        // Keeps link navigation inside this WebView by loading each requested URL itself and
        // returning true.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.loadUrl(request.getUrl().toString());
                } else {
                    view.loadUrl(request.toString());
                }
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, runs a script that passes the body's rendered height
                // to the page's App.resize function.
                view.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                errorResponse.getStatusCode();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

        });
        // Exposes this activity's @JavascriptInterface methods, share, jp and getSid, to page
        // scripts as window.android.
        webView.addJavascriptInterface(this, "android"); //添加js监听 这样html就能调用客户端


        //微信
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);

        //相关
        listDataXg = new ArrayList<>();
        listDataXg.add("");
        listDataXg.add("");
        listDataXg.add("");
        listDataXg.add("");
        // These layout managers refuse vertical scrolling, so neither list scrolls on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listXg.setLayoutManager(layoutManager);
        listXg.setHasFixedSize(true);
        xgAdapter = new XgAdapter(this, listDataXg);
        listXg.setAdapter(xgAdapter);

        // The presenter is created before PlAdapter because the adapter is handed the presenter.
        presenter = new NewsDetailsPresenterNewImp(this, this);

        //评论列表
        listDataPl = new ArrayList<>();
        LinearLayoutManager layoutManagerPl = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listPl.setLayoutManager(layoutManagerPl);
        listPl.setHasFixedSize(true);
        // The adapter gets the article id from the launching Intent, along with the presenter.
        plAdapter = new PlAdapter(this, listDataPl, getIntent().getStringExtra("news_id"),presenter);
        listPl.setAdapter(plAdapter);

        //评论
        editDialog = new EditDialog();
        listener = new EditDialog.EditDialogListener() {
            @Override
            public void onOk(String value) {
                // parent_id and y_id are read when OK is pressed, not when the dialog opened.
                presenter.sendComment(getIntent().getStringExtra("news_id"),""+parent_id,""+y_id,value);
            }

            @Override
            public void onCancel(String value) {
            }
        };
        editBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent_id = "0";
                y_id = "0";
                editDialog.showEditDialog(NewsDetailsNewActivity.this, "", listener);
            }
        });

        onKeyBoardListener();

    }

    /**
     * Dismisses the comment dialog whenever the soft keyboard hides, so the dialog closes when
     * typing ends.
     */
    private void onKeyBoardListener() {
        SoftKeyBoardListener.setListener(NewsDetailsNewActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // 显示键盘时
                Log.e("软键盘", "键盘显示 高度" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                //隐藏键盘时
                editDialog.dismiss();

                Log.e("软键盘", "键盘隐藏 高度" + height);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 22222 is handled, and only with RESULT_OK and a non-null Intent.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 22222:
                    Gson gson = new Gson();
                    //返回更多回复信息
                    MoreCommentResBean backCommetBean=(MoreCommentResBean)data.getSerializableExtra("backCommetBean");

                    boolean lookingForAuthorReply=true;    //判断在置顶的回复中是否包含作者回复
                    int authorReplyIndex=-1;    //判断在置顶的回复中是否包含作者回复
                    // Picks the first entry that is a reply (is_reply not 0) and has is_attacher
                    // 1; the flag stops later matches from overwriting it. For example, matches at
                    // 1 and 3 give authorReplyIndex 1, and no match leaves -1.
                    for(int i=0;i<backCommetBean.getMore_comment().size();i++){
                        if(backCommetBean.getMore_comment().get(i).getIs_reply()!=0&&backCommetBean.getMore_comment().get(i).getIs_attacher()==1){
                            if(lookingForAuthorReply){
                                authorReplyIndex=i;
                                lookingForAuthorReply=false;
                            }
                        }
                    }

                    // Without such a reply, only the matching comment's reply_num changes: it is
                    // set to the number of returned replies, so 5 replies give "5".
                    if(authorReplyIndex==-1){
                        for (int i = 0; i < listDataPl.size(); i++) {
                            if (listDataPl.get(i).getId().equals(backCommetBean.getComment().getId())) {
                                listDataPl.get(i).setReply_num("" + backCommetBean.getMore_comment().size());
                            }
                        }
                        plAdapter.notifyDataSetChanged();
                    }else{
                        for (int i = 0; i < listDataPl.size(); i++) {
                            if (listDataPl.get(i).getId().equals(backCommetBean.getComment().getId())) {
                                listDataPl.get(i).setReply_num("" + backCommetBean.getMore_comment().size());

                                // Copies the chosen reply into the comment's author slot,
                                // replacing whatever was there, so the list shows it without a
                                // reload.
                                NewsPlBean.AuthorCommentBean authorCommentBean=new NewsPlBean.AuthorCommentBean();

                                authorCommentBean.setId(backCommetBean.getMore_comment().get(authorReplyIndex).getId());
                                authorCommentBean.setUid(backCommetBean.getMore_comment().get(authorReplyIndex).getUid());
                                authorCommentBean.setAddtime(backCommetBean.getMore_comment().get(authorReplyIndex).getAddtime());
                                authorCommentBean.setContent(backCommetBean.getMore_comment().get(authorReplyIndex).getContent());
                                authorCommentBean.setLike_num(backCommetBean.getMore_comment().get(authorReplyIndex).getLike_num());
                                authorCommentBean.setName(backCommetBean.getMore_comment().get(authorReplyIndex).getName());
                                authorCommentBean.setHeadimg(backCommetBean.getMore_comment().get(authorReplyIndex).getHeadimg());
                                authorCommentBean.setIs_dz(backCommetBean.getMore_comment().get(authorReplyIndex).getIs_dz());

                                listDataPl.get(i).getAuthor_comment().clear();
                                listDataPl.get(i).getAuthor_comment().add(authorCommentBean);
                            }
                        }
                        plAdapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("文章详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        plLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //滚动到评论区
                scrollview.scrollTo(0,plAll.getTop());
            }
        });

        // Only onRefresh asks for the article itself, and it requests the current comment page
        // along with it.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                presenter.getData(getIntent().getStringExtra("news_id"));
                presenter.getDataPl(getIntent().getStringExtra("news_id"), page);
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                // The page number goes up before the request is sent; onFail moves it back if the
                // load fails.
                page++;
                presenter.getDataPl(getIntent().getStringExtra("news_id"), page);
                super.onLoadMore(refreshLayout);
            }
        });
        // Starts the refresh that the listener above handles.
        refresh.startRefresh();
    }

    @Override
    public void onSuccess(NewsDetailsBean bean) {
        // Kept for the like toggle, the comment counters and isArticleOrigin.
        this.bean = bean;

        zhNum.setText("共"+this.bean.getNewX().getReply_num()+"条评论");
        title.setText(this.bean.getNewX().getTitle());
        name.setText(this.bean.getNewX().getBname());
        // is_dz_show 0 shows dzs_icon on both like buttons and any other value shows dz_wdz.
        // onSuccess(String, int) uses the same mapping.
        if (this.bean.getNewX().getIs_dz_show() == 0) {
            dzImg.setImageResource(R.mipmap.dzs_icon);
            dzImgO.setImageResource(R.mipmap.dzs_icon);
        } else {
            dzImg.setImageResource(R.mipmap.dz_wdz);
            dzImgO.setImageResource(R.mipmap.dz_wdz);
        }
        dzNum.setText(this.bean.getNewX().getDz_num());
        dzTvO.setText(this.bean.getNewX().getDz_num());
        // The click asks for the opposite state: 0 sends 1 and anything else sends 0.
        // onSuccess(String, int) then shifts the shown count by one.
        dzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NewsDetailsNewActivity.this.bean.getNewX().getIs_dz_show() == 0) {
                    presenter.setDz(getIntent().getStringExtra("news_id"), 1);
                } else {
                    presenter.setDz(getIntent().getStringExtra("news_id"), 0);
                }
            }
        });
        plTv.setText(this.bean.getNewX().getReply_num());
        // content holds a URL that is loaded as the article body, and it is also the URL
        // isArticleOrigin compares against.
        webView.loadUrl(this.bean.getNewX().getContent());
    }

    @Override
    public void onSuccess(String msg, int is_dz) {
        Toast.makeText(NewsDetailsNewActivity.this, msg, Toast.LENGTH_SHORT).show();
        // Storing the new state makes the next click on dzLl ask for the opposite one. The state
        // is also saved under is_select_dz.
        bean.getNewX().setIs_dz_show(is_dz);
        SharedPreferenceHelper.saveInt(NewsDetailsNewActivity.this, "is_select_dz", is_dz);

        // Count arithmetic starts from the stored dz_num, not the TextView. "12" with is_dz 0
        // shows 11 and with 1 shows 13, and the result is written back so repeated toggles stay in
        // step. A non-numeric dz_num makes parseInt throw.
        int dz_num = Integer.parseInt(bean.getNewX().getDz_num());
        if (is_dz == 0) {
            dzNum.setText("" + (dz_num - 1));
            dzTvO.setText("" + (dz_num - 1));
            bean.getNewX().setDz_num(dzNum.getText().toString());
            dzImg.setImageResource(R.mipmap.dzs_icon);
            dzImgO.setImageResource(R.mipmap.dzs_icon);
        } else {
            dzNum.setText("" + (dz_num + 1));
            dzTvO.setText("" + (dz_num + 1));
            bean.getNewX().setDz_num(dzNum.getText().toString());
            dzImg.setImageResource(R.mipmap.dz_wdz);
            dzImgO.setImageResource(R.mipmap.dz_wdz);
        }

        //0为未点赞 1为已点赞
        SharedPreferenceHelper.saveBoolean(NewsDetailsNewActivity.this, "is_refresh_fragment", true);
    }

    /**
     * Empty: a successful like send needs no local change here.
     */
    @Override
    public void onSuccessSendDz(String msg) {

    }

    /**
     * PlAdapter toggles a comment's like before it is sent, so a failed one is toggled back, on
     * the comment or on the author reply it was for.
     */
    @Override
    public void onFailSendDz(String id) {
        // Checks every comment's own id and the id of its first author reply, and flips each one
        // that matches.
        for (NewsPlBean comment : listDataPl) {
            if (id.equals(comment.getId())) {
                comment.setIs_dz(comment.getIs_dz() == 0 ? 1 : 0);
                // The count follows the flip. Liked 1 with "5" becomes 0 with "4", and 0 with "5"
                // becomes 1 with "6". A non-numeric like_num makes Integer.valueOf throw.
                comment.setLike_num((Integer.valueOf(comment.getLike_num()) + (comment.getIs_dz() == 0 ? -1 : 1)) + "");
            }
            if (comment.getAuthor_comment() != null && comment.getAuthor_comment().size() > 0
                    && id.equals(comment.getAuthor_comment().get(0).getId())) {
                NewsPlBean.AuthorCommentBean reply = comment.getAuthor_comment().get(0);
                reply.setIs_dz(reply.getIs_dz() == 0 ? 1 : 0);
                reply.setLike_num((Integer.valueOf(reply.getLike_num()) + (reply.getIs_dz() == 0 ? -1 : 1)) + "");
            }
        }
        plAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessPl(List<NewsPlBean> listDatas) {
        // Ends the loading state for both refresh and load-more results.
        refresh.finish();
        // Page 1 replaces the list, so a refresh does not duplicate rows; later pages append.
        if (page == 1) {
            listDataPl.clear();
        }
        if (listDatas.size() > 0) {
            baseline.setVisibility(View.GONE);
            listDataPl.addAll(listDatas);
            plAdapter.notifyDataSetChanged();
        } else {
            baseline.setVisibility(View.GONE);
            refresh.setEnableLoadmore(false);
            refresh.setEnableOverScroll(false);
        }

    }

    /**
     * 发布后，立即在本地添加一条评论信息
     */
    @Override
    public void onSuccessSendPl(NewsPlCgBean bean) {
        // this.bean is the article and the parameter bean is the sent comment. Any successful send
        // raises the article's total by one, for example "7" to "8", and updates both counters
        // that show it.
        this.bean.getNewX().setReply_num(("" + (Integer.valueOf(this.bean.getNewX().getReply_num()) + 1)));
        zhNum.setText("共"+this.bean.getNewX().getReply_num()+"条评论");
        plTv.setText(this.bean.getNewX().getReply_num());
        Toast.makeText(NewsDetailsNewActivity.this, "评论成功", Toast.LENGTH_SHORT).show();

        // A non-zero y_id marks a reply inside a thread. Only the reply_num of the comment whose
        // id equals parent_id goes up.
        if(!bean.getY_id().equals("0")){
            for (int i = 0; i < listDataPl.size(); i++) {
                if (listDataPl.get(i).getId().equals(bean.getParent_id())) {
                    listDataPl.get(i).setReply_num(("" + (Integer.valueOf(listDataPl.get(i).getReply_num()) + 1)));
                }
            }
            plAdapter.notifyDataSetChanged();
        }else{
            // With y_id "0", a non-zero parent_id means a direct reply to that comment.
            if(!bean.getParent_id().equals("0")){
                for (int i = 0; i < listDataPl.size(); i++) {
                    if (listDataPl.get(i).getId().equals(bean.getParent_id())) {
                        if(bean.getIs_attacher()==0){ //回复
                            listDataPl.get(i).setReply_num(("" + (Integer.valueOf(listDataPl.get(i).getReply_num()) + 1)));
                        }else{ //更多回复
                            if(listDataPl.get(i).getAuthor_comment()!=null&&listDataPl.get(i).getAuthor_comment().size()>0){ //评论中已有代表作者回复的置顶回复
                                listDataPl.get(i).setReply_num(("" + (Integer.valueOf(listDataPl.get(i).getReply_num()) + 1)));
                            }else{ //评论中没有代表作者回复的置顶消息
                                listDataPl.get(i).setReply_num(("" + (Integer.valueOf(listDataPl.get(i).getReply_num()) + 1)));

                                //特殊处理
                                NewsPlBean.AuthorCommentBean authorCommentBean=new NewsPlBean.AuthorCommentBean();
                                // When is_attacher is set and the comment has no author reply yet,
                                // the sent reply becomes the only entry in that slot, with zero
                                // likes and not liked.
                                authorCommentBean.setId(bean.getId());
                                authorCommentBean.setAddtime(bean.getAddtime());
                                authorCommentBean.setContent(bean.getContent());
                                authorCommentBean.setLike_num("0");
                                authorCommentBean.setName(bean.getName());
                                authorCommentBean.setHeadimg(bean.getHeadimg());
                                authorCommentBean.setIs_dz(0);

                                List<NewsPlBean.AuthorCommentBean> authorCommentBeans=new ArrayList<>();
                                authorCommentBeans.add(authorCommentBean);

                                listDataPl.get(i).setAuthor_comment(authorCommentBeans);

                            }
                        }
                    }
                }
                plAdapter.notifyDataSetChanged();
            }else if(!bean.getComment_id().equals("0")){
                NewsPlBean newsPlBean=new NewsPlBean();
                newsPlBean.setId(bean.getId());
                newsPlBean.setAddtime(bean.getAddtime());
                newsPlBean.setContent(bean.getContent());
                newsPlBean.setLike_num("0");
                newsPlBean.setName(bean.getName());
                newsPlBean.setHeadimg(bean.getHeadimg());
                newsPlBean.setReply_num("0");
                newsPlBean.setIs_dz(0);

                listDataPl.add(0,newsPlBean);

                plAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onFail(String msg) {
        // A failed later page of comments is stepped back, so the next pull-up asks for it again.
        if (refresh.getCoContext().isLoadingMore()) {
            page -= 1;
        }
        refresh.finish();
        Toast.makeText(NewsDetailsNewActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands each download link to whichever app handles ACTION_VIEW for it. If none can,
     * startActivity throws and the catch shows a toast asking the user to install a browser.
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
                Toast.makeText(NewsDetailsNewActivity.this, "请安装浏览器后，进行下载", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 视频播放全屏或小屏时，可能需要隐藏一些view，这个时候需要监听视频播放的状态
     * 注意这里，我们重写了WebChromeClient，当我们点击视频播放的播放按钮时，会执行这里。
     */
    public class xWebChromeClient extends WebChromeClient {
        private Bitmap xdefaltvideo;
        private View xprogressvideo;

        //播放网络视频时全屏会被调用的方法
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Hides the normal content first; the WebView's video view is then placed in
            // videoView.
            all.setVisibility(View.GONE);
            // if a view already exists then immediately terminate the new one
            if (xCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            videoView.addView(view);
            // Keeping the view and its callback lets onHideCustomView remove the view and hand it
            // back to the WebView.
            xCustomView = view;
            xCustomViewCallback = callback;
            videoView.setVisibility(View.VISIBLE);

        }

        //视频播放退出全屏会被调用的
        @Override
        public void onHideCustomView() {
            // Cache and history are cleared on every exit call, including when no fullscreen view
            // is showing.
            webView.clearCache(true);
            webView.clearHistory();
            if (xCustomView == null)// 不是全屏播放状态
                return;
            xCustomView.setVisibility(View.GONE);
            videoView.removeView(xCustomView);
            xCustomView = null;
            videoView.setVisibility(View.GONE);
            // The callback is told only after the view has been removed, and the normal content is
            // shown again last.
            xCustomViewCallback.onCustomViewHidden();
            all.setVisibility(View.VISIBLE);
        }

        //视频加载时进程loading
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    //接收html方法
    @JavascriptInterface
    public void share(String urlKey, String type) {
        // Runs on the WebView's JavaScript thread, not the UI thread. urlKey is JSON for
        // ShareShoppingBean, and type "0" shares to a chat while any other value shares to the
        // timeline.
        Gson gson = new Gson();
        ShareShoppingBean bean = gson.fromJson(urlKey, new TypeToken<ShareShoppingBean>() {
        }.getType());
        shareWebToWeiXin(bean, type);

    }

    //分享微信到朋友圈或微信好友
    private void shareWebToWeiXin(ShareShoppingBean bean, String type) {
        // Stops with a toast when no client is installed, before any image is fetched.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请安装微信APP", Toast.LENGTH_SHORT).show();
            return;
        }
        // The thumbnail is downloaded on its own thread, so the callback switches to the UI thread
        // before building and sending the request.
        getImage(bean.getImg(), new HttpCallBackListener() {
            @Override
            public void onFinish(Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject wxWebpageObject = new WXWebpageObject();
                        wxWebpageObject.webpageUrl = bean.getUrl();
                        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
                        msg.title = bean.getTitle();
                        msg.description = bean.getContext();
                        msg.setThumbImage(bitmap);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "webpage";
                        req.message = msg;
                        if (type.equals("0")) {
                            req.scene = SendMessageToWX.Req.WXSceneSession;//分享到微信好友
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline; //分享到微信朋友圈
                        }
                        api.sendReq(req);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                // A failed image download only prints the stack trace; nothing is shared and no
                // toast is shown.
                e.printStackTrace();
            }
        });
    }

    //下载图片并生成分享用的缩略图
    public void getImage(String urlpath, final HttpCallBackListener listener) {
        // Fetches on a new thread and reports from that thread through listener, either onFinish
        // with an 80 by 80 thumbnail or onError. listener may be null.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL url = null;
                try {
                    url = new URL(urlpath);
                } catch (MalformedURLException e) {
                    // A malformed URL is reported through onError and ends the thread before any
                    // connection is opened.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(e);
                    }
                    return;
                }
                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    // decodeStream returns null for data it cannot decode. That case is turned
                    // into an IOException so it reaches onError the same way a network failure
                    // does.
                    if (bitmap == null) {
                        is.close();
                        throw new IOException("image decode failed");
                    }
                    // needRecycle false keeps the downloaded bitmap; only the scaled copy is
                    // passed on.
                    Bitmap b = createBitmapThumbnail(bitmap, false);
                    if (listener != null) {
                        listener.onFinish(b);
                    }
                    is.close();
                } catch (IOException | RuntimeException e) {
                    // RuntimeException is caught as well, so runtime failures while decoding or
                    // scaling also reach onError.
                    if (listener != null) {
                        listener.onError(e);
                    }
                    e.printStackTrace();
                }
            }

            /**
             * 创建缩略图
             */
            public Bitmap createBitmapThumbnail(Bitmap bitMap, boolean needRecycle) {
                // Scales each side separately to 80 pixels, so the aspect ratio is not kept: a 400
                // by 200 image gets factors 0.2 and 0.4 and comes out 80 by 80.
                int width = bitMap.getWidth();
                int height = bitMap.getHeight();
                // 设置想要的大小
                int newWidth = 80;
                int newHeight = 80;
                // 计算缩放比例
                float scaleWidth = ((float) newWidth) / width;
                float scaleHeight = ((float) newHeight) / height;
                // 取得想要缩放的 matrix 参数
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);
                // 得到新的图片
                Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
                if (needRecycle) {
                    bitMap.recycle();
                }
                return newBitMap;
            }
        }).start();
    }

    //接收html方法
    @JavascriptInterface
    public void jp(String urlKey) {
        // WebView methods such as getUrl must run on the UI thread, so the origin check and the
        // launch are posted there from the JavaScript thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // Only a page from the article's own origin can open a screen; calls from other
                // pages are ignored.
                if (isArticleOrigin(webView.getUrl())) {
                    openJp(urlKey);
                }
            }
        });
    }

    /**
     * urlKey is JSON for JPBean. It gives a class name relative to the com.lorbedex.ddb package
     * and a list of key and value pairs, which are put into the Intent as string extras.
     */
    private void openJp(String urlKey) {
        Miscs.log("Http Get completeJp:", urlKey, 4);
        Intent intent = null;
        try {
            Gson gson = new Gson();
            JPBean bean = gson.fromJson(urlKey, new TypeToken<JPBean>() {
            }.getType());
            intent = new Intent();
            // A className of "x.Y" resolves to com.lorbedex.ddb.x.Y.
            Class<?> mClassName = Class.forName("com.lorbedex.ddb." + bean.getClassName());
            intent.setClass(this, mClassName);
            if (bean.getTransmitData().size() > 0) {
                for (int i = 0; i < bean.getTransmitData().size(); i++) {
                    //value只能是字符串
                    intent.putExtra(bean.getTransmitData().get(i).getKey(), bean.getTransmitData().get(i).getValue());
                }
            }
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            // A class name that does not resolve only prints the trace and opens nothing. Other
            // exceptions, such as those from malformed JSON, are not caught here.
            e.printStackTrace();
        }

    }

    /**
     * The json argument is not read. The answer goes back by calling the page's setSid function
     * with the stored sid, or with an empty string if none is saved, and only for a page from the
     * article's origin.
     */
    @JavascriptInterface
    public void getSid(String json) {

        try {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (!isArticleOrigin(webView.getUrl())) {
                        return;
                    }
                    webView.loadUrl("javascript:setSid('" + SharedPreferenceHelper.getString(NewsDetailsNewActivity.this, "sid", "") + "')");
                }
            });
        } catch (Exception e) {
            Log.e("ddddddddddd", e.toString());
        }
    }

    /**
     * Compares the current page with the article's content URL: scheme and host ignoring case, and
     * port exactly; path and query may differ. getPort is -1 when no port is written, so a URL
     * that states the default port does not match one that leaves it out. Returns false when the
     * page URL is null or before an article with content has loaded.
     */
    private boolean isArticleOrigin(String pageUrl) {
        if (pageUrl == null || bean == null || bean.getNewX() == null || bean.getNewX().getContent() == null) {
            return false;
        }
        Uri article = Uri.parse(bean.getNewX().getContent());
        Uri page = Uri.parse(pageUrl);
        return article.getScheme() != null && article.getHost() != null
                && article.getScheme().equalsIgnoreCase(page.getScheme())
                && article.getHost().equalsIgnoreCase(page.getHost())
                && article.getPort() == page.getPort();
    }
}
