/*
 * Collects a text description and up to two pictures for one item and returns them to the calling
 * screen with result code 2. The item comes from the info extra, a comma-separated string: its
 * first part is the id sent back and its second part becomes the title. Tapping a picture area
 * records the slot in imageSlot and opens a bottom menu for camera or gallery. The TakePhoto
 * library then calls takeSuccess, which stores the compressed path under that slot in imgArray.
 * Saving copies those paths into strPic1 and strPic2. Back or the left button return the id with
 * an empty description and empty pictures.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

public class ActGMSExcption extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Intent intent;
    private TextView tvOne, tvTwo;
    private LinearLayout llPic1, llPic2;
    private EditText et;
    private Button titleRightBtn;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Maps slot 1 or 2 to the compressed path of the last image chosen for it; a new pick for the
     * same slot replaces the old path.
     */
    private SparseArray<String> imgArray = new SparseArray<>();
    private int imageSlot = -1;
    /**
     * Split from info. Index 0 is the id returned in every result and index 1 is the title, so
     * info needs at least two comma-separated parts.
     */
    private String[] infos;
    private String info;

    /**
     * Start empty, so a slot without a picture is returned as an empty string.
     */
    private String strPic1 = "";
    private String strPic2 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the TakePhoto proxy and gives it the saved state before the base setup runs.
        // showSelectMenu reads the takePhoto field directly, so it depends on this call.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.gms_excption);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // A missing info extra makes the split below throw.
        info = getIntent().getStringExtra("info");
        infos = info.split(",");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) this.findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) this.findViewById(R.id.title_right_btn);
        titleRightBtn.setTextSize(14);
        titleRightBtn.setText("保存");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaving this way also returns result code 2 with the id. It differs from a save
                // only in its empty description and picture fields.
                intent = new Intent();
                intent.putExtra("id", infos[0]);
                intent.putExtra("desc", "");
                intent.putExtra("pic1", "");
                intent.putExtra("pic2", "");
                setResult(2, intent);

                ActGMSExcption.this.finish();
            }

        });
        titleCenterTv.setText(infos[1]);

        et = (EditText) this.findViewById(R.id.et);
        llPic1 = (LinearLayout) this.findViewById(R.id.llPic1);
        llPic2 = (LinearLayout) this.findViewById(R.id.llPic2);
        tvOne = (TextView) this.findViewById(R.id.tvOne);
        tvTwo = (TextView) this.findViewById(R.id.tvTwo);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The activity is the click listener for these three views; their ids are the cases
        // handled in onClickEvent.
        titleRightBtn.setOnClickListener(this);
        llPic1.setOnClickListener(this);
        llPic2.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_right_btn:
                // Slot keys match imageSlot values 1 and 2. A slot with no picked image keeps its
                // previous value, which starts as "".
                for (int i = 0; i < imgArray.size(); i++) {
                    if (imgArray.keyAt(i) == 1) {
                        strPic1 = imgArray.valueAt(i);
                    }
                    if (imgArray.keyAt(i) == 2) {
                        strPic2 = imgArray.valueAt(i);
                    }
                }
                // The description is sent exactly as typed and may be empty.
                intent = new Intent();
                intent.putExtra("id", infos[0]);
                intent.putExtra("desc", et.getText().toString());
                intent.putExtra("pic1", strPic1);
                intent.putExtra("pic2", strPic2);
                setResult(2, intent);

                finish();
                break;
            case R.id.llPic1:
                // imageSlot tells takeSuccess which slot the next image fills. It keeps the last
                // slot tapped.
                imageSlot = 1;
                // No picture is taken yet. It is chosen from the menu and arrives later in
                // takeSuccess.
                showSelectMenu();
                break;
            case R.id.llPic2:
                imageSlot = 2;
                showSelectMenu();
                break;
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        // Stores the path under the slot tapped most recently, then marks that slot's label as
        // having a picture.
        imgArray.put(imageSlot, result.getImage().getCompressPath());
        if (imageSlot == 1) tvOne.setText("已选择图片");
        if (imageSlot == 2) tvTwo.setText("已选择图片");

        // Logs every stored slot key and its path.
        for (int i = 0; i < imgArray.size(); i++) {
            Log.i("takeSuccess", "takeSuccess: " + imgArray.keyAt(i));
            Log.i("takeSuccess", "takeSuccess: " + imgArray.valueAt(i));
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Nothing is stored on failure, so the slot keeps any picture picked earlier.
        Toast.makeText(this, "您选择的图片存在异常，请选择其他图片！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the permission answer into a TPermissionType and hands it back to the library,
        // with the invokeParam saved in invoke, so the waiting take or select call can go on.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Called by the TakePhoto proxy before a library method runs. When the check returns WAIT,
        // the call is kept so onRequestPermissionsResult can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Shows a full-width dialog at the bottom of the screen with a transparent window background
     * and the my_bottom_dialog_anim animations. Each choice dismisses the menu before handing over
     * to TakePictureUtil.
     */
    private void showSelectMenu() {

        View menuView = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog alertDialog = new Dialog(this);
        alertDialog.setContentView(menuView);

        alertDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        alertDialog.show();

        // This local takePhoto is the menu's text view, so the listeners reach the library through
        // ActGMSExcption.this.takePhoto.
        TextView takePhoto = (TextView) menuView.findViewById(R.id.photo_menu_take_photo);
        TextView browse = (TextView) menuView.findViewById(R.id.photo_menu_browser_gallery);
        TextView cancel = (TextView) menuView.findViewById(R.id.photo_menu_cancel);

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                TakePictureUtil takePictureUtil = new TakePictureUtil(ActGMSExcption.this.takePhoto);
                takePictureUtil.takePicture();
            }
        });
        browse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                TakePictureUtil takePictureUtil = new TakePictureUtil(ActGMSExcption.this.takePhoto);
                takePictureUtil.selectPicture();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Creates the proxy once and then reuses it. The proxy sends calls through invoke for
     * permission checks.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto write its own state into the bundle before the base class saves, so
        // onCreate can pass it back after recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to TakePhoto first, which is how camera and gallery results
        // reach takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A request 886 answered with 88 closes this screen and passes result code 88 on to the
        // caller with no data.
        if (requestCode == 886 && resultCode == 88) {
            setResult(88, null);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like the left button, giving result 2 with the id and empty fields, and sets it
        // before super finishes the activity.
        intent = new Intent();
        intent.putExtra("id", infos[0]);
        intent.putExtra("desc", "");
        intent.putExtra("pic1", "");
        intent.putExtra("pic2", "");
        setResult(2, intent);

        super.onBackPressed();
    }
}
