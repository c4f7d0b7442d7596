/*
 * Shows a gift-package screen where a shake button plays a tree animation and then offers a gift
 * dialog, while other images open related screens. Two pieces of instance state gate shaking.
 * isShake becomes true only after the user walks through the two fill-in-info dialogs, and
 * numShake allows one shake per activity instance. The result dialog is posted on a Handler with a
 * two-second delay, and onDestroy clears that Handler so a pending result is dropped.
 * transportStatusAn makes the status bar transparent with dark icons and pushes the title bar
 * below it.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.GiftAdapter;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.MyGridView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class GiftPackageActivity extends BaseActivity {
    /**
     * Set to true only by the ok button of the fx_layout_e dialog. It lives in this instance, so a
     * recreated activity starts at false again.
     */
    private boolean isShake = false;
    private AnimationDrawable frameAnim;
    private ImageView titleLeftBtn; // 返回键
    private TextView titleCenterTv;  // 中间标题文字
    private ImageView showDetale, yaoTree, go, threeShow, twoShow,lpdIcon,obtain;
    /**
     * Remaining shakes. Starting at 1, the first allowed tap drops it to 0, and every later tap
     * lands in the "cannot shake again" branch.
     */
    private int numShake = 1;
    /**
     * Chooses which gift-address screen lpdIcon opens next; true means ActyakGiftPackageActivity.
     */
    private boolean isJupe = true;
    private RelativeLayout relativeLayoutBar;
    /** Posts the shake result; onDestroy drops a result still pending. */
    private final Handler handler = new Handler();
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_gift_package);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(view -> finish());
        titleCenterTv.setText("顶顶棒育儿手册免费领取");
        // Must run after relativeLayoutBar is found, since it changes that bar's top margin.
        transportStatusAn(this, relativeLayoutBar);// 全屏,state
        showDetale = findViewById(R.id.show_detale);
        yaoTree = findViewById(R.id.yao_tree);
        go = findViewById(R.id.go);
        threeShow = findViewById(R.id.three_show);
        twoShow = findViewById(R.id.two_show);
        lpdIcon = findViewById(R.id.lpd_icon);
        obtain = findViewById(R.id.obtain);
    }

    @Override
    public void dealLogicAfterInitView() {
        showDetale.setOnClickListener(view -> { // 查看详情
            Intent intent = new Intent();
            intent.setClass(this, ElectronicManualActivity.class);
            startActivity(intent);
        });
        twoShow.setOnClickListener(new View.OnClickListener() { // 更多奶粉品牌
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(GiftPackageActivity.this, PowderedMilkActivity.class);
                startActivity(intent);
            }
        });
        threeShow.setOnClickListener(new View.OnClickListener() { // 更多好礼抽奖
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(GiftPackageActivity.this, DrawActivity.class);
                startActivity(intent);
            }
        });
        go.setOnClickListener(new View.OnClickListener() { // 摇一摇
            @Override
            public void onClick(View view) {
                if (isShake) { // 判断是否完善信息，已完善：true，未完善：false
                    if (numShake > 0) {
                        --numShake;
                        go.setEnabled(false);  // 点击摇一摇开始摇树，让摇一摇按钮不可用
                        // A fresh AnimationDrawable is loaded on each shake and kept in frameAnim,
                        // so the delayed task stops that same instance.
                        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_tree);
                        yaoTree.setBackgroundDrawable(frameAnim);
                        frameAnim.start();
                        // The Handler binds to the main looper because the activity is created on
                        // the UI thread. The 2000 ms is how long the frame animation plays before
                        // the result dialog appears.
                        handler.postDelayed(() -> { // 代表动画执行两秒后
                            frameAnim.stop();  // 停止动画
                            go.setEnabled(true);  // 摇一摇可用
                            // The result dialog is built anew each time the delay ends and stays
                            // up until its close or ok button dismisses it.
                            View contentView = View.inflate(GiftPackageActivity.this, R.layout.fx_layout_result, null);
                            Dialog dialog = new Dialog(GiftPackageActivity.this, R.style.MeDialog);
                            ImageView close = contentView.findViewById(R.id.close);
                            TextView ok = contentView.findViewById(R.id.ok);
                            MyGridView myGridView = contentView.findViewById(R.id.gift_gv);
                            // The list holds three empty strings, so the grid is given three
                            // items.
                            List<String> list = new ArrayList<>(); // 数据源集合
                            list.add("");
                            list.add("");
                            list.add("");
                            GiftAdapter adapter = new GiftAdapter(GiftPackageActivity.this,list);
                            myGridView.setAdapter(adapter);
                            close.setOnClickListener(new View.OnClickListener() {  // 未领取
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(GiftPackageActivity.this,"未领取了礼包",Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });
                            ok.setOnClickListener(new View.OnClickListener() {  // 领取
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(GiftPackageActivity.this,"领取了礼包",Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });
                            dialog.setContentView(contentView);
                            dialog.show();
                        }, 2000);
                    } else {
                        Toast.makeText(GiftPackageActivity.this, "不能再摇了", Toast.LENGTH_SHORT).show();
                        // Reached once numShake is 0, which is every tap after the single allowed
                        // shake.
                        View contentView = View.inflate(GiftPackageActivity.this, R.layout.fx_layout_e_bf_js, null);
                        Dialog dialog = new Dialog(GiftPackageActivity.this, R.style.MeDialog);
                        ImageView close = contentView.findViewById(R.id.close);
                        // This local go is the dialog's own TextView; inside this branch it hides
                        // the activity's go button.
                        TextView go = contentView.findViewById(R.id.go);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setContentView(contentView);
                        dialog.show();
                    }
                } else {  // 未完善信息
                    // First dialog of the two-step info flow. Its go button opens the fx_layout_e
                    // dialog, whose ok button is the only place isShake turns true.
                    View contentView = View.inflate(GiftPackageActivity.this, R.layout.fx_layout_e_bf, null);
                    Dialog dialog = new Dialog(GiftPackageActivity.this, R.style.MeDialog);
                    ImageView close = contentView.findViewById(R.id.close);
                    TextView go = contentView.findViewById(R.id.go);
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(GiftPackageActivity.this,"信息未填写",Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                    go.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The first dialog is dismissed before the second is shown, so only
                            // one of them is on screen at a time.
                            dialog.dismiss();
                            View contentView = View.inflate(GiftPackageActivity.this, R.layout.fx_layout_e, null);
                            Dialog dialog = new Dialog(GiftPackageActivity.this, R.style.MeDialog);
                            ImageView close = contentView.findViewById(R.id.close);
                            TextView ok = contentView.findViewById(R.id.ok);
                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Toast.makeText(GiftPackageActivity.this,"信息未填写",Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Only sets the flag; the shake itself still needs a new tap
                                    // on the go button.
                                    isShake = true;
                                    Toast.makeText(GiftPackageActivity.this,"信息填写了",Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();

                                }
                            });
                            dialog.setContentView(contentView);
                            dialog.show();
                        }
                    });
                    dialog.setContentView(contentView);
                    dialog.show();
                }
            }
        });
        lpdIcon.setOnClickListener(new View.OnClickListener() { // 切换礼包地址
            @Override
            public void onClick(View view) {
                // Each branch flips isJupe before starting its screen, so three taps open Actyak,
                // Virtual, Actyak in turn.
                if (isJupe) {
                    isJupe = false;
                    Intent intent = new Intent();
                    intent.setClass(GiftPackageActivity.this, ActyakGiftPackageActivity.class);
                    startActivity(intent);
                } else {
                    isJupe = true;
                    Intent intent = new Intent();
                    intent.setClass(GiftPackageActivity.this, VirtualGiftPackageActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Opens the same DrawActivity as threeShow.
        obtain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent();
                intent.setClass(GiftPackageActivity.this,DrawActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A shake still playing when the screen closes shows no result dialog on the closed screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 状态栏深色字体
     *
     * @param activity
     * @param status
     */
    public static void transportStatusAn(Activity activity, View status) {
        // Below API 21 the window is left unchanged. The platform honors the light-status-bar flag
        // only from API 23, so on 21 and 22 just the transparency and fullscreen layout apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (status != null) {
                // The cast requires the status view's parent to be a LinearLayout. The fullscreen
                // layout extends behind the status bar, so a top margin equal to its height keeps
                // the title bar from sitting underneath it.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) status.getLayoutParams();
                lp.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                status.setLayoutParams(lp);
            }
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height resource id from the platform's internal R$dimen class
            // by reflection, then converts it to pixels with this context's resources. Any failure
            // along the way is printed, and the method returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
