/*
 * Shows the details of one bought goods item, its cover image, name and specs, chosen by the "id"
 * intent extra, with back and customer-service buttons in the title bar. After initView finds the
 * views, dealLogicAfterInitView fills the title bar and calls getData on
 * HappySixOnePayPresenterImp. The reply returns through onSuccess(HappySixOnePayBean), which fills
 * the three views. The payment callback and onFail exist but do nothing.
 */
package com.lorbedex.ddb.restructure.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.other.entity.HappySixOnePayBean;
import com.lorbedex.ddb.restructure.other.presenter.HappySixOnePayPresenter;
import com.lorbedex.ddb.restructure.other.presenter.imp.HappySixOnePayPresenterImp;
import com.lorbedex.ddb.restructure.other.sync.HappySixOnePaySync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.makeramen.roundedimageview.RoundedImageView;

public class HappySixOneOrderActivity extends BaseActivity implements HappySixOnePaySync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private RoundedImageView img;
    private TextView title;
    private TextView tv;
    private HappySixOnePayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

                @Override
                public void dealLogicBeforeInitView() {

                }

                @Override
                public void setContentLayout() {
                    setContentView(R.layout.activity_happy_six_one_order);
                }

                @Override
                public void initView() {
                    RelativeLayout titleLayout = findViewById(R.id.relativeLayout_Bar);
                    titleLeftBtn = findViewById(R.id.title_left_btn);
                    titleCenterTv = findViewById(R.id.title_center_tv);
                    titleRightTv = findViewById(R.id.title_right_tv);
                    ScyUtil.transportStatusAn(this, titleLayout);

                    img = findViewById(R.id.img);
                    title = findViewById(R.id.title);
                    tv = findViewById(R.id.tv);
                }

                @Override
                public void dealLogicAfterInitView() {
                    // Same title text as the pay screen, which opens this one after a successful
                    // payment.
                    titleCenterTv.setText("订单详情");
                    //返回
                    titleLeftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                    //客服
                    titleRightTv.setText("联系客服");
                    // Customer service opens MyLxkfActivity with the same "type" value of "5" used
                    // by the goods and pay screens.
                    titleRightTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(HappySixOneOrderActivity.this, MyLxkfActivity.class);
                            intent.putExtra("type", "5");
                            startActivity(intent);
                        }
                    });

                    // Uses the same presenter class as the pay screen but only its getData; the
                    // "id" extra picks the goods, and a missing extra passes null to getData.
                    presenter = new HappySixOnePayPresenterImp(this,this);
                    presenter.getData(getIntent().getStringExtra("id"));
                }

                @Override
                public void onSuccess(HappySixOnePayBean body) {
                    // The image address is the server url joined directly to cover_img with no
                    // separator added, e.g. a url ending in "/" plus "a.jpg"; so cover_img must
                    // fit onto url as sent.
                    Glide.with(this).load(body.getUrl() + body.getCover_img()).into(img);
                    title.setText(body.getName());
                    tv.setText(body.getSpecs());
                }

                /**
                 * Empty: if loading fails, the image and texts stay as laid out.
                 */
                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onClickEvent(View view) {

                }

                /**
                 * Overrides the payment-result callback; this screen never calls payData, so no
                 * payment reply is handled here.
                 */
                @Override
                public void onSuccess(AlipayBean body) {

                }
            }
