/*
 * Lists TwBean entries, toggles an empty-state layout, and routes each tap by the entry's
 * ask_type. An ask_type of 6 opens VoiceConsultationActivity with doctor and order ids, and any
 * other value opens ReplyYyActivity with the entry id. Data is loaded when the view is created. It
 * is reloaded on resume in two cases: a tapped reply-type entry had is_read equal to 1, which is
 * recorded in isRe, or the "YyFragmentIsRefresh" preference reads true. Each trigger is reset
 * before its reload, so it fires only once.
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
import com.lorbedex.ddb.restructure.diagnosis.ReplyYyActivity;
import com.lorbedex.ddb.restructure.diagnosis.VoiceConsultationActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.YyAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.TwBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.YyFragmentPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.YyFragmentPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.YyFragmentSync;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class YyFragment extends Fragment implements YyFragmentSync {

    private View view;
    private RecyclerView listTw;
    private YyAdapter twAdapter;
    /**
     * The single backing list for both the adapter and the click listener. onSuccess refills it in
     * place.
     */
    private List<TwBean> twData;
    private YyFragmentPresenter presenter;

    private ScrollView slYes;
    private LinearLayout noLl;

    //是否需要刷新
    private boolean isRe = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.yy_fragment_layout, null);
        listTw = view.findViewById(R.id.list_analysis);
        slYes = view.findViewById(R.id.sl_yes);
        noLl = view.findViewById(R.id.no_ll);
        LinearLayoutManager mLlm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listTw.setLayoutManager(mLlm);
        listTw.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Tells RecyclerView that adapter updates do not change the view's size, so a full
        // relayout can be skipped.
        listTw.setHasFixedSize(true);
        twData = new ArrayList<>();
        twAdapter = new YyAdapter(getActivity(), twData);
        listTw.setAdapter(twAdapter);
        twAdapter.setOnItemClickListener(new YyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // For example, an entry with ask_type 6 goes to the voice screen with three
                // extras. An entry with ask_type 1 takes the else branch and goes to
                // ReplyYyActivity.
                if (twData.get(position).getAsk_type() == 6) {
                    Intent intent = new Intent(getActivity(), VoiceConsultationActivity.class);
                    // Each value is converted to a String by prefixing an empty string, so the
                    // receiving screen reads string extras.
                    intent.putExtra("doctor_id", "" + twData.get(position).getDoctor_id());
                    intent.putExtra("doctor_type", "" + twData.get(position).getDoctor_type());
                    intent.putExtra("order_id", "" + twData.get(position).getId());
                    startActivity(intent);
                } else {
                    // Only the entry id is passed here. The reply screen is expected to load the
                    // rest itself.
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ReplyYyActivity.class);
                    intent.putExtra("id", "" + twData.get(position).getId());
                    startActivity(intent);
                    // The flag is set only on this branch and only when is_read is 1. The reload
                    // itself waits for onResume, which runs when the user returns from the reply
                    // screen.
                    if (twData.get(position).getIs_read() == 1){
                        isRe = true;
                    }
                }
            }
        });
        // The presenter is created only here. That is why onResume checks it for null before
        // reloading.
        presenter = new YyFragmentPresenterImp(getActivity(), this);
        presenter.getData();
        return view;
    }

    @Override
    public void onSuccess(List<TwBean> data) {
        // Clearing before addAll makes each load replace the list. With an empty result the
        // empty-state layout is shown instead of the list.
        twData.clear();
        twData.addAll(data);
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
    public void onFail(String error) {

    }

    @Override
    public void onResume() {
        // The two refresh triggers are checked one after the other. If both are true on the same
        // resume, getData is called twice.
        super.onResume();
        if (isRe){
            // Cleared before fetching, so a later resume without another qualifying tap does not
            // reload again.
            isRe = false;
            if (presenter != null){
                presenter.getData();
            }
        }
        //查看是否有刷新的指令
        boolean isRefresh = SharedPreferenceHelper.getBoolean(getActivity(), "YyFragmentIsRefresh", false);
        // An absent key reads as false, so no reload happens until the preference is stored as
        // true. It is written back as false before the fetch, so the request is used up on this
        // resume.
        if (isRefresh){
            //刷新页面，状态也改为不刷新
            SharedPreferenceHelper.saveBoolean(getActivity(), "YyFragmentIsRefresh", false);
            if (presenter != null){
                presenter.getData();
            }
        }
    }
}
