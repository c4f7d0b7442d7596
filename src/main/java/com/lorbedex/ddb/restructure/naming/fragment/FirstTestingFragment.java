/*
 * Shows three lists filled from the namejiexi, namejieshi and hanzijieshi sections of a
 * FirstTestingBean. initData builds each RecyclerView with its own adapter over a list the
 * fragment owns. It then passes the host activity's firstTestingBean to a
 * FirstTestingPresenterImp, which reports back through the FirstTestingSync callbacks on this
 * fragment. onSuccess refills the three lists in place and notifies their adapters.
 */
package com.lorbedex.ddb.restructure.naming.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.NameTestingDetailsMoreActivity;
import com.lorbedex.ddb.restructure.naming.adapter.NameAnalysisAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameChineseAdapter;
import com.lorbedex.ddb.restructure.naming.adapter.NameExplainAdapter;
import com.lorbedex.ddb.restructure.naming.entity.FirstTestingBean;
import com.lorbedex.ddb.restructure.naming.presenter.FirstTestingPresenter;
import com.lorbedex.ddb.restructure.naming.presenter.imp.FirstTestingPresenterImp;
import com.lorbedex.ddb.restructure.naming.sync.FirstTestingSync;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FirstTestingFragment extends Fragment implements FirstTestingSync {

    private View view;

    private RecyclerView listAnalysis;
    /**
     * initData applies this one WRAP_CONTENT params instance to all three lists.
     */
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Handed to its adapter at construction; after that it is only cleared and refilled, never
     * replaced, before the adapter is notified.
     */
    private List<FirstTestingBean.NamejiexiBean> listAnalysisData;
    private NameAnalysisAdapter analysisAdapter;

    private RecyclerView listExplain;
    private List<FirstTestingBean.NamejieshiBean> listExplainData;
    private NameExplainAdapter explainAdapter;

    private RecyclerView listAnalysisChinese;
    private List<FirstTestingBean.HanzijieshiBean> listChineseData;
    private NameChineseAdapter chineseAdapter;

    private FirstTestingPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.first_testing_fragment, null);

        listAnalysis = view.findViewById(R.id.list_analysis);
        listExplain = view.findViewById(R.id.list_explain);
        listAnalysisChinese = view.findViewById(R.id.list_analysis_chinese);

        initData();

        return view;
    }

    private void initData() {
        listAnalysis.setLayoutParams(params);
        listAnalysisData = new ArrayList<>();
        LinearLayoutManager managerAnalysis = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listAnalysis.setLayoutManager(managerAnalysis);
        listAnalysis.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        listAnalysis.setHasFixedSize(true);
        analysisAdapter = new NameAnalysisAdapter(getActivity(), listAnalysisData);
        listAnalysis.setAdapter(analysisAdapter);

        listExplain.setLayoutParams(params);
        listExplainData = new ArrayList<>();
        LinearLayoutManager managerExplain = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listExplain.setLayoutManager(managerExplain);
        listExplain.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        listExplain.setHasFixedSize(true);
        explainAdapter = new NameExplainAdapter(getActivity(), listExplainData);
        listExplain.setAdapter(explainAdapter);

        listAnalysisChinese.setLayoutParams(params);
        listChineseData = new ArrayList<>();
        LinearLayoutManager managerChinese = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listAnalysisChinese.setLayoutManager(managerChinese);
        listAnalysisChinese.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        listAnalysisChinese.setHasFixedSize(true);
        chineseAdapter = new NameChineseAdapter(getActivity(), listChineseData);
        listAnalysisChinese.setAdapter(chineseAdapter);

        // getData runs only after all three adapters exist, so a callback to onSuccess finds them
        // ready.
        presenter = new FirstTestingPresenterImp(getActivity(), this);
        FragmentActivity activity = getActivity();
        // Throws a NullPointerException when the fragment has no activity, rather than failing
        // later at the cast.
        Objects.requireNonNull(activity);
        // The cast requires the host to be NameTestingDetailsMoreActivity; any other host throws a
        // ClassCastException.
        presenter.getData(((NameTestingDetailsMoreActivity) activity).firstTestingBean);
    }

    @Override
    public void onSuccess(FirstTestingBean firstTestingBean) {
        // Each list is cleared before addAll, so a repeated callback replaces the rows instead of
        // appending to them; a null section in the bean would make addAll throw.
        listAnalysisData.clear();
        listAnalysisData.addAll(firstTestingBean.getNamejiexi());
        analysisAdapter.notifyDataSetChanged();
        listExplainData.clear();
        listExplainData.addAll(firstTestingBean.getNamejieshi());
        explainAdapter.notifyDataSetChanged();
        listChineseData.clear();
        listChineseData.addAll(firstTestingBean.getHanzijieshi());
        chineseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {

    }
}
