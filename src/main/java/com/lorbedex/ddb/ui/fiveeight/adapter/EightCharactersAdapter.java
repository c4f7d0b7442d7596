/*
 * Feeds a list of Bazimingpan rows to an Android list view, one row per element. getView inflates
 * item_eight_characters, binds it through ViewHolder and fills the year, month, day and hour
 * columns from the element at that position. It labels row 0 "天干" and row 1 "地支". getCount treats
 * a null list as empty.
 */
package com.lorbedex.ddb.ui.fiveeight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.fiveeight.enitity.Bazimingpan;

import java.util.List;

public class EightCharactersAdapter extends BaseAdapter {

    private Context context;
    private List<Bazimingpan> list;


    public EightCharactersAdapter(Context context, List<Bazimingpan> list){
        this.context = context;
        this.list = list;


    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Bazimingpan getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        view = View.inflate(context, R.layout.item_eight_characters,null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);

        holder.yearColumn.setText(list.get(i).getTian_year());
        holder.tvMonthColumn.setText(list.get(i).getTian_month());
        holder.tvDayColumn.setText(list.get(i).getTian_day());
        holder.tvHourColumn.setText(list.get(i).getTian_hour());

        // Rows at index 2 or beyond get no label here and keep whatever text the layout gives
        // tvEight.
        if (i ==0){
            holder.tvEight.setText("天干");
        }else if (i==1){
            holder.tvEight.setText("地支");
        }

        return view;
    }

    /**
     * The fields are package-private so the generated ViewBinding class in the same package can
     * assign them.
     */
    static
    class ViewHolder {
        TextView tvEight;
        TextView yearColumn;
        TextView tvMonthColumn;
        TextView tvDayColumn;
        TextView tvHourColumn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
