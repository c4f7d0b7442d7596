/*
 * Runs a paid baby-name duplicate check: the user types a name, it is checked, and the server
 * either opens the result screen directly or asks the user to pay first. At start getNameGoods
 * loads the product (id, name, prices, share texts) into fields that the dialogs and createOrder
 * read later. A query whose server status is 1 goes straight to showData; any other status opens
 * ShowDialog or ShowDialogN, chosen by isHaveSharePrice. Those lead either to a WeChat web-page
 * share (showShare, shareWebToWeiXin) or to the pay sheet, where typeP records the payment method
 * before createOrder posts a prepay request. The prepay response then starts wxpay or PayManager
 * and stores orderid, which getPrompt reads.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JudgeBean;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.bean.ShareShoppingBean;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PayManager;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.HttpCallBackListener;
import com.lorbedex.ddb.widget.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActNameBeforeRepeat extends BaseActivity {
    private SharedPreferenceHelper share;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private RelativeLayout relativeLayoutBar;
    private ImageView repeatQuery;
    private EditText repeatName;
    /**
     * nameId, name and price come from the goods response in getNameGoods and are reused unchanged
     * as the single order item in createOrder; price stays the raw server string, e.g. "9.90".
     */
    private String nameId;
    private String name;
    private String price;
    /**
     * Raw share price string; pay(1) shows it and createOrder parses it to cents when isShare is
     * not 0.
     */
    private String priceShare;
    /**
     * Progress dialog shown at the start of createOrder and dismissed inside its prepay callback.
     */
    private ScyDialog dialogLode;
    /**
     * api is used for sharing and its install check; msgApi is used for payment requests. Both are
     * registered in setContentLayout.
     */
    private IWXAPI api;
    private IWXAPI msgApi;
    /**
     * Filled from the prepay response and read by getPrompt to verify the order; empty until a
     * prepay succeeds.
     */
    private String orderid = "";
    /**
     * 3 means no payment method chosen yet, 0 the WeChat row, 1 the PayManager row. Only these
     * three values are ever assigned. pay never resets this field, so a choice made in an earlier
     * sheet still counts in the next one.
     */
    int typeP = 3;
    /**
     * titleS, contextS, urlS, imgS and shareInfoS hold the share card title, description, link,
     * thumbnail URL and the text of the share dialog, all read from the goods response.
     */
    String titleS = "";
    String contextS = "";
    String urlS = "";
    String imgS = "";
    String shareInfoS = "";
    /**
     * Display forms of price and priceShare with trailing zeros trimmed; only dialog labels use
     * them.
     */
    private String namePrice;
    private String namePriceShare;
    /**
     * Selects between ShowDialog and ShowDialogN after a query; it starts true and only
     * getNameGoods writes it.
     */
    boolean isHaveSharePrice = true;

    @Override
    public void onClickEvent(View v) {
    }

    /**
     * Registered with both API handles and sent as appId in every PayReq.
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";

    @Override
    public void setContentLayout() {
        // This handle is created without an app id and registered right after, before the layout
        // is set.
        msgApi = WXAPIFactory.createWXAPI(ActNameBeforeRepeat.this, null);

        msgApi.registerApp(APP_ID);
        setContentView(R.layout.activity_act_name_before_repeat);
        // Share handle, created with the app id and signature checking on.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The progress dialog must exist before createOrder can run. The goods request starts
        // here, so the price and share fields stay at their defaults until its callback runs.
        dialogLode = new ScyDialog(this, "创建订单中...");
        getNameGoods();
    }

    private void getNameGoods() {
        // Loads the product with the stored sid. Anything thrown while parsing is caught by the
        // outer try, which leaves the remaining fields unset.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/babyname/babynamegood.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {

                // The response is parsed only when DefaultRestHandler returns false.
                if (!HttpHelper.DefaultRestHandler(json)) {
                    try {
                        JsonHelper.JsonNode result=json.byPath("result",false);
                        nameId=result.toString("id","");
                        name=result.toString("name","");
                        price=result.toString("price","");
                        String p=result.toString("price","");
                        try {
                            // Trimming works by example: "12.00" gives "12", "12.50" gives "12.5",
                            // "12.55" is kept. "12" has no fractional part, so index 1 throws and
                            // the catch keeps "12". Only one trailing zero is removed, so "12.500"
                            // becomes "12.50".
                            String t=p.split("\\.")[1];
                            if (t.equals("00")){
                              namePrice=p.split("\\.")[0];
                            }else{
                                if (p.substring(p.length()-1,p.length()).equals("0")){
                                    namePrice=p.substring(0,p.length()-1);
                                }else{
                                namePrice=p;
                                }
                            }
                        }catch (Exception e){
                            namePrice=p;
                        }
                        priceShare=result.toString("shareprice","");
                        p= result.toString("shareprice","");
                        // Double.valueOf runs before the empty-string test, so an empty shareprice
                        // throws NumberFormatException. That jumps to the outer catch and skips
                        // the share fields read below.
                        if (Double.valueOf(priceShare)==0||priceShare.equals("")||priceShare.equals("0.00")){
                            isHaveSharePrice=false;
                        }else {
                            isHaveSharePrice=false;
                            // Same trimming rules as namePrice, applied to the share price.
                            try {
                                String t=p.split("\\.")[1];
                                if (t.equals("00")){
                                    namePriceShare=p.split("\\.")[0];
                                }else{
                                    if (p.substring(p.length()-1,p.length()).equals("0")){
                                        namePriceShare=p.substring(0,p.length()-1);
                                    }else{
                                        namePriceShare=p;
                                    }
                                }
                            }catch (Exception e){
                                namePriceShare=p;
                            }

                        }

                        // These keys are read by path inside result, under the shareobj object.
                        titleS= result.toString("shareobj/title","");
                        contextS= result.toString("shareobj/context","");
                        urlS= result.toString("shareobj/url","");
                        imgS= result.toString("shareobj/img","");
                        shareInfoS= result.toString("shareinfo","");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        // The back arrow only finishes this activity.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleCenterTv.setText(getString(R.string.duplicate));
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        repeatQuery = (ImageView) findViewById(R.id.repeat_query);
        repeatName = (EditText) findViewById(R.id.repeat_name);
        // Makes the status bar transparent and pushes the title bar below it.
        transportStatusAn(this, relativeLayoutBar);
    }

    /**
     * On API 21 and above, lays the window out under a transparent status bar with the
     * light-status flag. It also gives view a top margin equal to the status bar height. Below API
     * 21 nothing changes. The cast requires view's layout params to be LinearLayout.LayoutParams,
     * otherwise it throws ClassCastException. A null view only skips the margin step.
     */
    public static void transportStatusAn(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                lp.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                view.setLayoutParams(lp);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view != null) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
                lp.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);
                view.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // Validation runs in this order: blank check, content check, digit scan. Only a name that
        // passes all three is saved and sent to the server.
        repeatQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DelAllTrim removes every space first, so a name of only spaces counts as empty.
                if (Miscs.isNullOrEmpty(PublicUtil.DelAllTrim(repeatName.getText().toString()))) {
                    Toast.makeText(ActNameBeforeRepeat.this, "请输入要查重的宝宝名", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Delegates the content rule to PublicUtil.isCorrectContent with 100. A failure
                // shows the same message as the digit scan below.
                if (!PublicUtil.isCorrectContent(repeatName.getText().toString(), 100)) {
                    Toast.makeText(ActNameBeforeRepeat.this, "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each character is compared as a one-character string against the ten digit
                // strings. For "Li3" the scan stops at '3' and shows the toast.
                String[] ss = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
                int i;
                int j;
                for (i = 0; i < repeatName.getText().toString().length(); i++) {

                    for (j = 0; j < 10; j++) {
                        String sss = ss[j];
                        if (String.valueOf(repeatName.getText().toString().charAt(i)).equals(sss)) {
                            Toast.makeText(ActNameBeforeRepeat.this, "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // The trimmed name is saved under check_name before the request goes out.
                share.saveString(ActNameBeforeRepeat.this, "check_name", repeatName.getText().toString().trim());
                HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/checkCMFXStatus.php?sid=" + SharedPreferenceHelper.getString(ActNameBeforeRepeat.this, "sid", "") + "&name=" + repeatName.getText().toString().trim(), new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode json) {
                        // Only code "0" is handled here. Any other code does nothing, because this
                        // callback does not go through DefaultRestHandler.
                        if (json.toString("code", "").equals("0")) {
                            try {
                                Gson g = new Gson();
                                JudgeBean jb = g.fromJson(json.toString("result", ""), new TypeToken<JudgeBean>() {
                                }.getType());
                                Log.e("ddddddd", jb.getStatus() + "");
                                // Status 1 opens the result screen with no payment. Any other
                                // status leads to a payment choice.
                                if (jb.getStatus() == 1) {
                                    showData(repeatName.getText().toString().trim(),false);

                                } else {
                                    if (isHaveSharePrice){
                                        ShowDialog();
                                    }else{
                                        ShowDialogN();
                                    }

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Centered confirm dialog that quotes namePrice; confirming opens the full-price pay sheet.
     */
    private void ShowDialogN() {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.namechild_pay_order_dialog, null);
        TextView tvBuy =  view.findViewById(R.id.tvBuy);
        TextView tvCancle =  view.findViewById(R.id.tvCancle);
        TextView tvPrice =  view.findViewById(R.id.tv);
        tvPrice.setText("本次查询须支付"+namePrice+"元，确认支付吗？");
        tvCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // pay(0) shows its own sheet before this dialog is dismissed.
                pay(0);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Full-width bottom sheet on a transparent background with three rows: share-price purchase,
     * full-price purchase and cancel.
     */
    private void ShowDialog() {
        ////底部弹出对话框////
        View view = LayoutInflater.from(this).inflate(R.layout.name_menu, null);
        Dialog dialog = new Dialog(ActNameBeforeRepeat.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(p);     //设置生效
        dialog.show();
        TextView one = (TextView) view.findViewById(R.id.one);
        // This row leads to the share flow, not to the pay sheet.
        one.setText(namePriceShare + "元购买");
        one.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showShare();
                dialog.dismiss();
            }
        });
        TextView ten = (TextView) view.findViewById(R.id.ten);
        // Full-price row; it opens the pay sheet with isShare 0.
        ten.setText(namePrice + "元购买");
        ten.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pay(0);
                dialog.dismiss();
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows shareInfoS with one button, which builds the share card from the goods fields and
     * shares it to a WeChat chat.
     */
    private void showShare() {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.namechild_pay_order_dialog_d, null);
        TextView tvBuy =  view.findViewById(R.id.tvBuy);
        TextView tvPrice =  view.findViewById(R.id.tv);
        tvPrice.setText(shareInfoS);
        tvBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final ShareShoppingBean shareBean = new ShareShoppingBean();
                shareBean.setContext(contextS);
                shareBean.setImg(imgS);
                shareBean.setTitle(titleS);
                shareBean.setUrl(urlS);
                dialog.dismiss();
                // "0" selects the chat session scene in shareWebToWeiXin.
                shareWebToWeiXin(shareBean, "0");
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 分享网页给微信好友 or 朋友圈
     *
     * @param shareShoppingBean
     * @param shareto
     */
    private void shareWebToWeiXin(final ShareShoppingBean shareShoppingBean, final String shareto) {
        // Checked before the thumbnail download, so nothing is fetched when WeChat is missing.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(ActNameBeforeRepeat.this, "请安装微信APP", Toast.LENGTH_SHORT).show();
            return;
        }

        // getImage calls back on its worker thread, so the message is built and sent on the UI
        // thread.
        getImage(shareShoppingBean.getImg(), new HttpCallBackListener() {
            @Override
            public void onFinish(final Bitmap bitmap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WXWebpageObject wxWebpageObject = new WXWebpageObject();
                        wxWebpageObject.webpageUrl = shareShoppingBean.getUrl();

                        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
                        wxMediaMessage.title = shareShoppingBean.getTitle();
                        wxMediaMessage.description = shareShoppingBean.getContext();
                        wxMediaMessage.setThumbImage(bitmap);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = "webpage";
                        req.message = wxMediaMessage;
                        // "0" sends to a chat session; any other string sends to the timeline.
                        if (shareto.equals("0")) {
                            req.scene = SendMessageToWX.Req.WXSceneSession;//目标场景
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;//目标场景
                        }
                        // A marker is stored in preferences before control passes to WeChat.
                        share.saveString(ActNameBeforeRepeat.this,"flag_share","name_repeat_flag");
                        api.sendReq(req);//调用api接口，发送数据到微信
                    }
                });
            }

            @Override
            public void onError(final Exception e) {
                // If the thumbnail fails, nothing is shared and only the stack trace is printed.
                e.printStackTrace();
            }
        });

    }

    /**
     * Bottom pay sheet. isShare 0 shows price and any other value shows priceShare. isShare is
     * passed on to createOrder, which picks the matching amount and sharestatus.
     */
    private void pay(final int isShare) {
        // 底部弹出对话框////
        View view = LayoutInflater.from(this).inflate(R.layout.pay_dialog_new_agin, null);
        Dialog dialog = new Dialog(ActNameBeforeRepeat.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(p); // 设置生效
        dialog.show();
        // 退出支付页面
        ImageView close = (ImageView) view.findViewById(R.id.close);
        TextView tvPrice = (TextView) view.findViewById(R.id.price_tv);
        LinearLayout wx = (LinearLayout) view.findViewById(R.id.wx);
        ImageView wxi = (ImageView) view.findViewById(R.id.wx_i);
        LinearLayout zfb = (LinearLayout) view.findViewById(R.id.zfb);
        ImageView zfbi = (ImageView) view.findViewById(R.id.zfb_i);
        TextView tvCancle = (TextView) view.findViewById(R.id.tvCancle);
        if (isShare==0){
            tvPrice.setText("¥" + price);
        }else{
            tvPrice.setText("¥" + priceShare);
        }
        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting a row sets typeP and swaps the two check icons, so only one row looks
                // selected.
                typeP = 1;
                wxi.setImageResource(R.mipmap.s_w_z);
                zfbi.setImageResource(R.mipmap.s_s_z);
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeP = 0;
                wxi.setImageResource(R.mipmap.s_s_z);
                zfbi.setImageResource(R.mipmap.s_w_z);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // tvCancle acts as the confirm button. With 0 or 1 it creates the order and closes
                // the sheet. With 3 it shows a toast and the sheet stays open.
                switch (typeP) {
                    case 0:
                        createOrder(typeP,isShare);
                        dialog.dismiss();
                        break;
                    case 1:
                        createOrder(typeP,isShare);
                        dialog.dismiss();
                        break;
                    case 3:
                        Toast.makeText(ActNameBeforeRepeat.this, "请选中支付方式", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });

    }

    /**
     * Builds a PayPeremBean with fixed source, aid, type and oid values, plus the trimmed name as
     * mervar. It serialises the bean with Gson and posts it to the prepay endpoint. The response
     * then drives either wxpay or PayManager, depending on type.
     */
    public void createOrder(final int type, int isShare) {
        // Shown before the request; the callback dismisses it whether or not the response is
        // accepted.
        dialogLode.show();
        PayPeremBean jsonBean = null;
        try {
            jsonBean = new PayPeremBean();
            jsonBean.setSid(SharedPreferenceHelper.getString(this, "sid", ""));
            jsonBean.setPt(type);
            jsonBean.setSource("DDB");
            jsonBean.setAid("0");
            jsonBean.setType("5");
            jsonBean.setOid("0");
            jsonBean.setDec("顶顶棒-重名分析");

            jsonBean.setMervar( repeatName.getText().toString().trim());

            PayPeremBean.OrderBean orderBean = new PayPeremBean.OrderBean();
            PayPeremBean.OrderBean.ItemsBean itemsBean = new PayPeremBean.OrderBean.ItemsBean();
            itemsBean.setId(nameId);
            itemsBean.setName(name);
            itemsBean.setQuantity(1);
            int pp=0;
            // Yuan strings become integer cents through Math.round. "9.90" gives
            // 990.0000000000001, which rounds to 990. "0.29" gives 28.999999999999996, which
            // rounds to 29, where a plain cast would give 28.
            if (isShare==0) {
                double t = Double.parseDouble(price) * 100;
                pp = (int) Math.round(t);
                orderBean.setSharestatus("0");
            }else{
                double t = Double.parseDouble(priceShare) * 100;
                pp = (int) Math.round(t);
                orderBean.setSharestatus("1");
            }
            // With quantity 1, the item price and the order total are the same number of cents.
            itemsBean.setPrice(pp);


            orderBean.setTotal(pp);
            List<PayPeremBean.OrderBean.ItemsBean> listItem = new ArrayList<PayPeremBean.OrderBean.ItemsBean>();
            listItem.add(itemsBean);
            orderBean.setItems(listItem);

            jsonBean.setOrder(orderBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Gson g = new Gson();
            String strJson = g.toJson(jsonBean);
            JsonHelper.JsonNode json = new JsonHelper.JsonNode();
            json.setValue(strJson);
            HttpHelper.Post("shopping/orders/prepay.php?", json,
                    new HttpHelper.RestResult() {
                        @Override
                        public void doReady(Request request, JsonHelper.JsonNode json) {
                            Log.e("SSSSS", json.toString());

                            if (!HttpHelper.DefaultRestHandler(json)) {
                                try {
                                    ShuttleOrderBean nameOrder = new ShuttleOrderBean();
                                    // The prepay fields WeChat needs (prepayid, noncestr,
                                    // timestamp, sign) are copied into a ShuttleOrderBean for
                                    // wxpay.
                                    JsonHelper.JsonNode result = json.byPath("result", true);
                                    nameOrder.setOrderid(result.toString("orderid", ""));
                                    nameOrder.setTimestamp(result.toString("timestamp", ""));
                                    nameOrder.setPaystr(result.toString("paystr", ""));
                                    nameOrder.setPrepayid(result.toString("prepayid", ""));
                                    nameOrder.setNoncestr(result.toString("noncestr", ""));
                                    nameOrder.setSign(result.toString("sign", ""));
                                    // Kept so getPrompt can verify this order later.
                                    orderid = "" + result.toString("orderid", "");
                                    // A payment marker is stored in preferences before either
                                    // payment route starts.
                                    share.saveString(ActNameBeforeRepeat.this,"flag","namePay");
                                    // type 0 hands the prepay fields to wxpay. type 1 passes only
                                    // the server's paystr to PayManager.
                                    switch (type) {
                                        case 0:
                                            wxpay(nameOrder);
                                            break;
                                        case 1:
                                            PayManager manager = new PayManager(ActNameBeforeRepeat.this);
                                            JsonHelper.JsonNode result2 = json.byPath("result", false);
                                            manager.pay(result2.toString("paystr", ""));
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Runs after both accepted and rejected responses, so the progress
                            // dialog always closes here.
                            dialogLode.dismiss();
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Sends a WeChat app-pay request through msgApi using the prepay fields. The fixed
     * packageValue "Sign=WXPay" is the value the WeChat app-pay request expects. Without WeChat
     * installed, a 2000 ms toast appears near the bottom, raised by a fifth of the screen height.
     */
    public void wxpay(ShuttleOrderBean stdOrder) {
        boolean b = msgApi.isWXAppInstalled();
        if (b) {
            PayReq req = new PayReq();
            req.appId = APP_ID; // 微信开放平台审核通过的应用APPID
            req.partnerId = "YOUR_WX_PARTNER_ID"; // 微信支付分配的//商户号
            req.prepayId = stdOrder.getPrepayid(); // 预支付交易会话ID
            req.packageValue = "Sign=WXPay";
            // 随机字符串，不长于32位，推荐随机数生成算法
            req.nonceStr = stdOrder.getNoncestr();
            // 时间戳，请见接口规则-参数规定
            req.timeStamp = stdOrder.getTimestamp();
            // 商家根据财付通文档填写的数据和签名<https://pay.weixin.qq.com/wiki/doc/api/%20app.php?chapter=9_12&index=2>
            req.sign = stdOrder.getSign();
            msgApi.sendReq(req);

        } else {
            CustomToast.makeText(ActNameBeforeRepeat.this,
                    "请安装微信APP", 2000).show(Gravity.BOTTOM, 0,
                    AndroidHelper.getHeight(this) / 5);
        }

    }

    /**
     * Asks the server to verify the stored orderid; code "0" opens the result screen for name.
     * With an empty orderid the request carries an empty orderid parameter.
     */
    public void getPrompt(final String name, final boolean first) {
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/orders/varifyorder.php?sid=" + SharedPreferenceHelper.getString(ActNameBeforeRepeat.this, "sid", "") + "&orderid=" + orderid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                if (json.toString("code", "").equals("0")) {
                    showData(name,first);
                }
            }
        });
    }

    /**
     * Opens ActNameRepeat with the name and a fixed history extra.
     */
    public void showData(String name,boolean first) {
        Intent intent=new Intent();
        intent.setClass(this, ActNameRepeat.class);
        intent.putExtra("name", name);

            intent.putExtra("history", "啥都行");

        startActivity(intent);

    }

    /**
     * Starts a new thread on each call. Both onFinish and onError run on that thread, not on the
     * UI thread.
     */
    public void getImage(final String path, final HttpCallBackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL imageurl = null;
                try {

                    // A malformed path leaves imageurl null. openConnection then throws
                    // NullPointerException, which the RuntimeException branch passes to onError.
                    imageurl = new URL(path);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                try {
                    HttpURLConnection conn = (HttpURLConnection) imageurl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // decodeStream returns null for data it cannot decode. The thumbnail step then
                    // throws, which also ends in onError.
                    Bitmap myBitmap = BitmapFactory.decodeStream(is);
                    Bitmap b = createBitmapThumbnail(myBitmap, false);
                    if (listener != null) {

                            listener.onFinish(b);

                    }
                    is.close();
                } catch (IOException | RuntimeException e) {
                    if (listener != null) {
                        listener.onError(e);
                    }
                    e.printStackTrace();
                }
            }

            // Scales each axis to 80 px separately, so the aspect ratio is not kept. For example,
            // 400x200 uses factors 0.2 and 0.4 and gives an 80x80 bitmap. The caller passes
            // recycle false, so the source bitmap is kept.
            public Bitmap createBitmapThumbnail(Bitmap bitMap, boolean recycle) {
                int width = bitMap.getWidth();
                int height = bitMap.getHeight();

                float dimenRatio = 80;
                Matrix m = new Matrix();
                m.postScale(dimenRatio / width, dimenRatio / height);        // 长和宽，放大缩小的比例
                Bitmap bmp = Bitmap.createBitmap(bitMap, 0, 0, width, height, m, true);
                if (recycle) bitMap.recycle();
                return bmp;
            }
        }).start();
    }

    /**
     * Opens the pay sheet at the share price, so the order is built from priceShare with
     * sharestatus "1".
     */
    public void onSuccess() {
        pay(1);
    }


}
