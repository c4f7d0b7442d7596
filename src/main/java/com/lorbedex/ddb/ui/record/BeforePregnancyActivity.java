/*
 * Builds the pre-pregnancy record screen: a grid whose header shows a back button and the user's
 * avatar and name, followed by five fixed tiles. onCreate binds ButterKnife, makes the system bars
 * transparent, then runs initView, initData and initClick in that order, since the adapter and the
 * click listener both need the grid found in initView. addData fills the tile list before the
 * adapter receives it, and a tap on grid positions 1 to 4 opens the matching self-record,
 * inspection, upload or temperature activity.
 */
package com.lorbedex.ddb.ui.record;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.config.AppConfig;
import com.lorbedex.ddb.ui.record.adapter.BeforePregnancyAdapter;
import com.lorbedex.ddb.ui.record.entity.BeforePregnantBean;
import com.lorbedex.ddb.ui.record.presenter.BeforePregnancyPresenter;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class BeforePregnancyActivity extends MyBaseActivity {
    private GridViewWithHeaderAndFooter pregnancyGr;

    ImageView titleLeftBtn;
    TextView titleCenterTv;

    /**
     * Backing list for the grid's adapter, with one bean per tile in display order; addData fills
     * it before it is passed to the adapter.
     */
    private List<BeforePregnantBean> list;
    private BeforePregnancyAdapter adapter;

    AvatarImageView beforeMotherHeadPortraitTv;
    TextView beforeMotherNameTv;
    TextView beforeMotherGestationNumTv;
    TextView expectedDateOfChildbirth;

    BeforePregnancyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepregnancy);

        // 绑定初始化ButterKnife
        ButterKnife.bind(this);
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明导航栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        initView();
        initData();
        initClick();
    }

    private void initView() {
        pregnancyGr = (GridViewWithHeaderAndFooter) findViewById(R.id.pregnancy_gr);

        // Inflated without a parent because the grid attaches it later as a header, so its child
        // views are looked up on view rather than through the activity's findViewById.
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.before_head_layout, null);
        titleLeftBtn = (ImageView) view.findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();

            }
        });
        titleCenterTv = (TextView) view.findViewById(R.id.title_center_tv);
        beforeMotherHeadPortraitTv = (AvatarImageView) view.findViewById(R.id.before_mother_head_portrait_tv);
        beforeMotherNameTv = (TextView) view.findViewById(R.id.before_mother_name_tv);
        beforeMotherGestationNumTv = (TextView) view.findViewById(R.id.before_mother_gestation_num_tv);
        expectedDateOfChildbirth = (TextView) view.findViewById(R.id.expected_date_of_childbirth);


        pregnancyGr.addHeaderView(view);
        // skipMemoryCache(true) keeps the avatar bitmap out of Glide's memory cache, so each load
        // goes through Glide's other cache layers or the source; centerCrop fills the avatar
        // view's bounds.
        Glide.with(this).asBitmap()
                .load(AppConfig.getUserHeadPortrait(this))
                .apply(new RequestOptions().centerCrop().skipMemoryCache(true))
                .into(beforeMotherHeadPortraitTv);
        beforeMotherNameTv.setText(AppConfig.getUserName(this));
    }


    /**
     * Must run after initView, because it sets the adapter on the grid found there; the list is
     * filled first so the adapter starts with all five tiles.
     */
    private void initData() {
        list = new ArrayList<BeforePregnantBean>();
        addData();

        adapter = new BeforePregnancyAdapter(this, list);
        pregnancyGr.setAdapter(adapter);

    }

    /**
     * Adds five tiles in display order, reusing one variable for a new bean each time; each bean
     * holds an icon resource, a title and a subtitle, and the last has an empty subtitle.
     */
    private void addData() {
        BeforePregnantBean bean = new BeforePregnantBean();
        bean.setImg(R.mipmap.xuanchuan_icon);
        bean.setTitle("宣传教育");
        bean.setContext("关爱宝宝关爱你");
        list.add(bean);

        bean = new BeforePregnantBean();
        bean.setImg(R.mipmap.ziwo_jilu);
        bean.setTitle("自我记录");
        bean.setContext("2018-08-30");
        list.add(bean);

        bean = new BeforePregnantBean();
        bean.setImg(R.mipmap.jiancha_icon);
        bean.setTitle("检查记录");
        bean.setContext("血常规（2018-08-29）");
        list.add(bean);

        bean = new BeforePregnantBean();
        bean.setImg(R.mipmap.shangchuan_icon);
        bean.setTitle("上传报告");
        bean.setContext("血常规（2018-08-29）");
        list.add(bean);

        bean = new BeforePregnantBean();
        bean.setImg(R.mipmap.shangchuan_icon);
        bean.setTitle("备孕期月经周期与体温记录");
        bean.setContext("");
        list.add(bean);
    }

    private void initClick() {
        // 设置项目点击事件
        pregnancyGr.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 1 to 4 open a screen; any other position, including 0, matches no case
                // and is ignored.
                switch (position) {
                    case 1:
                        startActivity(new Intent(BeforePregnancyActivity.this, SelfRecordActivity.class));
                        break;
                    case 2:
                        openActivity(InspectActivity.class);
                        break;
                    case 3:
                        openActivity(UploadReportActivity.class);
                        break;
                    case 4:
                        openActivity(RecordBodyTemperatureActivity.class);
                        break;
                }
            }
        });
    }

}
