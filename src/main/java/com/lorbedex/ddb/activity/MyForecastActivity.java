/*
 * Lets the user estimate a child's adult height from both parents' heights, and blend a father
 * photo and a mother photo into a predicted baby picture. The height estimate is worked out
 * locally after a one-second progress dialog. The photo path runs from the bottom menu through
 * TakePhoto into takeSuccess, which fills the parent image chosen by the sex field. The start
 * button then runs face detection on both parent bitmaps before asking the server for a baby
 * picture. The button is disabled after each attempt and turned back on only by a new photo or a
 * change of the baby's sex.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.FaceDetector;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * 预测未来
 */

public class MyForecastActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    //title
    private Button titleLeftBtn;
    private Button titleRightBtn;
    private TextView titleCenterTv;

    private EditText babyGrowLineTestFatherHeight;
    private EditText babyGrowLineTestMotherHeight;
    private RadioButton babyGrowLineTestBabySexBoy;
    private TextView babyGrowLineTestNow;
    private TextView babyGrowLineTestResult;

    private TextView forecastPrincipleTv;
    private LinearLayout forecastPrincipleQuanTv;

    private TextView stopTv;

    private CircleImageView boyImg;
    private CircleImageView girlImg;
    private CircleImageView babyImg;

    private RadioButton boy;
    private Button predicitonStart;

    private RadioGroup bogGirlRg;

    /**
     * Created lazily by getTakePhoto and read directly by showChooseImgMenu, so it must exist
     * before any menu item is tapped; onCreate makes sure of that.
     */
    private TakePhoto takePhoto;
    /**
     * Kept only while a permission request is pending (WAIT), so onRequestPermissionsResult can
     * resume the TakePhoto call that asked for it.
     */
    private InvokeParam invokeParam;
    /**
     * Which parent slot the next picked photo fills: 0 puts it in boyImg (father), anything else
     * in girlImg (mother).
     */
    private int sex;
    /**
     * Baby sex sent to the server as the sex parameter: 0 when the boy radio button is checked, 1
     * otherwise.
     */
    private int babySex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the takePhoto field is set and its saved state restored
        // before the base class builds the views that use it.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_forecast);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Sends a GET to the statistics endpoint with the stored sid (empty if none is saved) and
        // this page's name; the result does not change the screen.
        HttpHelper.Get(HttpHelper.ddbUrl + "common/statistics/statistics.php?sid=" +
                        SharedPreferenceHelper.getString(this, "sid", "") + "&name=" + "预测未来",
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode json) {
                        String responseCode = json.toString("code", "");
                        if(responseCode.equals("0")) {

                        }
                    }
                });
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        babyGrowLineTestFatherHeight = (EditText) findViewById(R.id.baby_grow_line_test_father_height);
        babyGrowLineTestMotherHeight = (EditText) findViewById(R.id.baby_grow_line_test_mother_height);
        babyGrowLineTestBabySexBoy = (RadioButton) findViewById(R.id.baby_grow_line_test_baby_sex_boy);
        babyGrowLineTestNow = (TextView) findViewById(R.id.baby_grow_line_test_now);
        babyGrowLineTestResult = (TextView) findViewById(R.id.baby_grow_line_test_result);

        forecastPrincipleTv = (TextView) findViewById(R.id.forecast_principle_tv);
        forecastPrincipleQuanTv = (LinearLayout) findViewById(R.id.forecast_principle_quan_tv);

        stopTv = (TextView) findViewById(R.id.stop_tv);

        boyImg = (CircleImageView) findViewById(R.id.boy_img);
        girlImg = (CircleImageView) findViewById(R.id.girl_img);
        babyImg = (CircleImageView) findViewById(R.id.baby_img);

        boy = (RadioButton) findViewById(R.id.sex_boy);
        predicitonStart = (Button) findViewById(R.id.prediciton_start);

        bogGirlRg = (RadioGroup) findViewById(R.id.bog_girl_rg);

        addTitle();

        addWrittenWords();

        babyGrowLineTestNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both height fields must be non-empty, or the second toast is shown and nothing
                // is calculated.
                if(!babyGrowLineTestFatherHeight.getText().toString().equals("") &&
                        !babyGrowLineTestMotherHeight.getText().toString().equals("")) {
                    // Accepts heights from 80 to 250 inclusive; a value outside that range for
                    // either parent gives the first toast.
                    if(Integer.parseInt(babyGrowLineTestFatherHeight.getText().toString()) <= 250 &&
                            Integer.parseInt(babyGrowLineTestMotherHeight.getText().toString()) <= 250 &&
                            Integer.parseInt(babyGrowLineTestFatherHeight.getText().toString()) >= 80 &&
                            Integer.parseInt(babyGrowLineTestMotherHeight.getText().toString()) >= 80) {
                        DlgAndProHelper.showProgressDialog("正在计算...",
                                MyForecastActivity.this, false);
                        // The result is posted one second later on the main thread, so the
                        // progress dialog is shown before the text updates and is dismissed there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int father = Integer.parseInt(babyGrowLineTestFatherHeight.getText().toString());
                                int mother = Integer.parseInt(babyGrowLineTestMotherHeight.getText().toString());
                                // The decimal part is cut off by splitting on the dot, not
                                // rounded. For a boy with father 175 and mother 160: 0.419*175 +
                                // 56.699 + 0.265*160 = 172.424, shown as "172.0CM". For a girl:
                                // 0.306*175 + 40.089 + 0.431*160 = 162.599, shown as "162.0CM".
                                String result = babyGrowLineTestBabySexBoy.isChecked() ?
                                        String.valueOf(0.419 * (float) father + 56.699 + 0.265 * (float) mother ).split("\\.")[0]:
                                        String.valueOf(0.306 * (float) father + 40.089 + 0.431 * (float) mother ).split("\\.")[0];
                                // The whole-number part always gets ".0CM", so the shown decimal
                                // is fixed and not computed.
                                babyGrowLineTestResult.setText(result + ".0CM");
                                DlgAndProHelper.dismissProgressDialog();
                            }
                        }, 1000);
                    }else {
                        Toast.makeText(MyForecastActivity.this, "请正确输入父母身高！",
                                Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(MyForecastActivity.this, "请输入父母身高！",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        stopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forecastPrincipleTv.setVisibility(View.VISIBLE);
                forecastPrincipleQuanTv.setVisibility(View.GONE);
            }
        });

        predicitonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap cannot start another detection or request;
                // takeSuccess or a change in the sex radio group turns it back on.
                predicitonStart.setEnabled(false);
                // FaceDetector works on RGB_565 bitmaps
                Bitmap father = ((BitmapDrawable) boyImg.getDrawable()).getBitmap().copy(Bitmap.Config.RGB_565, true);
                Bitmap mother = ((BitmapDrawable) girlImg.getDrawable()).getBitmap().copy(Bitmap.Config.RGB_565, true);
                // The sex is read when the button is tapped, so a later change of the radio group
                // affects only the next request.
                if(boy.isChecked()) {
                    babySex = 0;
                }else {
                    babySex = 1;
                }
                // Both parents must contain a detected face; detection runs on the father first,
                // and the mother is skipped if he fails. The server is asked for a picture only
                // when both pass.
                if(secondStep(father, boyImg) && secondStep(mother, girlImg)) {
                    DlgAndProHelper.showProgressDialog("疯狂合成中...", MyForecastActivity.this, false);
                    HttpHelper.Get(HttpHelper.ddbUrl + "babygrowthcurve/babyfuture.php?sid=" +
                                    SharedPreferenceHelper.getString(MyForecastActivity.this, "sid", "") + "&sex=" + babySex,
                            new HttpHelper.RestResult() {
                                @Override
                                public void doReady(Request request, JsonHelper.JsonNode node) {
                                    DlgAndProHelper.dismissProgressDialog();
                                    try {
                                        // The image address is read from result.pictureurl, empty
                                        // if missing. Any exception while reading or loading is
                                        // printed and leaves babyImg as it was.
                                        Glide.with(MyForecastActivity.this).load(node
                                                .byPath("result", false).toString("pictureurl", ""))
                                                .into(babyImg);
                                    }catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }else {
                    Toast.makeText(MyForecastActivity.this, "请放置正确图片，不能闭眼睛，要是正脸", Toast.LENGTH_SHORT).show();
                }
            }
        });

        boyImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseImgMenu();
                // Setting sex after opening the menu still works, because the photo comes back
                // later through takeSuccess.
                sex = 0;
            }
        });
        girlImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseImgMenu();
                sex = 1;
            }
        });

        bogGirlRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any change of the baby's sex re-enables the start button, even if the last
                // attempt failed.
                predicitonStart.setEnabled(true);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    private void addTitle() {
        titleCenterTv.setText("预测未来");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleRightBtn.setVisibility(View.VISIBLE);
    }

    private void addWrittenWords() {
        forecastPrincipleTv.setText(getClickableSpan("人的身高与遗传有很大关系，根据爸爸妈妈的身高" +
                "，可以一定程度上预测出宝宝未来....查看更多"));
        forecastPrincipleTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString getClickableSpan(String text) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {

            }
        };
        SpannableString spannableString = new SpannableString(text);
        // Only the last four characters of the text become clickable, which here is the trailing
        // "more" link after the ellipsis.
        int start = spannableString.length() - 4;
        int end = spannableString.length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(getResources().
                        getColor(android.R.color.transparent));
                // Clicking the link swaps the short text for the full explanation block; stopTv
                // swaps them back.
                forecastPrincipleTv.setVisibility(View.GONE);
                forecastPrincipleQuanTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in opaque red without an underline, in place of the default link
                // style.
                ds.setColor(0xffff0000);
                ds.setUnderlineText(false);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns true when Android's FaceDetector finds at least one face in the bitmap. The view
     * argument is not used. With MAX_FACES set to 1, only one face is looked for and only one
     * result slot is checked.
     */
    public boolean secondStep(Bitmap bitmap ,ImageView view) {
        final int MAX_FACES = 1;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean  hasface = false;
        FaceDetector.Face[] fullResults = new FaceDetector.Face[MAX_FACES];
        FaceDetector fffd = new FaceDetector(
                width, height, MAX_FACES);
        // findFaces fills result slots from the start and leaves unused ones null, so a null first
        // slot means no face was found.
        fffd.findFaces(bitmap, fullResults);
        // A face was found if a slot in the result array is filled

        for (int i = 0; i < MAX_FACES; ++i) {
            // Each pass overwrites hasface, so with more slots only the last one would decide the
            // result; with one slot that is the only face.
            FaceDetector.Face aFace = fullResults[i];
            hasface = (aFace != null);
        }
        return hasface;

    }

    private void showChooseImgMenu() {
        // Builds a dialog with three options (camera, gallery, cancel), pinned to the bottom of
        // the screen at full width with a transparent window background.
        View parentView = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(parentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        dialog.show();

        final TextView menuTakePhoto = (TextView) parentView.findViewById(R.id.photo_menu_take_photo);
        // Touch listeners are used instead of click listeners so each item is tinted on
        // ACTION_DOWN and cleared on ACTION_UP, when the action runs.
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        menuTakePhoto.setBackgroundColor(0x89dcdcdc);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        menuTakePhoto.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        // Uses the takePhoto field directly, so it depends on getTakePhoto having
                        // already been called from onCreate.
                        TakePictureUtil util = new TakePictureUtil(takePhoto);
                        util.takePicture();
                        break;
                    }
                }
                // Returning true consumes the gesture so the view goes on receiving events and
                // gets the ACTION_UP that runs the action.
                return true;
            }
        });

        final TextView menuViewPhotos = (TextView) parentView.findViewById(R.id.photo_menu_browser_gallery);
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        menuViewPhotos.setBackgroundColor(0x89dcdcdc);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        menuTakePhoto.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        TakePictureUtil util = new TakePictureUtil(takePhoto);
                        util.selectPicture();
                        break;
                    }
                }
                return true;
            }
        });

        final TextView menuCancel = (TextView) parentView.findViewById(R.id.photo_menu_cancel);
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        menuCancel.setBackgroundColor(0x89dcdcdc);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        menuCancel.setBackgroundColor(0x00ffffff);
                        dialog.dismiss();
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // The TakePhotoImpl is wrapped by TakePhotoInvocationHandler, so calls go through invoke()
        // for permission checks before they run.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // A new parent photo resets the baby image to its placeholder and re-enables the start
        // button, since any earlier result no longer fits.
        babyImg.setImageResource(R.mipmap.baby_bg_ddd);
        predicitonStart.setEnabled(true);
        // Loads the compressed file as a Bitmap, not a drawable, so secondStep can later read it
        // back from the CircleImageView as a BitmapDrawable.
        Glide.with(this).asBitmap().load(result.getImage().getCompressPath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Uses the slot chosen when the menu was opened; the load finishes
                        // asynchronously, after this method returns.
                        if(sex == 0) {
                            boyImg.setImageBitmap(resource);
                        }else {
                            girlImg.setImageBitmap(resource);
                        }
                    }
                });
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the system result into a TakePhoto permission type and hands it, with the saved
        // invokeParam, back to TakePhoto to continue or report the call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a system permission request is under way, so the call is saved to be resumed
        // in onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its pending capture state so it can be restored through the onCreate
        // call after the activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and gallery results to TakePhoto, which then reports back through
        // takeSuccess, takeCancel or takeFail.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
