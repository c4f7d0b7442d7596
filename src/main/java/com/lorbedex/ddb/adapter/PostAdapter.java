/*
 * Shows each PostBean as one line of text: the sender, then either a reply marker and the
 * recipient or nothing, then a colon and the post body. Names are coloured with the green_user
 * colour through ForegroundColorSpan, while the body keeps the view's default colour. Every
 * getCount and getView call also writes to the error log.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.PostBean;

import java.util.List;

public class PostAdapter extends BaseAdapter {

    private Context context;
    private List<PostBean> list;

    public PostAdapter(Context context, List<PostBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        Log.e("aaaaaaaaa", "" + list.size());
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_post_item_layout, null);
            holder.allText = (TextView) convertView.findViewById(R.id.all_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // The reply form is built only when touser is neither empty nor the literal text "null";
        // otherwise the plain sender form is used. touser must not be null here, since equals is
        // called on it.
        if (!list.get(position).getTouser().equals("") && !list.get(position).getTouser().equals("null")) {
            String text = list.get(position).getFromuser() + "回复" + list.get(position).getTouser() + " : " + list.get(position).getPostcontent();
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.green_user)), 0, list.get(position).getFromuser().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The recipient span starts after the sender plus the two-character reply marker.
            // Example: fromuser "Ann" and touser "Bo" give "Ann回复Bo : …", coloured at 0–3 and 5–7.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.green_user)), list.get(position).getFromuser().length() + 2, list.get(position).getFromuser().length() + 2 + list.get(position).getTouser().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.allText.setText(spannableString);
            Log.e("aaaaaaaaaaa", "bbbbbbbbbbbbbbbbbbbbbbbbb");
        } else {
            String text = list.get(position).getFromuser() + " : " + list.get(position).getPostcontent();
            SpannableString spannableString = new SpannableString(text);
            // Only the sender is coloured when there is no recipient.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.green_user)), 0, list.get(position).getFromuser().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.allText.setText(spannableString);
            Log.e("aaaaaaaaaaa", "cccccccccccccccccccccccccccccccccc");
        }

        return convertView;
    }
    class ViewHolder {
        TextView allText;
    }
}
