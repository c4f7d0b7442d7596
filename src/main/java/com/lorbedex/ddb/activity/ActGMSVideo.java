/*
 * Lets the user fill two video slots, each from the gallery or the camera, preview them, and then
 * upload both to the server in sequence. Tapping a slot records which slot is active in num and
 * opens a bottom menu; the picker or camera result comes back through onActivityResult, which
 * looks up the file path and size and stores them in the matching MyVideoBean of videoList. Once
 * both previews are visible, the upload button confirms and calls upload(0); its success callback
 * then sends index 1. When both succeed, the order id moves on to ActGMSInfoOne and this screen
 * finishes.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MyVideoBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 上传视频
 */
public class ActGMSVideo extends BaseActivity {

    /**
     * Tappable containers for slot one and slot two; each click sets num before the choose menu
     * opens.
     */
    private RelativeLayout rlOne;
    private RelativeLayout rlTwo;

    /**
     * Preview players that stay hidden until a video is chosen for their slot; their visibility is
     * what the upload button checks.
     */
    private VideoView myVideoOne;
    private VideoView myVideoTwo;

    private ImageView ivOne;
    private ImageView ivTwo;

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView tvUp;

    /**
     * Active slot, 1 or 2, set by the last slot tap and read in onActivityResult to decide which
     * bean and preview receive the chosen file.
     */
    private int num = 1;

    /**
     * File paths of the chosen videos, empty until a pick succeeds; onResume rebuilds the previews
     * from these when they are non-empty.
     */
    private String oneVideo = "";
    private String twoVideo = "";

    /**
     * Order id received from the launching intent and forwarded unchanged to ActGMSInfoOne after
     * both uploads succeed.
     */
    private String orderId;

    /**
     * Shared by the camera menu and the success path, which each overwrite it before starting an
     * activity.
     */
    private Intent intent;

    /**
     * Path of the most recently chosen video, whichever slot it went to.
     */
    private String filPaths;

