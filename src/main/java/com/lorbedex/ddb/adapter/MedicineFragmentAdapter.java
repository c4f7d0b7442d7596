/*
 * Binds MedicineListBean entries to item_medicine_fr rows. Each row shows an image that Glide
 * loads from imgpath, or a placeholder drawable; a name; a nickname; and an index icon chosen from
 * five drawables by the bean's index string. A tap on a row's title area goes to a single callback
 * as the row's position. That callback is set through setOnRelativeLayoutClick, and it must be set
 * before any title can be tapped, because onClick calls it directly.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MedicineListBean;
import com.lorbedex.ddb.util.Miscs;

import java.util.List;

public class MedicineFragmentAdapter extends BaseAdapter {

    /**
     * Held by reference and read with no null check, so it must be non-null while the adapter is
     * attached.
     */
    private List<MedicineListBean> mMedicineListBeanList;
    private Context context;

    /**
     * Null until setOnRelativeLayoutClick is called; only one listener is kept at a time.
     */
    private onRelativeLayoutClick mOnRelativeLayoutClick;

    /**
     * Gets the position of the tapped row; the caller can turn it into a bean with getItem.
     */
    public interface onRelativeLayoutClick {
        void onLayoutClick(int position);
    }

    public MedicineFragmentAdapter(Context context, List<MedicineListBean> MedicineListBeans) {

        this.context = context;
        this.mMedicineListBeanList = MedicineListBeans;
    }

    @Override
    public int getCount() {
        return mMedicineListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMedicineListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflate a new row only when there is nothing to recycle; the holder keeps every child
        // view so later binds skip the lookups.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medicine_fr, null);
            holder.iv_medicine = (ImageView) convertView.findViewById(R.id.iv_medicine);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_nickname = (TextView) convertView.findViewById(R.id.tv_nickname);
            holder.tv_index = (TextView)convertView.findViewById(R.id.tv_index);
            holder.rl_detail = (RelativeLayout)convertView.findViewById(R.id.rl_detail);
            holder.iv_smile = (ImageView) convertView.findViewById(R.id.iv_smile);
            holder.rl_title = (RelativeLayout)convertView.findViewById(R.id.rl_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When Miscs.isNullOrEmpty reports the path as absent, the placeholder resource is set
        // instead. That also replaces whatever image a recycled row was showing.
        if (!Miscs.isNullOrEmpty( mMedicineListBeanList.get(position).getImgpath())) {
            Glide.with(context)
                    .load(mMedicineListBeanList.get(position).getImgpath())
                    .into(holder.iv_medicine);
        }else {
            holder.iv_medicine.setImageResource(R.drawable.medicine_list_nopic);
        }

        holder.tv_name.setText(mMedicineListBeanList.get(position).getName());

        holder.tv_nickname.setText(mMedicineListBeanList.get(position).getNickname());

        // A String switch compares with equals, so only the exact strings "1" to "5" pick an icon;
        // any other value sets no image on iv_smile.
        switch (mMedicineListBeanList.get(position).getIndex()){

            case "1":
                holder.iv_smile.setImageResource(R.drawable.medicine_index);
                break;
            case "2":
                holder.iv_smile.setImageResource(R.drawable.medicine_index2);
                break;
            case "3":
                holder.iv_smile.setImageResource(R.drawable.medicine_index3);
                break;
            case "4":
                holder.iv_smile.setImageResource(R.drawable.medicine_index4);
                break;
            case "5":
                holder.iv_smile.setImageResource(R.drawable.medicine_index5);
                break;
        }

        // Set again on every bind so the captured position belongs to the row this recycled view
        // now shows.
        holder.rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRelativeLayoutClick.onLayoutClick(position);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView iv_medicine ;
        TextView  tv_name ;
        TextView  tv_nickname  ;
        TextView  tv_index   ;
        RelativeLayout rl_detail ;
        ImageView  iv_smile  ;
        RelativeLayout rl_title ;
    }

    /**
     * Replaces any earlier listener; all rows share the one stored here.
     */
    public void setOnRelativeLayoutClick (onRelativeLayoutClick listener){
        this.mOnRelativeLayoutClick = listener ;
    }
}
