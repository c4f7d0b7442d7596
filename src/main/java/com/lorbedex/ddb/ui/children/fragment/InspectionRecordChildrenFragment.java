/*
 * Shows a vertical list of child check-up record screens, ordered by age from newborn to six
 * years, and opens the matching screen when a row is tapped. onCreateView inflates the layout, has
 * ButterKnife fill inspectRv, and then calls initViews to build the list and the adapter. The
 * click listener maps the tapped position back into the same list to find the Activity class to
 * start.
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
import com.lorbedex.ddb.ui.children.EighthInspectActivity;
import com.lorbedex.ddb.ui.children.EleventhInspectActivity;
import com.lorbedex.ddb.ui.children.FifthInspectActivity;
import com.lorbedex.ddb.ui.children.FirstInspectActivity;
import com.lorbedex.ddb.ui.children.FourthInspectActivity;
import com.lorbedex.ddb.ui.children.NinthInspectActivity;
import com.lorbedex.ddb.ui.children.SecondInspectActivity;
import com.lorbedex.ddb.ui.children.SeventhInspectActivity;
import com.lorbedex.ddb.ui.children.SixthInspectActivity;
import com.lorbedex.ddb.ui.children.TenthInspectActivity;
import com.lorbedex.ddb.ui.children.ThirdInspectActivity;
import com.lorbedex.ddb.ui.children.ThirteenthInspectActivity;
import com.lorbedex.ddb.ui.children.TwelfthInspectActivity;
import com.lorbedex.ddb.ui.record.adapter.PregnancyListAdaoter;
import com.lorbedex.ddb.ui.record.entity.MClass;

import java.util.ArrayList;
import java.util.List;

public class InspectionRecordChildrenFragment extends Fragment {


    /**
     * ButterKnife.bind in onCreateView fills this field, and it is null before that call.
     * initViews uses it, so initViews must run after binding.
     */
    @BindView(R.id.inspect_rv)
    RecyclerView inspectRv;
    PregnancyListAdaoter pregnancyListAdaoter;
    /**
     * The adapter and the click listener both use this list. The listener looks up entries by
     * adapter position, so reordering or removing entries also changes which screen each row
     * opens.
     */
    List<MClass> mClassList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the container argument passed to onCreateView
        // is not used.
        View view = View.inflate(getContext(), R.layout.fragment_inspection, null);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        mClassList = new ArrayList<>();
        // The order of these calls fixes the row positions. Index 0 opens FirstInspectActivity,
        // index 5 opens SixthInspectActivity, and index 12, the last of 13 entries, opens
        // ThirteenthInspectActivity.
        mClassList.add(new MClass("新生儿检查记录", FirstInspectActivity.class));
        mClassList.add(new MClass("1个月健康检查记录", SecondInspectActivity.class));
        mClassList.add(new MClass("3个月检查记录", ThirdInspectActivity.class));
        mClassList.add(new MClass("6个月检查记录", FourthInspectActivity.class));
        mClassList.add(new MClass("8个月检查记录", FifthInspectActivity.class));
        mClassList.add(new MClass("1岁检查记录", SixthInspectActivity.class));
        mClassList.add(new MClass("1岁6个月检查记录", SeventhInspectActivity.class));
        mClassList.add(new MClass("2岁检查记录", EighthInspectActivity.class));
        mClassList.add(new MClass("2岁6个月检查记录", NinthInspectActivity.class));
        mClassList.add(new MClass("3岁检查记录", TenthInspectActivity.class));
        mClassList.add(new MClass("4岁检查记录", EleventhInspectActivity.class));
        mClassList.add(new MClass("5岁检查记录", TwelfthInspectActivity.class));
        mClassList.add(new MClass("6岁检查记录", ThirteenthInspectActivity.class));

        // The constant 2 is passed to the adapter unchanged. SelfRecordChildrenFragment passes 0
        // to the same adapter for its own list.
        pregnancyListAdaoter = new PregnancyListAdaoter(getContext(), mClassList, 2);
        pregnancyListAdaoter.setOnItemClick(new PregnancyListAdaoter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                // Builds an explicit Intent from the hosting Activity to the class stored at that
                // position. For example, tapping the fourth row (position 3) starts
                // FourthInspectActivity.
                startActivity(new Intent(getActivity(), mClassList.get(position).getaClass()));
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        inspectRv.setLayoutManager(manager);
        inspectRv.setAdapter(pregnancyListAdaoter);


    }


}
