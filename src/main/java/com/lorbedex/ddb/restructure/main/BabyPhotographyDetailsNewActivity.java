/*
 * Shows one photography package, fetched through a presenter. dealLogicBeforeInitView reads the
 * "id" and "img_id" extras and creates the presenter, the comment list and its adapter. initView
 * finds the views and attaches the adapter. dealLogicAfterInitView sizes the banner and then
 * requests the data. onSuccess fills in the title, the prices, a line the width of the old price,
 * the image counter, the banner, the comments and the HTML description. It also wires the pay
 * button, which passes the same id on.
 */
package com.lorbedex.ddb.restructure.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.adapter.CommentPhotoAdapter;
import com.lorbedex.ddb.restructure.main.entity.BabyPhotographyDetailsBean;
import com.lorbedex.ddb.restructure.main.presenter.BabyPhotographyDetailsPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.BabyPhotographyDetailsPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.BabyPhotographyDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.view.EvaluateNumPhotoDetails;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName BabyPhotographyDetailsNewActivity
 * @Description 摄影套餐详情
 */
public class BabyPhotographyDetailsNewActivity extends BaseActivity implements BabyPhotographyDetailsSync {

    private Banner banner;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RecyclerView listview;
    private TextView pay, price, title, priceVip;
    private WebView webView;
    private EvaluateNumPhotoDetails numSm;
    /**
     * Filled from the intent; getStringExtra returns null when an extra is absent, and the value
     * is passed to the presenter as it is.
     */
    private String id = "";
    private String img_id = "";
    private BabyPhotographyDetailsPresenter presenter;
    /**
     * The same list object backs the adapter, so onSuccess refills it in place and notifies rather
     * than replacing it.
     */
    private List<BabyPhotographyDetailsBean.EvaluateBean> listData;
    private CommentPhotoAdapter commentPhotoAdapter;
    private View view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_photography_details_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        id = getIntent().getStringExtra("id");
        img_id = getIntent().getStringExtra("img_id");
        // The activity is passed both as the context and as the BabyPhotographyDetailsSync that
        // receives onSuccess or onFail.
        presenter = new BabyPhotographyDetailsPresenterImp(BabyPhotographyDetailsNewActivity.this, this);
        listData = new ArrayList<>();
        commentPhotoAdapter = new CommentPhotoAdapter(BabyPhotographyDetailsNewActivity.this, listData);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(BabyPhotographyDetailsNewActivity.this, relativeLayout);

        banner = findViewById(R.id.banner);
        listview = findViewById(R.id.listview);
        price = findViewById(R.id.price);
        view = findViewById(R.id.view);
        numSm = findViewById(R.id.num_sm);
        pay = findViewById(R.id.pay);
        webView = findViewById(R.id.web_view);
        title = findViewById(R.id.title);
        priceVip = findViewById(R.id.price_vip);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listview.setLayoutManager(layoutManager); // 设置管理器
        listview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        listview.setHasFixedSize(true);
        commentPhotoAdapter = new CommentPhotoAdapter(BabyPhotographyDetailsNewActivity.this, listData);
        // This adapter is the one kept in commentPhotoAdapter, so the notify call in onSuccess
        // reaches the list on screen.
        listview.setAdapter(commentPhotoAdapter);
    }

    @Override
    public void dealLogicAfterInitView() {

        titleCenterTv.setText("套餐详情");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Clears the banner's margins and sizes it to three fifths of the gallery width, e.g. 1080
        // / 5 * 3 = 648px.
        RelativeLayout.LayoutParams ptr = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        ptr.setMargins(0, 0, 0, 0);
        banner.setLayoutParams(ptr);
        banner.setDelayTime(3000);
        banner.getLayoutParams().width = Globals.getXGalleryWidth(BabyPhotographyDetailsNewActivity.this);
        banner.getLayoutParams().height = (Globals.getXGalleryWidth(BabyPhotographyDetailsNewActivity.this) / 5) * 3;
        banner.setBannerStyle(0);
        banner.setIndicatorGravity(6);
        // The request is made last because onSuccess writes to the views, banner and adapter set
        // up above.
        presenter.getData(id, img_id);
    }

    /**
     * Returns 0 for a null view; otherwise measures it with no size limit and returns its measured
     * height when width is true and its measured width when it is false.
     */
    public static int getViewHeight(View view, boolean width) {
        if (view == null) {
            return 0;
        }
        int value = 0;
        if (width) {
            // A raw spec of 0 is size 0 in UNSPECIFIED mode, so both axes are measured without a
            // limit.
            view.measure(View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED), 0);
            value = view.getMeasuredHeight();
        } else {
            view.measure(0, View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));
            value = view.getMeasuredWidth();
        }
        return value;
    }

    @Override
    public void onSuccess(BabyPhotographyDetailsBean bean) {
        title.setText(bean.getTao_name());
        priceVip.setText(bean.getTao_price());
        price.setText(bean.getTao_del_price());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = getViewHeight(price, false);
        layoutParams.height = ScyUtil.dip2px(BabyPhotographyDetailsNewActivity.this, 1);
        view.setLayoutParams(layoutParams);

        // The counter gets the image list, starts at index 0 and follows the banner through
        // onPageSelected.
        numSm.setNum(bean.getTao_imgarr());
        numSm.setSelectNum(0);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                numSm.setSelectNum(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // CENTER_CROP fills each slide while keeping its aspect ratio; start() begins auto-play
        // using the 3000ms delay set earlier.
        banner.setImages(bean.getTao_imgarr()).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(path).into(imageView);
            }
        }).start();

        // Replaces the old comments rather than appending to them, so a repeated onSuccess does
        // not duplicate rows.
        listData.clear();
        listData.addAll(bean.getEvaluate());
        commentPhotoAdapter.notifyDataSetChanged();

        // With a null base URL, relative links in the content have no base to resolve against.
        webView.loadDataWithBaseURL(null, getHtmlData(bean.getTao_content()), "text/html", "utf-8", null);

        // Only the package id is forwarded to the pay screen.
        pay.setOnClickListener(view -> {
            Intent intent = new Intent(BabyPhotographyDetailsNewActivity.this, BabyPhotographyPayActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        });
    }

    @Override
    public void onFail(String msg) {
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Wraps the body fragment in a page with a device-width viewport and zero body margins, and
     * caps images at 100% width so wide pictures shrink to fit the screen.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta charset=\"utf-8\" name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto; }</style>"
                + "</head><body style='margin:0;padding:0'>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

}
