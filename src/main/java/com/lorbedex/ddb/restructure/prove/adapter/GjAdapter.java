/*
 * Fills a list with country entries and turns a completed tap on a row into a country choice on
 * the hosting MqxxActivity. getView binds each name and installs a touch listener. The listener
 * highlights the row on press and restores its color on cancel. On release it writes the name into
 * mqgjTv and the entry's code into mqgjType, sets the ID-type label, the ethnicity preset and
 * whether three views are visible, then closes the dialog. The context must be that activity,
 * because the listener casts it on every release.
 */
package com.lorbedex.ddb.restructure.prove.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.CountryBean;
import com.lorbedex.ddb.restructure.prove.MqxxActivity;

import java.util.List;

public class GjAdapter extends BaseAdapter {
    private Context context;
    private List<CountryBean> list;
    private TextView mqgjTv;
    private Dialog dialog;
    private LinearLayout mzLl;
    private View mzView;
    private TextView zjTypeTv;
    private TextView mzTv;
    private LinearLayout sfzdzAll;
    /**
     * Keeps references to views that the caller owns; the adapter only writes text and visibility
     * into them.
     */
    public GjAdapter(Context context, List<CountryBean> list, TextView mqgjTv, Dialog dialog, LinearLayout mzLl, View mzView, TextView zjTypeTv, TextView mzTv, LinearLayout sfzdzAll) {
        this.context = context;
        this.list = list;
        this.mqgjTv = mqgjTv;
        this.dialog = dialog;
        this.mzLl = mzLl;
        this.mzView = mzView;
        this.zjTypeTv = zjTypeTv;
        this.mzTv = mzTv;
        this.sfzdzAll = sfzdzAll;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so getView reads row data straight from list by index.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh row inflates the layout and looks up its two child views; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_gj, null);
            viewHolder.line = (View) convertView.findViewById(R.id.line);
            viewHolder.nanTv = (TextView) convertView.findViewById(R.id.nan_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Hides the divider under the last row only: with 5 entries, position 4 hides it and
        // positions 0 to 3 show it. Both branches set visibility because a recycled row keeps its
        // old state.
        if (list.size() - 1 == position){
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        viewHolder.nanTv.setText(list.get(position).getName());
        final ViewHolder viewHolder1 = viewHolder;
        // Each bind attaches a new listener that replaces the one from the row's earlier position,
        // so a recycled row always acts on its current entry.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewHolder1.nanTv.setTextColor(Color.parseColor("#EE7D86"));
                        break;
                    // A cancelled gesture, such as the list taking over to scroll, restores the
                    // color and selects nothing.
                    case MotionEvent.ACTION_CANCEL:
                        System.out.println("++++++key_down");
                        viewHolder1.nanTv.setTextColor(Color.parseColor("#ff333333"));
                        break;
                    case MotionEvent.ACTION_UP:
                        viewHolder1.nanTv.setTextColor(Color.parseColor("#ff333333"));
                        mqgjTv.setText(list.get(position).getName());
                        ((MqxxActivity)context).mqgjType = list.get(position).getCode();
                        // Code 142 shows mzLl, mzView and sfzdzAll. It sets the mainland
                        // second-generation ID card label and presets the ethnicity to Han with
                        // mzType 1. Every other branch hides those views and sets mzType to -1
                        // with the "other" ethnicity text.
                        if (((MqxxActivity)context).mqgjType == 142){
                            mzLl.setVisibility(View.VISIBLE);
                            mzView.setVisibility(View.VISIBLE);
                            sfzdzAll.setVisibility(View.VISIBLE);
                            zjTypeTv.setText("大陆居民二代身份证");
                            ((MqxxActivity)context).mzType = 1;
                            mzTv.setText("汉族");
                        }else if (((MqxxActivity)context).mqgjType == 703){
                            mzLl.setVisibility(View.GONE);
                            mzView.setVisibility(View.GONE);
                            sfzdzAll.setVisibility(View.GONE);
                            zjTypeTv.setText("台湾居民来往内地通行证");
                            ((MqxxActivity)context).mzType = -1;
                            mzTv.setText("其他");
                        }else if (((MqxxActivity)context).mqgjType == 704){
                            mzLl.setVisibility(View.GONE);
                            mzView.setVisibility(View.GONE);
                            sfzdzAll.setVisibility(View.GONE);
                            zjTypeTv.setText("港澳居民来往内地通行证");
                            ((MqxxActivity)context).mzType = -1;
                            mzTv.setText("其他");
                        }else if (((MqxxActivity)context).mqgjType == 705){
                            mzLl.setVisibility(View.GONE);
                            mzView.setVisibility(View.GONE);
                            sfzdzAll.setVisibility(View.GONE);
                            zjTypeTv.setText("港澳居民来往内地通行证");
                            ((MqxxActivity)context).mzType = -1;
                            mzTv.setText("其他");
                        }else {
                            mzLl.setVisibility(View.GONE);
                            mzView.setVisibility(View.GONE);
                            sfzdzAll.setVisibility(View.GONE);
                            zjTypeTv.setText("护照");
                            ((MqxxActivity)context).mzType = -1;
                            mzTv.setText("其他");
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                }
                // Returning true consumes every event, so the later ACTION_UP of the same gesture
                // keeps reaching this listener and the row's own click handling never runs.
                return true;
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView nanImg;
        TextView nanTv;
        View line;
    }
}
