/*
 * Shows one product's details and lets the user add it to the cart or buy one unit of a chosen
 * variety. The product id comes from the intent, and getDetails fetches the product once the
 * listeners are in place. On success it keeps the "result" node in fatherList, fills typeY with
 * the texts of the attr array, and fills the name, price, location and HTML description. The
 * gallery adapter and the pay dialog both read fatherList and typeY later, so their content
 * depends on that response having arrived. In the pay dialog, the confirm button only builds an
 * order and opens FlowerPayActivity after a tag has been picked, which sets isPay to 1.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.ProductsAllBean;
import com.lorbedex.ddb.bean.SelectedPayBean;
import com.lorbedex.ddb.selected.FlowerPayActivity;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.NoScrollWebView;
import com.lorbedex.ddb.view.TagCloudView;
import com.lorbedex.ddb.widget.gallerlib.GallerAdapter;
import com.lorbedex.ddb.widget.gallerlib.GallerViewPagerShopping;
import com.lorbedex.ddb.widget.gallerlib.ScaleGallerTransformer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

/*
 * 配合花束
 * */
public class ShoppingSelectedDetailsActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private GallerViewPagerShopping shoppingSelectedPager;
    private TextView flowerName;
    private TextView flowerPrice;
    private TextView flowerAddress;
    private NoScrollWebView flowerWeb;
    private TextView payNow;
    private TextView aadMyShoppingChart;
    private TextView bAadMyShoppingChart;
    private Adapter vpAdapter;
    private TagCloudView flowerVarieties;
    /**
     * Selection state passed to setTagsByPosition. It is rebuilt on every tag click so that only
     * the picked position maps to true.
     */
    private HashMap<Integer, Boolean> map = new HashMap<Integer, Boolean>(0);
    /**
     * Attribute texts in the same order as the attr array, so a tag index also indexes attr and
     * images.
     */
    private List<String> typeY;
    /**
     * 0 until a tag is picked in the current dialog, then 1. showDialog resets it, so every new
     * dialog needs a fresh pick.
     */
    private int isPay = 0;
    TextView bPayNow;
    /**
     * Starts as an empty node so the adapter can query it before the response arrives, and is
     * replaced by the "result" node on success.
     */
    private JsonHelper.JsonNode fatherList;
    /**
     * Stays "" if the intent has no product_Id extra, and is then sent as is in the detail URL and
     * the cart request.
     */
    private String product_Id = "";//数据请求

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_shopping_selected_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        if (getIntent().getStringExtra("product_Id") != null)
            product_Id = getIntent().getStringExtra("product_Id");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        shoppingSelectedPager = (GallerViewPagerShopping) findViewById(R.id.shopping_selected_pager);
        flowerName = (TextView) findViewById(R.id.flower_name);
        flowerPrice = (TextView) findViewById(R.id.flower_price);
        flowerAddress = (TextView) findViewById(R.id.flower_address);
        flowerWeb = (NoScrollWebView) findViewById(R.id.flower_web);
        payNow = (TextView) findViewById(R.id.pay_now);
        aadMyShoppingChart = (TextView) findViewById(R.id.aad_my_shopping_chart);
        WebSettings mWebSettings = flowerWeb.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setAllowFileAccess(true);
        //设置是否支持支持缩放，默认开启
        mWebSettings.setSupportZoom(true);
        //设置webView调整图片大小
        mWebSettings.setLoadWithOverviewMode(true);
        // Resources referenced by the description HTML are not read from the WebView cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The mixed content setting only exists from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        flowerWeb.getSettings().setUseWideViewPort(true);
        flowerWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//当打开新的链接时，使用当前的 WebView，不会使用系统其他浏览器
                // Returning true tells the WebView that the URL was handled here.
                return true;
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("鲜花详情");
        // Both must exist before the adapter is set and before getDetails runs, because the
        // adapter and the response callback use them.
        typeY = new ArrayList<>();
        fatherList = new JsonHelper.JsonNode();
        vpAdapter = new Adapter();
        shoppingSelectedPager.setAdapter(vpAdapter);
        shoppingSelectedPager.startAutoCycle();
        shoppingSelectedPager.setPageTransformer(true, new ScaleGallerTransformer());
        shoppingSelectedPager.setSliderTransformDuration(1500, null);
        payNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        aadMyShoppingChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart();
            }
        });
        // Called last, after the listeners are set; its callback writes into the views found in
        // initView.
        getDetails();
    }

    /**
     * Reports a single gallery page, and each view it creates shows the next entry of the images
     * array.
     */
    class Adapter extends GallerAdapter {
        /**
         * Counts successful image loads. It only advances after Glide.load has been called, so a
         * failed lookup does not skip an image.
         */
        int x = 0;

        private Adapter() {
        }

        @Override
        public int getGallerSize() {
            return 1;
        }

        @Override
        public View getItemView(int position) {
            View itemView = LayoutInflater.from(ShoppingSelectedDetailsActivity.this).inflate(R.layout.shopping_details_item_icon, null);
            ImageView flowerShow = (ImageView) itemView.findViewById(R.id.flower_show);
            try {
                // Cycles through the images: with 3 images, successive calls use indexes 0, 1, 2,
                // 0. With no images array or a count of 0 this throws, and the view is returned
                // without a picture.
                int size = x % fatherList.byPath("images", false).getCount();
                Glide
                        .with(ShoppingSelectedDetailsActivity.this)
                        .load(fatherList.byPath("images", false).get(size).toString())
                        .into(flowerShow);
                x++;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return itemView;
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    //加入购物车
    private void addCart() {
        Gson g = new Gson();
        ProductsAllBean p = new ProductsAllBean();
        p.setSid(SharedPreferenceHelper.getString(ShoppingSelectedDetailsActivity.this, "sid", ""));
        List<ProductsAllBean.ProductsBean> productsList = new ArrayList<>();
        // Runs once, giving a list of exactly one product with quantity "1".
        for (int j = 0; j < 1; j++) {
            ProductsAllBean.ProductsBean product = new ProductsAllBean.ProductsBean();
            product.setProduct_id(product_Id);
            product.setQuantity("1");
            productsList.add(product);
        }
        p.setList(productsList);
        String json = g.toJson(p);
        // Only a code of "0" gives feedback; any other response ends silently.
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/wellchosen/cart/add.php", new JsonHelper.JsonNode(json), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode root) {
                if (root.toString("code", "").equals("0"))
                    Toast.makeText(ShoppingSelectedDetailsActivity.this, "添加成功", android.widget.Toast.LENGTH_SHORT).show();
            }
        });
    }


    //獲取詳情
    private void getDetails() {
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/productdetail.php?sid=" + SharedPreferenceHelper
                .getString(ShoppingSelectedDetailsActivity.this, "sid", "") + "&productid=" + product_Id, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode root) {
                // Any other code leaves the views and fatherList as they were.
                if (root.toString("code", "").equals("0")) {
                    try {
                        fatherList = root.byPath("result", false);
                        // Cleared first, so a repeated response does not duplicate the tags.
                        typeY.clear();
                        for (int j = 0; j < fatherList.byPath("attr", false).getCount(); j++)
                            typeY.add(fatherList.byPath("attr", false).get(j).toString("text", ""));
                        flowerName.setText(fatherList.toString("name", ""));
                        // Kept separately as the name of the product in the order.
                        allName = fatherList.toString("name", "");
                        // The price string is parsed to a double: "12.5" becomes "¥12.50". An
                        // empty or non-numeric price throws, and the catch below then leaves the
                        // location and the description unset.
                        flowerPrice.setText("¥" + m2(Double.valueOf(fatherList.toString("price", ""))));
                        flowerAddress.setText(fatherList.toString("location", ""));
                        // A null base URL means relative links in the description have no base to
                        // resolve against.
                        flowerWeb.loadDataWithBaseURL(null, fatherList.toString("desc", ""), "text/html", "utf-8", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //格式化掛牌价
    public String m2(double price) {
        // Always two decimals and at least one integer digit: 0.5 gives "0.50", and 1234.567 gives
        // "1234.57".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
    }

    /**
     * Scales dp by the screen density and adds 0.5 so the cast rounds to the nearest pixel: 260 dp
     * at density 3.0 gives 780.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private void showDialog() {
        // Clears any previous pick, so a reopened dialog cannot pay without a new selection.
        isPay = 0;
        View contentView = LayoutInflater.from(this).inflate(R.layout.selected_pay_now_layout, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The sheet is a fixed 260 dp high and spans the full width at the bottom.
        lp.height = dip2px(this, 260);
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        // These fields are reassigned on each showDialog, so they always refer to the latest
        // dialog.
        flowerVarieties = (TagCloudView) contentView.findViewById(R.id.flower_varieties);
        bPayNow = (TextView) contentView.findViewById(R.id.b_pay_now);
        flowerVarieties.setOnTagClickListener(new TagCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                // The picked index is kept for the confirm button, which uses it into both the
                // images and attr arrays.
                numType = position;
                map.clear();
                isPay = 1;
                for (int i = 0; i < typeY.size(); i++) {
                    map.put(i, false);
                }
                map.put(position, true);
                flowerVarieties.setTagsByPosition(map, typeY);
                // Assumes child k of the tag view is the tag for typeY entry k; the picked tag
                // gets the red background and all others white.
                for (int k = 0; k < typeY.size(); k++) {
                    if (k == position)
                        flowerVarieties.getChildAt(k).setBackgroundResource(R.drawable.bg_grow_add_red_5);
                    else
                        flowerVarieties.getChildAt(k).setBackgroundResource(R.color.white);
                }
            }
        });
        // If getDetails has not succeeded yet, typeY is empty, no tags appear, and isPay can never
        // become 1.
        flowerVarieties.setTags(typeY);
        bPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a pick the dialog stays open and only shows a toast.
                if (isPay == 0)
                    Toast.makeText(ShoppingSelectedDetailsActivity.this, "请选择花束品种", android
                            .widget.Toast.LENGTH_SHORT).show();
                else if (isPay == 1) {
                    try {
                        Intent i = new Intent();
                        i.setClass(ShoppingSelectedDetailsActivity.this, FlowerPayActivity.class);
                        // One flower of the chosen variety, as the order FlowerPayActivity reads.
                        SelectedPayBean.OrderBean.ItemsBean.ProductsBean productsBean = new SelectedPayBean.OrderBean.ItemsBean.ProductsBean();
                        productsBean.setQuantity("1");
                        productsBean.setName(allName);
                        productsBean.setProduct_id(product_Id);
                        // Parsed again from fatherList; a bad price throws, the catch skips
                        // startActivity, and the dialog is still dismissed below.
                        productsBean.setPrice(Double.valueOf(fatherList.toString("price", "")));
                        productsBean.setImg(fatherList.byPath("images", false).get(numType).toString());//哪种花表
                        productsBean.setAttributes(fatherList.byPath("attr", false).get(numType).toString("text", ""));//花种
                        List<SelectedPayBean.OrderBean.ItemsBean.ProductsBean> productsBeanList = new ArrayList<>();
                        productsBeanList.add(productsBean);
                        SelectedPayBean.OrderBean.ItemsBean itemsBean = new SelectedPayBean.OrderBean.ItemsBean();
                        itemsBean.setProducts(productsBeanList);
                        List<SelectedPayBean.OrderBean.ItemsBean> itemsBeanList = new ArrayList<>();
                        itemsBeanList.add(itemsBean);
                        SelectedPayBean.OrderBean orderBean = new SelectedPayBean.OrderBean();
                        // The total equals the single product's price, because the order holds one
                        // item with quantity "1".
                        orderBean.setTotal(productsBean.getPrice());
                        orderBean.setItems(itemsBeanList);
                        i.putExtra("orderBean", orderBean);
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs whether or not building the order threw.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Index of the last tag picked; it is only meaningful after a tag click in the current dialog.
     */
    private int numType = 0;
    /**
     * Product name set by getDetails and reused as the name in the order.
     */
    private String allName = "";

}
