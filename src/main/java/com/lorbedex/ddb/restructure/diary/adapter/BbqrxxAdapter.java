/*
 * List adapter for a baby's relatives. getView reuses row views through a ViewHolder and fills in
 * the relation, the phone and a state label. It also sets a click listener that opens
 * QrxxJcOrScActivity with the row's item under "bean" and the baby id under "id". The caller
 * passes the list in the constructor and should call setId before rows are tapped, or the next
 * screen receives -1. The list is held by reference, so changes to it show once the adapter is
 * told its data changed.
 */
package com.lorbedex.ddb.restructure.diary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diary.QrxxJcOrScActivity;
import com.lorbedex.ddb.restructure.diary.entity.QrlbGetDataBean;

import java.io.Serializable;
import java.util.List;

/**
 * Relatives of the diary baby: relation, phone and state; a tap opens the relative to invite
 * again or to remove.
 */
public class BbqrxxAdapter extends BaseAdapter {
    private Context context;
    private List<QrlbGetDataBean.RelativesListDTO> list;
    /** The baby the relatives belong to. */
    private int id = -1;

    public BbqrxxAdapter(Context context, List<QrlbGetDataBean.RelativesListDTO> list) {
        this.context = context;
        this.list = list;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** 1 for a relative who accepted, 2 for one who is still invited. */
    private static String state(int status) {
        // Any other status, such as 0, gives an empty label, so a reused row never keeps the label
        // of the row it showed before.
        return status == 1 ? "已加入" : status == 2 ? "已邀请" : "";
    }

    @Override
    public int getCount() {
        // A null list shows as no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public QrlbGetDataBean.RelativesListDTO getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bbqrxx, parent, false);
            holder = new ViewHolder();
            holder.relation = (TextView) convertView.findViewById(R.id.bbqrxx_relation);
            holder.phone = (TextView) convertView.findViewById(R.id.bbqrxx_phone);
            holder.state = (TextView) convertView.findViewById(R.id.bbqrxx_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QrlbGetDataBean.RelativesListDTO item = list.get(position);
        holder.relation.setText(item.getRelation());
        holder.phone.setText(item.getPhone());
        holder.state.setText(state(item.getStatus()));
        // A new listener is set on every bind, so a reused row opens the item it now shows, not
        // the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QrxxJcOrScActivity.class);
                intent.putExtra("bean", (Serializable) item);
                // id is read when the row is tapped, not when it is bound, so a later setId also
                // applies to rows already on screen.
                intent.putExtra("id", id);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView relation;
        TextView phone;
        TextView state;
    }
}
