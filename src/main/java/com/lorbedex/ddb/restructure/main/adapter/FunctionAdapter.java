/*
 * Shows section titles and function tiles mixed in one RecyclerView, picking the layout from each
 * FunctionItem's isTitle flag: view type 0 is a title and 1 is a tile. A tile's icon is looked up
 * as a drawable whose name is the imageUrl string, and its button shows an add or selected icon
 * based on isSelect. Tapping the add button asks the OnItemAddListener to accept the item. The
 * adapter sets isSelect and refreshes only when the listener returns true, so the listener decides
 * whether an item may be added.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.FunctionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:com.lorbedex.ddb.restructure.main.adapter.FunctionAdapter
 */

public class FunctionAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so a null constructor argument gives zero rows instead of a crash.
     */
    private List<FunctionItem> data = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    private OnItemAddListener listener;

    public FunctionAdapter(Context context, List<FunctionItem> list) {
        this.context = context;
        if (list != null) {
            data = list;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the title layout and any other value gets the tile layout, matching
        // getItemViewType.
        if (viewType == 0)
            return new TitleViewHolder(inflater.inflate(R.layout.layout_function_text, parent, false));
        return new FunctionViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            TitleViewHolder holder1 = (TitleViewHolder) holder;

            holder1.text.setText(data.get(position).name);
        } else {
            FunctionViewHolder holder1 = (FunctionViewHolder) holder;

            final FunctionItem item = data.get(position);
            setImage(item.imageUrl, holder1.iv);
            holder1.text.setText(item.name);
            // isSelect picks the button icon, so the rebind after a successful add shows the
            // selected icon.
            holder1.btn.setImageResource(item.isSelect ?
                    R.mipmap.ic_block_selected : R.mipmap.ic_block_add);
            holder1.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FunctionItem item = data.get(position);
                    // The order of the checks matters. An item that is already selected, or a
                    // missing listener, never reaches add(). isSelect becomes true only if add
                    // returns true, so a listener that returns false leaves the tile showing the
                    // add icon.
                    if (!item.isSelect && listener != null && listener.add(item)) {
                        item.isSelect = true;
                        // Rebinds all rows so the changed icon is drawn again.
                        notifyDataSetChanged();
                    }
                }
            });
        }

    }

    public void setImage(String url, ImageView imageView){
        int id = 0;
        try {
            // getIdentifier looks up the string as a drawable name in the app's own package and
            // returns 0 when no drawable has that name; any exception during the lookup or the set
            // is caught and printed.
            id = context.getResources().getIdentifier(url, "drawable", context.getPackageName());

            imageView.setImageResource(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // isTitle decides the view type, and onBindViewHolder uses the same rule, so its holder
        // cast matches the holder created in onCreateViewHolder.
        return data.get(position).isTitle ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemAddListener(OnItemAddListener listener) {
        this.listener = listener;
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public TitleViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv, btn;
        private TextView text;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            text = itemView.findViewById(R.id.text);
            btn = itemView.findViewById(R.id.btn);
        }
    }

    public interface OnItemAddListener {
        /**
         * @param item
         * @return 是否成功添加item
         */
        boolean add(FunctionItem item);
    }
}
