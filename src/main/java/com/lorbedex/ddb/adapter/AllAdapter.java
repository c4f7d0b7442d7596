/*
 * Renders a table whose row 0 is a fixed header and whose later rows each come from one list
 * entry, so there is always one more row than entries. The column layout is chosen on each bind
 * from the "single_and_double" value in SharedPreferenceHelper: "2" shows three value columns,
 * anything else shows two. Every branch sets text, colour and visibility explicitly because row
 * views are reused for other positions.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.AllBeam;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.List;

public class AllAdapter extends BaseAdapter {

    private List<AllBeam.ConlistBean> list;
    private Context context;

    public AllAdapter(Context context, List<AllBeam.ConlistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows at all; otherwise one row is added for the header. Example: 3
        // entries give 4 rows, positions 0 to 3.
        return list != null ? list.size() + 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.all_item, null);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);
            viewHolder.oneNum = (TextView) convertView.findViewById(R.id.one_num);
            viewHolder.twoNum = (TextView) convertView.findViewById(R.id.two_num);
            viewHolder.threeNum = (TextView) convertView.findViewById(R.id.three_num);
            viewHolder.lineL = (View) convertView.findViewById(R.id.line_l);
            viewHolder.line = (View) convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);//将ViewHolder存储在View中
        } else {
            viewHolder = (ViewHolder) convertView.getTag();//重新获取ViewHolder
        }
        // Read on every bind, so a changed preference shows on the next redraw without a new
        // adapter. A missing key reads as "", which picks the two-column layout.
        if (SharedPreferenceHelper.getString(context, "single_and_double", "").equals("2")) {
            viewHolder.threeNum.setVisibility(View.VISIBLE);
            viewHolder.lineL.setVisibility(View.VISIBLE);
            // The header uses black text in every column and an empty number cell.
            if (position == 0) {
                viewHolder.num.setText("");
                viewHolder.oneNum.setText("姓（划）");
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewHolder.twoNum.setText("中字（划）");
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewHolder.threeNum.setText("尾字（划）");
                viewHolder.threeNum.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                // Row n shows entry n-1 and is numbered n, so the header itself carries no number.
                viewHolder.num.setText("（" + position + "）");
                viewHolder.oneNum.setText(list.get(position - 1).getFmlyNameNum());
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context, R.color.t_naming));
                viewHolder.twoNum.setText(list.get(position - 1).getSecZiNum());
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context, R.color.black));
                // A third value of "0" hides the third column and its divider for this row only;
                // the value must be non-null, since equals is called on it.
                if (list.get(position - 1).getThirdZiNum().equals("0")) {
                    viewHolder.threeNum.setVisibility(View.GONE);
                    viewHolder.lineL.setVisibility(View.GONE);
                } else {
                    viewHolder.threeNum.setVisibility(View.VISIBLE);
                    viewHolder.lineL.setVisibility(View.VISIBLE);
                    viewHolder.threeNum.setText(list.get(position - 1).getThirdZiNum());
                    viewHolder.threeNum.setTextColor(ContextCompat.getColor(context, R.color.black));
                }
            }
        } else {
            // In the two-column layout the third column and its divider are hidden on every row,
            // header included.
            viewHolder.threeNum.setVisibility(View.GONE);
            viewHolder.lineL.setVisibility(View.GONE);
            if (position == 0) {
                viewHolder.num.setText("");
                viewHolder.oneNum.setText("姓（划）");
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewHolder.twoNum.setText("名（划）");
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                viewHolder.num.setText("（" + position + "）");
                viewHolder.oneNum.setText(list.get(position - 1).getFmlyNameNum());
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context, R.color.t_naming));
                viewHolder.twoNum.setText(list.get(position - 1).getSecZiNum());
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context, R.color.black));
            }
        }
        // Because the count is size+1, position size is the last row, and only it shows the
        // closing line. Example: 3 entries put the line on position 3, which shows the entry at
        // index 2.
        if (position == list.size()) {
            viewHolder.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.line.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView num;
        TextView oneNum;
        TextView twoNum;
        TextView threeNum;
        View lineL;
        View line;
    }
}
