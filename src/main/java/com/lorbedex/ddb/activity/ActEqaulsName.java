/*
 * Runs a paid baby-name duplicate check: the user types a name, confirms a price, picks WeChat or
 * Alipay, and the server builds a prepaid order. initView sets up the views, fills the served-user
 * count and caches the display price, and the OK button starts the payment chain ShowDialog →
 * getNameGoods → pay → createOrder → wxpay or PayManager. The typed name is stored under
 * "check_name" in shared preferences, and showData later reads it back to ask for the duplicate
 * breakdown. The list field is shared with the adapter, so showData changes rows by filling that
 * list and calling notifyDataSetChanged. Callbacks from HttpHelper update the views and the
 * product fields directly.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.RepeatNameContrastAdapter;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PayManager;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;
import com.lorbedex.ddb.widget.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Screen for the name duplicate query and its payment; the layout, views and listeners are set up
 * through the BaseActivity hooks setContentLayout, initView and dealLogicAfterInitView.
 */
public class ActEqaulsName extends BaseActivity{

    /**
     * Registered under "Baby.EqualsName"; when the event fires, Execute opens this activity and
     * passes the event's params on to it.
     */
    @EventEntry
    static public EventSubscriber EqualsName = new EventSubscriber("Baby.EqualsName", true) {
        @Override
        public void Execute(EventSubscriber.Event e) {
            Miscs.StartActivity(ActEqaulsName.class, e.getParams());
        }
    };

    private ImageView ivBack; // 返回标题
    private TextView title; // 标题
    private ProgressBar pbloading;
    private RepeatNameContrastAdapter adapter;
    private SharedPreferenceHelper share;
    private EditText et_name;
    private LinearLayout llLear;
    private TextView ok;
    private TextView resultName;
    private LinearLayout resultLinear;
    private LinearLayout resultLinearShowShuoming;
    private TextView history;

    private TextView equalsNameBottomTvTwo;
    private TextView num;
    private LinearLayout all;
    private ScrollView isShowSv;

    private MyListView repeatNameClassificationMlv;
    private TextView duoshaorenChaxunTv;
    private LinearLayout allNoRes;
    private TextView repeatNameNoTv;
    private LinearLayout resultLinearNo;
    private TextView repeatNameWholeTv;

    /**显示重名数据集合*/
    private List<JsonHelper.JsonNode> list;

    /**是否有首次使用查询界面*/
    private LinearLayout queryFrameLl;
    private LinearLayout queryFirstLl;
    private LinearLayout wholeLl;
    private ImageView bigShow;
    private RelativeLayout wholeRl;
    /**重名查询界面示例图片*/
    private ImageView showExampleIv;
    /**记录示例图显示隐藏*/
    private boolean isshow = false;
    /**
     * WeChat API handle, created and registered in setContentLayout before any view exists; wxpay
     * needs it to check that WeChat is installed and to send the pay request.
     */
    private  IWXAPI msgApi;

