/*
 * Shows one shop product: the product id comes from the launching Intent, getDetails fetches the
 * product and fills the price labels, banner, HTML description and the horizontal list of related
 * products. The buy and add-to-cart buttons both open one bottom dialog (showMyDialog) where the
 * user picks a value for each spec in typeY. Once payGoodsBeanList holds one pick per spec,
 * judgeAllChoice asks the server for the matching variant and stores it in orderAttribute and
 * isExistence. The dialog's confirm button then either builds an order for FlowerPayActivity or
 * calls addCart. The dialog's views are held in fields, so judgeAllChoice and addCart only work
 * after a dialog has been opened and a variant has been loaded.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.IdenticalAdapter;
import com.lorbedex.ddb.adapter.SpecificationsAdapter;
import com.lorbedex.ddb.bean.GoodsDetailsBean;
import com.lorbedex.ddb.bean.OrderAttributeBean;
import com.lorbedex.ddb.bean.PayGoodsBean;
import com.lorbedex.ddb.bean.ProductsAllBean;
import com.lorbedex.ddb.bean.SelectedPayBean;
import com.lorbedex.ddb.selected.CertificateActivity;
import com.lorbedex.ddb.selected.FlowerPayActivity;
import com.lorbedex.ddb.selected.SomeoneElseActivity;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.response.BaseResponse;
import com.lorbedex.ddb.view.NoScrollWebView;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The BaseActivity hooks below split setup into layout, reading Intent extras, finding views and
 * wiring listeners, with the network load started at the end of dealLogicAfterInitView.
 */
public class ShoppingGoodsDetailsActivity extends BaseActivity {

    //返回按钮
    private Button titleLeftBtn;
    //标题
    private TextView titleCenterTv;
    //鲜花名称
    private TextView flowerName;
    //鲜花价格
    private TextView flowerPrice;
    //店铺地址
    private TextView flowerAddress;
    //鲜花图文详情
    private NoScrollWebView flowerWeb;
    //加入购物车
    private TextView aadMyShoppingChart;
    //轮播图
    private Banner shoppingSelectedPager;
    //立即购买
    private TextView payNow;
    //列表
    private IdenticalAdapter adapter;
    //加载列表关键
    private List<GoodsDetailsBean.ProductAdvertBean> list;
    //底部的列表
    private RecyclerView identicalList;
    //商品详情数据
    private GoodsDetailsBean fatherList;
    //规格
    private List<GoodsDetailsBean.AttrBean> typeY;
    //认证证书必要
    private ImageView viewTheCertificate;
    //限时
    private TextView timeLimit;
    //原价
    private TextView originalPrice;
    //商品介绍
    private TextView goodsIntroduce;
    //商品介绍的横线
    private View goodsIntroduceV;
    //猜你喜欢文字
    private TextView isRecommendText;
    //猜你喜欢横线
    private View isRecommend;
    //更多评价
    private ImageView moreEvaluate;
    //商品的收藏
    private LinearLayout collectionGoods;
    //商品的收藏的图标
    private ImageView collectionGoodsIcon;
    //选择规格里面的适配器
    private SpecificationsAdapter specificationsAdapter;
    private int isPay = 0;
    //商品的ID
    private String product_Id = "";
    private int numType = 0;
    //商品的名字
    private String allName = "";
    /**
     * Set to true only when the attribute lookup succeeds and reports has_product; every other
     * outcome sets it to false, and the dialog's confirm button checks it before building an
     * order.
     */
    public boolean isExistence = false;//是否存在
    //收藏
    private boolean isCollection = false;
    //默认的图片
    public String defaultPicture = "";
    //默认的显示图片
    private String defaultIcon = "";
    //选择规格 里的 立即购买 规格 必要
    public TextView bPayNow;
    //精准数据 必要
    public OrderAttributeBean orderAttribute;
    //点击选择领即购买上传的数据
    public List<PayGoodsBean> payGoodsBeanList;
    //加载中布局
    private LinearLayout selectLoadLi;

