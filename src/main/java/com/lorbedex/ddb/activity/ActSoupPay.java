/*
 * Checkout screen for one soup item. It reads the item's image, title, weight, unit price,
 * discount, id and type from the launching intent, and loads the user's default delivery address
 * from the server. The user sets a quantity, an address and a delivery slot, then the screen posts
 * a prepay order and passes the server's reply to WeChat or Alipay. The pay button checks the
 * address, then the quantity, then the slot, before it opens the payment sheet, which calls
 * createOrder with 0 for WeChat or 1 for Alipay. The fields aid and price and discount, plus the
 * texts of tv_number and et_time, carry state between these steps and are read again when the
 * order is built.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.OrderParam;
import com.lorbedex.ddb.bean.OrderRespons;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 代送汤支付页面
 */
public class ActSoupPay extends BaseActivity {
    private ImageView iv_what;
    private TextView tv_what;
    private TextView tv_weight;
    private TextView tv_price;
    private TextView tv_number;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_name;
    private TextView tv_changeaddress;
    private Button bt_pay;
    private Button bt_up;
    private Button bt_down;
    private EditText et_remark;
    private EditText et_time;
    private TextView tv_service;
    /**
     * Last quantity set by the plus or minus button; the minus button never lets it go below 0.
     */
    int number = 0;
    private RelativeLayout re_address;
    /**
     * Created and registered in dealLogicBeforeInitView; wxpay uses it to check that WeChat is
     * installed and to send the pay request.
     */
    private IWXAPI msgApi;
    /**
     * Registered with the WeChat API and copied into each PayReq as appId; MchId goes into
     * partnerId.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String MchId = "YOUR_WECHAT_MCH_ID";
    /**
     * Id of the chosen delivery address. It comes from the default-address reply key "address_id"
     * or from the address list result key "id", and is sent with the order.
     */
    private String aid;
    private String title;
    private String weight;
    private double price;
    private String image;
    private double discount;
    private Calendar calendar;
    /**
     * Index in the day list of the last day tapped in the time dialog.
     */
    private int position1 = 0;

