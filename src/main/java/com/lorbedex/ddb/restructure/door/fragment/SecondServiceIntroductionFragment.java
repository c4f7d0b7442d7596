/*
 * Text page for one introduction slot of the second service. Odd indices show the newborn
 * photography contents with the second title and detail hidden. Even indices show a postpartum
 * breastfeeding guidance list with them visible. The index comes through getInstance and the
 * argument bundle.
 */
package com.lorbedex.ddb.restructure.door.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class SecondServiceIntroductionFragment extends Fragment {

    private int listData;
    private TextView title;
    private TextView detail;
    private TextView titleEr;
    private TextView detailEr;

    /**
     * Stores the index in the field and the arguments; re-creation by the system keeps only the
     * bundle.
     */
    public static SecondServiceIntroductionFragment getInstance(int listData) {
        SecondServiceIntroductionFragment sf = new SecondServiceIntroductionFragment();
        sf.listData = listData;
        Bundle args = new Bundle();
        args.putInt("listData", listData);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Uses the current field value when the key is absent.
            listData = getArguments().getInt("listData", listData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.second_introduction_fragment_layout, null);
        title = (TextView) rootView.findViewById(R.id.title);
        detail = (TextView) rootView.findViewById(R.id.detail);
        titleEr = (TextView) rootView.findViewById(R.id.title_er);
        detailEr = (TextView) rootView.findViewById(R.id.detail_er);
        // Of the six pages built by SecondServiceFragment, pages 1, 3 and 5 get the photography
        // text and pages 0, 2 and 4 get the five-item guidance list. titleEr and detailEr only
        // have their visibility changed here.
        if (listData%2==1){
            title.setText("新生儿摄影内容");
            detail.setText("1：6x6皮质相册\n" +
                    "2：16寸海报一张（入册内选）\n" +
                    "3：二组服装造型拍摄+创意亲子照一组拍摄");
            titleEr.setVisibility(View.GONE);
            detailEr.setVisibility(View.GONE);
        }else{
            title.setText("上门育儿指导");
            detail.setText("1：产后2-3天奶水不足？乳房有硬块？\n" +
                    "2：哺乳妈妈如何预防乳房下垂变形？\n" +
                    "3：产后乳房的按摩手法有哪些？\n" +
                    "4：涨奶伴随胀痛如何科学处理？\n" +
                    "5：乳头皲裂疼痛难忍，是姿势不对！\n");
            titleEr.setVisibility(View.VISIBLE);
            detailEr.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
