/*
 * Binds a list of case entries to ListView rows. The first row is titled 咨询内容 ("consultation
 * content"), and each later row is titled as the Nth follow-up question. Each row shows the
 * entry's content text and a nested MyListView of its hf_content through AlDetailsHfAdapter. Each
 * bind also sets the bottom line's visibility by the row's position and the image area's
 * visibility by is_img_show.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.AlDetailsBean;
import com.lorbedex.ddb.view.MyListView;

import java.util.List;

public class AlDetailsAdapter extends BaseAdapter {
    private Context context;
    private List<AlDetailsBean.CaseBean> list;

    public AlDetailsAdapter(Context context, List<AlDetailsBean.CaseBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows instead of failing.
        if (list!=null) {
            return list.size();
        }else {
            return 0;
        }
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
        // Inflates and looks up the views only for a new row, then caches them in the tag. A
        // recycled row reuses the cached holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_al_details, null);
            viewHolder.myLv = convertView.findViewById(R.id.my_lv);
            viewHolder.title = convertView.findViewById(R.id.title);
            viewHolder.contentTv = convertView.findViewById(R.id.content_tv);
            viewHolder.line = convertView.findViewById(R.id.line);
            viewHolder.lineUp = convertView.findViewById(R.id.line_up);
            viewHolder.imgLl = convertView.findViewById(R.id.img_ll);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A fresh nested adapter is built on every bind, so a recycled row never keeps the replies
        // of the entry it showed before.
        AlDetailsHfAdapter alDetailsHfAdapter = new AlDetailsHfAdapter(context,list.get(position).getHf_content());
        viewHolder.myLv.setAdapter(alDetailsHfAdapter);
        // Position 0 is the original question. Position 2, for example, shows 第2次追问 ("follow-up
        // question 2").
        if (position==0) {
            viewHolder.title.setText("咨询内容");
        }else {
            viewHolder.title.setText("第"+position+"次追问");
        }

        viewHolder.contentTv.setText(list.get(position).getContent());
        // Only the last row shows line. With 3 entries, that is position 2, and positions 0 and 1
        // hide it.
        if ((list.size()-1) == position) {
            viewHolder.line.setVisibility(View.VISIBLE);
        } else {
            viewHolder.line.setVisibility(View.GONE);
        }

        // An is_img_show of exactly 1 hides the image area and the line above it. Any other value
        // shows both.
        if (list.get(position).getIs_img_show()==1) {
            viewHolder.lineUp.setVisibility(View.GONE);
            viewHolder.imgLl.setVisibility(View.GONE);
        }else {
            viewHolder.lineUp.setVisibility(View.VISIBLE);
            viewHolder.imgLl.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        MyListView myLv;
        TextView title,contentTv;
        View line, lineUp;
        LinearLayout imgLl;
    }
}
