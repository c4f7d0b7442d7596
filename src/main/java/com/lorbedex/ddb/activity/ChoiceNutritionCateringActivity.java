/*
 * Shows the meal items of one nutrition catering package and hands the chosen item on to payment.
 * initView binds the views, sets the title bar, then asks the server for the items of the package
 * named by the "day" and "id" intent extras. The response fills the list that the adapter is built
 * on, and also sets the title, service phone, support flag and discount. The pay button sends the
 * item at chooseNum, together with those values, to PayCateringActivity.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.NutritionCateringClassifyAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ChoiceNutritionCateringActivity extends BaseActivity{
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private MyListView nutritionCateringDetailsMlv;
    private List<JsonHelper.JsonNode> list;
    /**
     * Index into list of the item to pay for. It starts at 0, so the first item is sent unless
     * another value is stored here.
     */
    public int chooseNum;
    private NutritionCateringClassifyAdapter adapter;
    private TextView payTv;
    private String servicePhone;
    private String support;
    public TextView price;
    /**
     * Filled from the response and sent on as a string; a discount of 10 becomes the extra "10".
     */
    private int discount=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_choice_nutrition_catering);
    }

    @Override
    public void initView() {
        titleLeftBtn=findViewById(R.id.title_left_btn);
        titleCenterTv=findViewById(R.id.title_center_tv);
        titleRightBtn=findViewById(R.id.title_right_btn);
        nutritionCateringDetailsMlv=findViewById(R.id.nutrition_catering_details_mlv);
        payTv=findViewById(R.id.pay_tv);
        price=findViewById(R.id.nutrition_price);
        setTitleData();
        // The list is created before the request is made, and the adapter is built on this same
        // list object, so the callback's clear and add calls are what the adapter shows.
        list=new ArrayList<>();
        Intent intent=getIntent();
        setMealList(intent.getStringExtra("day"),intent.getStringExtra("id"));
        adapter=new NutritionCateringClassifyAdapter(ChoiceNutritionCateringActivity.this,list);
        nutritionCateringDetailsMlv.setAdapter(adapter);
        nutritionCateringDetailsMlv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            }
        });
        payTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // support is still null before a response arrives, so the order goes ahead then;
                // it stops only when the server sent "false".
                if("false".equals(support)){
                    Toast.makeText(ChoiceNutritionCateringActivity.this,"您所在产院暂不支持下单！",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=new Intent();
                intent.setClass(ChoiceNutritionCateringActivity.this,PayCateringActivity.class);
                try {
                    // If chooseNum is outside the loaded items, get throws before any extra is
                    // added, and the payment screen is not opened.
                    intent.putExtra("json",list.get(chooseNum).toString());
                    intent.putExtra("service_phone",servicePhone);
                    intent.putExtra("support",support);
                    intent.putExtra("discount",discount+"");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    /**
     * Requests the items with the stored "sid" preference, or "" when none is stored. Nothing
     * changes unless the reply's code is "0".
     */
    private void setMealList(String day,String id){
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/combo/singlegoodsdetail.php?sid=" +
                        SharedPreferenceHelper.getString(ChoiceNutritionCateringActivity.this, "sid", "") +
                "&day="+day+"&id="+id,
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode result) {
                        if (result.toString("code", "").equals("0")) {
                            list.clear();
                            try{
                                // The discount is parsed first, so a missing or non-numeric value
                                // throws here. The title, phone, support flag and items then stay
                                // unset, and the list stays empty after the clear.
                                discount=Integer.parseInt(result.byPath("result",false).toString("discount",""));
                                titleCenterTv.setText(result.byPath("result", false).toString("title", ""));
                                servicePhone=result.byPath("result",false).toString("app_phone","");
                                support=result.byPath("result",false).toString("support","");
                                for (int i = 0; i < result.byPath("result", false).byPath("items", false).getCount(); i++) {
                                    list.add(result.byPath("result", false).byPath("items", false).get(i));
                                }
                                adapter.notifyDataSetChanged();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void setTitleData() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Placeholder title, replaced by the response title once the items load.
        titleCenterTv.setText("营养配餐");
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }
}
