/*
 * Lists TwBean records loaded by TwFragmentPresenterImp and opens either an information screen or
 * a reply screen when a row is tapped. onCreateView creates twData, gives it to the adapter,
 * installs the click handler and requests data. The result comes back in onSuccess, which
 * refreshes twData and shows either the scroll view or the empty layout. onResume requests a
 * reload after a reply screen opened for a row with is_read 1, or when the TwFragmentIsRefresh
 * preference is true. It resets each trigger first.
 */
package com.lorbedex.ddb.restructure.diagnosis.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorbedex.ddb.restructure.diagnosis.ReplyActivity;
import com.lorbedex.ddb.restructure.diagnosis.TwInformationActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.TwAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.TwFragmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.TwFragmentPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.TwFragmentSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class TwFragment extends Fragment implements TwFragmentSync {
    private View view;
    private RecyclerView listTw;
    /**
     * This flag is raised by the click handler and cleared by onResume, which reloads once when it
     * finds the flag true.
     */
    private boolean isRe = false;
    private TwAdapter twAdapter;
    /**
     * The list is shared with the adapter, and onSuccess rewrites it in place.
     */
    private List<TwBean> twData;
    private LinearLayout noLl;
    private ScrollView slYes;
    private TwFragmentPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tw_fragment_layout, null);
        listTw = view.findViewById(R.id.list_analysis);
        slYes = view.findViewById(R.id.sl_yes);
        noLl = view.findViewById(R.id.no_ll);
        LinearLayoutManager dm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTw.setLayoutManager(dm);
        listTw.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        listTw.setHasFixedSize(true);
        twData = new ArrayList<>();
        twAdapter = new TwAdapter(getActivity(), twData);
        listTw.setAdapter(twAdapter);

        twAdapter.setOnItemClickListener(new TwAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // ask_type 6 opens TwInformationActivity with doctor id, doctor type and record id
                // passed as strings, the record id under "order_id". Every other type opens
                // ReplyActivity with the record id under "id".
                if (twData.get(position).getAsk_type() == 6) {
                    Intent intent = new Intent(getActivity(), TwInformationActivity.class);
                    intent.putExtra("doctor_id", ""+twData.get(position).getDoctor_id());
                    intent.putExtra("doctor_type", ""+twData.get(position).getDoctor_type());
                    intent.putExtra("order_id", ""+twData.get(position).getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ReplyActivity.class);
                    intent.putExtra("id", twData.get(position).getId() + "");
                    startActivity(intent);
                    // The flag is raised after startActivity returns, so the onResume that follows
                    // the reply screen sees it.
                    if (twData.get(position).getIs_read() == 1) {
                        isRe = true;
                    }
                }
            }
        });
        presenter = new TwFragmentPresenterImp(getActivity(),this);
        presenter.getData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isRe) {
            // Resetting before the reload keeps each trigger to one request. If both triggers are
            // set, this resume sends two requests.
            isRe = false;
            if  (presenter!=null){
                presenter.getData();
            }
        }
        // The key defaults to false, so this branch runs only after true has been saved under
        // TwFragmentIsRefresh.
        if (SharedPreferenceHelper.getBoolean(getActivity(),"TwFragmentIsRefresh",false)){
            SharedPreferenceHelper.saveBoolean(getActivity(),"TwFragmentIsRefresh",false);
            if  (presenter!=null){
                presenter.getData();
            }
        }
    }


    @Override
    public void onSuccess(List<TwBean> data) {
        // The old rows are discarded, not added to. A null data would make addAll throw.
        twData.clear();
        twData.addAll(data);
        // Zero rows shows no_ll and hides sl_yes; one or more rows shows the list.
        if (twData.size() > 0) {
            slYes.setVisibility(View.VISIBLE);
            noLl.setVisibility(View.GONE);
        } else {
            slYes.setVisibility(View.GONE);
            noLl.setVisibility(View.VISIBLE);
        }
        twAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(String msg) {

    }
}
