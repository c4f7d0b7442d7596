/*
 * Shows a list of VaccKonwledgeBean items as rows of title and publish time, reusing row views
 * through a ViewHolder.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccKonwledgeBean;

import java.util.ArrayList;
import java.util.List;

public class TellRevisionAdapter extends BaseAdapter {
	private Context context;
	private List<VaccKonwledgeBean> list;

	/**
	 * The list starts empty and grows only through setData and setData2.
	 */
	public TellRevisionAdapter(Context context) {
		this.context = context;
		list = new ArrayList<VaccKonwledgeBean>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A view is inflated and looked up only when no recycled row is passed in; otherwise the
		// cached holder from the tag is reused.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.tell_item_layout, null);
			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(list.get(position).getTitle());
		holder.time.setText(list.get(position).getPublishtime());

		return convertView;
	}

	class ViewHolder {
		TextView time;
		TextView title;
	}

	/**
	 * Appends to the current items instead of replacing them, then refreshes. setData2 does the
	 * same, so passing one list to either method twice shows its items twice.
	 */
	public void setData(List<VaccKonwledgeBean> mlist) {
		list.addAll(mlist);
		notifyDataSetChanged();
	}

	public void setData2(List<VaccKonwledgeBean> mlist) {
		list.addAll(mlist);
		notifyDataSetChanged();
	}
}
