/*
 * Hosts a conversation screen whose behaviour depends on the "conversation_from" string saved in
 * shared preferences. The psychological-counselling entries load a session record and run a
 * countdown. The "activity" and "adapter" entries load the master's order and expose a pay button,
 * and "master" only shows purchase state. The pay flow goes through several steps:
 * showChooseImgMenu fetches price packages into a bottom sheet, payName posts an order, and the
 * reply is handed to the WeChat or Alipay SDK. After a successful payment, onSuccess reopens the
 * naming form, whose result comes back through onActivityResult under request code 1111.
 */
package com.lorbedex.ddb.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.MasterrevisionPriceAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.EXbean;
import com.lorbedex.ddb.bean.MasterDataBean;
import com.lorbedex.ddb.bean.MasterNameNeedNewBean;
import com.lorbedex.ddb.bean.MasterNamePayBean;
import com.lorbedex.ddb.bean.MasterRevisionPriceBean;
import com.lorbedex.ddb.bean.UserDataBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AndroidBug5497Workaround;
import com.lorbedex.ddb.view.MyGridView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 聊天页面
 */
public class ConversationActivity extends BaseActivity {

    /**
     * Counselling item id, read from the "itemId_psy" preference and sent as the itemid query
     * parameter in getDataLL.
     */
    private String                 itemId                = "";
    /**
     * Sent as the phone query parameter in every GET here and shown as the initial title text.
     */
    private String                 userId                = "";
    /**
     * Role flag from the counselling record; onFinish closes the screen only when it equals "1".
     */
    private String                 xidentity             = "";
    private String                 title                 = "";
    /**
     * Master id from getUserData; showChooseImgMenu, payName and onSuccess all rely on it, so it
     * stays empty until that request succeeds.
     */
    private String                 dsid                  = "";
    Handler                        handler               = new Handler();
    private RelativeLayout         relativeLayoutBar;
    private ImageView              titleLeftBtn;
    private TextView               titleCenterTv;
    private TextView               timeTv;
    private TextView               type;
    private TextView               pay;
    /**
     * Single countdown instance, created lazily by startCountTimeDown and cleared in onFinish and
     * onDestroy.
     */
    private MyCountDownTimer       timer;
    private final long             INTERVAL              = 1000;   //秒为单位
    int                            minute,hour,day;   //实际的分、时、天
    /**
     * Seconds counter used only inside MyCountDownTimer.onTick.
     */
    int                            num                   = 0;
    /**
     * Loading indicator shown while the price list is fetched and dismissed when that request
     * answers.
     */
    private ScyDialog dialog;
    private int payType = -1;//支付方式 0微信 1支付宝
    /**
     * Id of the package currently selected in the price sheet, or empty when none is selected; it
     * is sent as delnum and as the item id of the order.
     */
    private String id="";
    /**
     * Index into the fetched price list of the selected package, or -1 for no selection.
     */
    private int numS=-1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    /**
     * Inflates the layout, wires the title bar, then picks which request to run from the
     * "conversation_from" preference before creating the loading dialog and the pay listener.
     */
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_conversation);

        relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setVisibility(View.VISIBLE);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        timeTv = (TextView) findViewById(R.id.time);
        pay = findViewById(R.id.pay);
        type=findViewById(R.id.type);
        // Pushes the title bar down by the status bar height after the window is made to draw
        // under a transparent status bar.
        transportStatusAn(this, relativeLayoutBar);
        //软键盘遮盖输入框bug修复
        AndroidBug5497Workaround.assistActivity(this);
        getSupportFragmentManager();
        titleCenterTv.setText(userId);
        // An unknown or missing value falls through to the default case, which hides both the
        // timer and the pay button and sends no request.
        String from = SharedPreferenceHelper.getString(ConversationActivity.this, "conversation_from", "");
        // Both counselling sources behave the same: countdown visible, pay hidden, session data
        // loaded. The "activity" and "adapter" sources both show the pay button and load the user
        // order.
        switch (from){
            case "PsychologicalCounselingList":
                timeTv.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                itemId = SharedPreferenceHelper.getString(ConversationActivity.this, "itemId_psy", "");
                getDataLL();
                break;
            case "PsychologicalCounselingActivity":
                timeTv.setVisibility(View.VISIBLE);
                pay.setVisibility(View.GONE);
                itemId = SharedPreferenceHelper.getString(ConversationActivity.this, "itemId_psy", "");
                getDataLL();
                break;
            case "activity":
                timeTv.setVisibility(View.GONE);
                pay.setVisibility(View.VISIBLE);
                getUserData();
                break;
            case "adapter":
                timeTv.setVisibility(View.GONE);
                pay.setVisibility(View.VISIBLE);
                getUserData();
                break;
            case "master":
                timeTv.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
                getMasterData();
                break;
            default:
                timeTv.setVisibility(View.GONE);
                pay.setVisibility(View.GONE);
        }
        try {
            Intent intent = getIntent();
            if (intent == null || intent.getData() == null) {
                return;
            }
            intent.getData().getQueryParameter("title");
        } catch (Exception e) {
            e.getMessage();
        }
        // The pay button opens the package sheet, which shows this dialog until the price request
        // answers.
        dialog =new ScyDialog(ConversationActivity.this, "加载中...");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseImgMenu();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {

    }


    /**
     * Fetches the order for userId. It shows the master's display name, opens the naming form when
     * dswhole is 0, and keeps dsid for the later payment calls.
     */
    private void getUserData() {
        String path_user = HttpHelper.ddbUrl + "babyname/v2/user_order.php?sid=" + SharedPreferenceHelper.getString(ConversationActivity.this, "sid", "") + "&phone=" + userId;
        HttpHelper.Get(path_user,null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Only code "0" counts as success; any other code shows the server's message as a
                // toast. A parse failure is logged and leaves the title and dsid unchanged.
                if (result.toString("code", "").equals("0")) {
                    try {
                        UserDataBean o = new Gson().fromJson(result.toString("result", ""), new TypeToken<UserDataBean>() {
                        }.getType());
                        titleCenterTv.setText(o.getDsusername());
                        // A dswhole of 0 opens MasterNameNewActivity for request 1111, so its
                        // reply arrives in onActivityResult.
                        if(o.getDswhole()==0){
                            Intent intent = new Intent();
                            intent.setClass(ConversationActivity.this, MasterNameNewActivity.class);
                            intent.putExtra("dSid", o.getDsid());
                            startActivityForResult(intent, 1111);
                        }
                        // Set after the form is launched but within the same callback, so dsid is
                        // filled in before this screen can handle any further clicks.
                        dsid=o.getDsid();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ConversationActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Handles the reply from MasterNameNewActivity under request code 1111. A null Intent or an
     * empty "result" extra closes this screen. Otherwise the JSON is read as a
     * MasterNameNeedNewBean.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1111){
            if(data!=null&&!data.getStringExtra("result").equals("")){
                String result = data.getStringExtra("result");
                MasterNameNeedNewBean o = new Gson().fromJson(result, new TypeToken<MasterNameNeedNewBean>() {
                }.getType());
                String sex = String.valueOf(o.getSex());//宝宝性别
                String nametype = o.getNametype();//取名方式
                nametype.equals("1");
                boolean senior = o.isSenior();//信息是否完整 true：完整 false:不完整
                // The senior flag decides which fields are read. When true, the parents' names and
                // birth data are read as well as the baby's. When false, only the surname and the
                // baby's birth date and time are read.
                if (senior) {       //精准取名时
                    String surname = o.getSurName();//宝宝姓
                    String birth_year = o.getBabyBirth();//宝宝出生日期
                    String birth_time = o.getBabyTime();//宝宝出生时辰
                    String mother_name = o.getMaName();//母姓名
                    String mother_birth = o.getMaBirth();
                    String father_name = o.getBaName();//父姓名
                    String father_birth = o.getBaBirth();
                }else {             //简单取名
                    String surname = o.getSurName();//宝宝姓
                    String birth_year = o.getBabyBirth();//宝宝出生日期
                    String birth_time = o.getBabyTime();//宝宝出生时辰
                }
            }else {
                finish();
            }
        }

    }

    /**
     * Fetches the master order for userId. When dsqipay is 1, the title gets the "已购买" suffix and
     * the type label also shows the name.
     */
    private void getMasterData() {
        String path_user = HttpHelper.ddbUrl + "babyname/v2/dsorder.php?sid=" + SharedPreferenceHelper.getString(ConversationActivity.this, "sid", "") + "&phone=" + userId;
        HttpHelper.Get(path_user,null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (result.toString("code", "").equals("0")) {
                    try {
                        MasterDataBean o = new Gson().fromJson(result.toString("result", ""), new TypeToken<MasterDataBean>() {
                        }.getType());
                        if(o.getDsqipay() == 1){
                            titleCenterTv.setText(o.getDsusername()+"已购买");
                            type.setText(o.getDsusername());
                        }else {
                            titleCenterTv.setText(o.getDsusername());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ConversationActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 选择支付方式dialog
     */
    private void showChooseImgMenu() {
        // Opens the purchase sheet. The loading dialog shows first, and the selection state is
        // reset so that a choice from an earlier opening cannot carry over. The package list for
        // dsid is then fetched and, on success, shown in a bottom dialog.
        dialog.show();
        id = "";
        numS = -1;
        payType = -1;
        // Uses dsid from getUserData; before that request succeeds, the dsid parameter is sent
        // empty.
        String path_user = HttpHelper.ddbUrl + "babyname/ds_price.php?sid=" + SharedPreferenceHelper.getString(ConversationActivity.this, "sid", "")+"&dsid="+dsid;
        HttpHelper.Get(path_user,null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (result.toString("code", "").equals("0")) {
                    try {
                        // The result must be a JSON array of price entries. Their selet flag marks
                        // the preselected package and is rewritten in place as the user taps.
                        final List<MasterRevisionPriceBean> o = new Gson().fromJson(result.toString("result", ""), new TypeToken<List<MasterRevisionPriceBean>>() {
                        }.getType());
                        //显示dialog样式
                        View contentView = LayoutInflater.from(ConversationActivity.this).inflate(R.layout.pay_menu_zccx, null);
                        MyGridView gridViewList = (MyGridView) contentView.findViewById(R.id.grid_view);
                        LinearLayout look_more=contentView.findViewById(R.id.look_more);
                        LinearLayout all_pay=contentView.findViewById(R.id.all_pay);
                        LinearLayout zfb = (LinearLayout) contentView.findViewById(R.id.zfb);
                        ScrollView scrollview = contentView.findViewById(R.id.scrollview);
                        final ImageView zfb_select = (ImageView) contentView.findViewById(R.id.zfb_select);
                        LinearLayout wx = (LinearLayout) contentView.findViewById(R.id.wx);
                        final ImageView wx_select = (ImageView) contentView.findViewById(R.id.wx_select);
                        TextView pay = contentView.findViewById(R.id.pay);
                        // Choosing Alipay sets payType to 1 and swaps the two check icons; the
                        // WeChat row below does the reverse with payType 0.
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

                        //显示及位置
                        final Dialog dialog = new Dialog(ConversationActivity.this);
                        // This local Dialog shadows the loading-dialog field inside the try block,
                        // so the dismiss in the pay handler closes this sheet, not the loader.
                        dialog.setContentView(contentView);
                        dialog.setCanceledOnTouchOutside(true);
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams params = window.getAttributes();
                        // Anchored to the bottom with full width and content height, and given a
                        // transparent window background so the layout's own background shows.
                        window.setGravity(Gravity.BOTTOM);//设置对话框位置

                        Rect rect = new Rect();
                        window.getDecorView().getWindowVisibleDisplayFrame(rect);

                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                        window.setBackgroundDrawableResource(android.R.color.transparent);//设置window背景
                        window.setAttributes(params);
                        dialog.show();
                        // Places an order only when both a package (numS) and a payment method
                        // (payType) are chosen; otherwise a toast names the missing choice and the
                        // sheet stays open.
                        pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(numS==-1){
                                    Toast.makeText(ConversationActivity.this,"请选择套餐服务",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if(payType==-1){
                                    Toast.makeText(ConversationActivity.this,"请选择支付方式",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Passes the price string and name of the selected entry; payName
                                // reads id and payType from the fields.
                                payName(o.get(numS).getPrice(),o.get(numS).getName());
                                dialog.dismiss();
                            }
                        });
                        /**
                         * 默认选中项
                         */
                        for(int i=0;i<o.size();i++){
                            // Preselects the entry the server flags with selet 1. If several are
                            // flagged, the last one wins. If none is flagged, numS stays -1 and id
                            // stays empty.
                            if(o.get(i).getSelet()==1){
                                id = o.get(i).getId();
                                numS = i;
                            }
                        }

                        // Opens the package detail screen with dsid and the selected package id.
                        // It needs a selection first, so a toast is shown instead when id is
                        // empty.
                        look_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!id.equals("")){
                                    Intent intent = new Intent();
                                    intent.setClass(ConversationActivity.this, SetMealNewActivity.class);
                                    intent.putExtra("dsid", dsid);
                                    intent.putExtra("tc_id", id);
                                    startActivity(intent);
                                }else{
                                    Toast.makeText(ConversationActivity.this,"请选择套餐",Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                        final MasterrevisionPriceAdapter adapter=new MasterrevisionPriceAdapter(ConversationActivity.this,o);
                        //关联listview
                        gridViewList.setAdapter(adapter);
                        // Moves the selection: the old entry's flag is cleared, the new one is
                        // set, and the grid is redrawn. Tapping the already selected entry does
                        // nothing.
                        gridViewList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                                if(numS!=position){
                                    if(numS!=-1){
                                        o.get(numS).setSelet(0);
                                    }
                                    numS = position;
                                    // The callback's own id parameter shadows the field, so the
                                    // field is written through the outer instance.
                                    ConversationActivity.this.id = o.get(position).getId();
                                    o.get(position).setSelet(1);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ConversationActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
                // Outside the try block this name refers to the loading-dialog field, so the
                // loader closes after success, a parse failure or an error code alike.
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds a MasterNamePayBean with payType as pt, dsid, and the selected package as delnum and
     * as the single order item. It then posts the bean as JSON and hands the prepay reply to the
     * chosen payment SDK.
     */
    private void payName(String dprice,String dname) {

        DlgAndProHelper.showProgressDialog("订单创建中...", this);
        MasterNamePayBean bean = new MasterNamePayBean();
        bean.setAid("");
        bean.setDec("帮我起名");
        bean.setNtype(2);
        bean.setMemo("");
        bean.setOid("");//订单id
        bean.setPt(payType);
        bean.setDsid(dsid);//Dsid
        bean.setDelnum(id);//套餐id

        MasterNamePayBean.OrderBean orderBean = new MasterNamePayBean.OrderBean();
        // Parses the price as a decimal, multiplies by 100 and rounds. For example, "0.1" becomes
        // 10.000000000000002 before rounding and 10 after, and "19.9" becomes 1990. A non-numeric
        // string throws NumberFormatException before the request is sent.
        int price = (int) Math.round(Double.valueOf(dprice)*100);
        // With quantity 1, the order total equals the single item price.
        orderBean.setTotal(price);
        orderBean.setCoupon_id("");
        List<MasterNamePayBean.OrderBean.ItemsBean> itemsBean = new ArrayList<>();
        MasterNamePayBean.OrderBean.ItemsBean items = new MasterNamePayBean.OrderBean.ItemsBean();
        items.setId(id);
        items.setMemo("");
        items.setName(dname);
        items.setPrice(price);
        items.setQuantity(1);
        itemsBean.add(items);
        orderBean.setItems(itemsBean);

        bean.setOrder(orderBean);

        bean.setSid(SharedPreferenceHelper.getString(ConversationActivity.this, "sid", ""));
        bean.setSource("DDB");
        bean.setType("5");
        String param = new Gson().toJson(bean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay_name_arr.php", new JsonHelper.JsonNode(param),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        DlgAndProHelper.dismissProgressDialog();
                        // The reply is handled only when HttpHelper.DefaultRestHandler returns
                        // false; the progress dialog is dismissed in either case.
                        if (!HttpHelper.DefaultRestHandler(result)) {
                            try {
                                // Stores the "ConversationActivityMasterPay" marker under the
                                // "flag" preference before a payment SDK is started.
                                SharedPreferenceHelper.saveString(ConversationActivity.this, "flag", "ConversationActivityMasterPay");

                                JsonHelper.JsonNode param_result = result.byPath("result", true);
                                // payType is read when the reply arrives; 0 routes the "result"
                                // node to WeChat, and 1 passes its "paystr" field to Alipay on the
                                // top activity.
                                switch (payType){
                                    case 0://微信支付
                                        wxpay(param_result);
                                        break;
                                    case 1://支付宝支付
                                        AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), param_result.toString("paystr", ""));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Sends a WeChat pay request built from the prepay reply, or shows a toast asking the user to
     * install WeChat when the app is not installed.
     */
    public void wxpay(JsonHelper.JsonNode jsonNode) {  //微信支付
        //未安装微信时提示安装
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        // The app must be registered before the installation check and sendReq are used.
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if(isPaySupported){
            PayReq request = new PayReq();
            request.appId = "YOUR_WX_APP_ID";
            request.partnerId = "YOUR_WX_PARTNER_ID";
            request.prepayId= jsonNode.toString("prepayid", "");
            // The package value is the fixed "Sign=WXPay". The prepay id, nonce, timestamp and
            // signature all come from the server reply, and the request is sent with these fields
            // unchanged.
            request.packageValue = "Sign=WXPay";
            request.nonceStr= jsonNode.toString("noncestr", "");
            request.timeStamp= jsonNode.toString("timestamp", "");
            request.sign= jsonNode.toString("sign", "");
            msgApi.sendReq(request);
        }else {
            Toast.makeText(this, "请安装微信APP", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads the counselling session for itemId and userId. It keeps xidentity and title, starts
     * the countdown from xtime, and shows the session title.
     */
    private void getDataLL() {
        String path_user = HttpHelper.ddbUrl + "xinli/xinidentity.php?sid=" + SharedPreferenceHelper.getString(ConversationActivity.this, "sid", "") + "&itemid=" + itemId + "&phone=" + userId;
        HttpHelper.Get(path_user,null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (result.toString("code", "").equals("0")) {
                    try {
                        EXbean o = new Gson().fromJson(result.toString("result", ""), new TypeToken<EXbean>() {
                        }.getType());
                        xidentity = o.getXidentity();
                        title = o.getXtoubu();

                        // xtime is used directly as the countdown length in milliseconds. A
                        // non-numeric value throws here, which skips the title update below and is
                        // only logged.
                        startCountTimeDown(Long.valueOf(o.getXtime()));
                        titleCenterTv.setText(o.getXtoubu());
                        if(xidentity.equals("1")){
                            if(!o.getCishu().equals("0")){
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(ConversationActivity.this, result.toString("message", ""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, so no tick or finish callback touches the views after
        // the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }
    /**
     * Creates the timer only on the first call; a later call restarts the existing timer with its
     * original length, and the passed value is then ignored.
     */
    private void startCountTimeDown(long times) {
        if (timer == null){
            timer = new MyCountDownTimer(times, 1000);
        }
        timer.start();
    }

    /**
     * Counts down with one-second ticks, writing the remaining time into timeTv and ending the
     * session in onFinish.
     */
    public class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture 从开始调用start()到倒计时完成并回调onFinish()的毫秒数
         * @param countDownInterval 接收onTick(long)回调的时间间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into fields. For example, with 90,061,000 ms left there
            // are 90061 seconds: minute is 1501 % 60 = 1 and hour is 90061 / 3600 = 25.
            minute = (int) millisUntilFinished / 1000 / 60 % 60;
            hour = (int) millisUntilFinished/ 1000 / 60/60;
            // Continuing the example, day is 25 / 24 = 1 and hour becomes 25 % 24 = 1, so the text
            // reads "倒计时：1天01:01:01".
            day=hour/24;
            hour=hour%24;
            // With less than 24 hours left, the day part is omitted and only hh:mm:ss is shown.
            if(day==0){
                timeTv.setText("倒计时：" + String.format("%02d:%02d:%02d", hour, minute, millisUntilFinished / 1000 % 60));
            }else{
                timeTv.setText("倒计时：" +day+"天"+ String.format("%02d:%02d:%02d", hour, minute, millisUntilFinished / 1000 % 60));
            }
            if (((millisUntilFinished / 1000) % 60) == 0) {

                num = 60 - 1;
                minute--;
                if(minute<0){
                    minute=60-1;
                    hour--;
                    if(hour<0){
                        if(day==0){
                            hour=0;
                        }else{
                            hour=24-1;
                            day--;
                            if(day<0){
                                day=0;
                            }
                        }
                    }
                }
                num = 0;


            } else {

                num++;
                if (num > 60 - 1) {
                    num = 0;
                    minute--;
                    if(minute<0){
                        minute=60-1;
                        hour--;
                        if(hour<0){
                            if(day==0){
                                hour=0;
                            }else{
                                hour=24-1;
                                day--;
                                if(day<0){
                                    day=0;
                                }
                            }
                        }
                    }
                }
                if (num == 60 - 1 && minute < 0) {
                    minute = 60 - 1;
                    hour--;
                    if(hour<0){
                        if(day==0){
                            hour=0;
                        }else{
                            hour=24-1;
                            day--;
                            if(day<0){
                                day=0;
                            }
                        }
                    }
                }


            }


        }


        /**
         * Shows "00:00:00". When xidentity is "1" the screen closes; otherwise the user is told
         * the consultation time is over and the screen stays open.
         */
        @Override
        public void onFinish() {
            timeTv.setText("00:00:00");
            if(xidentity.equals("1")){
                finish();
            }else{
                Toast.makeText(ConversationActivity.this,"咨询时间已到！",Toast.LENGTH_SHORT).show();
            }
            // Clearing the field lets a later startCountTimeDown build a fresh timer instead of
            // restarting this one.
            if (timer != null) {
                timer.cancel();
                timer = null;

            }
        }
    }

    /**
     * 支付成功回调
     */
    public void onSuccess(){
        // Confirms payment and reopens the naming form with dsid under request code 1111, so its
        // reply is handled in onActivityResult as well.
        Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.setClass(this, MasterNameNewActivity.class);
        intent.putExtra("dSid", dsid);
        startActivityForResult(intent, 1111);
    }
    /**
     * 透明状态栏
     */
    public static void transportStatusAn(Activity activity, View view) {
        // Only on API 21 and above: content is drawn under a transparent status bar with dark
        // icons, and the given view gets a top margin of the status bar height so it sits below
        // the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity. getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (view != null) {

                // The view's layout params must be LinearLayout.LayoutParams, which means the view
                // has to sit in a LinearLayout, or this cast throws.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0, 0);

                view.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * 获取当前设备的状态栏高度
     *
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the platform's internal status_bar_height dimension through reflection and
        // converts it to pixels; any failure is logged and the result stays 0.
        int statusBarHeight = 0;
        try {
            @SuppressLint("PrivateApi")
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            // The field value is the resource id of the dimension; it is parsed from its string
            // form before the lookup below.
            int resId = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

}
