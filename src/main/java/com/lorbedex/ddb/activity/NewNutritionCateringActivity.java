/*
 * Shows a three-day nutrition catering screen whose package list is reloaded from the server for
 * whichever day tab is selected. Each load sends the session sid and day number, refills the
 * shared list that backs the adapter and saves the provider's details in shared preferences. The
 * provider dialog reads those saved values, so it shows whatever the last successful load stored.
 * Tapping a package row opens ChoiceNutritionCateringActivity with that row's day and id. Tapping
 * a day tab restyles all three tabs and reloads that day.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.NewNutritionCateringAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NewNutritionCateringActivity extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private Button titleRightBtn;
    private LinearLayout showJinanIntroduce;
    private LinearLayout firstDayAllLl;
    private TextView firstDayEgTv;
    private TextView firstDayZwTv;
    private LinearLayout secondDayAllLl;
    private TextView secondDayEgTv;
    private TextView secondDayZwTv;
    private LinearLayout thirdDayAllLl;
    private TextView thirdDayEgTv;
    private TextView thirdDayZwTv;
    private ScrollView nutritionScroll;
    private MyListView nutritionCateringPackageMlv;
    private TextView nutritionCateringCumulativeSellTv;
    /**
     * The same list instance is handed to the adapter, so the network callback must refill it in
     * place rather than assign a new list.
     */
    private List<JsonHelper.JsonNode> list;
    private NewNutritionCateringAdapter newNutritionCateringAdapter;

    private LinearLayout discountControl;
    private TextView newUserControl;
    /**
     * Set from the response only when the user is flagged as new; otherwise it keeps its last
     * value, starting at 0.
     */
    private int discount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //设置布局文件
    @Override
    public void setContentLayout() {
        // This layout must contain every id that initView looks up, or the casts there get null
        // views.
        setContentView(R.layout.activity_nutrition_catering_new_initial);
    }

    //初始化控件
    @Override
    public void initView() {
        //初始化title栏
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (Button) findViewById(R.id.title_right_btn);
        showJinanIntroduce = (LinearLayout) findViewById(R.id.show_jinan_introduce);
        discountControl = (LinearLayout) findViewById(R.id.discount_control);
        newUserControl = (TextView) findViewById(R.id.new_user_control);
        //初始化下面的东西
        firstDayAllLl = (LinearLayout) findViewById(R.id.first_day_all_ll);
        firstDayEgTv = (TextView) findViewById(R.id.first_day_eg_tv);
        firstDayZwTv = (TextView) findViewById(R.id.first_day_zw_tv);
        secondDayAllLl = (LinearLayout) findViewById(R.id.second_day_all_ll);
        secondDayEgTv = (TextView) findViewById(R.id.second_day_eg_tv);
        secondDayZwTv = (TextView) findViewById(R.id.second_day_zw_tv);
        thirdDayAllLl = (LinearLayout) findViewById(R.id.third_day_all_ll);
        thirdDayEgTv = (TextView) findViewById(R.id.third_day_eg_tv);
        thirdDayZwTv = (TextView) findViewById(R.id.third_day_zw_tv);
        nutritionScroll = (ScrollView) findViewById(R.id.nutrition_scroll);
        nutritionCateringPackageMlv = (MyListView) findViewById(R.id.nutrition_catering_package_mlv);
        nutritionCateringCumulativeSellTv = (TextView) findViewById(R.id.nutrition_catering_cumulative_sell_tv);

        // Tab one gets the selected style here so it matches the first load at the end of this
        // method. Selected means the bg_man_5 background with white text; unselected means bg_5
        // with the gr color.
        setTitleData();
        firstDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_man_5));
        firstDayEgTv.setTextColor(Color.WHITE);
        firstDayZwTv.setTextColor(Color.WHITE);
        secondDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
        secondDayEgTv.setTextColor(getResources().getColor(R.color.gr));
        secondDayZwTv.setTextColor(getResources().getColor(R.color.gr));
        thirdDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
        thirdDayEgTv.setTextColor(getResources().getColor(R.color.gr));
        thirdDayZwTv.setTextColor(getResources().getColor(R.color.gr));
        //给下面的设置监听
        showJinanIntroduce.setOnClickListener(this);
        firstDayAllLl.setOnClickListener(this);
        secondDayAllLl.setOnClickListener(this);
        thirdDayAllLl.setOnClickListener(this);
        showJinanIntroduce.setOnClickListener(this);

        // The list is created before the adapter because the adapter is given this exact instance.
        list = new ArrayList<JsonHelper.JsonNode>();
        newNutritionCateringAdapter = new NewNutritionCateringAdapter(this, list);
        nutritionCateringPackageMlv.setAdapter(newNutritionCateringAdapter);
        nutritionCateringPackageMlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(NewNutritionCateringActivity.this, ChoiceNutritionCateringActivity.class);
                // Both extras come from the tapped row; a row without the key passes an empty
                // string.
                intent.putExtra("day", list.get(position).toString("day", ""));
                intent.putExtra("id", list.get(position).toString("id", ""));
                startActivity(intent);
            }
        });

        // The initial load is for day 1, which matches the tab highlighted above.
        setNutritionCateringData(1);
    }

    /**
     * Builds a GET URL from the saved sid and the day, for example day 2 gives
     * "shopping/combo/singlegoods.php?sid=" plus the sid plus "&day=2". The response is handled in
     * doReady.
     */
    private void setNutritionCateringData(int day) {
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/combo/singlegoods.php?sid="
                        + SharedPreferenceHelper.getString(this, "sid", "")
                        + "&day=" + day,
                null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                // Only code "0" is handled; any other code leaves the list, the banner and the
                // saved provider data unchanged.
                if (result.toString("code", "").equals("0")){
                    // Clearing first stops the previous day's items from staying in the list. The
                    // clear is outside the try, so it happens even if parsing below fails.
                    list.clear();
                    try {
                        // An isnew of "1" shows the discount banner with the activity text; any
                        // other value hides it.
                        if (result.byPath("result", false).toString("isnew", "").equals("1")){
                            discountControl.setVisibility(View.VISIBLE);
                            // parseInt throws if discount is empty or not a whole number. The
                            // catch below then ends the block, so the items are not added and the
                            // adapter is not refreshed.
                            discount = Integer.parseInt(result.byPath("result", false).toString("discount", ""));
                            newUserControl.setText(result.byPath("result", false).toString("activity", ""));
                        }else {
                            discountControl.setVisibility(View.GONE);
                        }

                        // Copies each element of result.items into the list in index order; an
                        // empty items array leaves the list empty.
                        for (int i = 0; i < result.byPath("result", false).byPath("items", false).getCount(); i++) {
                            list.add(result.byPath("result", false).byPath("items", false).get(i));
                        }
                        // The adapter is notified after the refill because the list was changed in
                        // place.
                        newNutritionCateringAdapter.notifyDataSetChanged();
                        // These five values are overwritten on every successful load and read
                        // later by the provider dialog in onClickEvent.
                        SharedPreferenceHelper.saveString(NewNutritionCateringActivity.this, "service_name", result.byPath("result", false).toString("service_name", ""));
                        SharedPreferenceHelper.saveString(NewNutritionCateringActivity.this, "service_phone", result.byPath("result", false).toString("service_phone", ""));
                        SharedPreferenceHelper.saveString(NewNutritionCateringActivity.this, "service_address", result.byPath("result", false).toString("service_address", ""));
                        SharedPreferenceHelper.saveString(NewNutritionCateringActivity.this, "service_image", result.byPath("result", false).toString("service_image", ""));
                        SharedPreferenceHelper.saveString(NewNutritionCateringActivity.this, "service_introduce", result.byPath("result", false).toString("service_introduce", ""));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //设置title栏
    private void setTitleData() {
        // The left button closes this screen.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right button is made visible and labelled "订单" (orders); it opens MyOrderActivity.
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setText("订单");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewNutritionCateringActivity.this, MyOrderActivity.class);
                startActivity(intent);
            }
        });
        titleCenterTv.setText("营养配餐");

    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    //点击事件
    @Override
    public void onClickEvent(View view) {
        // Matches the ids of the views that initView registers with this activity as their click
        // listener.
        switch (view.getId()) {
            //顶部商户简介
            case R.id.show_jinan_introduce:
                // A new dialog is built on each click, so its fields always show the latest saved
                // preferences.
                final Dialog dialog = new Dialog(this);
                //去除标题栏
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.show_jinan_layout);
                TextView jinanName = (TextView) dialog.findViewById(R.id.jinan_name);
                TextView jinanPhone = (TextView) dialog.findViewById(R.id.jinan_phone);
                TextView serviceAddress = (TextView) dialog.findViewById(R.id.service_address);
                ImageView jinanLogo = (ImageView) dialog.findViewById(R.id.jinan_logo);
                TextView showIntroduce = (TextView) dialog.findViewById(R.id.show_introduce);
                ScrollView showJinanScrollview = (ScrollView) dialog.findViewById(R.id.show_jinan_scrollview);
                LinearLayout showJinanLl = (LinearLayout) dialog.findViewById(R.id.show_jinan_ll);
                LinearLayout allJinanShow = (LinearLayout) dialog.findViewById(R.id.all_jinan_show);

                // Before any successful load has saved provider data, these preference reads fall
                // back to empty strings.
                jinanName.setText(SharedPreferenceHelper.getString(this, "service_name", ""));
                jinanPhone.setText("联系电话：" + SharedPreferenceHelper.getString(this, "service_phone", ""));
                serviceAddress.setText("地址：" + SharedPreferenceHelper.getString(this, "service_address", ""));
                showIntroduce.setText(SharedPreferenceHelper.getString(this, "service_introduce", ""));
                // Glide loads the saved image address string into the logo view.
                Glide.with(this).load(SharedPreferenceHelper.getString(this, "service_image", "")).into(jinanLogo);
                // Cancelable lets the back key or an outside tap close the dialog, and tapping
                // showJinanLl closes it as well.
                dialog.setCancelable(true);

                showJinanLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
                break;
            //下面的时间选择
            case R.id.first_day_all_ll:
                // Each day case gives exactly one tab the selected style and the other two the
                // unselected style, then reloads with that tab's day number: 1, 2 or 3.
                firstDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_man_5));
                firstDayEgTv.setTextColor(Color.WHITE);
                firstDayZwTv.setTextColor(Color.WHITE);
                secondDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
                secondDayEgTv.setTextColor(getResources().getColor(R.color.gr));
                secondDayZwTv.setTextColor(getResources().getColor(R.color.gr));
                thirdDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
                thirdDayEgTv.setTextColor(getResources().getColor(R.color.gr));
                thirdDayZwTv.setTextColor(getResources().getColor(R.color.gr));
                // Reloading clears and refills the shared list, so the previous day's rows are
                // replaced once the response arrives with code "0".
                setNutritionCateringData(1);
                break;
            case R.id.second_day_all_ll:
                firstDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
                firstDayEgTv.setTextColor(getResources().getColor(R.color.gr));
                firstDayZwTv.setTextColor(getResources().getColor(R.color.gr));
                secondDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_man_5));
                secondDayEgTv.setTextColor(Color.WHITE);
                secondDayZwTv.setTextColor(Color.WHITE);
                thirdDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
                thirdDayEgTv.setTextColor(getResources().getColor(R.color.gr));
                thirdDayZwTv.setTextColor(getResources().getColor(R.color.gr));
                // Day 2 request; the tab styling above is changed at once, before the network
                // response arrives.
                setNutritionCateringData(2);
                break;
            case R.id.third_day_all_ll:
                firstDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
                firstDayEgTv.setTextColor(getResources().getColor(R.color.gr));
                firstDayZwTv.setTextColor(getResources().getColor(R.color.gr));
                secondDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
                secondDayEgTv.setTextColor(getResources().getColor(R.color.gr));
                secondDayZwTv.setTextColor(getResources().getColor(R.color.gr));
                thirdDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_man_5));
                thirdDayEgTv.setTextColor(Color.WHITE);
                thirdDayZwTv.setTextColor(Color.WHITE);
                // Day 3 request; if the response fails or carries another code, the old rows stay
                // while tab three shows as selected.
                setNutritionCateringData(3);
                break;
        }
    }
}
