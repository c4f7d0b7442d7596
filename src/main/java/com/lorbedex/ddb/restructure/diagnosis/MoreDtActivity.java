/*
 * Shows one doctor's activity posts as a vertically scrolling list and opens a post's detail
 * screen when it is tapped. The doctor id comes from the launching intent; if it is present, a
 * MoreDtGetBean carrying it goes to MoreDtPresenterImp, which gets this activity as its MoreDtSync
 * callback. onSuccess then refills listDtData, the list shared with YsdtMoreAdapter, and the tap
 * handler reads that same list by position to pick the post id.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.YsdtMoreAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.MoreDtBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MoreDtGetBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.MoreDtPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.MoreDtPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.MoreDtSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：更多动态界面
 */

public class MoreDtActivity extends BaseActivity implements MoreDtSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    private RecyclerView listDt;

    private MoreDtPresenter presenter;
    /**
     * Holds -1 when the intent has no "doctor_id" extra; dealLogicAfterInitView sends no request
     * in that case, so the list stays empty.
     */
    private int doctor_id;
    /**
     * The adapter is built on this list instance, so the list is changed in place and never
     * replaced; a new list would leave the adapter showing stale rows.
     */
    private List<MoreDtBean.DynamiListBean> listDtData;
    private YsdtMoreAdapter dtdapter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_more_dt);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Read before the views are set up because dealLogicAfterInitView decides from it whether
        // to request data.
        doctor_id = getIntent().getIntExtra("doctor_id", -1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        listDt = (RecyclerView) findViewById(R.id.list_dt);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("医生动态");

        listDtData = new ArrayList<>();
        // The anonymous layout manager returns true from canScrollVertically in every case, so the
        // list can always scroll vertically.
        listDt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        listDt.setHasFixedSize(true);
        dtdapter = new YsdtMoreAdapter(this, listDtData);
        listDt.setAdapter(dtdapter);
        presenter = new MoreDtPresenterImp(this, this);
        // The request is sent only for a real doctor id; -1 marks a missing extra.
        if (doctor_id != -1) {
            MoreDtGetBean moreDtGetBean = new MoreDtGetBean();
            moreDtGetBean.setDoctor_id(doctor_id);
            presenter.getData(moreDtGetBean);
        }

        dtdapter.setOnItemClickListener(new YsdtMoreAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MoreDtActivity.this, DtDetailsNewActivity.class);
                // The post id is sent as a String built by concatenation, so an id of 42 arrives
                // as "42" under "dynamic_id".
                intent.putExtra("dynamic_id", listDtData.get(position).getDynami_id() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(MoreDtBean info) {
        // Clearing before addAll makes each result replace the list rather than add to it, so a
        // repeated load does not duplicate rows.
        listDtData.clear();
        listDtData.addAll(info.getDynami_list());
        // The doctor name is read from the launching intent, not from the response, and is null if
        // the caller did not pass "doctor_name".
        dtdapter.setUrl(info.getPic_url(), getIntent().getStringExtra("doctor_name"));
        dtdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String info) {

    }

}
