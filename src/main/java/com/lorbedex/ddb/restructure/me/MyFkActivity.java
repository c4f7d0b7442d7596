/*
 * Feedback home screen with a non-scrolling RecyclerView of items from MyFkPresenter. Tapping an
 * item opens CjwtDetailsActivity with its feedback id, detail URL and title. The title's right
 * button opens MyFkListActivity and the add_fk_ll row opens AddFkActivity. Both are started
 * without awaiting a result, so this list is loaded once in dealLogicAfterInitView and is not
 * reloaded when those screens close. The add_fk_sl block is made visible in onSuccess.
 */
package com.lorbedex.ddb.restructure.me;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.me.adapter.FkAdapter;
import com.lorbedex.ddb.restructure.me.entity.MyFkBean;
import com.lorbedex.ddb.restructure.me.presenter.MyFkPresenter;
import com.lorbedex.ddb.restructure.me.presenter.imp.MyFkPresenterImp;
import com.lorbedex.ddb.restructure.me.sync.MyFkSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题反馈
 */

public class MyFkActivity extends BaseActivity implements MyFkSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private RecyclerView listTz;
    /**
     * Passed to FkAdapter at construction. onSuccess refills it in place and the item click
     * listener reads positions from it.
     */
    private List<MyFkBean> listTzData;
    private MyFkPresenter presenter;
    private FkAdapter tzAdapter;
    private TextView titleRightTv;
    private LinearLayout addFkLl;
    private ShadowLayout addFkSl;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_fk);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout carrier_frameLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn=findViewById(R.id.title_left_btn);
        titleCenterTv=findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this,carrier_frameLayout);
        listTz=findViewById(R.id.list_tz);
        addFkLl=findViewById(R.id.add_fk_ll);
        titleRightTv=findViewById(R.id.title_right_tv);
        addFkSl=findViewById(R.id.add_fk_sl);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("问题反馈");
        titleRightTv.setText("我的反馈");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(MyFkActivity.this,MyFkListActivity.class);
                startActivity(intent);
            }
        });
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listTzData = new ArrayList<>();
        // Disabling vertical scrolling on the layout manager stops the RecyclerView from scrolling
        // by itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(layoutManager);
        listTz.setHasFixedSize(true);
        tzAdapter = new FkAdapter(MyFkActivity.this, listTzData);
        listTz.setAdapter(tzAdapter);
        // The position comes from FkAdapter and is used as an index into listTzData, so the list
        // passed to the adapter must hold the same items. onSuccess refills it before notifying.
        tzAdapter.setOnItemClickListener(new FkAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent=new Intent();
                intent.setClass(MyFkActivity.this,CjwtDetailsActivity.class);
                // The feedback id is sent as a String through the empty prefix. url and caption
                // are passed as the bean returns them.
                intent.putExtra("id",""+listTzData.get(position).getFeedbackid());
                intent.putExtra("url",listTzData.get(position).getXq_url());
                intent.putExtra("caption",listTzData.get(position).getTitle());
                startActivity(intent);
            }
        });

        addFkLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(MyFkActivity.this,AddFkActivity.class);
                startActivity(intent);
            }
        });

        presenter=new MyFkPresenterImp(MyFkActivity.this,MyFkActivity.this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(List<MyFkBean> infoBean) {
        listTzData.clear();
        listTzData.addAll(infoBean);
        tzAdapter.notifyDataSetChanged();
        // Shown on every success, including an empty result, since no size check is made here.
        addFkSl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFail(String error) {

    }
}
