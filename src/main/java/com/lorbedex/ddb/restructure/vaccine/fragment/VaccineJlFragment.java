/*
 * Shows a baby's birthday and list of recorded entries, loaded through a VaccineJlPresenter that
 * calls back into the VaccineJlSync methods here. setId must run before onCreateView, because the
 * id decides whether a presenter is created and data requested, or a placeholder message is shown
 * instead. After a successful delete, or on resume when a shared-preference flag is set, the same
 * presenter reloads the list for the stored id.
 */
package com.lorbedex.ddb.restructure.vaccine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.adapter.VaccineJlAdapter;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJlBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJlPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineJlPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineJlSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

public class VaccineJlFragment extends Fragment implements VaccineJlSync {
    private RecyclerView listJl;
    private VaccineJlAdapter jlAdapter;
    private TextView csrqTv;
    private VaccineJlPresenter presenter;
    private View view;
    /**
     * -1 means no baby id was given, so the presenter stays null; the reload paths check for that.
     */
    private int id = -1;
    private ScrollView scrollView;
    private TextView noTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        //获取控件
        view = inflater.inflate(R.layout.vaccine_jl_fragment, null);

        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        csrqTv = (TextView) view.findViewById(R.id.csrq_tv);
        listJl = (RecyclerView) view.findViewById(R.id.list_jl);
        noTv = (TextView) view.findViewById(R.id.no_tv);
        if (id == -1) {
            noTv.setVisibility(View.VISIBLE);
            noTv.setText("未添加宝宝信息");
            scrollView.setVisibility(View.GONE);
        } else {
            noTv.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            presenter = new VaccineJlPresenterImp(getActivity(), this);
            presenter.getData(id);
        }
        return view;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void onSuccess(VaccineJlBean bean) {
        csrqTv.setText(bean.getBirthday());
        // Returning false turns off the list's own vertical scrolling, so every row is laid out
        // and the surrounding ScrollView does the scrolling.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置布局管理器
        listJl.setLayoutManager(layoutManager);
        listJl.setHasFixedSize(true);
        // getJillu must not be null here. An empty list swaps the scroll area for the "未录入接种信息"
        // message.
        if (bean.getJillu().size() > 0) {
            // The presenter is handed to the adapter together with the entries.
            jlAdapter = new VaccineJlAdapter(getActivity(), bean.getJillu(), presenter);
            listJl.setAdapter(jlAdapter);
            noTv.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            noTv.setVisibility(View.VISIBLE);
            noTv.setText("未录入接种信息");
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * A failure ignores its message, so the views keep whatever they showed before.
     */
    @Override
    public void onFail(String msg) {
    }

    @Override
    public void onDelSuccess(int position, int id) {
        // Reloads with the fragment's stored baby id, not the id argument, and ignores position,
        // so the whole list is fetched again.
        if (presenter != null) {
            presenter.getData(this.id);
        }
    }

    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so setting it once causes only one refresh.
        if (SharedPreferenceHelper.getBoolean(getActivity(), "VaccineJlIsRefresh", false)) {
            SharedPreferenceHelper.saveBoolean(getActivity(), "VaccineJlIsRefresh", false);
            if (presenter != null) {
                presenter.getData(id);
            }
        }
    }
}
