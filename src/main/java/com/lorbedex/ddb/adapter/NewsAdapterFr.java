/*
 * Shows three image tiles backed by a list of menu beans. Each tile shows its bean's menu image,
 * and on tap it turns the bean's entry address into a JumpBean for Globals.allJump. setData
 * replaces the list by reference and redraws; the constructor starts with an empty list. Lookups
 * run inside try blocks, so a position past the end of the list prints a stack trace instead of
 * throwing.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.MaternalEducationBean;
import com.lorbedex.ddb.util.Globals;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapterFr extends BaseAdapter {
    private Context context;
    private List<MaternalEducationBean.SecMenuListBean> jsonNode;

    public NewsAdapterFr(Context context) {
        this.context = context;
        jsonNode = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // Three tiles are reported even while the list is empty; for the initial ArrayList, the
        // guarded get calls catch the IndexOutOfBoundsException this produces.
        return 3;
    }

    @Override
    public Object getItem(int i) {
        try {
            return jsonNode.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setData(List<MaternalEducationBean.SecMenuListBean> jsonNode) {
        this.jsonNode = jsonNode;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.first_fragment_item_layout_news, null);
            viewHolder.babyItemIconIv = (ImageView) convertView.findViewById(R.id.baby_item_icon_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            Glide.with(context).load(jsonNode.get(position).getMenuImg()).into(viewHolder.babyItemIconIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.babyItemIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The entry address is serialised to JSON and parsed back as a JumpBean, which
                    // copies values into JumpBean fields whose JSON names match; Gson drops any
                    // names that do not match.
                    Gson gson = new Gson();
                    String ss = gson.toJson(jsonNode.get(position).getMenuEntry_adr());
                    JumpBean jumpBean = gson.fromJson(ss, new TypeToken<JumpBean>() {
                    }.getType());
                    Globals.allJump(context, jumpBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView babyItemIconIv;
    }
}
