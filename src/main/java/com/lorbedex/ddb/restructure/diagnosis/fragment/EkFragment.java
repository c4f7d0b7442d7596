/*
 * Loads doctor entries through EkFragmentPresenterImp and shows them in a RecyclerView, opening a
 * doctor detail screen when an entry is tapped. onCreateView sets up the views and an adapter over
 * an empty list, then calls presenter.getData with this fragment as the EkFragmentSync callback.
 * onSuccess refills that list and switches between the scroll view that holds it and the
 * empty-state layout.
 */
package com.lorbedex.ddb.restructure.diagnosis.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.DoctorDetailsNewActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.OnlineDiagnosisNewAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisHomePageBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.EkFragmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.EkFragmentPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.EkFragmentSync;

import java.util.ArrayList;
import java.util.List;

public class EkFragment extends Fragment implements EkFragmentSync {
    private View view;
    private RecyclerView listAnalysis;
    /**
     * Shared by reference with OnlineDiagnosisNewAdapter. It is only cleared and refilled in
     * place, and the click handler reads from it by position.
     */
    private List<OnlineDiagnosisHomePageBean.DoctorBean> listAnalysisData;
    private OnlineDiagnosisNewAdapter onlineDiagnosisAdapter;
    private EkFragmentPresenter presenter;

    private ScrollView slYes;
    private LinearLayout noLl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ek_fragment_layout,null);
        listAnalysis = view.findViewById(R.id.list_analysis);
        slYes = view.findViewById(R.id.sl_yes);
        noLl = view.findViewById(R.id.no_ll);
        listAnalysisData = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listAnalysis.setLayoutManager(linearLayoutManager);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // setLayoutManager replaces the linear manager set just above, so rows are laid out by a
        // one-column vertical staggered grid.
        listAnalysis.setLayoutManager(staggeredGridLayoutManager);
        listAnalysis.setHasFixedSize(true);

        onlineDiagnosisAdapter = new OnlineDiagnosisNewAdapter(getActivity(), listAnalysisData);
        listAnalysis.setAdapter(onlineDiagnosisAdapter);
        onlineDiagnosisAdapter.setOnItemClickListener(new OnlineDiagnosisNewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DoctorDetailsNewActivity.class);
                // The id is sent as a string, and doctor_type is the fixed string "1" for every
                // doctor opened from this list.
                intent.putExtra("doctor_id", listAnalysisData.get(position).getId() + "");
                intent.putExtra("doctor_type","1");
                startActivity(intent);
            }
        });
        // The presenter receives the activity and this fragment, and its reply comes back through
        // onSuccess or onFail.
        presenter = new EkFragmentPresenterImp(getActivity(), this);
        presenter.getData();
        return view;
    }

    @Override
    public void onSuccess(OnlineDiagnosisHomePageBean onlineDiagnosisHomePageBean) {
        // Clearing first means a new reply replaces the old doctors instead of being appended to
        // them.
        listAnalysisData.clear();
        listAnalysisData.addAll(onlineDiagnosisHomePageBean.getDoctor());
        // Exactly one of slYes and noLl ends up visible. No doctors shows noLl, and one or more
        // shows slYes.
        if(listAnalysisData.size()>0){
            slYes.setVisibility(View.VISIBLE);
            noLl.setVisibility(View.GONE);
        }else{
            slYes.setVisibility(View.GONE);
            noLl.setVisibility(View.VISIBLE);
        }
        // The adapter redraws rows from the refilled list only once this call is made.
        onlineDiagnosisAdapter.notifyDataSetChanged();
    }

    /**
     * A failure leaves the previous doctors and visibility untouched.
     */
    @Override
    public void onFail(String errMessage) {

    }
}
