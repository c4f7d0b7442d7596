/*
 * Lists region entries for a picker that drills down one level per tap, with the step counter
 * level kept on MqxxActivity. Each row shows an entry's name. On release the handler raises level,
 * then either asks the activity to load the next entries or finishes: it stores the chosen code,
 * closes dialogd and shows the name in jcdzTv. Because level is raised before it is tested, the
 * first tap is handled as level 1.
 */
package com.lorbedex.ddb.restructure.prove.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.restructure.prove.MqxxActivity;

import java.util.List;

public class JcdAdapter extends BaseAdapter {
    private Context context;
    private List<Pca> list;
    private TextView jcdzTv;
    /**
     * The context must be a MqxxActivity; the touch handler casts it to read and change level and
     * the selection fields.
     */
    public JcdAdapter(Context context, List<Pca> list, TextView jcdzTv) {
        this.context = context;
        this.list = list;
        this.jcdzTv = jcdzTv;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return list != null ? list.size() : 0;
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_jcd, null);
            viewHolder.line = (View) convertView.findViewById(R.id.line);
            viewHolder.nanTv = (TextView) convertView.findViewById(R.id.nan_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The divider is hidden under the last row only and shown on every other row, including
        // recycled ones.
        if (list.size() - 1 == position){
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        viewHolder.nanTv.setText(list.get(position).getName());
        final ViewHolder viewHolder1 = viewHolder;
        // The listener is replaced on each bind, so a reused row drills into its current entry.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewHolder1.nanTv.setTextColor(Color.parseColor("#EE7D86"));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        System.out.println("++++++key_down");
                        viewHolder1.nanTv.setTextColor(Color.parseColor("#ff333333"));
                        break;
                    case MotionEvent.ACTION_UP:
                        viewHolder1.nanTv.setTextColor(Color.parseColor("#ff333333"));
                        ((MqxxActivity)context).level = ((MqxxActivity)context).level + 1;
                        // At level 3 the entry's code becomes codeSub and addDataCommunity is
                        // called while the dialog stays open. At level 4 the choice is final:
                        // dialogd closes, m_carehandcode and cid come from the entry, and its name
                        // is shown.
                        if (((MqxxActivity)context).level == 3){
                            ((MqxxActivity)context).codeSub = list.get(position).getCode();
                            ((MqxxActivity)context).addDataCommunity();
                        } else if (((MqxxActivity)context).level == 4){
                            ((MqxxActivity)context).dialogd.dismiss();
                            ((MqxxActivity)context).m_carehandcode = list.get(position).getCode();
                            ((MqxxActivity)context).cid = list.get(position).getCid();
                            jcdzTv.setText(list.get(position).getName());
                        } else if (!list.get(position).getCode().equals("22000000") && ((MqxxActivity)context).level == 1){
                            jcdzTv.setText(list.get(position).getName());
                            ((MqxxActivity)context).dialogd.dismiss();
                            ((MqxxActivity)context).m_carehandcode = list.get(position).getCode();
                            ((MqxxActivity)context).cid = null;
                        }else{
                            // Drill-down prefix: level 1 keeps the first 2 characters and level 2
                            // the first 4, so a code 11010000 gives codeSub 11 or 1101 before
                            // addData runs. A shorter code makes substring throw.
                            if (((MqxxActivity)context).level == 1) {
                                ((MqxxActivity) context).codeSub = list.get(position).getCode().substring(0, 2);
                            }else{
                                ((MqxxActivity)context).codeSub = list.get(position).getCode().substring(0, 4);
                            }
                                ((MqxxActivity) context).addData();
                                // Makes the list re-read this adapter's list, so the rows show
                                // whatever it holds after addData.
                                notifyDataSetChanged();
                        }

                        break;
                }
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
