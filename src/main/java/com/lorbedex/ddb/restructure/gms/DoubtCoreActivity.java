/*
 * Shows the explanation points for one item, identified by the "gms_id" intent extra, as a
 * vertical list that does not scroll on its own. initView builds the list, then hands the id to a
 * DoubtCorePresenter that reports back through the DoubtCoreSync callbacks. onSuccess refills the
 * list that the adapter also holds and tells the adapter to redraw. A failed load leaves the list
 * empty.
 */
package com.lorbedex.ddb.restructure.gms;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.gms.adapter.DoubtCoreAdapter;
import com.lorbedex.ddb.restructure.gms.entity.DoubtCoreBean;
import com.lorbedex.ddb.restructure.gms.presenter.DoubtCorePresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.DoubtCorePresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.DoubtCoreSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 解惑中心
 */

public class DoubtCoreActivity extends BaseActivity implements DoubtCoreSync {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private RecyclerView listExplain;

    private DoubtCorePresenter presenter;
    private DoubtCoreAdapter doubtCoreAdapter;
    /**
     * The adapter gets this same instance, so the data must be changed in place and never replaced
     * by a new list.
     */
    private List<DoubtCoreBean.PointBean> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_doubt_core);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);

        listExplain = findViewById(R.id.list_explain);
        // Created before the adapter so that both refer to one list.
        listData = new ArrayList<>();
        listExplain.setVisibility(View.VISIBLE);
        // Returning false from canScrollVertically stops the RecyclerView from handling vertical
        // drags itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;   //禁止滑动
            }
        };
        listExplain.setLayoutManager(linearLayoutManager);
        listExplain.setHasFixedSize(true);//让RecyclerView避免重新计算大小
        doubtCoreAdapter = new DoubtCoreAdapter(this, listData);
        listExplain.setAdapter(doubtCoreAdapter);

        // The activity acts as both the context and the callback target; getStringExtra yields
        // null if the caller did not put a "gms_id".
        presenter = new DoubtCorePresenterImp(this, this);
        presenter.getData(getIntent().getStringExtra("gms_id"));
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("解惑中心");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(DoubtCoreBean doubtCoreBean) {
        // Clearing first means a repeated success callback replaces the rows instead of appending
        // duplicates.
        listData.clear();
        listData.addAll(doubtCoreBean.getPoint());
        // Needed because the adapter reads the shared list directly and would not otherwise
        // redraw.
        doubtCoreAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load keeps whatever rows are already in the list.
     */
    @Override
    public void onFail(String fail) {

    }
}
