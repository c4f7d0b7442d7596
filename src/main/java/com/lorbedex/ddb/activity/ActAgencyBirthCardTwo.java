/*
 * Collects nine document pictures (each parent's ID card front and back, each parent's household
 * register first page and own page, and a receipt) before it starts the next step with them. Each
 * tile opens a bottom menu that stores the tile's slot number (1 to 9) in clickMarker and starts a
 * camera or gallery pick through a TakePhoto instance. A successful pick opens a preview, and
 * confirming it writes the path into uploadMarker at slot minus one and marks the tile as chosen.
 * The next button checks the slots in order. The slot number and all paths are saved with the
 * instance state, so a recreated activity keeps both the pending slot and the chosen pictures.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.view.ImageDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Implements TakeResultListener so picks come back through takeSuccess, takeFail and takeCancel.
 * It also implements InvokeListener so TakePhoto calls are first checked for permissions in
 * invoke.
 */
public class ActAgencyBirthCardTwo extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private Button leftBtn;
    private TextView centerTv;
    /**
     * Built lazily by getTakePhoto and first touched in onCreate, so it is non-null by the time a
     * menu option uses it.
     */
    private TakePhoto takePhoto;
    /**
     * Set only while a permission request is pending (WAIT), so that onRequestPermissionsResult
     * can resume the interrupted TakePhoto call.
     */
    private InvokeParam invokeParam;

    private TextView fatherCardFront, fatherCardBack, motherCardFront, motherCardBack, fatherHouseholdRegisterFirst,
        fatherHouseholdRegisterSelf, motherHouseholdRegisterFirst, motherHouseholdRegisterSelf, receipt, next;

    /**
     * Slot number (1 to 9) of the tile whose menu opened last, and 0 until any tile is tapped; it
     * is read when the picture comes back and decides which tile the result lands on.
     */
    private int clickMarker = 0;
    /**
     * One image path per slot, at index slot - 1; for example, confirming a picture for the
     * mother's ID back (slot 4) writes uploadMarker[3].
     */
    private String[] uploadMarker = new String[9];

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // TakePhoto is created and given the saved state before the base onCreate runs, so it is
        // ready before any base-class setup and any later callbacks.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_agency_birth_card_two);
    }

    @Override
    public void initView() {
        leftBtn = (Button)findViewById(R.id.title_left_btn);
        centerTv = (TextView)findViewById(R.id.title_center_tv);
        fatherCardFront = (TextView)findViewById(R.id.agency_birth_card_father_card_front);
        fatherCardBack = (TextView)findViewById(R.id.agency_birth_card_father_card_back);
        motherCardFront = (TextView)findViewById(R.id.agency_birth_card_mother_card_front);
        motherCardBack = (TextView)findViewById(R.id.agency_birth_card_mother_card_back);
        fatherHouseholdRegisterFirst = (TextView)findViewById(R.id.agency_birth_card_father_household_register_first);
        fatherHouseholdRegisterSelf = (TextView)findViewById(R.id.agency_birth_card_father_household_register_self);
        motherHouseholdRegisterFirst = (TextView)findViewById(R.id.agency_birth_card_mother_household_register_first);
        motherHouseholdRegisterSelf = (TextView)findViewById(R.id.agency_birth_card_mother_household_register_self);
        receipt = (TextView)findViewById(R.id.agency_birth_card_receipt);
        next = (TextView)findViewById(R.id.agency_birth_card_two_next);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // "null" marks a slot whose picture has not been chosen yet
        for (int i=0; i<uploadMarker.length; i++){
            uploadMarker[i] = "null";
        }
        centerTv.setText("申请代办出生医学证明");

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        fatherCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tile passes a fixed slot number. The numbers must match the uploadMarker
                // order, the switches in showResult and the next button, and the tiles array in
                // onRestoreInstanceState, so adding or reordering a tile means changing all of
                // these together.
                showSelectMenu(1);
            }
        });

        fatherCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectMenu(2);
            }
        });

        motherCardFront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectMenu(3);
            }
        });

        motherCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectMenu(4);
            }
        });

        fatherHouseholdRegisterFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectMenu(5);
            }
        });

        fatherHouseholdRegisterSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectMenu(6);
            }
        });

        motherHouseholdRegisterFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectMenu(7);
            }
        });

        motherHouseholdRegisterSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectMenu(8);
            }
        });

        receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectMenu(9);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scans slots from 0 upward and stops at the first "null". With slots 0 and 1
                // filled and slot 2 empty, only the case 2 toast (mother's ID front) shows and the
                // method returns without starting the next step.
                for (int i=0; i<uploadMarker.length; i++){
                    if (uploadMarker[i].equals("null")){
                        switch (i){
                            case 0:
                                Toast.makeText(ActAgencyBirthCardTwo.this, "请上传父亲身份证正面图片", Toast.LENGTH_SHORT)
                                    .show();
                                break;
                            case 1:
                                Toast.makeText(ActAgencyBirthCardTwo.this, "请上传父亲身份证背面图片", Toast.LENGTH_SHORT)
                                    .show();
                                break;
                            case 2:
                                Toast.makeText(ActAgencyBirthCardTwo.this, "请上传母亲身份证正面图片", Toast.LENGTH_SHORT)
                                    .show();
                                break;
                            case 3:
                                Toast.makeText(ActAgencyBirthCardTwo.this, "请上传母亲身份证背面图片", Toast.LENGTH_SHORT)
                                    .show();
                                break;
                            case 4:
                                Toast.makeText(ActAgencyBirthCardTwo.this, "请上传父亲身户口本首页图片", Toast.LENGTH_SHORT)
                                    .show();
                                break;
                            case 5:
                                Toast.makeText(ActAgencyBirthCardTwo.this, "请上传父亲身户口本本人页图片", Toast.LENGTH_SHORT)
                                    .show();
                                break;
                            case 6:
                                Toast.makeText(ActAgencyBirthCardTwo.this, "请上传母亲身户口本首页图片", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            case 7:
                                Toast.makeText(ActAgencyBirthCardTwo.this, "请上传母亲身户口本本人页图片", Toast.LENGTH_SHORT)
                                        .show();
                                break;
                            case 8:
                                Toast.makeText(ActAgencyBirthCardTwo.this, "请上传出院结账收据图片", Toast.LENGTH_SHORT)
                                    .show();
                                break;
                        }
                        // Returning inside the loop means only one missing picture is reported per
                        // tap; later slots are not checked.
                        return;
                    }
                }
                // Reached only when all nine entries hold paths; the array goes out as "imgs" in
                // slot order, and request code 886 is what onActivityResult matches on return.
                startActivityForResult(new Intent(ActAgencyBirthCardTwo.this, ActAgencyBirthCardThree.class)
                        .putExtra("imgs", uploadMarker), 886);
            }
        });
    }

    private void showSelectMenu(int marker){
        // Stored before the dialog opens because the picture arrives later through a callback, and
        // showResult reads this field to choose the tile.
        clickMarker = marker;
        View contentView = LayoutInflater.from(this).inflate(R.layout.photo_menu,null);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with full width and wrap-content height turns the menu into a sheet along
        // the bottom edge; the transparent window background leaves only the layout's own drawing
        // visible.
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width and height changes to lp only take effect once written back with
        // setAttributes, which happens before show.
        window.setAttributes(lp);
        dialog.show();
        // This local TextView shadows the takePhoto field, which is why the listeners below reach
        // the field as ActAgencyBirthCardTwo.this.takePhoto.
        final TextView takePhoto = (TextView) contentView.findViewById(R.id.photo_menu_take_photo);
        final TextView browserGallery = (TextView)contentView.findViewById(R.id.photo_menu_browser_gallery);
        TextView cancel = (TextView)contentView.findViewById(R.id.photo_menu_cancel);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed before a new TakePictureUtil starts the camera (the
                // gallery in the next listener); the outcome arrives in takeSuccess, takeFail or
                // takeCancel.
                dialog.dismiss();
                new TakePictureUtil(ActAgencyBirthCardTwo.this.takePhoto).takePicture();
            }
        });
        browserGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new TakePictureUtil(ActAgencyBirthCardTwo.this.takePhoto).selectPicture();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public TakePhoto getTakePhoto(){
        // Built once: the invocation handler wraps TakePhotoImpl so each TakePhoto call is checked
        // through invoke (this activity as InvokeListener) before it runs.
        if (takePhoto == null){
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(final TResult result) {
        // Passes the compressed path of the returned image to a preview; nothing is recorded until
        // that preview is confirmed.
        showResult(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The slot is left as it was, so the user can pick again from the same tile.
        Toast.makeText(this, "您选择的图片存在异常，请选择其他图片！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
    }

    /**
     * dir is final so the listener can capture it, and it is the path that gets stored if the
     * preview is confirmed.
     */
    private void showResult(final String dir){
        ImageDialog imageDialog = new ImageDialog(this, R.style.Dialog);
        imageDialog.setImageUrl(dir);
        imageDialog.SetClickListener(new ImageDialog.ImageDialogClickListener() {
            @Override
            public void doEnsure() {
                // clickMarker is read at confirm time and still names the tile that opened the
                // menu. A value outside 1 to 9, such as the initial 0, matches no case, so nothing
                // is recorded.
                switch (clickMarker){
                    case 1:
                        setViewBgOrange(fatherCardFront, clickMarker, dir);
                        break;
                    case 2:
                        setViewBgOrange(fatherCardBack, clickMarker, dir);
                        break;
                    case 3:
                        setViewBgOrange(motherCardFront, clickMarker, dir);
                        break;
                    case 4:
                        setViewBgOrange(motherCardBack, clickMarker, dir);
                        break;
                    case 5:
                        setViewBgOrange(fatherHouseholdRegisterFirst, clickMarker, dir);
                        break;
                    case 6:
                        setViewBgOrange(fatherHouseholdRegisterSelf, clickMarker, dir);
                        break;
                    case 7:
                        setViewBgOrange(motherHouseholdRegisterFirst, clickMarker, dir);
                        break;
                    case 8:
                        setViewBgOrange(motherHouseholdRegisterSelf, clickMarker, dir);
                        break;
                    case 9:
                        setViewBgOrange(receipt, clickMarker, dir);
                        break;
                }
            }

            // Cancelling the preview drops the picture and leaves the slot and its tile unchanged.
            @Override
            public void doCancel() {

            }
        });
        imageDialog.show();
    }
    /**
     * Marks a tile as chosen (label, orange text, orange background drawable) and stores dir at
     * marker - 1, so marker must be 1 to 9. Picking again for the same tile overwrites the earlier
     * path.
     */
    private void setViewBgOrange(TextView view, int marker, String dir){
        view.setText("已选择");
        view.setTextColor(0xffff9800);
        view.setBackgroundResource(R.drawable.orange_str_cor_5);
        uploadMarker[marker - 1] = dir;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library maps the system result to a permission type, and handlePermissionsResult
        // then uses the stored invokeParam to carry on with the pending TakePhoto call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks permissions for the TakePhoto method about to run. invokeParam is kept only when
        // the result is WAIT, meaning a request is now pending.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam
                .getMethod());
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        // The pending slot and the paths are saved because opening the camera or gallery can
        // destroy and recreate this activity before the result arrives.
        outState.putInt("clickMarker", clickMarker);
        outState.putStringArray("uploadMarker", uploadMarker);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so the tile fields are expected to be bound by the
        // time they are repainted here.
        super.onRestoreInstanceState(savedInstanceState);
        clickMarker = savedInstanceState.getInt("clickMarker", clickMarker);
        String[] saved = savedInstanceState.getStringArray("uploadMarker");
        if (saved != null) {
            // The tiles are listed in slot order, so tiles[i] matches saved[i] and slot i + 1; for
            // example, a non-"null" saved[8] repaints receipt and restores uploadMarker[8].
            TextView[] tiles = {fatherCardFront, fatherCardBack, motherCardFront, motherCardBack,
                fatherHouseholdRegisterFirst, fatherHouseholdRegisterSelf, motherHouseholdRegisterFirst,
                motherHouseholdRegisterSelf, receipt};
            for (int i = 0; i < saved.length; i++) {
                // "null" entries are skipped and those tiles keep their layout state;
                // setViewBgOrange also copies each restored path back into uploadMarker.
                if (!"null".equals(saved[i])) {
                    setViewBgOrange(tiles[i], i + 1, saved[i]);
                }
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto sees every result first, so camera and gallery returns reach takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // When the next step (886) ends with result code 88, this screen passes the same code to
        // its own caller and closes, so the chain unwinds together; any other result keeps this
        // screen and its pictures.
        if (requestCode == 886 && resultCode == 88){
            setResult(88, null);
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
