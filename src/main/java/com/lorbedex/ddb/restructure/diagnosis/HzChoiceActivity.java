/*
 * Lets the user pick a patient from a list loaded by the presenter, or add a new one. Tapping a
 * row asks the presenter to make it the default and then returns its name and id to the caller
 * with RESULT_OK, without waiting for that request to finish. The add button opens the edit screen
 * with request code 11111; when that screen returns is equal to "1", the list is loaded again.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.HzAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.HzChoiceBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.HzChoicePresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.HzChoicePresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.HzChoiceSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class HzChoiceActivity extends BaseActivity implements HzChoiceSync {
    private ImageView titleLeftBtn;
    private HzChoicePresenter presenter;
    /**
     * Backing list shared with the adapter. onSuccess changes it in place rather than replacing
     * it, so the adapter keeps working on the same list object.
     */
    private List<HzChoiceBean> HzData;
    private TextView titleCenterTv;
    private HzAdapter hzAdapter;
    private RecyclerView listHz;
    private TextView addBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_hz_choice);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        addBt = (TextView) findViewById(R.id.add_bt);
        listHz = (RecyclerView) findViewById(R.id.list_analysis);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("患者选择");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HzChoiceActivity.this.finish();
            }
        });
        addBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(HzChoiceActivity.this, HzEditChoiceActivity.class);
                // Passes an empty id. 11111 is the request code that onActivityResult checks
                // before reloading.
                intent.putExtra("id","");
                HzChoiceActivity.this.startActivityForResult(intent, 11111);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }//listView 不滑动
        };
        listHz.setLayoutManager(linearLayoutManager);
        // A single-column vertical staggered grid lays the patients out as one column.
        StaggeredGridLayoutManager hm = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        listHz.setLayoutManager(hm);
        listHz.setHasFixedSize(true);

        HzData = new ArrayList();
        hzAdapter = new HzAdapter(this, HzData);
        listHz.setAdapter(hzAdapter);
        hzAdapter.setOnItemClickListener(new HzAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // setMoRen is sent and the screen finishes at once; the id goes back as a string
                // extra alongside the name.
                presenter.setMoRen(HzData.get(position).getId());
                Intent intent = new Intent();
                intent.putExtra("name",HzData.get(position).getName());
                intent.putExtra("id",HzData.get(position).getId()+"");
                HzChoiceActivity.this.setResult(RESULT_OK, intent);
                HzChoiceActivity.this.finish();
            }
        });
        // Created after the adapter and list exist, so an answer from getData can fill them as
        // soon as it arrives.
        presenter = new HzChoicePresenterImp(this, this);
        presenter.getData();
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(List<HzChoiceBean> data) {
        // Clear then addAll replaces the contents, so an empty answer empties the list on screen.
        HzData.clear();
        HzData.addAll(data);
        hzAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String data) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 11111:
                        if (data != null) {
                            // Reloads only when the edit screen reports is equal to "1"; any other
                            // value keeps the current list.
                            if (data.getStringExtra("is").equals("1")) {
                                presenter.getData();
                            }
                        }
                        break;
                }
                break;
        }
    }
}
