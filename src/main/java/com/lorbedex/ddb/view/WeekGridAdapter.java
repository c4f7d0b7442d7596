/*
 * Supplies the header row of a calendar grid: seven weekday labels, starting with Sunday, one cell
 * per position. getView builds a centred, white-backed TextView for each position from the titles
 * array, and gives the two end columns a different text colour.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;

class WeekGridAdapter extends BaseAdapter {
    /**
     * The index order matters: getView treats positions 0 and 6 as the end columns, so reordering
     * this array changes which labels get the green text.
     */
    final String[] titles = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private Context mContext;

    public WeekGridAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every call builds a new TextView instead of reusing convertView.
        TextView btnMonth = new TextView(mContext);
        btnMonth.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        btnMonth.setPadding(0, 0, 0, 0);
        btnMonth.setGravity(Gravity.CENTER);
        btnMonth.setFocusable(false);
        btnMonth.setBackgroundColor(Color.TRANSPARENT);
        btnMonth.setTextSize(12);
        // Positions 6 and 0 get dark green text, and positions 1 to 5 get black text, all on a
        // white background.
        if (position == 6) {
            btnMonth.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            btnMonth.setTextColor(ContextCompat.getColor(mContext,R.color.dark_green_text));
        } else if (position == 0) {
            btnMonth.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            btnMonth.setTextColor(ContextCompat.getColor(mContext,R.color.dark_green_text));
        } else {
            btnMonth.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            btnMonth.setTextColor(Color.BLACK);
        }
        // Appending "" turns the Object returned by getItem into a String.
        String text = getItem(position) + "";
        btnMonth.setText(text);
        return btnMonth;
    }
}
