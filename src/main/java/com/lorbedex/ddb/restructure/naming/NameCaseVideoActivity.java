/*
 * Plays the name-case videos one per page in a vertical pager, starting at the case tapped in the
 * grid. dealLogicBeforeInitView reads the result bean and start index from the intent. initView
 * turns each case into a full video URL and hands the list to the pager adapter.
 * dealLogicAfterInitView wires three buttons that open other naming screens, plus a page listener.
 * The page listener and the refresh layout share urlList: load-more is switched on only at the
 * last page, and each load appends the current list to itself.
 */
package com.lorbedex.ddb.restructure.naming;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActNameBeforeRepeat;
import com.lorbedex.ddb.activity.ActNameChild;
import com.lorbedex.ddb.activity.ActTestName;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.naming.adapter.VerticalViewPagerAdapterName;
import com.lorbedex.ddb.restructure.naming.entity.NameCaseRetBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.VerticalViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 名案例视频页
 */

public class NameCaseVideoActivity extends BaseActivity {

    private RelativeLayout relativeLayoutBar;
    private VerticalViewPager2 vvpBackPlay;
    private LinearLayout bbqmLl;
    private LinearLayout xmcpLl;
    private LinearLayout cmfxLl;
    private ImageView titleLeftBtn;
    private AudioManager mAudioManager;
    private SmartRefreshLayout srlPage;

    private VerticalViewPagerAdapterName pagerAdapter;
    /**
     * Index of the page last reported by onPageSelected; it is 0 until the first page change.
     */
    private int currentPosition;
    /**
     * Grows on each load-more, so it can hold more entries than there are cases in bean.
     */
    private List<String> urlList;//视频地址列表

    private int num = 0;//选择的视频序号
    private NameCaseRetBean bean;//回调数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_name_case_video);
    }

    @Override
    public void dealLogicBeforeInitView() {
        urlList = new ArrayList<>();

        // Null when the intent carries no "bean" extra; initView then builds no URLs and the pager
        // has no pages.
        bean = (NameCaseRetBean) getIntent().getSerializableExtra("bean");
        num = getIntent().getIntExtra("num", 0);
    }

    @Override
    public void initView() {
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        bbqmLl = findViewById(R.id.bbqm_ll);
        xmcpLl = findViewById(R.id.xmcp_ll);
        cmfxLl = findViewById(R.id.cmfx_ll);
        ScyUtil.transportStatus(this, relativeLayoutBar);
        // srlPage must be found before addListener runs, because addListener configures it at
        // once.
        srlPage = findViewById(R.id.srl_page);

        vvpBackPlay = (VerticalViewPager2) findViewById(R.id.vvp_back_play);
        addListener();//添加监听器
        // Relies on dealLogicBeforeInitView having already set bean and created urlList.
        if(bean != null){
            for (int i = 0;i < bean.getCaseX().size();i ++){
                // Each URL is the bean's shared video base followed by the case's video path, e.g.
                // base "base/" and video "a.mp4" give "base/a.mp4".
                urlList.add(bean.getCase_video_url()+bean.getCaseX().get(i).getVideo());
            }
        }

        pagerAdapter = new VerticalViewPagerAdapterName(getSupportFragmentManager());
        // Keeps one page on each side of the current one alive, so neighbouring videos are ready
        // when swiped to.
        vvpBackPlay.setOffscreenPageLimit(1);
        pagerAdapter.setUrlList(urlList);
        vvpBackPlay.setAdapter(pagerAdapter);
        // num indexes urlList, which was built in case order, so the pager opens on the case that
        // was tapped.
        vvpBackPlay.setCurrentItem(num);

        mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Sets the music stream, which media playback uses, to level 2; flags 0 means no volume UI
        // is shown.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bbqmLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NameCaseVideoActivity.this, ActNameChild.class));
            }
        });
        xmcpLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NameCaseVideoActivity.this, ActTestName.class));
            }
        });
        cmfxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NameCaseVideoActivity.this, ActNameBeforeRepeat.class));
            }
        });

        vvpBackPlay.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Load-more is offered only on the last page. With 4 URLs, selecting position 3
                // enables it and moving back to 2 disables it again, so a pull on any other page
                // does nothing.
                if(position == urlList.size()-1){
                    srlPage.setEnableAutoLoadMore(true);
                    srlPage.setEnableLoadMore(true);
                }else{
                    srlPage.setEnableAutoLoadMore(false);
                    srlPage.setEnableLoadMore(false);
                }
                int oldPosition = currentPosition;
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void addListener() {
        // Starts disabled so load-more cannot fire before the user reaches the last page;
        // onPageSelected switches it on there.
        srlPage.setEnableAutoLoadMore(false);
        srlPage.setEnableLoadMore(false);
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Appends the list to itself, doubling it: 3 URLs become 6, with pages 3
                        // to 5 repeating pages 0 to 2. The adapter is then given the list and
                        // notified so the pager shows the new pages.
                        urlList.addAll(urlList);
                        pagerAdapter.setUrlList(urlList);
                        pagerAdapter.notifyDataSetChanged();
                        // Ends the loading footer after the 2000 ms delay; without this call it
                        // would keep spinning.
                        srlPage.finishLoadMore();
                    }
                }, 2000);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
    }

}
