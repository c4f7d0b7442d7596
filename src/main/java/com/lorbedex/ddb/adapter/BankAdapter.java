/*
 * Renders a list of bank cards. Each row's background is a left-to-right gradient between the
 * card's two color strings with corners rounded by 8 dp. The row also shows the bank name, card
 * type and card number, and a logo loaded by Glide. Views are found once for each inflated row and
 * reused through a ViewHolder in the tag. A null list is treated as empty.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.BankBean;
import com.lorbedex.ddb.util.ScyUtil;

import java.util.List;

public class BankAdapter extends BaseAdapter {

    private Context context;
    private List<BankBean> list;

    public BankAdapter(Context context, List<BankBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.bank_item, null);
            holder.allBg = convertView.findViewById(R.id.all_bg);
            holder.img = convertView.findViewById(R.id.img);
            holder.name = convertView.findViewById(R.id.name);
            holder.type = convertView.findViewById(R.id.type);
            holder.code = convertView.findViewById(R.id.code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, including an empty string. Nothing here
        // catches that exception, so one bad color string fails the whole bind.
        int[] colors = {Color.parseColor(list.get(position).getColor_1()), Color.parseColor(list.get(position).getColor_2())};//分别为开始颜色，结束颜色
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);//创建drawable
        // The corner radius is given in pixels, so 8 dp is converted through ScyUtil.dip2px. A
        // fresh drawable is built on every bind because each card carries its own pair of colors.
        gradientDrawable.setCornerRadius(ScyUtil.dip2px(context, 8));
        holder.allBg.setBackground(gradientDrawable);

        holder.name.setText(list.get(position).getBankname());
        holder.type.setText(list.get(position).getCardtype());
        holder.code.setText(list.get(position).getBankcard());
        Glide.with(context).load(list.get(position).getBankimg()).into(holder.img);

        return convertView;
    }

    private class ViewHolder {
        LinearLayout allBg;
        ImageView img;
        TextView name;
        TextView type;
        TextView code;
    }
}
