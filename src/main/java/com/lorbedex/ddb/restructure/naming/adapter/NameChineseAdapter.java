/*
 * Shows per-character explanation rows from FirstTestingBean.HanzijieshiBean in
 * item_card_name_analysis_ce. Each row fills seven text views: character, py, fanti, bushou, the
 * bihua count, wuxing, and a detail text parsed from HTML. The adapter passes each bean to
 * OneViewHolder.setData and forwards clicks with the position read at click time. getHtmlData is a
 * separate helper that wraps a fragment into a full HTML page.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.naming.entity.FirstTestingBean;

import java.util.List;

public class NameChineseAdapter extends RecyclerView.Adapter<NameChineseAdapter.BaseViewHolder> {

    private NameChineseAdapter.OnItemClickListener onItemClickListener;

    private Context context;
    /**
     * Held by reference to the caller's list; null means zero rows.
     */
    private List<FirstTestingBean.HanzijieshiBean> list;

    public NameChineseAdapter(Context context, List<FirstTestingBean.HanzijieshiBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(NameChineseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NameChineseAdapter.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new NameChineseAdapter.OneViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_card_name_analysis_ce, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(NameChineseAdapter.BaseViewHolder holder, final int position) {
        holder.setData(list.get(position));
        // Rows bound before a listener is set stay without a click handler until rebound.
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
         * Empty default; OneViewHolder does the binding.
         */
        void setData(final FirstTestingBean.HanzijieshiBean order) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {

        private TextView zi;
        private TextView pinYin;
        private TextView fanTi;
        private TextView buShou;
        private TextView num;
        private TextView wuXing;
        private TextView jieShi;

        public OneViewHolder(View itemView) {
            super(itemView);
            zi = itemView.findViewById(R.id.zi);
            pinYin = itemView.findViewById(R.id.pin_yin);
            fanTi = itemView.findViewById(R.id.fan_ti);
            buShou = itemView.findViewById(R.id.bu_shou);
            num = itemView.findViewById(R.id.num);
            wuXing = itemView.findViewById(R.id.wu_xing);
            jieShi = itemView.findViewById(R.id.jie_shi);

        }

        @Override
        void setData(FirstTestingBean.HanzijieshiBean bean) {
            // A null bean skips every update, so a recycled row keeps the previous character's
            // values.
            if (bean != null) {

                zi.setText(bean.getZi());
                pinYin.setText(bean.getPy());
                fanTi.setText(bean.getFanti());
                buShou.setText(bean.getBushou());
                // The empty-string prefix turns getBihua's value into text. If it is an int, it
                // would otherwise hit setText's resource-id overload.
                num.setText("" + bean.getBihua());
                wuXing.setText(bean.getWuxing());
                // Html.fromHtml parses getXiangjie's markup into styled text, so its tags render
                // as formatting instead of appearing literally.
                jieShi.setText(Html.fromHtml(bean.getXiangjie()));


            }

        }
    }

    /**
     * Builds a full page as head + body + closing tags. The head sets UTF-8 and a device-width
     * viewport with zoom disabled, and caps images at the container width. The body has no margin
     * or padding.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta charset=\"utf-8\" name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto; }</style></head><body style='margin:0;padding:0'>";
        return head + bodyHTML + "</body></html>";
    }
}
