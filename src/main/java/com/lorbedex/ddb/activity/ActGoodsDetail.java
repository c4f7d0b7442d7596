/*
 * Shows one product's detail page inside a single scroll view: an image banner, an HTML
 * description in a WebView, the title, size and price, and a list of comments. The product id
 * comes from the launching intent, and getDetail fetches the data. Only when the server answers
 * with code "0" does it fill the views and wire the buy and comment-list buttons. The three tab
 * labels and the scroll position stay in step through setState: tapping a tab scrolls to its
 * section, and scrolling recolours the tab whose section is on screen. Section bounds come from
 * the top layout's height and the WebView content height recorded when the page finishes loading.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.CommendAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CanListenScrollView;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.view.NoScrollWebView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActGoodsDetail extends BaseActivity{
    //滚动scrollview
    private CanListenScrollView scroll;
    // TODO 返回键
    private ImageView back;
    //TODO   识派  评价  详情的点击
    private TextView goodsDetailShipai,goodsDetailPingjia,goodsDetailXiangqing;
    //TODO   评论和webview
    private MyListView goodsDetailCommentIv;
    /**
     * Holds the description HTML. The scroll listener uses its content height, while the tab
     * clicks use its measured view height.
     */
    private NoScrollWebView goods_detail_long_wv;
    private LinearLayout goods_detail_reply_li,goods_detail_shipai_layout;
    //TODO   适派 评价 详情的状态
    private static final int SHIPAI = 0;
    private static final int PINGJIA = 1;
    private static final int XIANGQING = 2;
    /**
     * Index of the highlighted tab. It starts at SHIPAI to match the top of the page, and setState
     * only repaints the labels when this value changes.
     */
    private int state = SHIPAI;
    private String[] isLoadComplete = new String[2];
    // TODO Banner
    private Banner banner;
    private TextView englishName,chinesName,quality,goodsPrice,buy;
    private String id;
    private LinearLayout toComment;
    /**
     * Read before the views are built. The value "1" sends buy to the reservation screen; anything
     * else, including null or empty, goes to the normal order screen.
     */
    private String purchase;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        purchase = getIntent().getStringExtra("purchase");
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.goods_detail_back);
        goodsDetailShipai = (TextView) findViewById(R.id.goods_detail_shipai);
        goodsDetailPingjia = (TextView) findViewById(R.id.goods_detail_pingjia);
        goodsDetailXiangqing = (TextView) findViewById(R.id.goods_detail_xiangqing);
        goodsDetailCommentIv = (MyListView) findViewById(R.id.goods_detail_comment_iv);
        goods_detail_long_wv = (NoScrollWebView) findViewById(R.id.goods_detail_long_wv);
        goods_detail_reply_li = (LinearLayout) findViewById(R.id.goods_detail_reply_li);
        scroll = (CanListenScrollView) findViewById(R.id.goods_detail_scroll);
        banner = (Banner) findViewById(R.id.goods_detail_banner);
        englishName = (TextView) findViewById(R.id.goods_detail_english_name);
        chinesName = (TextView) findViewById(R.id.goods_detail_chines_name);
        quality = (TextView) findViewById(R.id.goods_detail_quality);
        goodsPrice = (TextView) findViewById(R.id.goods_price);
        buy = (TextView) findViewById(R.id.goods_detail_buy);
        goods_detail_shipai_layout = (LinearLayout) findViewById(R.id.goods_detail_shipai_layout);
        toComment = (LinearLayout) findViewById(R.id.goods_detail_to_comment_list);
        initWebView();
        setLoadComplete();
    }
    void initWebView() {
        WebSettings settings = goods_detail_long_wv.getSettings();
        // Wide viewport and overview mode fit the page width to the screen, and single-column
        // layout reflows text to that width.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Stored for the scroll listener. Until this fires, webViewHeight stays 0, so the
                // details band is empty: any offset past the top layout counts as the comments
                // section.
                webViewHeight = view.getContentHeight();//这个方法获取到的是element 的高度值
            }
        };
        goods_detail_long_wv.setWebViewClient(webViewClient);
    }
    private CommendAdapter commendAdapter;
    @Override
    public void dealLogicAfterInitView() {
        // Starts empty and is filled by getDetail from the result's "estimates" node.
        commendAdapter = new CommendAdapter(ActGoodsDetail.this);
        goodsDetailCommentIv.setAdapter(commendAdapter);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Passed as is into the request query string.
        id = getIntent().getStringExtra("id");
        getDetail(id);
        goodsDetailShipai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // scrollTo also fires the scroll listener, which may already pick a tab. The
                // setState call after it settles on the tapped tab.
                scroll.scrollTo(0,0);
                setState(SHIPAI);
            }
        });
        goodsDetailPingjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comments start below the top layout and the WebView. For example, a 900 px top
                // layout and a 2400 px WebView scroll to offset 3300.
                scroll.scrollTo(0,goods_detail_shipai_layout.getHeight()+goods_detail_long_wv.getHeight());
                setState(PINGJIA);
            }
        });
        goodsDetailXiangqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details section begins right under the top layout.
                scroll.scrollTo(0,goods_detail_shipai_layout.getHeight());
                setState(XIANGQING);
            }
        });
        // Posted so the reset runs after the pending layout pass, when the scroll view has content
        // to position.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.scrollTo(0,0);
            }
        });
    }

    /**
     * Highlights the tab for targetState in orange and greys the other two. A repeated call for
     * the current state, which the scroll listener makes on every move, changes nothing.
     */
    private void setState(int targetState) {
        switch (targetState) {
            case SHIPAI:
                if (state != SHIPAI) {
                    state = SHIPAI;
                    goodsDetailShipai.setTextColor(getResources().getColor(R.color.orange));
                    goodsDetailPingjia.setTextColor(getResources().getColor(R.color.text_gray));
                    goodsDetailXiangqing.setTextColor(getResources().getColor(R.color.text_gray));
                }
                break;
            case PINGJIA:
                if (state != PINGJIA) {
                    state = PINGJIA;
                    goodsDetailShipai.setTextColor(getResources().getColor(R.color.text_gray));
                    goodsDetailPingjia.setTextColor(getResources().getColor(R.color.orange));
                    goodsDetailXiangqing.setTextColor(getResources().getColor(R.color.text_gray));
                }
                break;
            case XIANGQING:
                if (state != XIANGQING) {
                    state = XIANGQING;
                    goodsDetailShipai.setTextColor(getResources().getColor(R.color.text_gray));
                    goodsDetailPingjia.setTextColor(getResources().getColor(R.color.text_gray));
                    goodsDetailXiangqing.setTextColor(getResources().getColor(R.color.orange));
                }
                break;
        }
    }

    private void  getDetail(String id){
        // The query carries the product id and the session id stored under "sid", which is an
        // empty string if it is absent.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/descofproduct.php?productid="+id+"&sid="+SharedPreferenceHelper.getString(this,"sid",""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                // Success is the string "0" in "code". Any other value shows the server's
                // "message" as a toast and leaves the views unfilled.
                if (node.toString("code","").equals("0")) {
                    try {
                        final List<String> images = new ArrayList<>();
                        // Copies every entry of result/images as a string, in order, so the banner
                        // shows them in server order.
                        for(int i=0;i<node.byPath("result",false).byPath("images",false).getCount();i++){
                            images.add(node.byPath("result",false).byPath("images",false).get(i).toString());
                        }
                        banner.setImages(images).setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imageView.setAdjustViewBounds(true);
                                Glide.with(ActGoodsDetail.this).load(path).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
                            }}).start();
                        // Clears Glide's in-memory cache once the banner has started; the disk
                        // cache keeps decoded resources.
                        Glide.get(ActGoodsDetail.this).clearMemory();

                        //TODO 图文混排
                        String contentString = node.byPath("result",false).toString("desc","").replace("&quot;","").replace("&lt;","<").replace("&gt;",">");
                        // &quot; is removed outright while &lt; and &gt; become brackets, e.g.
                        // &lt;img src=&quot;a.png&quot;&gt; loads as <img src=a.png>. The HTML is
                        // passed as is, with UTF-8 given as its encoding.
                        goods_detail_long_wv.loadDataWithBaseURL(null, contentString, "text/html", "UTF-8", null);
                        //TOdo 商品细节
                        englishName.setText(node.byPath("result",false).byPath("title",false).toString("main",""));
                        chinesName.setText(node.byPath("result",false).byPath("title",false).toString("secondary",""));
                        quality.setText(node.byPath("result",false).toString("size",""));
                        // Prefixes the price with a yen sign and two spaces, e.g. "99" is shown as
                        // "¥  99".
                        goodsPrice.setText("¥  "+node.byPath("result",false).toString("price",""));
                        //TODO 评论
                        commendAdapter.setData(node.byPath("result/estimates",false));
                        buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent intent;
                                    // Example: purchase null, "" or "0" opens ActConfirmOrder;
                                    // only exactly "1" opens ActReserveConfirmOrder.
                                    if(Miscs.isNullOrEmpty(purchase) || (!Miscs.isNullOrEmpty(purchase) && !purchase.equals("1"))) {
                                        intent = new Intent(ActGoodsDetail.this, ActConfirmOrder.class);
                                        // Hands the whole result node over as a string, alongside
                                        // the individual fields.
                                        intent.putExtra("detail", node.byPath("result",false).toString());
                                        intent.putExtra("service_phone",node.byPath("result",false).toString("service_phone",""));
                                        intent.putExtra("ishasdeposit",node.byPath("result",false).toBoolean("ishasdeposit",false));
                                        intent.putExtra("deposit",node.byPath("result",false).toString("deposit",""));
                                    }
                                    else{
                                        intent = new Intent(ActGoodsDetail.this, ActReserveConfirmOrder.class);
                                        intent.putExtra("id", node.byPath("result",true).toString("id",""));
                                        intent.putExtra("name", node.byPath("result",true).toString("name",""));
                                        // Throws when the product has no images. The catch below
                                        // logs it, and no screen opens.
                                        intent.putExtra("image", images.get(0));
                                        intent.putExtra("num", "1");
                                        // Reuses the title text already shown on screen rather
                                        // than reading the node again.
                                        intent.putExtra("tv_up", englishName.getText().toString());
                                        intent.putExtra("tv_center", chinesName.getText().toString());
                                        intent.putExtra("price", node.byPath("result",false).toString("price",""));
                                        intent.putExtra("size", node.byPath("result",false).toString("size",""));
                                        intent.putExtra("service_phone", node.byPath("result",false).toString("service_phone",""));
                                    }
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        toComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(ActGoodsDetail.this, ShoppingCommentActivity.class);
                                    // The comment list is keyed by the result's "id", not by the
                                    // id this screen was started with.
                                    intent.putExtra("productid", node.byPath("result", false).toString("id", ""));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Returns to the top once the content has been set.
                        scroll.scrollTo(0,0);
                    } catch (Exception e) {
                        // A failure partway through parsing is only logged, so views filled before
                        // it keep their values and later buttons stay unwired.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ActGoodsDetail.this, node.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private int webViewHeight = 0;
    public void setLoadComplete(){
        scroll.setScrollViewListener(new CanListenScrollView.ScrollViewListener() {
            @Override
            public void onScrollChangedListener(CanListenScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Maps the offset to a section. For example, with a 900 px top layout and
                // webViewHeight 2400: y=500 is SHIPAI, y=1500 is XIANGQING and y=3500 is PINGJIA.
                // When y equals exactly 900 or 3300, no branch matches and the tab stays
                // unchanged.
                if(y<goods_detail_shipai_layout.getHeight()){
                    setState(SHIPAI);
                }
                else if(y>goods_detail_shipai_layout.getHeight() && y<goods_detail_shipai_layout.getHeight() + webViewHeight){
                    setState(XIANGQING);
                }
                else if(y>goods_detail_shipai_layout.getHeight() + webViewHeight){
                    setState(PINGJIA);
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each time the screen returns to the foreground, it jumps back to the top after layout.
        scroll.post(new Runnable() {
            @Override
            public void run() {
                scroll.scrollTo(0,0);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClickEvent(View view) {

    }
}
