/*
 * Shows and edits the signed-in user's profile (avatar, name, gender, signature, phone), filled
 * from the JSON cached under the "babies" preference by getMeMessage. Edits stay in the views
 * until the user leaves through the back arrow or back key, which calls holdMessage: it uploads a
 * newly picked avatar first, then holdMessageAgin posts the text fields, caches the returned
 * result under "babies" and finishes. Name and signature come back from child screens through
 * onActivityResult, and gender comes from a two-button dialog. Logout and account cancellation
 * reset the same preference keys and restart at the login screen in a cleared task. Photo capture
 * uses a TakePhoto instance, which needs the lifecycle and permission callbacks forwarded to it.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Result;
import com.lorbedex.ddb.restructure.other.LoginActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.scy.User;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.TakePictureUtil;
import com.lorbedex.ddb.view.CustomDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Request;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements TakePhoto.TakeResultListener so capture results arrive in takeSuccess, takeCancel and
 * takeFail, and InvokeListener so the TakePhoto proxy can ask this activity to check permissions
 * through invoke.
 */
public class EditDataActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {
    private TextView addressTv;
    private LinearLayout edit;
    private TextView genderTv;
    /**
     * Holds the pending TakePhoto call while a permission request is answered, so
     * onRequestPermissionsResult can resume or drop it; it is set only when invoke sees a WAIT
     * result.
     */
    private InvokeParam invokeParam;
    private LinearLayout logOff;
    private TextView nameTv;
    private RelativeLayout phone;
    private TextView phoneTv;
    /**
     * Compressed path of the picked avatar, null until takeSuccess runs; while it is non-null,
     * holdMessage uploads the image before saving the text fields.
     */
    private String route;
    private SharedPreferenceHelper shared;
    private SharedPreferenceHelper sharedPreferenceHelper;
    private TextView showPersonalizedSignatureTv;
    private TakePhoto takePhoto;
    /**
     * File extension of route, sent as the type query parameter of the avatar upload; null while
     * no image has been picked.
     */
    private String type;
    private ImageView userIconTv;

