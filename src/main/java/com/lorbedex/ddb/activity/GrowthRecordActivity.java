/*
 * Shows growth data for the user's babies and lets the user replace a baby's photo. After the
 * views are bound, getBabyData fetches the baby list from the server and shows the first baby.
 * Clicks are then routed by view id to switch baby, change the displayed figure or open related
 * screens. The shared babyList and babyNum decide which baby every later click, upload and screen
 * launch uses. Photo replacement goes through the TakePhoto instance created in onCreate: the menu
 * starts capture or gallery selection, takeSuccess uploads the cropped file, and permission and
 * activity results are handed back to that instance.
 */
package com.lorbedex.ddb.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.VaccinationsBabyListAdapter;
import com.lorbedex.ddb.bean.BabyMessageBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.TakePictureUtilNew;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Implements TakeResultListener so the photo library reports capture results to this activity. It
 * implements InvokeListener so the proxy built in getTakePhoto can ask this activity to check
 * permissions before each photo action.
 */
public class GrowthRecordActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    private ImageView growthRecordBabyHeadPortrait;
    private ImageView growthRecordForecastHeight;
    private ImageView growthRecordForecastFace;
    private LinearLayout growthRecordBabyMessage;

    private TextView growthRecordBabyName;
    private TextView growthRecordBabyAge;
    private TextView growthRecordText;
    private TextView growthRecordTextUnit;

    private LinearLayout growthRecordHeight;        // 右边布局，身高指标
    private TextView growthRecordHeightText;
    private ImageView growthRecordHeightLine;

    private LinearLayout growthRecordWeight;  // 右边布局，体重指标
    private TextView growthRecordWeightText;
    private ImageView growthRecordWeightLine;


    private LinearLayout growthRecordHead;    // 右边布局，头围指标
    private TextView growthRecordHeadText;
    private ImageView growthRecordHeadLine;

    private LinearLayout growthRecordAlbum;     // 右边布局，成长相册指标
    private LinearLayout growthRecordFirst;     // 右边布局，宝宝第一次指标
    private LinearLayout growthRecordProcess;   // 右侧布局，宝宝历程指标

    private TextView growthRecordTodayText;

    private Button titleLeftBtn;
    private Button titleRightBtn;
    private TextView titleCenterTv;
    /**
     * Index into babyList of the baby on screen. It starts at 0 to match showBabyMessage(0) after
     * loading, and only a row tap in the switch dialog changes it.
     */
    private int babyNum = 0;

    /**
     * Stays null until a response with code "0" is parsed. onClickEvent checks it before any case
     * that indexes into it.
     */
    private List<BabyMessageBean> babyList;         // 宝宝信息列表

    /**
     * Created lazily by getTakePhoto. It is a proxy, so permission checks run through invoke()
     * before the real calls.
     */
    private TakePhoto takePhoto;                                   // 拍照所用方法
    /**
     * Stored only when a permission check answers WAIT. onRequestPermissionsResult replays it once
     * the user has answered the permission prompt.
     */
    private  InvokeParam invokeParam;
    /**
     * Path of the compressed image from the last successful capture. takeSuccess sets it before
     * uploading.
     */
    private String route;
    /**
     * File extension taken from route and sent as the upload's type parameter.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the TakePhoto instance exists, and can restore its saved
        // state, before the base class sets up the screen.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_growth_record);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);

        growthRecordText = (TextView) findViewById(R.id.growth_record_text);
        growthRecordBabyHeadPortrait = (ImageView) findViewById(R.id.growth_record_baby_head_portrait);
        growthRecordTextUnit = (TextView) findViewById(R.id.growth_record_text_unit);

        growthRecordHeight = (LinearLayout) findViewById(R.id.growth_record_height);
        growthRecordHeightText = (TextView) findViewById(R.id.growth_record_height_text);
        growthRecordHeightLine = (ImageView) findViewById(R.id.growth_record_height_line);

        growthRecordWeight = (LinearLayout) findViewById(R.id.growth_record_weight);
        growthRecordWeightText = (TextView) findViewById(R.id.growth_record_weight_text);
        growthRecordWeightLine = (ImageView) findViewById(R.id.growth_record_weight_line);

        growthRecordHead = (LinearLayout) findViewById(R.id.growth_record_head);
        growthRecordHeadText = (TextView) findViewById(R.id.growth_record_head_text);
        growthRecordHeadLine = (ImageView) findViewById(R.id.growth_record_head_line);

        growthRecordAlbum = (LinearLayout) findViewById(R.id.growth_record_album);
        growthRecordFirst = (LinearLayout) findViewById(R.id.growth_record_first);
        growthRecordProcess = (LinearLayout) findViewById(R.id.growth_record_process);

        growthRecordForecastHeight = (ImageView) findViewById(R.id.growth_record_forecast_height);
        growthRecordForecastFace = (ImageView) findViewById(R.id.growth_record_forecast_face);

        growthRecordBabyName = (TextView) findViewById(R.id.growth_record_baby_name);
        growthRecordBabyAge = (TextView) findViewById(R.id.growth_record_baby_age);
        growthRecordTodayText = (TextView) findViewById(R.id.growth_record_today_text);

        growthRecordBabyMessage = (LinearLayout) findViewById(R.id.growth_record_baby_message);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("宝宝发育");
        titleRightBtn.setText("切换宝宝");
        // The title button and the views below all use the activity as their listener.
        // onClickEvent tells them apart by view id.
        titleRightBtn.setOnClickListener(this);

        growthRecordHeight.setOnClickListener(this);
        growthRecordWeight.setOnClickListener(this);
        growthRecordHead.setOnClickListener(this);
        growthRecordAlbum.setOnClickListener(this);
        growthRecordFirst.setOnClickListener(this);
        growthRecordProcess.setOnClickListener(this);
        growthRecordBabyHeadPortrait.setOnClickListener(this);
        growthRecordForecastHeight.setOnClickListener(this);
        growthRecordForecastFace.setOnClickListener(this);
        growthRecordBabyMessage.setOnClickListener(this);

        // Called last so every listener is already attached. Clicks that arrive before the
        // response are filtered in onClickEvent.
        getBabyData();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onClickEvent(View v) {
        // Until a non-empty list has loaded, only the two forecast entries respond, because they
        // are the only cases that never read babyList.get(babyNum). Every other click is dropped.
        if ((babyList == null || babyList.isEmpty())
                && v.getId() != R.id.growth_record_forecast_height
                && v.getId() != R.id.growth_record_forecast_face) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_right_btn:
                showBabyName();
                break;
            case R.id.growth_record_baby_message:   // 跳转宝宝所有信息
                // Passes the baby id as a string by concatenating it with an empty string. The
                // progress dialog is shown just before the curve screen starts.
                DlgAndProHelper.showProgressDialog("加载中。。。", GrowthRecordActivity.this);
                startActivity(new Intent().setClass(this, GrowthRecordCurveNewActivity.class).putExtra("babyId",""+babyList.get(babyNum).getBabyid()));
                break;
            case R.id.growth_record_height:     // 选择身高指标
                // Acts only when height is not already selected, so a repeated tap changes
                // nothing. The same pattern guards the weight and head cases.
                if (growthRecordHeightLine.getVisibility() != View.VISIBLE) {
                    growthRecordText.setText(""+babyList.get(babyNum).getHeight());
                    growthRecordTextUnit.setText("cm");

                    growthRecordHeightText.setTextColor(ContextCompat.getColor(this, R.color.dark_green_text));
                    growthRecordHeightLine.setVisibility(View.VISIBLE);

                    growthRecordWeightText.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                    growthRecordWeightLine.setVisibility(View.INVISIBLE);

                    growthRecordHeadText.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                    growthRecordHeadLine.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.growth_record_weight:     // 选择体重指标
                if (growthRecordWeightLine.getVisibility() != View.VISIBLE) {
                    // 体重以克存储，显示为千克
                    double weightKg = Double.parseDouble(babyList.get(babyNum).getWeight())/1000;

                    // Double's string form always has a decimal part, so 3000 grams is shown as
                    // "3.0".
                    growthRecordText.setText(""+weightKg);
                    growthRecordTextUnit.setText("kg");

                    growthRecordHeightText.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                    growthRecordHeightLine.setVisibility(View.INVISIBLE);

                    growthRecordWeightText.setTextColor(ContextCompat.getColor(this, R.color.dark_green_text));
                    growthRecordWeightLine.setVisibility(View.VISIBLE);

                    growthRecordHeadText.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                    growthRecordHeadLine.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.growth_record_head:       // 选择头围指标
                if (growthRecordHeadLine.getVisibility() != View.VISIBLE) {
                    // An empty head value shows the "not entered" text with no unit. getHead()
                    // must not return null, since equals is called on it.
                    if (babyList.get(babyNum).getHead().equals("")) {

                        growthRecordText.setText("未录入");
                        growthRecordTextUnit.setText("");
                    }else {
                        growthRecordText.setText(""+babyList.get(babyNum).getHead());
                        growthRecordTextUnit.setText("cm");
                    }

                    growthRecordHeightText.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                    growthRecordHeightLine.setVisibility(View.INVISIBLE);

                    growthRecordWeightText.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                    growthRecordWeightLine.setVisibility(View.INVISIBLE);

                    growthRecordHeadText.setTextColor(ContextCompat.getColor(this, R.color.dark_green_text));
                    growthRecordHeadLine.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.growth_record_baby_head_portrait:  // 上传宝宝头像
                showChooseImgMenu();
                break;

            case R.id.growth_record_album:      // 成长相册页面
                // The album, first-time and history screens each receive the current baby's id
                // under the "babyId" extra.
                startActivity(new Intent().setClass(this, GrowthRecordAlbumActivity.class).putExtra("babyId", ""+babyList.get(babyNum).getBabyid()));
                break;

            case R.id.growth_record_first:      // 宝宝第一次页面
                startActivity(new Intent().setClass(this, GrowthRecordFirstActivity.class).putExtra("babyId", ""+babyList.get(babyNum).getBabyid()));
                break;

            case R.id.growth_record_process:    // 宝宝历程页面
                startActivity(new Intent().setClass(this, GrowthRecordProcessActivity.class).putExtra("babyId", ""+babyList.get(babyNum).getBabyid()));
                break;

            case R.id.growth_record_forecast_height:    // 未来身高页面
                // Both forecast screens are started without extras, which is why they work before
                // any baby data has loaded.
                startActivity(new Intent().setClass(this, GrowthRecordForecastHeightActivity.class));
                break;

            case R.id.growth_record_forecast_face:      // 未来小脸页面
                startActivity(new Intent().setClass(this, GrowthRecordForecastFaceActivity.class));
                break;

            default:
                break;
        }
    }

    /**
     * 切换宝宝弹窗
     */
    private void showBabyName() {
        // 创建布局
        View view = LayoutInflater.from(this).inflate(R.layout.vaccinations_pop_layout, null);
        // 将自定义布局view添加到dialog中
        final Dialog dialog = new Dialog(this);
        // The content view is set before the window is read, so the layout is in place when the
        // attributes below are applied.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口的对齐方式
        window.setGravity(Gravity.BOTTOM);
        //得到屏幕的尺寸
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        //设置窗口的宽高属性
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog spans the full width and is only as tall as its content. Together with bottom
        // gravity this gives a bottom sheet.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置从底部向顶部推出的动态属性
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        //设置窗口背景色
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The edited attributes only take effect once they are written back to the window.
        window.setAttributes(lp);
        dialog.show();

        //初始化控件
        ListView lv = (ListView) view.findViewById(R.id.baby_pop_lv);
        TextView delete = (TextView) view.findViewById(R.id.cancel_bt);
        //添加点击事件
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();   //关闭弹窗
            }
        });

        // Names are added in babyList order, so a row position in the list view equals the index
        // in babyList.
        List<String> data = new ArrayList<>();
        for (int i=0; i<babyList.size(); i++) {
            data.add(babyList.get(i).getName());
        }
        //创建适配器
        VaccinationsBabyListAdapter adapter = new VaccinationsBabyListAdapter(GrowthRecordActivity.this, data);
        //设置适配器
        lv.setAdapter(adapter);
        //设置条目点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // showBabyMessage receives the index directly, so it does not depend on babyNum
                // being updated first. It also resets the selected figure to height.
                showBabyMessage(i);
                // Updating the index makes later clicks, uploads and launched screens use the
                // chosen baby.
                babyNum = i;
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示宝宝信息
     */
    @SuppressLint("SetTextI18n")
    private void showBabyMessage(int i) {
        // Fills the header from entry i and always resets the indicator area to the height figure.
        // Switching babies therefore drops any weight or head selection.
        growthRecordBabyName.setText(babyList.get(i).getName());
        growthRecordBabyAge.setText(""+babyList.get(i).getAge());
        growthRecordTodayText.setText(""+babyList.get(i).getContent());

        // A random signature gives each load a new cache key. A photo replaced on the server under
        // the same address is therefore fetched again rather than taken from Glide's cache.
        Glide.with(GrowthRecordActivity.this).asBitmap().load(babyList.get(i).getPhoto()).signature(new ObjectKey(String.valueOf(Math.random()))).into(growthRecordBabyHeadPortrait);
        growthRecordText.setText(""+babyList.get(i).getHeight());
        growthRecordTextUnit.setText("cm");

        growthRecordHeightText.setTextColor(ContextCompat.getColor(this, R.color.dark_green_text));
        growthRecordHeightLine.setVisibility(View.VISIBLE);

        growthRecordWeightText.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        growthRecordWeightLine.setVisibility(View.INVISIBLE);

        growthRecordHeadText.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
        growthRecordHeadLine.setVisibility(View.INVISIBLE);
    }

    /**
     * 请求宝宝信息数据
     */
    private void getBabyData() {
        // The session id comes from shared preferences and is empty when none is stored. The
        // response is handled only when its code is "0".
        HttpHelper.Get(HttpHelper.ddbUrl+"babygrowthcurve/babyhome.php?sid="+SharedPreferenceHelper.getString(this,"sid",""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // A missing code defaults to an empty string, which falls through to the default
                // branch and leaves the screen unfilled.
                String code = data.toString("code","");
                switch (code) {
                    case "0":
                        Gson gson = new Gson();
                        try {
                            // Parses the JSON at result/babyinfo into the list. If that text is
                            // empty or invalid, Gson returns null or throws.
                            babyList = gson.fromJson(data.toString("result/babyinfo", ""), new TypeToken<List<BabyMessageBean>>() {
                            }.getType());
                            // Shows the first baby. An empty list makes get(0) throw, and that
                            // exception, like parse errors, is caught below, so the screen stays
                            // unfilled.
                            showBabyMessage(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 更换头像选择栏
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showChooseImgMenu(){
        // Builds a bottom dialog the same way showBabyName does, minus the slide animation. It
        // offers capture, gallery and cancel.
        View layout = LayoutInflater.from(this).inflate(R.layout.photo_menu, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        //得到屏幕的尺寸
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();
        final TextView  menuTakePhoto = (TextView) layout.findViewById(R.id.photo_menu_take_photo);
        // Touch listeners give pressed feedback by hand: ACTION_DOWN tints the row and ACTION_UP
        // restores it and performs the action. Returning true consumes every event, so no click
        // listener would also fire.
        menuTakePhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        menuTakePhoto.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuTakePhoto.setBackgroundColor(0xffffff);
                        dialog.dismiss();
                        // The helper drives the TakePhoto proxy. The cropped result comes back
                        // through takeSuccess.
                        TakePictureUtilNew util = new TakePictureUtilNew(takePhoto);
                        util.motherTakePictureWithCrop();
                        break;
                }
                return true;
            }
        });

        final TextView  menuViewPhotos = (TextView) layout.findViewById(R.id.photo_menu_browser_gallery);
        menuViewPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        menuViewPhotos.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuViewPhotos.setBackgroundColor(0xffffff);
                        dialog.dismiss();
                        TakePictureUtilNew util = new TakePictureUtilNew(takePhoto);
                        // Same flow as capture, but the picture is chosen from the gallery before
                        // cropping.
                        util.motherSelectPictureWithCrop();
                        break;
                }
                return true;
            }
        });

        final TextView  menuCancel = (TextView) layout.findViewById(R.id.photo_menu_cancel);
        menuCancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        menuCancel.setBackgroundColor(0x89DCDCDC);
                        break;
                    case MotionEvent.ACTION_UP:
                        menuCancel.setBackgroundColor(0xffffff);
                        // Cancel only closes the dialog; nothing is uploaded.
                        dialog.dismiss();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Creates the instance once. The proxy from TakePhotoInvocationHandler calls invoke() on this
     * activity for permission checks, and TakePhotoImpl reports results to the same activity.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Cancel and failure are ignored, so the current photo and screen stay as they were.
     */
    @Override
    public void takeCancel() {    }

    @Override
    public void takeFail(TResult result, String msg) {     }

    @Override
    public void takeSuccess(final TResult result) {
        // Shown before the upload starts and dismissed first thing in the upload callback.
        DlgAndProHelper.showProgressDialog("更新数据...", this,false);
        //获取图片地址
        route = result.getImage().getCompressPath();
        //取图片扩展名作为类型
        type = route.split("\\.")[route.split("\\.").length-1];
        //获取图片
        File file = new File(route);
        if (route != null) {
            // The upload goes to the baby selected when the photo is taken, identified by babyNum,
            // together with the session id and the file type.
            HttpHelper.uploadImage(HttpHelper.ddbUrl+"babygrowthcurve/savebabypicture.php?sid="+SharedPreferenceHelper.getString(this, "sid","")+"&type="+type+"&babyid="+babyList.get(babyNum).getBabyid(), file,new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode data) {
                    DlgAndProHelper.dismissProgressDialog();
                    String code = data.toString("code","");
                    switch (code) {
                        case "0":
                            // On success the view is filled from the local compressed file, so
                            // there is no second download.
                            Glide.with(GrowthRecordActivity.this).asBitmap().load(result.getImage().getCompressPath()).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                                    growthRecordBabyHeadPortrait.setImageBitmap(resource);
                                }
                            });
                            Toast.makeText(GrowthRecordActivity.this,"成功",Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            // On any other code the server's current photo is reloaded with a
                            // fresh cache key, so the view matches what the server holds.
                            Glide.with(GrowthRecordActivity.this).asBitmap().load(babyList.get(babyNum).getPhoto()).signature(new ObjectKey(String.valueOf(Math.random()))).into(growthRecordBabyHeadPortrait);
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to TakePhoto first so it can finish its capture or crop step.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the user's answers into a permission type. handlePermissionsResult then uses the
        // saved invokeParam to continue the pending photo action.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the method the proxy is about to call.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // WAIT means a permission request is in progress, so the call is kept until
        // onRequestPermissionsResult resumes it.
        if(PermissionManager.TPermissionType.WAIT.equals(type)){
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves TakePhoto's state so an interrupted capture can be restored by the call in
        // onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page pause to Umeng analytics after the base class has paused.
        MobclickAgent.onPause(this);
    }
}
