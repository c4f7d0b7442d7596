/*
 * Shows nation names in a dialog list and lets the user pick one by touch. getView binds each row
 * by position and attaches a touch listener to it. A press tints the name; a release copies the
 * name into nationTv, stores the item's code on the host activity and closes the dialog. The
 * context must be an MqxxActivity or an FqxxActivity, because the release casts it to one of them.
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
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NationBean;
import com.lorbedex.ddb.restructure.prove.FqxxActivity;
import com.lorbedex.ddb.restructure.prove.MqxxActivity;

import java.util.List;

public class MzAdapter extends BaseAdapter{

    private Context context;
    private List<NationBean> list;
    private TextView nationTv;
    private Dialog dialog;
    private int mzType;

    public  MzAdapter(Context context, List<NationBean> list, TextView nationTv, Dialog dialog, int mzType) {
        this.context = context;
        this.list = list;
        this.nationTv = nationTv;
        this.dialog = dialog;
        this.mzType = mzType;
    }
    
    @Override
    public int getCount() {
        if(list != null){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row takes its cached views from the tag instead of inflating again, so each
        // bind must reset the divider's visibility, the text and the listener.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_mz, null);
            viewHolder.line = convertView.findViewById(R.id.line);
            viewHolder.nanTv = (TextView) convertView.findViewById(R.id.nan_tv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the last row hides its divider: with 5 items, position 4 hides it. The else branch
        // is needed because a recycled row keeps its old visibility.
        if(list.size()-1 == position){
            viewHolder.line.setVisibility(View.GONE);
        }else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        viewHolder.nanTv.setText(list.get(position).getName());
        convertView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moves are ignored. Returning true for every action consumes the down, which is
                // what lets the row receive the later up.
                switch (event.getAction()){
                    case MotionEvent.ACTION_CANCEL://手指滑动恢复默认值
                        System.out.println("++++++key_down");
                        viewHolder.nanTv.setTextColor(Color.parseColor("#ff333333"));
                        break;
                    case MotionEvent.ACTION_DOWN://手指按下变颜色
                        viewHolder.nanTv.setTextColor(Color.parseColor("#EE7D86"));
                        break;
                    // The pick happens on release. If the list scrolls, the parent sends a cancel
                    // instead, so nothing is picked.
                    case MotionEvent.ACTION_UP:
                        viewHolder.nanTv.setTextColor(Color.parseColor("#ff333333"));//手指松开恢复默认值
                        nationTv.setText(list.get(position).getName());
                        // Stores the chosen code in the host form's mzType, which its save sends.
                        if (context instanceof MqxxActivity) {
                            ((MqxxActivity) context).mzType = list.get(position).getCode();
                        } else {
                            ((FqxxActivity) context).mzType = list.get(position).getCode();
                        }
                        // With a null dialog the pick still happens; only the closing is skipped.
                        if(dialog != null){
                            dialog.dismiss();
                        }
                        break;
                }
                return true;
            }
        });
        return convertView;
    }

    /**
     * 存放列表项控件句柄
     */
    private class ViewHolder {
        TextView nanTv;
        ImageView nanImg;
        View line;
    }
}
