/*
 * Shows a GMs assessment page and sells the assessment through an in-app payment flow. Views are
 * bound first and the two RecyclerViews and one ListView get their adapters; then a presenter is
 * asked for the page data. The onSuccess(GmsTestingNewBean) callback fills text spans, images, two
 * video players and the lists from that bean, which is kept for later clicks. Payment starts from
 * the go button: showPay records the chosen method in payType, and the confirm button hands the
 * bean's gms_id to presenter.pay. onPaySuccess reads that same payType to start the Alipay or
 * WeChat request, storing the order id that the no-argument onSuccess passes to the agreement
 * screen.
 */
package com.lorbedex.ddb.restructure.gms;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.photosee.ImageListLocalBean;
import com.lorbedex.ddb.photosee.PhotoViewLocalActivity;
import com.lorbedex.ddb.restructure.gms.adapter.GmsHomePageNewAdapter;
import com.lorbedex.ddb.restructure.gms.adapter.GmsWdNewAdapter;
import com.lorbedex.ddb.restructure.gms.adapter.GmsWsmLiAdapter;
import com.lorbedex.ddb.restructure.gms.entity.GmsTestingNewBean;
import com.lorbedex.ddb.restructure.gms.presenter.GMSTestingNewPresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.GMSTestingNewPresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.GMSTestingNewSync;
import com.lorbedex.ddb.restructure.main.entity.AlipayBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyGmsVideoPlayerNew;
import com.lorbedex.ddb.view.MyListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the presenter's results through the GMSTestingNewSync callbacks onSuccess, onPaySuccess
 * and onFail, and reacts to them by updating views or opening dialogs.
 */
public class GMSTestingNewActivity extends BaseActivity implements GMSTestingNewSync {

