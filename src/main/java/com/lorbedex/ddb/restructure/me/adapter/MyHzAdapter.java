/*
 * Lists MyHzBean.BabysBean entries with an avatar, a name and a selection mark, and lets the user
 * pick one to return to HzListActivity. setUrl supplies the image prefix, the index of the
 * currently selected entry and a mode flag, and it should run before rows draw. Tapping a row's
 * select area moves the mark, sends the chosen bean back as the activity result and finishes the
 * activity.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.HzListActivity;
import com.lorbedex.ddb.restructure.me.entity.MyHzBean;
import com.lorbedex.ddb.view.AvatarImageView;

import java.io.Serializable;
import java.util.List;

public class MyHzAdapter extends BaseAdapter {
    private Context context;
    private List<MyHzBean.BabysBean> list;
    /**
     * Prefix joined to each bean's image path; for example, prefix P and image a.png load Pa.png.
     */
    private String pic_url;
    /**
     * Index of the entry marked as selected when the list opened, or -1 for none; its mark is
     * cleared on the next pick.
     */
    private int xsele;
    /**
     * -1, the default, shows the select area; any other value hides it, so the list can only be
     * viewed.
     */
    private int from = -1;

    public MyHzAdapter(Context context, List<MyHzBean.BabysBean> list) {
        this.context = context;
        this.list = list;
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

    public void setUrl(String pic_url, int xsele, int from) {
        this.pic_url = pic_url;
        this.xsele = xsele;
        this.from = from;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_card_hz, null);
            viewHolder.img = view.findViewById(R.id.img);
            viewHolder.name = view.findViewById(R.id.name);
            viewHolder.selectImg = view.findViewById(R.id.select_img);
            viewHolder.selectLl = view.findViewById(R.id.select_ll);
            view.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) view.getTag();

        // The default icon shows while the image loads and if loading fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.default_new_icon);
        options.error(R.mipmap.default_new_icon);
        Glide.with(context).load(pic_url + list.get(position).getImage()).apply(options).into(viewHolder.img);
        viewHolder.name.setText(list.get(position).getName());

        if (list.get(position).getIsSelect() == 0)
            viewHolder.selectImg.setImageResource(R.mipmap.wxz_dd);
        else
            viewHolder.selectImg.setImageResource(R.mipmap.yxz_dd);

        if (from == -1)
            viewHolder.selectLl.setVisibility(View.VISIBLE);
        else {
            viewHolder.selectLl.setVisibility(View.GONE);
        }

        viewHolder.selectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous mark first so only the tapped entry keeps isSelect 1; with
                // xsele 0 and a tap on row 2, only row 2 stays marked.
                if (xsele != -1) {
                    list.get(xsele).setIsSelect(0);
                }
                list.get(position).setIsSelect(1);
                notifyDataSetChanged();

                Intent intent = new Intent();
                // The bean is cast to Serializable for the extra, so BabysBean must implement it
                // or the cast throws; the context must also be HzListActivity for the next two
                // casts.
                intent.putExtra("bean", (Serializable) list.get(position));
                ((HzListActivity) context).setResult(Activity.RESULT_OK, intent);
                ((HzListActivity) context).finish();
            }
        });
        return view;
    }

    private class ViewHolder {
        AvatarImageView img;
        TextView name;
        ImageView selectImg;
        LinearLayout selectLl;
    }
}
