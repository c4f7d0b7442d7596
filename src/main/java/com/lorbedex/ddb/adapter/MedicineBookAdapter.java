/*
 * Shows each MedicineBean as a medicine_item row with five text fields: name, element, attending,
 * child and notice. The row views are cached in a holder kept in the row's tag.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MedicineBean;

import java.util.List;

public class MedicineBookAdapter extends BaseAdapter {
    private Context mContext ;
    /**
     * Held by reference, and getCount reads its size without a null check, so a non-null list must
     * be given before the adapter is attached.
     */
    private   List<MedicineBean> mMedicineBeanList ;


    public MedicineBookAdapter (Context context , List<MedicineBean> medicineBeanList){
        this.mContext = context ;
        this.mMedicineBeanList = medicineBeanList ;
    }

    @Override
    public int getCount() {
        return mMedicineBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the bean at that position, and its id is the position itself.
        return mMedicineBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder tag;
        // Inflate and cache the views only when there is no recycled row; otherwise reuse the
        // holder stored in the tag.
        if (convertView == null) {
            tag = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.medicine_item, null);
            tag.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tag.tv_element = (TextView) convertView.findViewById(R.id.tv_element);
            tag.tv_attending = (TextView) convertView.findViewById(R.id.tv_attending);
            tag.tv_child = (TextView) convertView.findViewById(R.id.tv_child);
            tag.tv_notice = (TextView) convertView.findViewById(R.id.tv_notice);

            convertView.setTag(tag);
        } else {
            tag = (ViewHolder) convertView.getTag();
        }

        // All five fields are set on every bind, so a recycled row keeps no text from the row it
        // showed before.
        tag.tv_name.setText(mMedicineBeanList.get(position).getName());

        tag.tv_element.setText (mMedicineBeanList.get(position).getElement());

        tag.tv_attending.setText  (mMedicineBeanList.get(position).getAttending()) ;

        tag.tv_child.setText (mMedicineBeanList.get(position).getChild())  ;

        tag.tv_notice.setText (mMedicineBeanList.get(position).getNotice())  ;

        return convertView;
    }

    /**
     * Holds the five TextViews of one row, found once when the row is inflated.
     */
    class ViewHolder {
        TextView tv_name;

        TextView tv_element ;

        TextView tv_attending ;

        TextView tv_child ;

        TextView tv_notice ;

    }
}
