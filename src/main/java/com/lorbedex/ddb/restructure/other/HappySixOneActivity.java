/*
 * Shows a goods page: a list of goods rows and three header pictures fetched from the server, with
 * back and customer-service buttons. initView finds the views. dealLogicAfterInitView then wires
 * the buttons, builds the non-scrolling list around listTzData and tzAdapter, and asks
 * HappySixOnePresenterImp for data. The reply comes through the HappySixOneSync callbacks:
 * onSuccess refills the shared list, hands the url to the adapter and loads the three images with
 * Glide, while onFail does nothing. The list and adapter must exist before getData is called,
 * because onSuccess writes to both.
 */
package com.lorbedex.ddb.restructure.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.other.adapter.LyHappyAdapter;
import com.lorbedex.ddb.restructure.other.entity.HappySixOneBean;
import com.lorbedex.ddb.restructure.other.presenter.HappySixOnePresenter;
import com.lorbedex.ddb.restructure.other.presenter.imp.HappySixOnePresenterImp;
import com.lorbedex.ddb.restructure.other.sync.HappySixOneSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class HappySixOneActivity extends BaseActivity implements HappySixOneSync {
    private LinearLayout titleLeftBtn;
    private RecyclerView listTz;
    private LyHappyAdapter tzAdapter;
    /**
     * Handed to tzAdapter when the adapter is built; onSuccess refills this same list in place
     * rather than replacing it, so it is created before the adapter and kept for the screen's
     * life.
     */
    private List<HappySixOneBean.GoodsBean> listTzData;
    private ImageView oneImg;
    /**
     * A RelativeLayout, not an ImageView, so its picture is set as the view's background in
     * onSuccess instead of through Glide's into(view).
     */
    private RelativeLayout twoImg;
    private ImageView threeImg;
    private HappySixOnePresenter presenter;
    private LinearLayout kf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

                @Override
                public void dealLogicBeforeInitView() {

                }

                @Override
                public void setContentLayout() {
                    setContentView(R.layout.activity_happy_six_one);
                }

                @Override
                public void initView() {
                    RelativeLayout titleLayout = findViewById(R.id.relativeLayout_Bar);
                    titleLeftBtn = findViewById(R.id.title_left_btn);
                    ScyUtil.transportStatus(this, titleLayout);

                    listTz = findViewById(R.id.list_tz);
                    listTz.setFocusable(false);

                    oneImg = findViewById(R.id.one_img);
                    twoImg = findViewById(R.id.two_img);
                    threeImg = findViewById(R.id.three_img);

                    kf = findViewById(R.id.kf);
                }

                @Override
                public void dealLogicAfterInitView() {
                    //返回
                    titleLeftBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });

                    //添加列表
                    listTzData = new ArrayList<>();
                    // Returning false from canScrollVertically stops the RecyclerView from
                    // scrolling its rows itself; setHasFixedSize tells it its own size does not
                    // depend on the adapter's contents.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    listTz.setLayoutManager(layoutManager);
                    listTz.setHasFixedSize(true);
                    tzAdapter = new LyHappyAdapter(this, listTzData);
                    listTz.setAdapter(tzAdapter);

                    // getData starts the request, and its result returns through onSuccess or
                    // onFail, which use listTzData and tzAdapter, so both are set up just above
                    // this call.
                    presenter = new HappySixOnePresenterImp(this,this);
                    presenter.getData();

                    kf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(HappySixOneActivity.this, MyLxkfActivity.class);
                            // Same "type" extra of "5" that the order and pay screens pass when
                            // they open MyLxkfActivity.
                            intent.putExtra("type", "5");
                            startActivity(intent);
                        }
                    });
                }

                /**
                 * Clearing before addAll makes a repeated reply replace the rows instead of
                 * appending, e.g. 4 old goods and a reply with 3 leave 3 rows;
                 * notifyDataSetChanged then redraws all rows, because the list was changed in
                 * place.
                 */
                @Override
                public void onSuccess(HappySixOneBean body) {
                    listTzData.clear();
                    listTzData.addAll(body.getGoods());
                    tzAdapter.setUrl(body.getUrl());
                    tzAdapter.notifyDataSetChanged();

                    Glide.with(this).load(body.getImage1()).into(oneImg);
                    // Loaded asBitmap into a SimpleTarget because twoImg is a layout; the ready
                    // bitmap is wrapped in a BitmapDrawable and used as the background.
                    Glide.with(this).asBitmap().load(body.getImage2()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable ddd = new BitmapDrawable(resource);
                            // View.setBackground exists from API 16 (JELLY_BEAN); on older devices
                            // the bitmap still loads but twoImg keeps its old background.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                twoImg.setBackground(ddd);
                            }
                        }
                    });
                    Glide.with(this).load(body.getImage3()).into(threeImg);
                }

                /**
                 * Empty: a failed request leaves the list and images as they were and tells the
                 * user nothing.
                 */
                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onClickEvent(View view) {

                }
            }
