/*
 * Fills a ListView with content cards from MaternalEducationBean content entries. Each card has a
 * header image and title, a cover image, a title, a description, a coloured tag, and either a
 * creation time or a page-view count. Two areas of each row navigate through Globals.allJump. The
 * "more" area forwards the entry's own jump description, and the main area builds one that opens a
 * web view with the entry's URL and title. Rows are reused through a ViewHolder in the view tag,
 * so listeners and visibilities are set again on every bind.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.MaternalEducationBean;
import com.lorbedex.ddb.util.Globals;

import java.util.ArrayList;
import java.util.List;

public class DownAdapter extends BaseAdapter {
    private List<MaternalEducationBean.ContentListBean> list;
    private Context context;

    public DownAdapter(Context context, List<MaternalEducationBean.ContentListBean> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.down_item, null);
            viewHolder.jinMore = (LinearLayout) convertView.findViewById(R.id.jin_more);
            viewHolder.jin = (LinearLayout) convertView.findViewById(R.id.jin);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.eye = (LinearLayout) convertView.findViewById(R.id.eye);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.allTitle = (TextView) convertView.findViewById(R.id.all_title);
            viewHolder.goodsImg = (ImageView) convertView.findViewById(R.id.goods_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.title);
            viewHolder.context = (TextView) convertView.findViewById(R.id.context);
            viewHolder.type = (TextView) convertView.findViewById(R.id.type);
            viewHolder.num = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Round-trips entry_adr through Gson JSON to obtain a JumpBean, so its fields carry over
        // only where their names match JumpBean's. This conversion runs on each tap.
        viewHolder.jinMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                String rdListSerializer = gson.toJson(list.get(position).getEntry_adr());
                JumpBean data = gson.fromJson(rdListSerializer, new TypeToken<JumpBean>() {
                }.getType());
                Globals.allJump(context, data);
            }
        });
        // Builds a jump to "activity.ActWebView" with two transmit entries in this order: "url"
        // from getJumpurl, then "caption" from getTitle.
        viewHolder.jin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpBean jumpBean = new JumpBean();
                jumpBean.setClassName("activity.ActWebView");
                JumpBean.TransmitDataBean transmitDataBean = new JumpBean.TransmitDataBean();
                transmitDataBean.setKey("url");
                transmitDataBean.setValue(list.get(position).getJumpurl());
                JumpBean.TransmitDataBean transmitDataBean2 = new JumpBean.TransmitDataBean();
                transmitDataBean2.setKey("caption");
                transmitDataBean2.setValue(list.get(position).getTitle());
                List<JumpBean.TransmitDataBean> transmitDataBeans = new ArrayList<>();
                transmitDataBeans.add(transmitDataBean);
                transmitDataBeans.add(transmitDataBean2);
                jumpBean.setTransmitData(transmitDataBeans);
                Globals.allJump(context, jumpBean);
            }
        });
        // Type "0" shows the view-count block and hides the time, and any other type does the
        // reverse. Both texts are set below regardless of which one is visible.
        if (list.get(position).getType().equals("0")) {
            viewHolder.time.setVisibility(View.GONE);
            viewHolder.eye.setVisibility(View.VISIBLE);
        } else {
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.eye.setVisibility(View.GONE);
        }
        viewHolder.time.setText(list.get(position).getCreatetime());
        viewHolder.num.setText(list.get(position).getPageView());
        // Glide loads asynchronously, and a new load into the same ImageView replaces any earlier
        // request for it.
        Glide.with(context).load(list.get(position).getDesImg()).into(viewHolder.goodsImg);
        Glide.with(context).load(list.get(position).getTitleImg()).into(viewHolder.img);
        viewHolder.allTitle.setText(list.get(position).getTitle());
        viewHolder.title.setText(list.get(position).getConTitle());
        viewHolder.context.setText(list.get(position).getConDes());
        // The tag's GradientDrawable background gets a 1 px stroke, and the tag text uses the same
        // colour.
        GradientDrawable myGrad = (GradientDrawable) viewHolder.type.getBackground();
        // getColor is passed to Color.parseColor unchanged, so it must already carry the '#', for
        // example "#FF6A6A"; a malformed value makes parseColor throw IllegalArgumentException.
        myGrad.setStroke(1, Color.parseColor(list.get(position).getColor()));
        viewHolder.type.setText(list.get(position).getConType());
        viewHolder.type.setTextColor(Color.parseColor(list.get(position).getColor()));
        return convertView;
    }

    /**
     * Holds every child view found at inflation. The field named context is a TextView, and
     * viewHolder.context in getView refers to it, not to the adapter's Context.
     */
    class ViewHolder {
        LinearLayout jinMore, jin, eye;
        TextView time, allTitle, title, context, type, num;
        ImageView img, goodsImg;
    }
}
