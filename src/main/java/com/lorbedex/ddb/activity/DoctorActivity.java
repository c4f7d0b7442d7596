/*
 * Doctor list screen for one consultation category, with paid access to each doctor. The
 * InterrogationBean passed in the intent supplies the title and the mid used by getData, which
 * loads the doctors into a two-column grid. Tapping a doctor already flagged diswatch "1" goes
 * straight to onSuccess, which shows a dialog that copies a contact ID; any other doctor opens a
 * bottom payment menu. Paying calls createOrder, which posts a prepay order and hands the server
 * result to the WeChat SDK (wxpay) or AliPayUtils depending on payType. pos and payType carry
 * state from the click handlers to these later steps.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.DoctorRegionAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.DocotorBean;
import com.lorbedex.ddb.bean.DoctorPayBean;
import com.lorbedex.ddb.bean.InterrogationBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 医生列表页面
 */
public class DoctorActivity extends BaseActivity {
    private ImageView titleLeftBtn;
    private ImageView titleRightWh;
    private TextView titleCenterTv;
    /**
     * Loading indicator shown while the doctor list is fetched.
     */
    private ScyDialog dialog;
    private RecyclerView goodsListRegion;
    /**
     * Backing list given to the adapter; it is filled in place, so the adapter and pos refer to
     * the same items.
     */
    private List<DocotorBean> dataList;
    private DoctorRegionAdapter adapter;
    /**
     * Category sent by the calling screen; initView and getData dereference it, so it must be
     * present in the intent.
     */
    private InterrogationBean bean;
    /**
     * Index of the doctor last tapped; it is -1 until the first tap, and onSuccess reads it.
     */
    private int pos = -1;
    private RelativeLayout relativeLayoutBar;

