/*
 * Lists up to five pushed articles from a JSON array, each with a banner image, title, send time
 * and summary, and opens the article's url in ActWebView when tapped. Data arrives through setData
 * after construction, so the list stays empty until then.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActWebView;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;

public class FirstFragmentAdapter extends BaseAdapter {
    private Activity context;
    private JsonHelper.JsonNode content;

    public FirstFragmentAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Replacing the node refreshes the list; passing null empties it.
     */
    public void setData(JsonHelper.JsonNode content){
        this.content = content;
        notifyDataSetChanged();
    }

    /**
     * Caps the rows at five: 8 items show 5, 3 items show 3, and no data shows none.
     */
    @Override
    public int getCount() {
        if (content != null) {
            if (content.getCount() > 5) {
                return 5;
            } else {
                return content.getCount();
            }
        } else {
            return 0;
        }
    }

    /**
     * Any exception from the lookup is printed and null is returned.
     */
    @Override
    public Object getItem(int position) {
        try {
            return content.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.pushhistoryitem, null);
            holder.publicBenefitItemImg = (ImageView) view.findViewById(R.id.public_benefit_item_img);
            holder.publicBenefitItemTitle = (TextView) view.findViewById(R.id.public_benefit_item_title);
            holder.publicBenefitItemContent = (TextView) view.findViewById(R.id.public_benefit_item_content);
            holder.publicBenefitItemTime = (TextView) view.findViewById(R.id.public_benefit_item_time);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Sizes the banner from Globals.getXGalleryWidth with a 3:1 ratio, so a width of 900 gives
        // a height of 300.
        holder.publicBenefitItemImg.getLayoutParams().width = Globals.getXGalleryWidth(context);
        holder.publicBenefitItemImg.getLayoutParams().height = Globals.getXGalleryWidth(context) / 3;
        try {
            JsonHelper.JsonNode itemcontent = content.get(position);
            holder.publicBenefitItemTitle.setText(itemcontent.toString("title", ""));
            holder.publicBenefitItemTime.setText(itemcontent.toString("sendtime", ""));
            holder.publicBenefitItemContent.setText(itemcontent.toString("summary", ""));
            Glide.with(context).load(itemcontent.toString("imgurl", "")).into(holder.publicBenefitItemImg);
            // The listener is replaced on each bind so that a recycled row opens its current
            // article. It passes the caption "导读" and the item's url, with an empty-string
            // default.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ActWebView.class);
                    intent.putExtra("caption", "导读");
                    intent.putExtra("url", itemcontent.toString("url", ""));
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
            // A failed read is printed, and the texts, image and click target stay as they were
            // last bound.
            e.printStackTrace();
        }

        return view;
    }

    class ViewHolder {
        ImageView publicBenefitItemImg;
        TextView publicBenefitItemTitle;
        TextView publicBenefitItemContent;
        TextView publicBenefitItemTime;
    }
}
