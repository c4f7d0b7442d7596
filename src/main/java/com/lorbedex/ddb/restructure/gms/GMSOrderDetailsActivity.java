/*
 * Loads one order, identified by the "order_id" intent extra, through a GMSOrderDetailsPresenter
 * and fills the detail screen in onSuccess. Image paths in the result are relative and are joined
 * to the base URL from the same result before Glide loads them. The report image opens full size
 * with a shared-element transition. The action button's text and colours are chosen from
 * order_type and, for order_type 1, from report. The payment method label comes from pay_type.
 */
package com.lorbedex.ddb.restructure.gms;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.activity.LookImgActivity;
import com.lorbedex.ddb.restructure.gms.entity.GmsOrderDetailsBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSOrderDetailsPresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.GMSOrderDetailsPresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.GMSOrderDetailsSync;
import com.lorbedex.ddb.scy.ScyUtil;

/**
 * GMS订单详情
 */

public class GMSOrderDetailsActivity extends BaseActivity implements GMSOrderDetailsSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * Full-size report image; hidden while report equals 1.
     */
    private ImageView imgRes;
    /**
     * Placeholder shown in place of the report image while report equals 1.
     */
    private TextView no;
    private ImageView img;
    private TextView name;
    private TextView priceVip;
    private TextView detile;
    private TextView time;
    private TextView ok;
    private TextView orderId;
    private TextView alipayWxNum;
    private TextView addTime;
    private TextView payTime;

    /**
     * Created in dealLogicAfterInitView, after initView has found the views that the onSuccess
     * callback writes to.
     */
    private GMSOrderDetailsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_gmsorder_details);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        imgRes = findViewById(R.id.img_res);
        img = findViewById(R.id.img);
        name = findViewById(R.id.name);
        priceVip = findViewById(R.id.price_vip);
        detile = findViewById(R.id.detile);
        time = findViewById(R.id.time);
        ok = findViewById(R.id.ok);
        orderId = findViewById(R.id.order_id);
        alipayWxNum = findViewById(R.id.alipay_wx_num);
        addTime = findViewById(R.id.add_time);
        payTime = findViewById(R.id.pay_time);
        no = findViewById(R.id.no);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("订单详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        presenter = new GMSOrderDetailsPresenterImp(this, this);
        // A missing extra reaches the presenter as null.
        presenter.getData(getIntent().getStringExtra("order_id"));
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(final GmsOrderDetailsBean result) {
        // 报告未出时显示提示，否则显示报告图片
        if (result.getOrder().getReport() == 1) {
            // For report 1 the placeholder shows and the image is hidden; for 0 or 2 the image
            // shows, even though no report image may exist for 0.
            no.setVisibility(View.VISIBLE);
            imgRes.setVisibility(View.GONE);
        } else {
            no.setVisibility(View.GONE);
            imgRes.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(result.getUrl() + result.getOrder().getReport_img()).into(imgRes);
        Glide.with(this).load(result.getUrl() + result.getOrder().getImage()).into(img);
        name.setText(result.getOrder().getName());
        priceVip.setText(result.getOrder().getMoney());
        detile.setText(result.getOrder().getDescribe());
        time.setText(result.getOrder().getAddtime());
        // The listener is attached whatever the visibility, but it can only be tapped when report
        // is not 1.
        imgRes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the full URL as the "img" extra and hands imgRes over as shared element
                // "sharedView", which must match the transition name in LookImgActivity for the
                // animation to line up.
                startActivity(new Intent(GMSOrderDetailsActivity.this, LookImgActivity.class).putExtra("img", result.getUrl() + result.getOrder().getReport_img()), ActivityOptions.makeSceneTransitionAnimation(GMSOrderDetailsActivity.this, imgRes, "sharedView").toBundle());
            }
        });

        // order_type 0 去付款；1 按报告状态：0 填写资料 1 未出报告 2 已完成
        switch (result.getOrder().getOrder_type()) {
            // Any order_type other than 0 or 1, or any report outside 0 to 2, leaves the button
            // with the text and style from the layout.
            case 0:
                ok.setText("去付款");
                ok.setBackgroundResource(R.drawable.bg_master_qfk);
                ok.setTextColor(Color.parseColor("#FE856A"));
                break;
            case 1:
                // Example: order_type 1 with report 2 shows "已完成" (completed) in pink on the
                // bg_master_txzl background.
                switch (result.getOrder().getReport()) {
                    case 0:
                        ok.setText("填写资料");
                        ok.setTextColor(Color.parseColor("#5B96FF"));
                        ok.setBackgroundResource(R.drawable.bg_master_txzl);
                        break;
                    case 1:
                        ok.setText("未出报告");
                        ok.setTextColor(Color.parseColor("#FF84BB"));
                        // A plain white background colour replaces any drawable that was set
                        // before.
                        ok.setBackgroundColor(Color.parseColor("#ffffff"));
                        break;
                    case 2:
                        ok.setText("已完成");
                        ok.setTextColor(Color.parseColor("#FF84BB"));
                        ok.setBackgroundResource(R.drawable.bg_master_txzl);
                        break;
                }
                break;
        }

        orderId.setText(result.getOrder().getOrder_no());
        // Only the exact string "1" shows Alipay; any other value shows WeChat.
        if (result.getOrder().getPay_type().equals("1")) {
            alipayWxNum.setText("支付宝");
        } else {
            alipayWxNum.setText("微信");
        }
        // Uses the same addtime value already shown in the time field.
        addTime.setText(result.getOrder().getAddtime());
        payTime.setText(result.getOrder().getPay_time());
    }

    /**
     * A failed load leaves every view with its layout defaults.
     */
    @Override
    public void onFail(String fail) {

    }
}
