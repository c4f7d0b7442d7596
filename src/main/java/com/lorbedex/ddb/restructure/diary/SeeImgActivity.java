/*
 * Displays one diary image loaded from base_url plus the file path, and saves it to a "ddb" folder
 * on external storage while showing a progress dialog. The download button checks write permission
 * and mounted storage, resets the dialog to 0%, and starts DownloadTask on a new thread. The task
 * stores the file size in max, then forwards each reported size to UIHandler as a PROCESSING
 * message. UIHandler turns that size into a percentage and closes the dialog when the size equals
 * max, or when a FAILURE message arrives. onDestroy stops the current loader through exit().
 */
package com.lorbedex.ddb.restructure.diary;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.download.DownloadProgressListener;
import com.lorbedex.ddb.download.FileDownloader;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryGetDataBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.CircleBarView;
import com.luck.picture.lib.photoview.PhotoView;

import java.io.File;

public class SeeImgActivity extends BaseActivity {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private PhotoView img;
    private BabyDiaryGetDataBean.DailyBean.FilesBean bean;
    private String base_url;
    private LinearLayout shareLl;
    private LinearLayout delLl;
    private LinearLayout downLodeLl;
    private View vw;
    private Dialog dialog22;
    private CircleBarView circle2;
    private TextView text;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_see_img);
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
        img = findViewById(R.id.img);
        // The image URL is a plain concatenation, so the intent must carry both "ImgBean" and
        // "base_url"; a missing bean throws here.
        Glide.with(this).load(base_url + bean.getPath()).into(img);
        shareLl = findViewById(R.id.share_ll);
        delLl = findViewById(R.id.del_ll);
        downLodeLl = findViewById(R.id.down_lode_ll);
    }
    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("返回");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        downLodeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission, this tap only asks for it and starts no download. The
                // user has to tap again once access is granted.
                if (ActivityCompat.checkSelfPermission(SeeImgActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    String state = Environment.getExternalStorageState();
                    if (state.equals(Environment.MEDIA_MOUNTED)) {
                        // dialog22, circle2 and text are created further down in this same method,
                        // so they already exist by the time any click runs this code.
                        dialog22.show();
                        circle2.setMaxNum(100);
                        circle2.setProgressNum(0,0);
                        text.setText("0%");
                        // The target directory is the "ddb" folder under the external storage
                        // root; DownloadTask receives it as saveDir.
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ddb");
                        download(base_url + bean.getPath(), file);
                    } else {
                        Toast.makeText(getApplicationContext(), "没有SD卡", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // 权限未被授予，请求权限
                    ActivityCompat.requestPermissions(SeeImgActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 11111);
                }
            }
        });
        // The progress dialog is built once and reused for every download. Because it cannot be
        // cancelled, it closes only on completion or failure.
        vw = View.inflate(this, R.layout.dialog_gms_progress_img, null);
        dialog22 = new Dialog(this, R.style.AddFkDialogNew);
        circle2 = vw.findViewById(R.id.circle2);
        text = vw.findViewById(R.id.text);
        dialog22.setCancelable(false);
        dialog22.setCanceledOnTouchOutside(false);
        dialog22.setContentView(vw);
    }
    /**
     * Holds only the most recent download. Starting another one replaces the reference, and exit()
     * stops only that latest task.
     */
    private DownloadTask task;
    private void exit() {
        if (task != null)
            task.exit();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        exit();
    }
    /**
     * These codes are the msg.what values that DownloadTask sends and UIHandler switches on.
     */
    private static final int PROCESSING = 1;            //正在下载
    private static final int FAILURE = -1;                //下载失败

    private void download(String path, File dir) {
        task = new DownloadTask(path, dir);
        new Thread(task).start();
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * UI控制Handler
     *
     */
    private final class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PROCESSING: // 更新进度
                    int l1 = msg.getData().getInt("size");
                    // The percentage is size over max times 100, truncated by the int cast. For
                    // example, 1536 of 2048 bytes gives 0.75 × 100 = 75%.
                    int pro = (int) (((float) l1 / (float) max) * 100);
                    text.setText(pro + "%");
                    circle2.setProgressNum(pro, 0);


                    // Completion is detected only when a reported size exactly equals max. The
                    // final 100% then stays visible for 500 ms before the toast appears and the
                    // dialog is dismissed.
                    if ((float) msg.getData().getInt("size") == (float) max) {
                        text.setText(100 + "%");
                        circle2.setProgressNum(100, 0);
                        // This Handler is created inside handleMessage on the UI looper, so the
                        // delayed dismiss also runs on the UI thread.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_LONG).show();
                                dialog22.dismiss();
                            }
                        }, 500);
                    }
                    break;
                case FAILURE:   // 显示下载失败
                    Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_LONG).show();
                    dialog22.dismiss();
                    break;
            }
        }
    }
    /**
     * Written by the download thread before the download begins and read by UIHandler for every
     * progress message.
     */
    private int max = 0;
    /**
     * Created when the activity is constructed on the main thread, so messages sent from the
     * download thread are handled on the UI thread.
     */
    private Handler handler = new UIHandler();

    /**
     * 文件下载任务
     *
     */
    private final class DownloadTask implements Runnable {
        private String path;
        private File saveDir;
        private FileDownloader loader;

        public DownloadTask(String path, File saveDir) {
            this.path = path;
            this.saveDir = saveDir;
        }

        /**
         * 退出下载
         */
        public void exit() {
            if (loader != null){
                loader.exit();
            }
        }

        /**
         * Each size reported by the loader becomes a PROCESSING message carrying that size in its
         * data bundle.
         */
        DownloadProgressListener downloadProgressListener = new DownloadProgressListener() {
            @Override
            public void onDownloadSize(int size) {
                Message msg = new Message();
                msg.what = PROCESSING;
                msg.getData().putInt("size", size);
                handler.sendMessage(msg);
            }
        };

        @Override
        public void run() {
            try {
                // Creating the loader, reading the size and the download itself all run on the
                // worker thread. An exception in any of them leads to one FAILURE message.
                loader = new FileDownloader(getApplicationContext(), path, saveDir, 3);
                // max has to be set before download() starts, because the progress math in
                // UIHandler divides by it.
                max = loader.getFileSize();// 获取文件大小

                loader.download(downloadProgressListener);// 下载文件
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendMessage(handler
                        .obtainMessage(FAILURE));// 发送错误消息
            }
        }
    }
}
