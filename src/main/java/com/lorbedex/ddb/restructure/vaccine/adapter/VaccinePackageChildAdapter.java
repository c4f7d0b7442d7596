/*
 * Shows each sub-item of a package card as one line of text, optionally ending in a highlighted
 * suffix. OneViewHolder.setData joins the item's name with its is_color text and colours only the
 * appended part with a ForegroundColorSpan. Items without is_color show the plain name. Taps are
 * forwarded to the optional listener with the current layout position.
 */
package com.lorbedex.ddb.restructure.vaccine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccinePackagePurchaseBean;

import java.util.List;

public class VaccinePackageChildAdapter extends RecyclerView.Adapter<VaccinePackageChildAdapter.BaseViewHolder> {
    private Context context;
    private List<VaccinePackagePurchaseBean.TaocaiBean.ContentCBean> list;
    private OnItemClickListener onItemClickListener;

    public VaccinePackageChildAdapter(Context context, List<VaccinePackagePurchaseBean.TaocaiBean.ContentCBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VaccinePackageChildAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_vaccine_child, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time, so it stays correct after rows move.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView text;

        public OneViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.text);
        }

        @Override
        void setData(VaccinePackagePurchaseBean.TaocaiBean.ContentCBean data, int position) {
            if (data != null) {
                // Null and empty is_color both take the plain branch, so the span is never built
                // with zero length.
                if (data.getIs_color() != null && !data.getIs_color().equals("")) {
                    String is_color = data.getIs_color();
                    String name = data.getName() + is_color;
                    SpannableString styledText = new SpannableString(name);
                    // The span covers the last is_color.length() characters. For example, name
                    // "ABC" with is_color "XY" gives "ABCXY", coloured #FF6363 from index 3 to 5,
                    // which is the suffix only. EXCLUSIVE_EXCLUSIVE keeps text inserted at either
                    // edge uncoloured.
                    styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6363")), name.length() - is_color.length(), name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setText(styledText);
                } else {
                    // Setting the plain name replaces any coloured text left from an earlier bind
                    // of this recycled holder.
                    text.setText(data.getName());
                }
            }
        }
    }

    /**
     * Base holder with an empty setData; the adapter only creates OneViewHolder, which overrides
     * it.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(VaccinePackagePurchaseBean.TaocaiBean.ContentCBean data, int position) {

        }
    }

    /**
     * 点击事件对应的接口
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
