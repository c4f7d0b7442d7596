/*
 * Shows a parents' message form with two photo slots and saves it through a ChildrenPresenter.
 * Tapping a photo slot records which slot it is in type and opens a bottom menu; the camera or
 * gallery result comes back through the TakePhoto helper to takeSuccess. takeSuccess uploads the
 * compressed file and, on a 200 reply, stores the returned path in firstImgUrl or secondImgUrl and
 * shows it. buildParams sends the two messages plus those stored paths, and onGetSuccess restores
 * the messages and paths from the loaded record. Runtime permission checks for TakePhoto pass
 * through invoke and onRequestPermissionsResult, which share the pending invokeParam.
 */
package com.lorbedex.ddb.ui.children;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.config.API;
import com.lorbedex.ddb.ui.children.entity.SecondStageChildren;
import com.lorbedex.ddb.ui.children.presenter.ChildrenPresenter;
import com.lorbedex.ddb.ui.children.presenter.imp.ChildrenPresenterImp;
import com.lorbedex.ddb.ui.children.sync.ChildrenSync;
import com.lorbedex.ddb.ui.record.entity.UniqueId;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SecondStageChildrenActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener,ChildrenSync {
    public final static String TYPE = "CHILDREN";
    public final static String SUBMIT_TAG = "CHILDREN_SECONDSTAGECHILDREN";
    /**
     * Read once when the instance is constructed; it defaults to an empty string when MANUAL_ID
     * was never stored.
     */
    private String MANUALID = SharedPreferenceHelper.getString(x.app(),"MANUAL_ID","");


    private EditText secondChildrenMotherSendWordEt;
    private EditText secondChildrenFatherSendWordEt;
    private TextView secondChildrenSave;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private ImageView firstPicture;
    private ImageView secondPicture;
    /**
     * Both paths start empty, so an untouched slot is submitted as "". They are replaced by a
     * successful upload or by the paths in a loaded record.
     */
    String firstImgUrl="";
    String secondImgUrl="";
    /**
     * This value is shared between the tap handlers and the asynchronous upload callback: 1 means
     * the first slot and 2 the second. At its initial value of 0, an upload result is not stored
     * in either slot.
     */
    private int type;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    ChildrenPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto helper is built lazily here and restores its own saved state before the
        // base class onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {

        setContentView(R.layout.activity_second_stage_children);
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView)findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("爸妈寄语");
        titleRightBtn = (Button)findViewById(R.id.title_right_btn);
        titleRightBtn.setText("保存");
        // The title-bar save does the same thing as the in-page save view, submitting the current
        // buildParams().
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
        secondChildrenMotherSendWordEt = (EditText)findViewById(R.id.second_children_mother_send_word_et);
        secondChildrenFatherSendWordEt = (EditText)findViewById(R.id.second_children_father_send_word_et);
        secondChildrenSave = (TextView)findViewById(R.id.second_children_save);
        firstPicture = (ImageView)findViewById(R.id.first_picture);
        secondPicture = (ImageView)findViewById(R.id.second_picture);
        firstPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is recorded before the menu opens because the upload finishes later and
                // reads type to decide which image it fills.
                type=1;
                showChooseImgMenu();
            }
        });
        secondPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=2;
                showChooseImgMenu();
            }
        });
    }

    /**
     * Builds a bottom-anchored, full-width dialog from photo_menu with a transparent window
     * background. Each entry highlights on press and acts on release: take a photo, pick from the
     * gallery, or just close.
     */
    private void showChooseImgMenu() {

        /**
         * Dialog显示照片选择菜单
         */
        View view = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        // The width and height are changed on the window's own LayoutParams object and only take
        // effect once setAttributes is called.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        final TextView menuTakePhoto = (TextView) view.findViewById(R.id.photo_menu_take_photo);
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The ARGB colour 0x89dcdcdc is light gray at about 54% opacity (0x89 =
                        // 137/255) and marks the press; 0x00ffffff is fully transparent and clears
                        // it on release.
                        menuTakePhoto.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0x00ffffff);
                        // The dialog is dismissed before the camera or gallery is launched, so it
                        // is already gone when the activity comes back.
                        dialog.dismiss();
                        // takePhoto is non-null here because getTakePhoto() already assigned it
                        // during onCreate.
                        TakePictureUtil takePictureUtil = new TakePictureUtil(takePhoto);
                        takePictureUtil.takePicture();
                        break;
                }
                // Returning true for ACTION_DOWN is what keeps the following ACTION_UP coming to
                // this listener.
                return true;
            }
        });
        final TextView menuViewPhotos = (TextView) view.findViewById(R.id.photo_menu_browser_gallery);
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuViewPhotos.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuViewPhotos.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        TakePictureUtil takePictureUtil = new TakePictureUtil(takePhoto);
                        takePictureUtil.selectPicture();
                        break;
                }
                return true;
            }
        });
        final TextView menuCancel = (TextView) view.findViewById(R.id.photo_menu_cancel);
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        menuCancel.setBackgroundColor(0x89dcdcdc);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuCancel.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        presenter = new ChildrenPresenterImp(getApplicationContext(), this,
                new UniqueId(MANUALID, TYPE, SUBMIT_TAG));
        presenter.findData();
        secondChildrenSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submit(buildParams());
            }
        });
    }
    /**
     * 构建需要传入数据的对象
     */
    SecondStageChildren buildParams() {
        // Only the two message texts are read from views; the pictures are sent as the stored
        // paths rather than read from the ImageViews.
        SecondStageChildren secondStageChildren = new SecondStageChildren();
        secondStageChildren.setSecondChildrenMotherSendWordEt(secondChildrenMotherSendWordEt.getText().toString());
        secondStageChildren.setSecondChildrenFatherSendWordEt(secondChildrenFatherSendWordEt.getText().toString());

        secondStageChildren.setFirstPicture(firstImgUrl);
        secondStageChildren.setSecondPicture(secondImgUrl);
        return secondStageChildren;
    }


    /**
     * The helper is created once. Wrapping it with TakePhotoInvocationHandler sends its calls
     * through invoke() so that permissions are checked first.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed image file; the slot it fills is decided later from type.
        getImgUrl(new File(result.getImage().getCompressPath()));
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }
    /**
     * Shows a progress dialog, then posts the file as a multipart "report" field to the upload URL
     * with the session id appended. onFinished runs after success, error or cancel alike, so the
     * dialog is always dismissed.
     */
    public void getImgUrl(File file) {
        String filePath = "";
        DlgAndProHelper.showProgressDialog("正在上传...", this);
        RequestParams params = new RequestParams(API.UPLOAD + SharedPreferenceHelper.getsId(this));
        params.setMultipart(true);
        params.addBodyParameter("report", file);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("上传结果", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Only a reply whose code is 200 is used, and its result.filePath becomes the
                    // slot's stored path.
                    if (code == 200) {
                        JSONObject result1 = jsonObject.getJSONObject("result");
                        String path = result1.getString("filePath");
                        switch (type){
                            case 1:
                                firstImgUrl= path;
                                // Glide shows add_photo if the remote image fails to load, but
                                // firstImgUrl still keeps the path.
                                Glide.with(SecondStageChildrenActivity.this).load(path).apply(new RequestOptions().error(R.mipmap.add_photo)).into(firstPicture);
                                break;
                            case 2:
                                secondImgUrl =path;
                                Glide.with(SecondStageChildrenActivity.this).load(path).apply(new RequestOptions().error(R.mipmap.add_photo)).into(secondPicture);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    // If the reply is malformed or a key is missing, the exception is only logged
                    // and both slots keep their previous paths.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant results into a TakePhoto permission type, then lets PermissionManager
        // resume or abandon the invokeParam saved by invoke().
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is still pending, so the call is kept for
        // onRequestPermissionsResult to continue later.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its own state before the base class does, so a camera capture can resume
        // after the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are forwarded to TakePhoto, which reports the outcome through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onSubmitSuccess(Object result) {

    }

    @Override
    public void onGetSuccess(Object result) {
        // Parses the reply as Result<List<SecondStageChildren>> and uses it only when the code is
        // 200, taking the first element. Restoring the paths into the fields means that saving
        // again without a new upload keeps the earlier pictures.
        Gson gson =new Gson();
        Type type = new TypeToken<Result<List<SecondStageChildren>>>(){}.getType();
        Result result1 = gson.fromJson(result.toString(), type);
        if (result1.getCode()==200){
            List<SecondStageChildren> list= (List<SecondStageChildren>) result1.getResult();
            SecondStageChildren secondStageChildren = list.get(0);
            secondChildrenMotherSendWordEt.setText(secondStageChildren.getSecondChildrenMotherSendWordEt());
            secondChildrenFatherSendWordEt.setText(secondStageChildren.getSecondChildrenFatherSendWordEt());
            firstImgUrl = secondStageChildren.getFirstPicture();
            secondImgUrl = secondStageChildren.getSecondPicture();
            // A failed image load shows add_photo.
            Glide.with(this).load(secondStageChildren.getFirstPicture()).apply(new RequestOptions().error(R.mipmap.add_photo)).into(firstPicture);
            Glide.with(this).load(secondStageChildren.getSecondPicture()).apply(new RequestOptions().error(R.mipmap.add_photo)).into(secondPicture);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showLoadingDialog(String title) {
    }

    @Override
    public void showToast(String msg) {
        // Messages are shown as a short toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cancleLoadingDialog() {

    }

    @Override
    public void onClickEvent(View v) {

    }
}
