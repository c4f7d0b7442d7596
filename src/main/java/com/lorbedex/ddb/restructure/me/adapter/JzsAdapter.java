/*
 * Lists GxBean.RelationsBean names as picker rows inside a dialog. Lifting a finger on a row
 * writes that name into the supplied TextView, stores the row's id in the hosting JzsAddActivity's
 * gx_id and dismisses the dialog. Selection runs through a touch listener rather than a click
 * listener, and the row's text color changes while it is pressed.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.JzsAddActivity;
import com.lorbedex.ddb.restructure.me.entity.GxBean;

import java.util.List;

public class JzsAdapter extends BaseAdapter {

    private Context context;
    private List<GxBean.RelationsBean> list;
    private TextView mqgjTv;
    /**
     * May be null; in that case a selection only updates the text view and gx_id.
     */
    private Dialog dialog;

    public JzsAdapter(Context context, List<GxBean.RelationsBean> list, TextView mqgjTv, Dialog dialog) {
        this.context = context;
        this.list = list;
        this.mqgjTv = mqgjTv;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_card_gx, null);
            viewHolder.line = view.findViewById(R.id.line);
            viewHolder.nanTv = view.findViewById(R.id.nan_tv);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        if (list.size() - 1 == position)
            viewHolder.line.setVisibility(View.GONE);
        else
            viewHolder.line.setVisibility(View.VISIBLE);

        viewHolder.nanTv.setText(list.get(position).getName());

        final ViewHolder finalViewHolder = viewHolder;
        // Replaced on every getView, so a recycled row always acts on its current position.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 按下
                        finalViewHolder.nanTv.setTextColor(Color.parseColor("#EE7D86"));
                        break;
                    // 1 is MotionEvent.ACTION_UP: restores the text color and commits the choice.
                    case 1:// 松开
                        finalViewHolder.nanTv.setTextColor(Color.parseColor("#ff333333"));
                        // The context must be a JzsAddActivity, because the next line casts it to
                        // set gx_id; any other context throws ClassCastException.
                        mqgjTv.setText(list.get(position).getName());
                        ((JzsAddActivity)context).gx_id=list.get(position).getId();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    // 3 is MotionEvent.ACTION_CANCEL, for example when the list takes over the
                    // gesture to scroll; only the color is restored, and nothing is selected.
                    case 3:
                        System.out.println("++++++key_down");
                        finalViewHolder.nanTv.setTextColor(Color.parseColor("#ff333333"));
                        break;
                }
                // Consuming every event means the row never gets click or long-click handling.
                return true;
            }
        });


        return view;
    }

    private class ViewHolder {
        View line;
        TextView nanTv;
        ImageView nanImg;
    }
}
