/*
 * Online-diagnosis home screen that shows a single-column list of doctors and opens a doctor's
 * details when a row is tapped. dealLogicAfterInitView wires up the views found in initView, gives
 * the shared listAnalysisData list to the adapter, and then asks the presenter for data. The
 * result comes back through onSuccess, which refills that same list and tells the adapter. On
 * entry, a stored preference decides whether a non-cancelable agreement dialog must be shown
 * first. A separate header entry opens WzRecordActivity.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.OnlineDiagnosisAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisHomePageBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.OnlineDiagnosisHomePagePresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.OnlineDiagnosisHomePagePresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.OnlineDiagnosisHomePageSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class OnlineDiagnosisHomePageActivity extends BaseActivity implements OnlineDiagnosisHomePageSync {

    private ImageView titleLeftBtn;

    private RecyclerView listAnalysis;

    /**
     * One list instance is shared with onlineDiagnosisAdapter; onSuccess changes it in place
     * instead of replacing it, so the adapter always sees the current rows.
     */
    private List<OnlineDiagnosisHomePageBean.DoctorBean> listAnalysisData;

    private OnlineDiagnosisAdapter onlineDiagnosisAdapter;

    private OnlineDiagnosisHomePagePresenter presenter;
    private LinearLayout jl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_online_diagnosis_home_page);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        ScyUtil.transportStatusAn(this, titleBar);
        listAnalysis = (RecyclerView) findViewById(R.id.list_analysis);
        jl = (LinearLayout) findViewById(R.id.jl);
    }

    /**
     * Uses the views looked up in initView, so it must run after initView or the listeners would
     * be set on null references.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listAnalysisData = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        listAnalysis.setLayoutManager(linearLayoutManager);

        StaggeredGridLayoutManager layoutStyle = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        listAnalysis.setLayoutManager(layoutStyle);
        // Declares that changes to the adapter's content do not change the RecyclerView's own
        // size.
        listAnalysis.setHasFixedSize(true);

        onlineDiagnosisAdapter = new OnlineDiagnosisAdapter(this, listAnalysisData);
        listAnalysis.setAdapter(onlineDiagnosisAdapter);

        onlineDiagnosisAdapter.setOnItemClickListener(new OnlineDiagnosisAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int id) {
                Intent intent = new Intent(OnlineDiagnosisHomePageActivity.this, DoctorDetailsActivity.class);
                intent.putExtra("doctor_id", listAnalysisData.get(id).getId() + "");
                startActivity(intent);
            }
        });

        // The activity is passed twice; it is also the OnlineDiagnosisHomePageSync whose onSuccess
        // and onFail receive the presenter's result.
        presenter = new OnlineDiagnosisHomePagePresenterImp(this, this);

        // The request starts before the agreement check, so the list can load behind the agreement
        // dialog.
        presenter.getData();

        //判断协议是否同意
        boolean ifAgree = SharedPreferenceHelper.getBoolean(this, "is_agree_agreement_online_diagnosis", false);
        // A missing preference counts as not agreed (default false), so the first visit shows the
        // dialog. Once ok has stored true, later visits skip it.
        if (ifAgree == false) {
            showTytk();
        }
        jl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineDiagnosisHomePageActivity.this, WzRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Agreement dialog. It is non-cancelable, so back presses and outside taps do not dismiss it.
     * The user must either agree (ok stores true and closes only the dialog) or decline (close
     * stores false and finishes the whole activity).
     */
    private void showTytk() {
        View view = View.inflate(this, R.layout.fx_layout_ddxgmm, null);

        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //不同意协议
                SharedPreferenceHelper.saveBoolean(OnlineDiagnosisHomePageActivity.this, "is_agree_agreement_online_diagnosis", false);
                finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意协议
                SharedPreferenceHelper.saveBoolean(OnlineDiagnosisHomePageActivity.this, "is_agree_agreement_online_diagnosis", true);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onSuccess(OnlineDiagnosisHomePageBean bean) {
        listAnalysisData.clear();
        listAnalysisData.addAll(bean.getDoctor());
        onlineDiagnosisAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {

    }

}
