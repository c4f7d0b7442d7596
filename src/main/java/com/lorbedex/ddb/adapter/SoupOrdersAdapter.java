/*
 * Shows a list of soup orders, held as JsonHelper.JsonNode rows, and drives each row's actions.
 * getView fills a recycled row from the order's fields and chooses which buttons show from its
 * status code. The buttons open the detail, reorder or comment screens, or call cancelOrder and
 * showPayType. cancelOrder confirms, calls the server and marks the row cancelled in the list.
 * showPayType lets the user pick a payment method and passes it to createOrder, which posts a
 * prepay request and hands the reply to AliPayUtils or wxpay. The adapter writes into the list it
 * was given, so the caller's list sees these status changes.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActSoupAddComment;
import com.lorbedex.ddb.activity.ActSoupDetail;
import com.lorbedex.ddb.activity.ActSoupOrderDetail;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.OrderParam;
import com.lorbedex.ddb.bean.OrderRespons;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.Tools;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class SoupOrdersAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, used directly; each click looks up its row by position when the click
     * happens, not when the row was bound.
     */
    private List<JsonHelper.JsonNode> orders;
    public static final String APP_ID="YOUR_WECHAT_APP_ID";
    private Calendar calendar;
    public static final String MchId="YOUR_WECHAT_MCH_ID";
    private IWXAPI msgApi;
    /**
     * Passed through unchanged to ActSoupDetail when the user reorders.
     */
    private String isshow;
    /**
     * Session id read once at construction and sent with each prepay request; cancelOrder reads
     * the preference again instead of using this field.
     */
    public final String SID;
    /**
     * Registers APP_ID with the WeChat API once here, so wxpay can later send payment requests
     * through msgApi without further setup.
     */
    public SoupOrdersAdapter(List<JsonHelper.JsonNode> orders, Context context,String isshow){
        SID = SharedPreferenceHelper.getString(context, "sid", "");
        this.orders=orders;
        this.context=context;
        this.isshow=isshow;
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        msgApi = WXAPIFactory.createWXAPI(context, null);
        // 将应用的appId注册到微信
        msgApi.registerApp(APP_ID);
        calendar = Calendar.getInstance();
    }
    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Views are looked up and cached only for a newly inflated row; a recycled row carries its
        // ViewHolder in its tag, so every text, visibility and listener below must be set again on
        // each call.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.soup_orders_item, null);
            holder.time = view.findViewById(R.id.soup_order_item_time);
            holder.icon = view.findViewById(R.id.soup_order_item_icon);
            holder.name = view.findViewById(R.id.soup_order_item_name);
            holder.price = view.findViewById(R.id.soup_order_item_price);
            holder.weight = view.findViewById(R.id.soup_order_item_weight);
            holder.cancel =  view.findViewById(R.id.soup_order_item_cancel_order);
            holder.again =  view.findViewById(R.id.soup_order_item_order_again);
            holder.main=view.findViewById(R.id.soup_order_item_main);
            holder.comment =  view.findViewById(R.id.soup_order_item_comment);
            holder.status =  view.findViewById(R.id.soup_order_item_status);
            holder.takeTime =  view.findViewById(R.id.soup_order_item_take_time);
            holder.pay =  view.findViewById(R.id.soup_order_item_pay);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Listeners are replaced on every bind and each captures the current position, so a
        // recycled row acts on the order it now shows.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(context, ActSoupOrderDetail.class);
                    intent.putExtra("order_id", orders.get(position).toString("order_id", ""));
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        holder.time.setText("下单时间 " + orders.get(position).toString("ordertime", ""));


        // Glide loads the order's pic value into the icon.
        Glide.with(context).load(orders.get(position).toString("pic", "")).into(holder.icon);

        holder.name.setText(orders.get(position).toString("product", ""));
        // The shown amount is price plus fee, each parsed as a double, so both fields must hold
        // numeric text; price "12.5" and fee "3" pass 15.5 to Tools.baoliuliangwei, and the result
        // gets a yen sign in front.
        String price= orders.get(position).toString("price", "");
        String fee= orders.get(position).toString("fee", "");
        holder.price.setText("\u00a5" +Tools.baoliuliangwei(Double.parseDouble(price)+Double.parseDouble(fee)) );
        holder.weight.setText(orders.get(position).toString("weight", ""));
        holder.takeTime.setText("配送时间： " + orders.get(position).toString("deltime", ""));
       // A missing status counts as 1. Codes 1 (paid) and 4 (completed) show comment and reorder.
       // Code 2 (awaiting payment) shows cancel and pay. Code 3 (cancelled) shows only reorder.
       int status = (int) orders.get(position).toInt("status", 1L);
        switch (status) {
            case 1 :
                holder.status.setText("已支付");
                holder.cancel.setText("取消订单");
                holder.cancel.setVisibility(View.GONE);
                holder.comment.setVisibility(View.VISIBLE);
                holder.again.setVisibility(View.VISIBLE);
                holder.pay.setVisibility(View.GONE);
                break;
            case 2:
                holder.status.setText("待支付");
                holder.cancel.setVisibility(View.VISIBLE);
                holder.again.setVisibility(View.GONE);
                holder.comment.setVisibility(View.GONE);
                holder.pay.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.status.setText("已取消");
                holder.cancel.setVisibility(View.GONE);
                holder.comment.setVisibility(View.GONE);
                holder.again.setVisibility(View.VISIBLE);
                holder.pay.setVisibility(View.GONE);
                break;
            case 4:
                holder.status.setText("已完成");
                holder.cancel.setVisibility(View.GONE);
                holder.again.setVisibility(View.VISIBLE);
                holder.comment.setVisibility(View.VISIBLE);
                holder.pay.setVisibility(View.GONE);
                break;
        }
        // Any comment_count other than the exact text "0" hides the comment button, including a
        // missing count, because its default does not equal "0".
        if(!orders.get(position).toString("comment_count","").equals("0")){
            holder.comment.setVisibility(View.GONE);
        }
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The order id and row index are read at click time and passed to the confirmation
              // flow.
              cancelOrder(orders.get(position).toString("order_id", ""), position);
            }
        });
        holder.pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String deltime = orders.get(position).toString("deltime", "");
                //将字符串转成时间
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = format.parse(deltime);
                    Date newDate = new Date();
                    //时分秒转换
                    long btime= (date.getTime()-System.currentTimeMillis())/1000/60/60;
                    if(btime<2){
                        Toast.makeText(context,"支付时间已过",Toast.LENGTH_SHORT).show();
                    }else {
                        showPayType(position);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        holder.again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActSoupDetail.class);
                intent.putExtra("tid", orders.get(position).toString("product_id", ""));
                // Reorder opens the product screen with product_id as "tid" and "isnew" set to
                // "2".
                intent.putExtra("isnew", "2");
                intent.putExtra("isshow",isshow);
                context.startActivity(intent);
            }
        });

        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result with request code 11 and the row index, so the host
                // Activity's onActivityResult can find the row; the context must be an Activity
                // for the cast.
                Intent intent = new Intent(context, ActSoupAddComment.class);
                intent.putExtra("orderId", orders.get(position).toString("order_id", ""));
                intent.putExtra("productId", orders.get(position).toString("product_id", ""));
                intent.putExtra("index", position);
                ((Activity)context).startActivityForResult(intent,11);
            }
        });
        return view;
    }
    /**
     * Only the confirm button of the two-button dialog sends the cancel request. The session id is
     * read from preferences again here, not taken from SID.
     */
    private void cancelOrder(final String id, final int index) {
        DlgAndProHelper.showTwoBtnDialog((Activity) context, "取消订单", "确定取消订单吗？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HttpHelper.Get(HttpHelper.ddbUrl + "soup/soupcancel.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&id=" + id,
                        new HttpHelper.RestResult() {
                            @Override
                            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                                // A false return from HttpHelper.DefaultRestHandler is treated as
                                // success. The row's status is then set to 3 in the shared list,
                                // and notifyDataSetChanged re-binds it, which hides cancel and pay
                                // and shows reorder.
                                if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                                    try {
                                        Toast.makeText(context, "订单取消成功！", Toast.LENGTH_SHORT).show();
                                        orders.get(index).get("status").setValue(3L);
                                        SoupOrdersAdapter.this.notifyDataSetChanged();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        }, null);
    }
    /**
     * Builds a full-width dialog anchored to the bottom of the window, with a transparent
     * background and the my_bottom_dialog_anim style. Each of the three choices dismisses it.
     */
    private void showPayType(final int position){
        View view = LayoutInflater.from(context).inflate(R.layout.pay_type_set_menu, null);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View mainView = window.getDecorView();
        mainView.getWindowVisibleDisplayFrame(rect);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        dialog.show();
        TextView zfb = view.findViewById(R.id.pay_type_zfb);
        TextView wx = view.findViewById(R.id.pay_type_wx);
        TextView cancle = view.findViewById(R.id.pay_type_cancle);
        // The zfb choice sends type 1, which createOrder routes to AliPayUtils; the wx choice
        // sends type 0, which goes to wxpay.
        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrder(1,position);
                dialog.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrder(0,position);
                dialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    private static String etData= "";

    /**
     * Rebuilds a payment request for an existing order from its row fields, posts it as JSON to
     * the prepay endpoint and, on success, starts the chosen payment. A guarded field that fails
     * to read or parse only prints its stack trace and is left unset, and the request is still
     * sent.
     */
    public void createOrder(final int type, int position) {
        OrderParam param = new OrderParam();

        param.setSid(SID);
        param.setPt(type);

        param.setSource("DDB");
        try {
            param.setAid(orders.get(position).toString("address_id", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        param.setType(orders.get(position).toString("type", ""));
        param.setDeltime(orders.get(position).toString("deltime", ""));
        param.setOid(orders.get(position).toString("order_id", ""));
        param.setDec(orders.get(position).toString("product", ""));
        // Sends an empty string when Miscs.isNullOrEmpty reports the memo as null or empty,
        // otherwise the memo as read.
        param.setMemo(Miscs.isNullOrEmpty(orders.get(position).toString("memo", "")) ? "" :orders.get(position).toString("memo", ""));
        OrderParam.OrderBean order = new OrderParam.OrderBean();

        try {
            // Amounts are sent as price times 100 in a double, so price "12.5" gives 1250.0; the
            // item price below uses the same scaling.
            order.setTotal(Double.parseDouble(orders.get(position).toString("price", ""))*100);

        } catch (Exception e) {
            e.printStackTrace();
        }
        order.setPromo("");
        // One item is built for the order's single product, with quantity parsed as an int; add is
        // the last step, so any failure before it leaves the item list empty.
        List<OrderParam.OrderBean.ItemsBean> items = new ArrayList<>();
        try {

            OrderParam.OrderBean.ItemsBean childItem = new OrderParam.OrderBean.ItemsBean();
            childItem.setId(orders.get(position).toString("product_id", ""));
            childItem.setName(orders.get(position).toString("product", ""));
            childItem.setQuantity(Integer.parseInt(orders.get(position).toString("quantity", "")));
            childItem.setPrice(Double.parseDouble(orders.get(position).toString("price", ""))*100);
            childItem.setTyp(orders.get(position).toString("type", ""));
            items.add(childItem);

        } catch (Exception e) {
            e.printStackTrace();
        }
        order.setItems(items);
        param.setOrder(order);
        try {
            // The serialized param becomes the value of a fresh JsonNode, which is posted as the
            // body.
            final String strJson = JsonHelper.toStr(param);

            JsonHelper.JsonNode jsonNode = new JsonHelper.JsonNode();
            jsonNode.setValue(strJson);
            HttpHelper.Post("https://shop.example/app/v4/shopping/orders/prepay.php", jsonNode, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                    if (!HttpHelper.DefaultRestHandler(jsonNode)) {
                        try {
                            OrderRespons respons = new OrderRespons();
                            // Copies the payment fields from the reply's result node into an
                            // OrderRespons. Any exception in this block, including one thrown
                            // while starting a payment, is only printed.
                            JsonHelper.JsonNode result = jsonNode.byPath("result", true);

                            respons.setOrderid( result.toString("orderid", ""));
                            respons.setTimestamp(result.toString("timestamp", ""));
                            respons.setPaystr(result.toString("paystr", ""));
                            respons.setPrepayid(result.toString("prepayid", ""));
                            respons.setNoncestr(result.toString("noncestr", ""));
                            respons.setSign(result.toString("sign", ""));
                            Log.i("result", jsonNode.toString());
                            // Type 1 passes paystr to AliPayUtils with the top activity; type 0
                            // hands the whole response to wxpay.
                            switch (type) {
                                case 1:
                                    AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), respons.getPaystr());
                                    Log.i("getPaystr",respons.getPaystr());
                                    break;
                                case 0:
                                    wxpay(respons);
                                    break;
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
     * Sends a WeChat PayReq only when the WeChat app is installed, pairing the fixed APP_ID and
     * MchId with the server's prepay id, nonce, timestamp and sign. "Sign=WXPay" is the fixed
     * package value the WeChat SDK uses for app payments. Otherwise it shows a 2000 ms CustomToast
     * at the bottom, raised by a fifth of what AndroidHelper.getHeight returns for the top
     * activity.
     */
    public void wxpay(OrderRespons respons) {
        boolean isAppInstalled = msgApi.isWXAppInstalled();
        if (isAppInstalled) {
            PayReq request = new PayReq();
            request.appId = APP_ID;
            request.partnerId = MchId;
            request.prepayId = respons.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = respons.getNoncestr();
            request.timeStamp = respons.getTimestamp();
            request.sign = respons.getSign();
            msgApi.sendReq(request);
        } else {
            CustomToast.makeText(context, "本机尚未安装微信！", 2000).show(Gravity.BOTTOM, 0,
                    AndroidHelper.getHeight(SoftApplication.getTopActivity()) / 5);

        }
    }
    /**
     * Holds a row's views after a single lookup; an instance is stored in each row's tag.
     */
    private class ViewHolder {
        private TextView time;//下单时间

        private ImageView icon;//图标
        private TextView name;//名称

        private TextView price;//价格
        private TextView weight;  //重量
        private TextView again;  //再来一单
        private TextView cancel;  //取消订单
        private TextView comment;  //发表评价
        private  LinearLayout main;  //整体布局
        private  TextView status;  //状态
        private  TextView takeTime;  //配送时间
        private TextView pay;  //去支付
    }
}
