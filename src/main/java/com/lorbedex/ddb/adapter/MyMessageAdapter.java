/*
 * Shows evaluations as ListView rows: avatar, phone, time, star count, text and a slanted category
 * label. Each label is tinted from the bean's own color string. Rows are recycled through a
 * ViewHolder kept in the view tag, and every field is rebound on each call.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.haozhang.lib.SlantedTextView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.UserEvaluateBean;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.EvaluateStarsView;

import java.util.List;

public class MyMessageAdapter extends BaseAdapter {
    private Context context;
    private List<UserEvaluateBean.ListConBean> list;

    public MyMessageAdapter(Context context, List<UserEvaluateBean.ListConBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return null != list ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Views are looked up only when a row is first inflated; reused rows get their holder back
        // from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.my_message_item, null);
            viewHolder.userIcon = view.findViewById(R.id.user_icon);
            viewHolder.userPhone = view.findViewById(R.id.user_phone);
            viewHolder.time = view.findViewById(R.id.time);
            viewHolder.stars = view.findViewById(R.id.stars);
            viewHolder.detaile = view.findViewById(R.id.detaile);
            viewHolder.labelText = view.findViewById(R.id.label_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Glide shows the default icon when the avatar URL fails to load.
        Glide.with(context).load(list.get(i).getHeadimg()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(viewHolder.userIcon);
        viewHolder.userPhone.setText(list.get(i).getPhone());
        viewHolder.time.setText(list.get(i).getTime());
        // Here starnum is already an int, so it goes to setNum directly.
        viewHolder.stars.setNum(list.get(i).getStarnum(), R.mipmap.star_yellow);
        viewHolder.stars.setStars(16);
        viewHolder.detaile.setText(list.get(i).getContent());
        viewHolder.labelText.setText(list.get(i).getCategory());
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as an
        // empty one, so every bean needs a valid color string.
        viewHolder.labelText.setSlantedBackgroundColor(Color.parseColor(list.get(i).getColor()));

        return view;
    }

    private class ViewHolder {
        CircleImageView userIcon;
        TextView userPhone;
        TextView time;
        EvaluateStarsView stars;
        TextView detaile;
        SlantedTextView labelText;
    }
}
