/*
 * Shows a vertical pager of video URLs for an area, fetched through PhotographyHomePagePresenter,
 * which answers through onSuccess or onFail of this activity. initView sends the first request for
 * the default area, and onActivityResult sends a new one when the user picks another area under
 * request code 98. While building its views the activity mutes STREAM_MUSIC and keeps the earlier
 * level in currentVolume. The speaker icon and the volume keys unmute the stream, and onDestroy
 * puts currentVolume back if it is still muted. Selecting the last page turns on load-more, which
 * appends the current URL list to itself after a delay.
 */
package com.lorbedex.ddb.restructure.photography;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BabyPhotographyAddressActivity;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.photography.adapter.VerticalViewPagerAdapter;
import com.lorbedex.ddb.restructure.photography.entity.PhotographyHomePage;
import com.lorbedex.ddb.restructure.photography.presenter.PhotographyHomePagePresenter;
import com.lorbedex.ddb.restructure.photography.presenter.imp.PhotographyHomePagePresenterImp;
import com.lorbedex.ddb.restructure.photography.sync.PhotographyHomePageSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.view.VerticalViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PhotographyHomePageActivity extends BaseActivity implements PhotographyHomePageSync {

    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv,positionShow;
    private LinearLayout titleRightBtn;
    private ImageView imgDown;
    private SmartRefreshLayout srlPage;
    private VerticalViewPager2 vvpBackPlay;
    /**
     * Index of the last selected pager page, updated at the end of every onPageSelected.
     */
    private int currentPosition;
    /**
     * The same list instance is handed to pagerAdapter, cleared and refilled in onSuccess, and
     * doubled in onLoadMore.
     */
    private List<String> urlList;//播放地址列表
    private VerticalViewPagerAdapter pagerAdapter;
    private PhotographyHomePagePresenter presenter;
    /**
     * Default sent with the first request, replaced by the area picked in onActivityResult, and
     * passed to PhotographySetMealActivity when img is tapped.
     */
    private String area_name="长春市";//地区名
    private ImageView img,lbImg;
    private LinearLayout noPhoto;//无摄影师展示
    private TextView tv,name,typeName,abstr;

    /**
     * Stays null until initView runs, which is why onDestroy checks it before restoring the
     * volume.
     */
    private AudioManager mAudioManager;
    /**
     * Music stream level to restore; captured before muting and re-read after each volume key
     * press.
     */
    private int currentVolume;
    /**
     * Starts true because initView mutes the stream as soon as the views are built.
     */
    private boolean isMute=true;//判断是否静音 true为静音

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Restores only while muted; once the user has unmuted, the stream already sits at
        // currentVolume.
        if (isMute && mAudioManager != null) {
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        }
        super.onDestroy();
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_photography_home_page);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // onSuccess, onPageSelected and onLoadMore all read urlList, so it must exist before the
        // presenter can answer.
        urlList = new ArrayList<>();
    }

    @Override
    public void initView() {
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (LinearLayout) findViewById(R.id.title_right_btn);
        positionShow = (TextView) findViewById(R.id.position_show);
        imgDown = (ImageView) findViewById(R.id.img_down);
        ScyUtil.transportStatus(this, relativeLayoutBar);
        srlPage = (SmartRefreshLayout) findViewById(R.id.srl_page);
        vvpBackPlay = (VerticalViewPager2) findViewById(R.id.vvp_back_play);
        img=findViewById(R.id.img);
        lbImg=findViewById(R.id.lb_img);
        // A linear interpolator keeps the img animation at a constant speed from start to end.
        Animation animation= AnimationUtils.loadAnimation(this,R.anim.tip);
        LinearInterpolator lin=new LinearInterpolator();
        animation.setInterpolator(lin);
        img.startAnimation(animation);
        noPhoto=findViewById(R.id.no_photo);
        tv=findViewById(R.id.tv);
        name=findViewById(R.id.name);
        typeName=findViewById(R.id.type_name);
        abstr=findViewById(R.id.abstr);

        // Opens the package screen and carries the current area_name under the "area_name" key.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(PhotographyHomePageActivity.this,PhotographySetMealActivity.class);
                intent.putExtra("area_name",area_name);
                startActivity(intent);
            }
        });

        addListener();
        // The activity serves as both the context and the PhotographyHomePageSync callback, so
        // results arrive in onSuccess or onFail.
        presenter=new PhotographyHomePagePresenterImp(this,this);
        presenter.getData(area_name);
        // Request code 98 is the one onActivityResult matches to read the picked area.
        titleRightBtn.setOnClickListener(v->{
            Intent intent = new Intent(this, BabyPhotographyAddressActivity.class);
            startActivityForResult(intent, 98);
        });

        //音量
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Read before muting, so it holds the level the user had and the level to restore later.
        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Miscs.log("Http Get currentVolume:", maxVolume + "     " + currentVolume, 4);
        //静音
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

        lbImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between restoring currentVolume and muting, swapping the icon to match
                // each state.
                if (isMute){
                    isMute=false;
                    lbImg.setImageResource(R.mipmap.bo_yl);
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
                }else {
                    isMute=true;
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    lbImg.setImageResource(R.mipmap.jy_bf);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each volume key steps one from currentVolume and then re-reads the level the stream
        // actually took, for example 5 becomes 6 on volume up. Because the step starts from the
        // saved level, pressing volume up while muted jumps to the saved level plus one rather
        // than to 1. Both keys also mark the stream unmuted and return false, so the key is not
        // reported as consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                lbImg.setImageResource(R.mipmap.bo_yl);
                isMute=false;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, 0);
                currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                return false;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                lbImg.setImageResource(R.mipmap.bo_yl);
                isMute=false;
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume -1, 0);
                currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for request 98 that carries data; the "name" extra must be
        // present and hold at least two dot-separated parts.
        if (resultCode == Activity.RESULT_OK && requestCode == 98 && data != null) {
            String name = data.getStringExtra("name");
            Log.e("AmapError", data.getStringExtra("code") + "");
            // When the second part is "市辖区" or "县", the first part names the area. Otherwise the
            // second part does: "A.县" yields A and "A.B" yields B. The chosen part updates the
            // label, sends a new request and becomes area_name.
            if(name.split("\\.")[1].equals("市辖区")
                    ||name.split("\\.")[1].equals("县")){
                positionShow.setText(name.split("\\.")[0]);
                presenter.getData(name.split("\\.")[0]);
                area_name=name.split("\\.")[0];
            }else {
                positionShow.setText(name.split("\\.")[1]);
                presenter.getData(name.split("\\.")[1]);
                area_name=name.split("\\.")[1];
            }
        }
    }

    private void addListener() {
        // Load-more starts disabled; onPageSelected enables it only on the last page.
        srlPage.setEnableAutoLoadMore(false);
        srlPage.setEnableLoadMore(false);
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After 2000 ms the list is appended to itself, so three URLs become six repeating
                // ones. The adapter is then refreshed and the load-more indicator ends.
                // pagerAdapter is set by then, because load-more can only be enabled after the
                // pager has pages.
                srlPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        urlList.addAll(urlList);
                        pagerAdapter.setUrlList(urlList);
                        pagerAdapter.notifyDataSetChanged();
                        srlPage.finishLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("晨光儿童摄影");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vvpBackPlay.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three URLs only position 2 enables load-more; an empty list gives -1, which
                // no position matches.
                if (position == urlList.size() - 1) {
                    srlPage.setEnableAutoLoadMore(true);
                    srlPage.setEnableLoadMore(true);
                } else {
                    srlPage.setEnableAutoLoadMore(false);
                    srlPage.setEnableLoadMore(false);
                }
                if (position > currentPosition) {
                    //向上滑动

                } else {
                    //向下滑动

                }
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(PhotographyHomePage photographyHomePage) {
        // Both branches rebuild a fresh adapter over the shared urlList and fill the text fields
        // from getContent(), which must be non-null. They differ only in noPhoto: hidden when at
        // least one video exists, shown when the list is null or empty.
        if (photographyHomePage.getVideo()!=null&&photographyHomePage.getVideo().size()>0){
            noPhoto.setVisibility(View.GONE);
            // Clearing first keeps the previous area's URLs from staying in the list.
            urlList.clear();
            urlList.addAll(photographyHomePage.getVideo());
            pagerAdapter=new VerticalViewPagerAdapter(getSupportFragmentManager());
            // Keeps up to ten pages on each side of the current one alive.
            vvpBackPlay.setOffscreenPageLimit(10);
            pagerAdapter.setUrlList(urlList);
            vvpBackPlay.setAdapter(pagerAdapter);
            name.setText(photographyHomePage.getContent().getName());
            typeName.setText(photographyHomePage.getContent().getType_name());
            abstr.setText(photographyHomePage.getContent().getAbstractX());
        }else {
            urlList.clear();
            if (photographyHomePage.getVideo()!=null){
                urlList.addAll(photographyHomePage.getVideo());
            }
            pagerAdapter=new VerticalViewPagerAdapter(getSupportFragmentManager());
            vvpBackPlay.setOffscreenPageLimit(10);
            pagerAdapter.setUrlList(urlList);
            vvpBackPlay.setAdapter(pagerAdapter);
            name.setText(photographyHomePage.getContent().getName());
            typeName.setText(photographyHomePage.getContent().getType_name());
            abstr.setText(photographyHomePage.getContent().getAbstractX());
            noPhoto.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String msg) {
        // Shows the presenter's failure message as a short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
