/*
 * Lays out one row per character of a name from a list of NameResolutionBean objects. Each row
 * fills two text views of an item_single_word view: the first holds the character and its pinyin,
 * the second holds traditional form, stroke count and element behind Chinese labels. Rows are
 * reused through a ViewHolder kept in the view's tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameResolutionBean;

import java.util.List;

/**
 * Analysis of each character of a name: the character, its pinyin, traditional form, stroke count
 * and element.
 */
public class SingleWordAdapter extends BaseAdapter {
    private Context context;
    private List<NameResolutionBean> list;

    public SingleWordAdapter(Context context, List<NameResolutionBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives a count of zero, so getView is never reached with it.
        return list != null ? list.size() : 0;
    }

    @Override
    public NameResolutionBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // This runs only when the list has no spare row to recycle. The two text views are
            // looked up once here and kept in the holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_single_word, parent, false);
            holder = new ViewHolder();
            holder.zi = (TextView) convertView.findViewById(R.id.single_word_zi);
            holder.detail = (TextView) convertView.findViewById(R.id.single_word_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NameResolutionBean item = list.get(position);
        // The character and its pinyin are joined by two spaces, so a character with pinyin
        // "zhang" reads as the character followed by "  zhang".
        holder.zi.setText(item.getZi() + "  " + item.getPinyin());
        // The labels 繁体, 笔画 and 五行 stand for traditional form, strokes and element. Each value
        // follows its label, and the pairs are separated by two spaces.
        holder.detail.setText("繁体：" + item.getFanti() + "  笔画：" + item.getBihua() + "  五行：" + item.getWuxing());

        return convertView;
    }

    static class ViewHolder {
        TextView zi;
        TextView detail;
    }
}
