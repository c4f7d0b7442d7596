/*
 * Shows the details of one photography package and lets the user pay for it, claim its coupon or
 * call the shop. initView finds the views, sizes the banner and asks the presenter for data using
 * the intent extras "area_name", "sytype_id" and "sy_id". The presenter answers through the
 * PhotographySetMealDetailsSync callbacks. onSuccess fills the banner, the texts, six lists and
 * the coupon area from the returned bean, and keeps that bean in click listeners for later use.
 * Claiming the coupon goes back through the presenter to onSuccessReceive, and the sample-image
 * section flips between one and all images on each click.
 */
package com.lorbedex.ddb.restructure.photography;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.BabyPhotographyPayActivity;
import com.lorbedex.ddb.restructure.photography.adapter.SetMealGlAdapter;
import com.lorbedex.ddb.restructure.photography.adapter.SetMealJdAdapter;
import com.lorbedex.ddb.restructure.photography.adapter.SetMealPlAdapter;
import com.lorbedex.ddb.restructure.photography.adapter.SetMealTypeAdapter;
import com.lorbedex.ddb.restructure.photography.adapter.SetMealXxAdapter;
import com.lorbedex.ddb.restructure.photography.adapter.SetMealXzAdapter;
import com.lorbedex.ddb.restructure.photography.adapter.SetMealZsAdapter;
import com.lorbedex.ddb.restructure.photography.entity.PhotographySetMealDetailsBean;
import com.lorbedex.ddb.restructure.photography.entity.ReceiveCouponBean;
import com.lorbedex.ddb.restructure.photography.presenter.PhotographySetMealDetailsPresenter;
import com.lorbedex.ddb.restructure.photography.presenter.imp.PhotographySetMealDetailsPresenterImp;
import com.lorbedex.ddb.restructure.photography.sync.PhotographySetMealDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.MyGridView;
import com.lorbedex.ddb.view.MyListView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the screen and the presenter's callback target, because the presenter is built with
 * this instance in both arguments.
 */
