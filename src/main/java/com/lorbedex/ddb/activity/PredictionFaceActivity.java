/*
 * Lets the user place a father photo and a mother photo, each taken with the camera or picked from
 * the gallery through the TakePhoto library, and then asks the server for a predicted baby
 * picture. Tapping a parent image records the target slot in sex and opens a bottom menu. The
 * chosen image comes back through takeSuccess, which loads it with Glide into that slot. The start
 * button runs Android face detection on both slots and, only if each holds a face, calls
 * babyfuture.php with the stored sid and the chosen baby sex, then shows the returned picture.
 * TakePhoto permission checks pass through invoke and onRequestPermissionsResult, which share
 * invokeParam.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.FaceDetector;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.view.CircleImageView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import okhttp3.Request;

/**
 * 预测宝宝面部
 */
public class PredictionFaceActivity extends AppCompatActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Created lazily by getTakePhoto as a proxy that routes its calls through invoke for
     * permission checks; onCreate, onSaveInstanceState and onActivityResult all forward to it.
     */
    private TakePhoto takePhoto;
    /**
     * Held only when invoke reports that a permission request is pending (WAIT), so
     * onRequestPermissionsResult can resume that same call.
     */
    private InvokeParam invokeParam;

    private CircleImageView bogImg, girlImg, babyImg;
    private Button predicitonStart;
    /**
     * Assigned right after the menu opens, so it already names the target slot when takeSuccess
     * fires; takeSuccess treats any value other than 0 as the mother slot.
     */
    private int sex; //点击的是父亲的头像还是母亲的头像 0：父亲 1：母亲
    /**
     * Overwritten from the radio button on every start tap and sent as the sex query parameter.
     */
    private int babySex = 0; //宝宝的性别 0：男孩 1：女孩
    private RadioButton sexBoy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance receives the saved bundle before the activity's own restore,
        // matching onSaveInstanceState, which saves TakePhoto state before calling super.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prediction_face);

        bogImg = findViewById(R.id.bog_img);
        girlImg = findViewById(R.id.girl_img);
        babyImg = findViewById(R.id.baby_img);
        predicitonStart = findViewById(R.id.prediciton_start);
        sexBoy = findViewById(R.id.baby_grow_line_test_baby_sex_boy);

        predicitonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //对父亲和母亲的照片做处理
                Bitmap bogBitmap = ((BitmapDrawable) bogImg.getDrawable()).getBitmap().copy(Bitmap.Config.RGB_565, true);
                Bitmap girlBitmap = ((BitmapDrawable) girlImg.getDrawable()).getBitmap().copy(Bitmap.Config.RGB_565, true);
                if (sexBoy.isChecked()) {
                    babySex = 0;//男孩
                }
                else {
                    babySex = 1;//女孩
                }
                // Both checks must pass; because of &&, the mother image is not scanned when no
                // face is found in the father image.
                if (secondStep(bogBitmap, bogImg) && secondStep(girlBitmap, girlImg)) {
                    DlgAndProHelper.showProgressDialog("疯狂合成中...", PredictionFaceActivity.this, false);
                    // The URL carries the sid from shared preferences (empty string if none) and
                    // babySex; on response the progress dialog closes first, then
                    // result/pictureurl is loaded into babyImg, and lookup errors are only
                    // printed.
                    HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/babyfuture.php?sid=" + SharedPreferenceHelper.getString(PredictionFaceActivity.this, "sid", "") + "&sex=" + babySex, new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                            DlgAndProHelper.dismissProgressDialog();
                            try {
                                Glide.with(PredictionFaceActivity.this).load(jsonNode.byPath("result", false).toString("pictureurl", "")).into(babyImg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else {
                    Toast.makeText(PredictionFaceActivity.this, "请放置正确图片，不能闭眼睛，要是正脸", Toast.LENGTH_SHORT).show();
                }
            }
        });

        bogImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens without blocking, so sex is assigned before the user can pick a
                // photo.
                showChooseImgMenu();
                sex = 0;
            }
        });

        girlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChooseImgMenu();
                sex = 1;
            }
        });
    }

    /**
     * 显示选择照片方式对话框
     */
    private void showChooseImgMenu() {
        //自定义照片选择窗口
        View v = LayoutInflater.from(this).inflate(com.lorbedex.ddb.R.layout.photo_menu, null);
        // Builds a bottom-anchored, full-width dialog with a transparent window background, so
        // only the inflated menu layout shows; touching outside dismisses it.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();

        //为对话框TextView设置点击事件 拍照
        final TextView menuTakePhoto = v.findViewById(com.lorbedex.ddb.R.id.photo_menu_take_photo);
        // Returning true for every event consumes the gesture, which keeps ACTION_UP arriving
        // after ACTION_DOWN; the press colour is set on down and cleared on up, where the dialog
        // closes and camera capture starts.
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //更改为按下时的背景颜色
                        menuTakePhoto.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        //更改为默认的背景颜色
                        menuTakePhoto.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        //拍照
                        TakePictureUtil takePictureUtil = new TakePictureUtil(takePhoto);
                        takePictureUtil.takePicture();
                        break;
                }
                return true;
            }
        });

        //为对话框TextView设置点击事件 手机相册选择照片
        final TextView menuViewPhotos = v.findViewById(com.lorbedex.ddb.R.id.photo_menu_browser_gallery);
        // Same touch pattern as the camera item, but the up event opens the gallery picker through
        // TakePictureUtil.selectPicture.
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //更改为按下时的背景颜色
                        menuViewPhotos.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        //更改为默认的背景颜色
                        menuTakePhoto.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        //手机相册获取照片
                        TakePictureUtil takePictureUtil = new TakePictureUtil(takePhoto);
                        takePictureUtil.selectPicture();
                        break;
                }
                return true;
            }
        });

        //为对话框TextView设置点击事件 取消
        final TextView menuCancel = v.findViewById(com.lorbedex.ddb.R.id.photo_menu_cancel);
        // Only restores the colour and closes the dialog; sex keeps the value set by the tap that
        // opened the menu.
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //更改为按下时的背景颜色
                        menuCancel.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        //更改为默认的背景颜色
                        menuCancel.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 检测图片中是否有人脸
     */
    public boolean secondStep(Bitmap img, ImageView imgView) {
        // The detector is sized to this bitmap and asked for at most one face, so faces has a
        // single slot.
        FaceDetector faceDetector = new FaceDetector(img.getWidth(), img.getHeight(), 1);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        faceDetector.findFaces(img, faces);
        // With a single slot the loop runs once, so the result is true only when findFaces stored
        // a face in faces[0].
        boolean isSucc = false;
        for (int i = 0; i < faces.length; i++) {
            isSucc = faces[i] != null;
        }
        return isSucc;
    }

    /**
     * Lazily wraps a TakePhotoImpl, with this activity as both context and result listener, in a
     * proxy from TakePhotoInvocationHandler so that each call goes through invoke before running.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 选中图片
     */
    @Override
    public void takeSuccess(TResult result) {
        // A new parent photo resets the baby image to its placeholder and enables the start button
        // before the new image is loaded.
        babyImg.setImageResource(R.mipmap.add_photo_new);
        predicitonStart.setEnabled(true);
        // The compressed file path is decoded as a Bitmap asynchronously; it goes to the father
        // slot when sex is 0 and to the mother slot otherwise.
        Glide.with(this).asBitmap().load(result.getImage().getCompressPath()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (sex == 0) {
                    bogImg.setImageBitmap(bitmap);
                } else {
                    girlImg.setImageBitmap(bitmap);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Maps the grant result to a permission type and lets PermissionManager resume or drop the
        // call saved in invokeParam.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions the pending TakePhoto method needs; the returned type tells the
        // proxy whether to run it now.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Failures and cancels do nothing, leaving both parent images and the start button as they
     * were.
     */
    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results arrive here and are forwarded so TakePhoto can process them
        // and report through this activity's result callbacks.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
