/*
 * Supplies title and content rows for one group's BabyMisunderstand entries; it serves as the
 * nested adapter created by BabyMisunderstandAdapter.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.BabyMisunderstand;

import java.util.List;

public class BabyMisunderstandDetailAdapter extends BaseAdapter {
    private Context context;
    private List<BabyMisunderstand>babyMisunderstandList;

    public BabyMisunderstandDetailAdapter(Context context, List<BabyMisunderstand> babyMisunderstandList){
        this.context=context;
        this.babyMisunderstandList=babyMisunderstandList;
    }
    @Override
    public int getCount() {
        // The count is the plain list size with no placeholder row, so an empty group shows no
        // rows.
        return babyMisunderstandList.size();
    }

    @Override
    public BabyMisunderstand getItem(int position) {
        return babyMisunderstandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: every call inflates a new row and looks up both text views
        // again, so no view state carries over between positions.
        View view= View.inflate(context, R.layout.baby_misunderstand_detail_item,null);
        TextView babyMisunderstandDetailItemTitle=(TextView)view.findViewById(R.id.baby_misunderstand_detail_item_title);
        TextView babyMisunderstandDetailItemContent=(TextView)view.findViewById(R.id.baby_misunderstand_detail_item_content);
        babyMisunderstandDetailItemTitle.setText(getItem(position).getTitle());
        babyMisunderstandDetailItemContent.setText(getItem(position).getContent());
        return view;
    }
}
