/*
 * Confirms and pays for one purchase: either a course (root extra "OnLine") or a doctor
 * consultation (any other root). Intent extras chosen in dealLogicBeforeInitView decide which
 * detail request runs, and its response fills both the screen and the productId, productName and
 * productPrice fields. The buy button then sends those fields to createOrder, which posts a prepay
 * request and passes the returned data to WeChat Pay or Alipay. The Alipay result listener then
 * opens the next screen and closes this one.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.DoctorBean;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper.JsonNode;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActPreBuy extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private CircleImageView civHead;
    private TextView tvName, tvPosition, tvFacility, tvPrice, tvContent;
    private ImageView ivTx, ivAli;
    private LinearLayout llTx, llAli;
    /**
     * Selected payment row: 0 means none yet, 1 the llTx row, 2 the llAli row. Buying is refused
     * while it is 0.
     */
    private int payType = 0;
    private Button btnBuy;
    private String doctorAid;
    /**
     * Holds the "root" intent extra; "OnLine" selects the course flow and every other value
     * selects the doctor flow.
     */
    private String rootAcy;
    private DoctorBean doctorBean;
    private List<DoctorBean> mDoctorBeanList = new ArrayList<>();
    private DoctorBean.Hint hint;
    private List<DoctorBean.Hint> mHintList = new ArrayList<>();
    /**
     * Order id taken from the prepay response; it is forwarded to ActPreAsk when the Alipay
     * callback reports "0".
     */
    private String orderId;
    private Intent intent;
    String course_id;
    private String etData;
    String oid;
    String productId;
    String productName;
    String productPrice;
    /**
     * Shared AliPayUtils instance, whose success listener is registered in dealLogicAfterInitView.
     */
    private AliPayUtils aliPaySuccessStatus = AliPayUtils.getInstance();


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pre_buy);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The "root" extra must be present: equals is called on it directly, so a missing extra
        // throws here.
        rootAcy = getIntent().getStringExtra("root");
        if (rootAcy.equals("OnLine")) {
            course_id = getIntent().getStringExtra("course_id");
        } else {
            doctorAid = getIntent().getStringExtra("aid");
            etData  = getIntent().getStringExtra("etData");
        }
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("确认订单");

        civHead = (CircleImageView)findViewById(R.id.civHead);
        tvName = (TextView)findViewById(R.id.tvName);
        tvPosition = (TextView)findViewById(R.id.tvPosition);
        tvFacility = (TextView)findViewById(R.id.tvFacility);
        tvPrice = (TextView)findViewById(R.id.tvPrice);
        tvContent = (TextView) findViewById(R.id.tvContent);
        ivTx = (ImageView)findViewById(R.id.ivTx);
        ivAli = (ImageView)findViewById(R.id.ivAli);
        llTx = (LinearLayout)findViewById(R.id.llTx);
        llAli = (LinearLayout)findViewById(R.id.llAli);
        btnBuy = (Button)findViewById(R.id.btnBuy);
        btnBuy.setOnClickListener(this);
        llTx.setOnClickListener(this);
        llAli.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Only one detail request runs; both set productPrice, productId and productName, so
        // ordering works only after that response has arrived.
        if (rootAcy.equals("OnLine")){
            course_id = getIntent().getStringExtra("course_id");
            getDataDetail(course_id);
        } else {
            getDoctorMain(doctorAid);
        }
        // The listener decides where to go after Alipay reports: "1" opens the purchase-success
        // screen with the course id, "0" opens ActPreAsk with the doctor id, order id and entered
        // text. Any other value opens nothing. This activity finishes in every case.
        aliPaySuccessStatus.setOnSuccessStatus(new AliPayUtils.onSuccessStatus() {
            @Override
            public void onSuccess(String data) {
                if (data.equals("1")) {
                    intent = new Intent(ActPreBuy.this, ActPreBuySuccess.class);
                    intent.putExtra("course_id",course_id);
                    startActivity(intent);
                }
                if (data.equals("0")){
                    intent = new Intent(ActPreBuy.this,ActPreAsk.class);
                    intent.putExtra("root","ActPreBuy");
                    intent.putExtra("aid",doctorAid);
                    intent.putExtra("order_id",orderId);
                    intent.putExtra("etData",etData);
                    startActivity(intent);

                }
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.llTx:
                // Each row turns its own tick on and the other one off, so at most one method
                // shows as selected.
                payType = 1;
                ivTx.setImageResource(R.mipmap.check);
                ivAli.setImageResource(R.mipmap.un_check);
                break;
            case R.id.llAli:
                payType = 2;
                ivAli.setImageResource(R.mipmap.check);
                ivTx.setImageResource(R.mipmap.un_check);
                break;
            case R.id.btnBuy:
                if (payType == 0){
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请选择支付方式！", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }
                // Row choice maps to the pay type sent to the server: payType 1 becomes type 0
                // (WeChat Pay in createOrder), payType 2 becomes type 1 (Alipay).
                if (payType == 1){
                    createOrder(oid,"0",0,productId,productName,productPrice);
                }
                if (payType == 2){
                    createOrder(oid,"0",1,productId,productName,productPrice);
                }

                break;
        }
    }

    //生成订单
    private void createOrder(String oid, String aid, final int type, String productId, String productName, String productPrice) {
        DlgAndProHelper.showProgressDialog(this);
        PayPeremBean payBean = new PayPeremBean();
        payBean.setAid(aid);
        payBean.setDec("顶顶棒-商品");
        payBean.setOid("0");
        payBean.setSid(SharedPreferenceHelper.getString(this, "sid",""));
        payBean.setPt(type);
        // A course id is attached for every root except "ActPreDoctorMain"; in the doctor flow
        // course_id is never read from the intent.
        if (!rootAcy.equals("ActPreDoctorMain")){
            payBean.setCourse_id(course_id);
        }
        // A null oid is sent as "0", the same value already set a few lines above.
        if (oid != null) {
            payBean.setOid(oid);
        } else {
            payBean.setOid("0");
        }
        payBean.setSource("DDB");
        payBean.setType("9");
        PayPeremBean.OrderBean orderBean = new PayPeremBean.OrderBean();
        PayPeremBean.OrderBean.ItemsBean itemsBean = new PayPeremBean.OrderBean.ItemsBean();
        itemsBean.setId(productId);
        itemsBean.setName(productName);
        // Price strings are in yuan and items take whole cents, e.g. "19.99" * 100 gives
        // 1998.999..., which Math.round makes 1999. parseDouble throws if productPrice is null or
        // not a number.
        itemsBean.setPrice((int) Math.round(Double.parseDouble(productPrice) * 100));
        itemsBean.setQuantity(1);
        List<PayPeremBean.OrderBean.ItemsBean> itemsList = new ArrayList<>();
        itemsList.add(itemsBean);
        orderBean.setItems(itemsList);
        // The total is the same price times 100 but kept as a double with no rounding.
        orderBean.setTotal(Double.valueOf(productPrice) * 100);
        payBean.setOrder(orderBean);
        String s1 = new Gson().toJson(payBean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php",
                new JsonNode(s1),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonNode jsonNode) {
                        // The result is parsed only when DefaultRestHandler returns false; the
                        // progress dialog closes afterwards in either case.
                        if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                            try {
                                // A "flag" preference is written before payment starts: "OnLined"
                                // for the course flow, "ActOnLiningAsk" for the doctor flow.
                                if (rootAcy.equals("OnLine")){
                                    SharedPreferenceHelper.saveString(ActPreBuy.this,"flag","OnLined");
                                } else {
                                    SharedPreferenceHelper.saveString(ActPreBuy.this,"flag","ActOnLiningAsk");
                                }
                                JsonNode node = jsonNode.byPath("result", true);
                                orderId = node.toString("orderid", "");
                                if (type == 0) {
                                    wxpay(node);
                                }
                                if (type == 1) {
                                    // Alipay is launched on whatever activity SoftApplication
                                    // reports as on top, using the server-signed "paystr".
                                    AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), node.toString("paystr", ""));
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DlgAndProHelper.dismissProgressDialog();
                    }
                });
    }


    //微信支付
    public void wxpay(JsonNode node) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WX_APP_ID");
        PayReq request = new PayReq();
        request.appId = "WX_APP_ID";
        request.partnerId = "WX_PARTNER_ID";
        request.prepayId = node.toString("prepayid", "");
        request.packageValue = "Sign=WXPay";
        request.nonceStr = node.toString("noncestr", "");
        request.timeStamp = node.toString("timestamp", "");
        request.sign = node.toString("sign", "");
        api.sendReq(request);
    }

    //获取医生信息
    private void getDoctorMain(String aid) {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "/school/lecturerdetail.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "")
                        + "&aid=" +aid
                , null
                , new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonNode jsonNode) {
                        if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                            try {
                                JsonNode node = jsonNode.byPath("result", true);
                                doctorBean = new DoctorBean();
                                doctorBean.setAid(node.toString("aid",""));
                                doctorBean.setName(node.toString("name",""));
                                doctorBean.setSex(node.toString("sex",""));
                                doctorBean.setAge(node.toString("age",""));
                                doctorBean.setImage(node.toString("image",""));
                                doctorBean.setPhone(node.toString("phone",""));
                                doctorBean.setFacility(node.toString("facility",""));
                                doctorBean.setDepartment(node.toString("department",""));
                                doctorBean.setProfession(node.toString("profession",""));
                                doctorBean.setPosition(node.toString("position",""));
                                doctorBean.setExperience(node.toString("experience",""));
                                doctorBean.setProduct_id(node.toString("product_id",""));
                                doctorBean.setProduct_name(node.toString("product_name",""));
                                doctorBean.setPrice(node.toString("price",""));
                                doctorBean.setQuantity(node.toString("quantity",""));
                                doctorBean.setType(node.toString("type",""));
                                doctorBean.setIspay(node.toString("ispay",""));
                                doctorBean.setIntroduce(node.toString("introduce",""));
                                JsonNode nodeHint = node.byPath("hint",true);
                                // Every "hint" entry adds a DoctorBean.Hint to mHintList, which
                                // the bean then holds as its hint list.
                                for (int i=0;i< nodeHint.getCount();i++){
                                    hint = new DoctorBean.Hint();
                                    hint.setTitle(nodeHint.get(i).toString("title",""));
                                    mHintList.add(hint);
                                }
                                doctorBean.setHint(mHintList);
                                mDoctorBeanList.add(doctorBean);
                                // Each successful response appends another bean; the screen and
                                // product fields always read index 0.
                                Glide.with(ActPreBuy.this).load(mDoctorBeanList.get(0).getImage()).apply(new RequestOptions().dontAnimate()).into(civHead);
                                tvName.setText(mDoctorBeanList.get(0).getName() + "  " +mDoctorBeanList.get(0).getExperience());
                                tvPosition.setText(mDoctorBeanList.get(0).getProfession());
                                // Facility and department are joined with no separator before
                                // their markup is stripped.
                                tvFacility.setText(getNoteContent(mDoctorBeanList.get(0).getFacility() + mDoctorBeanList.get(0).getDepartment()));
                                tvPrice.setText("¥" + mDoctorBeanList.get(0).getPrice() + "/次");
                                btnBuy.setText("确认付款 ¥" + mDoctorBeanList.get(0).getPrice());
                                StringBuilder sb = new StringBuilder();
                                // Hint titles are joined with newlines and no trailing one, e.g.
                                // titles "A" and "B" give "A\nB".
                                for (int i = 0;i<mDoctorBeanList.get(0).getHint().size();i++){
                                    if (i == mDoctorBeanList.get(0).getHint().size() - 1){
                                        sb.append(mDoctorBeanList.get(0).getHint().get(i).getTitle());
                                    }else {
                                        sb.append(mDoctorBeanList.get(0).getHint().get(i).getTitle() + "\n");
                                    }

                                }
                                tvContent.setText(sb);
                                productPrice = mDoctorBeanList.get(0).getPrice();
                                productId = mDoctorBeanList.get(0).getProduct_id();
                                productName = mDoctorBeanList.get(0).getProduct_name();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DlgAndProHelper.dismissProgressDialog();
                    }
                });
    }

    //去除字符串中的部分Html标签
    private String getNoteContent(String s) {
        String replaceAll = s.replace("<em>","");
        String replaceAll1 = replaceAll.replace("</em>","");
        String replaceAll2 = replaceAll1.replace("<br>","\n");
        String replaceAll3 = replaceAll2.replace("</br>","");
        String replaceAll4 = replaceAll3.replace("&nbsp;"," ");
        String replaceAll5 = replaceAll4.replace("<div>","\n");
        String replaceAll6 = replaceAll5.replace("</div>","");
        String replaceAll7 = replaceAll6.replace("<p>","");
        String replaceAll8 = replaceAll7.replace("</p>","");
        return replaceAll8;
    }

    /**
     * Loads the course detail, fills the screen with lecturer and course data, and stores the
     * product id, name and price for the order.
     */
    private void getDataDetail(String course_id) {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "school/seedingdetail.php?sid=" +
                        SharedPreferenceHelper.getString(this, "sid", "") + "&course_id=" + course_id
                , null
                , new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonNode jsonNode) {
                        if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                            try {
                                JsonNode node = jsonNode.byPath("result", true);
                                // The result is an array; only its first element is used.
                                node = node.get(0);
                                productPrice = node.toString("price", "");
                                productId = node.toString("product_id", "");
                                productName = node.toString("product_name", "");
                                Glide.with(ActPreBuy.this).load(node.toString("lecturer_pic", "")).apply(new RequestOptions().dontAnimate()).into(civHead);
                                tvName.setText("主讲人 " + node.toString("lecturer", "") + "  " + node.toString("facility", "") + " " + node.toString("position", ""));
                                tvPosition.setText("课程名称");
                                tvFacility.setText(node.toString("ctype", ""));
                                tvPrice.setText("¥" + productPrice + "/次");
                                btnBuy.setText("确认付款 ¥" + productPrice);
                                StringBuilder sb = new StringBuilder();
                                JsonNode nodeHint = node.byPath("hint",true);
                                // Hint titles are newline-joined without a trailing newline, in
                                // the same way as in the doctor flow.
                                for (int i = 0;i<nodeHint.getCount();i++){
                                    if (i == nodeHint.getCount() - 1){
                                        sb.append(nodeHint.get(i).toString("title",""));
                                    }else {
                                        sb.append(nodeHint.get(i).toString("title","") + "\n");
                                    }
                                }
                                tvContent.setText(sb);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DlgAndProHelper.dismissProgressDialog();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
