/*
 * Shows the user's free-claim code for the parenting handbook. getData fetches the claim with the
 * stored session id and fills the status image, the code text, a code image loaded with Glide and
 * a WeChat ID; the copy button puts that WeChat ID on the clipboard. The status bar is made
 * transparent and the title bar pushed below it, as in DoctorActivity.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.DrawBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.lang.reflect.Field;

import okhttp3.Request;

/**
 *
 *领取页面
 */
public class DrawActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ScyDialog dialog;
    private RelativeLayout relativeLayoutBar;
    /**
     * isUse shows claimed or unclaimed; img shows the code image.
     */
    private ImageView isUse,img;
    /**
     * wxTv holds the WeChat ID that the copy button puts on the clipboard.
     */
    private TextView num, copy,wxTv;

    @Override
    public void setContentLayout() {
        // Reuses the activity_nursing layout, so the view IDs looked up in initView must exist
        // there.
        setContentView(R.layout.activity_nursing);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialog = new ScyDialog(this, "加载中...");
    }

    @Override
    public void initView() {
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(view -> finish());
        titleCenterTv.setText("顶顶棒育儿手册免费领取码");
        transportStatusAn(DrawActivity.this, relativeLayoutBar);
        isUse = (ImageView) findViewById(R.id.is_use);
        num = (TextView) findViewById(R.id.num);
        copy = (TextView) findViewById(R.id.copy);
        img= (ImageView) findViewById(R.id.img);
        wxTv= (TextView) findViewById(R.id.wx_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        // getData is asynchronous, so the copy listener below is attached before any data arrives.
        getData();
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever wxTv shows at the moment of the tap; before a reply arrives,
                // that is the layout's initial text.
                Miscs.CopyToClipboard(wxTv.getText().toString());
                Toast.makeText(DrawActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void getData() {
        dialog.show();
        // Fetches the claim details for the session id stored in preferences; an empty id is sent
        // if none is saved.
        HttpHelper.Get(HttpHelper.ddbUrl + "babygift/bg.php?sid=" + SharedPreferenceHelper.getString(DrawActivity.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // Dismissed first, so the loading dialog closes whatever the reply says.
                dialog.dismiss();
                // Only code "0" updates the views; any other reply leaves them unchanged and shows
                // no message.
                if ((jsonNode.toString("code", "")).equals("0")) {
                    DrawBean drawBean = new Gson().fromJson(jsonNode.toString("result", ""), new TypeToken<DrawBean>() {
                    }.getType());
                    // islq 0 means not yet claimed and shows frame_01; any other value shows the
                    // already image.
                    if (drawBean.getIslq()==0){
                        isUse.setImageResource(R.mipmap.frame_01);
                    }else {
                        isUse.setImageResource(R.mipmap.already);
                    }
                    num.setText(drawBean.getCode());
                    // Glide loads the image URL asynchronously into img.
                    Glide.with(DrawActivity.this).load(drawBean.getCode_img()).into(img);
                    wxTv.setText(drawBean.getCode_weixin());

                }

            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * 沉浸式状态栏
     **/
    public static void transportStatusAn(Activity activity, View darkView) {
        // As in DoctorActivity, this runs only from Lollipop onward, and the margin step's cast
        // requires darkView to sit in a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏深色字体
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色透明
            if (darkView != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) darkView.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                darkView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Looks up the system status bar height through reflection and returns 0 if any step fails.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