    /**
     * Always holds exactly two beans: index 0 for slot one and index 1 for slot two. Path and size
     * are filled on pick; model name and sid are filled at upload time.
     */
    private List<MyVideoBean> videoList;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.gms_video);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Null if the caller passed no "orderId" extra; it is forwarded as it is.
        orderId = getIntent().getStringExtra("orderId");
        videoList = new ArrayList<>();
        // Creates both beans up front, so get(0) and get(1) never go out of range, even before any
        // video is chosen.
        for (int i = 0; i < 2; i++) {
            MyVideoBean bean = new MyVideoBean();
            videoList.add(bean);
        }

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        myVideoOne = (VideoView) findViewById(R.id.my_video_one);
        myVideoTwo = (VideoView) findViewById(R.id.my_video_two);
        // The title-bar back button just closes this screen and discards any chosen videos.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                ActGMSVideo.this.finish();
            }
        });
        titleCenterTv.setText("上传视频");

        tvUp = (TextView) findViewById(R.id.tvUp);
        ivOne = (ImageView) findViewById(R.id.ivOne);
        ivTwo = (ImageView) findViewById(R.id.ivTwo);
        rlOne = (RelativeLayout) findViewById(R.id.rlOne);
        rlTwo = (RelativeLayout) findViewById(R.id.rlTwo);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The activity itself is the listener; BaseActivity is expected to route clicks to
        // onClickEvent.
        tvUp.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // Slot taps only record the slot and show the menu. The file is assigned later, when the
        // picker returns.
        switch (v.getId()) {
            case R.id.rlOne:
                num = 1;
                showChooseImgMenu();
                break;
            case R.id.rlTwo:
                num = 2;
                showChooseImgMenu();
                break;
            case R.id.tvUp:
                // Both previews become VISIBLE only after a pick for that slot succeeds, so this
                // acts as the test that both slots hold a video.
                if (myVideoOne.getVisibility() == View.VISIBLE && myVideoTwo.getVisibility() == View.VISIBLE) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("提示");

                    builder.setMessage("确认上传视频，确认后不可更改");

                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Starts the chain at index 0; the callback for index 0 goes on to
                            // index 1.
                            upload(0);
                        }
                    });

                    AlertDialog dialog = builder.create();

                    dialog.show();

                } else {
                    Toast.makeText(this, "请添加视频后上传", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Uploads the bean at index num (0 or 1). Its success callback either sends the next index or,
     * after index 1, finishes the flow. A server error at index 0 stops the chain, so index 1 is
     * not sent.
     */
    private void upload(final int num) {

        // Fills the fields that are only known at upload time, just before the request is built
        // from this bean.
        videoList.get(num).setModelname("gms");
        videoList.get(num).setSid(SharedPreferenceHelper.getString(this, "sid", ""));

        Gson gson = new Gson();
        // The JSON built here is not sent; the request carries sid, model name and size in the URL
        // and the file as the body.
        String json = gson.toJson(videoList.get(num));

        // The progress dialog is shown only once, at the start of the chain, and stays open while
        // index 1 uploads.
        if (num == 0) {
            DlgAndProHelper.showProgressDialog("正在上传视频，请稍等...", ActGMSVideo.this, false);
        }

        // Sends the bean's file as video/mp4. Size is the bean's string, for example "2500.0" for
        // a 2,500,000-byte file, appended to the query string.
        HttpHelper.uploadFile(
                HttpHelper.ddbUrl + "uploadvideo/gmsvideo.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&modelname=gms&size=" + videoList.get(num)
                        .getSize(), "video/mp4", new File(videoList.get(num).getPath()), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request r, JsonHelper.JsonNode json) {
                        // A "code" of "0" counts as success; a missing code falls back to "" and
                        // is treated as failure.
                        if (json.toString("code", "").equals("0")) {
                            try {
                                // The num here is the captured parameter, not the slot field, so 0
                                // moves on to index 1 and 1 ends the chain.
                                if (num == 0) {
                                    upload(num + 1);
                                } else {
                                    DlgAndProHelper.dismissProgressDialog();
                                    Toast.makeText(ActGMSVideo.this, "上传成功", Toast.LENGTH_SHORT).show();
                                    // Success path for the second video: closes the dialog, opens
                                    // the next step with the same order id, and removes this
                                    // screen from the back stack.
                                    intent = new Intent(ActGMSVideo.this, ActGMSInfoOne.class);
                                    intent.putExtra("orderId", orderId);
                                    startActivity(intent);
                                    ActGMSVideo.this.finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any non-zero code closes the shared progress dialog and shows the
                            // server's "message" text; both slots keep their videos, so the user
                            // can tap upload again.
                            DlgAndProHelper.dismissProgressDialog();
                            Toast.makeText(ActGMSVideo.this, json.toString("message", ""), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 3, 1);

    }

    /**
     * Builds a full-width, bottom-aligned dialog from the video_menu layout with three rows:
     * gallery, camera and cancel. Each row acts on finger-up rather than on click.
     */
    private void showChooseImgMenu() {

        View view = LayoutInflater.from(ActGMSVideo.this).inflate(R.layout.video_menu, null);

        final Dialog dialog = new Dialog(ActGMSVideo.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The transparent window background together with MATCH_PARENT width lets the inflated
        // layout's own background show edge to edge.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.show();

        final TextView menuViewPhotos = (TextView) view.findViewById(R.id.video_menu_browser_gallery);
        // Touch listeners stand in for click listeners here: down sets a pressed colour, up sets
        // another colour and performs the action. Returning true consumes the whole gesture.
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuViewPhotos.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuViewPhotos.setBackgroundColor(0xffffff);
                        dialog.dismiss();

                        // Request code 2221 sends the picked content URI to the gallery branch of
                        // onActivityResult.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 2221);
                        break;
                }
                return true;
            }
        });

        final TextView menuTakePhoto = (TextView) view.findViewById(R.id.video_menu_take_photo);
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuTakePhoto.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0xffffff);
                        dialog.dismiss();

                        // Request code 2222 sends the recorded video's URI to the camera branch.
                        // Quality 1 asks the camera app for high quality.
                        intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(intent, 2222);
                        break;
                }
                return true;
            }
        });

        // Cancel only closes the menu; num keeps the slot that was tapped.
        final TextView menuCancel = (TextView) view.findViewById(R.id.video_menu_cancel);
        menuCancel.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuCancel.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuCancel.setBackgroundColor(0xffffff);
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches resolve the returned URI through the content resolver, read the file path
        // and size, and then fill the slot chosen by num. The two branches differ only in how they
        // guard against a missing result.
        switch (requestCode) {
            case 2221:

                // A cancelled pick gives a result other than RESULT_OK and leaves the slot
                // untouched.
                if (resultCode == Activity.RESULT_OK) {
                    Uri originalUri = data.getData(); //获得视频的uri
                    // A null projection returns all columns, so the DATA and SIZE columns below
                    // can be looked up by name. If the query yields no row, nothing changes.
                    Cursor actualimagecursor = getContentResolver().query(originalUri, null, null, null, null);

                    if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
                        // 此处是查询系统数据
                        String tempPath;
                        // DATA holds a file-system path. It is stored as the bean's path, so
                        // upload can open it as a File.
                        tempPath = actualimagecursor.getString(actualimagecursor.getColumnIndex(MediaStore.Video.Media.DATA));
                        filPaths = tempPath;

                        // SIZE is in bytes; multiplying by 0.001 gives thousands of bytes as a
                        // decimal string, for example 1,234,567 becomes "1234.567".
                        String size = String.valueOf((double) actualimagecursor.getLong(actualimagecursor.getColumnIndex(MediaStore.Video.Media.SIZE)) * 0.001);

                        // num is 1 or 2 from the slot tap; index 0 belongs to slot one and index 1
                        // to slot two.
                        if (num == 1) {
                            videoList.get(0).setPath(filPaths);
                            videoList.get(0).setSize(size);
                            oneVideo = filPaths;
                            ivOne.setVisibility(View.GONE);
                            rlOne.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                            myVideoOne.setVisibility(View.VISIBLE);
                            // Parses the plain file path as a URI so the VideoView can play the
                            // local file.
                            Uri uri = Uri.parse(filPaths);
                            // The second controller, made invisible, replaces this first one, so
                            // the preview plays without visible playback controls.
                            myVideoOne.setMediaController(new MediaController(ActGMSVideo.this));
                            myVideoOne.setVideoURI(uri);
                            MediaController mediaController = new MediaController(ActGMSVideo.this);
                            mediaController.setVisibility(View.INVISIBLE);
                            myVideoOne.setMediaController(mediaController);
                            myVideoOne.start();
                        } else if (num == 2) {
                            videoList.get(1).setPath(filPaths);
                            videoList.get(1).setSize(size);
                            twoVideo = filPaths;
                            ivTwo.setVisibility(View.GONE);
                            rlTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                            myVideoTwo.setVisibility(View.VISIBLE);
                            Uri uri = Uri.parse(filPaths);
                            myVideoTwo.setMediaController(new MediaController(ActGMSVideo.this));
                            myVideoTwo.setVideoURI(uri);
                            MediaController mediaController = new MediaController(ActGMSVideo.this);
                            mediaController.setVisibility(View.INVISIBLE);
                            myVideoTwo.setMediaController(mediaController);
                            myVideoTwo.start();
                        }
                    }

                }
                break;
            case 2222:
                // The camera branch does not check resultCode. It relies on a null intent or a
                // null URI to detect that nothing was recorded.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();

                if (uri == null) {
                    return;
                }

                Cursor actualimagecursor = getContentResolver().query(uri, null, null, null, null);
                if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
                    // 此处是查询系统数据
                    String tempPath = actualimagecursor.getString(actualimagecursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    filPaths = tempPath;
                    String size = String.valueOf((double) actualimagecursor.getLong(actualimagecursor.getColumnIndex(MediaStore.Video.Media.SIZE)) * 0.001);

                    // Same slot assignment and preview setup as the gallery branch, driven by the
                    // same num.
                    if (num == 1) {
                        videoList.get(0).setPath(filPaths);
                        videoList.get(0).setSize(size);
                        oneVideo = filPaths;
                        ivOne.setVisibility(View.GONE);
                        rlOne.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                        myVideoOne.setVisibility(View.VISIBLE);
                        Uri urione = Uri.parse(filPaths);
                        myVideoOne.setMediaController(new MediaController(ActGMSVideo.this));
                        myVideoOne.setVideoURI(urione);
                        MediaController mediaController = new MediaController(ActGMSVideo.this);
                        mediaController.setVisibility(View.INVISIBLE);
                        myVideoOne.setMediaController(mediaController);
                        myVideoOne.start();
                    } else if (num == 2) {
                        videoList.get(1).setPath(filPaths);
                        videoList.get(1).setSize(size);
                        twoVideo = filPaths;
                        ivTwo.setVisibility(View.GONE);
                        rlTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
                        myVideoTwo.setVisibility(View.VISIBLE);
                        Uri urione = Uri.parse(filPaths);
                        myVideoTwo.setMediaController(new MediaController(ActGMSVideo.this));
                        myVideoTwo.setVideoURI(urione);
                        MediaController mediaController = new MediaController(ActGMSVideo.this);
                        mediaController.setVisibility(View.INVISIBLE);
                        myVideoTwo.setMediaController(mediaController);
                        myVideoTwo.start();
                    }
                }
                break;
        }
    }

    /**
     * onActivityResult runs before onResume, so a video chosen just now is set up again here. Any
     * slot with a stored path is redrawn and restarted whenever the screen comes back to the
     * foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!oneVideo.equals("")) {
            ivOne.setVisibility(View.GONE);
            rlOne.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            myVideoOne.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(oneVideo);
            myVideoOne.setMediaController(new MediaController(ActGMSVideo.this));
            myVideoOne.setVideoURI(uri);
            MediaController mediaController = new MediaController(ActGMSVideo.this);
            mediaController.setVisibility(View.INVISIBLE);
            myVideoOne.setMediaController(mediaController);
            myVideoOne.start();
        }
        if (!twoVideo.equals("")) {
            ivTwo.setVisibility(View.GONE);
            rlTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            myVideoTwo.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(twoVideo);
            myVideoTwo.setMediaController(new MediaController(ActGMSVideo.this));
            myVideoTwo.setVideoURI(uri);
            MediaController mediaController = new MediaController(ActGMSVideo.this);
            mediaController.setVisibility(View.INVISIBLE);
            myVideoTwo.setMediaController(mediaController);
            myVideoTwo.start();
        }
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks and returns it Base64-encoded with
     * DEFAULT flags, which inserts line breaks.
     */
    private String fileBase64String(String path) {
        try {
            FileInputStream inputStream = new FileInputStream(path);
            ByteArrayOutputStream mByteOutput = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int rc = 0;
            // read returns -1 at end of file, which ends the loop; a read of 0 bytes writes
            // nothing and loops again.
            while ((rc = inputStream.read(buffer)) >= 0) {
                mByteOutput.write(buffer, 0, rc);
            }
            inputStream.close();
            byte[] mByte = mByteOutput.toByteArray();
            String s = new String(Base64.encodeToString(mByte, Base64.DEFAULT));

            return s;
        } catch (Exception e) {
            // Any failure, such as a missing file or a read error, yields null rather than an
            // exception, so callers must handle null.
            return null;
        }
    }


    //实现OnCompletionListener接口以及onCompletion(MediaPlayer mp)方法
    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        /**
         * Shows a short toast when playback of a video attached to this listener reaches its end.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            Toast.makeText(ActGMSVideo.this, "播放完成了", Toast.LENGTH_SHORT).show();

        }

    }
}
