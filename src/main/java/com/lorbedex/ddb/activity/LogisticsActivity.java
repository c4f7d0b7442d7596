/*
 * Shows the tracking history of one parcel: dealLogicAfterInitView reads the "expressnumber",
 * "expressname" and "icon" extras, fills the header and calls getPlan. getPlan queries the express
 * endpoint, parses the reply into LogisticsBean and splits its entries into three lists. The
 * adapter built in initView holds list1, list2 and list3 by reference, so getPlan only fills those
 * lists and calls notifyDataSetChanged. initView must therefore run before dealLogicAfterInitView,
 * since the header views and the adapter both come from it.
 */
package com.lorbedex.ddb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.LogisticeAdapter;
import com.lorbedex.ddb.bean.LogisticsBean;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

public class LogisticsActivity extends BaseActivity {

    private RelativeLayout relativelayoutBar;
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private ImageView iconGoodsIv;
    private TextView introduceGoodsTv;
    private TextView numberGoodsTv;
    private TextView preGoodsTv;
    private ListView logisticsMessageList;

    List<LogisticsBean.ResultBean.ListBean> list;//总的物流数组
    /**
     * list1 takes up to the first four entries, list2 the middle entries and list3 the final
     * entry; each status branch in getPlan decides how many go where.
     */
    private List<LogisticsBean.ResultBean.ListBean> list1;//前4个数据
    private List<LogisticsBean.ResultBean.ListBean> list2;//中间数据
    private List<LogisticsBean.ResultBean.ListBean> list3;//终点数据
    private LogisticeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentLayout() {

        setContentView(R.layout.activity_logistics);

    }

    @Override
    public void dealLogicBeforeInitView() {


    }

    @Override
    public void initView() {
        LinearLayout activityLogistics = (LinearLayout)findViewById(R.id.activity_logistics);

        relativelayoutBar = (RelativeLayout)findViewById(R.id.relativelayoutBar);
        titleLeftBtn = (Button)findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)findViewById(R.id.title_center_tv);
        Button titleRightBtn = (Button)findViewById(R.id.title_right_btn);


        iconGoodsIv = (ImageView)findViewById(R.id.icon_goods_iv);
        introduceGoodsTv = (TextView)findViewById(R.id.introduce_goods_tv);
        numberGoodsTv = (TextView)findViewById(R.id.number_goods_tv);
        preGoodsTv = (TextView)findViewById(R.id.pre_goods_tv);


        logisticsMessageList = (ListView)findViewById(R.id.logistics_message_list);
        settitle();

        list=new ArrayList<>();
        list1=new ArrayList<>();
        list2=new ArrayList<>();
        list3=new ArrayList<>();
        // The adapter keeps these three list objects, so they are filled in place later and never
        // replaced.
        adapter=new LogisticeAdapter(this,list1,list2,list3);
        logisticsMessageList.setAdapter(adapter);


    }

    @Override
    public void dealLogicAfterInitView() {
        // The same "expressnumber" extra is both the query key and the displayed number.
        getPlan(getIntent().getStringExtra("expressnumber"));
        preGoodsTv.setText("快递编号: "+getIntent().getStringExtra("expressnumber"));
        numberGoodsTv.setText("承运来源: "+getIntent().getStringExtra("expressname"));
        Glide.with(this)
                .load(getIntent().getStringExtra("icon"))
                .into(iconGoodsIv);

    }

    @Override
    public void onClickEvent(View view) {

    }

    private void settitle() {
        relativelayoutBar.setBackgroundColor(0xFFF85360);
        titleCenterTv.setText("物流信息");
        titleCenterTv.setTextColor(Color.WHITE);
        // Tapping the left title button just finishes the activity.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Requests the tracking record for code and fills the three adapter lists from it; it is
     * called only once, so the lists start empty.
     */
    private void getPlan(String code) {
        String url = HttpHelper.ddbUrl + "express/query?number="+code+"&type=auto";

// 调用封装好的get方法，需要url地址和请求参数
        HttpHelper.Get(url,null , new HttpHelper.RestResult() {
            // doReady方法是网络请求后的回调
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {

                LogisticsBean bean1 = new LogisticsBean();

                bean1 = new Gson().fromJson(result.toString() , LogisticsBean.class);
                bean1.getResult().getList();
                // Reverses the entries in place, so index 0 is now what the service sent last and
                // the final index is what it sent first; every split below works on this reversed
                // order.
                Collections.reverse(bean1.getResult().getList());


                    // Status "3" or "4" is shown as finished and keeps the last entry apart in
                    // list3; any status other than "1" to "4" fills nothing and the view shows no
                    // entries.
                    if (bean1.getResult().getDeliverystatus().equals("3")||bean1.getResult().getDeliverystatus().equals("4")) {
                        introduceGoodsTv.setText("物流状态: 已完成");
                        // Example with 8 entries: list1 gets indices 0 to 3, list2 gets 4 to 6 and
                        // list3 gets index 7, with setComplete(3, true).
                        if (bean1.getResult().getList().size()>5){
                            adapter.setComplete(3,true);
                            list3.add(bean1.getResult().getList().get(bean1.getResult().getList().size()-1));
                            for (int i = 4; i < bean1.getResult().getList().size()-1; i++) {
                                list2.add(bean1.getResult().getList().get(i));
                                }
                            for (int i = 0; i < 4; i++) {
                                list1.add(bean1.getResult().getList().get(i));
                                }

                            adapter.notifyDataSetChanged();
                        }else if (bean1.getResult().getList().size()<=5&&bean1.getResult().getList().size()>1){
                            adapter.setComplete(3,false);
                            list3.add(bean1.getResult().getList().get(bean1.getResult().getList().size()-1));

                            for (int i = 0; i < bean1.getResult().getList().size()-1; i++){
                                list1.add(bean1.getResult().getList().get(i));
                                }
                            adapter.notifyDataSetChanged();
                        }else {
                            adapter.setComplete(1,false);
                            if (!bean1.getResult().getList().isEmpty()) {
                                list1.add(bean1.getResult().getList().get(0));
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }else if (bean1.getResult().getDeliverystatus().equals("2")||bean1.getResult().getDeliverystatus().equals("1")){
                        introduceGoodsTv.setText("物流状态:  配送中");



                        // Example with 6 entries: list1 gets 0 to 3 and list2 gets 4 and 5; with 4
                        // or fewer entries all of them go into list1 under setComplete(1, true).
                        if (bean1.getResult().getList().size()>4){
                            adapter.setComplete(2,true);
                            for (int i = 4; i < bean1.getResult().getList().size(); i++) {
                                list2.add(bean1.getResult().getList().get(i));
                                }
                            for (int i = 0; i < 4; i++) {
                                list1.add(bean1.getResult().getList().get(i));
                                }

                            adapter.notifyDataSetChanged();
                        }else {
                            adapter.setComplete(1,true);
                            for (int i = 0; i < bean1.getResult().getList().size(); i++) {
                                list1.add(bean1.getResult().getList().get(i));
                                }
                            adapter.notifyDataSetChanged();



                        }
                    }

                Log.i("",bean1.toString());
            }

        });
    }

}
