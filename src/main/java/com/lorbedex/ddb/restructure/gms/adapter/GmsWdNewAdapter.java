/*
 * Shows GmsTestingNewBean.PointBean items as RecyclerView rows, each a prefixed question and
 * answer, and hands row taps to whatever listener is set. Only that nested type is accepted, not
 * the same-shaped PointBean of GmsHomePageBean or DoubtCoreBean.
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
 * The first questions and answers on the GMs intro screen; a tap reports the position (the screen
 * opens all of them).
 */
public class GmsWdNewAdapter extends RecyclerView.Adapter<GmsWdNewAdapter.ViewHolder> {
    private Context context;
    private List<GmsTestingNewBean.PointBean> list;
    /**
     * Null until setOnItemClickListener is called, and read at tap time rather than at bind time,
     * so it may be set before or after rows are bound.
     */
    private OnItemClickListener onItemClickListener;

    public GmsWdNewAdapter(Context context, List<GmsTestingNewBean.PointBean> list) {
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gms_wd_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GmsTestingNewBean.PointBean item = list.get(position);
        // The fixed prefixes are joined to the raw values, so a null question or answer shows as
        // the prefix followed by the text null.
        holder.question.setText("问：" + item.getQuestion());
        holder.answer.setText("答：" + item.getAnswer());
        // Each bind replaces the row's click listener, so a recycled row never reports the item it
        // held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's current place, while the bound position
                    // goes stale after inserts or removals. During a relayout it is
                    // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
                    onItemClickListener.OnItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView answer;

        public ViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.gms_wd_question);
            answer = (TextView) itemView.findViewById(R.id.gms_wd_answer);
        }
    }
}
