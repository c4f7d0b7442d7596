/*
 * Binds each DoubtCoreBean.PointBean to an item_doubt_core row, showing its question and answer
 * after the fixed prefixes 问： and 答：. The list is held by reference, a null list gives zero rows,
 * and rows have no click handling.
 */
package com.lorbedex.ddb.restructure.gms.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.gms.entity.DoubtCoreBean;

import java.util.List;

/**
 * All questions and answers about the GMs assessment.
 */
public class DoubtCoreAdapter extends RecyclerView.Adapter<DoubtCoreAdapter.ViewHolder> {
    private Context context;
    /**
     * The same list object the caller passed, so changes to it appear only after the adapter is
     * notified.
     */
    private List<DoubtCoreBean.PointBean> list;

    public DoubtCoreAdapter(Context context, List<DoubtCoreBean.PointBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_doubt_core, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DoubtCoreBean.PointBean item = list.get(position);
        // String concatenation writes "null" if getQuestion or getAnswer returns null, e.g.
        // 问：null.
        holder.question.setText("问：" + item.getQuestion());
        holder.answer.setText("答：" + item.getAnswer());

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
            question = (TextView) itemView.findViewById(R.id.doubt_core_question);
            answer = (TextView) itemView.findViewById(R.id.doubt_core_answer);
        }
    }
}
