/*
 * Lets the user type a title, a description and a link, then share them as a WeChat web page card
 * to a chat or to the timeline. setContentLayout creates and registers the IWXAPI handle that
 * shareWebToWeiXin later uses, so it has to run before any share. Tapping ok opens a bottom dialog
 * built in onSelect, whose two choices call shareWebToWeiXin with "0" or "1". Sharing loads a
 * bundled thumbnail with Glide, and the request is built and sent only once that bitmap is ready,
 * reading the text fields at that moment.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxFxActivity extends BaseActivity {


    private IWXAPI api;
    /**
     * Application id passed both to createWXAPI and to registerApp.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    private EditText title;
    private EditText content;
    private TextView img;
    private EditText url;
    private TextView ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_wx_fx);
        // The third argument turns on the SDK's signature check, and registerApp follows so WeChat
        // accepts requests sent through this handle.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void initView() {
        RelativeLayout RelativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        // Moves the bar down by the status bar height through ScyUtil.
        ScyUtil.transportStatusAn(this, RelativeLayout_Bar);

        title = (EditText) findViewById(R.id.title);
        content = (EditText) findViewById(R.id.content);
        img = (TextView) findViewById(R.id.img);
        ok = (TextView) findViewById(R.id.ok);
        url = (EditText) findViewById(R.id.url);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("未设置标题");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelect();
            }
        });

    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Builds a new dialog on every call. All three buttons dismiss it, and the two choices start a
     * share before dismissing.
     */
    private void onSelect() {
        final View view = LayoutInflater.from(this).inflate(R.layout.share_wy_menu, null);
        LinearLayout boy = (LinearLayout) view.findViewById(R.id.boy_ll);
        LinearLayout girl = (LinearLayout) view.findViewById(R.id.girl_ll);
        TextView close = (TextView) view.findViewById(R.id.close);

        final Dialog dialog = new Dialog(WxFxActivity.this);
        boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWebToWeiXin("0");
                dialog.dismiss();
            }
        });
        girl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareWebToWeiXin("1");
                dialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        //获取window对象、window的Attributes对象、设置window的Gravity为底对齐，改变Attributes的宽度为屏幕宽度
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity with full width and wrapped height makes the dialog a sheet along the
        // bottom edge. The transparent background lets the inflated layout draw its own look
        // instead of the default dialog frame.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
        dialog.show();//显示dialog
    }

    //分享网页到微信好友或朋友圈
    private void shareWebToWeiXin(String type) {
        // Without WeChat installed, the method stops after a toast, so no image is loaded and no
        // request is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请安装微信APP", Toast.LENGTH_SHORT).show();
            return;
        }
        // Loading is asynchronous and the request is built only in onResourceReady. If the load
        // fails, onLoadFailed only calls super, so nothing is sent and the user sees no message.
        Glide.with(this).asBitmap().load(R.mipmap.fx_i).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //初始化一个wxwebpageobject对象，填写url
                        WXWebpageObject webpage = new WXWebpageObject();
                        // The fields are read when the bitmap arrives, not when the option was
                        // tapped, so edits made in between are the ones shared.
                        webpage.webpageUrl = url.getText().toString();
                        //用wxwebpageobject对象初始化一个wxmediamessage 对象，填写标题、描述
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = title.getText().toString();
                        msg.description = content.getText().toString();

                        msg.setThumbImage(resource);//设置缩略图

                        //构造一个req
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Every request carries this same transaction string.
                        req.transaction = String.valueOf("webpage");
                        req.message = msg;
                        // Only "0" selects a chat; "1" and any other value go to the timeline.
                        if (type.equals("0")) {//好友
                            req.scene = SendMessageToWX.Req.WXSceneSession;//WXScene Session  表示分享到好友
                        } else {//朋友圈
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;//WXSceneTimeline  表示分享到朋友圈

                        }
                        api.sendReq(req);//调用api接口发送数据到微信
                    }
                });
            }
        });
    }
}
