/*
 * Binds JiciBean doses to rows inflated from item_vaccine_jc. Each row shows the dose title in one
 * TextView and the lines of its title_content, joined by newlines, in the other.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineDetailBean;

import java.util.List;

/**
 * Doses of a vaccine: the dose and when it is due.
 */
public class VaccineJcAdapter extends RecyclerView.Adapter<VaccineJcAdapter.ViewHolder> {
    private Context context;
    private List<VaccineDetailBean.JiciBean> list;

    public VaccineJcAdapter(Context context, List<VaccineDetailBean.JiciBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vaccine_jc, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final VaccineDetailBean.JiciBean item = list.get(position);
        holder.name.setText(item.getTitle());
        // TextUtils.join puts a newline between elements, so ["A", "B"] shows as two lines. A null
        // title_content sets empty text, which also clears whatever a recycled row showed before.
        holder.time.setText(item.getTitle_content() == null ? "" : TextUtils.join("\n", item.getTitle_content()));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Both TextViews are looked up once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.vaccine_jc_name);
            time = (TextView) itemView.findViewById(R.id.vaccine_jc_time);
        }
    }
}
