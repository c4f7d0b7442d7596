/*
 * Reply screen with a title bar and a row of four image slots; tapping a slot opens a bottom menu
 * to take a photo or pick one from the gallery, both cropped through TakePhoto. The compressed
 * image is stored in files at the tapped index and previewed in that slot's ImageView. The right
 * title button is shown with the publish label, and the left one closes the screen. TakePhoto is
 * created before super.onCreate and receives activity results and permission results so its
 * capture flow can finish.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;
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

public class ActCircleAddReply extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener{

    private  LinearLayout icons;
    private Button titleRightBtn;
    /**
     * Picked files by slot index, matching the ImageViews in icons; null means the slot is still
     * empty.
     */
    private File[] files = new File[4];
    /**
     * Slot whose menu was opened last; takeSuccess writes to this index.
     */
    private int iconMarcker = 0;
    private TakePhoto takePhoto;
    /**
     * TakePhoto call kept while a runtime permission request is open.
     */
    private InvokeParam invokeParam;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_act_circle_add_reply);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void initView() {
        Button title_center_btn = (Button) findViewById(R.id.title_left_btn);
        TextView title_center_tv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setText("发表");
        titleRightBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
            }
        });
        title_center_btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_center_tv.setText("回复");
        icons = (LinearLayout)findViewById(R.id.circle_add_reply_pics);
        // one slot per entry in files
        for (int i=0;i<files.length;i++) {
            // Final copy of the loop index so each tile opens the menu for its own slot.
            final int j = i;
            ImageView imageView = new ImageView(this);
            // Each square tile is a quarter of the width left after five 10dp gaps; with a width
            // of 1080px and 10dp as 30px, (1080-150)/4 gives 232px per side, as integer division
            // drops the fraction.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((AndroidHelper.getWidth(ActCircleAddReply.this)-AndroidHelper.dip2px(this,10)*5)/4,
                    (AndroidHelper.getWidth(ActCircleAddReply.this)-AndroidHelper.dip2px(this,10)*5)/4);
            layoutParams.setMargins(AndroidHelper.dip2px(this,10),AndroidHelper.dip2px(this,15),0,AndroidHelper.dip2px(this,15));
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.mipmap.add);
            imageView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    showSelectMenu(j);
                }
            });
            icons.addView(imageView);
        }
    }

    private void showSelectMenu(int position){
        // Recorded before the picker starts because the result callback does not carry the slot
        // index.
        iconMarcker = position;
        View contentView = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        TextView mTvTakePhoto = (TextView) contentView.findViewById(R.id.photo_menu_take_photo);
        mTvTakePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Uses the takePhoto field, which onCreate has already filled through
                // getTakePhoto().
                TakePictureUtil takePictureUtil = new TakePictureUtil(ActCircleAddReply.this.takePhoto);
                takePictureUtil.takePictureWithCrop();
            }
        });
        TextView mTvBrowserGallery = (TextView) contentView.findViewById(R.id.photo_menu_browser_gallery);
        mTvBrowserGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TakePictureUtil takePictureUtil = new TakePictureUtil(ActCircleAddReply.this.takePhoto);
                takePictureUtil.selectPictureWithCrop();
            }
        });
        TextView mTvCancel = (TextView) contentView.findViewById(R.id.photo_menu_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Creates TakePhoto and restores its state before the rest of activity creation.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    public TakePhoto getTakePhoto(){
        if (takePhoto==null){
            // The proxy checks permissions through invoke() before each TakePhoto call, and this
            // activity also receives the results.
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // A later pick for the same slot overwrites both the earlier file and its preview.
        files[iconMarcker] = new File(result.getImage().getCompressPath());
        ((ImageView) icons.getChildAt(iconMarcker)).setImageURI(Uri.fromFile(new File(result.getImage()
                .getCompressPath())));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Toast.makeText(ActCircleAddReply.this,"您选择的图片存在异常，请选择其他图片！",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Keeps the call only while the user's permission answer is pending.
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the stored call, or fails it, depending on the user's answer.
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes camera, gallery and crop results into TakePhoto, which then calls takeSuccess or
        // takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onClickEvent(View view) {
    }
}
