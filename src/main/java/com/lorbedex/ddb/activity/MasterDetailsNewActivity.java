/*
 * Shows a master's detail page: it reads a master id from the launching intent and fetches that
 * master's details with the stored session sid. It fills images above and below an optional video,
 * a comment list and a single-choice list of packages. The pay button sends the chosen package to
 * either the payment screen or the name screen, depending on the package's pay and order status.
 * The scroll view stays hidden until the response is handled. While the activity is resumed, an
 * accelerometer listener drives the player's automatic fullscreen, and lifecycle calls are passed
 * on to the comment adapter once it exists.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MasterCommentNewAdapter;
import com.lorbedex.ddb.adapter.SetMeaAdapter;
import com.lorbedex.ddb.bean.MasterDetailsBean;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.Request;

/**
 * 大师详情
 *
 */

public class MasterDetailsNewActivity extends BaseActivity {
    private LinearLayout imgUpLv, imgDownLv;
    private JzvdStd videoplayer;
    private TextView pay, more, send;
    private MyListView commentLv, setMealLv;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * Master id used in the detail request and passed on to the comment, send and payment screens;
     * it stays empty if reading the extra throws.
     */
    private String dSid = "";
    private ScyDialog dialogg;
    private ScrollView sl;
    private List<String> commentList;
    private MasterCommentNewAdapter commentAdapter;
    private List<String> meaList;
    private SetMeaAdapter sadapter;
    private SensorManager sensorManager;
    /**
     * Registered with the accelerometer in onResume and removed in onPause, so the player only
     * reacts to rotation while the page is in front.
     */
    Jzvd.JZAutoFullscreenListener sensorEventListener;
    private RelativeLayout relativeLayout_Bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_master_details_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        try {
            dSid = getIntent().getStringExtra("dSid");
        } catch (Exception e) {
            e.getMessage();
        }
        // Shown at the start of getMasterData and dismissed at the end of its callback, whatever
        // the outcome.
        dialogg = new ScyDialog(this, "正在加载...");

    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);

        // From API 21 the layout is drawn under a transparent status bar, so the title bar is
        // pushed down by the status bar height. The cast requires the bar's parent to be a
        // LinearLayout, otherwise a ClassCastException is thrown here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 布局延伸到状态栏下，状态栏使用深色字体
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // 设置状态栏底色为透明
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // 如果是LinearLayout的根布局
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) relativeLayout_Bar.getLayoutParams();
            // 增加距离顶部一个状态栏的高度
            layoutParams.setMargins(0, getStatusBarHeight(MasterDetailsNewActivity.this), 0, 0);
            relativeLayout_Bar.setLayoutParams(layoutParams);

        }


        imgUpLv = (LinearLayout) findViewById(R.id.img_up_lv);

        videoplayer = (JzvdStd) findViewById(R.id.videoplayer);
        imgDownLv = (LinearLayout) findViewById(R.id.img_down_lv);
        commentLv = (MyListView) findViewById(R.id.comment_lv);
        setMealLv = (MyListView) findViewById(R.id.set_meal_lv);
        // The lists nested in the scroll view are made non-focusable so they do not take focus
        // when they are laid out.
        commentLv.setFocusable(false);
        setMealLv.setFocusable(false);
        pay = (TextView) findViewById(R.id.pay);
        sl = (ScrollView) findViewById(R.id.scroll);
        // Kept invisible until the detail callback runs; that callback makes it visible even when
        // parsing fails.
        sl.setVisibility(View.INVISIBLE);
        // If either step throws, the sensor manager or listener stays null, and the calls in
        // onResume and onPause then fail inside their own try blocks.
        try {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            sensorEventListener =
                    new Jzvd.JZAutoFullscreenListener();
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
        more = findViewById(R.id.more);
        send = findViewById(R.id.send);

    }

    @Override
    public void dealLogicAfterInitView() {

        titleCenterTv.setText("国学大师详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("dSid", dSid);
                intent.setClass(MasterDetailsNewActivity.this, CommentActivity.class);
                startActivity(intent);

            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("dSid", dSid);
                intent.setClass(MasterDetailsNewActivity.this, SendSetMeaActivity.class);
                startActivity(intent);

            }
        });
        // The request starts only after the click listeners are set; the pay listener is added
        // later, inside the response callback.
        getMasterData();

    }

    /**
     * Multiplies by screen density and adds 0.5 so the int cast rounds to nearest, e.g. 30dp at
     * density 2.75 gives 82.5 + 0.5 = 83.0, so 83px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds the detail URL from the stored sid (empty if none) and dSid, then fills every section
     * from the parsed MasterDetailsBean in one callback.
     */
    private void getMasterData() {
        dialogg.show();
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/dsInfo2.php" +
                        "?sid=" + SharedPreferenceHelper.getString(this, "sid", "") +
                        "&dsid=" + dSid
                , null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode respond) {
                        // The parsing and binding only run when DefaultRestHandler returns false;
                        // the dismiss and reveal at the end run in every case.
                        if (!HttpHelper.DefaultRestHandler(respond)) {
                            try {
                                Gson gson = new Gson();
                                // Any exception from here on, such as malformed JSON or a null
                                // list, is caught below and leaves the sections bound so far in
                                // place.
                                final MasterDetailsBean bean = gson.fromJson(respond.toString("result", ""),
                                        new TypeToken<MasterDetailsBean>() {
                                        }.getType());

                                // Each img1 URL becomes a full-width ImageView; adjustViewBounds
                                // lets its wrap-content height follow the loaded image's aspect
                                // ratio.
                                for (int i = 0; i < bean.getImg1().size(); i++) {
                                    ImageView img = new ImageView(MasterDetailsNewActivity.this);
                                    img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    Glide.with(MasterDetailsNewActivity.this).load(bean.getImg1().get(i)).into(img);
                                    img.setAdjustViewBounds(true);
                                    imgUpLv.addView(img);
                                }
                                titleCenterTv.setText(bean.getVideo().getName());
                                // The player is shown only for a non-empty video2 URL; a null
                                // video2 throws here and skips the remaining binding.
                                if (!bean.getVideo().getVideo2().equals("")) {
                                    videoplayer.setVisibility(View.VISIBLE);
                                    // The width is the gallery width minus 30dp, and the height is
                                    // that width divided by 16, then times 9, in integer math.
                                    // E.g. 1080 - 90 = 990 gives 990 / 16 = 61, then 61 * 9 = 549.
                                    videoplayer.getLayoutParams().width = Globals.getXGalleryWidth(MasterDetailsNewActivity.this) - dip2px(MasterDetailsNewActivity.this, 30);
                                    videoplayer.getLayoutParams().height = (Globals.getXGalleryWidth(MasterDetailsNewActivity.this) - dip2px(MasterDetailsNewActivity.this, 30)) / 16 * 9;
                                    videoplayer.setUp(bean.getVideo().getVideo2()
                                            , "");
                                    // The descimg URL becomes the player's thumbnail, stretched to
                                    // fill it.
                                    Glide.with(MasterDetailsNewActivity.this).load(bean.getVideo().getDescimg()).into(videoplayer.thumbImageView);
                                    videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                } else {
                                    videoplayer.setVisibility(View.GONE);
                                }
                                // Same as the img1 loop, but these images go below the video.
                                for (int i = 0; i < bean.getImg2().size(); i++) {
                                    ImageView img = new ImageView(MasterDetailsNewActivity.this);
                                    img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    Glide.with(MasterDetailsNewActivity.this).load(bean.getImg2().get(i)).into(img);
                                    img.setAdjustViewBounds(true);
                                    imgDownLv.addView(img);
                                }
                                // Once this adapter exists, onResume, onPause and onDestroy
                                // forward resume, pause and release calls to it.
                                commentAdapter = new MasterCommentNewAdapter(MasterDetailsNewActivity.this, bean.getAppraise());
                                commentLv.setAdapter(commentAdapter);

                                // Clears every selection flag so no package is chosen when the
                                // list first appears.
                                for (int i = 0; i < bean.getProducts().size(); i++) {
                                    bean.getProducts().get(i).setSelect(false);
                                }
                                sadapter = new SetMeaAdapter(MasterDetailsNewActivity.this, bean.getProducts());
                                setMealLv.setAdapter(sadapter);
                                setMealLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Flips the tapped package and clears all others, so at
                                        // most one is selected; tapping the selected one again
                                        // leaves none selected.
                                        bean.getProducts().get(position).setSelect(!bean.getProducts().get(position).isSelect());
                                        for (int i = 0; i < bean.getProducts().size(); i++) {
                                            if (i != position) {
                                                bean.getProducts().get(i).setSelect(false);
                                            }
                                        }
                                        sadapter.notifyDataSetChanged();
                                    }
                                });
                                pay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // -1 means nothing is selected; the loop keeps the last
                                        // selected index, and the item click handler allows only
                                        // one.
                                        int index = -1;
                                        for (int i = 0; i < bean.getProducts().size(); i++) {
                                            if (bean.getProducts().get(i).isSelect()) {
                                                index = i;
                                            }
                                        }
                                        // With no package chosen, the page scrolls to the bottom
                                        // and a toast asks the user to pick one.
                                        if (index == -1) {
                                            sl.fullScroll(ScrollView.FOCUS_DOWN);
                                            Toast.makeText(MasterDetailsNewActivity.this, "请选择支付套餐", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Intent intent = new Intent();
                                            String oId = bean.getProducts().get(index).getOrderid();
                                            String orderStatus = bean.getProducts().get(index).getOrderStatus();
                                            // Routing rule: payStatus "1" with orderStatus "1"
                                            // goes to PayMasterNewActivity; payStatus "1" with any
                                            // other orderStatus goes to MasterNameActivity; any
                                            // other payStatus goes to PayMasterNewActivity. A null
                                            // payStatus or, under payStatus "1", a null
                                            // orderStatus throws a NullPointerException from this
                                            // click handler.
                                            if (bean.getProducts().get(index).getPayStatus().equals("1")) {//已支付有免费
                                                if (orderStatus.equals("1")) {   //购买未起名
                                                    intent.setClass(MasterDetailsNewActivity.this, PayMasterNewActivity.class);

                                                } else//完成或定制
                                                {
                                                    intent.setClass(MasterDetailsNewActivity.this, MasterNameActivity.class);
                                                }

                                            } else {//未支付
                                                intent.setClass(MasterDetailsNewActivity.this, PayMasterNewActivity.class);

                                            }
                                            // The key here is "dsid", not the "dSid" used for the
                                            // other screens, so the payment and name screens must
                                            // read it under this spelling.
                                            intent.putExtra("dsid", dSid);
                                            intent.putExtra("delnum", bean.getProducts().get(index).getProduct_id());
                                            // The product object is passed as a Serializable
                                            // extra; its class must implement Serializable, or
                                            // this cast throws.
                                            intent.putExtra("bean", (Serializable) bean.getProducts().get(index));
                                            intent.putExtra("orderId", oId);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs whether or not the response was handled or parsing threw, so the
                        // loading dialog always closes and the page is revealed, possibly partly
                        // empty.
                        dialogg.dismiss();
                        sl.setVisibility(View.VISIBLE);
                    }
                });
    }
//    step4：在onBackPressed()方法通过调用Jzvd的backPress()方法处理

    @Override
    public void onBackPressed() {
        try {
            // Jzvd.backPress returns true when the player itself consumed the back press, in which
            // case the activity stays open.
            if (Jzvd.backPress()) {
                return;
            }
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (commentAdapter != null) {
            commentAdapter.resume();
        }
        try {
            // Registers the accelerometer listener on each resume; onPause unregisters it, so the
            // registrations stay paired.
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorEventListener, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (commentAdapter != null) {
            commentAdapter.pause();
        }

        try {
            sensorManager.unregisterListener(sensorEventListener);
            // Stops and releases any playing video when the page leaves the foreground.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (commentAdapter != null) {
            commentAdapter.release();
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // The home button finishes the activity; the superclass handler is still called
            // afterwards.
            if (item.getItemId() == android.R.id.home) {
                finish();
            }
        } catch (Exception e) {
            e.getMessage();
            Log.e("error_video", e.getMessage());
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度的像素值。
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the status_bar_height dimension id from the internal R$dimen class by reflection
        // and converts it to pixels. If any step throws, the result is 0, so the title bar gets no
        // top margin.
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
