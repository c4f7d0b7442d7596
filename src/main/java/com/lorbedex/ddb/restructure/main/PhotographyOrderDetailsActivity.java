/*
 * Shows one photography order, whose id comes from the "orderId" intent extra and is sent to the
 * presenter once the views are bound. onSuccess picks which action buttons are visible from
 * order_type and pin_type, fills the price, package, payment and time fields, sizes a 1dp line to
 * the price text's width and wires the buttons to rebooking or commenting with the returned bean.
 * onResume sends the same request again when the "is_refresh_all_details" preference flag is set,
 * clearing it first.
 */
package com.lorbedex.ddb.restructure.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.entity.PhotographyOrderDetailsBean;
import com.lorbedex.ddb.restructure.main.presenter.PhotographyOrderDetailsPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.PhotographyOrderDetailsPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.PhotographyOrderDetailsSync;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

/**
 * 拍照订单详情
 */

public class PhotographyOrderDetailsActivity extends BaseActivity implements PhotographyOrderDetailsSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView typeText;
    private TextView call;
    private TextView againAlone;
    private LinearLayout allBtLl;
    private TextView sendComment;
    private TextView again;
    private TextView price;
    private View view;
    private ImageView img;
    private TextView name;
    private TextView priceVip;
    private TextView detile;
    private TextView priceVipShow;
    private TextView priceVipShowTwo;
    private TextView orderId;
    private TextView alipayWxNum;
    private TextView addTime;
    private TextView payTime;

    private PhotographyOrderDetailsPresenter presenter;

    /**
     * Read from the intent before the views are bound and reused by each refetch in onResume; a
     * missing extra makes it null.
     */
    private String order_id = "";

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_photography_order_details);
    }

    @Override
    public void dealLogicBeforeInitView() {
        presenter = new PhotographyOrderDetailsPresenterImp(this, this);
        order_id = getIntent().getStringExtra("orderId");

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = (RelativeLayout) this.findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) this.findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout);
        typeText = (TextView) findViewById(R.id.type_text);
        call = (TextView) findViewById(R.id.call);
        againAlone = (TextView) findViewById(R.id.again_alone);
        allBtLl = (LinearLayout) findViewById(R.id.all_bt_ll);
        sendComment = (TextView) findViewById(R.id.send_comment);
        again = (TextView) findViewById(R.id.again);
        price = (TextView) findViewById(R.id.price);
        view = findViewById(R.id.view);
        img = (ImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        priceVip = (TextView) findViewById(R.id.price_vip);
        detile = (TextView) findViewById(R.id.detile);
        priceVipShow = (TextView) findViewById(R.id.price_vip_show);
        priceVipShowTwo = (TextView) findViewById(R.id.price_vip_show_two);
        orderId = (TextView) findViewById(R.id.order_id);
        alipayWxNum = (TextView) findViewById(R.id.alipay_wx_num);
        addTime = (TextView) findViewById(R.id.add_time);
        payTime = (TextView) findViewById(R.id.pay_time);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("订单详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The contact button is visible only for orders whose order_type is "1".
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(PhotographyOrderDetailsActivity.this, MyLxkfActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });

        presenter.getData(order_id);
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * 测量View的宽或高
     */

    public static int getViewHeight(View view, boolean isHeight) {
        // A null view measures as 0.
        if (view == null) {
            return 0;
        }
        int result = 0;
        // makeMeasureSpec(0, UNSPECIFIED) equals 0, so both measure arguments are unconstrained
        // and the view reports its natural size; for a TextView that is its text plus padding,
        // whatever size it is laid out at.
        if (isHeight) {
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(h, 0);
            result = view.getMeasuredHeight();
        } else {
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(0, w);
            result = view.getMeasuredWidth();
        }
        return result;
    }

    @Override
    public void onSuccess(final PhotographyOrderDetailsBean result) {

        // The three branches are exclusive and each sets all five views, so a refetch leaves no
        // stale button visible. order_type must be non-null or equals throws.
        if (result.getOrder_type().equals("1")) {
            typeText.setText("下单成功，请等待客服人员与您联系，预约上门时间，并完成拍照。");
            call.setVisibility(View.VISIBLE);
            againAlone.setVisibility(View.GONE);
            allBtLl.setVisibility(View.GONE);
            sendComment.setVisibility(View.GONE);
            again.setVisibility(View.GONE);
        } else if (result.getPin_type() != null && !result.getPin_type().equals("null") && !result.getPin_type().equals("")) {
            typeText.setText("订单已完成，期待您下次的光临");
            call.setVisibility(View.GONE);
            againAlone.setVisibility(View.VISIBLE);
            allBtLl.setVisibility(View.GONE);
            sendComment.setVisibility(View.GONE);
            again.setVisibility(View.GONE);
        } else {
            typeText.setText("订单已完成，期待您下次的光临");
            call.setVisibility(View.GONE);
            againAlone.setVisibility(View.GONE);
            allBtLl.setVisibility(View.VISIBLE);
            sendComment.setVisibility(View.VISIBLE);
            again.setVisibility(View.VISIBLE);
        }
        price.setText(result.getTao_del_price());

        // 线条宽度与价格文字宽度一致
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The price text is set first so the measured width is that of the new price; the line
        // then gets that width and a height of 1dp converted to pixels.
        int tvW = getViewHeight(price, false);
        params.width = tvW;
        int w = ScyUtil.dip2px(this, 1.0F);
        params.height = w;
        view.setLayoutParams(params);
        // Glide.with(this) ties the image request to this activity's lifecycle.
        Glide.with(this).load(result.getTao_img()).into(img);

        name.setText(result.getTao_name());

        priceVip.setText(result.getTao_price());

        detile.setText(result.getTao_introduction());

        // The same tao_price fills three views.
        priceVipShow.setText(result.getTao_price());
        priceVipShowTwo.setText(result.getTao_price());

        orderId.setText(result.getOrder_id());

        alipayWxNum.setText(result.getAlipay_wx_sn());

        addTime.setText(result.getAdd_time());

        payTime.setText(result.getPay_time());

        // Listeners are set again on every response and capture that result, so after a refetch
        // the buttons use the latest order. Both rebook buttons open BabyPhotographyPayActivity
        // with the order's id and close this screen.
        againAlone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PhotographyOrderDetailsActivity.this, BabyPhotographyPayActivity.class);
                intent.putExtra("id", result.getId());
                startActivity(intent);
                finish();
            }
        });

        sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PhotographyOrderDetailsActivity.this, CommentUserActivity.class);
                // Passing the bean itself as an extra requires it to be Serializable or
                // Parcelable.
                intent.putExtra("bean", result);
                startActivity(intent);
            }
        });

        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(PhotographyOrderDetailsActivity.this, BabyPhotographyPayActivity.class);
                intent.putExtra("id", result.getId());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the request, so one setting causes one refetch. It defaults
        // to false, so a first resume sends nothing beyond the request from
        // dealLogicAfterInitView.
        if (SharedPreferenceHelper.getBoolean(this, "is_refresh_all_details", false)) {
            SharedPreferenceHelper.saveBoolean(this, "is_refresh_all_details", false);

            presenter.getData(order_id);
        }
    }
}
