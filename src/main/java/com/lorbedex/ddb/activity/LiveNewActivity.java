/*
 * Plays one live course stream in a Vitamio VideoView over a blurred-style background made from
 * the lecturer picture, with a message list and input box. The LiveBean and LiveChildrenBean
 * arrive as intent extras, and a request reporting the course is sent before the views are set up.
 * initView finds the views and places the top bar below the status bar. dealLogicAfterInitView
 * fills in lecturer and course text, loads images with Glide, sets the video path, and wires a
 * prepared listener. That listener stores the player and starts a runnable that hides the loading
 * layer once playback has advanced. Static helpers measure the status bar and the navigation bar.
 */
package com.lorbedex.ddb.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MessageAdapter;
import com.lorbedex.ddb.bean.LiveBean;
import com.lorbedex.ddb.bean.LiveChildrenBean;
import com.lorbedex.ddb.bean.MessageBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AndroidBug5497Workaround;
import com.lorbedex.ddb.view.AvatarImageView;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LiveNewActivity extends BaseActivity {
    private ImageView close;
    private TextView send;
    private RelativeLayout showLl;
    private EditText editText;
    private ListView listView;
    private List<MessageBean> list;
    private MessageAdapter adapter;
    private RelativeLayout bgRl;
    private AvatarImageView img;
    private TextView name;
    private TextView num;
    private TextView text;
    private LiveBean bean;
    private LiveChildrenBean liveChildrenBean;
    private RelativeLayout lodeRl;
    private ImageView imgLode;
    Handler handler = new Handler();
    private VideoView mVv_player;
    /**
     * The polling runnable and the player share these two fields: onPrepared sets mediaPlayer, and
     * runable_play reads it on each run.
     */
    private Runnable runable_play;
    private MediaPlayer mediaPlayer;
    private int pos;
    private LinearLayout relativeLayoutBar;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_live_new_activtiy);
    }

    @Override
    public void dealLogicBeforeInitView() {
        try {
            // Missing extras cast to null. If liveChildrenBean is null, getSchildid throws, the
            // catch swallows the exception, and no request is sent.
            bean = (LiveBean) getIntent().getSerializableExtra("liveBean");
            liveChildrenBean = (LiveChildrenBean) getIntent().getSerializableExtra("liveChildrenBean");
            // Sends the course id with s=2 for the stored sid; the reply is ignored because
            // doReady is empty.
            HttpHelper.Get(HttpHelper.ddbUrl + "school/seedpoint.php?sid=" + SharedPreferenceHelper.getString(LiveNewActivity.this, "sid", "") + "&course_id=" + liveChildrenBean.getSchildid() + "&s=2", null, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode paramJsonNode) {
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void initView() {
        relativeLayoutBar = (LinearLayout) findViewById(R.id.relativeLayout_Bar);
        close = (ImageView) findViewById(R.id.close);
        send = (TextView) findViewById(R.id.send);
        showLl = (RelativeLayout) findViewById(R.id.show_ll);
        editText = (EditText) findViewById(R.id.edit_text);
        listView = (ListView) findViewById(R.id.list);
        bgRl = (RelativeLayout) findViewById(R.id.bg_rl);
        img = (AvatarImageView) findViewById(R.id.img);
        name = (TextView) findViewById(R.id.name);
        num = (TextView) findViewById(R.id.num);
        text = (TextView) findViewById(R.id.text);
        imgLode = (ImageView) findViewById(R.id.img_lode);
        lodeRl = (RelativeLayout) findViewById(R.id.lode_rl);
        mVv_player = (VideoView) findViewById(R.id.vv_player);
        // relativeLayoutBar's parent must give it LinearLayout.LayoutParams for the cast inside
        // transportStatusAn.
        transportStatusAn(this, relativeLayoutBar);
        AndroidBug5497Workaround.assistActivity(this);
    }

    /**
     * Same margin logic as LiveActivity.transportStatusAn, but it uses LAYOUT_STABLE instead of
     * the light-status-bar flag, so status bar icons keep their default color.
     */
    public static void transportStatusAn(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

            if (view != null) {
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) view.getLayoutParams();
                params1.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);//顶部留出状态栏高度
                view.setLayoutParams(params1);
            }
        }
    }

    /**
     * Reflectively reads the internal status_bar_height dimen id and converts it to pixels; it
     * returns 0 if any step throws.
     */
    public static   int getStatusBarHeight(Context context){
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Starts from the framework boolean config_showNavigationBar. The qemu.hw.mainkeys property
     * then overrides it: "1" forces false, "0" forces true, and any other value or null leaves it
     * unchanged. When the framework resource does not exist, a device without a permanent menu key
     * is treated as having a navigation bar.
     */
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    /**
     * Returns the framework navigation_bar_height in pixels only when hasNavBar is true and the
     * resource exists; otherwise it returns 0.
     */
    public static int getNavigationBarHeight(Context context) {
        if (hasNavBar(context)) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void dealLogicAfterInitView() {
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the empty-input case is handled: it shows a prompt toast and sends nothing.
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(LiveNewActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 获取屏幕的真实高度
        Display display =  ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes the system bars and is only used on KitKat and later; older
        // versions fall back to getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }
        int y = point.y;
        int x = point.x;
        // 获取屏幕的可用高度
        WindowManager wm1 = getWindowManager();
        // These display metrics describe the usable area, which can be smaller than the real size
        // by the height of the system bars.
        DisplayMetrics dm1 = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(dm1);
        int width = dm1.widthPixels;
        int height = dm1.heightPixels;

        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) showLl.getLayoutParams();
        showLl.setLayoutParams(mParams);
        list = new ArrayList<>();
        adapter = new MessageAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setSelection(list.size() - 1);
        // Video, images and texts are set up only when both extras were delivered; otherwise the
        // screen stays on its layout defaults.
        if (bean != null && liveChildrenBean != null) {
            // The lecturer picture is decoded to a bitmap and set as the background of bgRl, and
            // the same URL also fills the avatar.
            Glide.with(this)//使用Glide框架
                    .asBitmap()
                    .load(bean.getLecturer_pic())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            bgRl.setBackground(drawable);
                        }
                    });
            Glide.with(this).load(bean.getLecturer_pic()).into(img);
            // The loading layer shows the course's waiting image until the polling runnable hides
            // lodeRl.
            Glide.with(this).load(liveChildrenBean.getSeedingwaiturl()).into(imgLode);
            name.setText(bean.getLecturer());
            num.setText(liveChildrenBean.getLookcount() + "正在观看");
            text.setText("今日话题 " + liveChildrenBean.getCoursetitle());
            Vitamio.isInitialized(this);
            mVv_player = (VideoView) findViewById(R.id.vv_player);
            Log.e("eeeeeee", x + "宽");
            // Gives the VideoView the course's video URL; the prepared listener registered below
            // receives the player once this source is ready.
            mVv_player.setVideoPath(liveChildrenBean.getVideourl());
            mVv_player.requestFocus();
        }
        // 轮询播放进度，开始播放后隐藏加载层
        runable_play = new Runnable() {
            @Override
            public void run() {
                try {
                    // mediaPlayer stays null until onPrepared runs, so checking it first keeps the
                    // runnable from touching the player too early.
                    if (mediaPlayer != null && mediaPlayer.getCurrentPosition() > 0) {
                        lodeRl.setVisibility(View.GONE);
                    }
                    mVv_player.postDelayed(runable_play, 0);
                } catch (Exception e) {

                }
            }
        };
        // Stores the prepared player in mediaPlayer before posting runable_play, because the
        // runnable reads that field to check playback position.
        mVv_player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    mediaPlayer = mp;
                    if (mediaPlayer != null) {
                        mVv_player.post(runable_play);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
