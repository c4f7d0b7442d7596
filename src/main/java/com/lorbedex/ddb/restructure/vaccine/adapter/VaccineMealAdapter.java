/*
 * Renders each vaccine package as a card with its picture, name, yearly price and a buy button,
 * and routes button taps by two flags. onBindViewHolder hands each item to OneViewHolder.setData,
 * which fills the views and attaches the button handler. The item's own is_order picks the button
 * label and colours. The adapter-wide is_order, set through setIsOrder, decides on tap whether to
 * pay through the VaccineMainSync or to show a toast or call the activity's onJump. An optional
 * item listener receives whole-row taps.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.VaccineMainActivity;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineMainBean;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineMainSync;
import com.lorbedex.ddb.util.ScyToast;

import java.util.List;

public class VaccineMealAdapter extends RecyclerView.Adapter<VaccineMealAdapter.BaseViewHolder> {
    /**
     * One LayoutParams instance, created with the adapter, that every card applies to its nested
     * listXz so it fills its parent.
     */
    RelativeLayout.LayoutParams paramsMatch = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    private Context context;
    private List<VaccineMainBean.TaocaiBean> list;
    private VaccineMealAdapter.OnItemClickListener onItemClickListener;
    private VaccineMainSync sync;
    /**
     * Adapter-wide flag that is read when the button is tapped, not when the row is bound, so a
     * later setIsOrder call changes what already bound buttons do; the default 1 sends taps
     * straight to sync.pay.
     */
    private int is_order = 1;

    public VaccineMealAdapter(Context context, List<VaccineMainBean.TaocaiBean> list, VaccineMainSync sync) {
        this.context = context;
        this.list = list;
        this.sync = sync;
    }

    public void setOnItemClickListener(VaccineMealAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setIsOrder(int is_order) {
        this.is_order = is_order;
    }

    @Override
    public VaccineMealAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VaccineMealAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vaccine_item_new_d, parent, false));
    }

    @Override
    public void onBindViewHolder(VaccineMealAdapter.BaseViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        // With no listener registered, rows get no click handler; when one is set, the handler
        // reads getLayoutPosition at tap time so the reported index stays current if rows shift
        // without a rebind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView tcTitle;
        private TextView pay;
        private TextView price;

        private RecyclerView listXz;

        private ImageView taoImg;

        public OneViewHolder(View view) {
            super(view);
            listXz = (RecyclerView) view.findViewById(R.id.list_xz);
            listXz.setLayoutParams(paramsMatch);
            tcTitle = (TextView) view.findViewById(R.id.tc_title);
            pay = (TextView) view.findViewById(R.id.pay);
            price = (TextView) view.findViewById(R.id.price);
            taoImg = (ImageView) view.findViewById(R.id.tao_img);
        }

        @Override
        void setData(VaccineMainBean.TaocaiBean data, int position) {
            if (data != null) {
                Glide.with(context).load(data.getPic()).into(taoImg);
                tcTitle.setText(data.getName());
                // Wraps the yearly money value, so a value of 99 shows as ¥99/年.
                price.setText("¥" + data.getY_money() + "/年");
                // An item is_order of 1 gives the "去购买" (buy) label on #41A2FC; any other value
                // gives "已购买" (bought) on #C0C0C0.
                if (data.getIs_order() == 1) {
                    pay.setText("去购买");
                    pay.setTextColor(Color.parseColor("#FFFFFF"));
                    pay.setBackgroundColor(Color.parseColor("#41A2FC"));
                } else {
                    pay.setText("已购买");
                    pay.setTextColor(Color.parseColor("#ffffff"));
                    pay.setBackgroundColor(Color.parseColor("#C0C0C0"));
                }
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Worked cases: adapter flag 1 pays for this item whatever its own flag;
                        // adapter flag other than 1 with item flag 1 shows the
                        // already-bought-another-package toast; both other than 1 calls onJump.
                        if (is_order == 1) {
                            sync.pay(data);
                        } else {
                            // The onJump branch casts context, so it needs the adapter to have
                            // been built with a VaccineMainActivity, or the cast throws
                            // ClassCastException.
                            if (data.getIs_order() == 1) {
                                ScyToast.showTextToas(context, "您已购买过其它疫苗服务套餐！");
                            } else {
                                ((VaccineMainActivity) context).onJump();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Base holder whose setData does nothing; onCreateViewHolder always returns a OneViewHolder,
     * which overrides it.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(VaccineMainBean.TaocaiBean data, int position) {

        }
    }

    /**
     * 点击事件对应的接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped row view and its layout position at tap time.
         */
        void OnItemClick(View view, int position);
    }
}
