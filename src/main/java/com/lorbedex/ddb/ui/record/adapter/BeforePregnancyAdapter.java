/*
 * Feeds a list widget with rows built from BeforePregnantBean entries, each row showing an image,
 * a title and a body text. getView reuses a recycled row when one is passed in and takes its
 * ViewHolder from the view tag. Otherwise it inflates before_pregnancy_item and binds a new holder
 * through ButterKnife. Even positions show the right-hand view, and odd ones hide it while keeping
 * its space.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.record.entity.BeforePregnantBean;

import java.util.List;

public class BeforePregnancyAdapter extends BaseAdapter {

    private List<BeforePregnantBean> list;
    private Context context;

    public BeforePregnancyAdapter(Context context, List<BeforePregnantBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget never asks getItem or getView for a
        // position.
        if (list!=null){
            return list.size();
        }else {
            return 0;
        }

    }

    @Override
    public BeforePregnantBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row inflates the layout, while a recycled row skips the id lookups by
        // reading the holder stored as its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.before_pregnancy_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.beforeIcon.setImageResource(list.get(position).getImg());
        holder.titleBefore.setText(list.get(position).getTitle());
        holder.contextBefore.setText(list.get(position).getContext());

        // Example: positions 0 and 2 show rightView, while positions 1 and 3 get INVISIBLE, which
        // hides the view but keeps its layout space, unlike GONE. Both branches set the
        // visibility, so a recycled row never carries over the previous state.
        if (position%2==0){
            holder.rightView.setVisibility(View.VISIBLE);
        }else {
            holder.rightView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    static
    class ViewHolder {
        ImageView beforeIcon;
        TextView titleBefore;
        TextView contextBefore;
        View rightView;


        /**
         * ButterKnife.bind fills the four fields through the matching _ViewBinding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
