/*
 * Supplies rows for the after-sale dialog's list, one text line per ApplyAfterSaleReasonBean. The
 * mode in from picks which bean field is shown. Mode 1 shows the service name and mode 2 the
 * reason name. Rows reuse recycled views through a tag-held ViewHolder.
 */
package com.lorbedex.ddb.selected;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.ApplyAfterSaleReasonBean;

import java.util.List;

public class APPlyAfterSaleDialogAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored by reference, not copied, so the owner can refill this list in place and then call
     * notifyDataSetChanged.
     */
    private List<ApplyAfterSaleReasonBean> date;
    /**
     * Chooses the displayed field in getView. It can change after construction, but rows only
     * update on the next redraw.
     */
    private int from;

    public void setFrom(int from) {
        this.from = from;
    }

    public APPlyAfterSaleDialogAdapter(Context context, List<ApplyAfterSaleReasonBean> date, int from) {
        this.context = context;
        this.date = date;
        this.from = from;
    }

    @Override
    public int getCount() {
        return date.size();
    }

    @Override
    public ApplyAfterSaleReasonBean getItem(int position) {
        return date.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just list positions, so they shift when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // A new row is inflated only when there is no recycled view. Otherwise the holder saved in
        // the view's tag avoids a second findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.book_catalog_item, null);
            holder.text = view.findViewById(R.id.book_catalog_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Any value other than 1 or 2 leaves the TextView with whatever text it already had, which
        // on a recycled row is an earlier item's.
        switch (from) {
            case 1:
                holder.text.setText(getItem(position).getService_name());
                break;
            case 2:
                holder.text.setText(getItem(position).getReason_name());
                break;
        }
        return view;
    }

    private class ViewHolder {
        private TextView text;
    }
}