    /**商品ID*/
    private String nameId;
    /**商品名称*/
    private String name;
    /**商品价格*/
    private String price;
    /**起名商品价格*/
    private String namePrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Creates and registers the WeChat API with the same app id that wxpay later puts on each
     * PayReq, then inflates the layout.
     */
    @Override
    public void setContentLayout() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        setContentView(R.layout.activity_act_eqauls_name_new);
    }

    /**
     * Binds every view, then starts two requests, getNum and getNamePrice. Their callbacks fill
     * the counters and namePrice later, so namePrice stays null until the price reply has been
     * parsed.
     */
    @Override
    public void initView() {
        ivBack = findViewById(R.id.iv_back);
        title = findViewById(R.id.title);
        pbloading = findViewById(R.id.pbloading);
        et_name = findViewById(R.id.name);
        ok = findViewById(R.id.ok);
        resultName = findViewById(R.id.result);
        resultLinear = findViewById(R.id.result_linear);
        history = findViewById(R.id.history);
        resultLinearShowShuoming = findViewById(R.id.result_linear_show_shuoming);
        num = findViewById(R.id.equals_name_bottom_tv);
        llLear = findViewById(R.id.ll_lear);
        equalsNameBottomTvTwo = findViewById(R.id.equals_name_bottom_tv_two);
        all = findViewById(R.id.all);
        isShowSv = findViewById(R.id.is_show_sv);
        queryFrameLl = findViewById(R.id.query_frame_ll);
        queryFirstLl = findViewById(R.id.query_first_ll);
        wholeLl = findViewById(R.id.whole_ll);
        bigShow = findViewById(R.id.big_show);
        wholeRl = findViewById(R.id.whole_rl);
        showExampleIv = findViewById(R.id.show_example_iv);
        allNoRes = findViewById(R.id.all_no_res);
        resultLinearNo = findViewById(R.id.result_linear_no);
        repeatNameNoTv = findViewById(R.id.repeat_name_no_tv);
        duoshaorenChaxunTv = findViewById(R.id.duoshaoren_chaxun_tv);
        repeatNameWholeTv = findViewById(R.id.repeat_name_whole_tv);
        repeatNameClassificationMlv = findViewById(R.id.repeat_name_classification_mlv);
        //获取屏幕宽度
        Display display = getWindowManager().getDefaultDisplay();
        // Takes the screen width in pixels from Display.getSize and passes it to the adapter,
        // which receives it as a constructor argument.
        Point size = new Point();
        display.getSize(size);
        int widths = size.x;
        // The same list instance is kept here and in the adapter; reassigning the field would cut
        // the adapter off from later updates.
        list = new ArrayList<>();
        adapter = new RepeatNameContrastAdapter(ActEqaulsName.this,widths,list);
        repeatNameClassificationMlv.setAdapter(adapter);
        share = new SharedPreferenceHelper();
        /**
         * 获取重名查询数量
         */
        getNum();
        history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                queryFirstLl.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setClass(ActEqaulsName.this,CheckRepeatHistoryActivity.class);
                startActivity(intent);
            }
        });
        // A "first_query" value that is still empty marks the first visit: the intro overlay is
        // shown and "no" is saved at once, so every later visit takes the else branch and shows
        // the query frame.
        if(share.getString(ActEqaulsName.this,"first_query","").equals("")){
            /**第一次使用查询页面*/
            queryFirstLl.setVisibility(View.VISIBLE);
            share.saveString(ActEqaulsName.this,"first_query","no");
        }else{
            /**查询主页面*/
            queryFrameLl.setVisibility(View.VISIBLE);
            queryFirstLl.setVisibility(View.GONE);
        }
        queryFirstLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the intro overlay hides it; tapping wholeLl below does the same.
                queryFirstLl.setVisibility(View.GONE);
            }
        });
        wholeLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                queryFirstLl.setVisibility(View.GONE);
            }
        });
        // isshow and bigShow's visibility form a toggle: the example thumbnail shows the large
        // image and sets isshow, and tapping the large image hides it and clears isshow. The flag
        // stops a second tap on either view from acting twice.
        bigShow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isshow){
                    bigShow.setVisibility(View.GONE);
                    isshow = false;
                }
            }
        });
        showExampleIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isshow){
                    bigShow.setVisibility(View.VISIBLE);
                    queryFirstLl.setVisibility(View.GONE);
                    isshow = true;
                }
            }
        });
        /**
         * 请求价格
         */
        getNamePrice();
    }

    /**重名查询页面显示已服务用户数*/
    private void getNum() {
        // The session id comes from the "sid" preference; if it is missing, an empty sid is sent.
        String url = HttpHelper.ddbUrl + "babyname/getnum.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // The fields are filled only when DefaultRestHandler returns false. All three
                // counters get the same "num" text, and any failure to read result.num is caught
                // and leaves them unchanged.
                if(!HttpHelper.DefaultRestHandler(result)){
                    try {
                        num.setText("已为" + result.byPath("result", false).toString("num","") + "名用户提供服务");
                        equalsNameBottomTvTwo.setText("已为" + result.byPath("result", false).toString("num","") + "名用户提供服务");
                        duoshaorenChaxunTv.setText("已为" + result.byPath("result", false).toString("num","") + "名用户提供服务");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Sets up the back button and the OK button; the query itself only runs after payment.
     */
    @Override
    public void dealLogicAfterInitView() {
        ivBack.setOnClickListener(new OnClickListener() {//点击后退图标
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and stops here, so no dialog or
                // payment starts.
                if(et_name.getText().toString().trim().length() == 0){
                    Toast.makeText(ActEqaulsName.this,"请输入宝宝姓名后重试",Toast.LENGTH_SHORT).show();
                    return;
                }
                pbloading.setVisibility(View.GONE);
                // The trimmed name is saved under "check_name", because showData builds its query
                // from that stored value and not from the EditText.
                share.saveString(ActEqaulsName.this,"check_name",et_name.getText().toString().trim());
                ShowDialog();
            }
        });

    }

    /**确认支付弹框*/
    private void ShowDialog() {
        //创建弹出提示框
        final CustomDialog dialogBottom = new CustomDialog(this, R.style.dialog);
        //更新UI
        View view = View.inflate(this, R.layout.name_pay_dialog, null);
        Button btn_sure = view.findViewById(R.id.btn_sure);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        TextView iv_location = view.findViewById(R.id.iv_location);
        // Builds the prompt from namePrice, which getNamePrice shortened from the server price,
        // e.g. "9.90" becomes "9.9".
        iv_location.setText("本次查询须支付"+namePrice+"元，确认支付吗？");
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                pbloading.setVisibility(View.GONE);
                dialogBottom.dismiss();
            }
        });
        // Confirming fetches the product again instead of using cached values, so the id, name and
        // price on the order come from the server at pay time.
        btn_sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * 获取重名支付商品Id
                 * */
                getNameGoods();
                dialogBottom.dismiss();
            }
        });
        dialogBottom.setContentView(view);
        dialogBottom.show();
    }

    /**请求设置的起名商品价格*/
    private void getNameGoods() {
        // Queries the same endpoint as getNamePrice but keeps the raw price string, which
        // createOrder converts into the smallest currency unit.
        String url = HttpHelper.ddbUrl + "shopping/babyname/babynamegood.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // If reading id, name or price throws, the exception is caught and the fields keep
                // their earlier values, but pay() still opens the payment type menu.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    pbloading.setVisibility(View.GONE);
                    try {
                        JsonHelper.JsonNode jn = result.byPath("result", false);
                        /**商品ID*/
                        nameId = jn.toString("id", "");
                        /**商品名称*/
                        name = jn.toString("name", "");
                        /**商品价格*/
                        price = jn.toString("price", "");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    pay();
                }
            }
        });
    }

    /**请求价格*/
    private void getNamePrice() {
        // Loads the product price once for display and trims trailing zeros, so the dialog can
        // show a short amount.
        String url = HttpHelper.ddbUrl + "shopping/babyname/babynamegood.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "");
        HttpHelper.Get(url, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    pbloading.setVisibility(View.GONE);
                    try {
                        /**商品价格*/
                        String pr = result.byPath("result", false).toString("price", "");
                        // Zero-decimal prices lose the fraction ("12.00" becomes "12"), prices
                        // whose last digit is zero lose that digit ("9.90" becomes "9.9"), and
                        // others stay as they are ("9.95"). A price without a '.' throws on index
                        // 1, which the catch handles, leaving namePrice as it was.
                        if(pr.split("\\.")[1].equals("00")){
                            namePrice = pr.split("\\.")[0];
                        }else if(pr.substring(pr.length()-1,pr.length()).equals("0")){
                            namePrice = pr.substring(0,pr.length()-1);
                        }else{
                            namePrice = pr;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**重名请求数据*/
    public void showData(){
        // Clears the old rows and refreshes the adapter before sending the request, so results
        // from an earlier query do not stay on screen while this one loads.
        list.clear();
        adapter.notifyDataSetChanged();
        // The query name comes from the "check_name" preference that the OK button wrote, not from
        // the current text field.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/analysiname.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&name="+share.getString(ActEqaulsName.this,"check_name",""),
                null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        // Goes ahead only when the reply's code is exactly "0". Any other code
                        // leaves the views as they were, with the list already emptied.
                        if (result.toString("code", "").equals("0")) {
                            try {
                                // A count of "0" shows the no-duplicates panel; any other count
                                // fills the list from result.items and shows the scroll view with
                                // the breakdown.
                                if (result.byPath("result", false).toString("count", "").equals("0")) {
                                    repeatNameNoTv.setText("恭喜您！姓名【"+SharedPreferenceHelper.getString(ActEqaulsName.this,"check_name","")+"】尚未有宝宝使用");
                                    all.setVisibility(View.GONE);
                                    isShowSv.setVisibility(View.GONE);
                                    allNoRes.setVisibility(View.VISIBLE);
                                } else {
                                    repeatNameWholeTv.setText("经检索【"+SharedPreferenceHelper.getString(ActEqaulsName.this,"check_name","")+"】共有 " + result.byPath("result", false).toString("count", "") + " 名宝宝同名");
                                    // Copies each item node into the shared list one by one; the
                                    // adapter is notified once after the loop, not per item.
                                    for(int i = 0 ; i<result.byPath("result",false).byPath("items",false).getCount(); i++){
                                        list.add(result.byPath("result",false).byPath("items",false).get(i));
                                    }
                                    adapter.notifyDataSetChanged();
                                    all.setVisibility(View.GONE);
                                    isShowSv.setVisibility(View.VISIBLE);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * 支付类型选择弹出框
     */
    private void pay(){
        // Shows a bottom sheet with three choices that each dismiss it; the two payment choices
        // call createOrder with code 1 or 0.
        View view = LayoutInflater.from(this).inflate(R.layout.pay_type_set_menu,null);
        Dialog dialog= new Dialog(this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams=window.getAttributes();
        // Gravity BOTTOM together with a MATCH_PARENT width and a transparent background makes the
        // dialog a full-width sheet along the bottom edge; the attributes only take effect when
        // setAttributes is called.
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
        dialog.show();
        //支付宝支付
        TextView pay_type_zfb = view.findViewById(R.id.pay_type_zfb);
        //微信支付
        TextView pay_type_wx = view.findViewById(R.id.pay_type_wx);
        //取消
        TextView pay_type_cancle = view.findViewById(R.id.pay_type_cancle);
        // Alipay is code 1 and WeChat is code 0, the two codes that createOrder's switch handles.
        pay_type_zfb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder(1);
                dialog.dismiss();
            }
        });
        pay_type_wx.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder(0);
                dialog.dismiss();
            }
        });
        pay_type_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 生成订单
     * checkTps-微信：0,支付宝：1
     */
    public void createOrder(final int checkTps) {
        // Builds the prepay request in two guarded steps: first the bean, then the POST. If
        // building the bean fails, for example because price is null or not a number, the method
        // returns without sending anything.
        PayPeremBean pp = null;
        try {
            pp = new PayPeremBean();
            pp.setSid(SharedPreferenceHelper.getString(this,"sid",""));
            pp.setPt(checkTps);
            pp.setSource("DDB");
            pp.setAid("0");
            pp.setType("5");
            pp.setOid("0");
            pp.setDec("顶顶棒-重名分析");
            // The trimmed name from the text field goes out as mervar along with the order.
            pp.setMervar(et_name.getText().toString().trim());
            PayPeremBean.OrderBean order = new PayPeremBean.OrderBean();
            PayPeremBean.OrderBean.ItemsBean items = new PayPeremBean.OrderBean.ItemsBean();
            items.setId(nameId);
            items.setName(name);
            items.setQuantity(1);
            // Converts the decimal price to the smallest currency unit, rounding so that float
            // error cannot drop a unit: "0.29" gives 28.999999999999996, which rounds to 29 where
            // a plain cast would give 28. The same value is used as the item price and as the
            // order total, because there is only ever one item with quantity 1.
            int tol = (int)Math.round(Double.parseDouble(price)*100);
            items.setPrice(tol);
            order.setTotal(tol);
            List<PayPeremBean.OrderBean.ItemsBean> list=new ArrayList<PayPeremBean.OrderBean.ItemsBean>();
            list.add(items);
            order.setItems(list);
            pp.setOrder(order);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Gson gson = new Gson();
            String strJson = gson.toJson(pp);
            JsonHelper.JsonNode jn = new JsonHelper.JsonNode();
            jn.setValue(strJson);
            // Gson serializes the bean, and the JSON string is wrapped in a JsonNode as the POST
            // body; on reply, the prepay fields are copied into a ShuttleOrderBean.
            HttpHelper.Post("shopping/orders/prepay.php?", jn, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode result) {
                    Log.e("SSSSS", result.toString());
                    if (!HttpHelper.DefaultRestHandler(result)) {
                        try {
                            ShuttleOrderBean shuttleOrder = new ShuttleOrderBean();
                            JsonHelper.JsonNode tagNode = result.byPath("result", true);
                            shuttleOrder.setOrderid(tagNode.toString("orderid", ""));
                            shuttleOrder.setTimestamp(tagNode.toString("timestamp", ""));
                            shuttleOrder.setPaystr(tagNode.toString("paystr", ""));
                            shuttleOrder.setPrepayid(tagNode.toString("prepayid", ""));
                            shuttleOrder.setNoncestr(tagNode.toString("noncestr", ""));
                            shuttleOrder.setSign(tagNode.toString("sign", ""));
                            if(shuttleOrder != null) {
                                // Saves "flag" = "namePay" before handing off to a payment SDK;
                                // any other code that reads this preference can use it to tell
                                // that a name-check payment was the last one started.
                                SharedPreferenceHelper.saveString(ActEqaulsName.this, "flag", "namePay");
                                switch (checkTps) {
                                    case 0://微信支付
                                        wxpay(shuttleOrder);
                                        break;
                                    case 1://阿里支付
                                        PayManager payTask = new PayManager(ActEqaulsName.this);
                                        // For Alipay, only the order string in "paystr" is passed
                                        // to PayManager.pay; the other ShuttleOrderBean fields are
                                        // used by the WeChat path.
                                        JsonHelper.JsonNode resultNode = result.byPath("result", false);
                                        String aliStr = resultNode.toString("paystr", "");
                                        payTask.pay(aliStr);
                                        break;
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 以下是微信支付
     */
    public void wxpay(ShuttleOrderBean wxOrderBean) {
        // Without WeChat installed, no request is sent and a toast appears a fifth of the screen
        // height above the bottom.
        if (msgApi.isWXAppInstalled()) {
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";// 微信开放平台审核通过的应用APPID
            request.partnerId = "YOUR_WX_PARTNER_ID";// 微信支付分配的商户号
            request.prepayId = wxOrderBean.getPrepayid();// 预支付订单号，app服务器调用“统一下单”接口获取
            // prepayId, nonceStr, timeStamp and sign all come from the server's prepay reply, so
            // the app does not compute the signature itself.
            request.packageValue = "Sign=WXPay";// 固定值Sign=WXPay，可以直接写死，不支持自定义
            request.nonceStr = wxOrderBean.getNoncestr();// 随机字符串，不长于32位，服务器小哥会给咱生成
            request.timeStamp = wxOrderBean.getTimestamp();// 时间戳，app服务器小哥给出，如今的精确到“秒”的时间戳
            request.sign = wxOrderBean.getSign();// 签名，服务器小哥给出，他会根据：https://pay.weixin.qq.com/wiki/doc/api/app.php?chapter=4_3
            msgApi.sendReq(request);
        } else {
            CustomToast.makeText(this, "请安装微信APP", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this)/5);
        }
    }

    /**判断改名是否可用*/
    public void resultName(){
        // Asks how many babies already use the name in the text field, which may differ from the
        // stored "check_name", and puts the count into resultName. The spinner is hidden before
        // the reply is checked, so it hides even on error.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/getequalscount.php?sid=" + SharedPreferenceHelper.getString(this,"sid","") + "&name=" + et_name.getText().toString().trim(), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                pbloading.setVisibility(View.GONE);
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        String count = result.byPath("result", false).toString("count", "");
                        resultName.setText("从2010年至今，经统计分析共计 " + count + " 名宝宝使用这个名字");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics is paired with the lifecycle: onResume starts the page session and
        // onPause ends it.
        MobclickAgent.onResume(ActEqaulsName.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(ActEqaulsName.this);
    }
}
