/*
 * Feeds a list view with MyBabyBean entries, one row each showing the name and the birthday text.
 * Both strings are shown as given, with no date formatting here. The list reference from the
 * constructor is read by every method, and rows are reused through a holder stored in the row's
 * tag.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.entity.MyBabyBean;

import java.util.List;

/**
 * Babies of the account: name and birthday; a tap opens the baby for editing.
 */
public class MyBabyAdapter extends BaseAdapter {
    private Context context;
    private List<MyBabyBean> list;

    public MyBabyAdapter(Context context, List<MyBabyBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no row is ever built.
        return list != null ? list.size() : 0;
    }

    @Override
    public MyBabyBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflate and find both text views only for a new row; a reused row's holder already
        // points at them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_baby, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.my_baby_name);
            holder.birthday = (TextView) convertView.findViewById(R.id.my_baby_birthday);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyBabyBean item = list.get(position);
        holder.name.setText(item.getName());
        // Whatever form the birthday string has, it appears unchanged.
        holder.birthday.setText(item.getBirthday());

        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView birthday;
    }
}
