/*
 * Lets the user record a baby's "first time" with a title, an optional description of up to 300
 * characters and one video, then upload it. The video comes from the gallery or the camera through
 * a bottom menu dialog. onActivityResult reads the video's path and size into bean and shows a
 * frame as the preview. filPaths is the shared state: an empty string means no video, which
 * decides whether tapping the preview opens the menu and whether saving is allowed. A valid save
 * runs keep(), which uploads the file with the text fields in the query string and moves to a
 * success screen.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MyVideoBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.io.File;

import okhttp3.Request;

public class GrowthRecordAddFirstActivity extends BaseActivity {

    // 从图库选择视频
    private static final int RESULT_CODE_1 = 2221;
    // 拍摄视频
    private static final int RESULT_CODE_2 = 2222;

    private TextView titleCenterTv;
    private Button titleLeftBtn;   //返回按钮
    private EditText recordAddFirstTitle;
    private EditText recordAddFirstText;
    private TextView recordAddFirstTextNum;
    private ImageView recordAddFirstImg;
    private ImageView recordAddFirstPlay;
    private TextView recordAddFirstButton;
    /**
     * Reused for the camera request and later for opening the success screen. The gallery request
     * uses its own local Intent instead.
     */
    private Intent intent;
    /**
     * Path of the chosen video. The empty string means none is picked, and onClickEvent tests for
     * it before opening the menu or uploading.
     */
    private String filPaths = "";
    private TextView delVideo;
    /**
     * Holds the picked video's path and size for keep(). It is created in dealLogicBeforeInitView,
     * so it exists before any activity result can arrive.
     */
    private MyVideoBean bean;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record_add_first);
    }

    @Override
    public void dealLogicBeforeInitView() {
        bean = new MyVideoBean();
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("添加宝宝第一次");
        recordAddFirstTitle = (EditText) findViewById(R.id.record_add_first_title);
        recordAddFirstText = (EditText) findViewById(R.id.record_add_first_text);
        recordAddFirstTextNum = (TextView) findViewById(R.id.record_add_first_text_num);
        recordAddFirstImg = (ImageView) findViewById(R.id.record_add_first_img);
        recordAddFirstPlay = (ImageView) findViewById(R.id.record_add_first_play);
        recordAddFirstButton = (TextView) findViewById(R.id.record_add_first_button);
        delVideo = (TextView) findViewById(R.id.del_video);
    }

    @Override
    public void dealLogicAfterInitView() {
        recordAddFirstImg.setOnClickListener(this);
        recordAddFirstPlay.setOnClickListener(this);
        recordAddFirstButton.setOnClickListener(this);
        delVideo.setOnClickListener(this);
        recordAddFirstText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the counter and the save button always follow the
                // current length. For example, 305 characters shows "超出了5个字" in red and makes the
                // button unclickable. At 120 characters it shows 180 remaining in gray and the
                // button is clickable again.
                if (recordAddFirstText.getText().length()>300){
                    int  overCount = recordAddFirstText.getText().length()-300;
                    recordAddFirstTextNum.setText("超出了"+overCount+"个字");
                    recordAddFirstButton.setBackgroundResource(R.mipmap.bg_keep);
                    recordAddFirstTextNum.setTextColor(ContextCompat.getColor(GrowthRecordAddFirstActivity.this,R.color.Red));
                    recordAddFirstButton.setClickable(false);
                }else{
                    int  remaining = 300 - recordAddFirstText.getText().length();
                    recordAddFirstTextNum.setText("还可以输入"+remaining+"个字");
                    recordAddFirstButton.setBackgroundResource(R.mipmap.growth_record_keep);
                    recordAddFirstTextNum.setTextColor(ContextCompat.getColor(GrowthRecordAddFirstActivity.this,R.color.text_gray));
                    recordAddFirstButton.setClickable(true);
                }
            }
        });
    }

    private void showChooseImgMenu() {
        // The view is inflated with no parent, so the dialog window parameters set below decide
        // its size.
        View view = LayoutInflater.from(GrowthRecordAddFirstActivity.this).inflate(R.layout.video_menu, null);
        //定义Dialog布局和参数
        final Dialog dialog = new Dialog(GrowthRecordAddFirstActivity.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is docked at the bottom, spans the full width and wraps its content height.
        // Its window background is transparent, so only the menu layout is drawn.
        dialogWindow.setGravity(Gravity.BOTTOM);
        final Rect rect = new Rect();
        View decorView = dialog.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        dialog.show();

        final TextView menuViewPhotos;
        menuViewPhotos = (TextView) view.findViewById(R.id.video_menu_browser_gallery);
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each menu option shades itself on ACTION_DOWN and acts only on ACTION_UP, after
                // clearing the shade and closing the dialog. Returning true consumes the gesture,
                // so the later ACTION_UP reaches this same listener.
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        menuViewPhotos.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuViewPhotos.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        //进入系统图库选择视频
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT,MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent,RESULT_CODE_1);
                        break;
                }
                return true;
            }
        });
        final TextView menuTakePhoto = (TextView) view.findViewById(R.id.video_menu_take_photo);
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        menuTakePhoto.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        // Starts video capture and stores the request in the intent field. The
                        // recording comes back in onActivityResult under RESULT_CODE_2.
                        intent = new Intent("android.media.action.VIDEO_CAPTURE");
                        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(intent, RESULT_CODE_2);
                        break;
                }
                return true;
            }
        });
        final TextView menuCancel = (TextView) view.findViewById(R.id.video_menu_cancel);
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        menuCancel.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuCancel.setBackgroundColor(0x00ffffff);
                        // Cancel only clears its shade and closes the dialog.
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both branches query the returned URI and read the DATA column as the file path and SIZE
        // as the byte count, storing both in bean and filPaths. Each then shows a frame of the
        // video as the preview and reveals the play and delete controls.
        switch (requestCode) {
            case RESULT_CODE_1:
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    // An empty or null cursor leaves filPaths and the preview unchanged.
                    if (cursor != null && cursor.moveToFirst()) {
                        filPaths = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // The byte count is scaled by 0.001 and turned into text. For example,
                        // 2500000 bytes becomes "2500.0", which keep() sends as the size
                        // parameter.
                        String size = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)) * 0.001);
                        bean.setSize(size);
                        bean.setPath(filPaths);
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(filPaths);
                        // getFrameAtTime with no time argument supplies the thumbnail. CENTER
                        // scaling shows it unscaled in the middle of the image view.
                        Bitmap bitmap = media.getFrameAtTime();
                        recordAddFirstImg.setScaleType(ImageView.ScaleType.CENTER);
                        recordAddFirstPlay.setVisibility(View.VISIBLE);
                        delVideo.setVisibility(View.VISIBLE);
                        recordAddFirstImg.setImageBitmap(bitmap);
                    }
                }
                break;
            case RESULT_CODE_2:
                // The camera branch returns without changing anything when there is no result
                // intent or no URI.
                if (intent == null) {
                    return;
                }
                Uri uri = intent.getData();
                if (uri == null) {
                    return;
                }
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    filPaths = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    String ss = String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)) * 0.001);
                    Uri vidUri = Uri.parse(filPaths);
                    bean.setSize(ss);
                    bean.setPath(filPaths);
                    MediaController mController = new MediaController(this);
                    mController.setVisibility(View.INVISIBLE);
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(filPaths);
                    Bitmap bitmap = media.getFrameAtTime();
                    recordAddFirstImg.setScaleType(ImageView.ScaleType.CENTER);
                    recordAddFirstPlay.setVisibility(View.VISIBLE);
                    delVideo.setVisibility(View.VISIBLE);
                    recordAddFirstImg.setImageBitmap(bitmap);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles taps on the four views that dealLogicAfterInitView registers with this activity as
     * listener.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.record_add_first_img:
                // Tapping the preview opens the source menu only while no video is chosen. Once
                // one is chosen, the play icon opens it instead.
                if (filPaths.equals("")){
                    showChooseImgMenu();
                }
                break;
            case R.id.record_add_first_play:
                // Passes the current path as the "filPaths" extra to
                // GrowthRecordVideoShowActivity.
                startActivity(new Intent().setClass(GrowthRecordAddFirstActivity.this,GrowthRecordVideoShowActivity.class).putExtra("filPaths",filPaths));
                break;
            case R.id.del_video:
                // Returns to the empty state by clearing the path, restoring the placeholder with
                // FIT_XY and hiding play and delete, so the next tap on the image opens the menu
                // again. bean keeps its old values, but saving stays blocked until a new video is
                // chosen, and choosing one overwrites them.
                filPaths = "";
                recordAddFirstImg.setScaleType(ImageView.ScaleType.FIT_XY);
                recordAddFirstImg.setImageResource(R.mipmap.add_prenata_info_photo);
                recordAddFirstPlay.setVisibility(View.GONE);
                delVideo.setVisibility(View.GONE);
                break;
            case R.id.record_add_first_button:
                // The title is checked before the video. Each failure shows a toast and stops, so
                // keep() runs only when both are present. The description may be empty, and text
                // over 300 characters never gets here because the button is unclickable then.
                if (recordAddFirstTitle.getText().toString().equals("")){
                    Toast.makeText(this,"请填写宝宝的第一次",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (filPaths.equals("")){
                    Toast.makeText(this,"请记录宝宝视频后保存！",Toast.LENGTH_SHORT).show();
                    break;
                }
                keep();

                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, then uploads the file at bean's path as video/mp4. The query string
     * carries sid from shared preferences (empty if unset), the "babyId" extra from the launching
     * intent, the title prefixed with "第一次" and URI-encoded, the encoded description, and bean's
     * size.
     */
    private void keep() {
        DlgAndProHelper.showProgressDialog("正在上传视频，请稍等...", GrowthRecordAddFirstActivity.this, false);
        HttpHelper.uploadFile(HttpHelper.ddbUrl + "uploadvideo/growthvideo.php?sid="+SharedPreferenceHelper.getString(this,"sid","")+"&babyid="+getIntent().getStringExtra("babyId")+"&title="+Uri.encode("第一次"+recordAddFirstTitle.getText().toString())+"&content="+Uri.encode(recordAddFirstText.getText().toString())+"&size="+bean.getSize(), "video/mp4", new File(bean.getPath()), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                // A "code" of "0" counts as success. This closes the progress dialog, shows a
                // toast, opens GrowthRecordSuccessActivity and finishes this form, so Back does
                // not return to it. Any other or missing code closes the dialog and shows the
                // response's "message", or an empty toast if there is none.
                if (json.toString("code", "").equals("0")) {
                    try {
                        DlgAndProHelper.dismissProgressDialog();
                        Toast.makeText(GrowthRecordAddFirstActivity.this,"上传成功",Toast.LENGTH_SHORT).show();
                        intent = new Intent(GrowthRecordAddFirstActivity.this, GrowthRecordSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    DlgAndProHelper.dismissProgressDialog();
                    Toast.makeText(GrowthRecordAddFirstActivity.this,json.toString("message",""),Toast.LENGTH_SHORT).show();
                }
            }
        },3,1);
    }

}
