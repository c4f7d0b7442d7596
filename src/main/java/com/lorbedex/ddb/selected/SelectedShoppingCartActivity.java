/*
 * Shows the user's cart grouped by store, lets products be chosen, totals the chosen ones and
 * builds an order for FlowerPayActivity. The public list is shared with MyCartAdapter, which is
 * built over that same instance in dealLogicAfterInitView, so every change is made in place and
 * followed by notifyDataSetChanged. onResume calls getData, which replaces the list contents,
 * clears every selection flag and then calls allMyRefresh to recompute the select-all icon and the
 * total. The pay button turns the chosen products into a SelectedPayBean.OrderBean and passes it
 * in the intent.
 */
package com.lorbedex.ddb.selected;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.adapter.MyCartAdapter;
import com.lorbedex.ddb.bean.MyCartBean;
import com.lorbedex.ddb.bean.SelectedPayBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SelectedShoppingCartActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ListView myCartList;
    private ImageView allChoice;
    private TextView allPriceShow;
    private TextView pay;
    private LinearLayout isHaveMassage;
    private ImageView ok;
    private MyCartAdapter adapter;
    /**
     * The list is filled in place. The adapter holds this instance from dealLogicAfterInitView on,
     * so reassigning the field would leave the adapter showing a stale list.
     */
    public List<MyCartBean> list;
    private RelativeLayout all;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_selected_shopping_cart);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The list is created before initView so that it already exists when the adapter is built
        // over it.
        list=new ArrayList<>();
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectedShoppingCartActivity.this.finish();
            }
        });
        titleCenterTv.setText("我的购物车");
        myCartList= (ListView) findViewById(R.id.my_cart_list);
        allChoice= (ImageView) findViewById(R.id.all_choice);
        allPriceShow= (TextView) findViewById(R.id.all_price_show);
        pay= (TextView) findViewById(R.id.pay);
        isHaveMassage= (LinearLayout) findViewById(R.id.is_have_massage);
        ok= (ImageView) findViewById(R.id.ok);
        all= (RelativeLayout) findViewById(R.id.all);
    }
    /*--获取购物车--*/
    public void getData(){
        // Success means code "0". Any other code shows the server's message as a toast and leaves
        // the current list unchanged.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/wellchosen/cart/mycart.php?sid=" + SharedPreferenceHelper.getString(this, "sid", ""),null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if(result.toString("code","").equals("0")){
                    Gson gson=new Gson();
                    // This local list shadows the field, so the field is reached below through
                    // SelectedShoppingCartActivity.this.
                    List<MyCartBean> list=gson.fromJson(result.toString("result",""),new TypeToken<List<MyCartBean>>(){}.getType());
                    SelectedShoppingCartActivity.this.list.clear();
                    SelectedShoppingCartActivity.this.list.addAll(list);
                    // Every store and product starts unselected with establish off, so a reload
                    // drops any choice made before leaving the screen.
                    for (int i = 0; i < SelectedShoppingCartActivity.this.list.size(); i++) {
                        SelectedShoppingCartActivity.this.list.get(i).setFatherIsChoice(false);
                        SelectedShoppingCartActivity.this.list.get(i).setEstablish(false);
                        for (int j = 0; j < SelectedShoppingCartActivity.this.list.get(i).getProduct_list().size(); j++) {
                            SelectedShoppingCartActivity.this.list.get(i).getProduct_list().get(j).setChildrenIsChoice(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The bottom bar (all) shows only when at least one store came back. Otherwise
                    // the empty-cart view shows.
                    if(SelectedShoppingCartActivity.this.list.size()>0){
                        all.setVisibility(View.VISIBLE);
                        isHaveMassage.setVisibility(View.GONE);
                    }else{
                        all.setVisibility(View.GONE);
                        isHaveMassage.setVisibility(View.VISIBLE);
                    }
                    // Right after the reset no product is chosen, so the total shows m2(0.0). The
                    // icon shows unselected when stores exist; with an empty list isAllC stays
                    // true and the selected icon shows.
                    allMyRefresh();
                }else{
                    Toast.makeText(SelectedShoppingCartActivity.this,result.toString("message",""),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /*--设置条目选中状态并刷新全选与总价--*/
    public void allRefresh(int i,boolean b){
        // Stores the new flag for store i, then repeats the pass of allMyRefresh. The select-all
        // result goes into a local here, so isAllC is not updated by this method.
        list.get(i).setFatherIsChoice(b);//设置点击的购物车条目的选中状态
        // The value starts true and any unselected store turns it false, so an empty list ends
        // with the selected icon.
        boolean all=true;
        double b1=0.00;
        for(int k=0;k<list.size();k++){
            if(!list.get(k).isFatherIsChoice()){
                all =false;
            }
            if(list.get(k).getProduct_list().size()>0){
                for(int k1=0;k1<list.get(k).getProduct_list().size();k1++){
                    if(list.get(k).getProduct_list().get(k1).isChildrenIsChoice()){
                        if (list.get(k).getProduct_list().get(k1).isIspromotion()){
                            // Each chosen product adds price times quantity plus deposit, using
                            // special_price when it is on promotion. Each line is passed through
                            // m2 and parsed back before it is added. Example: special_price 10.0,
                            // quantity 3 and deposit 5.0 add the parsed m2 of 35.0.
                            b1+= Double.valueOf(m2((list.get(k).getProduct_list().get(k1).getSpecial_price()*Integer.valueOf(list.get(k).getProduct_list().get(k1).getQuantity()))+list.get(k).getProduct_list().get(k1).getDeposit()));
                        }else {
                            b1 += Double.valueOf(m2((list.get(k).getProduct_list().get(k1).getPrice() * Integer.valueOf(list.get(k).getProduct_list().get(k1).getQuantity()))+list.get(k).getProduct_list().get(k1).getDeposit()));
                        }
                    }
                }
            }else{
                // Stores with no products are dropped here, so this pass also prunes the list the
                // adapter shows.
                list.remove(k);
                //删除后下一个条目移到当前位置
                k--;
                adapter.notifyDataSetChanged();
            }
        }
        if(all){
            allChoice.setImageResource(R.mipmap.yes_selet);
        }else{
            allChoice.setImageResource(R.mipmap.no_selet);
        }
        // The pay handler later strips the "¥" and parses this text back into the order total, so
        // the two formats must stay in step.
        allPriceShow.setText("¥"+m2(b1));
        adapter.notifyDataSetChanged();
    }
    /*--刷新操作--*/
    private boolean isAllC=false;
    /**
     * Does the same pass as allRefresh without changing any store. It writes the select-all result
     * into isAllC, which the select-all click handler reads to decide between selecting and
     * clearing.
     */
    public void allMyRefresh(){
        isAllC=true;
        double b1=0.00;
        for(int k=0;k<list.size();k++){
            if(!list.get(k).isFatherIsChoice()){
                isAllC =false;
            }

            if(list.get(k).getProduct_list().size()>0){
                for(int k1=0;k1<list.get(k).getProduct_list().size();k1++){
                    if(list.get(k).getProduct_list().get(k1).isChildrenIsChoice()){
                        //如果是促销则为促销价
                        if (list.get(k).getProduct_list().get(k1).isIspromotion()){
                            b1+= Double.valueOf(m2((list.get(k).getProduct_list().get(k1).getSpecial_price()*Integer.valueOf(list.get(k).getProduct_list().get(k1).getQuantity()))+list.get(k).getProduct_list().get(k1).getDeposit()));
                        }else {
                            b1 += Double.valueOf(m2((list.get(k).getProduct_list().get(k1).getPrice() * Integer.valueOf(list.get(k).getProduct_list().get(k1).getQuantity()))+list.get(k).getProduct_list().get(k1).getDeposit()));
                        }
                    }
                }
            }else{
                list.remove(k);
                //删除后下一个条目移到当前位置
                k--;
                adapter.notifyDataSetChanged();
            }
        }
        if(isAllC){
            allChoice.setImageResource(R.mipmap.yes_selet);
        }else{
            allChoice.setImageResource(R.mipmap.no_selet);
        }
        allPriceShow.setText("¥"+m2(b1));
        adapter.notifyDataSetChanged();
}
    /**
     * Every amount that is summed or shown goes through this wrapper around ScyUtil.m2.
     */
    public String m2(double price){
        return ScyUtil.m2(price);
    }
    @Override
    public void dealLogicAfterInitView() {
         // The adapter is built over the shared list, so the loops here and in getData change what
         // it shows.
         adapter=new MyCartAdapter(SelectedShoppingCartActivity.this,list);
        myCartList.setAdapter(adapter);
//全选
        allChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows isAllC, so that flag must match the icon. Every store and
                // each of its products gets the same new flag.
                if(isAllC){
                    isAllC=false;
                    allChoice.setImageResource(R.mipmap.no_selet);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setFatherIsChoice(false);
                        for (int j = 0; j < list.get(i).getProduct_list().size(); j++) {
                            list.get(i).getProduct_list().get(j).setChildrenIsChoice(false);
                        }
                    }
                }else{
                    isAllC=true;
                    allChoice.setImageResource(R.mipmap.yes_selet);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setFatherIsChoice(true);
                        for (int j = 0; j < list.get(i).getProduct_list().size(); j++) {
                            list.get(i).getProduct_list().get(j).setChildrenIsChoice(true);
                        }
                    }
                }
                // Recomputes the total and isAllC from the new flags, and also removes any store
                // left with no products.
                allMyRefresh();
                adapter.notifyDataSetChanged();
            }
        });
        // 结算
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // establish marks each store with at least one chosen product. It is only set to
                // true here; getData resets it on reload.
                boolean isChoice=false;
                for(int i=0;i<list.size();i++) {
                    for (int j = 0; j < list.get(i).getProduct_list().size(); j++) {
                        if(list.get(i).getProduct_list().get(j).isChildrenIsChoice()){
                            isChoice=true;
                            list.get(i).setEstablish(true);
                        }
                    }
                }
                if(isChoice){
                    SelectedPayBean.OrderBean orderBean= new SelectedPayBean.OrderBean();
                    // The order total comes from the displayed text after removing "¥", not from a
                    // fresh sum.
                    orderBean.setTotal(Double.valueOf(allPriceShow.getText().toString().replace("¥","")));
                    List<SelectedPayBean.OrderBean.ItemsBean> items=new ArrayList<>();
                     for(int i=0;i<list.size();i++){
                        // Only the stores marked above become items, and within each store only
                        // the chosen products are copied.
                        if(list.get(i).isEstablish()){
                            SelectedPayBean.OrderBean.ItemsBean itemsBean=new SelectedPayBean.OrderBean.ItemsBean();
                            itemsBean.setStore_name(list.get(i).getStore_name());
                            itemsBean.setStore_id(list.get(i).getStore_id());
                            List<SelectedPayBean.OrderBean.ItemsBean.ProductsBean> products=new ArrayList<>();
                            for(int j=0;j<list.get(i).getProduct_list().size();j++){
                                if(list.get(i).getProduct_list().get(j).isChildrenIsChoice()){
                                    SelectedPayBean.OrderBean.ItemsBean.ProductsBean productsBean=new SelectedPayBean.OrderBean.ItemsBean.ProductsBean();
                                    productsBean.setQuantity(list.get(i).getProduct_list().get(j).getQuantity());
                                    productsBean.setName(list.get(i).getProduct_list().get(j).getName());
                                    productsBean.setProduct_id(list.get(i).getProduct_list().get(j).getProduct_id());
                                    productsBean.setIshasdeposit(list.get(i).getProduct_list().get(j).isIshasdeposit());
                                    productsBean.setDeposit(list.get(i).getProduct_list().get(j).getDeposit());
                                    // The order price follows the same promotion rule as the
                                    // total: special_price when on promotion, price otherwise.
                                    if(list.get(i).getProduct_list().get(j).isIspromotion()){
                                        productsBean.setPrice(list.get(i).getProduct_list().get(j).getSpecial_price());
                                    }else{
                                        productsBean.setPrice(list.get(i).getProduct_list().get(j).getPrice());
                                    }
                                    productsBean.setImg(list.get(i).getProduct_list().get(j).getImage());
                                    // Attributes are joined as " name:desc" pairs. Example: color
                                    // red and size L give " color:red size:L".
                                    String attributes ="";
                                    for(int k=0;k<list.get(i).getProduct_list().get(j).getAttributes().size();k++){
                                        attributes+=(" "+list.get(i).getProduct_list().get(j).getAttributes().get(k).getAttribute_name()+":"+list.get(i).getProduct_list().get(j).getAttributes().get(k).getAttribute_desc());
                                    }
                                    productsBean.setAttributes(attributes);
                                    products.add(productsBean);
                                }
                            }
                            itemsBean.setProducts(products);
                            items.add(itemsBean);
                        }
                     }
                    orderBean.setItems(items);
                    //跳转订单确认
                    Intent toPayIntent=new Intent();
                    toPayIntent.setClass(SelectedShoppingCartActivity.this,FlowerPayActivity.class);
                    // putExtra takes an object only as Serializable or Parcelable, so OrderBean
                    // must remain one of these.
                    toPayIntent.putExtra("orderBean",orderBean);
                    startActivity(toPayIntent);
                }else{
                    Toast.makeText(SelectedShoppingCartActivity.this,"请选则要购买的商品",Toast.LENGTH_SHORT).show();
                }
            }
        });
        //完成
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The done button only closes the screen; this handler sends no selection change
                // to the server.
                finish();

            }
        });

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches the cart, so coming back from FlowerPayActivity also resets every
        // selection.
        getData();
    }
}
