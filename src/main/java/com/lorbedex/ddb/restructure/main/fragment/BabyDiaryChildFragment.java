/*
 * Shows one page of the baby diary pager: either one baby's name and date or, when no baby is
 * given, a tappable row that opens XzbbxbhyqActivity. The parent builds each page through setPos,
 * which stores the baby both in a field and in the arguments bundle. onCreateView reads the bundle
 * only when the field is empty, as after the framework recreates the page. Tapping a baby page
 * opens BabyDiaryMainPageActivity with the parent's whole bean and current position, not with this
 * page's own baby.
 */
package com.lorbedex.ddb.restructure.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diary.BabyDiaryMainPageActivity;
import com.lorbedex.ddb.restructure.diary.XzbbxbhyqActivity;
import com.lorbedex.ddb.restructure.diary.entity.BabyDiaryBean;

public class BabyDiaryChildFragment extends Fragment {

    private View view;
    private TextView dateTv;
    private TextView name;
    private LinearLayout babyShowLl;
    private LinearLayout cjbbrjLl;
    /**
     * Null marks the trailing create page; otherwise it holds the baby this page shows.
     */
    private BabyDiaryBean.BabiesDTO babiesDTO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.baby_child_diary_fragment, null);
        cjbbrjLl = view.findViewById(R.id.cjbbrj_ll);
        babyShowLl = view.findViewById(R.id.baby_show_ll);
        name = view.findViewById(R.id.name);
        dateTv = view.findViewById(R.id.date_tv);
        // A recreated fragment is built with its no-argument constructor, so the field is null and
        // only the arguments bundle still holds the baby.
        if (babiesDTO == null && getArguments() != null) {
            babiesDTO = (BabyDiaryBean.BabiesDTO) getArguments().getSerializable("baby");
        }

        if (babiesDTO==null) {
            cjbbrjLl.setVisibility(View.VISIBLE);
            babyShowLl.setVisibility(View.GONE);
        } else {
            cjbbrjLl.setVisibility(View.GONE);
            babyShowLl.setVisibility(View.VISIBLE);


            // Status 1 shows the alias and the expected date, and status 2 shows the name and
            // birth date. Any other status leaves both text views as the layout set them.
            switch (babiesDTO.getStatus()) {
                case 1:
                    name.setText(babiesDTO.getAlias_name());
                    dateTv.setText("预产期：" + babiesDTO.getPre_birthday());
                    break;
                case 2:
                    name.setText(babiesDTO.getName());
                    dateTv.setText("出生日期：" + babiesDTO.getBirthday());
                    break;
            }
        }

        cjbbrjLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), XzbbxbhyqActivity.class);
                startActivity(intent);
            }
        });

        babyShowLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BabyDiaryMainPageActivity.class);
                // The casts require this page to be hosted as a child of BabyDiaryFragment. bean
                // and pos are read at tap time, so the position sent is whichever page the parent
                // last recorded.
                intent.putExtra("bean", ((BabyDiaryFragment)getParentFragment()).bean);
                intent.putExtra("pos", ((BabyDiaryFragment)getParentFragment()).pos);
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Works as a factory on any instance: the receiver is ignored and a new page carrying
     * babiesDTO is returned, with null giving the create page.
     */
    public Fragment setPos(BabyDiaryBean.BabiesDTO babiesDTO) {
        BabyDiaryChildFragment fragment = new BabyDiaryChildFragment();
        fragment.babiesDTO=babiesDTO;
        Bundle args = new Bundle();
        args.putSerializable("baby", babiesDTO);
        fragment.setArguments(args);
        return fragment;
    }
}
