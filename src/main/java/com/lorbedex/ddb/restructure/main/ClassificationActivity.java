/*
 * Shows a fixed list of ClassificationBean entries under a "more apps" title. The RecyclerView and
 * its adapter are bound once to the listTzData list. The presenter is then asked for data, and
 * onSuccess replaces that list's contents in place and notifies the adapter. onFail does nothing,
 * so the list stays as it was, which is empty before the first success.
 */
package com.lorbedex.ddb.restructure.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.main.adapter.ClassificationAdapter;
import com.lorbedex.ddb.restructure.main.entity.ClassificationBean;
import com.lorbedex.ddb.restructure.main.presenter.ClassificationPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.ClassificationPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.ClassificationSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassificationActivity extends BaseActivity implements ClassificationSync {
    private TextView titleCenterTv;
    private LinearLayout titleLeftBtn;
    private ClassificationPresenter presenter;

    private RecyclerView listTz;
    private List<ClassificationBean> listTzData;
    private ClassificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_classification);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout barLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(ClassificationActivity.this, barLayout);

        listTz = (RecyclerView) findViewById(R.id.list_tz);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("更多应用");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClassificationActivity.this.finish();
            }
        });

        listTzData = new ArrayList<>();
        // Vertical scrolling is turned off in the layout manager, so the RecyclerView does not
        // scroll its own rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(ClassificationActivity.this,
                LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTz.setLayoutManager(layoutManager);
        listTz.setHasFixedSize(true);
        // The adapter keeps this list instance, which is why onSuccess clears and refills it
        // instead of assigning a new list.
        adapter = new ClassificationAdapter(ClassificationActivity.this, listTzData);
        listTz.setAdapter(adapter);

        // The presenter is created only after the adapter is in place, so a result can always be
        // shown.
        presenter = new ClassificationPresenterImp(ClassificationActivity.this, this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(List<ClassificationBean> result) {
        // Clearing before adding replaces the whole list on each result, so repeated loads never
        // leave duplicate rows.
        listTzData.clear();
        listTzData.addAll(result);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String e) {

    }
}
