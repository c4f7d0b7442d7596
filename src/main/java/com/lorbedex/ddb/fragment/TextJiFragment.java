/*
 * Shows the plan stored at index 0 of the host PayBabyActivity's list, titled as the quarterly
 * price. It shows the discount, the crossed-out original price, the current price and a
 * description, and its button pays for the same entry. The host must be that activity, and its
 * list must be non-empty.
 */
package com.lorbedex.ddb.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.PayBabyActivity;
import com.lorbedex.ddb.bean.TextPayBean;

public class TextJiFragment extends Fragment {

    private View view = null;
    private TextView title;
    private TextView zhePrice;
    private TextView zhe;
    private TextView yuan;
    private TextView detaile;
    private Button consultation;
    private TextPayBean bean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.text_fragment_layout,null);

        title = view.findViewById(R.id.title);
        zhePrice = view.findViewById(R.id.zhe_price);
        zhe = view.findViewById(R.id.zhe);
        yuan = view.findViewById(R.id.yuan);
        detaile = view.findViewById(R.id.detaile);

        yuan.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG);
        // setFlags overwrites every flag, so the effective paint flags are strike-through and
        // anti-aliasing as set here.
        yuan.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        bean = ((PayBabyActivity)getActivity()).list.get(0);

        title.setText("季度价格");
        zhe.setText(bean.getDiscount());

        // Prices show only their integer part, truncated: "59.90" becomes "¥59", and a price
        // without a '.' shows whole.
        if (bean.getYprice().split("\\.").length>0){
            yuan.setText(("¥" + bean.getYprice()).split("\\.")[0]);
        }else {
            yuan.setText("¥" + bean.getYprice());
        }
        if (bean.getPrice().split("\\.").length>0){
            zhePrice.setText("¥" + bean.getPrice().split("\\.")[0]);
        }else {
            zhePrice.setText("¥" + bean.getPrice());
        }
        detaile.setText(bean.getStr());


        consultation = view.findViewById(R.id.consultation);
        consultation.setText("按季度购买");
        // pay receives 0, the same index the bean was read from; changing one without the other
        // would charge for a plan other than the one shown.
        consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PayBabyActivity)getActivity()).pay(0);
            }
        });


        return view;

    }


}
