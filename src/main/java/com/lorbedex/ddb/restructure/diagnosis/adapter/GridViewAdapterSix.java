/*
 * BaseAdapter for a picture picker grid over a list owned by the caller, holding at most MAX
 * picture strings loaded with Glide, plus one add cell while there is room. pictureIndex maps each
 * grid position to a list index, or to -1 for the add cell. getCount, getItem and getView all go
 * through this mapping, so the add cell can sit first or last without other changes. Removing a
 * picture edits the caller's list in place and refreshes the grid, which can bring the add cell
 * back.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;

import java.util.List;

/**
 * Picker grid of the pictures for a consultation: each picked picture with a remove button, and
 * an add cell while fewer than six are picked. Here the add cell comes last; GridViewTwAdapter
 * puts it first. The screens open the picker from the add cell and preview the others.
 */
public class GridViewAdapterSix extends BaseAdapter {
    /** At most this many pictures. */
    private static final int MAX = 6;

    private Context context;
    private List<String> list;
    /**
     * Set once at construction and never changed afterwards.
     */
    private boolean addFirst;

    public GridViewAdapterSix(Context context, List<String> list) {
        this(context, list, false);
    }

    /** addFirst puts the add cell before the pictures instead of after them. */
    protected GridViewAdapterSix(Context context, List<String> list, boolean addFirst) {
        this.context = context;
        this.list = list;
        this.addFirst = addFirst;
    }

    private boolean hasAddCell() {
        // Reads list.size() directly, so the caller must pass a list, even an empty one; a null
        // list throws here.
        return list.size() < MAX;
    }

    /** Index of the picture at a grid position, or -1 for the add cell. */
    private int pictureIndex(int position) {
        // With six or more pictures there is no add cell, so positions map to list indexes one to
        // one.
        if (!hasAddCell()) {
            return position;
        }
        if (addFirst) {
            // Add cell first with two pictures: the count is 3, position 0 gives -1 for the add
            // cell, and positions 1 and 2 give pictures 0 and 1.
            return position - 1;
        }
        // Add cell last with two pictures: positions 0 and 1 are pictures, and position 2 gives -1
        // for the add cell.
        return position < list.size() ? position : -1;
    }

    @Override
    public int getCount() {
        return hasAddCell() ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        int index = pictureIndex(position);
        // The add cell has no data behind it, so getItem returns null for it.
        return index >= 0 ? list.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The screens also call getView(position, null, null) for the shared-element transition,
        // so parent may be null.
        View view = LayoutInflater.from(context).inflate(R.layout.fsadfasdsa, parent, false);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        ImageView close = (ImageView) view.findViewById(R.id.close);
        final int index = pictureIndex(position);
        if (index >= 0) {
            Glide.with(context).load(list.get(index)).into(img);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index was fixed when this cell was drawn; removing it shifts later
                    // pictures down, and notifyDataSetChanged redraws every cell so their indexes
                    // are worked out again.
                    list.remove(index);
                    notifyDataSetChanged();
                }
            });
        } else {
            // CENTER_INSIDE keeps the add icon at its own size, while pictures use CENTER_CROP to
            // fill the cell.
            img.setImageResource(R.mipmap.sczp_ffasd);
            img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            close.setVisibility(View.GONE);
        }
        return view;
    }
}
