/*
 * Shows a list of StartsingBean rows, each with a name, a colored horizontal bar sized as a
 * percentage of the screen width, and that percentage as text. The adapter holds the caller's list
 * and an optional click listener. onCreateViewHolder always builds a OneViewHolder from
 * item_card_constellation. onBindViewHolder passes the bean to setData and then wires the click.
 * All sizing and coloring happens in OneViewHolder. The context given to the constructor must be
 * an Activity, because setData casts it to read the display size.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.NameRepeatDetailsBean;
import com.lorbedex.ddb.util.AndroidHelper;

import java.util.List;

public class ConstellationNewAdapter extends RecyclerView.Adapter<ConstellationNewAdapter.BaseViewHolder> {

    private ConstellationNewAdapter.OnItemClickListener onItemClickListener;

    private Context context;
    /**
     * Held by reference to the caller's list, not a copy; a null list counts as zero rows, so no
     * bind is ever attempted.
     */
    private List<NameRepeatDetailsBean.StartsingBean> list;

    public ConstellationNewAdapter(Context context, List<NameRepeatDetailsBean.StartsingBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(ConstellationNewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ConstellationNewAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ConstellationNewAdapter.OneViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_constellation, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ConstellationNewAdapter.BaseViewHolder holder, final int position) {
        holder.setData(list.get(position), position);
        // The listener is read at bind time, so rows bound before setOnItemClickListener is called
        // get no click handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens rather than using the bound
                    // position, so the index reflects the row's current place after inserts or
                    // removals.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public interface OnItemClickListener {
        void OnItemClick(View v, int pos);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty default; OneViewHolder overrides it, so binding through the base type reaches the
         * subclass.
         */
        void setData(final NameRepeatDetailsBean.StartsingBean order, final int position) {

        }
    }

    private class OneViewHolder extends ConstellationNewAdapter.BaseViewHolder {


        private TextView constellationName;
        private View constellationProportion;
        private TextView constellationProportionNum;

        public OneViewHolder(View itemView) {
            super(itemView);
            constellationName = itemView.findViewById(R.id.constellation_name);
            constellationProportion = itemView.findViewById(R.id.constellation_proportion);
            constellationProportionNum = itemView.findViewById(R.id.constellation_proportion_num);

        }

        @Override
        void setData(NameRepeatDetailsBean.StartsingBean bean, int position) {
            if (bean != null) {
                Display mDisplay = ((Activity) context).getWindowManager()
                        .getDefaultDisplay();
                Point p = new Point();
                mDisplay.getSize(p);

                // Width in pixels of the default display, used as the full span the bar is scaled
                // against.
                int width = p.x;
                try {
                    constellationName.setText(bean.getName());

                    // per must be a plain integer string. A value like "42.5" makes parseInt throw
                    // into the catch below, which leaves the name already set and the bar and
                    // percentage showing whatever this recycled holder displayed before.
                    int num = Integer.parseInt(bean.getPer());
                    // The bar's background must be a GradientDrawable or the cast throws into the
                    // same catch; getColor must return hex digits without a leading #, since one
                    // is prepended here.
                    GradientDrawable ll_skill_did_bg = (GradientDrawable) constellationProportion.getBackground();
                    ll_skill_did_bg.setColor(Color.parseColor("#" + bean.getColor()));

                    // Width is the screen width minus dip2px(160), scaled by num percent, with the
                    // multiplication done before the division to keep integer precision. On a 1080
                    // px screen with dip2px returning 480, num 50 gives (1080 - 480) * 50 / 100 =
                    // 300 px, and num 33 gives 198. Fresh params replace any margins or weight the
                    // layout gave the bar.
                    constellationProportion.setLayoutParams(new LinearLayout.LayoutParams(
                            (width - AndroidHelper.dip2px(context, 160)) * num / 100,
                            AndroidHelper.dip2px(context, 15)));
                    constellationProportionNum.setText(bean.getPer() + "%");

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }

    }
}
