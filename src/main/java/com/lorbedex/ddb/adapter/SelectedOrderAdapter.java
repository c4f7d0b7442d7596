/*
 * Lists orders as rows. Each row shows the creation time, a horizontal strip of product
 * thumbnails, the total, an item count and a status button whose label and color come from the
 * order. Tapping the row, its repair view or any thumbnail opens the order detail screen for that
 * order id. The status button switches on the status id to start payment, open shipment tracking
 * or open commenting. Payment runs pay, then createOrder, then WXPay or AliPayUtils: pay shows a
 * bottom dialog, and createOrder posts a prepay request and passes the reply's fields to the
 * chosen payment route. The shared price field carries the tapped order's total from the button
 * tap to the prepay reply.
 */
package com.lorbedex.ddb.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.bean.SelectedOrderBean;
import com.lorbedex.ddb.bean.SelectedPayBean;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.selected.SelectedCommentActivity;
import com.lorbedex.ddb.selected.SelectedOrderDetailActivity;
import com.lorbedex.ddb.selected.SelectedOrderFlowActivity;
import com.lorbedex.ddb.util.AliPayUtils;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.List;

import okhttp3.Request;

public class SelectedOrderAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; changes to this list show only after notifyDataSetChanged is called on
     * the adapter.
     */
    private List<SelectedOrderBean> orderBeans;
    public SelectedOrderAdapter(Context context, List<SelectedOrderBean> orderBeans){
        this.context = context;
        this.orderBeans = orderBeans;
    }

    @Override
    public int getCount() {
        return orderBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return orderBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when orders are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflation and findViewById run only when no recycled row is offered; recycled rows reuse
        // the holder stored in the view's tag.
        if (view == null){
            holder = new ViewHolder();
            view = View.inflate(context,R.layout.selected_order_item,null);
            holder.selectedOrderContainer = (LinearLayout)view.findViewById(R.id.selected_order_container);
            holder.selectedOrderCreateTime = (TextView)view.findViewById(R.id.selected_order_create_time);
            holder.selectedOrderProducts = (RecyclerView)view.findViewById(R.id.selected_order_products);
            holder.selectedOrderTotalPrice = (TextView)view.findViewById(R.id.selected_order_total_price);
            holder.selectedOrderTotalNum = (TextView)view.findViewById(R.id.selected_order_total_num);
            holder.selectedOrderVersatile = (TextView)view.findViewById(R.id.selected_order_Versatile);
            holder.selectedOrderProductsRepair = (View)view.findViewById(R.id.selected_order_products_repair);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        // A new ProductsAdapter and layout manager are built on every bind, so a recycled
        // RecyclerView never keeps the product list of the order it showed before.
        final ProductsAdapter productsAdapter = new ProductsAdapter(context,orderBeans.get(i).getProducts());
        holder.selectedOrderCreateTime.setText(orderBeans.get(i).getCreatetime());
        LinearLayoutManager productsLinearLayoutManager = new LinearLayoutManager(context);
        productsLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.selectedOrderProducts.setLayoutManager(productsLinearLayoutManager);
        holder.selectedOrderTotalPrice.setText("¥"+orderBeans.get(i).getTotal());
        // The count is the number of product entries in the order, not the sum of their
        // quantities.
        holder.selectedOrderTotalNum.setText("共"+orderBeans.get(i).getProducts().size()+"件商品");
        holder.selectedOrderProducts.setAdapter(productsAdapter);
        holder.selectedOrderVersatile.setText(orderBeans.get(i).getStatusname());
        // The color string must be six or eight hex digits without a leading '#'; anything else,
        // including null (which becomes "#null"), makes Color.parseColor throw
        // IllegalArgumentException during binding.
        holder.selectedOrderVersatile.setBackgroundColor(Color.parseColor("#"+orderBeans.get(i).getStatuscolor()));
        // Listeners are replaced on every bind and capture the final position i, so a recycled row
        // always acts on the order it currently shows.
        holder.selectedOrderVersatile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Switching on a String throws NullPointerException if the status id is null;
                // status ids not listed fall through to default and the tap does nothing.
                switch (orderBeans.get(i).getStatusid()){
                    //生成支付订单
                    case "1":
                        //弹出支付方式选择对话框
                        pay(orderBeans.get(i).getOrder_id());
                        // Assigned after the dialog is shown but before either payment choice can
                        // be tapped, so createOrder's reply handler saves this order's total.
                        price = orderBeans.get(i).getTotal();
                        break;
                    //商品配送
                    case "25":
                        // Without a tracking code the tap is ignored and no tracking screen opens.
                        if (orderBeans.get(i).getKuaidicode() != null){
                            context.startActivity(new Intent(context,SelectedOrderFlowActivity.class).putExtra("number",orderBeans.get(i).getKuaidicode()));
                        }
                        break;
                    //去评论
                    case "24":
                        intent.setClass(context,SelectedCommentActivity.class);
                        // The whole order bean goes into the extra, so SelectedOrderBean and
                        // everything it holds must be serializable or startActivity fails.
                        intent.putExtra("products_Bean",(Serializable) orderBeans.get(i));
                        context.startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        // The container, the repair view and each thumbnail all open the same detail screen with
        // the same order id.
        holder.selectedOrderContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击查看订单详情
                context.startActivity(new Intent(context,SelectedOrderDetailActivity.class).putExtra("order_id",orderBeans.get(i).getOrder_id()));
            }
        });
        // Set right after setAdapter; a thumbnail bound while no listener is set gets no click
        // handler from that bind.
        productsAdapter.setOnItemClickListener(new ProductsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick() {
                context.startActivity(new Intent(context,SelectedOrderDetailActivity.class).putExtra("order_id",orderBeans.get(i).getOrder_id()));
            }
        });
        holder.selectedOrderProductsRepair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context,SelectedOrderDetailActivity.class).putExtra("order_id",orderBeans.get(i).getOrder_id()));
            }
        });
        return view;
    }
    //查找商品的适配器
    private static class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ViewHolder>{
        private Context context;
        private List<SelectedOrderBean.ProductsBean> beanList;

        public ProductsAdapter(Context context,List<SelectedOrderBean.ProductsBean> beanList){
            this.context = context;
            this.beanList = beanList;
        }
        class ViewHolder extends RecyclerView.ViewHolder{
            ImageView productIcon;
            public ViewHolder(View itemView) {
                super(itemView);
                productIcon = (ImageView)itemView.findViewById(R.id.selected_order_products_img);
            }
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout params on the item XML's root are not
            // applied.
            View view = View.inflate(context,R.layout.selected_order_products_item,null);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Glide loads each product's image into its thumbnail by position.
            Glide.with(context).load(ProductsAdapter.this.beanList.get(position).getImage()).into(holder.productIcon);
            //需要判断一下回调接口是否为空，为空则不做处理，否则才执行
            if (onItemClickListener != null){
                // The handler passes no position, so the outer listener uses the order position it
                // captured instead.
                holder.productIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.OnItemClick();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }

        //回调接口
        public interface OnItemClickListener{
            //定义一个抽象方法进行回调
            void OnItemClick();
        }
        //定义回调接口
        private ProductsAdapter.OnItemClickListener onItemClickListener;
        //提供给外部的方法来完成对事件的监听
        public void  setOnItemClickListener(ProductsAdapter.OnItemClickListener onItemClickListener) {
            // A single listener per adapter; calling this again replaces the previous one.
            this.onItemClickListener = onItemClickListener;
        }
    }


    /**
     * Caches the row's child views so getView does not repeat findViewById on recycled rows.
     */
    private class ViewHolder{
        private LinearLayout selectedOrderContainer;
        private TextView selectedOrderCreateTime;
        private RecyclerView selectedOrderProducts;
        private TextView selectedOrderTotalPrice;
        private TextView selectedOrderTotalNum;
        private TextView selectedOrderVersatile;
        private View selectedOrderProductsRepair;
    }

    /**
     * Written when a status-"1" button is tapped and read in createOrder's reply handler; while it
     * is unset, string concatenation stores the text "null".
     */
    private String price ;
    /**
     * Builds a full-width bottom dialog offering two payment routes and a cancel choice for the
     * given order id.
     */
    private void pay(String typeOrderId){
        Dialog  dialog;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pay_dialog_new,null);
        dialog = new Dialog(context);
        dialog.setContentView(contentView);
        // Tapping outside closes the dialog without creating any payment.
        dialog.setCanceledOnTouchOutside(true);

        Window dlgWindow = dialog.getWindow();
        // Width and height edited here take effect only through the setAttributes call further
        // down.
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        dlgWindow.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view = dlgWindow.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dlgWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
        // A transparent window background lets only the inflated layout draw, so the window's
        // default frame does not show.
        dlgWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dlgWindow.setAttributes(lp);
        dialog.show();

        // Views are looked up in contentView after show(); that is the same view set as the dialog
        // content, so listeners reach the visible buttons.
        TextView zfb = (TextView)contentView.findViewById(R.id.zfb);
        TextView wx = (TextView)contentView.findViewById(R.id.wx);
        TextView cancel = (TextView)contentView.findViewById(R.id.tvCancle);

        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 takes the AliPayUtils branch in createOrder and type 0 the WXPay branch;
                // the dialog closes at once while the request runs behind a progress dialog.
                createOrder(1,typeOrderId);
                dialog.dismiss();
            }
        });

        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createOrder(0,typeOrderId);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends a prepay request for the order oid; type picks which payment route consumes the reply.
     */
    private void createOrder(final int type,final String oid) {
        // Closed again as the first step of doReady, so it closes on error replies too.
        DlgAndProHelper.showProgressDialog("订单创建中...", context);

        SelectedPayBean flowerPayBean = new SelectedPayBean();
        flowerPayBean.setDec("顶顶棒-精选");
        flowerPayBean.setOid("0");
        // Falls back to an empty string when no sid is stored.
        String sid = SharedPreferenceHelper.getString(context, "sid", "");
        flowerPayBean.setSid(sid);
        flowerPayBean.setPt(type);
        flowerPayBean.setOid(oid);
        flowerPayBean.setSource("DDB");
        flowerPayBean.setType("0");
        if(oid.equals("0")){
        }else{
        }
        Gson gson = new Gson();
        // The bean's fields become the JSON body of the POST.
        String json = gson.toJson(flowerPayBean);

        JsonHelper.JsonNode jn = new JsonHelper.JsonNode(json);
        HttpHelper.Post(HttpHelper.ddbUrl+"shopping/wellchosen/pay/prepay.php",  jn, new HttpHelper.RestResult() {
            @Override
            public void doReady( final Request request,  JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();

                if (HttpHelper.DefaultRestHandler(result)) {    //出错时进入本块
                    return;
                }
                try {
                    // The source flag and price are saved before any payment route starts, so code
                    // reading them after payment sees this order's values.
                    SharedPreferenceHelper.saveString(context,"flag","flowerOrderAdapter");
                    SharedPreferenceHelper.saveString(context,"flower_pay_price",""+price);
                    switch (type){
                        case 0:
                            ShuttleOrderBean shuttleOrderBean = new ShuttleOrderBean();
                            // Any field missing from the result node falls back to an empty string
                            // instead of failing.
                            final JsonHelper.JsonNode result2 = result.byPath("result", true);
                            shuttleOrderBean.setOrderid(result2.toString("orderid", ""));
                            shuttleOrderBean.setTimestamp(result2.toString("timestamp", ""));
                            shuttleOrderBean.setPaystr(result2.toString("paystr", ""));
                            shuttleOrderBean.setPrepayid(result2.toString("prepayid", ""));
                            shuttleOrderBean.setNoncestr(result2.toString("noncestr", ""));
                            shuttleOrderBean.setSign(result2.toString("sign", ""));

                            WXPay(shuttleOrderBean);
                            break;
                        case 1:
                            final JsonHelper.JsonNode result1 = result.byPath("result", true);
                            // Uses the application's current top activity as the host for the
                            // payment call instead of the adapter's context.
                            AliPayUtils.getInstance().pay(SoftApplication.getTopActivity(), result1.toString("paystr", ""));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //微信支付
    public void WXPay(ShuttleOrderBean shuttleOrderBean) {
        // Registers with the WeChat SDK and sends a pay request built from the prepay fields; if
        // the app is not installed, only a toast is shown.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        boolean isPaySupported = msgApi.isWXAppInstalled();
        if (isPaySupported) {
            PayReq req = new PayReq();
            req.appId = "YOUR_WX_APP_ID";
            req.partnerId = "YOUR_WX_PARTNER_ID";
            req.prepayId = shuttleOrderBean.getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = shuttleOrderBean.getNoncestr();
            req.timeStamp = shuttleOrderBean.getTimestamp();
            req.sign = shuttleOrderBean.getSign();
            msgApi.sendReq(req);
        } else {
            Toast.makeText(context, "请安装微信", Toast.LENGTH_SHORT).show();
        }

    }

}
