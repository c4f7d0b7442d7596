/*
 * Feeds a ListView with question-and-answer rows from a list of AskDetailBean. Each row shows the
 * question beside a fixed default avatar. Only when a reply is present, the row also shows a
 * second block with the reply text, the lecturer name and the lecturer's picture loaded by Glide.
 * getView inflates a row once, caches its views in a ViewHolder kept as the view's tag, and
 * rebinds that holder for every position the list asks for.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.AskDetailBean;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

public class OnLineMyAskAdapter extends BaseAdapter{
    private Context context;
    private List<AskDetailBean> mAskDetailBeanList;

    public OnLineMyAskAdapter(Context context, List<AskDetailBean> mAskDetailBeanList) {
        this.context = context;
        this.mAskDetailBeanList = mAskDetailBeanList;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since size() is called on it with no check; the adapter reads
        // the same list object the caller passed in.
        return mAskDetailBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mAskDetailBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when entries are added or removed ahead of a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // only for a freshly inflated row.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_onling_my_ask,null);
            viewHolder.tv_person = convertView.findViewById(R.id.tv_person);
            viewHolder.tv_doctor = convertView.findViewById(R.id.tv_doctor);
            viewHolder.tv_lecturer=convertView.findViewById(R.id.tv_lecturer);
            viewHolder.rv_person = convertView.findViewById(R.id.rv_person);
            viewHolder.rv_doctor = convertView.findViewById(R.id.rv_doctor);
            viewHolder.ll_doctor = convertView.findViewById(R.id.ll_doctor);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_person.setText(mAskDetailBeanList.get(position).getQuestion());
        Glide.with(context).load(R.mipmap.default_icon).apply(new RequestOptions().dontAnimate()).into(viewHolder.rv_person);

        // Visibility is set in both branches because a recycled row may still show the previous
        // item's reply block; with an empty reply the block is hidden and its old texts are left
        // as they were.
        if(!Miscs.isNullOrEmpty(mAskDetailBeanList.get(position).getReply())){
            viewHolder.ll_doctor.setVisibility(View.VISIBLE);
            viewHolder.tv_doctor.setText(mAskDetailBeanList.get(position).getReply());
            viewHolder.tv_lecturer.setText(mAskDetailBeanList.get(position).getLecturer());
            Glide.with(context).load(mAskDetailBeanList.get(position).getLecturer_pic()).apply(new RequestOptions().dontAnimate()).into(viewHolder.rv_doctor);
        }else{
            viewHolder.ll_doctor.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tv_person;
        TextView tv_doctor;
        TextView tv_lecturer;
        CircleImageView rv_person;
        CircleImageView rv_doctor;
        LinearLayout ll_doctor;

    }
}
