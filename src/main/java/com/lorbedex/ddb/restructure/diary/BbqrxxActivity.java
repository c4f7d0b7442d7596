/*
 * Lists a baby's relatives. The baby id comes from the "id" extra, and the list is requested from
 * api/baby_diary_relatives/ through ScyRequest with request type 1. The result arrives in the
 * UnifiedSync callbacks: onSuccessGet parses the JSON with Gson, refills the list and toggles the
 * empty-state layout, while onFail shows the message as a toast. The same id is passed on to
 * QrxxAddActivity and to the adapter. onRefresh repeats the request.
 */
package com.lorbedex.ddb.restructure.diary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diary.adapter.BbqrxxAdapter;
import com.lorbedex.ddb.restructure.diary.entity.QrlbGetBean;
import com.lorbedex.ddb.restructure.diary.entity.QrlbGetDataBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:宝宝亲人信息
 */
public class BbqrxxActivity extends BaseActivity implements UnifiedSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private ListView listTz;
    private LinearLayout noLl;
    private BbqrxxAdapter adapter;
    /**
     * This list is given to the adapter once and afterwards is only changed in place.
     */
    private List<QrlbGetDataBean.RelativesListDTO> listData;

    /**
     * This is -1 when the starting intent carries no "id" extra, and that value is still sent in
     * the request.
     */
    private int bid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_bbqrxx);
    }

    @Override
    public void dealLogicBeforeInitView() {
        bid = getIntent().getIntExtra("id",-1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(BbqrxxActivity.this, relativeLayout_Bar);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("宝宝亲人信息");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setText("添加亲人");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BbqrxxActivity.this,QrxxAddActivity.class);
                // The add screen receives the same baby id that this list was loaded with.
                intent.putExtra("id",bid);
                startActivity(intent);
            }
        });

        listTz = findViewById(R.id.list_tz);
        noLl = findViewById(R.id.no_ll);

        listData = new ArrayList<>();
        adapter = new BbqrxxAdapter(this, listData);
        listTz.setAdapter(adapter);
        QrlbGetBean bean = new QrlbGetBean();
        bean.setBid(bid);
        adapter.setId(bid);
        // The 1 passed here comes back as type in the callbacks; onSuccessGet does not check it.
        ScyRequest.getProgramme(this,"api/baby_diary_relatives/",bean,this,1);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccessGet(String result, int type) {
        // Replaces the old entries rather than appending to them, so a repeated response does not
        // duplicate rows. The empty layout is shown only when the parsed list has no entries.
        QrlbGetDataBean bean = new Gson().fromJson(result, new TypeToken<QrlbGetDataBean>() {}.getType());
        listData.clear();
        listData.addAll(bean.getRelatives_list());
        if (listData.size()>0){
            noLl.setVisibility(View.GONE);
        }else {
            noLl.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessPost(String result, int type) {

    }

    @Override
    public void onFail(int type, String msg) {
        // A failed request leaves the current rows on screen and only shows msg.
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the same request as the initial load, for the current bid, so the list is rebuilt from
     * the server's answer in onSuccessGet.
     */
    public void onRefresh() {
        QrlbGetBean bean = new QrlbGetBean();
        bean.setBid(bid);
        ScyRequest.getProgramme(this,"api/baby_diary_relatives/",bean,this,1);
    }
}
