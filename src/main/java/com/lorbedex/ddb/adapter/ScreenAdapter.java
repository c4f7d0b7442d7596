/*
 * Shows a table: a header row, then one row per entry of list1, in one of two column layouts
 * chosen by the stored preference single_and_double. When its value is "2", each data row pairs
 * the list1 and list2 entries at the same index across four columns; otherwise list1 alone fills
 * two columns. Every data row starts with fragment.xing, read at bind time. The first data row
 * shows getZi() with a 划 suffix; later rows append getFantione() instead. A separate line view is
 * shown only on the last row.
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
import com.lorbedex.ddb.activity.ScreenFragment;
import com.lorbedex.ddb.bean.ScreenBean;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

import java.util.List;

public class ScreenAdapter extends BaseAdapter {
    private ScreenFragment fragment;
    private Context context;
    /**
     * Drives the row count; when it is null, the list shows no rows at all.
     */
    private List<ScreenBean.SecResBean> list1;
    /**
     * Read only in the "2" layout, at the same index as list1, so it then needs at least
     * list1.size() entries.
     */
    private List<ScreenBean.ThResBean> list2;
    public ScreenAdapter(Context context, List<ScreenBean.SecResBean> list1,List<ScreenBean.ThResBean> list2,ScreenFragment fragment){
        this.context = context;
        this.list1 = list1;
        this.list2 = list2;
        this.fragment = fragment;
    }
    @Override
    public int getCount() {
        // One extra row for the header; e.g. three entries give four rows, with positions 1..3
        // mapping to indexes 0..2.
        return list1==null?0:list1.size()+1;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.screen_item, null);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);
            viewHolder.oneNum = (TextView) convertView.findViewById(R.id.one_num);
            viewHolder.twoNum = (TextView) convertView.findViewById(R.id.two_num);
            viewHolder.threeNum = (TextView) convertView.findViewById(R.id.three_num);
            viewHolder.line = convertView.findViewById(R.id.line);
            viewHolder.fourNum = (TextView) convertView.findViewById(R.id.four_num);
            viewHolder.line1 = convertView.findViewById(R.id.line_1);
            viewHolder.line2 = convertView.findViewById(R.id.line_2);
            viewHolder.line3 = convertView.findViewById(R.id.line_3);
            viewHolder.lineL = convertView.findViewById(R.id.line_l);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Read on every bind with an empty default, so a missing preference selects the two-column
        // layout.
        if (SharedPreferenceHelper.getString(context, "single_and_double", "").equals("2")) {
            // Four-column header: fixed column names, with twoNum forced visible and threeNum and
            // fourNum hidden.
            if (position == 0) {
                viewHolder.num.setText("姓");
                viewHolder.oneNum.setText("中字");
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.twoNum.setText("尾字");
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.twoNum.setVisibility(View.VISIBLE);
                viewHolder.threeNum.setVisibility(View.GONE);
                viewHolder.fourNum.setVisibility(View.GONE);
                viewHolder.line1.setVisibility(View.GONE);
                viewHolder.line2.setVisibility(View.GONE);
                viewHolder.line3.setVisibility(View.VISIBLE);
                viewHolder.lineL.setVisibility(View.VISIBLE);
            }else if (position == 1) {
                viewHolder.num.setText(fragment.xing);
                viewHolder.oneNum.setText(list1.get(position - 1).getZi()+"划");
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.twoNum.setText(list1.get(position - 1).getWuxing());
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.threeNum.setText(list2.get(position - 1).getZi()+"划");
                viewHolder.threeNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.fourNum.setText(list2.get(position - 1).getWuxing());
                viewHolder.fourNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                // Restored here because a recycled row may come from the header, which hid these
                // views.
                viewHolder.threeNum.setVisibility(View.VISIBLE);
                viewHolder.fourNum.setVisibility(View.VISIBLE);
                viewHolder.line1.setVisibility(View.VISIBLE);
                viewHolder.line2.setVisibility(View.VISIBLE);
                viewHolder.line3.setVisibility(View.VISIBLE);
                viewHolder.lineL.setVisibility(View.VISIBLE);
            }else {
                viewHolder.num.setText(fragment.xing);
                viewHolder.oneNum.setText(list1.get(position - 1).getZi()+list1.get(position - 1).getFantione());
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.twoNum.setText(list1.get(position - 1).getWuxing());
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.threeNum.setText(list2.get(position - 1).getZi()+list2.get(position - 1).getFantione());
                viewHolder.threeNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.fourNum.setText(list2.get(position - 1).getWuxing());
                viewHolder.fourNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.threeNum.setVisibility(View.VISIBLE);
                viewHolder.fourNum.setVisibility(View.VISIBLE);
                viewHolder.line1.setVisibility(View.VISIBLE);
                viewHolder.line2.setVisibility(View.VISIBLE);
                viewHolder.line3.setVisibility(View.VISIBLE);
                viewHolder.lineL.setVisibility(View.VISIBLE);
            }
        }else {
            // Two-column header: only num and oneNum show; twoNum gets its text but is hidden.
            if (position == 0) {
                viewHolder.num.setText("姓");
                viewHolder.oneNum.setText("名");
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.twoNum.setText("尾字(划)");
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.twoNum.setVisibility(View.GONE);
                viewHolder.threeNum.setVisibility(View.GONE);
                viewHolder.fourNum.setVisibility(View.GONE);
                viewHolder.line1.setVisibility(View.GONE);
                viewHolder.line2.setVisibility(View.GONE);
                viewHolder.line3.setVisibility(View.GONE);
                viewHolder.lineL.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                viewHolder.num.setText(fragment.xing);
                viewHolder.oneNum.setText(list1.get(position - 1).getZi()+"划");
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.twoNum.setText(list1.get(position - 1).getWuxing());
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                // Made visible again, because a row recycled from the header left it GONE.
                viewHolder.twoNum.setVisibility(View.VISIBLE);
                viewHolder.threeNum.setVisibility(View.GONE);
                viewHolder.fourNum.setVisibility(View.GONE);
                viewHolder.line1.setVisibility(View.GONE);
                viewHolder.line2.setVisibility(View.GONE);
                viewHolder.line3.setVisibility(View.VISIBLE);
                viewHolder.lineL.setVisibility(View.VISIBLE);
            }else {
                viewHolder.num.setText(fragment.xing);
                viewHolder.oneNum.setText(list1.get(position - 1).getZi()+list1.get(position - 1).getFantione());
                viewHolder.oneNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.twoNum.setText(list1.get(position - 1).getWuxing());
                viewHolder.twoNum.setTextColor(ContextCompat.getColor(context,R.color.black));
                viewHolder.twoNum.setVisibility(View.VISIBLE);
                // The third and fourth columns are hidden on each bind, in case a recycled row was
                // drawn while the "2" layout showed them.
                viewHolder.threeNum.setVisibility(View.GONE);
                viewHolder.fourNum.setVisibility(View.GONE);
                viewHolder.line1.setVisibility(View.GONE);
                viewHolder.line2.setVisibility(View.GONE);
                viewHolder.line3.setVisibility(View.VISIBLE);
                viewHolder.lineL.setVisibility(View.VISIBLE);
            }
        }
        // Only the last row shows this line; when list1 is empty, the header at position 0 gets
        // it.
        if (position==list1.size()){
            viewHolder.line.setVisibility(View.VISIBLE);
        }else {
            viewHolder.line.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {

        TextView num;
        TextView oneNum;
        TextView twoNum;
        TextView threeNum;
        TextView fourNum;
        View line;
        View line1;
        View line2;
        View line3;
        View lineL;
    }
}
