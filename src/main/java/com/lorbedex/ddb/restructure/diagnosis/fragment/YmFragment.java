/*
 * Shows a list of doctors and opens a doctor details screen when one is tapped. onCreateView
 * builds the views, creates one ArrayList, hands it to the adapter, and then asks the presenter to
 * load data. The presenter answers through onSuccess, which refills that same list in place and
 * switches between the list container and the empty-state layout. The click listener reads the
 * tapped entry from the same list, so a position always maps to the data shown.
 */
package com.lorbedex.ddb.restructure.diagnosis.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorbedex.ddb.restructure.diagnosis.presenter.YmFragmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.YmFragmentPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.YmFragmentSync;

import java.util.ArrayList;
import java.util.List;

public class YmFragment extends Fragment implements YmFragmentSync {

    private View view;
    private RecyclerView listAnalysis;
    private OnlineDiagnosisNewAdapter onlineDiagnosisAdapter;
    /**
     * Created once in onCreateView and only cleared and refilled after that, never reassigned. The
     * adapter and the click listener both index into this one instance.
     */
    private List<OnlineDiagnosisHomePageBean.DoctorBean> listAnalysisData;
    private YmFragmentPresenter presenter;

    private ScrollView slYes;
    private LinearLayout noLl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ek_fragment_layout, null);
        listAnalysis = view.findViewById(R.id.list_analysis);
        slYes = view.findViewById(R.id.sl_yes);
        noLl = view.findViewById(R.id.no_ll);
        // Built before the adapter so that the adapter receives the instance that onSuccess later
        // refills.
        listAnalysisData = new ArrayList<>();
        LinearLayoutManager mLlm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listAnalysis.setLayoutManager(mLlm);
        listAnalysis.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Tells RecyclerView that content changes do not alter the view's own size, so it can skip
        // a full relayout on updates.
        listAnalysis.setHasFixedSize(true);
        onlineDiagnosisAdapter = new OnlineDiagnosisNewAdapter(getActivity(), listAnalysisData);
        listAnalysis.setAdapter(onlineDiagnosisAdapter);
        onlineDiagnosisAdapter.setOnItemClickListener(new OnlineDiagnosisNewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), DoctorDetailsNewActivity.class);
                // The position comes from the adapter and indexes listAnalysisData directly. The
                // id is turned into a String by concatenating it with an empty string, and
                // doctor_type is always sent as "2" from this screen.
                intent.putExtra("doctor_id", "" + listAnalysisData.get(position).getId());
                intent.putExtra("doctor_type", "2");
                startActivity(intent);
            }
        });
        // This fragment is passed as the YmFragmentSync callback. getData runs on every
        // onCreateView, so each time the view is recreated the data is fetched again.
        presenter = new YmFragmentPresenterImp(getActivity(), this);
        presenter.getData();
        return view;
    }

    @Override
    public void onSuccess(OnlineDiagnosisHomePageBean data) {
        // Clears first so that repeated loads replace the entries rather than append to them.
        // ArrayList.addAll throws on a null collection, so getDoctor must return a list, even an
        // empty one.
        listAnalysisData.clear();
        listAnalysisData.addAll(data.getDoctor());
        // With zero doctors sl_yes is hidden and no_ll is shown. With three doctors the list
        // container is shown and the empty view is gone.
        if (listAnalysisData.size() > 0) {
            slYes.setVisibility(View.VISIBLE);
            noLl.setVisibility(View.GONE);
        } else {
            slYes.setVisibility(View.GONE);
            noLl.setVisibility(View.VISIBLE);
        }
        // Refreshes every row, because the contents were replaced wholesale rather than by single
        // inserts.
        onlineDiagnosisAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String error) {

    }
}
