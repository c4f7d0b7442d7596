/*
 * Binds a baby's JilluBean records to rows inflated from item_vaccine_jl: a name line with dose
 * counts, a time line and a batch-and-maker line. Tapping a row's delete view opens an
 * AlertDialog, and only the confirm button calls presenter.delData with the record's
 * vaccine_baby_id, its id and the row's current position; cancel just closes the dialog. This
 * adapter never removes entries from its list itself.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJlBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineJlPresenter;

import java.util.List;

/**
 * Vaccination records of a baby: vaccine, dose, date, batch and maker; each can be deleted
 * through the presenter after a confirmation.
 */
public class VaccineJlAdapter extends RecyclerView.Adapter<VaccineJlAdapter.ViewHolder> {
    private Context context;
    private List<VaccineJlBean.JilluBean> list;
    private VaccineJlPresenter presenter;

    public VaccineJlAdapter(Context context, List<VaccineJlBean.JilluBean> list, VaccineJlPresenter presenter) {
        this.context = context;
        this.list = list;
        this.presenter = presenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vaccine_jl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final VaccineJlBean.JilluBean item = list.get(position);
        // For example name "X", d_num 1 and z_num 2 give "X  第1剂/共2剂"; string concatenation prints
        // a null field as "null".
        holder.name.setText(item.getName() + "  第" + item.getD_num() + "剂/共" + item.getZ_num() + "剂");
        // The time and batch lines carry fixed labels in front of the raw values, which are shown
        // as given with no formatting.
        holder.time.setText("接种时间：" + item.getAddtime());
        holder.batch.setText("批号：" + item.getBatch() + "  厂家：" + item.getFactory());
        // A new handler is attached on every bind, replacing the one left by the holder's previous
        // record.
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built from the adapter's context, so that context must be able to
                // host a dialog, such as an Activity.
                new AlertDialog.Builder(context).setTitle("提示").setMessage("确定删除此条记录？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            // The record was captured when the row was bound, but the position is
                            // read only when the user confirms, so it reflects any moves made
                            // since binding.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The screen reloads the records once the server confirms.
                                presenter.delData(item.getVaccine_baby_id(), item.getId(), holder.getAdapterPosition());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * All four views are looked up once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView time;
        TextView batch;
        TextView del;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.vaccine_jl_name);
            time = (TextView) itemView.findViewById(R.id.vaccine_jl_time);
            batch = (TextView) itemView.findViewById(R.id.vaccine_jl_batch);
            del = (TextView) itemView.findViewById(R.id.vaccine_jl_del);
        }
    }
}
