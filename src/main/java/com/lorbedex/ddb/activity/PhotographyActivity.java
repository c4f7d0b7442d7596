/*
 * Builds a newborn photography page with a title bar under a transparent status bar, a 16:9 video
 * player, two image tabs that drive a two-page fragment pager, and a contact button that opens a
 * dialog for dialing a number. getData fills the video source, the thumbnail, the player size and
 * phoneData from a server response, while a shared loading dialog shows during that request.
 * phoneData is shared state: the response writes it and the contact dialog reads it at click time.
 * The rotation listener is registered in onResume and unregistered in onPause, where all videos
 * are also released.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.PhotographyHeadBean;
import com.lorbedex.ddb.fragment.OnePhotographyFragment;
import com.lorbedex.ddb.fragment.TwoPhotographyFragment;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AdaptViewPager;

import java.util.ArrayList;

import okhttp3.Request;

public class PhotographyActivity extends BaseActivity {

    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private OnePhotographyFragment oneFragment;
    private TwoPhotographyFragment twoFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private AdaptViewPager viewpager;
    /**
     * Loading dialog, created in dealLogicBeforeInitView, shown when getData starts and dismissed
     * at the end of its callback on both the success and error paths.
     */
    private ScyDialog dialog;
    private ImageView img1, img2;
    private RelativeLayout mediaContainer;

    private JzvdStd videoplayer;

    private SensorManager sensorManager;
    // switches the video player to fullscreen when the device is rotated
    private Jzvd.JZAutoFullscreenListener sensorEventListener;
    /**
     * Stays empty until a successful response; a contact click before that shows and dials an
     * empty number.
     */
    private String phoneData = "";

    private LinearLayout pay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_photography);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created here so it exists before getData calls show() on it.
        dialog = new ScyDialog(this, "加载中...");
    }

    @Override
    public void initView() {
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(v -> finish());
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleCenterTv.setText("顶顶棒新生儿摄影");
        // Adds the status bar height as a top margin on the bar; its layout params must be
        // LinearLayout.LayoutParams or the cast in transportStatusAn throws.
        transportStatusAn(this, relativeLayoutBar);

        videoplayer = findViewById(R.id.videoplayer);
        img1 = findViewById(R.id.img_1);
        img2 = findViewById(R.id.img_2);
        viewpager = findViewById(R.id.viewpager);
        mediaContainer = findViewById(R.id.llllllll);
        pay = findViewById(R.id.pay);

        // If this fails, sensorManager stays null, and the calls on it in onResume and onPause
        // throw and are caught and logged there.
        try {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorEventListener = new Jzvd.JZAutoFullscreenListener();
        } catch (Exception e) {
            String error = e.getMessage();
            Log.e("error_video", error);
        }
        oneFragment = new OnePhotographyFragment();
        twoFragment = new TwoPhotographyFragment();

        // List order is page order, so index 0 matches img1 and setType(0), and index 1 matches
        // img2 and setType(1).
        mFragments.add(oneFragment);
        mFragments.add(twoFragment);

        viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));


        // setType updates the icons at once; setCurrentItem with smooth scrolling off jumps
        // straight to the page, and onPageSelected then calls setType again with the same index,
        // which changes nothing.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType(0);
                if (viewpager != null) {
                    viewpager.setCurrentItem(0, false);
                }
            }
        });

        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType(1);
                if (viewpager != null) {
                    viewpager.setCurrentItem(1, false);
                }
            }
        });

        // Keeps the tab icons in step when the user swipes instead of tapping.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setType(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on each click; the local dialog hides the loading-dialog
                // field inside this listener.
                View view = View.inflate(PhotographyActivity.this, R.layout.fx_layout_ddddddd, null);
                Dialog dialog = new Dialog(PhotographyActivity.this, R.style.Me_dddDialog);
                dialog.setCanceledOnTouchOutside(true);

                TextView phone = view.findViewById(R.id.phone);
                ImageView fuzhi = view.findViewById(R.id.fuzhi);
                ImageView close = view.findViewById(R.id.close);

                phone.setText(phoneData);

                close.setOnClickListener(v1 -> {
                    dialog.dismiss();
                });

                fuzhi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Dismisses first, then opens the dialer with the number current at the
                        // time of the tap.
                        call(phoneData);
                    }
                });

                dialog.setContentView(view);
                dialog.show();
            }
        });
    }

    /**
     * 这里是根据手机号来拨打电话的处理
     */
    private void call(String number) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Index 0 highlights the first tab icon and 1 the second; any other value leaves both icons
     * unchanged.
     */
    private void setType(int i) {
        switch (i) {
            case 0:
                img1.setImageResource(R.mipmap.zpq_s);
                img2.setImageResource(R.mipmap.sytd_n);
                break;
            case 1:
                img1.setImageResource(R.mipmap.zpq_n);
                img2.setImageResource(R.mipmap.sytd_s);
                break;
        }
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void dealLogicAfterInitView() {
        getData();
    }

    private void getData() {
        dialog.show();

        // The sid comes from shared preferences and is an empty string when none is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "graphy/grahome.php?sid=" + SharedPreferenceHelper.getString(PhotographyActivity.this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // A code of "0" means success; any other code shows the server's message as a
                // toast and leaves the player and phoneData untouched.
                if (result.toString("code", "").equals("0")) {
                    // Any exception here, such as a null bean from an empty result, is printed and
                    // skipped, so the player keeps its layout size and phoneData keeps its old
                    // value.
                    try {
                        String result1 = result.toString("result", "");
                        Gson gson = new Gson();
                        PhotographyHeadBean bean = gson.fromJson(result1, new TypeToken<PhotographyHeadBean>() {
                        }.getType());
                        phoneData = bean.getGraphone();

                        // 16:9 player sized to the gallery width
                        videoplayer.getLayoutParams().width = Globals.getXGalleryWidth(PhotographyActivity.this) - ScyUtil.dip2px(PhotographyActivity.this, 9.0F);
                        // Divides by 16 before multiplying by 9, so the result is truncated first:
                        // a width of 1071 gives 1071/16 = 66, then 66*9 = 594, not 602.
                        videoplayer.getLayoutParams().height = (Globals.getXGalleryWidth(PhotographyActivity.this) - ScyUtil.dip2px(PhotographyActivity.this, 9.0F)) / 16 * 9;

                        // The container gets the same size so it fits the player exactly.
                        mediaContainer.getLayoutParams().width = Globals.getXGalleryWidth(PhotographyActivity.this) - ScyUtil.dip2px(PhotographyActivity.this, 9.0F);
                        mediaContainer.getLayoutParams().height = (Globals.getXGalleryWidth(PhotographyActivity.this) - ScyUtil.dip2px(PhotographyActivity.this, 9.0F)) / 16 * 9;
                        // Passes the video URL with an empty title.
                        videoplayer.setUp(bean.getGramp4(), "");
                        Glide.with(PhotographyActivity.this).load(bean.getGraimg()).into(videoplayer.thumbImageView);
                        videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(PhotographyActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Serves the pages straight from mFragments, so the page count and order follow that list;
     * page titles are empty.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);

        }


        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Registered on every resume and removed in onPause, so the listener only receives
            // accelerometer events while the activity is in the foreground.
            Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(
                    sensorEventListener,
                    accelerometerSensor,
                    SensorManager.SENSOR_DELAY_NORMAL
            );
        } catch (Exception e) {
            String error = e.getMessage();
            Log.e("error_video", error);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            sensorManager.unregisterListener(sensorEventListener);
            // Stops any playing video when the activity leaves the foreground.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
            String error = e.getMessage();
            Log.e("error_video", error);
        }

    }

    /**
     * On API 21 and above, this lets content draw under the status bar, uses dark status bar
     * icons, makes the bar transparent and pushes the given view down by the status bar height;
     * below API 21 it does nothing.
     */
    public static void transportStatusAn(Activity ac, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = ac.getWindow().getDecorView();
            int option =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            ac.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(ac), 0, 0);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Reads the status bar height through reflection on an internal resource class and returns 0
     * if any step fails.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            final Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            final Object object = clazz.newInstance();
            // The field holds a resource id, which getDimensionPixelSize below turns into a pixel
            // size.
            final int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            result = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
