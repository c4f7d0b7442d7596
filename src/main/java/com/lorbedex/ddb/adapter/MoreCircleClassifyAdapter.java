/*
 * Renders MoreCircleClassify items as a column of category tabs. Each bean's selected flag decides
 * the style of its row. The adapter only reads that flag, so the caller changes which bean is
 * selected and calls notifyDataSetChanged to restyle the rows.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MoreCircleClassify;

import java.util.List;

/**
 * 圈子主页的类型适配器
 */
public class MoreCircleClassifyAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount reads it without a null check, so it must be non-null.
     */
    private List<MoreCircleClassify> classifies;
    private Context context;

    public MoreCircleClassifyAdapter(List<MoreCircleClassify> classifies, Context context) {
        this.classifies = classifies;
        this.context = context;
    }

    @Override
    public int getCount() {
        return classifies.size();
    }

    /**
     * Returns the bean typed as MoreCircleClassify, so callers need no cast.
     */
    @Override
    public MoreCircleClassify getItem(int position) {
        return classifies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder listItem;
        // A recycled view already carries its holder in the tag; only a new view is inflated and
        // has its children looked up.
        if (convertView != null) {
            listItem = (ViewHolder) convertView.getTag();
        } else {
            listItem = new ViewHolder();
            convertView = View.inflate(context, R.layout.more_circle_classify_item, null);
            listItem.main = (RelativeLayout) convertView.findViewById(R.id.more_circle_classify_item_main);
            listItem.name = (TextView) convertView.findViewById(R.id.more_circle_classify_item_name);
            // Both lines are plain Views, as only their visibility is changed.
            listItem.greenLine = convertView.findViewById(R.id.more_circle_classify_item_green);
            listItem.grayLine = convertView.findViewById(R.id.more_circle_classify_item_gray);
            convertView.setTag(listItem);
        }
        MoreCircleClassify moreCircleClassify = classifies.get(position);
        // 如果被选中
        if (moreCircleClassify.isSelected()) {
            // Every branch sets all five style properties, because a recycled row would otherwise
            // keep the other state's lines, background, size or colour.
            listItem.greenLine.setVisibility(View.VISIBLE);
            listItem.grayLine.setVisibility(View.INVISIBLE);
            listItem.main.setBackgroundColor(Color.WHITE);
            // COMPLEX_UNIT_DIP gives the size in density-independent pixels, so selected text is
            // one dip larger than unselected (17 against 16).
            listItem.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            listItem.name.setTextColor(0xff46af35);
        }
        // 没有被选中
        else {
            // INVISIBLE rather than GONE keeps each line's space, so rows keep the same height
            // when selection moves.
            listItem.greenLine.setVisibility(View.INVISIBLE);
            listItem.grayLine.setVisibility(View.VISIBLE);
            listItem.main.setBackgroundColor(0xffefefef);
            listItem.name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            listItem.name.setTextColor(0xff555555);
        }
        listItem.name.setText(moreCircleClassify.getName());
        return convertView;
    }

    private class ViewHolder {
        private View greenLine;
        private View grayLine;
        private RelativeLayout main;
        private TextView name;
    }
}
