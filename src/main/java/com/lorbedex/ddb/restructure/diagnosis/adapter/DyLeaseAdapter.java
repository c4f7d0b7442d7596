/*
 * RecyclerView adapter that binds each ProblemDTO into a two-line row: the question after the
 * fixed "问：" prefix and the answer after "答：". A null list counts as empty. The list is read
 * directly, so changes to it show once the adapter is notified.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.LeaseBeanResult;

import java.util.List;

/**
 * Questions and answers about renting the fetal heart monitor.
 */
public class DyLeaseAdapter extends RecyclerView.Adapter<DyLeaseAdapter.ViewHolder> {
    private Context context;
    private List<LeaseBeanResult.ProblemDTO> list;

    public DyLeaseAdapter(Context context, List<LeaseBeanResult.ProblemDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dy_lease, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final LeaseBeanResult.ProblemDTO item = list.get(position);
        // Plain concatenation, so a null question or answer shows as the text null after its
        // prefix.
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

        /**
         * Both text views are found once, when the holder is created, and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            question = (TextView) itemView.findViewById(R.id.dy_lease_question);
            answer = (TextView) itemView.findViewById(R.id.dy_lease_answer);
        }
    }
}
