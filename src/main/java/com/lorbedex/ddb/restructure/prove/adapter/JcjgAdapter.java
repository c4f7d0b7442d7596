/*
 * Shows hospital names as list rows and applies a completed tap to ZyxxActivity. Binding sets each
 * row's name and attaches a touch listener. Release writes the name into mqgjTv, stores the
 * entry's facility value in jgType and clears numEt. For a positive facility value it also fills
 * smTv with the entry's hint or a fallback text, and then it closes the dialog. The context must
 * be a ZyxxActivity, because the handler casts it.
 */
package com.lorbedex.ddb.restructure.prove.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.prove.ZyxxActivity;
import com.lorbedex.ddb.restructure.prove.entity.HospitalBean;
import com.lorbedex.ddb.restructure.prove.entity.SzdGetBean;
import com.lorbedex.ddb.scy.UnifiedSync;

import java.util.List;

public class JcjgAdapter extends BaseAdapter {
    private Context context;
    private List<HospitalBean.HospitalListDTO> list;
    private TextView mqgjTv;
    private TextView smTv;
    private Dialog dialog;
    private UnifiedSync sync;
    private EditText numEt;
    public JcjgAdapter(Context context, List<HospitalBean.HospitalListDTO> list, TextView mqgjTv, Dialog dialog, TextView smTv, EditText numEt) {
        this.context = context;
        this.list = list;
        this.mqgjTv = mqgjTv;
        this.smTv = smTv;
        this.dialog = dialog;
        this.sync = sync;
        this.numEt = numEt;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        // Inflates the row layout only when nothing is recycled; otherwise the holder cached in
        // the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_card_szd, null);
            viewHolder.line = (View) convertView.findViewById(R.id.line);
            viewHolder.nanTv = (TextView) convertView.findViewById(R.id.nan_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The divider is hidden under the last row only, with visibility reset on every bind.
        if (list.size() - 1 == position){
            viewHolder.line.setVisibility(View.GONE);
        }else{
            viewHolder.line.setVisibility(View.VISIBLE);
        }

        viewHolder.nanTv.setText(list.get(position).getHospital_name());
        final ViewHolder viewHolder1 = viewHolder;
        // Each bind installs a new listener, so a recycled row acts on its current hospital.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        viewHolder1.nanTv.setTextColor(Color.parseColor("#EE7D86"));
                        break;
                    // Cancel only undoes the pressed color; no hospital is chosen.
                    case MotionEvent.ACTION_CANCEL:
                        System.out.println("++++++key_down");
                        viewHolder1.nanTv.setTextColor(Color.parseColor("#ff333333"));
                        break;
                    case MotionEvent.ACTION_UP:
                        viewHolder1.nanTv.setTextColor(Color.parseColor("#ff333333"));
                        mqgjTv.setText(list.get(position).getHospital_name());
                        ((ZyxxActivity)context).jgType = list.get(position).getFacility();
                            // numEt is emptied on every pick, whatever the facility value.
                            numEt.setText("");
                            // Only a positive facility value updates smTv; zero or a negative
                            // value leaves the earlier text in place.
                            if (((ZyxxActivity)context).jgType > 0){
                                SzdGetBean szdGetBean = new SzdGetBean();
                                szdGetBean.setCity_code(((ZyxxActivity)context).jgType);
                                // A null or empty hint shows the "no description yet" text
                                // instead.
                                if (list.get(position).getErrhint() !=null && !list.get(position).getErrhint().equals(""))
                                {
                                    // The hint holds a backslash followed by r and a backslash
                                    // followed by n as plain characters; each four-character run
                                    // becomes a real newline, so the TextView breaks lines there.
                                    smTv.setText(list.get(position).getErrhint().replace("\\r\\n", "\n"));
                                }
                                else{
                                    smTv.setText("暂无说明");
                                }
                            }
                        // The dialog is dismissed only when one was supplied.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                }
                // Consuming every event keeps ACTION_UP arriving here and suppresses the row's own
                // click handling.
                return true;
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView nanTv;
        View line;
    }
}
