/*
 * Lists consult options fetched from the server, shows a grid of fixed condition tags and runs a
 * payment flow for a consultation. dealLogicAfterInitView attaches the adapters, starts getData
 * and wires the clicks using fields that dealLogicBeforeInitView and initView fill, so both of
 * those must run first. Paying starts at the pay button, goes to showChooseImgMenu, which records
 * payType, then createOrder posts a prepay order. The server's result is then handed to WeChat Pay
 * through wxpay or to AliPayUtils. The payType field is shared between the sheet's row handlers
 * and its pay button.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ClassificationAdapter;
import com.lorbedex.ddb.adapter.InterrogationAdapter;
import com.lorbedex.ddb.base.SoftApplication;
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

//问诊
public class InterrogationMainActivity extends BaseActivity {

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_interrogation_main);
    }

    /**
     * Loading dialog for the consult list request; it is created in dealLogicBeforeInitView, so
     * getData must not run before that.
     */
    private ScyDialog dialog;
    /**
     * Backing list shared with the adapter; getData refills it in place so the adapter keeps the
     * same reference, and item clicks index into it.
     */
    private List<InterrogationBean> beanList;
    private InterrogationAdapter adapter;
    private ListView interrogation;
    //非流失布局
    private GridView gv;
    private List<String> list;
    private ClassificationAdapter classificationAdapter;

    @Override
    public void dealLogicBeforeInitView() {
        dialog = new ScyDialog(InterrogationMainActivity.this, "加载中...");
        // Fixed labels for the grid; the adapter is built from this list only after every entry
        // has been added.
        list = new ArrayList<>();
        list.add("黄疸");
        list.add("尿布疹");
        list.add("鹅口疮");
        list.add("肠绞痛");
        list.add("佝偻病");
        list.add("肝炎");
        list.add("产瘤");
        list.add("低血糖");
        list.add("硬肿症");
        list.add("败血症");
        list.add("肺炎");
        list.add("肛门感染");
        list.add("泪囊炎");
        list.add("感冒发热");
        list.add("咳嗽哮喘");
        list.add("发蔫");
        list.add("哭闹");
        list.add("外伤烫伤");
        list.add("手足口病");
        list.add("吐泻便秘");
        list.add("其他儿科医疗问题");
        classificationAdapter = new ClassificationAdapter(this, list);
    }

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RelativeLayout relativeLayoutBar;

    @Override
    public void initView() {
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("医生在线咨询");
        // Pushes relativeLayout_Bar below the status bar; that view's parent must be a
        // LinearLayout for the cast in transportStatusAn.
        transportStatusAn(this, relativeLayoutBar);
        interrogation = (ListView) findViewById(R.id.interrogation);
        gv = (GridView) findViewById(R.id.gv);
        price = (TextView) findViewById(R.id.price);
        text = (TextView) findViewById(R.id.text);
        payb = (TextView) findViewById(R.id.pay);
    }

    /**
     * On Lollipop and later, lets content draw under a transparent status bar with dark icons,
     * then gives header a top margin equal to ScyUtil's status bar height so it is not covered. A
     * null header only skips the margin, and earlier versions get no change at all.
     */
    public static void transportStatusAn(Activity activity, View header) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //上面主要是来控制状态栏的颜色，以下是设置头部标题需要加上动态高度
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (header != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) header.getLayoutParams();
                // setMargins zeroes the other three margins, discarding any set in the layout.
                lp.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                header.setLayoutParams(lp);
            }
        }
    }

    private TextView price;
    private TextView text;
    private TextView payb;
    /**
     * Payment chosen in the bottom sheet: -1 none, 0 WeChat, 1 the zfb row whose payment goes
     * through AliPayUtils; createOrder switches on these values.
     */
    private int payType = -1;

    /**
     * Builds and shows a full-width dialog at the bottom with the price and two payment rows.
     * Tapping a row sets payType and swaps the two selection icons, and the pay button places the
     * order only once a row is chosen.
     */
    private void showChooseImgMenu(final String priceStr, final String did) {
        // Cleared on each opening so a choice from an earlier sheet cannot skip the selection
        // check.
        payType = -1;
        final View view = LayoutInflater.from(InterrogationMainActivity.this).inflate(R.layout.pay_menu_im, null);
        // These locals belong to the sheet's layout and shadow the activity fields of the same
        // names.
        TextView price = view.findViewById(R.id.price);
        TextView text = view.findViewById(R.id.text);
        final LinearLayout zfb = view.findViewById(R.id.zfb);
        final ImageView zfb_select = view.findViewById(R.id.zfb_select);
        final LinearLayout wx = view.findViewById(R.id.wx);
        final ImageView wx_select = view.findViewById(R.id.wx_select);
        TextView pay = view.findViewById(R.id.pay);
        price.setText("¥" + priceStr);
        text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                zfb_select.setImageResource(R.mipmap.dh_live_pay);
                wx_select.setImageResource(R.mipmap.yq_live_pay);
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                zfb_select.setImageResource(R.mipmap.yq_live_pay);
                wx_select.setImageResource(R.mipmap.dh_live_pay);
            }
        });
        final Dialog menu = new Dialog(InterrogationMainActivity.this);
        menu.setContentView(view);
        menu.setCanceledOnTouchOutside(true);
        //获取屏幕的宽高
        final Window window = menu.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);// 靠底部显示
        final Rect rect = new Rect();
        final View main = window.getDecorView();
        main.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no row tapped the sheet stays open and only a toast appears.
                if (payType == -1) {
                    Toast.makeText(InterrogationMainActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    createOrder(payType, priceStr, did);
                    menu.dismiss();
                }
            }
        });
        menu.show();
    }

    /**
     * Builds a DoctorPayBean with one item of quantity one, the chosen payType and the stored sid,
     * and posts it as JSON to prepay_doctor.php. It then dismisses the progress dialog and starts
     * the chosen payment with the server's result node.
     */
    private void createOrder(final int payType, String priceStr, String did) {
        DlgAndProHelper.showProgressDialog("订单创建中...", this);
        DoctorPayBean doctorPayBean = new DoctorPayBean();
        doctorPayBean.setDec("顶顶棒-问诊医生");
        doctorPayBean.setNtype(2);
        doctorPayBean.setPt(payType);
        DoctorPayBean.OrderBean orderBean = new DoctorPayBean.OrderBean();
        // Converts the price to integer hundredths by rounding: "48" gives 4800, and "19.99" gives
        // 1998.9999… which rounds to 1999. Non-numeric text makes Double.valueOf throw, and this
        // method does not catch that.
        double v = Math.round(Double.valueOf(priceStr) * 100);
        orderBean.setTotal((int) v);
        List<DoctorPayBean.OrderBean.ItemsBean> list = new ArrayList<>();
        DoctorPayBean.OrderBean.ItemsBean itemsBean = new DoctorPayBean.OrderBean.ItemsBean();
        itemsBean.setName("顶顶棒-问诊医生");
        itemsBean.setPrice((int) v);
        itemsBean.setQuantity(1);
        itemsBean.setDid(did);
        list.add(itemsBean);
        orderBean.setItems(list);
        doctorPayBean.setOrder(orderBean);
        doctorPayBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));

        Gson gson = new Gson();
        String json = gson.toJson(doctorPayBean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay_doctor.php", new JsonHelper.JsonNode(json), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Dismissed before the result is checked, so the progress dialog closes on both
                // success and error responses.
                DlgAndProHelper.dismissProgressDialog();
                // Proceeds only when DefaultRestHandler returns false; any exception while reading
                // the result or launching payment is caught and printed.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        // Saved only after the order request is accepted, and before either
                        // payment starts.
                        SharedPreferenceHelper.saveString(InterrogationMainActivity.this, "flag", "InterrogationMainActivityPay");
                        JsonHelper.JsonNode data = result.byPath("result", true);
                        // Uses the payType parameter, not the field; values other than 0 and 1
                        // launch nothing. The AliPayUtils branch passes only the result's paystr,
                        // or an empty string when it is missing.
                        switch (payType) {
                            case 0:
                                wxpay(data);
                                break;
                            case 1:
                                AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), data.toString("paystr", ""));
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
     * Registers the app with the WeChat SDK, then, if WeChat is installed, sends a PayReq filled
     * from the prepay result fields prepayid, noncestr, timestamp and sign. A missing field
     * becomes an empty string, and without WeChat only a toast is shown.
     */
    public void wxpay(JsonHelper.JsonNode data) {
        // 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        //将APPID注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        boolean isWXAppInstalled = api.isWXAppInstalled();
        if (isWXAppInstalled) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            //商户账号
            request.partnerId = "YOUR_WX_PARTNER_ID";
            //预付款ID
            request.prepayId = data.toString("prepayid", "");
            // packageValue is the fixed constant the WeChat SDK expects for app payments, not a
            // value from the server.
            request.packageValue = "Sign=WXPay";
            //随机串
            request.nonceStr = data.toString("noncestr", "");
            //时间戳
            request.timeStamp = data.toString("timestamp", "");
            //签名
            request.sign = data.toString("sign", "");
            //发起请求
            api.sendReq(request);
        } else {
            Toast.makeText(InterrogationMainActivity.this, "请安装微信APP", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads the status bar height by reflecting on the platform's internal dimen class to get the
     * resource id, then resolving that id in pixels. Any failure during reflection or lookup
     * returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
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

    @Override
    public void dealLogicAfterInitView() {
        // The adapter is attached with an empty list before getData starts, so the list view is
        // ready when the response arrives.
        beanList = new ArrayList<>();
        adapter = new InterrogationAdapter(this, beanList);
        interrogation.setAdapter(adapter);
        getData();

        interrogation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InterrogationMainActivity.this, DoctorActivity.class);
                // Passing the bean as an extra requires InterrogationBean to be Serializable or
                // Parcelable; position indexes beanList, which is the adapter's own data.
                intent.putExtra("bean", beanList.get(position));
                startActivity(intent);
            }
        });
        text.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        payb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sheet with a fixed price string and item id rather than values from
                // the list; createOrder turns "48" into 4800.
                showChooseImgMenu("48", "11111111111");
            }
        });

        //分类标签
        gv.setAdapter(classificationAdapter);
        //子点击
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hands the tapped index to the adapter; the tag list itself is not changed here.
                classificationAdapter.setNum(position);
            }
        });
    }

    private void getData() {
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl + "doctor/methodlist.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode data = result.byPath("result", true);
                        List<InterrogationBean> interrogationBeanList = new Gson().fromJson(data.toString(), new TypeToken<List<InterrogationBean>>() {
                        }.getType());
                        // Cleared only after parsing succeeds, so a response that fails to parse
                        // keeps the previous items.
                        beanList.clear();
                        beanList.addAll(interrogationBeanList);
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after both success and failure, so the loading dialog does not stay up once
                // a response arrives.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Shows a styled dialog whose close button dismisses it. Its other button dismisses it too,
     * then copies a fixed string to the clipboard and confirms with a toast.
     */
    public void onSuccess() {
        //设置样式
        final View view = View.inflate(InterrogationMainActivity.this, R.layout.fx_e_layout, null);
        final Dialog menu = new Dialog(InterrogationMainActivity.this, R.style.MeDialog);
        ImageView close = view.findViewById(R.id.close);
        TextView now = view.findViewById(R.id.now);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.dismiss();
            }
        });
        now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.dismiss();
                Miscs.CopyToClipboard("sample_account01");
                Toast.makeText(InterrogationMainActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        menu.setContentView(view);
        menu.show();
    }
}
