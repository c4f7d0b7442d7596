/*
 * Binds each GmsTestingNewBean.DangerJsBean of a list into a RecyclerView row. Each row inflates
 * item_gms_home_page_new, and its title and content TextViews are looked up once in the
 * ViewHolder. The adapter keeps the caller's list by reference, so after changing that list the
 * caller must notify the adapter itself. Rows have no click handling.
 */
package com.lorbedex.ddb.restructure.gms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.gms.entity.GmsTestingNewBean;

import java.util.List;

/**
 * Danger signs explained on the GMs intro screen: title and text of each.
 */
public class GmsHomePageNewAdapter extends RecyclerView.Adapter<GmsHomePageNewAdapter.ViewHolder> {
    private Context context;
    private List<GmsTestingNewBean.DangerJsBean> list;

    public GmsHomePageNewAdapter(Context context, List<GmsTestingNewBean.DangerJsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout's own layout params take effect.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gms_home_page_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GmsTestingNewBean.DangerJsBean item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to call get on it.
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.gms_home_title);
            content = (TextView) itemView.findViewById(R.id.gms_home_content);
        }
    }
}
