/*
 * Shows how the babies sharing a name split by sex: the name and a count as text, plus a pink bar
 * and a blue bar whose heights scale with the two percentages. onCreateView inflates the layout
 * and caches its views, so setData works only after the view exists. setData reads the first node
 * of the list, whose child 0 holds the male share and child 1 the female share, each as a "per"
 * string such as "40%".
 */
package com.lorbedex.ddb.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

public class RepeatSexFragment extends Fragment {

    View view;
    private ImageView pinkProportion, blueProportion;
    private TextView repeatNameSex, repeatNumSex, repeatNameMan, repeatNameWoman;
    private LinearLayout pinkAll, blueAll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.repeat_sex_layout,null);

        blueAll = view.findViewById(R.id.blue_all);
        blueProportion = view.findViewById(R.id.blue_proportion);
        pinkAll = view.findViewById(R.id.pink_all);
        pinkProportion = view.findViewById(R.id.pink_proportion);
        repeatNameSex = view.findViewById(R.id.repeat_name_sex);
        repeatNumSex = view.findViewById(R.id.repeat_num_sex);
        repeatNameMan = view.findViewById(R.id.repeat_name_man);
        repeatNameWoman = view.findViewById(R.id.repeat_name_woman);

        return view;
    }


    /**
     * Name and count are set outside the try, so they still show when the breakdown is missing or
     * unparsable. A failure inside the try leaves the views as far as the update got.
     */
    public void setData(List<JsonHelper.JsonNode> gson, String name,int number){

        repeatNameSex.setText(name);
        repeatNumSex.setText(" 共有"+number+"名宝宝同名");

        try {
            repeatNameMan.setText("男宝宝占同名比例"+gson.get(0).get(0).toString("per",""));
            repeatNameWoman.setText("女宝宝占同名比例"+gson.get(0).get(1).toString("per",""));

            RelativeLayout.LayoutParams pro = (RelativeLayout.LayoutParams) pinkProportion.getLayoutParams();
            RelativeLayout.LayoutParams al = (RelativeLayout.LayoutParams) pinkAll.getLayoutParams();

            // The integer before '%' drives the heights. For "40%", n is 40, so the pink bar
            // becomes 80dp and its container 115dp. A value like "40.5%" fails parseInt and lands
            // in the catch.
            String[] split = gson.get(0).get(1).toString("per","").split("%");
            int n = Integer.parseInt(split[0]);

            pro.height = dip2px(getActivity(), n*2);
            al.height = dip2px(getActivity(), n*2 + 35);

            pinkProportion.setLayoutParams(pro);
            pinkAll.setLayoutParams(al);

            // blueProportion's parent must be a LinearLayout and the other views' parents
            // RelativeLayouts, or these casts throw into the catch.
            LinearLayout.LayoutParams proBlue = (LinearLayout.LayoutParams) blueProportion.getLayoutParams();
            RelativeLayout.LayoutParams alBlue = (RelativeLayout.LayoutParams) blueAll.getLayoutParams();


            String[] split1 = gson.get(0).get(0).toString("per","").split("%");
            int n1 = Integer.parseInt(split1[0]);

            proBlue.height = dip2px(getActivity(), n1*2);

            // The blue block's top margin follows the female value n, not n1, so with 40% it
            // starts 105dp down, below the pink bar.
            alBlue.setMargins(0, dip2px(getActivity(),  n*2+25), 0, 0);

            blueProportion.setLayoutParams(proBlue);
            blueAll.setLayoutParams(alBlue);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Converts dp to pixels with the display density and truncates the result; at density 2.0,
     * 80dp gives 160px.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

}
