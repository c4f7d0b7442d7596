// Stand-in for TagCloudLayout (com.fyales.tagcloud.library), which no registry serves.
// Adapter over a list of texts, one rounded tag view per text, for a TagCloudLayout.
package com.fyales.tagcloud.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class TagBaseAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public TagBaseAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tag = convertView instanceof TextView ? (TextView) convertView : newTag();
        tag.setText(getItem(position));
        return tag;
    }

    /**
     * The tag style is fixed here, with no way to change it: 14sp dark grey text, 12dp by 6dp
     * padding, a white fill, 14dp corners and a 1px light grey border.
     */
    private TextView newTag() {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tag = new TextView(context);
        tag.setTextColor(0xFF333333);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int h = (int) (12 * density);
        int v = (int) (6 * density);
        tag.setPadding(h, v, h, v);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(14 * density);
        bg.setStroke(1, Color.LTGRAY);
        bg.setColor(Color.WHITE);
        tag.setBackground(bg);
        return tag;
    }
}
