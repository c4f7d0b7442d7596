/*
 * Shows the list of consultation cases for one doctor. The doctor id from the starting intent is
 * sent with the case-list request, and onSuccessGet parses the reply and refills the list the
 * adapter displays. Tapping a row opens AlDetailsNewActivity with that case's id and is_real flag.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.MoreAlAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.MoreAlBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisIdBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;

import java.util.ArrayList;
import java.util.List;

public class MoreAltActivity extends BaseActivity implements UnifiedSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;

    private RecyclerView listAl;
    private MoreAlAdapter alAdapter;

    /**
     * The same list instance is given to MoreAlAdapter, so onSuccessGet clears and refills it in
     * place and then notifies the adapter, rather than replacing it.
     */
    private List<MoreAlBean.CaseDTO> listAlData;
    private int doctor_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_more_alt);
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        // Yields -1 when the extra is missing, and that value is still sent with the request.
        doctor_id = intent.getIntExtra("doctor_id", -1);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);

        ScyUtil.transportStatusAn(this, relativeLayout);

        listAl = findViewById(R.id.list_al);
    }

    @Override
    public void dealLogicAfterInitView() {

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("咨询案例");

        listAlData = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        listAl.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that its own size does not change with adapter content, so item
        // updates do not trigger a relayout of the list view itself.
        listAl.setHasFixedSize(true);
        alAdapter = new MoreAlAdapter(this, listAlData);
        listAl.setAdapter(alAdapter);

        OnlineDiagnosisIdBean id = new OnlineDiagnosisIdBean();
        id.setDoctor_id(doctor_id);
        // Sent with request id 1; onSuccessGet does not check the id, because this is the only
        // request made here.
        ScyRequest.getProgramme(this, "api/idoctor/case_list/", id, this, 1);


        alAdapter.setOnItemClickListener(new MoreAlAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(MoreAltActivity.this, AlDetailsNewActivity.class);
                // The numeric id is sent as a string through concatenation, so id 42 becomes "42";
                // is_real is passed unchanged.
                intent.putExtra("id", "" + listAlData.get(position).getId());
                intent.putExtra("is_real", listAlData.get(position).getIs_real());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccessGet(String response, int id) {
        Gson gson = new Gson();
        MoreAlBean bean = gson.fromJson(response, new TypeToken<MoreAlBean>() {
        }.getType());

        // The image base URL is set before notifyDataSetChanged, so rows bound after the refresh
        // already have it.
        alAdapter.setUrl(bean.getPic_url());
        listAlData.clear();
        listAlData.addAll(bean.getCaseX());
        alAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessPost(String response, int id) {

    }

    @Override
    public void onFail(int id, String info) {

    }
}
