/*
 * Shows a list of reviews from MasterCommentBean.ResultBean entries, with avatar, the phone field
 * as the name, a star rating, time and text per row. The adapter keeps the caller's list
 * reference, so changes the caller makes to that list show after notifyDataSetChanged. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MasterCommentBean;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.EvaluateStarsView;

import java.util.List;

public class CommentFragmentAdapter extends BaseAdapter {
    private Context context;
    private List<MasterCommentBean.ResultBean> list;

    public CommentFragmentAdapter(Context context, List<MasterCommentBean.ResultBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty rather than failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean directly; no bounds check, so the list's own index rules apply.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.master_comment_item, null);
            holder.evaluateIcon = (CircleImageView) view.findViewById(R.id.evaluate_icon);
            holder.evaluateName = (TextView) view.findViewById(R.id.evaluate_name);
            holder.starsMV = (EvaluateStarsView) view.findViewById(R.id.stars_m_v);
            holder.evaluateTime = (TextView) view.findViewById(R.id.evaluate_time);
            holder.evaluateContent = (TextView) view.findViewById(R.id.evaluate_content);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The displayed name is taken from getPhone.
        Glide.with(context).load(list.get(i).getUrl()).into(holder.evaluateIcon);
        holder.evaluateName.setText(list.get(i).getPhone());

        // The star view is set up again on every bind, star count first and then setStars, so a
        // recycled row does not keep the previous reviewer's rating.
        holder.starsMV.setNum(list.get(i).getStarnum(), R.mipmap.xing);
        holder.starsMV.setStars(16);
        holder.evaluateTime.setText(list.get(i).getCreatetime());
        holder.evaluateContent.setText(list.get(i).getContent());
        return view;
    }

    private class ViewHolder {
        CircleImageView evaluateIcon;
        TextView evaluateName;
        EvaluateStarsView starsMV;
        TextView evaluateTime;
        TextView evaluateContent;
    }
}
