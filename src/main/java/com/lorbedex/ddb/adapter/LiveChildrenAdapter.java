/*
 * Binds the sessions of one live course into rows. Each row shows the title, a status label, the
 * display date and the viewer count. A tap on a row's button either opens a session screen right
 * away or shows a bottom payment dialog. If the user chooses a method and pays, createOrder posts
 * an order and passes the server's result to the WeChat SDK or to AliPayUtils. The field pos is
 * shared by every step of this flow. A tap sets it, and the tracking request, createOrder and
 * onSuccess then all read the session at that index.
 */
package com.lorbedex.ddb.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.LiveNewActivity;
import com.lorbedex.ddb.activity.NoLiveActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.LiveBean;
import com.lorbedex.ddb.bean.LiveChildrenBean;
import com.lorbedex.ddb.bean.LivePayBean;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class LiveChildrenAdapter extends BaseAdapter {
    private List<LiveChildrenBean> list;
    private Context context;
    /**
     * Index of the row whose button was tapped last. It stays -1 until the first tap, so the
     * tracking request, createOrder and onSuccess all need a tap before they run.
     */
    private int pos = -1;
    private LiveBean bean;
    private ScyDialog dialogLode;
    /**
     * Chosen payment method: -1 means none, 0 is WeChat and 1 is Alipay. It is set by the two
     * option rows in the payment dialog and is read by the pay button.
     */
    private int payType = -1;
    private String orderid = "";

    public LiveChildrenAdapter(Context context, List<LiveChildrenBean> list, LiveBean bean) {
        this.context = context;
        this.list = list;
        this.bean = bean;
        dialogLode = new ScyDialog(context, "创建订单中...");
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.live_childeren_item, null);
            viewHolder.titie = convertView.findViewById(R.id.titie);
            viewHolder.type = convertView.findViewById(R.id.type);
            viewHolder.time = convertView.findViewById(R.id.time);
            viewHolder.lookNumLl = convertView.findViewById(R.id.look_num_ll);
            viewHolder.lookNum = convertView.findViewById(R.id.look_num);
            viewHolder.go = convertView.findViewById(R.id.go);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titie.setText(list.get(position).getCoursetitle());
        // Status codes 1 to 4 each set the label, the viewer-count visibility, the button text and
        // the background. Any other value changes none of these, so the row keeps whatever the
        // recycled view last showed.
        switch (list.get(position).getCoursestatus()) {
            case 1://即将开始
                viewHolder.type.setText("即将开始");
                viewHolder.lookNumLl.setVisibility(View.GONE);
                viewHolder.go.setText("即将开播");
                viewHolder.go.setBackgroundResource(R.drawable.bg_live_child);
                break;
            case 2://正在直播
                viewHolder.type.setText("正在直播");
                // Only a live session (status 2) shows the viewer count.
                viewHolder.lookNumLl.setVisibility(View.VISIBLE);
                viewHolder.go.setText("正在直播");
                viewHolder.go.setBackgroundResource(R.drawable.bg_live_child);
                break;
            case 3://开始日期
                viewHolder.type.setText("开始日期");
                viewHolder.lookNumLl.setVisibility(View.GONE);
                viewHolder.go.setText("即将开播");
                viewHolder.go.setBackgroundResource(R.drawable.bg_live_child);
                break;
            case 4://直播结束
                viewHolder.type.setText("直播结束");
                viewHolder.lookNumLl.setVisibility(View.GONE);
                viewHolder.go.setText("直播结束");
                // Ended sessions are the only ones that get the bg_live_child_d background.
                viewHolder.go.setBackgroundResource(R.drawable.bg_live_child_d);
                break;
        }
        viewHolder.time.setText(list.get(position).getDisplaydate());
        // Appending "" makes the count a String, because setText with a bare int would treat it as
        // a resource id.
        viewHolder.lookNum.setText(list.get(position).getLookcount() + "");
        viewHolder.go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before branching because the payment path reads the session back through
                // pos and not through position.
                pos = position;
                Intent intent = new Intent();
                // iswatch 1 means the session can be opened without paying. Status 2 goes to
                // LiveNewActivity and any other status goes to NoLiveActivity, and both get the
                // session and its parent course.
                if (list.get(position).getIswatch() == 1) {
                    //1已经观看，不用支付
                    switch (list.get(position).getCoursestatus()) {
                        case 2://正在直播
                            intent.setClass(context, LiveNewActivity.class);
                            // The cast picks the Serializable overload of putExtra.
                            intent.putExtra("liveChildrenBean", (Serializable) list.get(position));
                            intent.putExtra("liveBean", bean);
                            context.startActivity(intent);
                            break;
                        default:
                            intent.setClass(context, NoLiveActivity.class);
                            intent.putExtra("liveChildrenBean", (Serializable) list.get(position));
                            intent.putExtra("liveBean", bean);
                            context.startActivity(intent);
                            break;
                    }
                } else {
                    //0没有观看，需要支付
                    showChooseImgMenu(list.get(position).getSeedprice());
                }
            }
        });
        return convertView;
    }

    /**
     * Builds and shows the payment sheet for one session. The price string is shown as "¥" + price
     * and is passed unchanged to createOrder.
     */
    private void showChooseImgMenu(final String price) {
        // Reset on each opening so that a method chosen in an earlier dialog is not reused.
        // Pressing pay with no method chosen only shows a toast.
        payType = -1;
        View v = LayoutInflater.from(context).inflate(R.layout.pay_menu, null);
        final TextView pricee = (TextView) v.findViewById(R.id.price);
        LinearLayout zfb = (LinearLayout) v.findViewById(R.id.zfb);
        final ImageView zfb_select = (ImageView) v.findViewById(R.id.zfb_select);
        LinearLayout wx = (LinearLayout) v.findViewById(R.id.wx);
        final ImageView wx_select = (ImageView) v.findViewById(R.id.wx_select);
        final TextView pay = (TextView) v.findViewById(R.id.pay);

        pricee.setText("¥" + price);

        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                // Swaps the two icons so that the chosen method shows dh_live_pay and the other
                // one shows yq_live_pay.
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

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom edge at full width and content height. The transparent
        // window background lets the layout's own background show.
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The width and height changes made to params only take effect once they are applied here.
        window.setAttributes(params);

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payType == -1) {
                    Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                } else {
                    // payType is passed by value, so the order uses the method chosen at the
                    // moment pay is pressed.
                    createOrder(payType, price);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
        //调取接口，埋点

        String url = HttpHelper.ddbUrl + "school/seedpoint.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&course_id=" + list.get(pos).getSchildid() + "&s=0";
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {

            }
        });
    }

    /**
     * Builds a LivePayBean that holds one item of quantity 1, whose total equals the item price in
     * fen, and posts it as JSON to prepay_item.php. A progress dialog stays up until the response
     * arrives.
     */
    private void createOrder(final int payType, String price) {
        DlgAndProHelper.showProgressDialog("订单创建中...", context);
        LivePayBean livePayBean = new LivePayBean();
        livePayBean.setDec("顶顶棒-在线课堂");
        livePayBean.setNtype(2);
        livePayBean.setPt(payType);
        LivePayBean.OrderBean orderBean = new LivePayBean.OrderBean();
        // Price is a decimal string in yuan, sent as whole fen, e.g. "12.5" gives 1250, rounded
        // to the nearest fen.
        int p = (int) Math.round(Double.valueOf(price) * 100);
        orderBean.setTotal(p);
        List<LivePayBean.OrderBean.ItemsBean> list = new ArrayList<>();
        LivePayBean.OrderBean.ItemsBean itemsBean = new LivePayBean.OrderBean.ItemsBean();
        itemsBean.setName("顶顶棒-在线课堂");
        itemsBean.setPrice(p);
        itemsBean.setQuantity(1);
        // The item is tied to the tapped session through schildid and to its parent course through
        // ssid.
        itemsBean.setCid(this.list.get(pos).getSchildid());
        itemsBean.setSsid(bean.getSsid());
        list.add(itemsBean);
        orderBean.setItems(list);
        livePayBean.setOrder(orderBean);
        livePayBean.setSid(SharedPreferenceHelper.getString(context, "sid", ""));
        livePayBean.setType("15");
        Gson gson = new Gson();
        String json = gson.toJson(livePayBean);
        HttpHelper.Post(HttpHelper.ddbUrl + "shopping/orders/prepay_item.php", new JsonHelper.JsonNode(json), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                // The progress dialog is dismissed first so it also closes on error. When
                // DefaultRestHandler returns true, no payment is started.
                DlgAndProHelper.dismissProgressDialog();
                if (HttpHelper.DefaultRestHandler(jsonNode)) {
                    return;
                }
                try {
                    // The "flag" value is saved to shared preferences before either payment SDK is
                    // launched.
                    SharedPreferenceHelper.saveString(context,"flag","LiveChildrenPay");
                    // Both payment paths read their fields from the "result" node of the response.
                    JsonHelper.JsonNode childNode = jsonNode.byPath("result", true);
                    switch (payType) {
                        case 0://微信
                            wxpay(childNode);
                            break;
                        case 1://支付宝
                            // Alipay receives the "paystr" field and is launched from
                            // SoftApplication's top activity, not from the adapter's context.
                            AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), childNode.toString("paystr", ""));
                            break;
                    }
                } catch (Exception e) {
                    // A failure while parsing the result or launching payment is only printed, and
                    // the user sees nothing.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Registers with the WeChat SDK and, if WeChat is installed, sends a PayReq. The prepayid,
     * noncestr, timestamp and sign fields come from the server result, and packageValue is fixed
     * to "Sign=WXPay". Otherwise it shows an install prompt.
     */
    public void wxpay(JsonHelper.JsonNode jsonNode) {

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        if (iwxapi.isWXAppInstalled()) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = jsonNode.toString("prepayid", "");
            req.packageValue = "Sign=WXPay";
            req.nonceStr = jsonNode.toString("noncestr", "");
            req.timeStamp = jsonNode.toString("timestamp", "");
            req.sign = jsonNode.toString("sign", "");
            iwxapi.sendReq(req);
        } else {
            Toast.makeText(context, "请安装微信APP", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the session at pos once payment has succeeded, using the same routing as the
     * already-watched case: status 2 goes to LiveNewActivity and any other status to
     * NoLiveActivity. pos must have been set by a tap, since -1 would fail on list.get.
     */
    public void onSuccess() {
        //直播已经购买
        Intent intent = new Intent();
        if (list.get(pos).getCoursestatus() == 2) {
            intent.setClass(context, LiveNewActivity.class);
            intent.putExtra("liveChildrenBean", list.get(pos));
            intent.putExtra("liveBean", bean);
            context.startActivity(intent);
        } else {
            intent.setClass(context, NoLiveActivity.class);
            intent.putExtra("liveChildrenBean", list.get(pos));
            intent.putExtra("liveBean", bean);
            context.startActivity(intent);
        }
    }

    /**
     * Caches a row's views and is stored as the row view's tag.
     */
    private class ViewHolder {
        public TextView titie;
        public TextView type;
        public TextView time;
        public TextView lookNum;
        public TextView go;
        public LinearLayout lookNumLl;
    }
}