    private ImageView titleLeftBtn;//title左边按钮
    private TextView titleCenterTv;//title中间文字
    private GMSTestingNewPresenter presenter;
    /**
     * Last page data from the presenter; null until the first onSuccess(GmsTestingNewBean), which
     * is why show_more and the pay confirm button return early when it is null.
     */
    private GmsTestingNewBean bean;
    /**
     * Each backing list is created once and later cleared and refilled in place, because its
     * adapter was built around this same list object.
     */
    private List<String> wsmData;
    private GmsWsmLiAdapter gmsWsmAdapter;
    private MyListView wsmLv;
    private TextView go,show_more,wsm_title, js_tv, sjdw_tv, price_tv, phone;
    private RecyclerView list_gms;
    private RecyclerView list_wd;
    private GmsHomePageNewAdapter gmsHomePageAdapter;
    private GmsWdNewAdapter gmsWdAdapter;
    private List<GmsTestingNewBean.DangerJsBean> listGmsData;
    private List<GmsTestingNewBean.PointBean> listWdData;
    private ImageView title_img, blal_img,img,bg_img;
    /**
     * Created and registered in setContentLayout; wxpay uses it to check that the app is installed
     * and to send the payment request.
     */
    private IWXAPI api;
    /**
     * The same value is registered with the SDK and written into each PayReq.appId, so both uses
     * must stay equal.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private MyGmsVideoPlayerNew videoplayer ,video_xiam;
    private RelativeLayout videoContainer;
    /**
     * Amount text shown in the pay sheet; it stays empty until page data arrives, so a sheet
     * opened earlier shows only the currency sign.
     */
    private String price = "";
    /**
     * -1 means no method chosen, 0 WeChat, 1 Alipay; it is set inside the pay sheet and read again
     * in onPaySuccess when the server answers, so each new showPay resets it.
     */
    private int payType = -1;//标识支付方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_gmstesting_new);
        // Registers the app id with the WeChat SDK so that later sendReq calls can hand payment
        // requests to the installed app.
        api = WXAPIFactory.createWXAPI(GMSTestingNewActivity.this, APP_ID, true);
        api.registerApp(APP_ID);
    }


    @Override
    public void onClickEvent(View view) {
    }

    @Override
    public void initView() {
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams ll_wrap = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout titleBarLy = findViewById(R.id.relativeLayout_Bar);//顶部bar
        titleLeftBtn = findViewById(R.id.title_left_btn);//返回键
        titleCenterTv = findViewById(R.id.title_center_tv);//标题文字
        ScyUtil.transportStatusAn(this, titleBarLy);
        videoContainer =  findViewById(R.id.llllllll);
        videoplayer =  findViewById(R.id.videoplayer);
        // Player and container get the same size: gallery width minus a 13dp margin, with the
        // height at a 22:37 ratio. The division is integer and runs before the multiply, so a
        // width of 1041 px gives 1041 / 37 = 28, then 28 * 22 = 616 px rather than 618.
        videoplayer.getLayoutParams().width = Globals.getXGalleryWidth(this) - ScyUtil.dip2px(this, 13);
        videoplayer.getLayoutParams().height = (Globals.getXGalleryWidth(this) - ScyUtil.dip2px(this, 13)) / 37 * 22;
        videoContainer.getLayoutParams().width = Globals.getXGalleryWidth(this) - ScyUtil.dip2px(this, 13);
        videoContainer.getLayoutParams().height = (Globals.getXGalleryWidth(this) - ScyUtil.dip2px(this, 13)) / 37 * 22;
        js_tv =  findViewById(R.id.js_tv);
        wsmLv = findViewById(R.id.wsm_lv);
        wsm_title = findViewById(R.id.wsm_title);
        wsmLv.setFocusable(false);
        //横向列表
        list_gms =  findViewById(R.id.list_gms);
        list_gms.setLayoutParams(ll_wrap);
        go =  findViewById(R.id.go);
        sjdw_tv =  findViewById(R.id.sjdw_tv);
        list_wd =  findViewById(R.id.list_wd);
        list_wd.setLayoutParams(ll);
        title_img =  findViewById(R.id.title_img);
        blal_img =  findViewById(R.id.blal_img);
        video_xiam =  findViewById(R.id.video_xiam);
        img =  findViewById(R.id.img);
        phone =  findViewById(R.id.phone);
        price_tv =  findViewById(R.id.price_tv);
        go = findViewById(R.id.go);
        show_more =  findViewById(R.id.show_more);
        bg_img =  findViewById(R.id.bg_img);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Must run after initView, because every field used here is bound there.
        titleCenterTv.setText("全身运动GMs评估");
        //返回键的监听
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wsmData = new ArrayList<>();
        gmsWsmAdapter = new GmsWsmLiAdapter(this, wsmData);
        wsmLv.setAdapter(gmsWsmAdapter);
        listGmsData = new ArrayList<>();
        // Horizontal list of danger items; its manager refuses vertical scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        list_gms.setLayoutManager(linearLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not alter the view's own size, so
        // it can skip a full relayout on each notify.
        list_gms.setHasFixedSize(true);
        gmsHomePageAdapter = new GmsHomePageNewAdapter(GMSTestingNewActivity.this, listGmsData);
        list_gms.setAdapter(gmsHomePageAdapter);

        listWdData = new ArrayList<>();
        // Vertical answer list whose manager refuses vertical scrolling, so the list never scrolls
        // by itself.
        LinearLayoutManager linearLayoutManager_wd = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        list_wd.setLayoutManager(linearLayoutManager_wd);
        list_wd.setHasFixedSize(true);
        gmsWdAdapter = new GmsWdNewAdapter(GMSTestingNewActivity.this, listWdData);
        list_wd.setAdapter(gmsWdAdapter);
        // The position is ignored: every row opens the same DoubtCoreActivity with the gms_id of
        // the bean held at click time.
        gmsWdAdapter.setOnItemClickListener(new GmsWdNewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent i = new Intent(GMSTestingNewActivity.this,DoubtCoreActivity.class);
                i.putExtra("gms_id",""+bean.getGms_id());
                startActivity(i);
            }
        });

        // The presenter is created only after all adapters and lists exist, so the data callback
        // finds them ready to refill.
        presenter = new GMSTestingNewPresenterImp(this, this);
        presenter.getData();
        //查看更多
        show_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                Intent i = new Intent(GMSTestingNewActivity.this,DoubtCoreActivity.class);
                i.putExtra("gms_id",""+bean.getGms_id());
                startActivity(i);
            }
        });
        // Passes the current price string, which is only displayed in the sheet; the amount
        // charged is decided by the server from gms_id.
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPay(price);
            }
        });
        // Opens the local photo viewer on a single bundled image resource, starting at position 0.
        bg_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> litst=new ArrayList<>();
                litst.add(R.mipmap.bg_img);
                ImageListLocalBean imageListBean = new ImageListLocalBean(1,"出生证样板",litst);
                Intent intent = new Intent(GMSTestingNewActivity.this, PhotoViewLocalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataBean", imageListBean);
                intent.putExtras(bundle);
                intent.putExtra("curPos", 0);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Jzvd calls are static and act on the library's current player rather than on the
        // instance checked; the null checks only confirm that initView has bound the players.
        if (videoplayer != null) {
            Jzvd.goOnPlayOnResume();
        }
        if (video_xiam != null) {
            Jzvd.goOnPlayOnResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoplayer != null) {
            Jzvd.goOnPlayOnPause();
        }
        if (video_xiam != null) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd gets the back press first; when it reports that it handled it (for example by
        // leaving full screen), the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoplayer != null) {
            // Releases every player the library tracks, so the two null checks lead to the same
            // static call.
            Jzvd.releaseAllVideos();
        }
        if (video_xiam != null) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * Builds a new bottom sheet from pay_type_ngms on every call; nothing from an earlier sheet is
     * reused.
     */
    private void showPay(String price){
        // Clears any method chosen in a previous sheet, so confirming without a new choice falls
        // into the "choose a method" toast.
        payType = -1;
        final Dialog dialog;
        View view = LayoutInflater.from(GMSTestingNewActivity.this).inflate(R.layout.pay_type_ngms, null);
        ImageView close = view.findViewById(R.id.close);
        LinearLayout zfb_ll = view.findViewById(R.id.zfb_ll);
        final ImageView zfb_img = view.findViewById(R.id.zfb_img);
        LinearLayout wx_ll = view.findViewById(R.id.wx_ll);
        final ImageView wx_img = view.findViewById(R.id.wx_img);
        TextView price_tv = view.findViewById(R.id.price);
        TextView pay_ok = view.findViewById(R.id.pay_ok);
        price_tv.setText("¥"+price);
        // Each row sets payType and swaps the icons: the chosen row gets wx_zfb_s and the other
        // gets wx_zfb_n.
        zfb_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zfb_img.setImageResource(R.mipmap.wx_zfb_s);
                wx_img.setImageResource(R.mipmap.wx_zfb_n);
            }
        });
        wx_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfb_img.setImageResource(R.mipmap.wx_zfb_n);
                wx_img.setImageResource(R.mipmap.wx_zfb_s);
            }
        });

        // The window is pinned to the bottom at full width and content height, with a transparent
        // background so only the inflated layout's own background shows; the changed attributes
        // take effect only through setAttributes.
        dialog = new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();

        // Does nothing before page data is loaded. payType 0 sends method code "2" and payType 1
        // sends "1"; the sheet closes only when a request is actually sent and stays open with a
        // toast while no method is chosen.
        pay_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                switch (payType){
                    case -1:
                        ScyToast.showTextToas(GMSTestingNewActivity.this,"请选择支付方式！");
                        break;
                    case 0:
                        presenter.pay(""+bean.getGms_id(),"2");
                        dialog.dismiss();
                        break;
                    case 1:
                        presenter.pay(""+bean.getGms_id(),"1");
                        dialog.dismiss();
                        break;
                }
            }
        });
        // Closing the sheet is treated as an abandoned payment: it opens the retry dialog from
        // onPayFail, whose ok button calls showPay again.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onPayFail();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Finishes on the toolbar home item but still passes the event to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Set in onPaySuccess from the server's order and read when onSuccess() opens the agreement
     * screen; it stays empty until an order has been created.
     */
    private String orderid="";

    /**
     * Shows a dialog that cannot be cancelled, so the only way out is its ok button, which opens
     * GMSAgreementActivity with the stored order id.
     */
    public void onSuccess() {
        View views = View.inflate(GMSTestingNewActivity.this, R.layout.dialog_gms_pay, null);
        final Dialog dialog = new Dialog(GMSTestingNewActivity.this, R.style.MeDialog);
        TextView ok = views.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent i = new Intent(GMSTestingNewActivity.this,GMSAgreementActivity.class);
                i.putExtra("order_id",""+orderid);
                startActivity(i);
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(views);
        dialog.show();
    }

    @Override
    public void onSuccess(GmsTestingNewBean data) {
        // Stored before anything else, because the phone, QR image and pay listeners read this
        // field when they are clicked, not when they are set.
        bean = data;
        price = ""+bean.getMoney();
        Glide.with(this).load(data.getHead_image()).into(title_img);
        // The header player gets the video URL and title; its thumbnail is center-cropped and
        // loaded from the banner image.
        videoplayer.setUp(bean.getHead_video(), bean.getHead_title());
        videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(data.getHead_video_banner()).into(videoplayer.thumbImageView);
        // Highlights the first occurrence of js_is_color inside js in red, at 13dp and bold. For
        // example, js "Cost 300 yuan" with highlight "300" gives start 5 and end 8; when indexOf
        // returns -1 the text is shown plain.
        SpannableString ss = new SpannableString(bean.getJs());
        int start = bean.getJs().indexOf(bean.getJs_is_color());
        if (start != -1) {
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),
                    start, start + bean.getJs_is_color().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(13,true),start, start + bean.getJs_is_color().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), start, start + bean.getJs_is_color().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        js_tv.setText(ss);
        wsm_title.setText(bean.getGms_censor_title());
        // Each list is refilled in place and its adapter notified, so the adapters keep pointing
        // at the same list objects.
        wsmData.clear();
        wsmData.addAll(bean.getGms_censor_content());
        gmsWsmAdapter.notifyDataSetChanged();
        listWdData.clear();
        listWdData.addAll(bean.getPoint());
        gmsWdAdapter.notifyDataSetChanged();
        listGmsData.clear();
        listGmsData.addAll(bean.getDanger_js());
        gmsHomePageAdapter.notifyDataSetChanged();
        Glide.with(this).load(data.getBing_case_image()).into(blal_img);
        // The same highlighting pattern as above, applied to the unit text with dark grey, 15dp
        // and bold.
        SpannableString ss1 = new SpannableString(bean.getUnit());
        int start1 = bean.getUnit().indexOf(bean.getUnit_is_color());
        if (start1 != -1) {
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                    start1, start1 + bean.getUnit_is_color().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new AbsoluteSizeSpan(15,true),start1, start1 + bean.getUnit_is_color().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss1.setSpan(new StyleSpan(Typeface.BOLD), start1, start1 + bean.getUnit_is_color().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        sjdw_tv.setText(ss1);
        // The second player has no title, only the video URL and a banner thumbnail.
        video_xiam.setUp(bean.getCircuit_video(), "");
        video_xiam.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        Glide.with(this).load(data.getCircuit_video_banner()).into(video_xiam.thumbImageView);
        phone.setText(data.getPhone());
        // Tapping the number asks for confirmation before ScyUtil.call dials it; both dialog
        // actions read the phone from the bean held at that moment.
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GMSTestingNewActivity.this);
                builder .setTitle("呼叫")
                        .setMessage("  "+bean.getPhone())
                        .setPositiveButton("立即呼叫", new  DialogInterface.OnClickListener(){

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ScyUtil.call(bean.getPhone(),GMSTestingNewActivity.this);
                                dialog.dismiss();

                            }
                        })
                        .setNegativeButton("取消", new  DialogInterface.OnClickListener(){

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        });
        // The QR image is loaded only when the URL is non-empty; otherwise img keeps whatever the
        // layout gave it.
        if(!ScyUtil.isNullOrEmpty( bean.getWx_ewm())){
            Glide.with(this).load(bean.getWx_ewm()).into(img);
        }
        // A long press shows the success toast and then copies the wx value; returning false
        // leaves the long press unconsumed.
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ScyToast.showTextToas(GMSTestingNewActivity.this,"微信号复制成功");
                Miscs.CopyToClipboard(bean.getWx());
                return false;
            }
        });
        // Also shown on the page outside the pay sheet, with the same currency prefix.
        price_tv.setText("¥"+bean.getMoney());
    }

    /**
     * Builds the WeChat PayReq from the prepay fields returned by the server; packageValue is the
     * fixed "Sign=WXPay", and sign arrives with the data and must match the other fields exactly
     * as sent.
     */
    public void wxpay(AlipayBean.WxpayBean data) {
        if (api.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = data.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = data.getNoncestr();
            req.timeStamp = data.getTimestamp();
            req.sign = data.getSign();
            api.sendReq(req);
        } else {
            // Without the app nothing is sent, and the order created on the server is left as it
            // is.
            ScyToast.showTextToas(this, "请安装微信APP");
        }
    }

    @Override
    public void onPaySuccess(AlipayBean data) {
        try {
            // Saved before either SDK is launched, so it is stored whatever the outcome of the
            // payment turns out to be.
            SharedPreferenceHelper.saveString(GMSTestingNewActivity.this, "flag", "Gms_testing_new_pay_flag");
            orderid = data.getOrder_id();
            // Chooses the SDK from payType as it stands when the server answers; a value of -1
            // starts neither.
            if(payType == 1){//支付宝
                // Alipay is launched on the top activity reported by SoftApplication rather than
                // on this instance.
                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), data.getAlipay());
            }else if(payType == 0){//微信支付
                wxpay(data.getWxpay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取缩略图
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        // Reads a frame from a remote video URL synchronously, passing an empty header map, and
        // returns null when the source is rejected with IllegalArgumentException.
        Bitmap bitmap = null;
        //MediaMetadataRetriever 是android中定义好的一个类，提供了统一
        //的接口，用于从输入的媒体文件中取得帧和元数据；
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap());
            // Without a time argument the retriever picks any representative frame it can find.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // Release sits in finally so the retriever is freed even when extraction fails;
                // its checked IOException is only printed.
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    public void onFail(String msg) {
        // Shows the presenter's failure message as a short toast.
        Toast.makeText(GMSTestingNewActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * A retry dialog that cannot be cancelled: ok reopens the pay sheet with the current price,
     * and close only dismisses it.
     */
    public void onPayFail() {
        View views = View.inflate(GMSTestingNewActivity.this, R.layout.dialog_gms_tipe_onfail, null);
        final Dialog dialog = new Dialog(GMSTestingNewActivity.this, R.style.MeDialog);
        TextView close = views.findViewById(R.id.close);
        TextView ok = views.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showPay(price);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(views);
        dialog.show();
    }
}