    /**
     * Payment choice in the menu: -1 none, 0 WeChat, 1 Alipay, as set by the wx and zfb buttons.
     */
    private int payType = -1;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_doctor);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialog = new ScyDialog(this, "加载中...");
        try {
            // A failed read is swallowed and leaves bean null.
            bean = (InterrogationBean) getIntent().getSerializableExtra("bean");
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    @Override
    public void initView() {
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleRightWh = (ImageView) findViewById(R.id.title_right_wh);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The help icon is hidden, so its click handler below cannot fire unless visibility is
        // changed.
        titleRightWh.setVisibility(View.GONE);
        titleRightWh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(DoctorActivity.this, InstructionsLiveActivity.class);
                startActivity(intent);


            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText(bean.getMname());
        goodsListRegion = (RecyclerView) findViewById(R.id.goods_list_region);
        // Pushes the title bar below the now-transparent status bar.
        transportStatusAn(DoctorActivity.this, relativeLayoutBar);
        goodsListRegion.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当RecyclerView滑动状态变化的时候
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 让Glide加载图片
                    Glide.with(DoctorActivity.this).resumeRequests();
                } else {
                    // 否者让Glide暂停加载
                    Glide.with(DoctorActivity.this).pauseRequests();
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        dataList = new ArrayList<DocotorBean>();
        getData();
    }

    private void getData() {
        dialog.show();
        // The request carries the stored session id (empty if none is saved) and the category mid;
        // the reply is handled in doReady.
        HttpHelper.Get(HttpHelper.ddbUrl + "doctor/doctorlist.php" + "?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&mid=" + bean.getMid(), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // Code "0" means success; any other code shows the server's message.
                if ((jsonNode.toString("code", "")).equals("0")) {
                    try {
                        // result holds a JSON array of doctors.
                        List<DocotorBean> beans = new Gson().fromJson(jsonNode.toString("result", ""), new TypeToken<List<DocotorBean>>() {
                        }.getType());
                        // Clear then addAll replaces the contents rather than the list object, so
                        // a reload shows only the latest reply.
                        dataList.clear();
                        dataList.addAll(beans);
                        // The layout manager and adapter are rebuilt on each successful load: two
                        // vertical columns of staggered height.
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        goodsListRegion.setLayoutManager(staggeredGridLayoutManager);
                        goodsListRegion.setItemAnimator(null);
                        adapter = new DoctorRegionAdapter(DoctorActivity.this, dataList);
                        goodsListRegion.setAdapter(adapter);

                        adapter.setOnItemClickListener(new DoctorRegionAdapter.OnItemClickListener() {
                            @Override
                            public void OnItemClick(View v, int position) {

                                pos = position;

                                // diswatch "1" sends the tap straight to onSuccess; null or any
                                // other value goes to payment.
                                if (dataList.get(position).getDiswatch() != null && dataList.get(position).getDiswatch().equals("1")) {
                                    onSuccess();
                                } else {
                                    // The phone field is what gets sent as the order item's did.
                                    showChooseImgMenu(dataList.get(position).getDprice(), dataList.get(position).getDphone());
                                }
                            }
                        });
                    } catch (Exception e) {
                        // A parse failure leaves the list as it was; the dismiss below still runs.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(DoctorActivity.this, jsonNode.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
                // Runs on both branches, so the loading dialog never stays up after a reply.
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds and shows a bottom menu to pick Alipay (zfb) or WeChat (wx) and pay priceStr; did
     * travels unchanged to createOrder.
     */
    private void showChooseImgMenu(String priceStr, String did) {
        // Reset so a choice made in an earlier menu does not carry into this one.
        payType = -1;
        View inflate = LayoutInflater.from(DoctorActivity.this).inflate(R.layout.pay_menu_im, null);
        TextView price = inflate.findViewById(R.id.price);
        TextView text = inflate.findViewById(R.id.text);
        LinearLayout zfb = inflate.findViewById(R.id.zfb);
        ImageView zfbSelect = inflate.findViewById(R.id.zfb_select);
        LinearLayout wx = inflate.findViewById(R.id.wx);
        ImageView wxSelect = inflate.findViewById(R.id.wx_select);
        TextView pay = inflate.findViewById(R.id.pay);
        price.setText("¥" + priceStr);
        // Strikes through the fixed text in the layout that is shown beside the price.
        text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                // The two icons toggle: the chosen method gets dh_live_pay, the other gets
                // yq_live_pay.
                zfbSelect.setImageResource(R.mipmap.dh_live_pay);
                wxSelect.setImageResource(R.mipmap.yq_live_pay);
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfbSelect.setImageResource(R.mipmap.yq_live_pay);
                wxSelect.setImageResource(R.mipmap.dh_live_pay);
            }
        });
        // This local Dialog shadows the loading-dialog field, so dismiss() in this method closes
        // only the menu.
        final Dialog dialog = new Dialog(DoctorActivity.this);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        final Window wd = dialog.getWindow();
        // 获取窗口对象
        final WindowManager.LayoutParams lp = wd.getAttributes();
        //设置dialog显示在底部
        wd.setGravity(Gravity.BOTTOM);
        Rect rectangle = new Rect();
        wd.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // 设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置高度为自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A transparent window background lets the layout's own background and shape show.
        wd.setBackgroundDrawableResource(android.R.color.transparent);
        wd.setAttributes(lp);

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay does nothing until a method is chosen, and the menu stays open so the user
                // can pick one.
                if (payType == -1) {
                    Toast.makeText(DoctorActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    createOrder(payType, priceStr, did);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds a DoctorPayBean for one doctor item, posts it to the prepay endpoint and, on success,
     * starts the payment chosen by payType. The local bean shadows the InterrogationBean field.
     */
    private void createOrder(final int payType, String priceStr, String did) {
        DlgAndProHelper.showProgressDialog("订单创建中...", DoctorActivity.this);
        DoctorPayBean bean = new DoctorPayBean();
        bean.setDec("顶顶棒-问诊医生");
        // ntype 2 and the item name tag this order as a doctor consultation.
        bean.setNtype(2);
        bean.setPt(payType);
        DoctorPayBean.OrderBean orderBean = new DoctorPayBean.OrderBean();
        // priceStr must parse as a number; it comes from the doctor's dprice.
        double price = Double.valueOf(priceStr);
        // Converts yuan to fen, rounded to the nearest fen: "12.5" gives 1250.
        int i = (int) Math.round(price * 100);
        // The order total and the single item's price use the same fen value, so total equals
        // price times quantity 1.
        orderBean.setTotal(i);
        List<DoctorPayBean.OrderBean.ItemsBean> carlist = new ArrayList<>();

        DoctorPayBean.OrderBean.ItemsBean gouwucar = new DoctorPayBean.OrderBean.ItemsBean();
        gouwucar.setName("顶顶棒-问诊医生");

        gouwucar.setPrice(i);
        gouwucar.setQuantity(1);
        gouwucar.setDid(did);

        carlist.add(gouwucar);
        orderBean.setItems(carlist);
        bean.setOrder(orderBean);
        // The session id ties the order to the logged-in user.
        bean.setSid(SharedPreferenceHelper.getString(DoctorActivity.this, "sid", ""));
        String json = new Gson().toJson(bean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay_doctor.php", new JsonHelper.JsonNode(json), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                DlgAndProHelper.dismissProgressDialog();
                // Payment starts only when DefaultRestHandler returns false.
                if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                    try {
                        // A marker is stored in preferences before control passes to the payment
                        // app, for code that later handles the payment result.
                        SharedPreferenceHelper.saveString(DoctorActivity.this, "flag", "DocotorInquiryPay");
                        JsonHelper.JsonNode result = jsonNode.byPath("result", true);
                        switch (payType) {
                            case 0:
                                wxpay(result);
                                break;
                            case 1:
                                // Alipay runs from the top activity with the paystr the server
                                // returned.
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), result.toString("paystr", ""));
                                break;
                            // Any other payType starts no payment.
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Sends a WeChat pay request built from the prepay result; if WeChat is not installed, only a
     * toast is shown.
     */
    public void wxpay(JsonHelper.JsonNode result) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(DoctorActivity.this, null);
        // The app must be registered with the SDK before sendReq.
        wxapi.registerApp("WX_APP_ID_PLACEHOLDER");
        boolean isPaySupported = wxapi.isWXAppInstalled();
        if (isPaySupported) {
            PayReq payReq = new PayReq();
            payReq.appId = "WX_APP_ID_PLACEHOLDER";
            payReq.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
            // prepayid, noncestr, timestamp and sign come from the server reply; a missing field
            // becomes an empty string.
            payReq.prepayId = result.toString("prepayid", "");
            // Fixed package value that the WeChat SDK expects in an app pay request.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = result.toString("noncestr", "");
            payReq.timeStamp = result.toString("timestamp", "");
            payReq.sign = result.toString("sign", "");
            wxapi.sendReq(payReq);
        } else {
            Toast.makeText(DoctorActivity.this, "请安装微信APP", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickEvent(View view) {
    }


    /**
     * 沉浸式状态栏
     **/
    public static void transportStatusAn(Activity activity, View darkView) {
        // setStatusBarColor exists only from Lollipop (API 21), so older versions keep the default
        // bar and no margin is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Content is laid out under the status bar, with dark status icons for a light
            // background.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);// 设置状态栏深色字体
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色透明
            if (darkView != null) {
                // The cast assumes darkView sits in a LinearLayout; any other parent type would
                // throw ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) darkView.getLayoutParams();
                // A top margin equal to the status bar height keeps the bar from covering
                // darkView.
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                darkView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Reads the system status_bar_height dimension through reflection on the internal R$dimen
     * class; any failure is printed and 0 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field's value is a resource ID, which is then converted to pixels.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Marks the tapped doctor as watched in the local list, so later taps skip payment, and shows
     * a dialog whose "now" button copies a fixed ID to the clipboard. pos must already be set by a
     * tap.
     */
    public void onSuccess() {
        // The change is local only; the next getData replaces it with the server's value.
        dataList.get(pos).setDiswatch("1");
        View view1 = View.inflate(DoctorActivity.this, R.layout.fx_e_layout, null);

        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        ImageView close = view1.findViewById(R.id.close);
        TextView now = view1.findViewById(R.id.now);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
                Miscs.CopyToClipboard("example_wechat_id");
                Toast.makeText(DoctorActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.setContentView(view1);
        dialog.show();
    }
}
