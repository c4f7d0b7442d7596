/*
 * Shows the reply thread of one consultation, found by the intent's "id" extra, and lets the user
 * ask a follow-up question, rate the doctor or upload a short video. Data flows from a
 * ReplyPresenter, through the ReplySync callbacks on this activity, into a list that the
 * ReplyAdapter shares. onSuccess(ReplyBean) stores the doctor id, order id, avatar and name in
 * fields. The rating dialog and the video upload later send those fields back through the
 * presenter, so they hold defaults (-1 or empty) until the first load succeeds. Each successful
 * save reloads the same id, so the thread and the bottom button state stay current.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.ReplyAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.ReplyBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.ReplyPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.ReplyPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.ReplySync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.voice.MediaManager;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.MyGmsVideoPlayerNew;
import com.lorbedex.ddb.view.StarRatingViewPlddd;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ReplySync so that the presenter created in dealLogicAfterInitView reports loads and
 * saves back through onSuccess (both overloads), onFail and onSuccessVideo.
 */
public class ReplyActivity extends BaseActivity implements ReplySync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private RecyclerView listHf;
    /**
     * The adapter holds this same list instance, so onSuccess clears and refills it in place
     * rather than replacing it; a new list would not be seen by the adapter.
     */
    private List<ReplyBean.OrderInfoBean> hfData;
    private ReplyAdapter hfAdapter;

    private ReplyPresenter presenter;

    private TextView send;

    private TextView seleVideoBt;

    /**
     * Null until a video is picked in refreshAdapter, and set back to null when its preview dialog
     * is closed; the lifecycle methods use it as the signal that Jzvd playback needs pausing,
     * resuming or releasing.
     */
    private MyGmsVideoPlayerNew videoplayer;

    /*参数*/
    private int doc_id = -1;
    /**
     * Like doc_id above, it starts at -1 and is replaced by onSuccess; both are sent unchanged to
     * savePl and saveVideo, so acting before a load completes would send -1.
     */
    private int order_id = -1;
    /**
     * Avatar URL and display name from the last load, shown in the header of the rating dialog.
     */
    private String imgStr = "";
    private String nameStr = "";
    /**
     * Star count sent with a rating; showPl resets it and the star listener keeps it in step with
     * the widget.
     */
    private int numStart = 0;

    private TextView csTx;

    private LinearLayout sendLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_reply);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        listHf = findViewById(R.id.list_analysis);
        send = findViewById(R.id.send);
        seleVideoBt = findViewById(R.id.sele_video_bt);
        csTx = findViewById(R.id.cs_tx);
        sendLl = findViewById(R.id.send_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("图文咨询");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A staggered grid with a single span behaves as a plain vertical list.
        listHf.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        listHf.setHasFixedSize(true);
        hfData = new ArrayList<>();
        hfAdapter = new ReplyAdapter(this, hfData);
        listHf.setAdapter(hfAdapter);

        presenter = new ReplyPresenterImp(this, this);
        // Loading goes through the presenter; its outcome arrives in onSuccess(ReplyBean) or
        // onFail, not as a return value.
        presenter.getData(getIntent().getStringExtra("id"));

        seleVideoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without read-storage permission, an explanation dialog appears first; its OK
                // button then opens the picker with selectPic(1) as well, so both paths end in the
                // same picker call.
                if (ActivityCompat.checkSelfPermission(ReplyActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    showTx();
                } else {
                    selectPic(1);
                }
            }
        });
    }

    /**
     * Builds the non-cancelable explanation dialog; close only dismisses, while OK opens the video
     * picker and then dismisses.
     */
    private void showTx() {
        final Dialog dialog;
        View view = View.inflate(this, R.layout.eeddfasdfadfad, null);
        dialog = new Dialog(this, R.style.MeDialog);
        TextView close = view.findViewById(R.id.close);
        TextView ok = view.findViewById(R.id.ok);
        TextView tipText = view.findViewById(R.id.tip_text);
        tipText.setText("权限使用说明\n需要申请相机及SDCard的读写权限，用于图文咨询服务");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPic(1);
                dialog.dismiss();
            }
        });
        // With cancelable false, the back key does not close the dialog, so one of the two buttons
        // must be tapped.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Builds the bottom-anchored rating dialog; its send button posts the rating with the doctor
     * and order ids stored by the last onSuccess.
     */
    private void showPl() {
        numStart = 0;
        final View view = LayoutInflater.from(this).inflate(R.layout.fx_layout_pl, null);
        ImageView close = view.findViewById(R.id.close);
        final StarRatingViewPlddd star = view.findViewById(R.id.star_one);
        final EditText wzmsEt = view.findViewById(R.id.wzms_et);
        RoundedImageView img = view.findViewById(R.id.img);
        TextView name = view.findViewById(R.id.name);
        Glide.with(ReplyActivity.this).load(imgStr).into(img);
        name.setText(nameStr);
        final TextView wzmsNumTv = view.findViewById(R.id.wzms_num_tv);
        TextView send = view.findViewById(R.id.send);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        final Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        // Full width and wrap-content height, with a transparent window background, so the dialog
        // appears as a strip at the bottom drawn only by its own layout.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Limits the comment to 200 characters and shows how many remain.
        wzmsEt.addTextChangedListener(new TextWatcher() {
            private CharSequence word;
            private int markStart;
            private int markEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged always fires before afterTextChanged for the same edit, so word is
                // set by the time it is read below.
                word = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remaining count shown as "remaining/200"; for example, 35 typed characters show
                // "165/200".
                int num = 200 - s.length();
                wzmsNumTv.setText(num + "/" + 200);
                markStart = wzmsEt.getSelectionStart();
                markEnd = wzmsEt.getSelectionEnd();
                // Once the text passes 200 characters, the span from one character before the
                // selection start up to the selection end is deleted, and the shortened text is
                // put back with the cursor restored.
                if (word.length() > 200) {
                    s.delete(markStart - 1, markEnd);
                    int tempSelection = markEnd;
                    wzmsEt.setText(s);
                    wzmsEt.setSelection(tempSelection);
                }
            }
        });

        // The widget opens at 10, and numStart is set to match, so sending without touching the
        // stars submits 10.
        star.setRate(10);
        numStart = 10;

        star.setOnRateChangeListener(new StarRatingViewPlddd.OnRateChangeListener() {
            @Override
            public void onRateChange(int count) {
                numStart = count;
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected; text made only of spaces is sent.
                if (wzmsEt.getText().toString().equals("")) {
                    ScyToast.showTextToas(ReplyActivity.this, "请输入评论内容");
                } else {
                    // The dialog closes right after the request is handed to the presenter; the
                    // result comes back through the ReplySync callbacks, not here.
                    presenter.savePl(doc_id, wzmsEt.getText().toString(), numStart, order_id);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Code 1111 returns from EntryProblemActivity, and the thread is reloaded only when its "is"
     * extra equals "1". Code 2222 returns from the picker started in selectPic, and the chosen
     * videos go to refreshAdapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1111) {
                if (data != null && data.getStringExtra("is").equals("1")) {
                    presenter.getData(getIntent().getStringExtra("id"));
                }
            } else if (requestCode == 2222) {
                // 图片、视频选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                refreshAdapter(selectList);
            }
        }
    }

    /**
     * Stores the ids, avatar and name for later saves, refills the shared list, then sets the
     * bottom button from ask_type, pj_type and ask_num.
     */
    @Override
    public void onSuccess(final ReplyBean result) {
        doc_id = result.getDoctor_id();
        order_id = result.getOrder_id();
        imgStr = result.getHead_img();
        nameStr = result.getName();
        hfData.clear();
        hfData.addAll(result.getOrder_info());
        hfAdapter.setTitle(result.getTip());
        hfAdapter.notifyDataSetChanged();

        // For ask_type 3 or 4, the button is labelled for rating and csTx is hidden; any other
        // type shows the free follow-up label with ask_num in brackets, and csTx is shown.
        if (result.getAsk_type() == 3 || result.getAsk_type() == 4) {
            send.setText("医生评论");
            send.setVisibility(View.VISIBLE);
            sendLl.setVisibility(View.VISIBLE);
            csTx.setVisibility(View.GONE);
        } else {
            send.setText("免费继续追问（" + result.getAsk_num() + "）");
            csTx.setVisibility(View.VISIBLE);
            send.setVisibility(View.VISIBLE);
            sendLl.setVisibility(View.VISIBLE);
        }

        // The pj_type check runs last and overrides the visibility set above: only pj_type 1 keeps
        // the button shown. For example, ask_type 3 with pj_type 2 ends hidden.
        if (result.getPj_type() == 1) {
            send.setVisibility(View.VISIBLE);
            sendLl.setVisibility(View.VISIBLE);
        } else {
            send.setVisibility(View.GONE);
            sendLl.setVisibility(View.GONE);
        }
        // The listener is set again on each load and captures that load's result. While ask_num is
        // above 0, it opens EntryProblemActivity for the same id with code 1111. At 0, ask_type 3
        // opens the rating dialog, and any other type, 4 included, only shows a toast.
        sendLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result.getAsk_num() > 0) {
                    Intent intent = new Intent();
                    intent.setClass(ReplyActivity.this, EntryProblemActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    startActivityForResult(intent, 1111);
                } else {
                    if (result.getAsk_type() == 3) {
                        showPl();
                    }else {
                        ScyToast.showTextToas(ReplyActivity.this, "请等待医生回复");
                    }
                }
            }
        });

        // The video button is shown only when is_video is 2.
        if (result.getIs_video() == 2) {
            seleVideoBt.setVisibility(View.VISIBLE);
        } else {
            seleVideoBt.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFail(String msg) {

    }

    /**
     * A string result triggers a reload of the same id; a non-null, non-empty string is also shown
     * as an amount in the dialog below.
     */
    @Override
    public void onSuccess(String s) {
        presenter.getData(getIntent().getStringExtra("id"));
        if (s != null && !s.equals("")) {
            showFhqDialog(s);
        }
    }

    /**
     * Shows the amount prefixed with a yuan sign in a cancelable dialog; both of its buttons only
     * dismiss it.
     */
    private void showFhqDialog(String s) {
        View view = View.inflate(this, R.layout.gadfasfdsa, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = view.findViewById(R.id.close);
        TextView priceTv = view.findViewById(R.id.price_tv);
        TextView ok = view.findViewById(R.id.ok);
        priceTv.setText("¥" + s);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * A video save reports its message as a toast and then reloads the thread so the new entry
     * appears.
     */
    @Override
    public void onSuccessVideo(String msg) {
        ScyToast.showTextToas(this, msg);
        presenter.getData(getIntent().getStringExtra("id"));
    }

    /**
     * The Jzvd call is made only while a preview player exists, that is, while a video preview
     * dialog is open.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MediaManager.pause();
        if (videoplayer != null) {
            Jzvd.goOnPlayOnPause();
        }
    }

    /**
     * MediaManager is paused here as in onPause; Jzvd resumes only if a preview player is set.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MediaManager.pause();
        if (videoplayer != null) {
            Jzvd.goOnPlayOnResume();
        }
    }

    /**
     * Releases MediaManager, and also all Jzvd players if a preview was still open.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.release();
        if (videoplayer != null) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * Opens the gallery for videos only, with num as the most that may be picked (at least 1) and
     * a 30-second limit. The result returns to onActivityResult under code 2222.
     */
    private void selectPic(int num) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(num)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .hideBottomControls(true)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(true)// 预览图片时，是否增强左右滑动图片体验
                .cropCompressQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(30)// 显示多少秒以内的视频
                .recordVideoSecond(30)//视频录制秒数
                .isDragFrame(false)// 是否可拖动裁剪框
                .forResult(2222);//结果回调onActivityResult code
    }

    /**
     * Opens one non-cancelable preview dialog for each picked video. The videoplayer field is
     * overwritten on each pass, so it ends up referring to the last dialog's player.
     */
    private void refreshAdapter(List<LocalMedia> localMediaList) {
        for (final LocalMedia localMedia : localMediaList) {
            View view = View.inflate(this, R.layout.fx_layout_xgadmm, null);
            videoplayer = view.findViewById(R.id.videoplayer);
            TextView close = view.findViewById(R.id.close);
            TextView ok = view.findViewById(R.id.ok);
            videoplayer.setUp(localMedia.getPath(), "");
            // Kind 1 is ThumbnailUtils.MINI_KIND; the call returns null when no frame can be made,
            // and the same bitmap is passed to saveVideo as the cover.
            final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(localMedia.getPath(), 1);
            videoplayer.thumbImageView.setImageBitmap(bitmap);
            videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final Dialog dialog = new Dialog(this, R.style.MeDialog);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK releases playback before the upload, so the preview stops while the
                    // presenter sends the path, the ids and the thumbnail.
                    dialog.dismiss();
                    if (videoplayer != null) {
                        videoplayer = null;
                        Jzvd.releaseAllVideos();
                    }
                    presenter.saveVideo(doc_id, localMedia.getPath(), order_id, bitmap);
                }
            });
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoplayer != null) {
                        videoplayer = null;
                        Jzvd.releaseAllVideos();
                    }
                    dialog.dismiss();
                }
            });
            dialog.setCancelable(false);
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * Grabs a frame from a video URL with an empty header map; it returns null if setDataSource or
     * frame extraction throws, and always releases the retriever in the finally block.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据文件路径获取视频帧
            retriever.setDataSource(videoUrl, new HashMap());
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }


    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the key, as when it leaves
        // fullscreen; only otherwise does the activity handle back normally.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClickEvent(View v) {

    }
}
