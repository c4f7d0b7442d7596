/*
 * Shows a baby's photo, name, birth date and vaccination site from a VaccBean passed in the
 * launching Intent, and lets the user replace the photo or choose another site.
 * dealLogicBeforeInitView stores the bean, initView binds the views, and dealLogicAfterInitView
 * fills them, taking the site name from the bean's nested station. Tapping the photo row opens a
 * bottom dialog whose rows start the TakePhoto camera or album flow; the result reaches
 * takeSuccess, which uploads the compressed image and shows it once the server accepts it.
 * Choosing a site starts InoculationAddressChoiceNewActivity with request code 222, and its reply
 * updates the site label in onActivityResult.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccBean;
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

import java.io.File;

import okhttp3.Request;

public class BabyMessageModifyNewActivity extends BaseActivity implements TakePhoto.TakeResultListener,InvokeListener {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private RelativeLayout headPortraitRl;
    private RelativeLayout inoculationAddressRl;
    private CircleImageView babyPhotoIv;
    private TextView modifyBabyNameTv;
    private TextView modifyBabyTimeTv;
    private TextView modifyBabyAddrTv;
    /**
     * VaccBean read from the babyMessage extra; it fills the screen, goes whole to the site
     * chooser, and supplies the babyid sent with each upload.
     */
    private VaccBean babyBean;
    /*相机*/
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check returns WAIT, so the pending TakePhoto call can be resumed
     * in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;
    /**
     * Compressed path of the latest picked image; type holds the text after its last dot and is
     * sent as the upload's type parameter.
     */
    private String route;
    private String type;
    /**
     * TakePhoto is created and given the saved state before super.onCreate, so it is ready before
     * the rest of creation runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //相机
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_baby_message_modify);
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        babyBean = (VaccBean) intent.getSerializableExtra("babyMessage");

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        headPortraitRl = (RelativeLayout) findViewById(R.id.head_portrait_rl);
        inoculationAddressRl = (RelativeLayout) findViewById(R.id.inoculation_address_rl);
        babyPhotoIv = (CircleImageView) findViewById(R.id.baby_photo_iv);
        modifyBabyNameTv = (TextView) findViewById(R.id.modify_baby_name_tv);
        modifyBabyTimeTv = (TextView) findViewById(R.id.modify_baby_time_tv);
        modifyBabyAddrTv = (TextView) findViewById(R.id.modify_baby_addr_tv);

        titleCenterTv.setText("宝宝信息");
        // Result 1111 is set before finishing, matching what onKeyDown sends for the back key.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1111);
                finish();
            }
        });
        // Both rows use this activity as their click listener; onClickEvent picks the action by
        // view id.
        headPortraitRl.setOnClickListener(this);
        inoculationAddressRl.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Only "null" is treated as no photo; any other value, including an empty string, goes to
        // Glide as the source.
        if (!babyBean.getImages().equals("null")){
            Glide.with(this).asBitmap().load(babyBean.getImages()).into(babyPhotoIv);
        }else{
            babyPhotoIv.setImageResource(R.mipmap.baby_icon_default);
        }
        modifyBabyNameTv.setText(babyBean.getBabyname());
        if (!babyBean.getBirthday().equals("null")&&!babyBean.getBirthday().equals("")){
            // Keeps the part before the first space, so a birthday holding a date and a time shows
            // only the date.
            modifyBabyTimeTv.setText(babyBean.getBirthday().split(" ")[0]);
        }else{
            modifyBabyTimeTv.setText("暂无数据");
        }
        // The site name comes from the nested station object rather than a flat field on the bean.
        if (!babyBean.getStation().getName().equals("")&&!babyBean.getStation().getName().equals("null")){
            modifyBabyAddrTv.setText(babyBean.getStation().getName());
        }else{
            modifyBabyAddrTv.setText("暂未选择接种地");
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.head_portrait_rl:
                dialog();
                break;
            case R.id.inoculation_address_rl:
                Intent intent = new Intent();
                intent.setClass(BabyMessageModifyNewActivity.this,InoculationAddressChoiceNewActivity.class);
                intent.putExtra("babyMessage",babyBean);
                // Request code 222 is what onActivityResult checks before reading the chosen site
                // name.
                startActivityForResult(intent,222);
                break;
            default:
                break;
        }
    }
    /**
     * Builds a bottom-anchored Dialog from head_pop_layout with camera, album and cancel rows;
     * touching outside also closes it.
     */
    private void dialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.head_pop_layout, null);
        final Dialog dialog = new Dialog(this);//创建Dialog
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);

        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);//可以在此设置显示的坐标

        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);//Rect类存放左上右下的坐标
        // Full width with content height makes the dialog span the bottom edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度,WRAP_CONTENT或MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT ;

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);;//设置弹窗动画效果
        window.setBackgroundDrawableResource(android.R.color.transparent);//设置背景为透明色，这样设置圆角背景比较方便
        // The edited attributes are written back before show so width, height and gravity apply.
        window.setAttributes(lp);//弹窗再次设置基本参数
        dialog.show();
        TextView cancelBt = (TextView) v.findViewById(R.id.cancel_bt);
        final TextView albumTv = (TextView) v.findViewById(R.id.album_tv);
        final TextView  photographTv = (TextView) v.findViewById(R.id.photograph_tv);

        cancelBt.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Touch listeners give pressed feedback: ACTION_DOWN tints the row, ACTION_UP restores its
        // color, dismisses the dialog and runs the action; returning true consumes the gesture.
        photographTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        photographTv.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        photographTv.setBackgroundColor(0xFFFFFF);
                        dialog.dismiss();
                        // Uses the TakePhoto built in onCreate, whose result listener is this
                        // activity, so the image arrives in takeSuccess.
                        new TakePictureUtil(takePhoto).takePicture();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        albumTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        albumTv.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        albumTv.setBackgroundColor(0xFFFFFF);
                        dialog.dismiss();
                        // Picks from the album instead of the camera; the result also arrives in
                        // takeSuccess.
                        new TakePictureUtil(takePhoto).selectPicture();
                        break;
                    default:
                        break;
                }
                return true;
            }

        });
        // Cancel only closes the dialog without a TakePhoto call.
        cancelBt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        cancelBt.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        cancelBt.setBackgroundColor(0xFFFFFF);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }
    /**
     * Creates TakePhoto once and reuses it; TakePhotoInvocationHandler wraps the TakePhotoImpl
     * with this activity as InvokeListener, so its calls first pass through invoke for a
     * permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        /*发送请求*/
        DlgAndProHelper.showProgressDialog("正在加载...", this, false);
        route = result.getImage().getCompressPath();
        // The last dot-separated piece of the path is the type, so photo.jpg gives jpg and a.b.png
        // gives png.
        type = route.split("\\.")[route.split("\\.").length-1];
        File file = new File(route);
        if (route!=null){
            // The query carries the stored sid (empty if none), the file type and the bean's
            // babyid; the file itself is the body.
            HttpHelper.uploadImage(HttpHelper.ddbUrl + "imm/savebabyphoto.php?sid="
                    + SharedPreferenceHelper.getString(this, "sid", "") + "&type=" + type+ "&babyid="+ babyBean.getBabyid(), file, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode response) {
                    // Closed on every reply, before the code is checked.
                    DlgAndProHelper.dismissProgressDialog();
                    // Only code "0" is success; the new image is then loaded from the local
                    // compressed path and a toast is shown.
                    if (response.toString("code", "").equals("0")) {
                        Glide.with(BabyMessageModifyNewActivity.this).asBitmap().load(result.getImage().getCompressPath()).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                babyPhotoIv.setImageBitmap(resource);
                            }
                        });
                        Toast.makeText(BabyMessageModifyNewActivity.this,"成功",Toast.LENGTH_SHORT).show();
                    }else{
                        // Any other code reloads the bean's existing image, so the previous photo
                        // stays shown.
                        Glide.with(BabyMessageModifyNewActivity.this).asBitmap().load(babyBean.getImages()).into(babyPhotoIv);
                    }
                }
            });
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }
    /*相机*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The user's answer becomes a permission type, handed with the saved invokeParam to
        // PermissionManager to carry on the pending call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions the TakePhoto method needs; WAIT means a request is pending, so
        // the call is kept.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state so a capture in progress survives activity recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first so it can handle its own camera and album requests.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 222 with result 1112 updates the site label from the dname extra; other
        // results leave it unchanged.
        if (requestCode==222&&resultCode==1112){
            modifyBabyAddrTv.setText(data.getStringExtra("dname"));
        }
    }
    /**
     * 点击返回键时返回码
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the same 1111 result as the title button and finishes; returning
        // false skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1111);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
