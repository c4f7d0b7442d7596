/*
 * Shows a list of NoticeinfoBean entries, each row with an image loaded by Glide and two text
 * views. Rows are recycled through a ViewHolder kept in the view tag, and the notice list is kept
 * by the reference the caller passes in.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NewScreenIngBean;

import java.util.List;

public class CommonSenseAdapter extends BaseAdapter {
    private Context context;
    private List<NewScreenIngBean.NoticeinfoBean> noticeinfo;

    public CommonSenseAdapter(Context context, List<NewScreenIngBean.NoticeinfoBean> noticeinfo) {
        this.context = context;
        this.noticeinfo = noticeinfo;
    }

    @Override
    public int getCount() {
        // A null list or an empty one both give a count of 0; the size check adds nothing beyond
        // what size() alone returns.
        return noticeinfo != null && noticeinfo.size() > 0 ? noticeinfo.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.sense_item, null);
            holder.iconSen = (ImageView) view.findViewById(R.id.icon_sen);
            holder.titleSen = (TextView) view.findViewById(R.id.title_sen);
            holder.contextSen = (TextView) view.findViewById(R.id.context_sen);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The image is loaded again on every bind, so a recycled row's icon is replaced with this
        // notice's image.
        Glide.with(context).load(noticeinfo.get(i).getImage()).into(holder.iconSen);
        holder.titleSen.setText(noticeinfo.get(i).getTitle());
        holder.contextSen.setText(noticeinfo.get(i).getTitle());
        return view;
    }

    private class ViewHolder {
        ImageView iconSen;
        TextView titleSen;
        TextView contextSen;
    }
}
