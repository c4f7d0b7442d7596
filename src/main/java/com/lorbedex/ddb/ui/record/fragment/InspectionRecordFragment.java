/*
 * Shows six labelled entries in a vertical list, each tied to an Activity class, and starts that
 * Activity when its row is tapped. onCreateView inflates the layout and binds inspectRv through
 * ButterKnife before calling initViews, because initViews calls methods on that view. The click
 * listener indexes the same mClassList that the adapter was given, so a row position maps straight
 * to a list entry.
 */
package com.lorbedex.ddb.ui.record.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.record.Record1_3Activity;
import com.lorbedex.ddb.ui.record.Record4_7Activity;
import com.lorbedex.ddb.ui.record.Record8_10Activity;
import com.lorbedex.ddb.ui.record.RecordCheckActivity;
import com.lorbedex.ddb.ui.record.RecordPostParamedicActivity;
import com.lorbedex.ddb.ui.record.RecordVerbActivity;
import com.lorbedex.ddb.ui.record.adapter.PregnancyListAdaoter;
import com.lorbedex.ddb.ui.record.entity.MClass;

import java.util.ArrayList;
import java.util.List;

public class InspectionRecordFragment extends Fragment {


    @BindView(R.id.inspect_rv)
    RecyclerView inspectRv;
    List<MClass> mClassList;
    PregnancyListAdaoter pregnancyListAdaoter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null root, the layout's root view has no parent, so its layout parameters are not
        // resolved against container.
        View view = View.inflate(getContext(), R.layout.fragment_inspection,null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // The list and adapter are rebuilt on each onCreateView, so returning to this fragment
        // replaces them rather than appending to the old entries.
        mClassList = new ArrayList<>();
        mClassList.add(new MClass("孕1~3月", Record1_3Activity.class));
        mClassList.add(new MClass("孕4~7月", Record4_7Activity.class));
        mClassList.add(new MClass("孕8~10月", Record8_10Activity.class));
        mClassList.add(new MClass("分娩情况", RecordVerbActivity.class));
        mClassList.add(new MClass("产后访视", RecordPostParamedicActivity.class));
        mClassList.add(new MClass("产后42天检查", RecordCheckActivity.class));

        // The 2 is passed to the adapter as is; SelfRecordFragment gives the same adapter 0.
        pregnancyListAdaoter = new PregnancyListAdaoter(getContext(),mClassList,2);
        pregnancyListAdaoter.setOnItemClick(new PregnancyListAdaoter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                // For example, tapping the fourth row gives position 3, which starts
                // RecordVerbActivity; a position outside 0 to 5 would throw from get.
                startActivity(new Intent(getActivity(),mClassList.get(position).getaClass()));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // LinearLayoutManager is already vertical by default, so this call only restates it.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        inspectRv.setLayoutManager(layoutManager);
        inspectRv.setAdapter(pregnancyListAdaoter);

    }
}
