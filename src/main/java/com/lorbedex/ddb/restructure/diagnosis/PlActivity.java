/*
 * Lists the evaluations for one doctor. The doctor id and doctor type are read as strings from the
 * launching intent and passed to PlPresenterImp, whose result comes back through onSuccess and
 * fills the list.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.PlAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.DoctorDetailsNewBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.PlPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.PlPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.PlSync;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.ArrayList;
import java.util.List;

public class PlActivity extends BaseActivity implements PlSync {
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private ListView lv;
    private List<DoctorDetailsNewBean.DoctorBean.AssessBean> list;
    private PlAdapter adapter;
    private PlPresenter presenter;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_pl);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        lv = findViewById(R.id.lv);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("问诊评价");
        titleLeftBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // The list and adapter are set up before the presenter is asked for data, because
        // onSuccess writes into this list.
        list = new ArrayList<>();
        adapter = new PlAdapter(this, list);
        lv.setAdapter(adapter);
        presenter = new PlPresenterImp(this, this);
        // Both extras are read as strings, so they are null if the launcher did not put them.
        presenter.getData(getIntent().getStringExtra("doctor_id"), getIntent().getStringExtra("doctor_type"));
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void onSuccess(List<DoctorDetailsNewBean.DoctorBean.AssessBean> lists) {
        // Clears and refills the shared list in place, because the adapter holds this same
        // instance; a repeated reply replaces the rows rather than adding to them.
        list.clear();
        list.addAll(lists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String errString) {

    }
}
