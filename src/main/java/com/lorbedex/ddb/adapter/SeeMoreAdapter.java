/*
 * Feeds an expandable list. Each EverydayBean is a group, drawn as an image that Glide loads from
 * getImg(), and the strings from its getTextList() are its children. Groups and children are
 * looked up directly in fuList by position, and those positions also serve as their ids.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.EverydayBean;

import java.util.List;

public class SeeMoreAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<EverydayBean> fuList;
    private List<String> ziList;

    public SeeMoreAdapter(Context context, List<EverydayBean> fuList, List<String> ziList) {
        this.context = context;
        this.fuList = fuList;
        this.ziList = ziList;
    }

    @Override
    public int getGroupCount() {
        return fuList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the group's own text list, which getChild and getChildView
        // also index.
        return fuList.get(groupPosition).getTextList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fuList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return fuList.get(groupPosition).getTextList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are only positions, so they do not follow an item when the data changes.
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A view handed in is reused; its child views are looked up again on each bind, since no
        // holder is kept.
        if (convertView==null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.parent_item,null);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.fu_icon_iv);
        // Glide loads the image asynchronously into the reused ImageView, replacing any earlier
        // request made for that view.
        Glide.with(context).load(fuList.get(groupPosition).getImg()).into(iv);
        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView==null){
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_item,null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.zi_text_tv);
        // Shows the string at the same indexes that getChild returns.
        tv.setText(fuList.get(groupPosition).getTextList().get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns false for every child, so child rows are not selectable.
        return false;
    }
}
