/*
 * Feeds a ListView with a header row followed by one row per list entry, each showing stroke
 * counts in two or three columns. The column layout is chosen on every bind from the stored
 * "single_and_double" preference. A value of "2" gives three columns, and any other value,
 * including the empty default, gives two. Rows are inflated from all_item and reused through a
 * ViewHolder kept in the view's tag. Because of that reuse, every visibility, text and colour is
 * set again on each bind rather than left to the inflated defaults.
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

public class ComprehensiveAdapter extends BaseAdapter {
    private Context context;
    private List<AllBeam.ConlistBean> list;

    public ComprehensiveAdapter(Context context, List<AllBeam.ConlistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // One extra row is counted for the header at position 0, so each data row reads index
        // position - 1; for example, 3 entries give a count of 4. A null list yields 0, so getView
        // is never asked for a row and never touches the list.
        return list != null ? (list.size() + 1) : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.all_item, null);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);
            viewHolder.oneNum = (TextView) convertView.findViewById(R.id.one_num);
            viewHolder.twoNum = (TextView) convertView.findViewById(R.id.two_num);
            viewHolder.threeNum = (TextView) convertView.findViewById(R.id.three_num);
            viewHolder.lineL = convertView.findViewById(R.id.line_l);
            viewHolder.line = convertView.findViewById(R.id.line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The preference is reread for every row, so a changed setting shows up on the next redraw
        // without rebuilding the adapter.
        if (SharedPreferenceHelper.getString(context, "single_and_double", "").equals("2")) {
            // Made visible again here because a recycled row may have had them hidden by a
            // two-column bind or by an entry whose third count was "0".
            viewHolder.threeNum.setVisibility(View.VISIBLE);
            viewHolder.lineL.setVisibility(View.VISIBLE);
            if (position == 0) {
                viewHolder.num.setText("");
                viewHolder.oneNum.setText("姓（划）");
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewHolder.twoNum.setText("中字（划）");
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context, R.color.black));
                viewHolder.threeNum.setText("尾字（划）");
                viewHolder.threeNum.setTextColor(ContextCompat.getColor(context, R.color.black));
            } else {
                viewHolder.num.setText("（" + position + "）");
                viewHolder.oneNum.setText(list.get(position - 1).getFmlyNameNum());
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context, R.color.t_naming));
                viewHolder.twoNum.setText(list.get(position - 1).getSecZiNum());
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context, R.color.black));
                // A third count of "0" hides that column and its separator for this entry only;
                // the next bind of the same view restores them.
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
            // Two-column mode hides the third column and its separator for every row, header
            // included.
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
        // Only the final data row shows the bottom line; with 3 entries that is position 3. With
        // an empty list the header is position 0, which equals size, so the header gets the line.
        if (position == list.size()) {
            viewHolder.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.line.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {

        TextView num, oneNum, twoNum, threeNum;
        View lineL, line;
    }
}
