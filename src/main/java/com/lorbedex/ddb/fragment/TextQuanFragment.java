/*
 * Shows the pricing option at index 2 of the hosting PayBabyActivity's list as a card with a
 * title, a discount, a struck-through original price, a discounted price and a detail text. Both
 * prices are cut to their whole-number part. The button passes the same index back to the
 * activity's pay method, so the card and the purchase it starts refer to one list entry. The host
 * must be a PayBabyActivity whose list has at least three entries before this view is created.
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

public class TextQuanFragment extends Fragment {

    private View view = null;
    private TextPayBean bean;
    private TextView title;
    private TextView zhePrice;
    private TextView zhe;
    private TextView yuan;
    private TextView detaile;
    private Button consultation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.text_fragment_layout, null);

        title = view.findViewById(R.id.title);
        zhePrice = view.findViewById(R.id.zhe_price);
        zhe = view.findViewById(R.id.zhe);
        yuan = view.findViewById(R.id.yuan);
        detaile = view.findViewById(R.id.detaile);

        // The original price is drawn with a line through it; the next call sets the flags again,
        // keeping strike-through and adding anti-aliasing.
        yuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        yuan.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // The cast and the fixed index mean another host activity throws ClassCastException and a
        // list shorter than three throws IndexOutOfBoundsException.
        bean = ((PayBabyActivity) getActivity()).list.get(2);

        title.setText("全年价格");
        zhe.setText(bean.getDiscount());
        // Splitting on a literal dot keeps only the part before it, e.g. "199.00" becomes "¥199";
        // a price with no dot is shown whole.
        if (bean.getYprice().split("\\.").length > 0)
            yuan.setText(("¥" + bean.getYprice()).split("\\.")[0]);
        else
            yuan.setText("¥" + bean.getYprice());

        if (bean.getPrice().split("\\.").length > 0)
            zhePrice.setText("¥" + bean.getPrice().split("\\.")[0]);
        else
            zhePrice.setText("¥" + bean.getPrice());

        detaile.setText(bean.getStr());

        consultation = view.findViewById(R.id.consultation);
        consultation.setText("按全年购买");
        consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PayBabyActivity) getActivity()).pay(2);
            }
        });

        return view;
    }
}
