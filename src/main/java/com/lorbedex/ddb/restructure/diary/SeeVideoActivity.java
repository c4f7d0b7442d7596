/*
 * Plays one diary video from base_url plus the file path in a Jzvd-based player. A frame grabbed
 * on a background thread fills the player's thumbnail. The pause, resume and destroy hooks pause,
 * resume and release all Jzvd playback along with the activity.
 */
package com.lorbedex.ddb.restructure.diary;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryGetDataBean;
import com.lorbedex.ddb.restructure.player.utils.OrientationUtils;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.MyGmsUserVideoPlayer;

import java.util.HashMap;

public class SeeVideoActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private BabyDiaryGetDataBean.DailyBean.FilesBean bean;
    private String base_url;
    private MyGmsUserVideoPlayer videoPlayer;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_see_rj_video);
    }
    @Override
    public void dealLogicBeforeInitView() {
        bean = (BabyDiaryGetDataBean.DailyBean.FilesBean) getIntent().getSerializableExtra("ImgBean");
        base_url = getIntent().getStringExtra("base_url");
    }
    @Override
    public void initView() {
        RelativeLayout layout;
        layout =  findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn =  findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, layout);
        videoPlayer = findViewById(R.id.video_player);
        // The video source is the same base_url and path concatenation the image screen uses, with
        // an empty title.
        videoPlayer.setUp(base_url+bean.getPath(), "");
        // Frame extraction reads the remote file, so it runs on a separate thread, and only the
        // finished bitmap is posted back to the UI.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int time = 0;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                final Bitmap bmp;
                try {
                    //--  调用初始化数据源方法
                    retriever.setDataSource(base_url+bean.getPath(), new HashMap());
                    //--  获取第一帧的图片
                    bmp = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } catch (RuntimeException e) {
                    // If extraction throws, the thread ends quietly and the thumbnail keeps
                    // whatever the player showed before.
                    return;
                }
                //--  通过handler 更新UI
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPlayer.thumbImageView
                                .setImageBitmap(bmp);
                    }
                });
            }
        }).start();
        // The scale type is set at once, before the bitmap arrives, so the frame is cropped to
        // fill the thumbnail whenever it lands.
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
    private Handler handler = new Handler();

    OrientationUtils orientationUtils;
    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("返回");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here and resuming in onResume keeps playback tied to whether the activity is in
        // the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onClickEvent(View v) {

    }
}
