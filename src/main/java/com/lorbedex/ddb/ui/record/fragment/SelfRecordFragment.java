/*
 * Lists seven labelled entries in a vertical RecyclerView and starts the Activity tied to a tapped
 * entry. onCreateView inflates R.layout.fragment_selfrecord and binds selfrecordRv through
 * ButterKnife before calling initViews, which needs the bound view. The list of label and class
 * pairs goes to the adapter and is also read by the click listener. Row position and list index
 * therefore match, and reordering the add calls moves a label and its Activity together.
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
import com.lorbedex.ddb.ui.record.FifthStageActivity;
import com.lorbedex.ddb.ui.record.FirstStageActivity;
import com.lorbedex.ddb.ui.record.FourthStageActivity;
import com.lorbedex.ddb.ui.record.SecondStageActivity;
import com.lorbedex.ddb.ui.record.SeventhStageActivity;
import com.lorbedex.ddb.ui.record.SixthStageActivity;
import com.lorbedex.ddb.ui.record.ThirdStageActivity;
import com.lorbedex.ddb.ui.record.adapter.PregnancyListAdaoter;
import com.lorbedex.ddb.ui.record.entity.MClass;

import java.util.ArrayList;
import java.util.List;

public class SelfRecordFragment extends Fragment {

    @BindView(R.id.selfrecord_rv)
    RecyclerView selfrecordRv;
    List<MClass> mClassList;
    PregnancyListAdaoter pregnancyListAdaoter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null root leaves the inflated view without a parent, so container does not shape its
        // layout parameters.
        View view = View.inflate(getContext(), R.layout.fragment_selfrecord, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // A fresh list is built on each onCreateView, so entries are never added twice.
        mClassList = new ArrayList<>();
        mClassList.add(new MClass("甜蜜的幸福时刻", FirstStageActivity.class));
        mClassList.add(new MClass("准妈妈的情况", SecondStageActivity.class));
        // This label also appears in InspectionRecordFragment, but here it opens
        // ThirdStageActivity. Rows with the same label are told apart only by their class.
        mClassList.add(new MClass("孕1~3月", ThirdStageActivity.class));
        mClassList.add(new MClass("孕4~7月", FourthStageActivity.class));
        mClassList.add(new MClass("孕8~10月", FifthStageActivity.class));
        mClassList.add(new MClass("分娩情况", SixthStageActivity.class));
        mClassList.add(new MClass("产褥情况", SeventhStageActivity.class));

        // The 0 is passed to the adapter unchanged; InspectionRecordFragment passes 2 to the same
        // adapter.
        pregnancyListAdaoter = new PregnancyListAdaoter(getContext(), mClassList, 0);
        pregnancyListAdaoter.setOnItemClick(new PregnancyListAdaoter.onItemClick() {
            @Override
            public void onItemClick(int position) {

                // For example, tapping the third row gives position 2, which starts
                // ThirdStageActivity; positions 0 to 6 are valid.
                startActivity(new Intent(getActivity(), mClassList.get(position).getaClass()));
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        selfrecordRv.setLayoutManager(layoutManager);
        selfrecordRv.setAdapter(pregnancyListAdaoter);

    }
}
