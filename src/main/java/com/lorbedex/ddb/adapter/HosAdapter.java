/*
 * Lists hospital entries by name. When a row is released after a touch, it returns that hospital's
 * facility and name to the calling activity as a result and closes the activity. Touch events, not
 * clicks, drive both the pressed-color feedback and the selection. The context must be an
 * Activity, because the touch handler casts it to set the result and finish.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.QuBean;

import java.util.List;

public class HosAdapter extends BaseAdapter {
    private Context context;
    private List<QuBean.HospitalListDTO> list;

    public HosAdapter(Context context,List<QuBean.HospitalListDTO> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Always returns null; getView reads row data straight from the list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.hos_item, null);
            holder.tv = convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv.setText(list.get(position).getHospital_name());
        ViewHolder finalHolder = holder;
        // A fresh listener is set on every bind and replaces the one from the row's earlier
        // position, so the captured position always matches the item now shown.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pressing tints the name; both ACTION_UP and ACTION_CANCEL restore the
                        // default color.
                        finalHolder.tv.setTextColor(Color.parseColor("#EE7D86"));
                        break;
                    case MotionEvent.ACTION_UP:
                        finalHolder.tv.setTextColor(Color.parseColor("#ff333333"));
                        // The activity's own launch intent is reused as the result, so any extras
                        // it already carries go back together with "data_str".
                        Intent intent = ((Activity) context).getIntent();
                        // Facility and hospital name are joined by two spaces; facility "A" and
                        // name "B" give "A  B".
                        intent.putExtra("data_str", list.get(position).getFacility()+"  "+list.get(position).getHospital_name());
                        ((Activity) context).setResult(Activity.RESULT_OK, intent);
                        ((Activity) context).finish();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        System.out.println("++++++key_down");
                        finalHolder.tv.setTextColor(Color.parseColor("#ff333333"));
                        break;
                }
                // Returning true consumes every touch event, which is what keeps this listener
                // receiving the ACTION_UP that follows ACTION_DOWN.
                return true;
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv;
    }
}
