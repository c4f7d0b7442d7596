/*
 * Binds a list of ReportBean records to report rows. For each position it inflates the
 * item_name_report layout, finds the child views through ViewHolder and fills them from the
 * record: Glide loads the avatar URL, and name, star score, content and creation time are set as
 * text or score. The adapter keeps the list reference it is given, so getCount and getItem read
 * that list directly.
 */
package com.lorbedex.ddb.ui.name.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.name.enitity.ReportBean;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.StarLinearLayout;

import java.util.List;

public class NameReportListAdapter<T> extends BaseAdapter {
    private List<ReportBean> listData; // 数据集合
    private Context context; // 上下文
    public NameReportListAdapter(Context context, List<ReportBean> listData) {
        this.context = context;
        this.listData = listData;
    }
    @Override
    public int getCount() {
        return listData.size();
    }
    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable if the list is reordered.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row instead of reusing convertView; the holder is set as the
        // tag but this method does not read it back.
        View view = View.inflate(context, R.layout.item_name_report, null);
        ViewHolder holder=new ViewHolder(view);
        view.setTag(holder);
        // If the avatar URL fails to load, Glide shows the launcher icon in its place.
        Glide.with(context).load(listData.get(position).getUrl()).apply(new RequestOptions()
                .error(R.mipmap.ic_launcher)).into(holder.headImg);
        holder.name.setText(listData.get(position).getUname());
        holder.starLinearLayout.setScore(listData.get(position).getStarnum());
        holder.text.setText(listData.get(position).getContent());
        holder.time.setText(listData.get(position).getCreatetime());

        return view;
    }
    class ViewHolder {
        public CircleImageView headImg;
        public TextView name;
        private StarLinearLayout starLinearLayout;
        public TextView text;
        public TextView time;
        public ViewHolder(View view) {
            this.text=(TextView) view.findViewById(R.id.item_text_tv);
            this.time=(TextView) view.findViewById(R.id.item_time_tv);
            this.name=(TextView) view.findViewById(R.id.item_name_tv);
            starLinearLayout=(StarLinearLayout) view.findViewById(R.id.item_stv);
            headImg=(CircleImageView) view.findViewById(R.id.item_head);
        }
    }
}
