/*
 * Shows one soup order in full: product, prices, delivery, payer and, when present, the user's
 * review with its photos. initView binds every field. getOrderDetail, run from
 * dealLogicAfterInitView, requests the order named by the order_id extra and fills those views
 * from the first element of the result array. All parsing happens inside one try block, so any
 * exception stops filling at that point and is only logged.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.Tools;
import com.lorbedex.ddb.util.net.HttpHelper;

import okhttp3.Request;

public class ActSoupOrderDetail extends BaseActivity{
    private ImageView icon;
    private TextView name;
    private TextView weight;
    private TextView productPrice;
    private TextView dispatchPrice;
    private TextView takeTime;
    private TextView takeAddr;
    private TextView company;
    private TextView orderCode;
    private TextView orderTime;
    private TextView payType;
    private TextView allPrice;
    private TextView userName;
    private TextView userPhone;
    /**
     * commentLinear wraps the review text and the commentImgs row, and is hidden when the order
     * has no review.
     */
    private LinearLayout commentLinear;
    private TextView commentContent;
    private LinearLayout commentImgs;
    private TextView servicePhone;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_soup_order_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        // The right title button is hidden; this screen does not use it.
        Button titleBackButton = (Button) findViewById(R.id.title_left_btn);
        TextView titleTextView = (TextView) findViewById(R.id.title_center_tv);
        Button titleAddButton = (Button) findViewById(R.id.title_right_btn);
        titleAddButton.setVisibility(View.GONE);

        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleTextView.setText("订单详情");

        icon = (ImageView) findViewById(R.id.soup_order_detail_icon);
        name = (TextView) findViewById(R.id.soup_order_detail_name);
        weight = (TextView) findViewById(R.id.soup_order_detail_weight);
        productPrice = (TextView) findViewById(R.id.soup_order_detail_product_price);
        dispatchPrice = (TextView) findViewById(R.id.soup_order_detail_dispatch_price);
        takeTime = (TextView) findViewById(R.id.soup_order_detail_take_time);
        takeAddr = (TextView) findViewById(R.id.soup_order_detail_take_address);
        company = (TextView) findViewById(R.id.soup_order_detail_company);
        orderCode = (TextView) findViewById(R.id.soup_order_detail_order_code);
        orderTime = (TextView) findViewById(R.id.soup_order_detail_order_time);
        payType = (TextView) findViewById(R.id.soup_order_detail_pay_type);
        allPrice = (TextView) findViewById(R.id.soup_order_detail_all_price);
        userName = (TextView) findViewById(R.id.soup_order_detail_user_name);
        userPhone = (TextView) findViewById(R.id.soup_order_detail_user_phone);
        commentLinear = (LinearLayout) findViewById(R.id.soup_order_detail_comment_linear);
        commentContent = (TextView) findViewById(R.id.soup_order_detail_comment_content);
        commentImgs = (LinearLayout) findViewById(R.id.soup_order_detail_comment_imgs);
        servicePhone = (TextView) findViewById(R.id.soup_order_detail_company_phone);
    }

    @Override
    public void dealLogicAfterInitView() {
        getOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        Intent intent = getIntent();
        // The same id is sent to the server and later shown as the order code, instead of a value
        // from the response.
        final String orderId = intent.getStringExtra("order_id");
        String detailUrl = HttpHelper.ddbUrl + "soup/orderdetail.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                "&order_id=" + orderId;
        HttpHelper.Get(detailUrl, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Views are filled only when DefaultRestHandler2 returns false; it also receives
                // this activity and a true flag.
                if (!HttpHelper.DefaultRestHandler2(result, ActSoupOrderDetail.this, true)) {
                    try {
                        // The result is an array, and only its first element is read.
                        JsonHelper.JsonNode detailNode = result.byPath("result", false).get(0);
                        String price = detailNode.toString("price", "");
                        String fee = detailNode.toString("fee", "");

                        Glide.with(ActSoupOrderDetail.this).load(detailNode.toString("pic", "")).into(icon);
                        name.setText(detailNode.toString("product", ""));
                        weight.setText(detailNode.toString("weight", ""));
                        productPrice.setText("¥" + price);
                        dispatchPrice.setText("¥" + fee);
                        // The total is price plus fee as doubles: "28.5" and "6" give 34.5, which
                        // is then formatted by Tools.baoliuliangwei. An empty or non-numeric price
                        // or fee throws here, so every field below stays unfilled while the icon,
                        // name, weight and the two prices above are already set.
                        allPrice.setText("¥" + Tools.baoliuliangwei(Double.parseDouble(price) + Double.parseDouble(fee)));

                        // Missing keys show as empty text through the empty defaults.
                        takeTime.setText(detailNode.toString("deltime", "") + "");
                        takeAddr.setText(detailNode.toString("address", "") + "");
                        company.setText(detailNode.toString("service_content", "") + "");
                        orderCode.setText(orderId + "");
                        orderTime.setText(detailNode.toString("ordertime", "") + "");
                        payType.setText(detailNode.toString("method", "") + "");
                        userName.setText(detailNode.toString("linker", "") + "");
                        userPhone.setText(detailNode.toString("linkphone", "") + "");
                        servicePhone.setText( detailNode.toString("service_phone","")+"");

                        // Only an exact "0" hides the review section. A missing comment_count
                        // becomes the empty default, which shows the section.
                        if (detailNode.toString("comment_count", "").equals("0")) {
                            commentLinear.setVisibility(View.GONE);
                        } else {
                            commentLinear.setVisibility(View.VISIBLE);
                            commentContent.setText(detailNode.toString("review_info", "") + "");
                            JsonHelper.JsonNode imgsNode = detailNode.byPath("review_image", false);
                            // Photos are added only when the review_image node has a non-empty
                            // text form and at least one element.
                            if (!imgsNode.toString().equals("") && imgsNode.getCount() != 0) {
                                for (int i = 0; i < imgsNode.getCount(); i++) {
                                    ImageView imageView = new ImageView(ActSoupOrderDetail.this);
                                    // Each photo is a square, a quarter of the width left after
                                    // 60dp. On a 1080-pixel screen where dip2px(60) is 180, w is
                                    // (1080-180)/4 = 225. With a 15dp left margin of 45 pixels on
                                    // each photo, four photos take 4 times 270 = 1080, the full
                                    // width.
                                    int w = (AndroidHelper.getWidth(ActSoupOrderDetail.this)-AndroidHelper.dip2px(ActSoupOrderDetail.this,60))/4;
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            w, w);
                                    // FIT_XY stretches each picture to fill its square regardless
                                    // of the picture's aspect ratio.
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    params.setMargins(AndroidHelper.dip2px(ActSoupOrderDetail.this,15), AndroidHelper.dip2px(ActSoupOrderDetail.this,15), 0, 0);
                                    imageView.setLayoutParams(params);
                                    Glide.with(ActSoupOrderDetail.this).load(imgsNode.get(i).toString("image","")).into(imageView);
                                    commentImgs.addView(imageView);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }
}
