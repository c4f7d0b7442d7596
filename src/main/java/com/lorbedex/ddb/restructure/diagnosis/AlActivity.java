/*
 * Shows a doctor's list of consultation cases and opens the details screen for the row the user
 * taps. The doctor_id and doctor_type extras from the launching intent are passed to the
 * presenter, and the same two extras are forwarded to each details screen. Results arrive through
 * the AlSync callbacks. onSuccess refills the one list instance that both the adapter and the row
 * click listener read.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.AlAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.AlPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.AlPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.AlSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问诊案例页面
 */
public class AlActivity extends BaseActivity implements AlSync {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ListView lv;
    private AlPresenter presenter;
    /**
     * This is the same instance given to AlAdapter and indexed by the click listener. It must be
     * changed in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<DoctorDetailsNewBean.CaseBean> list;
    private AlAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_al);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar =  findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        lv = findViewById(R.id.lv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("问诊案例");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The list and adapter are built before the presenter request below, because onSuccess
        // writes into both and would fail if the result came back while they were still null.
        list = new ArrayList<>();
        adapter = new AlAdapter(this, list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(AlActivity.this, AlDetailsActivity.class);
                // The row position i is used directly as an index into list, so the adapter must
                // show list in the same order.
                intent.putExtra("code", list.get(i).getCode());
                intent.putExtra("doctor_id", getIntent().getStringExtra("doctor_id"));
                intent.putExtra("doctor_type", getIntent().getStringExtra("doctor_type"));
                startActivity(intent);
            }
        });

        presenter = new AlPresenterImp(this, this);
        presenter.getData(getIntent().getStringExtra("doctor_id"),getIntent().getStringExtra("doctor_type"));
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(List<DoctorDetailsNewBean.CaseBean> data) {
        // Clearing before adding replaces the rows rather than appending them, so a repeated load
        // shows each case once.
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * A failure leaves the rows already shown unchanged.
     */
    @Override
    public void onFail(String msg) {

    }
}
