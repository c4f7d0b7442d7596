/*
 * Binds VaccineBean entries of a plan to rows inflated from item_vaccine_jh, showing name, dose
 * count and free or paid status. The isEdit field, changed only through setEdit, decides whether
 * each row's tick image is visible, and each item's isSelect decides which image it shows. A tap
 * hands the view and the row's current adapter position to the listener set through
 * setOnItemClickListener.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineJhBean;

import java.util.List;

/**
 * Vaccines of the next vaccination of a baby: name, dose, count and whether free; in edit mode
 * each carries a tick box. A tap reports the position.
 */
public class VaccineJhAdapter extends RecyclerView.Adapter<VaccineJhAdapter.ViewHolder> {
    private Context context;
    private List<VaccineJhBean.VaccineBean> list;
    /**
     * Stays null until setOnItemClickListener runs; until then taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /** -1 while the plan is only shown; any other value while it is being edited. */
    private int isEdit = -1;

    public VaccineJhAdapter(Context context, List<VaccineJhBean.VaccineBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Tap on a row. */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /** Switches the tick boxes of edit mode on (any value but -1) or off (-1). */
    public void setEdit(int isEdit) {
        this.isEdit = isEdit;
        // Rebinding every row makes all tick images appear or disappear at once; without this only
        // rows bound later would change.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vaccine_jh, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final VaccineJhBean.VaccineBean item = list.get(position);
        holder.name.setText(item.getName());
        // Builds the dose label from two fields; for example d_num 2 and z_num 3 give "第2剂/共3剂",
        // and a null field would print as "null".
        holder.num.setText("第" + item.getD_num() + "剂/共" + item.getZ_num() + "剂");
          // Nature 1 is a free vaccine, any other a paid one.
          holder.nature.setText(item.getNature() == 1 ? "免费" : "自费");
          // Visibility and image are both set on every bind, because a recycled row keeps whatever
          // the previous item left on it.
          holder.check.setVisibility(isEdit == -1 ? View.GONE : View.VISIBLE);
          // An isSelect of 1 picks the first image and any other value the second. Nothing in this
          // adapter changes isSelect, so a different image shows only after the item is changed
          // and its row is bound again.
          holder.check.setImageResource(item.getIsSelect() == 1 ? R.mipmap.xz_fjaldjfa : R.mipmap.wxz_zlfkjvlaj);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at tap time, so it follows items that have moved since
                    // the row was bound.
                    onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * The image and the three TextViews are looked up once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView check;
        TextView name;
        TextView num;
        TextView nature;

        public ViewHolder(View itemView) {
            super(itemView);
            check = (ImageView) itemView.findViewById(R.id.vaccine_jh_check);
            name = (TextView) itemView.findViewById(R.id.vaccine_jh_name);
            num = (TextView) itemView.findViewById(R.id.vaccine_jh_num);
            nature = (TextView) itemView.findViewById(R.id.vaccine_jh_nature);
        }
    }
}
