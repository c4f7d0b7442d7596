/*
 * Shows one pre-order's details: product, payment stage, order number and time, service phone, and
 * a list of logistics groups. All of it comes from a single request keyed by the "oid" extra.
 * Fields from the first element of the reply's result array are copied into this activity's string
 * fields, and the UI reads them right away. The two click handlers read the same fields later: the
 * continue button forwards product, size, price and order data to ActReserveConfirmOrder, and the
 * video link passes the movie path to ActSeeVideo. These fields are null until the reply has been
 * parsed.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.ReserveOrderDetailAdapter;
import com.lorbedex.ddb.bean.ReserveOrderDetailBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActReserveOrderDetail extends BaseActivity {
    Button titleLeftBtn,btn_goon;
    TextView titleCenterTv,tv_seeVideo,buyStyle,tv_payed,waitPay,tv_orderNo,tv_orderTime,tv_servicePhone,confirm_goods_name,confirm_goods_content;
    ImageView iv_flag,confirm_goods_img;
    /**
     * One entry per logistics group, appended in reply order by getOrderDetail and handed to the
     * list adapter.
     */
    List<ReserveOrderDetailBean> mReserveOrderDetailBeanList = new ArrayList<>();
    ReserveOrderDetailAdapter rodaAdapter;
    /**
     * Scratch references reassigned for each group and each entry while the reply is parsed;
     * afterwards they hold the last ones built.
     */
    ReserveOrderDetailBean rodb;
    ReserveOrderDetailBean.OrderDetailBean odb;
    List<ReserveOrderDetailBean.OrderDetailBean> odbList;
    ListView lv_item;
    /**
     * Filled from the reply in getOrderDetail; several of them are read later by onClickEvent, and
     * all stay null until the reply arrives.
     */
    String addId,fullAdd,personName,total,size,personPhone,createTime,moviePath,orderId,orderStatus,final_price,deposit_price,servicePhone,methodname,goodsQuantity,method,imgPath,imgFlagPath,goodsTitle,goodsContent,product_id,main,secondary;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_reserve_order_detail);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Null if the launcher omitted it; it is concatenated into the request URL and also shown
        // as the order number.
        orderId = this.getIntent().getStringExtra("oid");//订单ID
    }

    @Override
    public void initView() {
        iv_flag = (ImageView) this.findViewById(R.id.iv_flag);
        confirm_goods_img = (ImageView) this.findViewById(R.id.confirm_goods_img);
        confirm_goods_name = (TextView) this.findViewById(R.id.confirm_goods_name);
        confirm_goods_content = (TextView) this.findViewById(R.id.confirm_goods_content);
        btn_goon = (Button) this.findViewById(R.id.btn_goon);
        lv_item = (ListView) this.findViewById(R.id.lv_item);
        tv_seeVideo = (TextView) this.findViewById(R.id.tv_seeVideo);
        buyStyle = (TextView) this.findViewById(R.id.buyStyle);
        tv_payed = (TextView) this.findViewById(R.id.tv_payed);
        waitPay = (TextView) this.findViewById(R.id.waitPay);
        tv_orderNo = (TextView) this.findViewById(R.id.tv_orderNo);
        tv_orderTime = (TextView) this.findViewById(R.id.tv_orderTime);
        tv_servicePhone = (TextView) this.findViewById(R.id.tv_servicePhone);
        titleLeftBtn = (Button)this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)this.findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActReserveOrderDetail.this.finish();
            }
        });
        titleCenterTv.setText("预购订单详情");
    }

    @Override
    public void dealLogicAfterInitView() {
        btn_goon.setOnClickListener(this);
        tv_seeVideo.setOnClickListener(this);
        // Only one fetch per screen; everything below the title is filled from its reply.
        getOrderDetail(orderId);
    }

    private void getOrderDetail(final String orderId){
        // sid falls back to an empty string when no session is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/order_logistics.php?sid=" +
                SharedPreferenceHelper.getString(this,"sid","")
                + "&order_id=" + orderId, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        // Only the first element of the result array is used.
                        JsonHelper.JsonNode res = result.byPath("result", true).get(0);
                        moviePath = res.toString("movie","");
                        // The video link is shown only when the order has a movie path; toString's
                        // empty default makes a missing field count as no video.
                        if(!Miscs.isNullOrEmpty(moviePath)){
                            tv_seeVideo.setVisibility(View.VISIBLE);
                        }else{
                            tv_seeVideo.setVisibility(View.GONE);
                        }//设置可以查看视频的状态
                        imgPath = res.toString("image","");
                        goodsTitle = res.toString("name","");
                        goodsContent = res.toString("meta","");
                        orderStatus = res.toString("order_status","");
                        final_price = res.toString("final_price","");
                        deposit_price = res.toString("deposit_price","");
                        goodsQuantity = res.toString("quantity","");
                        createTime = res.toString("createtime","");
                        servicePhone = res.toString("service_phone","");
                        methodname = res.toString("methodname","");
                        method = res.toString("method","");
                        imgFlagPath = res.toString("flags","");
                        total = res.toString("total","");
                        size = res.toString("size","");
                        // addr and title are nested objects; each field re-resolves the same path
                        // and takes an empty string when that field is absent.
                        addId = res.byPath("addr",true).toString("addrid","");
                        fullAdd = res.byPath("addr",true).toString("fulladdr","");
                        personName = res.byPath("addr",true).toString("name","");
                        personPhone = res.byPath("addr",true).toString("phone","");
                        main = res.byPath("title",true).toString("main","");
                        secondary = res.byPath("title",true).toString("secondary","");
                        product_id = res.toString("product_id","");
                        // logistics is an array of groups, each itself an array of entries, and
                        // each group becomes one ReserveOrderDetailBean holding its entries in
                        // order; for example [[a,b],[c]] gives two beans with two and one entries.
                        JsonHelper.JsonNode logistics = res.byPath("logistics",true);
                        for(int i = 0; i < logistics.getCount(); i++){
                            JsonHelper.JsonNode logisticsItem = logistics.get(i);
                            rodb = new ReserveOrderDetailBean();
                            // A fresh list for each group, so groups do not share entries.
                            odbList = new ArrayList<>();
                            for(int j = 0; j < logisticsItem.getCount(); j++){
                                odb = new ReserveOrderDetailBean.OrderDetailBean();
                                String type = logisticsItem.get(j).toString("type","");
                                odb.setType(type);
                                String typeName = logisticsItem.get(j).toString("typename","");
                                odb.setTypeName(typeName);
                                String name = logisticsItem.get(j).toString("name","");
                                odb.setName(name);
                                String code = logisticsItem.get(j).toString("code","");
                                // The reply's code field is stored as the post number.
                                odb.setPostNo(code);
                                String date_added = logisticsItem.get(j).toString("date_added","");
                                odb.setTime(date_added);
                                String company = logisticsItem.get(j).toString("company","");
                                odb.setCompany(company);
                                odbList.add(odb);
                                // Set on every pass with the same list, so the bean ends up with
                                // all of the group's entries; for an empty group the setter is
                                // never reached.
                                rodb.setOrderDetailBeanList(odbList);
                            }//存储list
                            mReserveOrderDetailBeanList.add(rodb);
                        }
                        // Built once, after all groups are collected, so the list shows the
                        // complete logistics data in one pass.
                        rodaAdapter = new ReserveOrderDetailAdapter(ActReserveOrderDetail.this.getApplicationContext(), mReserveOrderDetailBeanList);
                        lv_item.setAdapter(rodaAdapter);

                        Glide.with(ActReserveOrderDetail.this.getApplicationContext()).load(imgPath).into(confirm_goods_img);
                        confirm_goods_name.setText(goodsTitle);
                        confirm_goods_content.setText(goodsContent);
                        tv_servicePhone.setText(servicePhone);
                        tv_orderTime.setText(createTime);
                        // Shows the id received in the intent, not a value from the reply.
                        tv_orderNo.setText(orderId);
                        buyStyle.setText(methodname);
                        // flags is treated as an image URL and loaded into the flag icon.
                        Glide.with(ActReserveOrderDetail.this.getApplicationContext()).load(imgFlagPath).into(iv_flag);
                        // Only status 2 shows the continue button; statuses 1 and 2 share the
                        // waiting text and differ only by badge colour. Any other value, including
                        // an empty one from a missing field, matches no case and leaves the badge
                        // and button as laid out.
                        switch (orderStatus){
                            case "1"://等待尾款支付
                                waitPay.setBackgroundResource(R.drawable.reserve_textview_grey);
                                waitPay.setText("等待支付尾款");
                                btn_goon.setVisibility(View.GONE);
                                break;
                            case "2"://等待尾款支付，可继续支付
                                waitPay.setBackgroundResource(R.drawable.reserve_textview_orange);
                                waitPay.setText("等待支付尾款");
                                btn_goon.setVisibility(View.VISIBLE);
                                break;
                            case "3"://已支付尾款
                                waitPay.setBackgroundResource(R.drawable.reserve_textview_orange);
                                waitPay.setText("已支付尾款");
                                btn_goon.setVisibility(View.GONE);
                                break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.btn_goon:
                // Passes total as price next to final_price, plus this order's id and product
                // details, all taken from the parsed reply.
                Intent intent = new Intent(ActReserveOrderDetail.this,ActReserveConfirmOrder.class);
                intent.putExtra("num",goodsQuantity);
                // type is fixed at "3" on this path, regardless of the order's status.
                intent.putExtra("type","3");
                intent.putExtra("id",product_id);
                intent.putExtra("name",goodsTitle);
                intent.putExtra("tv_up",main);
                intent.putExtra("tv_center",secondary);
                intent.putExtra("image",imgPath);
                intent.putExtra("size",size);
                intent.putExtra("oid",orderId);
                intent.putExtra("price",total);
                intent.putExtra("final_price",final_price);
                intent.putExtra("methodname",methodname);
                startActivity(intent);
                break;
            case R.id.tv_seeVideo:
                Intent vedioIntent = new Intent(ActReserveOrderDetail.this,ActSeeVideo.class);
                // Passes the movie path read from the reply; it is null if the reply has not been
                // parsed yet.
                vedioIntent.putExtra("movie",moviePath);
                startActivity(vedioIntent);
                break;
        }
    }
}
