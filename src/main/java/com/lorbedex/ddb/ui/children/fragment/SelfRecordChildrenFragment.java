/*
 * Shows a vertical list of the child's self-recorded stages, from the birth record and the
 * parents' message through yearly entries up to six years. Tapping a row opens the screen for that
 * stage. onCreateView inflates the layout, has ButterKnife fill selfrecordRv, and then calls
 * initViews. initViews builds the list, hands it to the adapter, and attaches a click listener
 * that looks up the same list by position.
 */
package com.lorbedex.ddb.ui.children.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.children.EighthStageChildrenActivity;
import com.lorbedex.ddb.ui.children.EleventhStageChildrenActivity;
import com.lorbedex.ddb.ui.children.FifteenthStageChildrenActivity;
import com.lorbedex.ddb.ui.children.FifthStageChildrenActivity;
import com.lorbedex.ddb.ui.children.FirstStageChildrenActivity;
import com.lorbedex.ddb.ui.children.FourteenthStageChildrenActivity;
import com.lorbedex.ddb.ui.children.FourthStageChildrenActivity;
import com.lorbedex.ddb.ui.children.NinthStageChildrenActivity;
import com.lorbedex.ddb.ui.children.SecondStageChildrenActivity;
import com.lorbedex.ddb.ui.children.SeventhStageChildrenActivity;
import com.lorbedex.ddb.ui.children.SixthStageChildrenActivity;
import com.lorbedex.ddb.ui.children.TenthStageChildrenActivity;
import com.lorbedex.ddb.ui.children.ThirdStageChildrenActivity;
import com.lorbedex.ddb.ui.children.ThirteenthStageChildrenActivity;
import com.lorbedex.ddb.ui.children.TwelfthStageChildrenActivity;
import com.lorbedex.ddb.ui.record.adapter.PregnancyListAdaoter;
import com.lorbedex.ddb.ui.record.entity.MClass;

import java.util.ArrayList;
import java.util.List;

public class SelfRecordChildrenFragment extends Fragment {


    /**
     * ButterKnife.bind fills this field inside onCreateView. initViews dereferences it, so
     * initViews must be called only after binding.
     */
    @BindView(R.id.selfrecord_rv)
    RecyclerView selfrecordRv;
    PregnancyListAdaoter pregnancyListAdaoter;
    /**
     * The adapter and the click listener share this list. Row positions in the adapter are indexes
     * into it, so it must keep the same order and size as what the adapter displays.
     */
    List<MClass> mClassList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent, so the container argument is not used.
        View view = View.inflate(getContext(), R.layout.fragment_selfrecord, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        mClassList = new ArrayList<>();
        // There are 15 entries, and their order sets the positions. Index 0 opens
        // FirstStageChildrenActivity, index 1 opens SecondStageChildrenActivity, and the age-based
        // entries run from index 2 (newborn) to index 14 (six years,
        // FifteenthStageChildrenActivity).
        mClassList.add(new MClass("宝宝出生记录", FirstStageChildrenActivity.class));
        mClassList.add(new MClass("爸妈寄语", SecondStageChildrenActivity.class));
        mClassList.add(new MClass("新生儿育儿记录", ThirdStageChildrenActivity.class));
        mClassList.add(new MClass("1个月育儿记录", FourthStageChildrenActivity.class));
        mClassList.add(new MClass("3个月育儿记录", FifthStageChildrenActivity.class));
        mClassList.add(new MClass("6个月育儿记录", SixthStageChildrenActivity.class));
        mClassList.add(new MClass("8个月育儿记录", SeventhStageChildrenActivity.class));
        mClassList.add(new MClass("1岁育儿记录", EighthStageChildrenActivity.class));
        mClassList.add(new MClass("1岁6个月育儿记录", NinthStageChildrenActivity.class));
        mClassList.add(new MClass("2岁育儿记录", TenthStageChildrenActivity.class));
        mClassList.add(new MClass("2岁6个月育儿记录", EleventhStageChildrenActivity.class));
        mClassList.add(new MClass("3岁育儿记录", TwelfthStageChildrenActivity.class));
        mClassList.add(new MClass("4岁育儿记录", ThirteenthStageChildrenActivity.class));
        mClassList.add(new MClass("5岁育儿记录", FourteenthStageChildrenActivity.class));
        mClassList.add(new MClass("6岁育儿记录", FifteenthStageChildrenActivity.class));

        // The constant 0 is passed to the adapter unchanged. InspectionRecordChildrenFragment
        // passes 2 to the same adapter for its list.
        pregnancyListAdaoter = new PregnancyListAdaoter(getContext(), mClassList, 0);
        pregnancyListAdaoter.setOnItemClick(new PregnancyListAdaoter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                // Builds an explicit Intent to the class stored at the tapped position. For
                // example, position 11 is the "3岁育儿记录" entry and starts
                // TwelfthStageChildrenActivity.
                startActivity(new Intent(getActivity(), mClassList.get(position).getaClass()));
            }
        });

        // The manager is set before the adapter so that the RecyclerView has a layout to place
        // rows with as soon as the adapter supplies them.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        selfrecordRv.setLayoutManager(manager);
        selfrecordRv.setAdapter(pregnancyListAdaoter);
    }


}