    /**
     * Index of the tapped hour in list_hour as filtered at that moment, which is the same list the
     * confirm button reads.
     */
    private int position2 = 0;
    private int position3 = 0;
    /**
     * Set when the user has picked a day or an hour in the open dialog. Both are reset each time
     * the dialog opens, and picking a day clears hour_right because the hour list is rebuilt.
     */
    private boolean day_right = false;
    private boolean hour_right = false;
    private String id;
    private String typ;
    /**
     * Confirmed slot text in the form "day label,HH:mm", also shown in et_time; createOrder parses
     * et_time, not this field.
     */
    private String date;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_soup_pay);
    }

    @Override
    public void dealLogicBeforeInitView() {
        image = getIntent().getStringExtra("image");
        title = getIntent().getStringExtra("title");
        weight = getIntent().getStringExtra("weight");
        // The price and discount extras must be numeric strings, because Double.parseDouble throws
        // on null or non-numeric text.
        price = Double.parseDouble(getIntent().getStringExtra("price"));
        discount = Double.parseDouble(getIntent().getStringExtra("discount"));
        id = getIntent().getStringExtra("id");
        typ = getIntent().getStringExtra("typ");
        // Registered once here, so later calls to wxpay reuse the same handle.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(APP_ID);
        calendar = Calendar.getInstance();
    }

    @Override
    public void initView() {
        re_address = (RelativeLayout) findViewById(R.id.re_address);
        re_address.setOnClickListener(this);
        iv_what = (ImageView) findViewById(R.id.iv_what);
        tv_what = (TextView) findViewById(R.id.tv_what);
        tv_weight = findViewById(R.id.tv_weight);
        tv_price = findViewById(R.id.tv_price);
        tv_number = findViewById(R.id.tv_number);
        bt_pay = (Button) findViewById(R.id.bt_pay);
        bt_pay.setOnClickListener(this);
        bt_up = findViewById(R.id.bt_up);
        bt_down = findViewById(R.id.bt_down);
        et_time = (EditText) findViewById(R.id.et_time);
        et_time.setOnClickListener(this);
        tv_service = findViewById(R.id.tv_service);
        // The extra holds one or more numbers separated by commas. Only the first is shown, after
        // a dial prefix, and the tap handler strips that prefix to get the number back; a missing
        // extra would make split throw.
        String phones = getIntent().getStringExtra("service_phone");
        String[] str = phones.split(",");
        tv_service.setText("拨打 "+str[0]);
        tv_service.setOnClickListener(this);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        et_remark = findViewById(R.id.et_remark);
        tv_name = findViewById(R.id.tv_name);
        tv_changeaddress = findViewById(R.id.tv_changeaddress);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Uses the views bound in initView, so it must run after it.
        Glide.with(this)
                .load(image)        //图片地址
                .into(iv_what);             //显示的ImageView
        tv_what.setText(title);
        // The first price shown is one unit minus the discount, whatever count the layout starts
        // with.
        tv_price.setText((price - discount) + "元");
        tv_weight.setText(weight);
        bt_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from tv_number, so the shown text is what matters. The
                // discount is taken off once, not per unit: with price 30, discount 5 and count 3,
                // the text becomes 85.0.
                number = Integer.parseInt(tv_number.getText().toString()) + 1;
                tv_number.setText(number + "");
                tv_price.setText(Integer.parseInt(tv_number.getText().toString()) * price - discount + "");
            }
        });
        bt_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At zero or below, the count is pinned to "0" and the price text falls back to
                // one unit minus the discount.
                number = Integer.parseInt(tv_number.getText().toString()) - 1;
                if (number <= 0) {
                    tv_number.setText("0");
                    tv_price.setText(price - discount + "");
                    number = 0;
                } else {
                    tv_number.setText(number + "");
                    tv_price.setText(Integer.parseInt(tv_number.getText().toString()) * price - discount + "");
                }
            }
        });
        // Asks for the default address of the stored session id "sid", passing inhospital=1.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/addr/getdefaultaddr.php?sid=" + SharedPreferenceHelper.getString(ActSoupPay.this, "sid", "") + "&inhospital=1", new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // The reply is used only when DefaultRestHandler returns false.
                if (!HttpHelper.DefaultRestHandler(result)) {
                    String address_0 = result.toString("result", "null");
                    // If "result" reads as "null", there is no default address, and the address
                    // fields and the change hint stay as the layout left them.
                    if (!address_0.equals("null")) {
                        try {
                            JsonHelper.JsonNode nodeArr = result.byPath("result", false);
                            // Only the first entry of the result array is used. If the data is
                            // malformed, the exception is logged and the address stays unset.
                            JsonHelper.JsonNode node = nodeArr.get(0);
                            aid = node.toString("address_id", "");
                            tv_changeaddress.setVisibility(View.GONE);
                            tv_name.setText(node.toString("name", ""));
                            tv_phone.setText(node.toString("phone", ""));
                            tv_address.setText(node.toString("address", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    /**
     * Handles clicks on the views that registered this activity as their listener.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.re_address:
                Intent intentAddress = new Intent(this, ActAddressListForMarket.class);
                intentAddress.putExtra("hospitalType", 1);
                // Request code 99 is matched in onActivityResult, which fills the address from the
                // returned extra.
                startActivityForResult(intentAddress, 99);
                break;
            case R.id.tv_service:
                // Removes the dial prefix added in initView, so only the number goes into the tel:
                // URI.
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tv_service.getText().toString().replace("拨打 ", "")));
                intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentPhone);
                break;
            case R.id.et_time:
                // Cleared on every opening, so choices made in an earlier dialog don't count.
                day_right = false;
                hour_right = false;
                long systemTime = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String now_date = sdf.format(new Date(systemTime));
                // Tomorrow and the day after are found by adding 24 and 48 hours of milliseconds
                // to now. Each label puts the yyyy-MM-dd date between a full-width "（" and ")",
                // and createOrder's substring relies on this layout.
                String tomorrow_date = sdf.format(new Date(systemTime + 24 * 60 * 60 * 1000));
                String dayAfter_date = sdf.format(new Date(systemTime + 48 * 60 * 60 * 1000));
                final Dialog dia = new Dialog(ActSoupPay.this);
                dia.setContentView(R.layout.dialog_time_picker);
                final ListView lv_day = dia.findViewById(R.id.lv_day);
                final ListView lv_hour = dia.findViewById(R.id.lv_hour);
                final Button bt_sure = dia.findViewById(R.id.bt_sure);
                final List<String> list_day = new ArrayList<>();
                list_day.add("今天（" + now_date + ")");
                list_day.add("明天（" + tomorrow_date + ")");
                list_day.add("后天（" + dayAfter_date + ")");
                final List<String> list_hour = new ArrayList<>();
                // Two fixed delivery slots; each day tap rebuilds this list.
                list_hour.add("12:00");
                list_hour.add("18:00");
                // Each adapter overrides getView only to centre the row text.
                ArrayAdapter<String> arr_adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_day) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setGravity(Gravity.CENTER);
                        return view;
                    }
                };

                lv_day.setAdapter(arr_adapter1);
                ArrayAdapter<String> arr_adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list_hour) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {

                        TextView view = (TextView) super.getView(position, convertView, parent);
                        view.setGravity(Gravity.CENTER);
                        return view;
                    }
                };

                lv_hour.setAdapter(arr_adapter2);

                lv_day.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        int day = position;
                        position1 = position;
                        day_right = true;
                        hour_right = false;
                        // Refills the full slot list, so moving from today to a later day brings
                        // back slots that were removed for today.
                        list_hour.removeAll(list_hour);
                        list_hour.add("12:00");
                        list_hour.add("18:00");
                        Date date = new Date();
                        Long todayTime = date.getTime();
                        // Takes 00:00 of the current day in the device's time zone. Each hour
                        // label is added to this base, so 18:00 becomes base + 18 h.
                        Miscs.DateFields today = Miscs.decodeDate(date);
                        // Midnight of today in the device's time zone; the hour checks below count
                        // from this base.
                        todayTime = Miscs.encodeDate(today.year, today.month, today.day).getTime();
                        long currentTime = System.currentTimeMillis();
                        if (day == 0) {
                            // today: drop delivery hours less than two hours away
                            List<String> needRemove = new ArrayList<>();
                            for (int i = 0; i < list_hour.size(); i++) {
                                // Reads the hour from the first two characters of the label, so
                                // labels must start with a two-digit hour.
                                int hourInt = Integer.parseInt(list_hour.get(i).substring(0, 2));
                                // A slot stays only if it is at least two hours away. At 11:00,
                                // 12:00 is dropped because midnight + 12 h is before 11:00 + 2 h =
                                // 13:00, and 18:00 stays. After 16:00 both are dropped and the
                                // hour list is empty.
                                if ((hourInt * 60 * 60 * 1000) + todayTime < (currentTime + 2 * 60 * 60 * 1000))
                                    needRemove.add(list_hour.get(i));
                            }
                            list_hour.removeAll(needRemove);
                        } else {
                            Log.i("正确的", "");
                        }
                        ArrayAdapter<String> arrHour = new ArrayAdapter<String>(ActSoupPay.this, android.R.layout.simple_list_item_1, list_hour) {
                            @Override
                            public View getView(int position, View convertView, ViewGroup parent) {

                                TextView view = (TextView) super.getView(position, convertView, parent);
                                view.setGravity(Gravity.CENTER);
                                return view;
                            }
                        };
                        // A new adapter over the rebuilt list makes the ListView show the filtered
                        // slots.
                        lv_hour.setAdapter(arrHour);
                    }
                });
                lv_hour.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        position2 = position;
                        hour_right = true;
                    }
                });
                bt_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirmation needs a day first and then an hour. If one is missing, a
                        // toast names it and the dialog stays open.
                        if (day_right) {
                            if (hour_right) {
                                // Produces, for example, "明天（yyyy-MM-dd),18:00", which is then
                                // shown in et_time.
                                date = list_day.get(position1) + "," + list_hour.get(position2);
                                et_time.setText(date);
                                et_time.setTextColor(getResources().getColor(R.color.black));
                                dia.cancel();
                            } else {
                                CustomToast toast = CustomToast.makeText(ActSoupPay.this, "请选择配送时间", 2000);
                                toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActSoupPay.this) / 5);
                            }
                        } else {
                            CustomToast toast = CustomToast.makeText(ActSoupPay.this, "请选择配送日期", 2000);
                            toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActSoupPay.this) / 5);
                        }
                    }
                });
                // 设置提示框的标题
                dia.setTitle("请选择送达时间：");
                dia.setCancelable(true);
                dia.setCanceledOnTouchOutside(true);
                // 如果不调用show，是不会显示的
                dia.show();
                break;
            case R.id.bt_pay:
                // Checks run in order: address, then a quantity that is not "0", then a delivery
                // time. Only when all three pass does the payment sheet open.
                if (Miscs.isNullOrEmpty(tv_address.getText().toString())) {
                    CustomToast toast = CustomToast.makeText(this, "请选择详细地址！", 3500);
                    toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
                } else {
                    if (tv_number.getText().toString().equals("0")) {
                        CustomToast toast = CustomToast.makeText(this, "请选择购买数量！", 3500);
                        toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
                    } else {
                        if (Miscs.isNullOrEmpty(et_time.getText().toString())) {
                            CustomToast toast = CustomToast.makeText(this, "请选择配送时间！", 3500);
                            toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
                        } else
                            showPayType();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The address list returns a JSON string extra "address" with the keys id, name, phone
            // and detail. These differ from the default-address reply, which uses address_id and
            // address.
            if (requestCode == 99 && data != null) {
                String addressStr = data.getStringExtra("address");
                JsonHelper.JsonNode mAddressJson = new JsonHelper.JsonNode(addressStr);
                aid = mAddressJson.toString("id", "");
                tv_changeaddress.setVisibility(View.GONE);
                tv_name.setText(mAddressJson.toString("name", ""));
                tv_phone.setText(mAddressJson.toString("phone", ""));
                tv_address.setText(mAddressJson.toString("detail", ""));
            }
        }
    }

    /**
     * Shows a full-width payment sheet at the bottom of the screen. Each choice closes it after
     * starting createOrder, and cancel only closes it.
     */
    private void showPayType() {
        View view = LayoutInflater.from(this).inflate(R.layout.pay_type_set_menu, null);

        final Dialog dialog = new Dialog(ActSoupPay.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect d = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(d); // 获取windos窗口可视框的范围
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim); // 添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.show();

        TextView pay_type_zfb = (TextView) view.findViewById(R.id.pay_type_zfb);
        TextView pay_type_wx = (TextView) view.findViewById(R.id.pay_type_wx);
        TextView pay_type_cancle = (TextView) view.findViewById(R.id.pay_type_cancle);

        pay_type_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1 selects Alipay and 0 selects WeChat. The same number is sent as the order's pt
                // and chooses the branch when the reply arrives.
                createOrder(1);
                dialog.dismiss();

            }
        });

        pay_type_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder(0);
                dialog.dismiss();
            }
        });
        pay_type_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the order from the screen's state, posts it to the prepay endpoint, copies the reply
     * into an OrderRespons and starts the chosen payment.
     */
    public void createOrder(final int type) {
        OrderParam mOrderParam = new OrderParam();
        mOrderParam.setSid(SharedPreferenceHelper.getString(ActSoupPay.this, "sid", ""));
        mOrderParam.setPt(type);
        mOrderParam.setSource("DDB");
        // Characters 3 to 12 of et_time are the yyyy-MM-dd date that follows the two-character day
        // word and the "（". The last five characters are HH:mm. So "明天（yyyy-MM-dd),12:00" becomes
        // "yyyy-MM-dd 12:00", which assumes et_time holds text set by the time dialog.
        mOrderParam.setDeltime(et_time.getText().toString().substring(3, 13) + " " + et_time.getText().toString().substring(et_time.getText().toString().length() - 5, et_time.getText().toString().length()));
        try {
            mOrderParam.setAid(aid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mOrderParam.setType(typ);
        mOrderParam.setOid("0");

        mOrderParam.setDec(title);
        mOrderParam.setMemo(Miscs.isNullOrEmpty(et_remark.getText().toString()) ? "" : et_remark.getText().toString());
        OrderParam.OrderBean orderBean = new OrderParam.OrderBean();
        try {
            int count = Integer.parseInt(tv_number.getText().toString());
            // The total is multiplied by 100, with the discount taken once. With price 30,
            // discount 5 and count 2, realPrice is 55 and the total is 5500, while the item price
            // below is 3000.
            double realPrice = count * price - discount;
            orderBean.setTotal(realPrice * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderBean.setPromo("");
        List<OrderParam.OrderBean.ItemsBean> itemsBeanList = new ArrayList<>();
        try {
            List<Double> list = new ArrayList<>();
            // The order holds a single item: this product with the quantity shown in tv_number.
            OrderParam.OrderBean.ItemsBean itemsBean = new OrderParam.OrderBean.ItemsBean();
            itemsBean.setId(id);
            itemsBean.setName(title);
            itemsBean.setQuantity(Integer.parseInt(tv_number.getText().toString()));
            itemsBean.setPrice(price * 100);
            itemsBean.setTyp(typ);
            itemsBeanList.add(itemsBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        orderBean.setItems(itemsBeanList);
        mOrderParam.setOrder(orderBean);
        try {
            // The whole OrderParam is turned into JSON and sent as the POST body.
            String strJson = JsonHelper.toStr(mOrderParam);
            JsonHelper.JsonNode param = new JsonHelper.JsonNode();
            param.setValue(strJson);
            HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay.php", param, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode result) {
                    if (!HttpHelper.DefaultRestHandler(result)) {
                        try {
                            // Saves "flag" as "ActSoupOrder" in shared preferences before control
                            // passes to a payment app.
                            SharedPreferenceHelper.saveString(ActSoupPay.this, "flag", "ActSoupOrder");
                            final OrderRespons orderRespons = new OrderRespons();
                            // Each field missing from the reply becomes an empty string. WeChat
                            // uses prepayid, noncestr, timestamp and sign, and Alipay uses only
                            // paystr.
                            JsonHelper.JsonNode result1 = result.byPath("result", true);
                            orderRespons.setOrderid(result1.toString("orderid", ""));
                            orderRespons.setTimestamp(result1.toString("timestamp", ""));
                            orderRespons.setPaystr(result1.toString("paystr", ""));
                            orderRespons.setPrepayid(result1.toString("prepayid", ""));
                            orderRespons.setNoncestr(result1.toString("noncestr", ""));
                            orderRespons.setSign(result1.toString("sign", ""));
                            Log.i("result", result.toString());

                            switch (type) {
                                case 0: {
                                    wxpay(orderRespons);
                                    break;
                                }
                                case 1: {
                                    // Alipay is started on the activity currently on top, with the
                                    // server-built pay string.
                                    AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), orderRespons.getPaystr());
                                    Log.i("getPaystr", orderRespons.getPaystr());
                                    break;
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a WeChat pay request built from the server's signed prepay data if WeChat is
     * installed, and shows a toast otherwise.
     */
    public void wxpay(OrderRespons orderRespons) {
        if (msgApi.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = MchId;
            req.prepayId = orderRespons.getPrepayid();//预支付订单
            req.packageValue = "Sign=WXPay";//固定值
            req.nonceStr = orderRespons.getNoncestr();
            req.timeStamp = orderRespons.getTimestamp();
            req.sign = orderRespons.getSign();
            msgApi.sendReq(req);
        } else {
            CustomToast toast = CustomToast.makeText(this, "本机尚未安装微信！", 2000);
            toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);
        }
    }
}
