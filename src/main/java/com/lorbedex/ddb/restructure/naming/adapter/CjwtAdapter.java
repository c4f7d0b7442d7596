/*
 * Feeds an AdapterView with rows of PointBean titles: the row count comes from the list size, and
 * each row is an item_cjwt view, inflated once and then recycled, whose text is set to the item's
 * title.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.NamingHomePageNewBean;

import java.util.List;

/**
 * Common questions of the naming home page, one title a row; a tap opens the answer page by id.
 */
public class CjwtAdapter extends BaseAdapter {
    private Context context;
    /**
     * list is the caller's own reference, not a copy; after the caller changes it,
     * notifyDataSetChanged must be called so the view asks for counts and rows again.
     */
    private List<NamingHomePageNewBean.PointBeanX.PointBean> list;

    public CjwtAdapter(Context context, List<NamingHomePageNewBean.PointBeanX.PointBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows instead of failing on the
        // list.
        return list != null ? list.size() : 0;
    }

    @Override
    public NamingHomePageNewBean.PointBeanX.PointBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflating with attachToRoot false uses the parent's layout params without adding the
            // row; the AdapterView adds the row itself and would throw if it were already attached
            // here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cjwt, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.cjwt_title);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its ViewHolder in its tag, so findViewById runs only
            // once for each inflated row.
            holder = (ViewHolder) convertView.getTag();
        }
        final NamingHomePageNewBean.PointBeanX.PointBean item = list.get(position);
        holder.title.setText(item.getTitle());

        return convertView;
    }

    static class ViewHolder {
        TextView title;
    }
}
