/*
 * Lets the user pick a photo for each of two parents, checks each photo for a face, then fetches a
 * boy picture and a girl picture from the server and shows them in three stages. Photo picking
 * goes through a TakePhoto instance wrapped for runtime permission checks. The field sex records
 * which parent the next result belongs to, and takeSuccess puts the loaded bitmap into that
 * parent's image. Tapping start runs secondStep on copies of both images and, only if both pass,
 * calls getSynthesisResult(0). Its callback loads the boy picture and then chains to
 * getSynthesisResult(1) for the girl. The layouts forecastResultFirst, Second and Third serve as
 * the input, waiting and result stages.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.FaceDetector;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.TakePictureUtilNewShare;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import okhttp3.Request;

public class GrowthRecordForecastFaceActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Created lazily by getTakePhoto. onCreate calls that first, so onClickEvent can read the
     * field directly.
     */
    private TakePhoto takePhoto;//相机

    /**
     * Kept by invoke while a permission request is pending, then passed back to PermissionManager
     * when the answer arrives.
     */
    private InvokeParam invokeParam;//权限参数

    /**
     * Set just before the picker opens and read later in takeSuccess, so a result goes to
     * whichever parent was tapped last.
     */
    private int sex = 0;//区分拍照父亲还是母亲

    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance is built and restored from the bundle before super.onCreate, so
        // it already exists when the views and click handlers are set up.
        getTakePhoto().onCreate(savedInstanceState);//获取拍照功能
        super.onCreate(savedInstanceState);
    }

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout forecastResultFirst;
    private LinearLayout forecastResultSecond;
    private LinearLayout forecastResultThird;
    private ImageView bogFaceResult;
    private ImageView girlFaceResult;
    private LinearLayout editFatherHeight;
    private ImageView fatherIcon;
    private TextView fatherContext;
    private LinearLayout startButtonFace;
    private TextView startContext;
    private LinearLayout editMatherHeight;
    private ImageView matherIcon;
    private TextView matherContext;
    private ImageView fatherSrc;
    private ImageView matherSrc;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record_forecast_face);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    //TakePhoto.TakeResultListener 获得TakePhoto的实例 ，调用takePhoto相关方法，如拍照,相册获取图片,裁剪等
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // bind wraps TakePhotoImpl in a proxy whose calls pass through invoke, which checks
            // permissions before the real method runs.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        forecastResultFirst = (LinearLayout) findViewById(R.id.forecast_result_first);
        forecastResultSecond = (LinearLayout) findViewById(R.id.forecast_result_second);
        forecastResultThird = (LinearLayout) findViewById(R.id.forecast_result_third);
        bogFaceResult = (ImageView) findViewById(R.id.bog_face_result);
        girlFaceResult = (ImageView) findViewById(R.id.girl_face_result);
        editFatherHeight = (LinearLayout) findViewById(R.id.edit_father_height);
        fatherIcon = (ImageView) findViewById(R.id.father_icon);
        fatherContext = (TextView) findViewById(R.id.father_context);
        startButtonFace = (LinearLayout) findViewById(R.id.start_button_face);
        startContext = (TextView) findViewById(R.id.start_context);
        editMatherHeight = (LinearLayout) findViewById(R.id.edit_mather_height);
        matherIcon = (ImageView) findViewById(R.id.mather_icon);
        matherContext = (TextView) findViewById(R.id.mather_context);
        fatherSrc = (ImageView) findViewById(R.id.father_src);
        matherSrc = (ImageView) findViewById(R.id.mather_src);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GrowthRecordForecastFaceActivity.this.finish();
            }
        });
        titleCenterTv.setText("预测长相");
        // The input stage is shown first; the waiting and result stages stay hidden until a
        // forecast starts.
        forecastResultFirst.setVisibility(View.VISIBLE);
        forecastResultSecond.setVisibility(View.GONE);
        forecastResultThird.setVisibility(View.GONE);
        // These three views get the activity as listener, and they are the three ids handled in
        // onClickEvent.
        startButtonFace.setOnClickListener(this);
        editFatherHeight.setOnClickListener(this);
        editMatherHeight.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.edit_father_height:
                // sex is set before the picker opens because the picked image only arrives later,
                // in takeSuccess.
                sex = 0;
                new TakePictureUtilNewShare(takePhoto).motherSelectPictureWithCrop(700,700);//选择头像
                break;
            case R.id.edit_mather_height:
                sex = 1;
                new TakePictureUtilNewShare(takePhoto).motherSelectPictureWithCrop(700,700);//选择头像
                break;
            case R.id.start_button_face:
                // Each image is copied into a mutable RGB_565 bitmap, the only format
                // android.media.FaceDetector accepts.
                BitmapDrawable bitmapDrawable1 = (BitmapDrawable) fatherSrc.getDrawable();
                Bitmap bitmap1 = bitmapDrawable1.getBitmap().copy(Bitmap.Config.RGB_565, true);
                BitmapDrawable bitmapDrawable2 = (BitmapDrawable) matherSrc.getDrawable();
                Bitmap bitmap2 = bitmapDrawable2.getBitmap().copy(Bitmap.Config.RGB_565, true);
                // && short-circuits, so the mother's image is checked only if the father's passes.
                // One failure shows the toast and no request is sent.
                if(secondStep(bitmap1)&&secondStep(bitmap2)){
                    getSynthesisResult(0);
                }else{
                    Toast.makeText(GrowthRecordForecastFaceActivity.this, "请放置正确图片，不能闭眼睛，要是正脸", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    private void getSynthesisResult(final int babySex) {
        // Only the first call, for the boy, switches to the waiting stage; the girl's call leaves
        // it showing.
        if (babySex==0){
            forecastResultFirst.setVisibility(View.GONE);
            forecastResultSecond.setVisibility(View.VISIBLE);
            forecastResultThird.setVisibility(View.GONE);
        }
        // The sex sent here is the baby's: 0 fills bogFaceResult and 1 fills girlFaceResult. It is
        // separate from the parent flag field.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/babyfuture.php?sid=" + SharedPreferenceHelper.getString(GrowthRecordForecastFaceActivity.this, "sid", "")+"&sex="+babySex, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNodes) {
                try {
                    if (babySex==0){
                        // The pictureurl under result is handed to Glide, which loads it into the
                        // image asynchronously.
                        Glide.with(GrowthRecordForecastFaceActivity.this).load(jsonNodes.byPath("result",false).toString("pictureurl","")).into(bogFaceResult);
                    }else if  (babySex==1){
                        Glide.with(GrowthRecordForecastFaceActivity.this).load(jsonNodes.byPath("result",false).toString("pictureurl","")).into(girlFaceResult);
                    }
                    // The girl request starts only inside the boy's callback, so the two run one
                    // after the other and the result stage appears after the second reply.
                    if (babySex==0){
                        getSynthesisResult(1);
                    }else if  (babySex==1){
                        forecastResultFirst.setVisibility(View.GONE);
                        forecastResultSecond.setVisibility(View.GONE);
                        forecastResultThird.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void takeSuccess(TResult result) {
        // Glide decodes the compressed image path into a bitmap. The target image is chosen when
        // loading finishes, using the value of sex at that moment.
        Glide.with(this).asBitmap().load(result.getImage().getCompressPath()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                if (sex == 0) {
                    fatherSrc.setImageBitmap(resource);
                    // Marks this parent's photo as set; nothing in this method sends it anywhere.
                    fatherContext.setText("上传成功");
                } else {
                    matherSrc.setImageBitmap(resource);
                    matherContext.setText("上传成功");
                }

            }
        });

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permission, grantResult);
        // The raw grant result is turned into a permission type, and PermissionManager then acts
        // on the saved invokeParam for that type.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permission, grantResult);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result, meaning a permission request is under way, keeps the call so
        // onRequestPermissionsResult can pick it up.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /**
     * 保存TakePhoto实例
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto saves its own state so a pick in progress survives the activity being
        // recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto handles the picker or crop result first and reports it through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    //检测人脸的第二步
    public boolean secondStep(Bitmap bitmap) {
        // The detector is sized to this bitmap and looks for at most one face.
        FaceDetector faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
        FaceDetector.Face[] faces = new FaceDetector.Face[1];
        faceDetector.findFaces(bitmap, faces);
        RectF[] rects = new RectF[faces.length];
        boolean flag=false;
        // With an array of one slot, flag simply records whether the detector filled it, that is,
        // whether a face was found.
        for (int i = 0; i < faces.length; i++) {
            if (faces[i] != null) {
                flag=true;
            } else {
                flag=false;
            }
        }
        return flag;
    }
}
