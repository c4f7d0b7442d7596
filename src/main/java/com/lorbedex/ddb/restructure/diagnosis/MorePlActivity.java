/*
 * Shows one doctor's user reviews as a list, with an optional notice line under it. The doctor id
 * comes from the launching intent and, when present, is sent through MorePlPresenterImp, which
 * reports back to this activity as its MorePlSync. onSuccess refills listPlData, the list
 * YhplMoreAdapter was built on, passes the picture URL to the adapter, and shows the notice text
 * only when the response has one.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.YhplMoreAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.MorePlBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MorePlGetBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.MorePlPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.MorePlPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.MorePlSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：更多评论界面
 */

public class MorePlActivity extends BaseActivity implements MorePlSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    private RecyclerView listPl;

    private MorePlPresenter presenter;
    /**
     * -1 means the intent had no "doctor_id" extra; no request is made then.
     */
    private int doctor_id;
    /**
     * Shared with pAdapter from construction onward, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<MorePlBean.VirtualAssessBean> listPlData;
    private YhplMoreAdapter pAdapter;

    /**
     * Notice line below the list, hidden when the response carries no notice.
     */
    private TextView moreTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_more_pl);
    }

    @Override
    public void dealLogicBeforeInitView() {
        doctor_id = getIntent().getIntExtra("doctor_id", -1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        listPl = (RecyclerView) findViewById(R.id.list_pl);
        moreTv = (TextView) findViewById(R.id.more_tv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("用户评论");

        listPlData = new ArrayList<>();
        listPl.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        listPl.setHasFixedSize(true);
        pAdapter = new YhplMoreAdapter(this, listPlData);
        listPl.setAdapter(pAdapter);
        presenter = new MorePlPresenterImp(this, this);
        // With a missing doctor id nothing is loaded and the list stays empty.
        if (doctor_id != -1) {
            MorePlGetBean moreDtGetBean = new MorePlGetBean();
            moreDtGetBean.setDoctor_id(doctor_id);
            presenter.getData(moreDtGetBean);
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(MorePlBean info) {
        // Clear then addAll, so each response replaces the rows instead of appending to them.
        listPlData.clear();
        listPlData.addAll(info.getVirtual_assess());
        pAdapter.setUrl(info.getPic_url());
        pAdapter.notifyDataSetChanged();
        // When ScyUtil.isNullOrEmpty reports the notice as null or empty, the text is also reset
        // to "" so no old notice stays behind. The view is then set to GONE so it takes no space.
        // Otherwise the notice is shown.
        if (ScyUtil.isNullOrEmpty(info.getNotice())) {
            moreTv.setText("");
            moreTv.setVisibility(View.GONE);
        } else {
            moreTv.setText(info.getNotice());
            moreTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFail(String info) {

    }

}
