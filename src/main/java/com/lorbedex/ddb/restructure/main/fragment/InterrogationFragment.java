/*
 * Shows a screen with a row that opens EquipmentActivity, a titled list of recommended doctors and
 * a list of all types. onCreateView binds the views and the row's click, then asks the presenter
 * for data. The presenter answers through InterrogationSync: onSuccess builds both lists, and
 * onFail shows the message as a toast. Tapping a recommended doctor opens
 * OnlineDiagnosisDetailsActivity with that doctor's id and recommended type item id.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.EquipmentActivity;
import com.lorbedex.ddb.restructure.diagnosis.OnlineDiagnosisDetailsActivity;
import com.lorbedex.ddb.restructure.main.adapter.InterrogationAllAdapter;
import com.lorbedex.ddb.restructure.main.adapter.InterrogationYsAdapter;
import com.lorbedex.ddb.restructure.main.entity.InterrogationFragmentBean;
import com.lorbedex.ddb.restructure.main.presenter.InterrogationPresenter;
import com.lorbedex.ddb.restructure.main.presenter.imp.InterrogationPresenterImp;
import com.lorbedex.ddb.restructure.main.sync.InterrogationSync;
import com.lorbedex.ddb.scy.ScyUtil;

public class InterrogationFragment extends Fragment implements InterrogationSync {
    private View view;
    private InterrogationPresenter presenter;
    private LinearLayout sbzlLl;
    private RecyclerView listYs;
    private RecyclerView listAll;
    private TextView ysTitleTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.interrogation_fragment_layout, null);
        sbzlLl = view.findViewById(R.id.sbzl_ll);
        listYs = view.findViewById(R.id.list_ys);
        listAll = view.findViewById(R.id.list_all);
        ysTitleTv = view.findViewById(R.id.ys_title_tv);
        // The click is bound before the data request, so the row works even if loading fails.
        setClick();
        ScyUtil.transportStatus(getActivity(), null);
        presenter = new InterrogationPresenterImp(getActivity(), this);
        // The result arrives later through onSuccess or onFail, not as a return value.
        presenter.getData();
        return view;
    }

    private void setClick() {
        sbzlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), EquipmentActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onFail(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(InterrogationFragmentBean result) {
        // New adapters are built on each success, so a repeated callback replaces both lists
        // instead of appending to them. Both adapters receive result's pic_url.
        InterrogationAllAdapter allAdapter = new InterrogationAllAdapter(getActivity(), result.getType_list());
        allAdapter.setUrl(result.getPic_url());
        // The list never scrolls by itself, leaving scrolling to the surrounding layout, and the
        // same holds for the doctor list below.
        LinearLayoutManager layoutAll = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {   //禁止RecyclerView自己滑动
                return false;
            }
        };
        listAll.setLayoutManager(layoutAll);
        // Lets RecyclerView skip measuring itself again when the adapter's contents change.
        listAll.setHasFixedSize(true);
        listAll.setAdapter(allAdapter);


        LinearLayoutManager layoutYs = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {   //禁止RecyclerView自己滑动
                return false;
            }
        };
        // getIs_recommend() must be non-null here, or the title and the doctor list both fail.
        ysTitleTv.setText(result.getIs_recommend().getName());
        InterrogationYsAdapter ysAdapter = new InterrogationYsAdapter(getActivity(), result.getIs_recommend().getDoctor());
        ysAdapter.setUrl(result.getPic_url());
        listYs.setLayoutManager(layoutYs);
        listYs.setHasFixedSize(true);
        listYs.setAdapter(ysAdapter);

        ysAdapter.setOnItemClickListener(new InterrogationYsAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                Intent intent = new Intent();
                // The extras are read from result by the tapped position, which matches the order
                // of the list the adapter was given.
                intent.putExtra("doctor_id",result.getIs_recommend().getDoctor().get(position).getId());
                intent.putExtra("type_item_id",result.getIs_recommend().getDoctor().get(position).getRecommend_type_item_id());
                intent.setClass(getActivity(), OnlineDiagnosisDetailsActivity.class);
                startActivity(intent);
            }
        });
    }
}