    /**
     * The TakePhoto instance is built lazily by getTakePhoto and given the bundle first, so it can
     * restore what it wrote in onSaveInstanceState before the base activity setup runs.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        getTakePhoto().onCreate(bundle);
        super.onCreate(bundle);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_edit_data);
    }

    // Makes the status bar transparent and pushes the given view below it.
    public static void transportStatusAn(Activity activity, View view) {
        // Below Lollipop the method does nothing, so the layout keeps its default status bar and
        // no margin is added.
        LinearLayout.LayoutParams layoutParams;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Content is drawn under a transparent status bar, with dark status icons over the
            // light title bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view == null) {
                return;
            }
            // The cast on the next line requires the view's parent to be a LinearLayout, because
            // only then are its layout params LinearLayout.LayoutParams; a different parent would
            // throw ClassCastException here.
            int statusBarHeight = ScyUtil.getStatusBarHeight(activity);
            // A top margin equal to the status bar height keeps the title bar from being drawn
            // under the now transparent status bar.
            layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Looks up the status bar height through the platform's internal R$dimen class by reflection,
     * reading the resource id from the status_bar_height field and resolving it to pixels. Any
     * failure along the way, such as a missing class or field, is caught and gives 0.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            Class<?> cls = Class.forName("com.android.internal.R$dimen");
            return context.getResources().getDimensionPixelSize(Integer.parseInt(cls.getField("status_bar_height").get(cls.newInstance()).toString()));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void initView() {
        // Must run after setContentView, since it finds relativeLayout_Bar in the inflated layout
        // and changes its margin.
        transportStatusAn(this, (RelativeLayout) findViewById(R.id.relativeLayout_Bar));
        ImageView imageView = (ImageView) findViewById(R.id.title_left_btn);
        TextView textView = (TextView) findViewById(R.id.title_center_tv);
        Button button = (Button) findViewById(R.id.title_right_btn);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.head_portrait_rl);
        RelativeLayout relativeLayout2 = (RelativeLayout) findViewById(R.id.name_rl);
        RelativeLayout relativeLayout3 = (RelativeLayout) findViewById(R.id.gender_rl);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.personalized_signature_rl);
        this.genderTv = (TextView) findViewById(R.id.gender_tv);
        this.nameTv = (TextView) findViewById(R.id.name_tv);
        this.userIconTv = (ImageView) findViewById(R.id.user_icon_tv);
        this.showPersonalizedSignatureTv = (TextView) findViewById(R.id.show_personalized_signature_tv);
        this.genderTv = (TextView) findViewById(R.id.gender_tv);
        this.phoneTv = (TextView) findViewById(R.id.phone_tv);
        this.phone = (RelativeLayout) findViewById(R.id.phone);
        this.edit = (LinearLayout) findViewById(R.id.edit);
        this.logOff = (LinearLayout) findViewById(R.id.log_off);
        // The title and the row listeners are set up here; every row click lands in onClickEvent,
        // which dispatches on the view id.
        textView.setText("编辑资料");
        textView.setTextColor(Color.BLACK);
        // The right-hand save button is hidden, so saving goes through the back arrow and the
        // back key.
        imageView.setVisibility(View.VISIBLE);
        button.setVisibility(View.GONE);
        button.setText("保存");
        button.setTextColor(Color.BLACK);
        imageView.setOnClickListener(this);
        button.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout3.setOnClickListener(this);
        linearLayout.setOnClickListener(this);
        this.phone.setOnClickListener(this);
        this.edit.setOnClickListener(this);
        this.logOff.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void dealLogicAfterInitView() {
        // The profile views are filled only after initView has found them, because getMeMessage
        // writes into nameTv, phoneTv, userIconTv, genderTv and showPersonalizedSignatureTv.
        getMeMessage();
    }

    @Override
    public void onClickEvent(View view) {
        // Request codes 11 and 22 used below for name and signature are the ones onActivityResult
        // checks, so changing one side means changing the other.
        switch (view.getId()) {
            case R.id.edit:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.tips)).setMessage("  " + getString(R.string.are_you_sure)).setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The logout notice to the server carries the session id and the stored
                        // registration id with type "2"; its callbacks are empty, so the local
                        // reset below goes ahead without waiting for the reply.
                        RequestParams requestParams = new RequestParams(HttpHelper.ddbUrlCB + "doctorURegistrationId");
                        requestParams.addBodyParameter("sid", SharedPreferenceHelper.getString(EditDataActivity.this, "sid", ""));
                        requestParams.addBodyParameter("registration_id", SharedPreferenceHelper.getString(EditDataActivity.this, "completeRegistrationID", ""));
                        requestParams.addBodyParameter("type", "2");
                        Miscs.log("Http Get completeUrl:", requestParams.toString(), 4);
                        x.http().post(requestParams, new Callback.CommonCallback<Result>() {
                            @Override
                            public void onFinished() {
                            }

                            @Override
                            public void onError(Throwable th, boolean z) {
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cancelledException) {
                            }

                            @Override
                            public void onSuccess(Result result) {
                            }
                        });
                        // Local reset on logout. The same keys and defaults are repeated for
                        // account cancellation, so any key added here must be added there too.
                        SharedPreferences.Editor edit = EditDataActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                        edit.remove("babyid");
                        edit.remove("babynamenum");
                        edit.remove("positionRecord");
                        edit.remove("babymonthsofage");
                        edit.remove("babyheightrange");
                        edit.remove("babysex");
                        edit.remove("babyweightrange");
                        edit.remove("check_name");
                        edit.remove("first_query");
                        edit.remove("babyyearsofage");
                        edit.remove("babymonthsfage");
                        edit.remove("zuipang");
                        edit.remove("zuida");
                        edit.remove("zuigao");
                        edit.remove("isfirst");
                        // commit writes synchronously, so the cleared keys are on disk before the
                        // login screen starts.
                        edit.commit();
                        // The login flag is cleared before the session id is blanked, so both say
                        // logged out by the time LoginActivity opens.
                        User.saveLoginStatus(EditDataActivity.this, false);
                        SharedPreferenceHelper.getString(EditDataActivity.this, "login_phone", "");
                        Globals.settings.saveSetings();
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "sid", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "token_rong_yun", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/couponList.php1", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/couponList.php2", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/couponList.php3", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/bank/myBankList.php", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/pay/billList.php", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/bank/cashCalendar.php", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/walletIndex.php", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/mybill.php", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "distribution/getDealList.php", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "http://nbd.ddb.pub/babyIndex", "");
                        // Int keys are reset to fixed defaults rather than removed; -1 here, 0 or
                        // 1 for others below, and readers of these keys see those values after
                        // logout.
                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_sex", -1);
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_name", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_date", "");
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_time", "");
                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_name_gjNum", 0);
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_name_type_text", "");
                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_name_type_pos", 1);
                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_name_type_typeNum", -1);
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_wei_zhi_text", "");
                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_name_wei_zhi_name", -1);
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_type_name_text", "");
                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_type_tys_num", 1);
                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_type_area_text", "");
                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_type_area_id", -1);
                        SharedPreferenceHelper.saveBoolean(EditDataActivity.this, "is_agree_agreement_online_diagnosis", false);
                        SharedPreferenceHelper.saveBoolean(EditDataActivity.this, "VaccinationsRevisionNewMengBanOy", false);
                        Intent intent = new Intent();
                        intent.setClass(EditDataActivity.this, LoginActivity.class);
                        // The login screen becomes the only activity in a fresh task, so back
                        // cannot return to a logged-out screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The login screen is started before this activity finishes; the UI state
                        // file is deleted in between, so none of the old user's saved UI state is
                        // left for the next session.
                        EditDataActivity.this.startActivity(intent);
                        if (EditDataActivity.this.fileExists()) {
                            EditDataActivity.this.deleteFile("UIStateJsonFile.txt");
                        }
                        EditDataActivity.this.finish();
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder.create().show();
                return;
            case R.id.gender_rl:
                showGenderdialog();
                return;
            case R.id.head_portrait_rl:
                showChooseImgMenu();
                return;
            case R.id.log_off:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle(getString(R.string.tips)).setMessage("  确定注销账号？").setPositiveButton(getString(R.string.determine), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Account cancellation asks the server first and resets local state only
                        // inside the reply callback, unlike logout, which resets at once.
                        HttpHelper.Get(HttpHelper.ddbUrl + "user/userCancellation.php?sid=" + SharedPreferenceHelper.getString(EditDataActivity.this, "sid", ""), new HttpHelper.RestResult() {
                            @Override
                            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                                // The reset and the move to login run only when
                                // HttpHelper.DefaultRestHandler returns false for the reply;
                                // otherwise nothing local changes and the screen stays open.
                                if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                                    try {
                                        // This block repeats the logout reset key for key, so a
                                        // key added to one must be added to the other.
                                        Toast.makeText(EditDataActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                                        SharedPreferences.Editor edit = EditDataActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                                        edit.remove("babyid");
                                        edit.remove("babynamenum");
                                        edit.remove("positionRecord");
                                        edit.remove("babymonthsofage");
                                        edit.remove("babyheightrange");
                                        edit.remove("babysex");
                                        edit.remove("babyweightrange");
                                        edit.remove("check_name");
                                        edit.remove("first_query");
                                        edit.remove("babyyearsofage");
                                        edit.remove("babymonthsfage");
                                        edit.remove("zuipang");
                                        edit.remove("zuida");
                                        edit.remove("zuigao");
                                        edit.remove("isfirst");
                                        edit.commit();
                                        User.saveLoginStatus(EditDataActivity.this, false);
                                        SharedPreferenceHelper.getString(EditDataActivity.this, "login_phone", "");
                                        Globals.settings.saveSetings();
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "sid", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "token_rong_yun", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/couponList.php1", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/couponList.php2", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/couponList.php3", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/bank/myBankList.php", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/pay/billList.php", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/bank/cashCalendar.php", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/walletIndex.php", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "mywallet/mybill.php", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "distribution/getDealList.php", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "http://nbd.ddb.pub/babyIndex", "");
                                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_sex", -1);
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_name", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_date", "");
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_time", "");
                                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_name_gjNum", 0);
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_name_type_text", "");
                                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_name_type_pos", 1);
                                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_name_type_typeNum", -1);
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_wei_zhi_text", "");
                                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_name_wei_zhi_name", -1);
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_type_name_text", "");
                                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_type_tys_num", 1);
                                        SharedPreferenceHelper.saveString(EditDataActivity.this, "naming_homepage_new_type_area_text", "");
                                        SharedPreferenceHelper.saveInt(EditDataActivity.this, "naming_homepage_new_type_area_id", -1);
                                        SharedPreferenceHelper.saveBoolean(EditDataActivity.this, "is_agree_agreement_online_diagnosis", false);
                                        SharedPreferenceHelper.saveBoolean(EditDataActivity.this, "VaccinationsRevisionNewMengBanOy", false);
                                        Intent intent = new Intent();
                                        intent.setClass(EditDataActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        EditDataActivity.this.startActivity(intent);
                                        if (EditDataActivity.this.fileExists()) {
                                            EditDataActivity.this.deleteFile("UIStateJsonFile.txt");
                                        }
                                        EditDataActivity.this.finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                });
                builder2.create().show();
                return;
            case R.id.name_rl:
                // UserNameModifyActivity is expected to answer with result code 111 and the new
                // text in the "words" extra, which onActivityResult puts into nameTv.
                startActivityForResult(new Intent(this, UserNameModifyActivity.class), 11);
                return;
            case R.id.personalized_signature_rl:
                // Same contract as the name screen, with request code 22 routing the "words" extra
                // into the signature view.
                startActivityForResult(new Intent(this, UseRautographModifyActivity.class), 22);
                return;
            case R.id.phone:
                // Started without a result, so nothing here updates phoneTv when that screen
                // returns.
                startActivity(new Intent(this, EditPhoneActivity.class));
                return;
            case R.id.title_left_btn:
                // The back arrow and the hidden right button both save through holdMessage, which
                // finishes the activity when the server answers.
                holdMessage(this.type);
                return;
            case R.id.title_right_btn:
                holdMessage(this.type);
                return;
            default:
                return;
        }
    }

    /**
     * Scans the app's private file list for "UIStateJsonFile.txt" and returns true if any entry
     * matches; the loop does not stop at the first match, so the whole list is always read.
     */
    private boolean fileExists() {
        boolean found = false;
        for (String fileName : fileList()) {
            if (fileName.equals("UIStateJsonFile.txt")) {
                found = true;
            }
        }
        return found;
    }

