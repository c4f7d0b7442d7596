/*
 * Renders knowledge sections as rows. Each row has a heading icon and title, a "more" area, and
 * one featured article with an image, title, description, a coloured type tag and a view count.
 * Both tappable areas build a JumpBean that names a target activity and carries a list of
 * key/value pairs, then hand it to Globals.allJump. The "more" area passes the row's title and
 * category, and the article area passes its jump URL, with the title as caption. The list given to
 * the constructor is used directly, so callers change rows by editing that list and calling
 * notifyDataSetChanged.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.NewKnowBean;
import com.lorbedex.ddb.util.Globals;

import java.util.ArrayList;
import java.util.List;

public class NewKnowledgeAdapter extends BaseAdapter {
    private Context context;
    private List<NewKnowBean> list;

    public NewKnowledgeAdapter(Context mContext, List<NewKnowBean> mList) {
        this.context = mContext;
        this.list = mList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_knowledge_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.allTitle = (TextView) convertView.findViewById(R.id.all_title);
            holder.more = (LinearLayout) convertView.findViewById(R.id.more);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.llC = (LinearLayout) convertView.findViewById(R.id.ll_c);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Listeners are attached on every bind, not only at inflation, so a recycled view always
        // carries handlers for its current position; the click reads the final position captured
        // here.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpBean jumpBean = new JumpBean();
                jumpBean.setClassName("activity.KnowledgeListActivity");
                List<JumpBean.TransmitDataBean> transmitData = new ArrayList<JumpBean.TransmitDataBean>();
                JumpBean.TransmitDataBean transmitDataBean = new JumpBean.TransmitDataBean();
                transmitDataBean.setKey("title");
                // The list is read at click time, so if it changed after binding, the values come
                // from whatever now sits at this position.
                transmitDataBean.setValue(list.get(position).getTitle());
                transmitData.add(transmitDataBean);
                JumpBean.TransmitDataBean transmitDataBean1 = new JumpBean.TransmitDataBean();
                transmitDataBean1.setKey("category");
                transmitDataBean1.setValue(list.get(position).getCategory());
                transmitData.add(transmitDataBean1);
                jumpBean.setTransmitData(transmitData);
                Globals.allJump(context, jumpBean);

            }
        });
        // Glide loads both images asynchronously into the holder's views; binding the same view
        // again replaces the request made for the previous row.
        Glide.with(context).load(list.get(position).getTitleImg()).into(holder.icon);
        holder.allTitle.setText(list.get(position).getTitle());
        Glide.with(context).load(list.get(position).getDesImg()).into(holder.img);
        holder.title.setText(list.get(position).getConTitle());
        holder.tv.setText(list.get(position).getConDes());
        // The tag's background is cast to GradientDrawable, and its one-pixel stroke and the label
        // text share the row's colour string. For example, "#FF8800" gives a matching border and
        // label, while a string Color.parseColor cannot read makes it throw.
        GradientDrawable myGrad = (GradientDrawable) holder.type.getBackground();
        myGrad.setStroke(1, Color.parseColor(list.get(position).getColor()));
        holder.type.setText(list.get(position).getConType());
        holder.type.setTextColor(Color.parseColor(list.get(position).getColor()));
        holder.num.setText(list.get(position).getPageView());
        // The article block opens the web view activity with the row's jump URL under "url" and
        // its section title under "caption".
        holder.llC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpBean jumpBean = new JumpBean();
                jumpBean.setClassName("activity.ActWebView");
                List<JumpBean.TransmitDataBean> transmitData = new ArrayList<JumpBean.TransmitDataBean>();
                JumpBean.TransmitDataBean transmitDataBean = new JumpBean.TransmitDataBean();
                transmitDataBean.setKey("url");
                transmitDataBean.setValue(list.get(position).getJumpurl());
                transmitData.add(transmitDataBean);
                JumpBean.TransmitDataBean transmitDataBean1 = new JumpBean.TransmitDataBean();
                transmitDataBean1.setKey("caption");
                transmitDataBean1.setValue(list.get(position).getTitle());
                transmitData.add(transmitDataBean1);
                jumpBean.setTransmitData(transmitData);
                Globals.allJump(context, jumpBean);
            }
        });
        return convertView;
    }

    /**
     * Views found once per inflated row and stored as the row's tag for reuse.
     */
    class ViewHolder {
        ImageView icon;
        TextView allTitle;
        LinearLayout more;
        ImageView img;
        TextView title;
        TextView tv;
        TextView type;
        TextView num;
        LinearLayout llC;
    }

}
