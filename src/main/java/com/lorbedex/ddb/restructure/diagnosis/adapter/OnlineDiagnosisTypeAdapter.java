/*
 * Shows a list of diagnosis type labels, one per row, each drawn as text on a rounded background
 * tinted with a colour picked at random from seven fixed hex values. The caller passes the labels
 * to the constructor and may register a click listener. onBindViewHolder hands each label to the
 * holder's setData and wires the row click to that listener, which receives the row view and its
 * layout position. The colour list is filled once in the constructor and read on every bind.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

//在线诊断适配器
public class OnlineDiagnosisTypeAdapter extends RecyclerView.Adapter<OnlineDiagnosisTypeAdapter.BaseViewHolder> {
    private Context context;
    private List<String> list;
    private OnlineDiagnosisTypeAdapter.OnItemClickListener onItemClickListener;
    /**
     * Seven hex colours; the index range 0 to 6 drawn in setData depends on this exact count.
     */
    private List<String> listColor=new ArrayList<>();

    public OnlineDiagnosisTypeAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        listColor.add("#FABF7D");
        listColor.add("#E79894");
        listColor.add("#FFB284");
        listColor.add("#C6C19B");
        listColor.add("#B99BC6");
        listColor.add("#7AAAEB");
        listColor.add("#DF89AA");
    }

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder attaches one
     * only when the listener is non-null.
     */
    public void setOnItemClickListener(OnlineDiagnosisTypeAdapter.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_type_online, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {

        holder.setData(list.get(position));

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
        // A null list is shown as empty rather than failing.
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView type;

        public OneViewHolder(final View view) {
            super(view);
            type = (TextView) view.findViewById(R.id.type);
        }

        @Override
        void setData(String data) {
            if (data != null) {

                type.setText(data);
                // mutate gives this row its own drawable state, so tinting it does not recolour
                // other views built from the same drawable resource.
                GradientDrawable myGrad = (GradientDrawable)context.getResources().getDrawable(R.drawable.bg_ddddfhdddd).mutate();
                
                // nextInt(7) returns 0 to 6, matching the seven entries; for example, 5 selects
                // #7AAAEB. A new colour is drawn on every bind, so a row may change colour when it
                // is scrolled back into view.
                myGrad.setColor(Color.parseColor(listColor.get(new Random().nextInt(7))));
                type.setBackground(myGrad);
            }
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(String data) {
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }
}