public class PhotographySetMealDetailsActivity extends BaseActivity implements PhotographySetMealDetailsSync {
    private ImageView titleLeftBtn;
    private Banner banner;
    private TextView company;
    private TextView tcText;
    private RecyclerView listType;
    /**
     * Each list below pairs a view, an adapter and a backing list, and all three are created fresh
     * in onSuccess rather than here.
     */
    private SetMealTypeAdapter setMealTypeAdapter;
    private List<String> listTypeData;
    private MyGridView listZs;
    private SetMealZsAdapter setMealZsAdapter;
    private List<PhotographySetMealDetailsBean.ShengyingBean.ZsBean> listZsData;
    private RecyclerView listJd;
    private SetMealJdAdapter setMealJdAdapter;
    private List<String> listJdData;
    private MyGridView listGl;
    private SetMealGlAdapter setMealGlAdapter;
    private List<PhotographySetMealDetailsBean.ShengyingBean.ZsFwBean> listGlData;
    private MyListView listXx;
    private SetMealXxAdapter setMealXxAdapter;
    private List<PhotographySetMealDetailsBean.ShengyingBean.LiangdianBean> listXxData;
    private LinearLayout kpLl;
    private LinearLayout showOrClose;
    private TextView scTv;
    private ImageView scIm;
    // true: next setKp shows only the first image; false: next setKp shows all images
    private boolean isClose = true;
    private List<String> listKpData;
    private RecyclerView listXz;
    private SetMealXzAdapter setMealXzAdapter;
    private List<String> listXzData;
    private LinearLayout plLl;
    private RecyclerView listPl;
    private SetMealPlAdapter setMealPlAdapter;
    private List<PhotographySetMealDetailsBean.SEvaluateBean> listPlData;
    private ImageView yhqLq;
    private View yhqLine;
    private LinearLayout yhqLl;
    private TextView num;
    private TextView priceVip;
    private TextView price;
    private TextView pay;
    private ImageView call;
    /**
     * Created in initView. It is used again when a coupon is claimed, so it must exist before any
     * coupon click.
     */
    private PhotographySetMealDetailsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_photography_set_meal_details);
    }

    @Override
    public void initView() {
        // params is never attached to a view. params2 replaces the layout params of several lists
        // with MATCH_PARENT in both directions, whatever the XML declared.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        // Adjusts the title bar for the status bar through ScyUtil, using the bar found just
        // above.
        ScyUtil.transportStatus(this, relativeLayout_Bar);
        banner = (Banner) findViewById(R.id.banner);
        company = (TextView) findViewById(R.id.company);
        tcText = (TextView) findViewById(R.id.tc_text);
        listType = (RecyclerView) findViewById(R.id.list_type);
        listType.setLayoutParams(params2);
        listZs = (MyGridView) findViewById(R.id.list_zs);
        listJd = (RecyclerView) findViewById(R.id.list_jd);
        listJd.setLayoutParams(params2);
        listGl = (MyGridView) findViewById(R.id.list_gl);
        listGl.setLayoutParams(params2);
        listXx = (MyListView) findViewById(R.id.list_xx);
        kpLl = (LinearLayout) findViewById(R.id.kp_ll);
        showOrClose = (LinearLayout) findViewById(R.id.show_or_close);
        scTv = (TextView) findViewById(R.id.sc_tv);
        scIm = (ImageView) findViewById(R.id.sc_im);
        listXz = (RecyclerView) findViewById(R.id.list_xz);
        listXz.setLayoutParams(params2);
        plLl = (LinearLayout) findViewById(R.id.pl_ll);
        listPl = (RecyclerView) findViewById(R.id.list_pl);
        listPl.setLayoutParams(params2);
        yhqLq = (ImageView) findViewById(R.id.yhq_lq);
        yhqLine = (View) findViewById(R.id.yhq_line);
        yhqLl = (LinearLayout) findViewById(R.id.yhq_ll);
        num = (TextView) findViewById(R.id.num);
        priceVip = (TextView) findViewById(R.id.price_vip);
        price = (TextView) findViewById(R.id.price);
        pay = (TextView) findViewById(R.id.pay);
        call = (ImageView) findViewById(R.id.call);
        // Margins are cleared on the banner's existing RelativeLayout params, so the banner must
        // sit directly inside a RelativeLayout or this cast fails.
        RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        pm.setMargins(0, 0, 0, 0);
        banner.setLayoutParams(pm);
        // The Banner library takes the auto-scroll interval in milliseconds, so pages turn every 3
        // seconds.
        banner.setDelayTime(3000);
        //设置banner尺寸
        banner.getLayoutParams().width = Globals.getXGalleryWidth(this);
        banner.getLayoutParams().height = (Globals.getXGalleryWidth(this) / 7) * 5;
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.CENTER);

        // The same three intent extras are later forwarded by the pay button, so both screens
        // refer to the same package.
        presenter = new PhotographySetMealDetailsPresenterImp(this, this);
        presenter.getData(getIntent().getStringExtra("area_name"),
                getIntent().getStringExtra("sytype_id"), getIntent().getStringExtra("sy_id"));
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the payment screen with the extras copied from this screen's own intent, not from
        // the loaded data, so it works even before onSuccess has run.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent4 = new Intent(PhotographySetMealDetailsActivity.this, BabyPhotographyPayActivity.class);
                intent4.putExtra("area_name",getIntent().getStringExtra("area_name"));
                intent4.putExtra("sytype_id",getIntent().getStringExtra("sytype_id"));
                intent4.putExtra("sy_id",getIntent().getStringExtra("sy_id"));
                // The package id is sent twice, under "sy_id" and under "id", and the payment
                // screen can read either key.
                intent4.putExtra("id",getIntent().getStringExtra("sy_id"));
                startActivity(intent4);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(final PhotographySetMealDetailsBean result) {
        Gson gson = new Gson();
        // The banner images are copied into a new list before being handed to the Banner widget.
        List<String> bannerList = new ArrayList<>();
        bannerList.addAll(result.getShengying().getBanner());
        // Each page is drawn by Glide, center-cropped to fill the banner. start() must come after
        // setImages and setImageLoader to begin display and auto-scroll.
        banner.setImages(bannerList)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        Glide.with(context).load(path).into(imageView);
                    }
                }).start();
        // The store count is shown with a fixed Chinese suffix appended to it.
        num.setText(result.getShengying().getAddress_num()+"家门店适用");
        company.setText(result.getShengying().getArea_name());
        // Tapping the company name opens a web view on the URL from getCompay(). The store-list
        // item clicks further down open the same page.
        company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PhotographySetMealDetailsActivity.this, ActWebView.class);
                intent.putExtra("caption", "公司介绍");
                intent.putExtra("url", result.getCompay());
                startActivity(intent);
            }
        });
        // The package name and the service content are joined with five spaces into one text line.
        tcText.setText(result.getShengying().getName() + "     " + result.getShengying().getFw_content());
        listTypeData = new ArrayList<>();
        listTypeData.addAll(result.getShengying().getFw_type());
        // Lays out the type tags horizontally and refuses vertical scrolling, so vertical drags
        // over the list are not consumed by it. The three vertical managers below override the
        // same method for the same reason.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listType.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that adapter changes never alter its own size, which lets it skip
        // re-measuring on updates.
        listType.setHasFixedSize(true);
        setMealTypeAdapter = new SetMealTypeAdapter(this, listTypeData);
        listType.setAdapter(setMealTypeAdapter);

        // The Zs, Gl and Xx lists use MyGridView or MyListView with plain adapters, so they need
        // no layout manager.
        listZsData = new ArrayList<>();
        listZsData.addAll(result.getShengying().getZs());
        setMealZsAdapter = new SetMealZsAdapter(this, listZsData);
        listZs.setAdapter(setMealZsAdapter);

        listJdData = new ArrayList<>();
        listJdData.addAll(result.getShengying().getAddress());
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listJd.setLayoutManager(linearLayoutManager2);
        listJd.setHasFixedSize(true);
        setMealJdAdapter = new SetMealJdAdapter(this, listJdData);
        listJd.setAdapter(setMealJdAdapter);
        // The click ignores the position: every store row opens the same company page.
        setMealJdAdapter.setOnItemClickListener(new SetMealJdAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(PhotographySetMealDetailsActivity.this, ActWebView.class);
                intent.putExtra("caption", "公司介绍");
                intent.putExtra("url", result.getCompay());
                startActivity(intent);
            }
        });

        listGlData = new ArrayList<>();
        listGlData.addAll(result.getShengying().getZs_fw());
        setMealGlAdapter = new SetMealGlAdapter(this, listGlData);
        listGl.setAdapter(setMealGlAdapter);

        listXxData = new ArrayList<>();
        listXxData.addAll(result.getShengying().getLiangdian());
        setMealXxAdapter = new SetMealXxAdapter(this, listXxData);
        listXx.setAdapter(setMealXxAdapter);

        listXzData = new ArrayList<>();
        listXzData.addAll(result.getShengying().getNotice());
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listXz.setLayoutManager(linearLayoutManager3);
        listXz.setHasFixedSize(true);
        setMealXzAdapter = new SetMealXzAdapter(this, listXzData);
        listXz.setAdapter(setMealXzAdapter);

        // Shows the sample images the first time. Because isClose starts true, the first call
        // shows only the first image.
        setKp(result.getShengying().getKp_banner());
        // Each click calls setKp again with the same list. setKp reads and flips isClose, so the
        // section alternates between one image and all images.
        showOrClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKp(result.getShengying().getKp_banner());
            }
        });

        // A status of 0 shows the coupon with a working claim button. Any other status shows it
        // without a click listener, and hides the whole coupon area when the picture string is
        // empty.
        if (result.getCoupon().getIs_status()==0){
            yhqLine.setVisibility(View.VISIBLE);
            yhqLl.setVisibility(View.VISIBLE);
            Glide.with(this).load(result.getCoupon().getPic()).into(yhqLq);
            yhqLq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.getReceive(result.getCoupon().getId());
                }
            });
        }else {
            // equals is called on getPic(), so a null picture here would throw instead of hiding
            // the section.
            if (result.getCoupon().getPic().equals("")){
                yhqLine.setVisibility(View.GONE);
                yhqLl.setVisibility(View.GONE);
            }else {
                yhqLine.setVisibility(View.VISIBLE);
                yhqLl.setVisibility(View.VISIBLE);
                Glide.with(this).load(result.getCoupon().getPic()).into(yhqLq);
            }
        }

        // The member price and the original price are both prefixed with the yuan sign. The
        // original price is then struck through.
        priceVip.setText("¥"+result.getShengying().getMoney());
        price.setText("¥"+result.getShengying().getMs_money());
        price.getPaint().setAntiAlias(true);
        // setFlags replaces every existing paint flag, including the anti-alias flag set just
        // above, leaving only the strike-through flag.
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Each tap builds a new confirmation dialog showing getPhone(). The call starts only when
        // the positive button is pressed.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PhotographySetMealDetailsActivity.this);
                builder.setTitle("呼叫")//提示框标题
                        .setMessage("  "+result.getPhone())//提示内容
                        .setPositiveButton("立即呼叫", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                // ScyUtil.call receives the number from the loaded bean and this
                                // activity as its context.
                                ScyUtil.call(result.getPhone(), PhotographySetMealDetailsActivity.this);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        dialog.dismiss();
                    }

                });
                AlertDialog dialog2 = builder.create();
                dialog2.show();
            }
        });

        // The comment section appears only when the list is non-null and has at least one entry.
        // Otherwise it is hidden, and its adapter and layout manager are never created.
        if (result.getS_evaluate() != null && result.getS_evaluate().size() > 0) {
            listPlData = new ArrayList<>();
            listPlData.addAll(result.getS_evaluate());
            LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            listPl.setLayoutManager(linearLayoutManager4);
            listPl.setHasFixedSize(true);
            setMealPlAdapter = new SetMealPlAdapter(this, listPlData);
            listPl.setAdapter(setMealPlAdapter);
            plLl.setVisibility(View.VISIBLE);
        } else {
            plLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String str) {

    }

    /**
     * Called by the presenter after getReceive succeeds. The claim button is disabled so it cannot
     * be claimed twice, and its image is swapped for the picture from the claim response.
     */
    @Override
    public void onSuccessReceive(ReceiveCouponBean result) {
        ScyToast.showTextToas(this, "领取成功");
        yhqLq.setEnabled(false);
        Glide.with(this).load(result.getPic()).into(yhqLq);
    }

    /**
     * Rebuilds the sample-image section from scratch on each call and flips isClose at the end.
     * The list must hold at least one URL, because the collapsed branch calls get(0) and that
     * throws on an empty list.
     */
    private void setKp(List<String> list) {
        listKpData = new ArrayList<>();
        // The section, arrow and label always describe the state just built, and isClose describes
        // the state the next call will build. For example, the first call collapses to one image
        // and sets isClose to false, and the next call expands.
        if (isClose) {
            // Old ImageViews are removed first so that repeated toggles never stack images.
            kpLl.removeAllViews();
            listKpData.add(list.get(0));
            ImageView imaView = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 0, 0);
            // Adjusting view bounds with MATCH_PARENT width and WRAP_CONTENT height lets each
            // image take the full width at its own aspect ratio.
            imaView.setAdjustViewBounds(true);
            Glide.with(this).load(list.get(0)).into(imaView);
            imaView.setLayoutParams(lp);
            kpLl.addView(imaView);
            // After collapsing, the arrow points down and the label invites the user to see more.
            isClose = false;
            scIm.setImageResource(R.mipmap.down_dddd);
            scTv.setText("查看更多样片详情");
        } else {
            kpLl.removeAllViews();
            listKpData.addAll(list);
            // One new ImageView is added per URL in the order given, each loaded by Glide. A list
            // of n URLs yields n children in the section.
            for (int i = 0; i < list.size(); i++) {
                ImageView imaView = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                imaView.setAdjustViewBounds(true);
                Glide.with(this).load(list.get(i)).into(imaView);
                imaView.setLayoutParams(lp);
                kpLl.addView(imaView);
            }
            // After expanding, the arrow points up and the label offers to collapse.
            isClose = true;
            scIm.setImageResource(R.mipmap.up);
            scTv.setText("收起");
        }
    }
}
