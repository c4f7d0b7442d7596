/*
 * List adapter that shows nation names in single-line rows and highlights the one row whose index
 * is stored as the selection.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NationBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NationAdapter extends BaseAdapter{
    //上下文
    private Context context;
    //数据源
    private List<NationBean> nationBeanList;
    //选中下标
    private int selected=0;
    /**
     * Keeps the passed list by reference and shows it in the order given.
     */
    public NationAdapter(Context context, List<NationBean>  list) {
        super();
        this.context = context;
        this.nationBeanList = list;

    }
    //将数据源按拼音A-Z排序
    private  List<NationBean> sortList(List<NationBean> list){
        // Sorts in place and returns the same list object.
        Collections.sort(list, new ComparatorNationalityBean());
        return list;
    }
    public void setSelected(int pos) {
        // Only stores the index, so the highlight moves after the next redraw, such as
        // notifyDataSetChanged.
        selected = pos;
    }
    public NationBean getSelectedData() {
        // The selection starts at 0, so this throws IndexOutOfBoundsException on an empty list.
        return nationBeanList.get(selected);
    }
    @Override
    public int getCount() {
        return nationBeanList.size();
    }
    public Object getItem(int position) {
        return nationBeanList.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    /**
     * Caches the row's TextView so recycled rows skip findViewById.
     */
    class ViewHolder{
        TextView text;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //设置数据
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.nationality_adapter_item, null);
            holder.text = (TextView) convertView.findViewById(R.id.zhou_item_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(nationBeanList.get(position).getName());
        //如果选中的是此条目
        if (position == selected) {
            holder.text.setBackgroundColor(0xffe6e6e6);
        } else {
            holder.text.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }

    //按拼音比较，用于A-Z排序
    private class ComparatorNationalityBean implements Comparator<NationBean> {
        @Override
        public int compare(NationBean first, NationBean second) {
            // String.compareTo orders by UTF-16 code units, so case matters: "Zhuang" sorts before
            // "bai".
            return first.getPinyin().compareTo(second.getPinyin());
        }
    }

}
