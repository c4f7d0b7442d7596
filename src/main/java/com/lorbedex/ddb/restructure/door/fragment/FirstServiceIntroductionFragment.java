/*
 * Text page for one introduction slot. Odd indices show the newborn photography contents and hide
 * the second title and detail. Even indices show the home parenting guidance list and reveal them.
 * The index arrives through getInstance and the argument bundle, as in the banner fragments.
 */
package com.lorbedex.ddb.restructure.door.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

public class FirstServiceIntroductionFragment extends Fragment {

    private int listData;
    private TextView title;
    private TextView detail;
    private TextView titleEr;
    private TextView detailEr;

    /**
     * Keeps the index in both the field and the arguments; the bundle copy is the one that
     * survives when the system re-creates the fragment.
     */
    public static FirstServiceIntroductionFragment getInstance(int listData) {
        FirstServiceIntroductionFragment sf = new FirstServiceIntroductionFragment();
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
            // Falls back to the current field value when the key is absent.
            listData = getArguments().getInt("listData", listData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.first_introduction_fragment_layout, null);
        title = (TextView) rootView.findViewById(R.id.title);
        detail = (TextView) rootView.findViewById(R.id.detail);
        titleEr = (TextView) rootView.findViewById(R.id.title_er);
        detailEr = (TextView) rootView.findViewById(R.id.detail_er);
        // With the six pages built by FirstServiceFragment, pages 1, 3 and 5 show the photography
        // text and pages 0, 2 and 4 show the guidance text. titleEr and detailEr get no text here;
        // only their visibility is set.
        if (listData%2==1){
            title.setText("新生儿摄影内容");
            detail.setText("1：6x6皮质相册\n" +
                    "2：16寸海报一张（入册内选）\n" +
                    "3：二组服装造型拍摄+创意亲子照一组拍摄");
            titleEr.setVisibility(View.GONE);
            detailEr.setVisibility(View.GONE);
        }else{
            title.setText("上门育儿指导");
            detail.setText("1：刚出生的宝宝一天吃几次？吃多少奶最合适？\n" +
                    "2：如何让宝宝睡的好？怎样解决“落地醒”？\n" +
                    "3：怎样从宝宝的便便判断宝宝消化是否正常？\n" +
                    "4：怎样跟新生宝宝玩，宝宝既开心又聪明？\n" +
                    "5：抱宝宝的正确姿势是什么？\n" +
                    "6：与爸妈有“育儿代沟”？权威老师上门指导");
            titleEr.setVisibility(View.VISIBLE);
            detailEr.setVisibility(View.VISIBLE);
        }
        return rootView;
    }
}
