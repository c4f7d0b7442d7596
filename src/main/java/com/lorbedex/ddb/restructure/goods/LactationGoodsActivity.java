/*
 * Shows one product's detail page: a banner carousel with a page counter, price and sales texts,
 * label tags, comment tags, a comment list, product images, and a pay button. initView looks up
 * the views, and dealLogicAfterInitView builds empty lists and their adapters before it issues a
 * single GET through ScyRequest. The response comes back through onSuccessGet, which parses it
 * into LactationGoodsBean and refills those same list instances in place. The lists, adapters and
 * views are fields shared between these three methods, so the GET must not be sent before the
 * adapters exist.
 */
package com.lorbedex.ddb.restructure.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.goods.adapter.GoodsPlLvAdapter;
import com.lorbedex.ddb.restructure.goods.adapter.GoodsplAdapter;
import com.lorbedex.ddb.restructure.goods.adapter.MultipleRecyclerAdapter;
import com.lorbedex.ddb.restructure.goods.adapter.PlRecyclerAdapter;
import com.lorbedex.ddb.restructure.goods.entity.LactationGoodsBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.view.EvaluateGoodsNum;
import com.lorbedex.ddb.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements UnifiedSync so that ScyRequest can report the result of its request back through
 * onSuccessGet, onSuccessPost or onFail.
 */
