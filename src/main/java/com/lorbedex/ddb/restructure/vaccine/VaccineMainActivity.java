/*
 * Shows a vaccine detail page and lets the user book and pay for one of its packages. On creation
 * the views are bound and the presenter is asked for data. onSuccess then fills two image strips,
 * the package list, the phone and WeChat contact rows, and a video or still image in the header.
 * Booking a package opens a bottom payment dialog. The dialog records the chosen method in payType
 * and the coupon toggle in yhqType, then asks the presenter to create the order. onPaySuccess
 * hands the returned payment data to the Alipay or WeChat SDK according to that same payType, and
 * order_id carries the order through to VaccineDetailOrderActivity.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.main.entity.AlipayVaccineBean;
import com.lorbedex.ddb.restructure.player.GSYBaseActivityDetail;
import com.lorbedex.ddb.restructure.player.GSYVideoOptionBuilder;
import com.lorbedex.ddb.restructure.player.video.StandardGSYVideoPlayer;
import com.lorbedex.ddb.restructure.vaccine.adapter.VaccineMealAdapter;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineMainBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineMainPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineMainPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineMainSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class VaccineMainActivity extends GSYBaseActivityDetail<StandardGSYVideoPlayer> implements VaccineMainSync {
    private ImageView spImg;
    protected SoftApplication softApplication;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout kpLl;
    private LinearLayout kpErLl;
    private RecyclerView listXz;
    private VaccineMealAdapter vaccineMealAdapter;
    /**
     * The same list instance is handed to vaccineMealAdapter, so onSuccess clears and refills it
     * in place rather than replacing it; the adapter then sees the new rows after
     * notifyDataSetChanged.
     */
    private List<VaccineMainBean.TaocaiBean> listXzData;
    private ImageView erweimaImg;
    private TextView phone;
    private LinearLayout phoneLl;
    private LinearLayout phoneNumLl;
    private ImageView phoneImg;
    private VaccineMainPresenter presenter;
    private IWXAPI api;//微信支付
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信支付
    /**
     * Fill-parent params in both directions, applied to listXz in onCreate.
     */
    RelativeLayout.LayoutParams paramsMatch = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    /**
     * Starts as the order number from the page data and is replaced by the order id from the
     * payment response; whichever value is current goes to VaccineDetailOrderActivity.
     */
    private String order_id="";
    private StandardGSYVideoPlayer detailPlayer;
    /**
     * url and img are set only when the page's media is a video, and getGSYVideoOptionBuilder
     * reads them to build the player.
     */
    private String url="";
    private String img="";
    /**
     * -1 means no method chosen, 1 means Alipay and 0 means WeChat; showPay resets it each time
     * the dialog opens.
     */
    private int payType=-1;
    /**
     * 1 while the coupon discount is applied in the payment dialog, 0 otherwise.
     */
    int yhqType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_main);
        //微信支付
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);

        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        //标题专用
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        //修改标题栏适配
        ScyUtil.transportStatusAn(this, titleLayout);

        kpLl = (LinearLayout) findViewById(R.id.kp_ll);
        kpErLl = (LinearLayout) findViewById(R.id.kp_er_ll);

        listXz = (RecyclerView) findViewById(R.id.list_xz);
        listXz.setLayoutParams(paramsMatch);

        erweimaImg = (ImageView) findViewById(R.id.erweima_img);
        phone = (TextView) findViewById(R.id.phone);
        phoneLl = (LinearLayout) findViewById(R.id.phone_ll);
        phoneNumLl = (LinearLayout) findViewById(R.id.phone_num_ll);
        // The contact row stays hidden until onSuccess has loaded the phone icon and QR code and
        // makes it visible.
        phoneLl.setVisibility(View.GONE);
        phoneImg = (ImageView) findViewById(R.id.phone_img);

        spImg=(ImageView)findViewById(R.id.sp_img);
        detailPlayer = (StandardGSYVideoPlayer) findViewById(R.id.vv_player);

        softApplication = (SoftApplication) getApplicationContext();
        softApplication.unDestroyActivityList.add(this);//关闭指定页面
        // Must run after every findViewById above, since it uses titleCenterTv, listXz and
        // detailPlayer.
        dealLogicAfterInitView();
    }

    public void dealLogicAfterInitView() {
        titleCenterTv.setText("疫苗详情");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //选择
        listXzData = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        listXz.setLayoutManager(linearLayoutManager);
        listXz.setHasFixedSize(true);
        // The third argument gives the adapter this activity as its VaccineMainSync, through which
        // a package row can call pay.
        vaccineMealAdapter = new VaccineMealAdapter(this, listXzData,VaccineMainActivity.this);
        listXz.setAdapter(vaccineMealAdapter);

        // The activity is passed both as context and as the VaccineMainSync callback, and getData
        // is called straight after.
        presenter=new VaccineMainPresenterImp(this,this);

        presenter.getData();


        //隐藏播放器的标题和返回按钮
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * 立即预定
     */
    @Override
    public void pay(VaccineMainBean.TaocaiBean taocaiBean) {
        // Only opens the payment dialog; no order is created until the dialog's confirm button is
        // pressed with a method chosen.
        showPay(taocaiBean);
    }

    @Override
    public void onSuccess(final VaccineMainBean result) {
        // Both strips are emptied first so that a repeated onSuccess does not append a second copy
        // of every image.
        kpLl.removeAllViews();
        kpErLl.removeAllViews();
        // One full-width ImageView per URL; adjustViewBounds with WRAP_CONTENT height lets each
        // image take the height that matches its aspect ratio.
        for (int i=0;i<result.getImages().size();i++){
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(0, 0, 0, 0);
            imageView.setAdjustViewBounds(true);
            Glide.with(VaccineMainActivity.this).load(result.getImages().get(i)).into(imageView);
            imageView.setLayoutParams(p);
            kpLl.addView(imageView);
        }

        for (int i=0;i<result.getTaocan_image().size();i++){
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(0, 0, 0, 0);
            imageView.setAdjustViewBounds(true);
            Glide.with(VaccineMainActivity.this).load(result.getTaocan_image().get(i)).into(imageView);
            imageView.setLayoutParams(p);
            kpErLl.addView(imageView);
        }

        // Rows are swapped on the shared list, and the order flag is set before
        // notifyDataSetChanged so the rebound rows see it.
        listXzData.clear();
        listXzData.addAll(result.getTaocai());

        vaccineMealAdapter.setIsOrder(result.getIs_order());
        vaccineMealAdapter.notifyDataSetChanged();


        Glide.with(this).load(result.getPhone_img()).into(phoneImg);

        phoneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(VaccineMainActivity.this);
                // The dialog shows the number with two leading spaces; the positive button dials
                // it through ScyUtil.call and the negative button only dismisses.
                builder.setTitle("呼叫").setMessage("  " + result.getPhone() + "")
                        .setPositiveButton("立即呼叫", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ScyUtil.call(result.getPhone(), VaccineMainActivity.this);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });

        Glide.with(this).load(result.getWeixin_code()).into(erweimaImg);
        // A long press copies getCode_name, not the image, to the clipboard; the toast is shown
        // before the copy, and returning false leaves the event unconsumed.
        erweimaImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ScyToast.showTextToas(VaccineMainActivity.this, "微信号复制成功");
                Miscs.CopyToClipboard(result.getCode_name());
                return false;
            }
        });
        phoneLl.setVisibility(View.VISIBLE);


        // Kept so that onJump or onSuccess() can open the order page before any payment replaces
        // it.
        order_id=result.getOrder_no();

        // A type of 1 shows a still image and hides the player; any other type is treated as
        // video, and its URL and banner are stored before initVideoBuilderMode runs.
        if(result.getVideo().getType()==1){//图片
            detailPlayer.setVisibility(View.GONE);
            spImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(result.getVideo().getUrl()).into(spImg);
        }else{//视频
            url=result.getVideo().getUrl();
            img=result.getVideo().getBanner();
            detailPlayer.setVisibility(View.VISIBLE);
            spImg.setVisibility(View.GONE);
            initVideoBuilderMode();
        }
    }

    @Override
    public void onPaySuccess(AlipayVaccineBean result) {
        try {
            // Stores a marker string under the key "flag" before the payment SDK is started.
            SharedPreferenceHelper.saveString(this,"flag","vaccine_main_activity_testing_pay_flag");
            order_id=result.getOrder_id();
            Miscs.log("Http Get completeOrder_id:", order_id, 4);
            // payType still holds the last choice made in the dialog; a value other than 1 or 0
            // starts no payment, and any exception here is only printed.
            if(payType==1){
                //支付宝支付
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), result.getAlipay());
            }else if(payType==0){
                //微信支付
                wxpay(result.getWxpay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 支付弹框
     */
    private void showPay(final VaccineMainBean.TaocaiBean taocaiBean){
        // Cleared so the previous dialog's choice does not carry over; the user must pick a method
        // again before confirming.
        payType=-1;
        //自定义布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.fx_layout_pay, null);
        LinearLayout yhqWrapLl=(LinearLayout)contentView.findViewById(R.id.yhq_w_ll);
        LinearLayout yhqLl=(LinearLayout) contentView.findViewById(R.id.yhq_ll);
        TextView yhTv=(TextView)contentView.findViewById(R.id.price_yh);
        final ImageView yhqImg=(ImageView)contentView.findViewById(R.id.yhq_img);
        LinearLayout zfbLl=(LinearLayout)contentView.findViewById(R.id.zfb_ll);
        final ImageView zfbImg=(ImageView)contentView.findViewById(R.id.zfb_img);
        LinearLayout wxLl=(LinearLayout)contentView.findViewById(R.id.wx_ll);
        final ImageView wxImg=(ImageView)contentView.findViewById(R.id.wx_img);
        final TextView price=(TextView)contentView.findViewById(R.id.price);
        TextView payOkView=(TextView)contentView.findViewById(R.id.pay_ok);

        price.setText("¥"+taocaiBean.getY_money());
        yhTv.setText("（减"+taocaiBean.getYh_money()+"元）");
        // Yh_money of "", "0.00", "0.0" or "0" hides the coupon row and forces yhqType to 0, so no
        // discount is applied; any other string, for example "20.00", shows the row.
        if(taocaiBean.getYh_money().equals("")||taocaiBean.getYh_money().equals("0.00")||taocaiBean.getYh_money().equals("0.0")||taocaiBean.getYh_money().equals("0")){//判断优惠券金额
            yhqWrapLl.setVisibility(View.GONE);
            yhqType=0;
        }else{
            yhqWrapLl.setVisibility(View.VISIBLE);
        }
        // yhqType is a field and is reset only when the coupon row is hidden, so otherwise the
        // coupon toggle reopens in the state the user last left it. For example, Y_money "100.00" and Yh_money "20.00" show 100.00 −
        // 20.00 = 80.0 before m2 formatting.
        if(yhqType==1){//使用优惠券
            yhqImg.setImageResource(R.mipmap.wx_zfb_s);
            price.setText("¥"+ScyUtil.m2(Double.valueOf(taocaiBean.getY_money())-Double.valueOf(taocaiBean.getYh_money())));
        }else{
            yhqImg.setImageResource(R.mipmap.wx_zfb_n);
            price.setText("¥"+ScyUtil.m2(Double.valueOf(taocaiBean.getY_money())));
        }
        // Toggles between the full price and the discounted price. For example, Y_money "50" and
        // Yh_money "5" switch between m2(50.0) and m2(45.0).
        yhqLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(yhqType==1){
                    yhqType=0;
                    price.setText("¥"+ScyUtil.m2(Double.valueOf(taocaiBean.getY_money())));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_n);
                }else{
                    yhqType=1;
                    price.setText("¥"+ScyUtil.m2(Double.valueOf(taocaiBean.getY_money())-Double.valueOf(taocaiBean.getYh_money())));
                    yhqImg.setImageResource(R.mipmap.wx_zfb_s);
                }
            }
        });
        // Choosing Alipay sets payType to 1 and marks only the Alipay icon as selected, so the two
        // rows act like radio buttons.
        zfbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType=1;
                zfbImg.setImageResource(R.mipmap.wx_zfb_s);
                wxImg.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        // Choosing WeChat sets payType to 0 and marks only the WeChat icon as selected.
        wxLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType=0;
                zfbImg.setImageResource(R.mipmap.wx_zfb_n);
                wxImg.setImageResource(R.mipmap.wx_zfb_s);
            }
        });

        //创建对话框
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(contentView);//设置自定义布局
        // Touching outside the dialog closes it without creating an order; payType keeps whatever
        // was chosen until the next showPay.
        dialog.setCanceledOnTouchOutside(true);//点击周边关闭弹框
        //获取窗口对象
        Window dialogWindow = dialog.getWindow();
        //窗口参数集合对象
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置显示位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();

        //得到当前Activity的视图对应的矩形区域。该范围是不计算状态栏高度的
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        // A transparent window background lets the custom layout's own shape show at the bottom of
        // the screen.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);//窗体的背景处理
        //放置未生效的layoutParams
        dialogWindow.setAttributes(lp);
        //展示弹框
        dialog.show();

        // The listener is attached after show(), which still takes effect because nothing can be
        // tapped before the dialog is drawn.
        payOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog codes map to presenter codes: payType 1 (Alipay) sends 1, and payType 0
                // (WeChat) sends 2. With -1 the dialog stays open and a prompt is shown.
                switch (payType){
                    case -1:
                        ScyToast.showTextToas(VaccineMainActivity.this, "请选择支付方式！");
                        break;
                    case 1:
                        presenter.pay(1,taocaiBean);
                        dialog.dismiss();
                        break;
                    case 0:
                        dialog.dismiss();
                        presenter.pay(2,taocaiBean);
                        break;
                }
            }
        });
    }


    public void wxpay(AlipayVaccineBean.WxpayBean pay) {
        // Without the WeChat app installed, no request is sent and only a toast is shown.
        if (api.isWXAppInstalled()) {// 判断是否已安装微信APP
            PayReq req = new PayReq();
            // appId, partnerId and packageValue are fixed here; prepayId, nonce, timestamp and
            // sign all come from the server's wxpay data.
            req.appId = APP_ID;
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = pay.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = pay.getNoncestr();
            req.timeStamp = pay.getTimestamp();
            req.sign = pay.getSign();
            api.sendReq(req);
        } else {
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }

    /**
     * On payment success this sets the refresh flag in shared preferences, opens the order page
     * with the current order_id, and finishes this page so Back does not return to it.
     */
    public void onSuccess() {
        ScyToast.showTextToas(this,"支付成功");
        SharedPreferenceHelper.saveBoolean(this,"VaccinationsRevisionNewIsRefresh",true);
        Intent intent=new Intent();
        intent.setClass(VaccineMainActivity.this,VaccineDetailOrderActivity.class);
        intent.putExtra("order_id",order_id);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFail(String errorMsg) {

    }

    /**
     * Opens the same order page as onSuccess() but keeps this page open and sets no refresh flag.
     */
    public void onJump() {
        Intent intent=new Intent();
        intent.setClass(VaccineMainActivity.this,VaccineDetailOrderActivity.class);
        intent.putExtra("order_id",order_id);
        startActivity(intent);
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        // The player bound in onCreate is the one the base detail class drives.
        return detailPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The thumbnail ImageView is filled by Glide from img, the banner stored in onSuccess; url
        // is the video stored there too, so this builder depends on the video branch having run
        // first.
        ImageView imageView = new ImageView(this);
        Glide.with(this).load(img).into(imageView);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(url)
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    /**
     * 设置视频缩略图
     */
    private void loadCover(ImageView imageView, String imageUrl) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.down_doctor);
        Glide.with(getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(3000000)
                                .centerCrop()
                                .error(R.mipmap.down_doctor)
                                .placeholder(R.mipmap.down_doctor))
                .load(imageUrl)
                .into(imageView);
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Returning true allows the detail player to follow device rotation.
        return true;
    }

    @Override
    public void clickForFullScreen() {

    }

}
