/*
 * Binds a list of PreDoctorBean objects to rows of the item_pre_doctor_adp layout, showing each
 * doctor's image in a circular view plus name, experience, profession and facility text. The list
 * given to the constructor is kept by reference, so getCount, getView and the click handler all
 * read that same list as it stands at the moment of the call. Tapping a row opens ActPreDoctorMain
 * with the item's aid and order_id as extras named "aid" and "order_id".
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActPreDoctorMain;
import com.lorbedex.ddb.bean.PreDoctorBean;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

public class MotherDoctorAdapter extends BaseAdapter {

    private Context mContext;
    private List<PreDoctorBean> mPreDoctorBeanList;

    /**
     * The list must be non-null, since getCount calls size() on it without a check.
     */
    public MotherDoctorAdapter(Context context, List<PreDoctorBean> preDoctorBeanList) {
        mContext = context;
        mPreDoctorBeanList = preDoctorBeanList;
    }

    @Override
    public int getCount() {
        return mPreDoctorBeanList.size();
    }

    /**
     * There is no range check here: an index outside the list throws from List.get.
     */
    @Override
    public Object getItem(int position) {
        return mPreDoctorBeanList.get(position);
    }

    /**
     * The id is just the position, so ids change whenever items are added or removed ahead of a
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated row needs its child views looked up; a recycled row gets the
        // cached ViewHolder back from its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_pre_doctor_adp, null);
            viewHolder.civ = convertView.findViewById(R.id.civ);
            viewHolder.tvName = convertView.findViewById(R.id.tvName);
            viewHolder.tvYear = convertView.findViewById(R.id.tvYear);
            viewHolder.tvProfession = convertView.findViewById(R.id.tvProfession);
            viewHolder.tvFacility = convertView.findViewById(R.id.tvFacility);
            viewHolder.ivLogo = convertView.findViewById(R.id.ivLogo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // dontAnimate turns off Glide's default transition for this load; binding into the same
        // recycled view replaces whatever request that view held before.
        Glide.with(mContext)
             .load(mPreDoctorBeanList.get(position)
                                     .getImage())
             .apply(new RequestOptions().dontAnimate())
             .into(viewHolder.civ);

        // Every text field is set on each bind, which overwrites the values left over from the
        // item this recycled row showed earlier.
        viewHolder.tvName.setText(mPreDoctorBeanList.get(position)
                                                    .getName());
        viewHolder.tvYear.setText(mPreDoctorBeanList.get(position)
                                                    .getExperience());
        viewHolder.tvProfession.setText(mPreDoctorBeanList.get(position)
                                                          .getProfession());
        viewHolder.tvFacility.setText(mPreDoctorBeanList.get(position)
                                                        .getFacility());

        // A fresh listener is attached on each bind so the captured position matches the item now
        // shown in this row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the list when the tap happens, so the extras reflect the
                // list's contents at that moment.
                Intent intent = new Intent(mContext, ActPreDoctorMain.class);
                intent.putExtra("aid", mPreDoctorBeanList.get(position)
                                                         .getAid());
                intent.putExtra("order_id", mPreDoctorBeanList.get(position)
                                                              .getOrder_id());
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the child views of one row so scrolling does not repeat findViewById; it is stored in
     * and read back from the row's tag.
     */
    class ViewHolder {
        CircleImageView civ;
        TextView tvName;
        TextView ivLogo;
        TextView tvYear;
        TextView tvProfession;
        TextView tvFacility;
    }
}
