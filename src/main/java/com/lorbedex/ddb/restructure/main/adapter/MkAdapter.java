/*
 * Binds departments into grid cells, loading each icon from a base address plus the icon name. The
 * base address arrives later than the list, through setUrl, which redraws all cells so the icons
 * load once it is known. getView reuses a recycled cell's holder from its tag.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.entity.InterrogationFragmentBean;

import java.util.List;

/**
 * Departments of a consultation category: icon and name; a tap opens the doctors of the
 * department.
 */
public class MkAdapter extends BaseAdapter {
    private Context context;
    private List<InterrogationFragmentBean.TypeListBean.TypeBean> list;
    /**
     * Starts empty, so until setUrl runs each icon loads from its name alone.
     */
    private String url = "";

    public MkAdapter(Context context, List<InterrogationFragmentBean.TypeListBean.TypeBean> list) {
        this.context = context;
        this.list = list;
    }

    /** Base address the icon names are loaded from. */
    public void setUrl(String url) {
        // null becomes empty, so the icon address never starts with the text null.
        this.url = url == null ? "" : url;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public InterrogationFragmentBean.TypeListBean.TypeBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mk, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.mk_img);
            holder.name = (TextView) convertView.findViewById(R.id.mk_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final InterrogationFragmentBean.TypeListBean.TypeBean item = list.get(position);
        // Plain concatenation with no separator added: a base ending in a slash plus the name
        // dept.png gives base/dept.png, while a base without the slash runs straight into the
        // name.
        Glide.with(context).load(url + item.getImg()).into(holder.img);
        holder.name.setText(item.getName());

        return convertView;
    }

    static class ViewHolder {
        ImageView img;
        TextView name;
    }
}
