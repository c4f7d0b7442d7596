/*
 * Runs a screen where the user writes a question and may attach up to three pictures, then submits
 * them to the server. Tapping one of three image slots opens a bottom menu to take or pick a
 * cropped photo through the TakePhoto library. The result callback stores the compressed file path
 * in imgArray under that slot's index and shows the picture in the slot. Sending first checks the
 * text. It then issues one upload per stored picture, all sharing one random sign, or a single
 * plain request when no picture was chosen. Upload callbacks append to resultList, and success is
 * reported only after every picture has answered successfully.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Request;

/**
 * 发布育儿问题
 */

public class ActMotherEditArticle extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private Button titleLeftBtn;                                   // 标题布局左侧按钮
    private TextView titleCenterTv;                                // 标题布局中间文本框
    private ImageView ivOne, ivTwo, ivThree;                       // 图片1,2,3
    private EditText etContent;                                    // 提问内容
    private TextView tvSend;                                       // 提交

    /**
     * Keyed by slot index 0 to 2 taken from ivClick, so choosing again for the same slot replaces
     * its path and the array never holds more than three entries; keys may be sparse, for example
     * only 0 and 2.
     */
    private SparseArray<String> imgArray;  // 存放相册返回的图片路径
    /**
     * Grows by one per finished upload callback; it is cleared at the start of each send so
     * answers from an earlier attempt cannot complete the new one.
     */
    private List<Boolean> resultList;      // 存放图片上传结果,是否上传成功
    /**
     * Slot the next photo result belongs to; set on each image click and read by takeSuccess.
     */
    private int ivClick;                   // 当前点击的图片位置

    private TakePhoto takePhoto;
    /**
     * Held only while a permission request is pending, so onRequestPermissionsResult can resume
     * the call that asked for it.
     */
    private InvokeParam invokeParam;

    public ActMotherEditArticle(){
        // Both collections are created here so they exist before any click or photo callback can
        // reach them.
        imgArray = new SparseArray<>();
        resultList = new ArrayList<>();
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 图片选择类初始化
        getTakePhoto().onCreate(savedInstanceState);
        // The photo helper is created and restored from the saved bundle before the base class's
        // onCreate runs, which also fills the takePhoto field that showSelectMenu later uses
        // directly.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.mother_edit_article);
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("发布问题");

        etContent = (EditText) findViewById(R.id.etContent);
        ivOne = (ImageView) findViewById(R.id.ivOne);
        ivTwo = (ImageView) findViewById(R.id.ivTwo);
        ivThree = (ImageView) findViewById(R.id.ivThree);
        tvSend = (TextView) findViewById(R.id.tvSend);

    }

    @Override
    public void dealLogicAfterInitView() {
        // The activity itself is the listener; its clicks arrive in onClickEvent, which dispatches
        // by view id.
        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);
        tvSend.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {

        switch (view.getId()) {
            case R.id.ivOne:
                showSelectMenu();
                // The menu dialog does not block, so the slot is recorded right after showing it,
                // still before any photo result can arrive.
                ivClick = 0;
                break;
            case R.id.ivTwo:
                showSelectMenu();
                ivClick = 1;
                break;
            case R.id.ivThree:
                showSelectMenu();
                ivClick = 2;
                break;
            case R.id.tvSend:
                sendPub(imgArray);
                break;
        }

    }

    /**
     * 发布育儿问题
     *
     * @param imgArray 图片对象
     */
    private void sendPub(SparseArray<String> imgArray) {
        // 数据有效性的验证
        if (Miscs.isNullOrEmpty(etContent.getText().toString())) {
            // A blank question stops here with a one-button notice, and nothing is sent.
            DlgAndProHelper.showOneBtnDialog(ActMotherEditArticle.this, "温馨提示", "请输入您的提问内容！", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            // 图片上传
            imgArrayObject(imgArray);
        }
    }

    /**
     * 图片上传
     *
     * @param imgArray 图片对象
     */
    private void imgArrayObject(final SparseArray<String> imgArray) {
        // With pictures, each one goes out as its own upload; without any, a single GET sends the
        // text alone with empty imgname and sign.
        if (imgArray.size() > 0) {
            DlgAndProHelper.showProgressDialog(ActMotherEditArticle.this);
            // Answers from any earlier send are dropped so the completion count starts at zero.
            resultList.clear();

            // 多张图片上传 --> 同一个sign
            String sign = UUID.randomUUID().toString();
            // Iterates by position rather than by key, so slots 0 and 2 with slot 1 empty still
            // give exactly two uploads.
            for (int i = 0; i < imgArray.size(); i++) {
                File file = new File(imgArray.valueAt(i));
                // The request carries the file name without its extension, for example
                // "abc123.jpg" becomes "abc123".
                String imgName = file.getName().substring(0, file.getName().lastIndexOf("."));
                // Every request repeats the same sid, encoded text and sign; sid is read from
                // shared preferences and is empty if none is stored.
                String requestUrl = HttpHelper.ddbUrl + "motherexperience/savequestion.php?sid=" + SharedPreferenceHelper
                        .getString(ActMotherEditArticle.this, "sid", "") + "&content=" + encodeParam(etContent.getText()
                        .toString().trim()) + "&type=jpg&imgname=" + imgName + "&sign=" + sign;
                HttpHelper.uploadFile(requestUrl, "image/png", file, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode json) {
                        // A code field of "0" counts as success; any other or missing code counts
                        // as failure.
                        if (json.toString("code", "").equals("0")) {
                            resultList.add(true);
                        } else {
                            resultList.add(false);
                        }

                        // 最后一张图片上传完成
                        if (resultList.size() == imgArray.size()) {
                            // Reached once the number of answers equals the number of pictures,
                            // whatever order they finish in; the spinner closes whether or not all
                            // succeeded.
                            DlgAndProHelper.dismissProgressDialog();

                            // 判断是否所有图片均上传成功
                            boolean upLoadSuccessOrNot = checkUploadImgSuccessOrNo();
                            // On success the user confirms, then the experience main screen opens
                            // and this one closes; on any failure only the toast from
                            // checkUploadImgSuccessOrNo appears and the screen stays open.
                            if (upLoadSuccessOrNot) {
                                DlgAndProHelper.showOneBtnDialog(ActMotherEditArticle.this, "温馨提示", "提交成功！", "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivity(new Intent(ActMotherEditArticle.this, ActMotherExperMain.class));
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                }, 3, 1);
            }
        } else {
            DlgAndProHelper.showProgressDialog(ActMotherEditArticle.this);
            HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/savequestion.php?sid=" + SharedPreferenceHelper
                    .getString(ActMotherEditArticle.this, "sid", "") + "&content=" + encodeParam(etContent.getText()
                    .toString().trim()) + "&type=jpg&imgname=&sign=", null, new HttpHelper.RestResult() {
                @Override
                public void doReady(okhttp3.Request request, JsonHelper.JsonNode json) {
                    DlgAndProHelper.dismissProgressDialog();

                    if (json.toString("code", "").equals("0")) {
                        DlgAndProHelper.showOneBtnDialog(ActMotherEditArticle.this, "温馨提示", "提交成功！", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                startActivity(new Intent(ActMotherEditArticle.this, ActMotherExperMain.class));
                                finish();
                            }
                        });
                    } else {
                        // On a non-zero code the server's message is shown, and confirming it
                        // closes this screen without opening the main list.
                        DlgAndProHelper.showOneBtnDialog(ActMotherEditArticle.this, "温馨提示", json.toString("message", ""), "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 判断是否所有图片均上传成功
     *
     * @return 上传成功或失败
     */
    private boolean checkUploadImgSuccessOrNo() {
        // Stops at the first failed upload and shows a toast; an empty list yields true.
        for (boolean result : resultList) {
            if (!result) {
                Toast.makeText(ActMotherEditArticle.this, "图片上传失败,请重新上传！", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Encodes the text for a query string as UTF-8, for example "a b&c" becomes "a+b%26c"; if the
     * charset is refused, the raw text is returned.
     */
    private String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 获取拍照/相册选择实例
     *
     * @return 相机或相册实例
     */
    public TakePhoto getTakePhoto() {
        // Built lazily once; wrapping the implementation through TakePhotoInvocationHandler routes
        // its calls through invoke() so runtime permissions are checked first.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed path is stored under the current slot and then shown in that slot.
        imgArray.put(ivClick, result.getImage().getCompressPath());
        showResult(result.getImage().getCompressPath(), ivClick);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(ActMotherEditArticle.this, "您选择的图片存在异常，请选择其他图片！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or abandons the stored invokeParam depending on how the permission dialog was
        // answered.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result means a request is now pending, so only then is the parameter kept
        // for later.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the photo helper keep its in-progress state across recreation, matching the restore
        // in onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results must reach the helper first, since that is how takeSuccess
        // and takeFail get called.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // A result of 88 for request 886 is passed on to this screen's caller with no data, and
        // then this screen closes.
        if (requestCode == 886 && resultCode == 88) {
            setResult(88, null);
            finish();
        }
    }

    /**
     * 回调后加载图片
     *
     * @param bitmapPath 图片路径
     * @param ivCode     对照控件
     */
    private void showResult(String bitmapPath, int ivCode) {
        // Maps the slot index to its view; any other index is ignored.
        switch (ivCode) {
            case 0:
                Glide.with(ActMotherEditArticle.this).load(bitmapPath).dontAnimate().into(ivOne);
                break;
            case 1:
                Glide.with(ActMotherEditArticle.this).load(bitmapPath).dontAnimate().into(ivTwo);
                break;
            case 2:
                Glide.with(ActMotherEditArticle.this).load(bitmapPath).dontAnimate().into(ivThree);
                break;
        }
    }

    /**
     * 底部弹出按钮 --> 选择照片或拍照
     */
    private void showSelectMenu() {
        View v = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Pins the dialog to the bottom edge at full width with content height and a transparent
        // background, so only the inflated menu is visible.
        w.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = w.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setWindowAnimations(R.style.my_bottom_dialog_anim);
        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(lp);
        dialog.show();

        TextView b1 = (TextView) v.findViewById(R.id.photo_menu_take_photo);
        TextView b2 = (TextView) v.findViewById(R.id.photo_menu_browser_gallery);
        TextView b3 = (TextView) v.findViewById(R.id.photo_menu_cancel);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both choices close the menu first and then start capture or gallery pick with
                // cropping; the result returns through takeSuccess for the slot stored in ivClick.
                new TakePictureUtil(takePhoto).motherTakePictureWithCrop();
            }
        });
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new TakePictureUtil(takePhoto).motherSelectPictureWithCrop();
            }
        });
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 友盟页面统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume and pause is reported to the analytics agent so time spent on this screen is
        // counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
