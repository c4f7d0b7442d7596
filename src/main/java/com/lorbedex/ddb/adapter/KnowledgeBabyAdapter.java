/*
 * Fills a list with rows whose count follows the given list's size. Each row shows the same fixed
 * comment text with a colored label and a follow button. Rows alternate: even positions hide the
 * ll section and odd positions show it. Tapping the button changes only that row's own button text
 * and colors.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;

import java.util.List;

public class KnowledgeBabyAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public KnowledgeBabyAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
            convertView = View.inflate(context, R.layout.knowledge_baby_item, null);

            viewHolder.comment = (TextView) convertView.findViewById(R.id.comment);
            viewHolder.gz = (TextView) convertView.findViewById(R.id.gz);

            viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Example: positions 0 and 2 hide ll, while positions 1 and 3 show it.
        if (position%2==0){
            viewHolder.ll.setVisibility(View.GONE);
        }else {
            viewHolder.ll.setVisibility(View.VISIBLE);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder("  优  一般来说还是六个月内有自身免疫，观察看看有没有发热的状");
        BackgroundColorSpan backSpan = new BackgroundColorSpan(ContextCompat.getColor(context,R.color.green_bg));
        // The range 1 to 4 covers the character at index 2 plus one space on each side, giving a
        // padded label with a green_bg background and white text.
        builder.setSpan(backSpan,1,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foreSpan=new ForegroundColorSpan(Color.WHITE); // 需要设置的字体的颜色
        builder.setSpan(foreSpan,1,4,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        viewHolder.comment.setText(builder);

        viewHolder.gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap sets the new text, a white text color and the bg_form_20_dddd
                // background; nothing in this handler turns them back.
                viewHolder.gz.setText("取消关注");
                viewHolder.gz.setTextColor(ContextCompat.getColor(context,R.color.white));
                viewHolder.gz.setBackgroundResource(R.drawable.bg_form_20_dddd);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView comment;
        TextView gz;
        LinearLayout ll;
    }
}
