/*
 * Lists analysis entries one per row: a verdict text, a three-character title split across three
 * cells, and a second text. Each title character goes into its own TextView and also chooses that
 * cell's background from five fixed drawables. Rows are inflated once and reused through a
 * ViewHolder stored in the view's tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.ThreeBean;

import java.util.List;

public class AnalysisAdapter extends BaseAdapter {

    private List<ThreeBean.ConlistBean> list;
    private Context context;

    public AnalysisAdapter(Context context, List<ThreeBean.ConlistBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getView never reads it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.analysis_item, null);
            viewHolder.jiOrXiong = (TextView) convertView.findViewById(R.id.ji_or_xiong);
            viewHolder.one = (TextView) convertView.findViewById(R.id.one);
            viewHolder.tu = (TextView) convertView.findViewById(R.id.tu);
            viewHolder.three = (TextView) convertView.findViewById(R.id.three);
            viewHolder.xiYong = (TextView) convertView.findViewById(R.id.xi_yong);
            convertView.setTag(viewHolder);//将ViewHolder存储在View中
        } else {
            viewHolder = (ViewHolder) convertView.getTag();//重新获取ViewHolder
        }

        viewHolder.jiOrXiong.setText(list.get(i).getJx());
        // The title must have at least three characters, or substring throws. A character that
        // matches none of the five cases leaves the cell's background unchanged, so a reused view
        // keeps the colour it had before.
        switch (list.get(i).getTitle().substring(0, 1)) {
            case "金":
                viewHolder.one.setBackgroundResource(R.drawable.bg_j);
                break;
            case "木":
                viewHolder.one.setBackgroundResource(R.drawable.bg_m);
                break;
            case "水":
                viewHolder.one.setBackgroundResource(R.drawable.bg_s);
                break;
            case "火":
                viewHolder.one.setBackgroundResource(R.drawable.bg_h);
                break;
            case "土":
                viewHolder.one.setBackgroundResource(R.drawable.bg_t);
                break;
        }

        // Same matching for the second character, applied to the middle cell.
        switch (list.get(i).getTitle().substring(1, 2)) {
            case "金":
                viewHolder.tu.setBackgroundResource(R.drawable.bg_j);
                break;
            case "木":
                viewHolder.tu.setBackgroundResource(R.drawable.bg_m);
                break;
            case "水":
                viewHolder.tu.setBackgroundResource(R.drawable.bg_s);
                break;
            case "火":
                viewHolder.tu.setBackgroundResource(R.drawable.bg_h);
                break;
            case "土":
                viewHolder.tu.setBackgroundResource(R.drawable.bg_t);
                break;
        }

        // Same matching for the third character, applied to the last cell.
        switch (list.get(i).getTitle().substring(2, 3)) {
            case "金":
                viewHolder.three.setBackgroundResource(R.drawable.bg_j);
                break;
            case "木":
                viewHolder.three.setBackgroundResource(R.drawable.bg_m);
                break;
            case "水":
                viewHolder.three.setBackgroundResource(R.drawable.bg_s);
                break;
            case "火":
                viewHolder.three.setBackgroundResource(R.drawable.bg_h);
                break;
            case "土":
                viewHolder.three.setBackgroundResource(R.drawable.bg_t);
                break;
        }

        // Each cell shows the same single character that chose its background above.
        viewHolder.one.setText(list.get(i).getTitle().substring(0, 1));
        viewHolder.tu.setText(list.get(i).getTitle().substring(1, 2));
        viewHolder.three.setText(list.get(i).getTitle().substring(2, 3));
        viewHolder.xiYong.setText(list.get(i).getYy());
        return convertView;

    }

    class ViewHolder {
        TextView jiOrXiong;
        TextView one;
        TextView tu;
        TextView three;
        TextView xiYong;
    }
}
