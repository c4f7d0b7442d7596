/*
 * Lists PreDoctorBean entries with an avatar loaded by Glide and the name, experience, profession
 * and facility text. Tapping a row opens ActPreDoctorMain with that entry's aid and order_id as
 * intent extras.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActPreDoctorMain;
import com.lorbedex.ddb.bean.PreDoctorBean;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

public class PreDoctorAdapter extends BaseAdapter {

    private Context mContext;
    private List<PreDoctorBean> mPreDoctorBeanList;

    public PreDoctorAdapter(Context context, List<PreDoctorBean> beanList) {
        mContext = context;
        mPreDoctorBeanList = beanList;
    }

    @Override
    public int getCount() {
        // The count follows the list size directly, so the list passed in must not be null.
        return mPreDoctorBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPreDoctorBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Child views are looked up only when a row is first inflated and are then reused through
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_pre_school_doctor_adp,
                    null);
            holder.civ = (CircleImageView) convertView.findViewById(R.id.civ);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvYear = (TextView) convertView.findViewById(R.id.tvYear);
            holder.tvProfession = (TextView) convertView.findViewById(R.id.tvProfession);
            holder.tvFacility = (TextView) convertView.findViewById(R.id.tvFacility);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // dontAnimate turns off Glide's default transition, so the image is set directly into the
        // CircleImageView.
        Glide.with(mContext).load(mPreDoctorBeanList.get(position).getImage()).apply(new RequestOptions().dontAnimate()).into(holder.civ);
        holder.tvName.setText(mPreDoctorBeanList.get(position).getName());
        holder.tvYear.setText(mPreDoctorBeanList.get(position).getExperience());
        holder.tvProfession.setText(mPreDoctorBeanList.get(position).getProfession());
        holder.tvFacility.setText(mPreDoctorBeanList.get(position).getFacility());

        // A new listener is set on every bind, so a recycled row opens the entry it now shows
        // rather than the one it was created for; position is final so the anonymous listener can
        // capture it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ActPreDoctorMain.class);
                intent.putExtra("aid", mPreDoctorBeanList.get(position).getAid());
                intent.putExtra("order_id", mPreDoctorBeanList.get(position).getOrder_id());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    class ViewHolder {
        CircleImageView civ;
        TextView tvName, tvYear, tvProfession, tvFacility;
        ImageView ivLogo;
    }
}
