/*
 * Shows addresses in a dialog list and lets the user pick one by touch. A release writes the
 * address into addressTv and stores the item's id as mzType on the context, which must be a
 * ZyxxActivity. When that id is positive, it also asks the server, through sync, for the facility
 * dictionary of that city. The dialog is then closed.
 */
package com.lorbedex.ddb.restructure.prove.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.prove.ZyxxActivity;
import com.lorbedex.ddb.restructure.prove.entity.SzdGetBean;
import com.lorbedex.ddb.restructure.prove.entity.ZyxxAddressBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.UnifiedSync;

import java.util.List;

public class SzdAdapter extends BaseAdapter{

    private Context context;
    private List<ZyxxAddressBean> list;
    private TextView addressTv;
    private Dialog dialog;
    /**
     * Passed on to ScyRequest.getProgramme for the facility lookup that a pick starts; the adapter
     * only hands it on.
     */
    private UnifiedSync sync;

    public  SzdAdapter(Context context, List<ZyxxAddressBean> list, TextView addressTv, Dialog dialog, UnifiedSync sync) {
        this.context = context;
        this.list = list;
        this.addressTv = addressTv;
        this.dialog = dialog;
        this.sync = sync;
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
        // A fresh row inflates item_card_szd and caches its two views in the tag; a recycled row
        // reuses them, so the divider and the text are reset on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_szd, null);
            viewHolder.line = convertView.findViewById(R.id.line);
            viewHolder.nanTv = (TextView) convertView.findViewById(R.id.nan_tv);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Hides the divider under the last row only: with 3 addresses, position 2 has none. Both
        // branches are set because recycled rows keep their old visibility.
        if(list.size()-1 == position){
            viewHolder.line.setVisibility(View.GONE);
        }else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        viewHolder.nanTv.setText(list.get(position).getAddress());
        convertView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every action returns true, so the down is consumed and the up arrives; moves
                // fall through unchanged.
                switch (event.getAction()){
                    case MotionEvent.ACTION_CANCEL://手指滑动恢复默认值
                        System.out.println("++++++key_down");
                        viewHolder.nanTv.setTextColor(Color.parseColor("#ff333333"));
                        break;
                    case MotionEvent.ACTION_DOWN://手指按下变颜色
                        viewHolder.nanTv.setTextColor(Color.parseColor("#EE7D86"));
                        break;
                    case MotionEvent.ACTION_UP:
                        viewHolder.nanTv.setTextColor(Color.parseColor("#ff333333"));//手指松开恢复默认值
                        addressTv.setText(list.get(position).getAddress());
                        ((ZyxxActivity)context).mzType = list.get(position).getId();
                        // An id of zero or less still sets the address text but starts no lookup.
                        // An id of 12, for example, builds a SzdGetBean with city_code 12 and
                        // sends it.
                        if(((ZyxxActivity)context).mzType > 0){
                            SzdGetBean szdGetBean = new SzdGetBean();
                            szdGetBean.setCity_code(((ZyxxActivity)context).mzType);

                            ScyRequest.getProgramme(context, "api/hospital_info/dict_facility/", szdGetBean, sync, 1);

                        }
                        // The dialog closes right after the request is started, without waiting
                        // for its reply; a null dialog is skipped.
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
        View line;
    }
}
