/*
 * Displays a list of MClass entries in a RecyclerView, one item_pregnancy row per entry, showing
 * its title beside a shared type icon. The three-argument constructor picks that icon once from
 * the type flag. The two-argument constructor leaves it null, so rows get no icon drawable. Row
 * clicks are reported by position to an optional onItemClick listener set through setOnItemClick.
 */
package com.lorbedex.ddb.ui.record.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.record.entity.MClass;

import java.util.List;

public class PregnancyListAdaoter extends RecyclerView.Adapter<PregnancyListAdaoter.ViewHolder> {

    private Context context;
    private List<MClass> mClassList;
    /**
     * May be null; clicks are silently dropped while no listener is set.
     */
    private onItemClick onItemClick;
    private Drawable drawable;

    public void setOnItemClick(PregnancyListAdaoter.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public PregnancyListAdaoter(Context context, List<MClass> mClassList) {
        this.context = context;
        this.mClassList = mClassList;
    }


    public PregnancyListAdaoter(Context context, List<MClass> mClassList, int type) {
        this.context = context;
        this.mClassList = mClassList;
        // A type of 0 selects ziwo_jilu, and any other value, such as 1 or -1, selects
        // jiancha_icon.
        if (type==0) {
            drawable = context.getResources().getDrawable(R.mipmap.ziwo_jilu);
        } else {
            drawable = context.getResources().getDrawable(R.mipmap.jiancha_icon);
        }
    }

    @Override
    public PregnancyListAdaoter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_pregnancy, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PregnancyListAdaoter.ViewHolder holder, final int position) {

        // A new listener is attached on every bind and replaces the one left from the row's
        // previous position. It reports the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so a listener set after
                // binding still receives the click.
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            }
        });

        holder.textView.setText(mClassList.get(position).getTitle());
        holder.typeIcon.setImageDrawable(drawable);

    }


    @Override
    public int getItemCount() {
        // mClassList must not be null, since its size is read directly.
        return mClassList.size();
    }

    public interface onItemClick {
        void onItemClick(int position);
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView typeIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_title);
            typeIcon = itemView.findViewById(R.id.type_icon);

        }
    }
}
