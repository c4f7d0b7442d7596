/*
 * Shows a three-day meal plan as three collapsible lists under morning, noon and night headers,
 * all reading one shared item list, and keeps one selected entry that the pay button passes to a
 * payment screen. initView wires the views and adapters and marks day one as selected, then
 * dealLogicAfterInitView fetches day one; each day tab refetches into the same list and notifies
 * all three adapters. setChoose stores the picked item and entry in choose1/choose2, which the pay
 * handler uses to index the list. Each fetch also saves the provider's details in shared
 * preferences, which the introduction dialog reads later.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.NutritionCateringAdapter;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class NutritionCateringActivity extends BaseActivity {
    /**
     * Public, so it is reachable from outside this class; within this class it is only looked up
     * in initView.
     */
    public TextView price;
    private Button titleLeftBtn;
    private Button titleRightBtn;
    private TextView titleCenterTv;
    private LinearLayout firstDayAllLl;
    private TextView firstDayEgTv;
    private TextView firstDayZwTv;
    private LinearLayout secondDayAllLl;
    private TextView secondDayEgTv;
    private TextView secondDayZwTv;
    private LinearLayout thirdDayAllLl;
    private TextView thirdDayEgTv;
    private TextView thirdDayZwTv;
    private MyListView breakfastListLv;
    private MyListView dinnerListLv;
    private MyListView lunchListLv;
    private ScrollView scroll;
    private RelativeLayout morningLineRl;
    private RelativeLayout noonLineRl;
    private RelativeLayout nightLineRl;
    private ImageView morningLineIvArrow;
    private ImageView noonLineIvArrow;
    private ImageView nightLineIvArrow;
    private TextView payTv;
    /**
     * Items of the day currently shown, filled by addListeDtails. The same instance is handed to
     * all three adapters, so clearing or adding here changes what every list sees, and each change
     * has to be followed by notifying all three.
     */
    private List<JsonHelper.JsonNode> list;
    /**
     * Adapters for the three meal lists, built with indexes 0, 1 and 2, which match the index
     * argument of setChoose.
     */
    private NutritionCateringAdapter adapter0, adapter1, adapter2;
    /**
     * Last selection made through setChoose: choose1 is the adapter/item index and choose2 the
     * entry within it. Both start at 0 from initView and are not reset when the day changes.
     */
    private int choose1, choose2;
    private LinearLayout showJinanIntroduce;
    /**
     * Discount sent to the payment screen. It is assigned only when a response has isnew equal to
     * "1", so otherwise it keeps its earlier value, which is 0 until such a response arrives.
     */
    private int discount = 0;
    /**
     * Taken from the latest successful response and forwarded to the payment screen; null until a
     * response reaches the line that sets it.
     */
    private String servicePhone;
    private String support;
    private LinearLayout discountControl;
    private TextView newUserControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_nutrition_catering);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Looks up the views, sets up the title bar, gives day one the selected look and registers the
     * activity as click listener for the tabs, meal headers, pay button and introduction link. It
     * then builds the shared list and adapters, so it has to run before dealLogicAfterInitView and
     * any setChoose call, which both use those adapters.
     */
    @Override
    public void initView() {
        scroll = findViewById(R.id.nutrition_scroll);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightBtn = findViewById(R.id.title_right_btn);
        firstDayAllLl = findViewById(R.id.first_day_all_ll);
        firstDayEgTv = findViewById(R.id.first_day_eg_tv);
        firstDayZwTv = findViewById(R.id.first_day_zw_tv);
        secondDayAllLl = findViewById(R.id.second_day_all_ll);
        secondDayEgTv = findViewById(R.id.second_day_eg_tv);
        secondDayZwTv = findViewById(R.id.second_day_zw_tv);
        thirdDayAllLl = findViewById(R.id.third_day_all_ll);
        thirdDayEgTv = findViewById(R.id.third_day_eg_tv);
        thirdDayZwTv = findViewById(R.id.third_day_zw_tv);
        breakfastListLv = findViewById(R.id.breakfast_list_lv);
        dinnerListLv = findViewById(R.id.dinner_list_lv);
        lunchListLv = findViewById(R.id.lunch_list_lv);
        morningLineRl = findViewById(R.id.morning_line_rl);
        noonLineRl = findViewById(R.id.noon_line_rl);
        nightLineRl = findViewById(R.id.night_line_rl);
        morningLineIvArrow = findViewById(R.id.morning_line_iv_arrow);
        noonLineIvArrow = findViewById(R.id.noon_line_iv_arrow);
        nightLineIvArrow = findViewById(R.id.night_line_iv_arrow);
        discountControl = findViewById(R.id.discount_control);
        newUserControl = findViewById(R.id.new_user_control);
        showJinanIntroduce = findViewById(R.id.show_jinan_introduce);

        price = findViewById(R.id.nutrition_price);
        payTv = findViewById(R.id.pay_tv);
        setMyTitle();

        // 第一天营养配餐详情
        firstDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_man_5));
        // Selected tab style: bg_man_5 background with white text, while the other two get bg_5
        // and the gr color. This matches the day 1 request made in dealLogicAfterInitView.
        firstDayEgTv.setTextColor(Color.WHITE);
        firstDayZwTv.setTextColor(Color.WHITE);
        // 第二天营养配餐详情
        secondDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
        secondDayEgTv.setTextColor(getResources().getColor(R.color.gr));
        secondDayZwTv.setTextColor(getResources().getColor(R.color.gr));
        // 第三天营养配餐详情
        thirdDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
        thirdDayEgTv.setTextColor(getResources().getColor(R.color.gr));
        thirdDayZwTv.setTextColor(getResources().getColor(R.color.gr));

        // 查看机构简介
        showJinanIntroduce.setOnClickListener(this);

        firstDayAllLl.setOnClickListener(this);
        secondDayAllLl.setOnClickListener(this);
        thirdDayAllLl.setOnClickListener(this);
        morningLineRl.setOnClickListener(this);
        noonLineRl.setOnClickListener(this);
        nightLineRl.setOnClickListener(this);
        payTv.setOnClickListener(this);

        // One list backs all three adapters; it starts empty and only addListeDtails fills it.
        list = new ArrayList<>();
        adapter0 = new NutritionCateringAdapter(this, list, 0);
        adapter1 = new NutritionCateringAdapter(this, list, 1);
        adapter2 = new NutritionCateringAdapter(this, list, 2);
        breakfastListLv.setAdapter(adapter0);
        dinnerListLv.setAdapter(adapter1);
        lunchListLv.setAdapter(adapter2);

        // Preselects entry 0 of adapter 0 before any data exists, so pressing pay as soon as day
        // one has loaded sends list.get(0).get(0).
        setChoose(0, 0);
    }


    /**
     * 设置选择之后的entity
     *
     * @param index:标记 0.breakfast,1.dinner,2.lunch
     * @param entity        :选择的entity
     */
    public void setChoose(int index, int entity) {
        choose1 = index;
        choose2 = entity;
        // Only the adapter named by index gets the entry position; the other two get -1. For
        // example, setChoose(2, 3) marks entry 3 in adapter2 and passes -1 to adapter0 and
        // adapter1. An index outside 0 to 2 still overwrites choose1/choose2 but leaves every
        // adapter unchanged.
        switch (index) {
            case 0:
                adapter0.selectedItemPosition(entity, true);
                adapter1.selectedItemPosition(-1, false);
                adapter2.selectedItemPosition(-1, false);
                break;
            case 1:
                // adapter0 receives true as the second argument in every branch, while adapter1
                // and adapter2 always receive false.
                adapter0.selectedItemPosition(-1, true);
                adapter1.selectedItemPosition(entity, false);
                adapter2.selectedItemPosition(-1, false);
                break;
            case 2:
                adapter0.selectedItemPosition(-1, true);
                adapter1.selectedItemPosition(-1, false);
                adapter2.selectedItemPosition(entity, false);
                break;
        }
    }

    /**
     * The left button closes this screen, and the right button, made visible here, opens
     * MyOrderActivity.
     */
    private void setMyTitle() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("营养配餐");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setText("订单");
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NutritionCateringActivity.this, MyOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // Loads day 1 to match the tab that initView styled as selected.
        addListeDtails(1);
    }

    /**
     * Fetches the items for day i and replaces the shared list with them, sending the stored sid
     * and day=i. Only a response whose code is "0" changes anything. Any other response leaves the
     * list, discount and service fields as the previous fetch left them.
     */
    private void addListeDtails(final int i) {
        String url = HttpHelper.ddbUrl + "shopping/combo/onedaygoods.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&day=" + i;
        HttpHelper.Get(url, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode jsonNode) {
                String state = jsonNode.toString("code", "");
                if (state.equals("0")) {
                    list.clear();
                    try {
                        // result.isnew decides whether the new-user section is shown; only then
                        // are discount and the activity text updated.
                        if (jsonNode.byPath("result", false).toString("isnew", "").equals("1")) {
                            discountControl.setVisibility(View.VISIBLE);
                            // When isnew is "1" but discount is missing or not numeric, parseInt
                            // throws. The rest of this block is then skipped, so no items are
                            // loaded and the service fields aren't saved. The adapters are still
                            // notified, so the cleared list shows empty.
                            discount = Integer.parseInt(jsonNode.byPath("result", false).toString("discount", ""));
                            newUserControl.setText(jsonNode.byPath("result", false).toString("activity", ""));
                        } else {
                            // discount is not touched here, so a value set by an earlier response
                            // stays and is still sent on pay.
                            discountControl.setVisibility(View.GONE);
                        }

                        // Copies each node of result.items into the list in order; a node's
                        // position here is the choose1 index used by setChoose and the pay
                        // handler.
                        for (int jsonIndex = 0; jsonIndex < jsonNode.byPath("result", false).byPath("items", false).getCount(); jsonIndex++) {
                            list.add(jsonNode.byPath("result", false).byPath("items", false).get(jsonIndex));
                        }

                        servicePhone = jsonNode.byPath("result", false).toString("service_phone", "");
                        support = jsonNode.byPath("result", false).toString("support", "");

                        // These five values are what the introduction dialog in onClickEvent
                        // reads. The dialog therefore shows the provider from the most recent
                        // successful fetch, or the getString defaults before any.
                        SharedPreferenceHelper.saveString(NutritionCateringActivity.this, "service_name", jsonNode.byPath("result", false).toString("service_name", ""));
                        SharedPreferenceHelper.saveString(NutritionCateringActivity.this, "service_phone", jsonNode.byPath("result", false).toString("service_phone", ""));
                        SharedPreferenceHelper.saveString(NutritionCateringActivity.this, "service_address", jsonNode.byPath("result", false).toString("service_address", ""));
                        SharedPreferenceHelper.saveString(NutritionCateringActivity.this, "service_image", jsonNode.byPath("result", false).toString("service_image", ""));
                        SharedPreferenceHelper.saveString(NutritionCateringActivity.this, "service_introduce", jsonNode.byPath("result", false).toString("service_introduce", ""));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after the try block even when parsing failed, so the lists always
                    // redraw from the cleared or refilled list.
                    adapter0.notifyDataSetChanged();
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.show_jinan_introduce:
                // A new dialog is built on every tap and filled from the values addListeDtails
                // saved in preferences.
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.show_jinan_layout);

                final TextView jinanName = dialog.findViewById(R.id.jinan_name);
                TextView jinanPhone = dialog.findViewById(R.id.jinan_phone);
                TextView serviceAddress = dialog.findViewById(R.id.service_address);
                ImageView jinanLogo = dialog.findViewById(R.id.jinan_logo);
                final TextView showIntroduce = dialog.findViewById(R.id.show_introduce);
                final ScrollView showJinanScrollview = dialog.findViewById(R.id.show_jinan_scrollview);

                LinearLayout showJinanLayout = dialog.findViewById(R.id.show_jinan_ll);
                final LinearLayout allJinanLayout = dialog.findViewById(R.id.all_jinan_show);

                jinanName.setText(SharedPreferenceHelper.getString(this, "service_name", ""));
                jinanPhone.setText("联系电话：" + SharedPreferenceHelper.getString(this, "service_phone", ""));
                serviceAddress.setText("地址：" + SharedPreferenceHelper.getString(this, "service_address", ""));
                showIntroduce.setText(SharedPreferenceHelper.getString(this, "service_introduce", ""));
                Glide.with(this).load(SharedPreferenceHelper.getString(this, "service_image", "")).into(jinanLogo);

                dialog.setCancelable(true);
                // Tapping show_jinan_ll closes the dialog; setCancelable(true) also lets the back
                // key close it.
                showJinanLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.pay_tv:
                //支付
                Intent intent = new Intent();
                intent.setClass(this, PayCateringActivity.class);
                try {
                    // choose1 indexes the loaded items and choose2 the entry inside that item, so
                    // setChoose(1, 2) sends list.get(1).get(2). If the list is still empty or the
                    // day lacks that index, the exception is caught and the pay screen is not
                    // opened.
                    intent.putExtra("json", list.get(choose1).get(choose2).toString());
                    intent.putExtra("discount", discount);
                    intent.putExtra("service_phone", servicePhone);
                    intent.putExtra("support", support);
                    // Same key as the int put a few lines above. The later putExtra replaces the
                    // earlier value, so the payment screen receives a String such as "15" instead
                    // of the int 15.
                    intent.putExtra("discount",""+discount);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Each day tab applies the selected style to itself and the unselected style to the
            // other two, reloads its day (1, 2 or 3) and scrolls to the top. choose1/choose2 and
            // the adapters' selection stay as they were.
            case R.id.first_day_all_ll:
                firstDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_man_5));
                firstDayEgTv.setTextColor(Color.WHITE);
                firstDayZwTv.setTextColor(Color.WHITE);
                secondDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
                secondDayEgTv.setTextColor(getResources().getColor(R.color.gr));
                secondDayZwTv.setTextColor(getResources().getColor(R.color.gr));
                thirdDayAllLl.setBackground(getResources().getDrawable(R.drawable.bg_5));
                thirdDayEgTv.setTextColor(getResources().getColor(R.color.gr));
                thirdDayZwTv.setTextColor(getResources().getColor(R.color.gr));
                addListeDtails(1);
                scroll.scrollTo(0, 0);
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
                addListeDtails(2);
                scroll.scrollTo(0, 0);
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
                addListeDtails(3);
                scroll.scrollTo(0, 0);
                break;
            // Each meal header toggles its list between VISIBLE and GONE, with pay_jiantou marking
            // an expanded list and pay_jiantou_up a collapsed one. Any state other than GONE, such
            // as INVISIBLE, counts as shown, so a tap collapses it.
            case R.id.morning_line_rl:
                if (breakfastListLv.getVisibility() == View.GONE) {
                    breakfastListLv.setVisibility(View.VISIBLE);
                    morningLineIvArrow.setImageResource(R.mipmap.pay_jiantou);
                } else {
                    breakfastListLv.setVisibility(View.GONE);
                    morningLineIvArrow.setImageResource(R.mipmap.pay_jiantou_up);
                }
                break;
            case R.id.noon_line_rl:
                if (dinnerListLv.getVisibility() == View.GONE) {
                    dinnerListLv.setVisibility(View.VISIBLE);
                    noonLineIvArrow.setImageResource(R.mipmap.pay_jiantou);
                } else {
                    dinnerListLv.setVisibility(View.GONE);
                    noonLineIvArrow.setImageResource(R.mipmap.pay_jiantou_up);
                }
                break;
            case R.id.night_line_rl:
                if (lunchListLv.getVisibility() == View.GONE) {
                    lunchListLv.setVisibility(View.VISIBLE);
                    nightLineIvArrow.setImageResource(R.mipmap.pay_jiantou);
                } else {
                    lunchListLv.setVisibility(View.GONE);
                    nightLineIvArrow.setImageResource(R.mipmap.pay_jiantou_up);
                }
                break;
        }
    }
}