    // Uploads the picked avatar first (if any), then saves the profile fields.
    private void holdMessage(String imageType) {
        // With no picked image the upload is skipped and only the text fields are saved.
        if (this.route != null) {
            File file = new File(this.route);
            // type is the extension taken from route in takeSuccess, for example "jpg" for a path
            // ending in ".jpg".
            String url = HttpHelper.ddbUrl + "personalinformation/savephoto.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&type=" + imageType;
            HttpHelper.uploadImage(url, file, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                    // Only code "0" counts as success; any other code shows the failure toast and
                    // closes the screen without saving the text fields, so the name, gender and
                    // signature edits are lost.
                    if (jsonNode.toString("code", "").equals("0")) {
                        EditDataActivity.this.holdMessageAgin();
                    } else {
                        Toast.makeText(EditDataActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        EditDataActivity.this.finish();
                    }
                }
            });
            return;
        }
        holdMessageAgin();
    }

    /**
     * Returns the view's text URL-encoded for use in a query string, with the "未设置" placeholder
     * turned into an empty string first. For example "张 三" becomes "%E5%BC%A0+%E4%B8%89": each
     * character turns into its three UTF-8 bytes and the space into "+". UTF-8 is always
     * supported, so the catch branch, which returns the text unencoded, is not reached in
     * practice.
     */
    private String encodeField(TextView textView) {
        String text = textView.getText().toString();
        if (text.equals("未设置")) {
            text = "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Posts the profile fields as query parameters with an empty JSON body and closes the screen
     * in both outcomes of the reply.
     */
    private void holdMessageAgin() {
        // Maps the displayed gender text back to the server code: "男" becomes 0, "女" 1 and "其他"
        // 2. Anything else, such as "未设置", is sent empty. This is the reverse of the mapping in
        // getMeMessage.
        String sexCode;
        if (this.genderTv.getText().equals("男")) {
            sexCode = "0";
        } else {
            sexCode = this.genderTv.getText().equals("女") ? "1" : this.genderTv.getText().equals("其他") ? "2" : "";
        }
        // address and relationship are always sent empty. name and signature are sent URL-encoded
        // as the text the views show, with the "未设置" placeholder sent empty.
        HttpHelper.Post(HttpHelper.ddbUrl + "personalinformation/savetinformation.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&name=" + encodeField(this.nameTv) + "&sex=" + sexCode + "&address=&relationship=&signature=" + encodeField(this.showPersonalizedSignatureTv), new JsonHelper.JsonNode(), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // On code "0" the reply's result node replaces the cached "babies" JSON, so the
                // next getMeMessage shows what the server stored rather than what the views held.
                if (jsonNode.toString("code", "").equals("0")) {
                    EditDataActivity.this.sharedPreferenceHelper = new SharedPreferenceHelper();
                    try {
                        // If the result node cannot be read or stored, the error is printed and
                        // the cache keeps its old value, but the screen still closes.
                        JsonHelper.JsonNode result = jsonNode.byPath("result", false);
                        EditDataActivity.this.sharedPreferenceHelper.saveString(EditDataActivity.this, "babies", result.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    EditDataActivity.this.finish();
                } else {
                    // A failed save still finishes the activity, so the user's edits are dropped
                    // after the toast.
                    Toast.makeText(EditDataActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    EditDataActivity.this.finish();
                }
            }
        });
    }

    /**
     * Reads the cached profile JSON and fills the views; if no "babies" value is stored, nothing
     * is changed and the views keep their layout defaults.
     */
    private void getMeMessage() {
        if (SharedPreferenceHelper.getString(this, "babies", null) != null) {
            try {
                JsonHelper.JsonNode jsonNode = new JsonHelper.JsonNode(SharedPreferenceHelper.getString(this, "babies", null));
                // The string "null" means the JSON value was null, and it is shown as "未设置"; a
                // missing key gives "" and leaves the view empty.
                if (jsonNode.toString("name", "").equals("null")) {
                    this.nameTv.setText("未设置");
                } else {
                    this.nameTv.setText(jsonNode.toString("name", ""));
                }
                if (jsonNode.toString("phone", "") != null && jsonNode.toString("phone", "").equals("null")) {
                    this.phoneTv.setText("未设置");
                } else {
                    this.phoneTv.setText(jsonNode.toString("phone", ""));
                }
                String url = jsonNode.toString("url", "");
                // An empty or "null" url falls back to the bundled default icon; otherwise Glide
                // loads the url center-cropped without its memory cache, so a bitmap held in
                // memory for the same url is not reused.
                if (!url.equals("") && !url.equals("null")) {
                    Glide.with(this).asBitmap().load(jsonNode.toString("url", "")).apply(new RequestOptions().centerCrop().skipMemoryCache(true)).into(this.userIconTv);
                } else {
                    this.userIconTv.setImageResource(R.mipmap.default_new_icon);
                }
                // Server gender codes map as "0" to "男", "1" to "女" and "2" to "其他", and any other
                // value shows "未设置"; holdMessageAgin maps these texts back to the same codes.
                if (jsonNode.toString("sex", "").equals("1")) {
                    this.genderTv.setText("女");
                } else if (jsonNode.toString("sex", "").equals("0")) {
                    this.genderTv.setText("男");
                } else if (jsonNode.toString("sex", "").equals("2")) {
                    this.genderTv.setText("其他");
                } else {
                    this.genderTv.setText("未设置");
                }
                this.showPersonalizedSignatureTv.setText(jsonNode.toString("signature", ""));
                // The signature gets the same "null" to "未设置" treatment as the name.
                if (jsonNode.toString("signature", "").equals("null")) {
                    this.showPersonalizedSignatureTv.setText("未设置");
                } else {
                    this.showPersonalizedSignatureTv.setText(jsonNode.toString("signature", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only "男" and "女" are offered; the choice just sets genderTv, and it is sent to the server
     * when the screen is left.
     */
    private void showGenderdialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("这个就是自定义的提示框");
        builder.setTitle("性别");
        builder.setPositiveButton("男", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                EditDataActivity.this.genderTv.setText("男");
            }
        });
        builder.setNegativeButton("女", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                EditDataActivity.this.genderTv.setText("女");
            }
        });
        builder.create().show();
    }

    /**
     * Checks for the private file named by fileNameModify and, if present, parses it and looks up
     * its "addressList" node; a read or parse error is caught and printed.
     */
    public void getData() {
        if (isFileExist()) {
            try {
                readFile().byPath("addressList", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new JsonHelper.JsonNode();
        }
    }

    /**
     * Returns true as soon as any file in the app's private file list equals fileNameModify, and
     * false for an empty list.
     */
    private boolean isFileExist() {
        for (String fileName : fileList()) {
            if (fileName.equals(this.fileNameModify)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the whole private file in 1024-byte chunks into memory and decodes it with the
     * platform default charset. Any read failure is printed and the empty string is parsed
     * instead.
     */
    private JsonHelper.JsonNode readFile() {
        String content;
        try {
            FileInputStream inputStream = openFileInput(this.fileNameModify);
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            inputStream.close();
            byteArrayOutputStream.close();
            content = new String(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            content = "";
        }
        return new JsonHelper.JsonNode(content);
    }

    /**
     * Instance field initializers run during construction, before any method, so this value is set
     * before isFileExist or readFile can use it.
     */
    private String fileNameModify = "ModifyName.txt";

    /**
     * Shows a bottom sheet with take-photo, gallery and cancel rows; the two picker rows hand off
     * to TakePictureUtil, whose result comes back through takeSuccess.
     */
    private void showChooseImgMenu() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.photo_menu, (ViewGroup) null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The menu spans the screen width at the bottom.
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        // The visible display frame is measured here, but the dialog size is set only through the
        // MATCH_PARENT and WRAP_CONTENT attributes below.
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A transparent background removes the default dialog frame, so only the inflated layout
        // shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        dialog.show();
        final TextView textView = (TextView) contentView.findViewById(R.id.photo_menu_take_photo);
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each listener returns true to consume the whole gesture: the row is highlighted
                // on press, and the action runs only on release.
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        textView.setBackgroundColor(0x00FFFFFF);
                        dialog.dismiss();
                        // The dialog is dismissed before the camera is launched, so it is gone
                        // when the activity comes back from the capture.
                        new TakePictureUtil(EditDataActivity.this.takePhoto).takePicture();
                    }
                } else {
                    // 0x89DCDCDC is a translucent grey press highlight. 0x00FFFFFF has zero alpha and
                    // clears it.
                    textView.setBackgroundColor(0x89DCDCDC);
                }
                return true;
            }
        });
        final TextView textView2 = (TextView) contentView.findViewById(R.id.photo_menu_browser_gallery);
        textView2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        textView.setBackgroundColor(0x00FFFFFF);
                        dialog.dismiss();
                        // Gallery selection also goes through the shared takePhoto instance, which
                        // is why onActivityResult must forward to it.
                        new TakePictureUtil(EditDataActivity.this.takePhoto).selectPicture();
                    }
                } else {
                    textView2.setBackgroundColor(0x89DCDCDC);
                }
                return true;
            }
        });
        // The cancel row only dismisses the dialog; no picker is started and route stays as it
        // was.
        final TextView textView3 = (TextView) contentView.findViewById(R.id.photo_menu_cancel);
        textView3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        textView3.setBackgroundColor(0x00FFFFFF);
                        dialog.dismiss();
                    }
                } else {
                    textView3.setBackgroundColor(0x89DCDCDC);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Returning false without calling super means the back key is never tracked, so the
        // default back handling does not run. The screen closes when the save in holdMessageAgin
        // answers, with an error toast if it did not return code "0".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            holdMessage(this.type);
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Creates the TakePhoto instance on first use, wrapped by TakePhotoInvocationHandler so that
     * its calls pass through invoke for permission checks; later calls return the same instance.
     */
    public TakePhoto getTakePhoto() {
        if (this.takePhoto == null) {
            this.takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return this.takePhoto;
    }

    @Override
    public void takeSuccess(TResult tResult) {
        // The compressed path becomes route, which makes the next holdMessage upload this file;
        // picking again replaces the previous choice.
        this.route = tResult.getImage().getCompressPath();
        // The extension is the text after the last dot: "/a/b/img.1.png" splits into "/a/b/img",
        // "1" and "png", so type is "png". A path with no dot gives the whole path as type.
        String[] parts = this.route.split("\\.");
        this.type = parts[parts.length - 1];
        // The bitmap is decoded from the same compressed file that will be uploaded, so the
        // preview matches what is sent.
        Glide.with(this).asBitmap().load(tResult.getImage().getCompressPath()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                EditDataActivity.this.userIconTv.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void takeCancel() {
    }

    @Override
    public void takeFail(TResult tResult, String str) {
    }

    /**
     * The grant result is passed to PermissionManager together with the stored invokeParam, so a
     * TakePhoto call that waited in invoke can go on or be abandoned.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults), this.invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType checkPermission = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is remembered; a granted or denied check returns at once and leaves
        // the earlier invokeParam in place.
        if (PermissionManager.TPermissionType.WAIT.equals(checkPermission)) {
            this.invokeParam = invokeParam;
        }
        return checkPermission;
    }

    /**
     * Lets TakePhoto save its in-progress capture state, which onCreate hands back to it after the
     * activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        getTakePhoto().onSaveInstanceState(bundle);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto handles its own camera and gallery request codes here and reports through
        // takeSuccess, takeCancel or takeFail; the profile codes 11 and 22 are checked after it.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 111 from the child screens means new text was chosen; any other result code,
        // such as a plain back press, leaves the view unchanged.
        if (resultCode == 111 && requestCode == 11) {
            this.nameTv.setText(data.getStringExtra("words"));
        } else if (resultCode == 111 && requestCode == 22) {
            this.showPersonalizedSignatureTv.setText(data.getStringExtra("words"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