public class LactationGoodsActivity extends BaseActivity implements UnifiedSync {

    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private Banner banner;
    private EvaluateGoodsNum numSm;
    /**
     * Label tag strings shown in typeRl; the same instance is passed to MultipleRecyclerAdapter
     * and later refilled in place.
     */
    private List<String> list;
    private RecyclerView typeRl;
    private MultipleRecyclerAdapter adapter;
    private RecyclerView typePl;
    private PlRecyclerAdapter plAdapter;
    private List<LactationGoodsBean.TagsBean> pllist;
    private RecyclerView listPl;
    private List<LactationGoodsBean.AssessBean> listPlData;
    private GoodsplAdapter pAdapter;
    private MyListView imgRl;
    private GoodsPlLvAdapter imgAdapter;
    private List<String> listImgData;
    private View viewPl;
    private TextView plNo;
    private TextView morePl;
    private TextView presentPrice;
    private TextView activityName;
    private TextView salesNum;
    private TextView originalPrice;
    private TextView describe;
    /**
     * Full banner image URLs, initialized at declaration so that onSuccessGet can append to it
     * directly.
     */
    private List<String> lbtImg = new ArrayList<>();
    private LinearLayout payLl;
    private TextView hjPriceTv;
    private TextView assessStar;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_lactation_goods);
    }

    @Override
    public void initView() {

        // 顶部的自定义标题栏
        relativeLayoutBar = this.findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = this.findViewById(R.id.title_left_btn);
        titleCenterTv = this.findViewById(R.id.title_center_tv);
        titleCenterTv.setVisibility(View.GONE);
        ScyUtil.transportStatus(this,relativeLayoutBar);

        //轮播图
        banner = (Banner) findViewById(R.id.banner);
        //点点
        numSm = findViewById(R.id.num_sm);
        //文本标签
        typeRl = findViewById(R.id.type_rl);
        //评论标签
        typePl = findViewById(R.id.type_pl);
        //评论列表
        listPl = findViewById(R.id.list_pl);
        //评论上线
        viewPl = findViewById(R.id.view_pl);
        //更多评论
        morePl = findViewById(R.id.more_pl);
        //暂无评论
        plNo = findViewById(R.id.pl_no);
        //活动价格
        presentPrice = findViewById(R.id.present_price);
        //活动名字
        activityName = findViewById(R.id.activity_name);
        //月销售量
        salesNum = findViewById(R.id.sales_num);
        //原价
        originalPrice = findViewById(R.id.original_price);
        //描述
        describe = findViewById(R.id.describe);
        //图片
        imgRl = findViewById(R.id.img_rl);
        //加入购物车
        payLl = findViewById(R.id.pay_ll);
        //合计价格
        hjPriceTv = findViewById(R.id.hj_price_tv);
        //评分
        assessStar = findViewById(R.id.assessStar);

    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //标签
        FlexboxLayoutManager w = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP){
            // Vertical scrolling is switched off, so the label tags lay out left to right, wrap
            // onto new rows, and the recycler never scrolls by itself.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        typeRl.setLayoutManager(w);
        list = new ArrayList<>();
        adapter = new MultipleRecyclerAdapter(this, list);
        typeRl.setAdapter(adapter);
        //评论标签
        FlexboxLayoutManager p = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP){
            // The same non-scrolling, wrapping flex layout is used for the comment tags.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        typePl.setLayoutManager(p);
        pllist = new ArrayList<>();
        plAdapter = new PlRecyclerAdapter(this, pllist);
        typePl.setAdapter(plAdapter);
        // Tapping a comment tag shows that tag's name from pllist at the tapped position.
        plAdapter.setOnItemClickListener(new PlRecyclerAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View vieww, int position) {
                Toast.makeText(LactationGoodsActivity.this, pllist.get(position).getName(), Toast.LENGTH_SHORT).show();
            }
        });
        //评论列表
        listPlData = new ArrayList<>();
        // The comment list is vertical and non-scrolling, and setHasFixedSize tells RecyclerView
        // that adapter changes do not alter its own size.
        LinearLayoutManager f = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listPl.setLayoutManager(f);
        listPl.setHasFixedSize(true);
        pAdapter = new GoodsplAdapter(this, listPlData);
        listPl.setAdapter(pAdapter);

        // Tapping any comment row shows the same fixed toast, whatever the position.
        pAdapter.setOnItemClickListener(new GoodsplAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View vieww, int position) {
                Toast.makeText(LactationGoodsActivity.this, "更多评论", Toast.LENGTH_SHORT).show();
            }
        });
        //商品图片
        listImgData = new ArrayList<>();
        imgAdapter = new GoodsPlLvAdapter(this, listImgData);
        imgRl.setAdapter(imgAdapter);

        // Each setFlags call replaces the whole flag set, so the last one wins: the original price
        // ends up struck through and anti-aliased, with no underline.
        originalPrice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        originalPrice.getPaint().setAntiAlias(true);//抗锯齿
        originalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // The request goes out last, after every list and adapter it fills has been created; its
        // response arrives in onSuccessGet.
        ScyRequest.getProgramme(this, "api/shopDetails/", null, this, 1);
    }

    @Override
    public void onSuccessGet(String result, int requestCode) {
        // requestCode is not checked, since this screen issues only the one GET. A null from
        // shop_info, carousel_img, label_name, tags or assess raises a NullPointerException
        // further down.
        final LactationGoodsBean bean = new Gson().fromJson(result, new TypeToken<LactationGoodsBean>() {
        }.getType());
        //轮播图
        for (int i = 0; i < bean.getShop_info().getCarousel_img().size(); i++) {
            // Each banner URL is pic_url followed by a carousel path, for example "base/" +
            // "a.jpg" gives "base/a.jpg".
            lbtImg.add(bean.getPic_url() + bean.getShop_info().getCarousel_img().get(i));
        }
        // The counter gets the same URL list and starts on index 0 to match the banner's first
        // page.
        numSm.setNum(lbtImg, this);
        numSm.setSelectNum(0);
        // The banner auto-advances every 3000 ms and hides its own indicator; numSm is kept in
        // step through onPageSelected below.
        banner.setDelayTime(3000);
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        banner.setImages(lbtImg)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(context).load(path).into(imageView);
                    }
                })
                .start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                numSm.setSelectNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //活动名称
        activityName.setText(bean.getShop_info().getActivity_name());
        //月销量
        salesNum.setText("月销"+bean.getShop_info().getSales_num());
        //原价
        originalPrice.setText(bean.getShop_info().getOriginal_price());
        //现价
        presentPrice.setText(bean.getShop_info().getPresent_price());
        //描述
        describe.setText(bean.getShop_info().getDescribe());
        //合计价格
        hjPriceTv.setText("价格:"+bean.getShop_info().getPresent_price()+"元");
        //评分
        assessStar.setText(" 评分"+bean.getAssessStar());

        //标签
        list.clear();
        // Each list is cleared and refilled in place, keeping the instance handed to its adapter's
        // constructor, and then the adapter is notified.
        list.addAll(bean.getShop_info().getLabel_name());
        adapter.notifyDataSetChanged();
        //评论标签
        pllist.clear();
        pllist.addAll(bean.getTags());
        plAdapter.notifyDataSetChanged();
        //评论列表
        listPlData.clear();
        listPlData.addAll(bean.getAssess());
        // The comment adapter gets the same pic_url prefix that the banner URLs were built with.
        pAdapter.setUrl(bean.getPic_url());

        pAdapter.notifyDataSetChanged();

        //更多评论
        morePl.setText("更多"+bean.getAssessCount()+"条用户评价");
        // Comment visibility depends on assessCount. With 0, only the "no comments" text shows.
        // With 5, the tags, the divider and a "more 5 reviews" link all show.
        if (bean.getAssessCount()==0 ){
            plNo.setVisibility(View.VISIBLE);
            morePl.setVisibility(View.GONE);
            viewPl.setVisibility(View.GONE);
            typePl.setVisibility(View.GONE);
        }else if (bean.getAssessCount() == 1||bean.getAssessCount() == 2){
            plNo.setVisibility(View.GONE);
            morePl.setVisibility(View.GONE);
            viewPl.setVisibility(View.GONE);
            typePl.setVisibility(View.VISIBLE);
        }else {
            // With three or more reviews, every comment element is visible and the "no comments"
            // text is hidden.
            plNo.setVisibility(View.GONE);
            morePl.setVisibility(View.VISIBLE);
            viewPl.setVisibility(View.VISIBLE);
            typePl.setVisibility(View.VISIBLE);
        }

        //图片
        listImgData.clear();
        // The image list gets the raw carousel paths, unlike lbtImg; the base URL goes to the
        // adapter separately through setUrl.
        listImgData.addAll(bean.getShop_info().getCarousel_img());
        imgAdapter.setUrl(bean.getPic_url());
        imgAdapter.notifyDataSetChanged();

        // The listener captures this response's final bean, so a tap always uses the shop id from
        // the most recently handled response.
        payLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LactationGoodsActivity.this, PayGoodsActivity.class);
                // PayGoodsActivity receives the product's id under the "shop_id" extra.
                intent.putExtra("shop_id", bean.getShop_info().getShop_id());
                startActivity(intent);
            }
        });

    }

    @Override
    public void onSuccessPost(String result, int requestCode) {

    }

    @Override
    public void onFail(final int code, final String info) {
        // Shows the failure text briefly; the error code is not used.
        Toast.makeText(LactationGoodsActivity.this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void onClickEvent(View view) {
    }
}