    private String Tests = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shopping_goods_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        payGoodsBeanList = new ArrayList<>();
        // If the extra is absent, product_Id stays "" and that empty id is still sent to the
        // detail request.
        if (getIntent().getStringExtra("product_Id") != null) {
            product_Id = getIntent().getStringExtra("product_Id");
        }
    }

    /**
     * Compares only the counts, so it treats the selection as complete once payGoodsBeanList has
     * as many entries as typeY. It reads bPayNow and selectLoadLi, which showMyDialog assigns, so
     * it must not run before a dialog has been opened. For an incomplete selection it only greys
     * the button.
     */
    public void judgeAllChoice() {
        if (payGoodsBeanList.size() == typeY.size()) {
            //点击加载
            bPayNow.setEnabled(false);
            // The button is disabled and the loading layout shown so that no second lookup can
            // start while this one is pending; both response paths below undo this.
            selectLoadLi.setVisibility(View.VISIBLE);
            // The attribute parameter is the whole selection list serialised as a JSON array, in
            // the order the picks sit in payGoodsBeanList.
            String property = new Gson().toJson(payGoodsBeanList);
            Map<String, String> params = new ArrayMap<>();
            //sid
            params.put("sid", SharedPreferenceHelper.getString(this, "sid", ""));
            //商品的ID
            params.put("product_id", product_Id);
            //商品对应的属性
            params.put("attribute", property);
            HttpHelper.sendAsync(HttpHelper.RequestMethod.POST7, HttpHelper.ddbUrl
                            + "shopping/wellchosen/product/get_product_by_attribute.php",
                    params, new HttpResponseListener<BaseResponse<OrderAttributeBean>>() {

                        @Override
                        public void onResponse(BaseResponse<OrderAttributeBean> response) {
                            // Code 0 is success; any other code leaves the dialog header as it was
                            // and only clears isExistence.
                            if (response.getCode() == 0) {
                                orderAttribute = response.getResult();
                                // The deposit flag and amount are copied from the product details
                                // onto the variant, because the order total and the cart entry are
                                // later built from orderAttribute alone.
                                orderAttribute.setIshasdeposit(fatherList.isIshasdeposit());
                                orderAttribute.setDeposit(fatherList.getDeposit());
                                // For an available variant the header shows its own image and
                                // name, and the sale price when it is on promotion, otherwise the
                                // regular price. For example, sellprice "80" on promotion shows
                                // "¥80".
                                if (orderAttribute.isHas_product()) {
                                    Glide.with(ShoppingGoodsDetailsActivity.this).load(orderAttribute.getImage()).into(goodsItemShow);
                                    if (orderAttribute.isIspromotion()) {
                                        goodsItemPrice.setText("¥" + orderAttribute.getSellprice());
                                    } else {
                                        goodsItemPrice.setText("¥" + orderAttribute.getPrice());
                                    }
                                    goodsItemAddress.setText(orderAttribute.getName());
                                    isExistence = true;
                                    bPayNow.setBackgroundColor(ContextCompat.getColor(ShoppingGoodsDetailsActivity.this, R.color.text_red));
                                } else {
                                    // A sold-out variant puts the product's first banner image
                                    // back in the header and marks the sale as impossible, without
                                    // recolouring the button.
                                    Glide.with(ShoppingGoodsDetailsActivity.this).load(defaultPicture).into(goodsItemShow);
                                    goodsItemPrice.setText("此商品已售罄");
                                    goodsItemAddress.setText("此商品已售罄");
                                    isExistence = false;
                                }
                            } else {
                                isExistence = false;
                            }
                            // The button is enabled again in every outcome so the user can change
                            // the selection and retry.
                            bPayNow.setEnabled(true);
                            selectLoadLi.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(int code, String errors) {
                            Toast.makeText(ShoppingGoodsDetailsActivity.this, errors, Toast.LENGTH_SHORT).show();
                            // A transport failure shows the error text and counts as "not
                            // available", so a confirm tap then shows the sold-out toast.
                            isExistence = false;
                            bPayNow.setEnabled(true);
                            selectLoadLi.setVisibility(View.GONE);
                        }
                    }, true);
        } else {
            bPayNow.setBackgroundColor(ContextCompat.getColor(ShoppingGoodsDetailsActivity.this, R.color.gray));
        }
    }


    //选择 规格
    private TextView goodsItemPrice;
    private TextView goodsItemAddress;
    private ImageView goodsItemShow;

    @Override
    public void initView() {
        //返回按钮
        titleLeftBtn = findViewById(R.id.title_left_btn);
        //标题
        titleCenterTv = findViewById(R.id.title_center_tv);
        //鲜花名
        flowerName = findViewById(R.id.a_flower_name);
        //鲜花的价格
        flowerPrice = findViewById(R.id.a_flower_price);
        //店铺的地址
        flowerAddress = findViewById(R.id.a_flower_address);
        //鲜花的详情
        flowerWeb = findViewById(R.id.a_flower_web);
        //立即购买
        payNow = findViewById(R.id.a_pay_now);
        //加入购物车
        aadMyShoppingChart = findViewById(R.id.a_aad_my_shopping_chart);
        //轮播图
        shoppingSelectedPager = findViewById(R.id.shopping_selected_pager);
        //限时
        timeLimit = findViewById(R.id.time_limit);
        //原价
        originalPrice = findViewById(R.id.original_price);
        //轮播图
        shoppingSelectedPager.setBannerStyle(2);
        //底部列表
        identicalList = findViewById(R.id.identical_list);
        //认证证书
        viewTheCertificate = findViewById(R.id.view_the_certificate);
        //商品介绍
        goodsIntroduce = findViewById(R.id.goods_introduce);
        //商品介绍的横杠
        goodsIntroduceV = findViewById(R.id.goods_introduce_v);
        //猜你喜欢文字
        isRecommendText = findViewById(R.id.is_recommend_text);
        //猜你喜欢横线
        isRecommend = findViewById(R.id.is_recommend);

        //更多评价
        moreEvaluate = findViewById(R.id.more_evaluate);
        //收藏商品
        collectionGoods = findViewById(R.id.collection_goods);
        //收藏商品
        collectionGoodsIcon = findViewById(R.id.collection_goods_icon);
        // 获取WebView设置对象
        WebSettings builtInZoomControls = flowerWeb.getSettings();
        //支持js
        builtInZoomControls.setJavaScriptEnabled(true);
        // JavaScript, plugins, zoom and wide viewport are set because the description is HTML
        // delivered by the server and loaded straight into this WebView.
        builtInZoomControls.setPluginState(WebSettings.PluginState.ON);
        //扩大比例的缩放
        builtInZoomControls.setUseWideViewPort(true);
        builtInZoomControls.setAllowFileAccess(true);
        builtInZoomControls.setSupportZoom(true);
        //自适应屏幕
        builtInZoomControls.setLoadWithOverviewMode(true);
        //加载网页形式
        builtInZoomControls.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //删除线
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // setMixedContentMode exists only from API 21, hence the version check; on newer devices
        // it lets an HTTPS page load HTTP images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builtInZoomControls.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        flowerWeb.getSettings().setUseWideViewPort(true);

        //防止调用系统的浏览器
        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every link tap inside
                // this WebView.
                view.loadUrl(url);
                return true;
            }
        };
        flowerWeb.setWebViewClient(wvc);
    }

    @Override
    public void dealLogicAfterInitView() {
        //点击标题返回键
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回键
                finish();
            }
        });
        //设置标题
        titleCenterTv.setText("商品详情");
        //规格
        typeY = new ArrayList<>();
        //数据总的集合
        fatherList = new GoodsDetailsBean();
        //点击立即购买
        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击立即购买
                showMyDialog("pay");
            }
        });
        //点击加入购物车
        aadMyShoppingChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDialog("add");
            }
        });

        //加载列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The related-products list scrolls horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //为RecyclerView设置布局管理器
        identicalList.setLayoutManager(layoutManager);//列表
        // The adapter keeps this same list instance, so getDetails clears and refills it in place
        // and then notifies the adapter; assigning a new list would leave the adapter showing old
        // data.
        list = new ArrayList<>();
        adapter = new IdenticalAdapter(ShoppingGoodsDetailsActivity.this, list);
        identicalList.setAdapter(adapter);

        //监听
        adapter.setItemClickListener(new IdenticalAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Tapping a related product opens another copy of this activity for that product
                // id, stacked on top of the current one.
                Intent intent = new Intent();
                intent.setClass(ShoppingGoodsDetailsActivity.this, ShoppingGoodsDetailsActivity.class);
                intent.putExtra("product_Id", list.get(postion).getId() + "");
                startActivity(intent);
            }
        });

        //点击查看认证证书
        viewTheCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ShoppingGoodsDetailsActivity.this, CertificateActivity.class);
                // The certificate data is passed as a JSON string, so CertificateActivity has to
                // parse it back.
                intent.putExtra("product_cert", new Gson().toJson(fatherList.getProduct_cert()));
                startActivity(intent);
            }
        });
        //点击更多评价
        moreEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ShoppingGoodsDetailsActivity.this, SomeoneElseActivity.class);
                // The product id is read at tap time, so it reflects fatherList only after
                // getDetails has replaced the empty bean.
                intent.putExtra("product_id", fatherList.getProduct_id());
                startActivity(intent);
            }
        });
        //点击收藏商品
        collectionGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favourite toggle only swaps the icon and the in-memory flag; no request is
                // sent here, so the state is lost when the activity is recreated.
                if (isCollection) {
                    isCollection = false;
                    collectionGoodsIcon.setImageResource(R.drawable.huise_biankuang_xin);
                } else {
                    isCollection = true;
                    collectionGoodsIcon.setImageResource(R.drawable.hongse_biankuang_xin);
                }
            }
        });
        // Called last, so that typeY, list and adapter created above already exist when the
        // response handler fills them.
        getDetails();
    }

    //调用购物车的接口
    private void addCart() {
        Gson gson = new Gson();
        ProductsAllBean bean = new ProductsAllBean();
        bean.setSid(SharedPreferenceHelper.getString(ShoppingGoodsDetailsActivity.this, "sid", ""));
        List<ProductsAllBean.ProductsBean> beanList = new ArrayList<>();
        ProductsAllBean.ProductsBean beanSon = new ProductsAllBean.ProductsBean();
        beanSon.setProduct_id(orderAttribute.getProduct_id());
        beanSon.setQuantity("1");
        beanList.add(beanSon);
        bean.setList(beanList);
        String params = gson.toJson(bean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/wellchosen/cart/add.php", new JsonHelper.JsonNode(params), new HttpHelper.RestResult() {
            @Override
            public void doReady(final Request request, final JsonHelper.JsonNode results) {
                // Only code "0" is reported, with a success toast; any other code produces no
                // message.
                String code = results.toString("code", "");
                if (code.equals("0")) {
                    Toast.makeText(ShoppingGoodsDetailsActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the product by sid and product_Id with a GET and, on code "0", rebuilds every part
     * of the page from the parsed GoodsDetailsBean. The progress dialog shown here is dismissed on
     * both branches.
     */
    private void getDetails() {
        //加载实列
        DlgAndProHelper.showProgressDialog("加载中。。", ShoppingGoodsDetailsActivity.this);
        Log.e("eee", "加载开始！！！！！！！！！！！！！！！！！！！！！！！！！！");
        //获取商品详情
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/product/product_detail.php?sid=" + SharedPreferenceHelper.getString(ShoppingGoodsDetailsActivity.this, "sid", "") + "&product_id=" + product_Id, new HttpHelper.RestResult() {
            @Override
            public void doReady(final Request request, final JsonHelper.JsonNode results) {
                String code = results.toString("code", "");
                if (code.equals("0")) {
                    Log.e("eee", "绘制开始！！！！！！！！！！！！！！！！！！！！！！！！！！");
                    try {
                        Gson gson = new Gson();
                        // The result field is taken as a JSON string and parsed into
                        // GoodsDetailsBean with Gson.
                        GoodsDetailsBean result = gson.fromJson(results.toString("result", ""), new TypeToken<GoodsDetailsBean>() {
                        }.getType());
                        fatherList = result;
                        // typeY and list are cleared before refilling, so a repeated load replaces
                        // the earlier data instead of appending to it.
                        typeY.clear();
                        list.clear();
                        list.addAll(fatherList.getProduct_advert());
                        adapter.notifyDataSetChanged();
                        //判断是否有内容
                        if (list.size() == 0) {
                            identicalList.setVisibility(View.GONE);
                            isRecommendText.setVisibility(View.GONE);
                            isRecommend.setVisibility(View.GONE);
                        } else {
                            identicalList.setVisibility(View.VISIBLE);
                            isRecommendText.setVisibility(View.VISIBLE);
                            isRecommend.setVisibility(View.VISIBLE);
                        }
                        // An empty description hides the introduction text and its divider. A null
                        // value throws here, and the catch block below then skips the rest of the
                        // rendering.
                        if (fatherList.getMeta_description().equals("")) {
                            goodsIntroduce.setText(fatherList.getMeta_description());
                            goodsIntroduce.setVisibility(View.GONE);
                            goodsIntroduceV.setVisibility(View.GONE);
                        } else {
                            goodsIntroduce.setText(fatherList.getMeta_description());
                            goodsIntroduce.setVisibility(View.VISIBLE);
                            goodsIntroduceV.setVisibility(View.VISIBLE);
                        }
                        //标记每个规格属性
                        for (int g = 0; g < fatherList.getAttr().size(); g++) {
                            // Every spec is flagged with setFirst(true) before being copied into
                            // typeY, the list the spec dialog's adapter displays.
                            fatherList.getAttr().get(g).setFirst(true);
                        }
                        typeY.addAll(fatherList.getAttr());//规格
                        //鲜花名称
                        flowerName.setText(fatherList.getName());
                        allName = fatherList.getName();
                        // Promotion items show the sale price in the main label and the
                        // struck-through regular price beside it. The price strings are parsed
                        // with Double.valueOf, so a non-numeric string throws into the catch
                        // block.
                        if (fatherList.isIspromotion()) {//如果是优惠商品
                            originalPrice.setVisibility(View.VISIBLE);
                            timeLimit.setVisibility(View.VISIBLE);
                            if (fatherList.getSellprice() != null) {
                                flowerPrice.setText("¥" + m2(Double.valueOf(fatherList.getSellprice())));
                            }
                            if (fatherList.getPrice() != null) {
                                originalPrice.setText("¥" + m2(Double.valueOf(fatherList.getPrice())));
                            }
                        } else {//非优惠商品
                            timeLimit.setVisibility(View.GONE);
                            originalPrice.setVisibility(View.GONE);
                            if (fatherList.getPrice() != null) {
                                flowerPrice.setText("¥" + m2(Double.valueOf(fatherList.getPrice())));
                            }
                        }
                        //鲜花的地址
                        flowerAddress.setText(fatherList.getLocation());
                        // The description is a server HTML fragment loaded with no base URL, as
                        // UTF-8 text/html.
                        flowerWeb.loadDataWithBaseURL(null, fatherList.getDescription(), "text/html", "utf-8", null);
                        //轮播图属性
                        List<String> image = new ArrayList<>();//图片
                        for (int b = 0; b < fatherList.getImage().size(); b++) {
                            image.add(fatherList.getImage().get(b).toString());
                        }
                        if (fatherList.getImage().size() > 0) {
                            // The first image becomes defaultIcon (the dialog's initial header
                            // image) and also defaultPicture (the image restored for a sold-out
                            // variant).
                            defaultIcon = fatherList.getImage().get(0);
                        }
                        defaultPicture = image.get(0);
                        shoppingSelectedPager.setImages(image)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        //Glide 加载图片简单用法
                                        imageView.setAdjustViewBounds(true);
                                        // Each banner page is loaded through Glide;
                                        // adjustViewBounds lets the ImageView follow the image's
                                        // aspect ratio.
                                        Glide.with(context).load(path).into(imageView);

                                    }
                                }).start();
                    } catch (Exception e) {
                        // Any parsing or rendering error is only printed, so the page stays partly
                        // filled; the progress dialog is still dismissed below because the dismiss
                        // sits outside the try.
                        e.printStackTrace();
                    }
                    //消失绘制实列
                    DlgAndProHelper.dismissProgressDialog();
                    Log.e("eee", "加载完成！！！！！！！！！！！！！！！！！！！！！！！！！！");
                } else {
                    //消失绘制实列
                    DlgAndProHelper.dismissProgressDialog();
                    String msg = "获取商品信息失败";
                    // The server's message replaces the default error text only when it is
                    // non-empty.
                    if (results.toString("message", "") != null && !results.toString("message", "").equals("")) {
                        msg = results.toString("message", "");
                    }
                    // The dialog cannot be cancelled, and its only button closes this activity, so
                    // a failed load always leaves the screen.
                    new AlertDialog.Builder(ShoppingGoodsDetailsActivity.this)
                            .setMessage(msg)
                            .setNegativeButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).setCancelable(false).show();
                }
            }
        });
    }

    /**
     * The pattern "#0.00" keeps at least one integer digit and exactly two decimals without
     * grouping; for example 0.5 gives "0.50" and 12.345 gives "12.34", since DecimalFormat rounds
     * half-even by default.
     */
    public String m2(double price) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // Closes the activity directly instead of deferring to the superclass handling.
        finish();
    }

    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * pixel; for example 350dp at density 3.0 gives 1050.5, then 1050.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    //立即购买 和 加入购物车
    private void showMyDialog(String type) {
        // Each opening starts with no picks, so the size check in judgeAllChoice and in the
        // confirm button begins again from zero. orderAttribute and isExistence keep their last
        // values.
        isPay = 0;
        payGoodsBeanList.clear();
        final View view = LayoutInflater.from(this).inflate(R.layout.selected_pay_now_layout, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCancelable(true);//可以取消
        dialog.setCanceledOnTouchOutside(true);//点击外部隐藏
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        //设置Dialog位于底部
        window.setGravity(Gravity.BOTTOM);
        //获取显示区域的位置
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //设置高度为350dp
        params.height = ShoppingGoodsDetailsActivity.dip2px(this, 350);
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        // A transparent window background lets the layout's own shape show.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.setAttributes(params);

        ListView selectPaySpecifications = view.findViewById(R.id.select_pay_specifications);
        // A new adapter is created over the shared typeY list each time, so it shows the specs
        // from the most recent load.
        specificationsAdapter = new SpecificationsAdapter(ShoppingGoodsDetailsActivity.this, typeY);
        selectPaySpecifications.setAdapter(specificationsAdapter);

        // These fields are reassigned to the new dialog's views, so judgeAllChoice and its
        // response callback update the sheet that is currently open.
        bPayNow = view.findViewById(R.id.b_pay_now);
        goodsItemShow = view.findViewById(R.id.goods_item_show);
        goodsItemPrice = view.findViewById(R.id.goods_item_price);
        goodsItemAddress = view.findViewById(R.id.goods_item_address);
        selectLoadLi = view.findViewById(R.id.select_load_li);

        // Until a full selection resolves a variant, the header shows the product's first banner
        // image.
        Glide.with(ShoppingGoodsDetailsActivity.this).load(defaultIcon).into(goodsItemShow);

        bPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进行跳转
                if (payGoodsBeanList.size() < typeY.size()) {
                    Toast.makeText(ShoppingGoodsDetailsActivity.this, "请选择套餐", Toast.LENGTH_SHORT).show();
                } else {
                    if (isExistence) {
                        try {
                            SelectedPayBean.OrderBean orderBean = new SelectedPayBean.OrderBean();
                            if (orderAttribute.isIspromotion()) {
                                // The total is one unit's price plus the deposit; for example
                                // sellprice "99.00" with deposit 20 gives 119.0. The quantity is
                                // fixed at "1".
                                orderBean.setTotal(Double.valueOf(orderAttribute.getSellprice()) + orderAttribute.getDeposit());
                            } else {
                                orderBean.setTotal(Double.valueOf(orderAttribute.getPrice()) + orderAttribute.getDeposit());
                            }
                            List<SelectedPayBean.OrderBean.ItemsBean> itemsBeanList = new ArrayList<>();
                            SelectedPayBean.OrderBean.ItemsBean itemsBean = new SelectedPayBean.OrderBean.ItemsBean();
                            itemsBean.setStore_name(orderAttribute.getStore());
                            itemsBean.setStore_id(orderAttribute.getStore_id());

                            List<SelectedPayBean.OrderBean.ItemsBean.ProductsBean> productsBeanList = new ArrayList<>();
                            SelectedPayBean.OrderBean.ItemsBean.ProductsBean productsBean = new SelectedPayBean.OrderBean.ItemsBean.ProductsBean();
                            productsBean.setQuantity("1");
                            productsBean.setName(orderAttribute.getName());
                            productsBean.setProduct_id(orderAttribute.getProduct_id());
                            productsBean.setIshasdeposit(orderAttribute.isIshasdeposit());
                            productsBean.setDeposit(orderAttribute.getDeposit());
                            if (orderAttribute.isIspromotion()) {
                                productsBean.setPrice(Double.valueOf(orderAttribute.getSellprice()));
                            } else {
                                productsBean.setPrice(Double.valueOf(orderAttribute.getPrice()));
                            }
                            productsBean.setImg(orderAttribute.getImage());
                            //这里选择的是什么属性名字
                            String limb = "";
                            //选择的是什么属性名字  拼接
                            for (int i = 0; i < payGoodsBeanList.size(); i++) {
                                limb += " " + fatherList.getAttr().get(i).getAttribute_name() + ":" + payGoodsBeanList.get(i).getAttribute_text();
                            }
                            productsBean.setAttributes(limb);
                            productsBeanList.add(productsBean);
                            itemsBean.setProducts(productsBeanList);
                            itemsBeanList.add(itemsBean);
                            orderBean.setItems(itemsBeanList);
                            //判断是立即购买 还是加入购物车
                            if (type.equals("pay")) {
                                Intent intent = new Intent(ShoppingGoodsDetailsActivity.this, FlowerPayActivity.class);
                                intent.putExtra("orderBean", orderBean);
                                intent.putExtra("type", fatherList.getType());
                                intent.putExtra("name_address", fatherList.getLocation());
                                intent.putExtra("shipping_method", fatherList.getShipping_method());
                                intent.putExtra("shipping_time", fatherList.getShipping_time());
                                startActivity(intent);
                            } else {//addCart
                                addCart();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The sheet closes after a valid selection even if building the order
                        // threw, because the dismiss comes after the catch.
                        dialog.dismiss();
                    } else {
                        // For an unavailable variant the sheet stays open, so the user can pick
                        // another combination.
                        Toast.makeText(ShoppingGoodsDetailsActivity.this, "这种商品已经售罄", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dialog.show();

    }
}
