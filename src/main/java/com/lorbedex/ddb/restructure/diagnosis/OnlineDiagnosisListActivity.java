/*
 * Shows the doctors for one type_item_id passed in the intent, in a ListView backed by
 * MyOnlineDiagnosisAdapter, with an empty-state layout when the result has no doctors.
 * dealLogicAfterInitView shares one list with the adapter and asks the presenter for data.
 * onSuccess refills that list and toggles the empty-state view.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.MyOnlineDiagnosisAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisListBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.OnlineDiagnosisListPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.OnlineDiagnosisListPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.OnlineDiagnosisListSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;

import java.util.ArrayList;
import java.util.List;

public class OnlineDiagnosisListActivity extends BaseActivity implements OnlineDiagnosisListSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private int type_item_id;

    private List<OnlineDiagnosisListBean.DoctorListBean> list;

    private OnlineDiagnosisListPresenter presenter;
    private ListView lv;
    private MyOnlineDiagnosisAdapter adapter;
    private LinearLayout noLl;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_online_diagnosis_list);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // -1 marks a missing extra, and dealLogicAfterInitView then skips the request.
        type_item_id = getIntent().getIntExtra("type_item_id", -1);
        Miscs.log("Http Get completeUrl:", "" + type_item_id, 4);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(this, titleBar);

        lv = (ListView) findViewById(R.id.lv);
        noLl = (LinearLayout) findViewById(R.id.no_ll);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleCenterTv.setText("医生列表");

        list = new ArrayList<>();

        // The adapter also receives type_item_id. The same list instance is kept so that onSuccess
        // can refill it in place.
        adapter = new MyOnlineDiagnosisAdapter(this, list, type_item_id);
        lv.setAdapter(adapter);

        // The activity is passed twice; it is also the OnlineDiagnosisListSync that receives
        // onSuccess and onFail.
        presenter = new OnlineDiagnosisListPresenterImp(this, this);
        // Without an id no request is made, and the list stays empty.
        if (type_item_id != -1) {
            OnlineDiagnosisBean onlineDiagnosisBean = new OnlineDiagnosisBean();
            onlineDiagnosisBean.setType_item_id(type_item_id);
            presenter.getData(onlineDiagnosisBean);
        }
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(OnlineDiagnosisListBean bean) {
        // Rows are replaced, not appended. When there are doctors, the picture URL from the same
        // response is set on the adapter before the refresh and the empty view is hidden; when
        // there are none, only the empty view is shown.
        list.clear();
        list.addAll(bean.getDoctor_list());

        if (list.size() > 0) {
            adapter.setUrl(bean.getPic_url());
            adapter.notifyDataSetChanged();
            noLl.setVisibility(View.GONE);
        } else {
            noLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFail(String msg) {
    }
}
