/*
 * Fills a ListView with a user's past query records and reuses row views through a ViewHolder
 * stored in each view's tag. Each row's type string is parsed to an int that picks the icon, the
 * title and the content of the detail line. Price and query time are filled the same way for every
 * handled type.
 */
package com.lorbedex.ddb.restructure.naming.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameHistoryBean;

import java.util.List;

/**
 * 历史界面的listview适配器
 */
public class NameHistoryNewAdapter extends BaseAdapter {
	private Context context;
	private List<NameHistoryBean> list;

	public NameHistoryNewAdapter(Context context, List<NameHistoryBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * Caches the five child views of one row, so findViewById runs only when a row is first
	 * inflated.
	 */
	private class ViewHolder {// 内部类用户加载布局文件
		ImageView img;
		TextView title,price, detail,time;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list!=null?list.size():0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new row is inflated only when the ListView has no recycled view to offer; otherwise
		// the cached holder is read back from the tag.
		if (convertView == null) {
			viewHolder = new ViewHolder();// 加载ViewHolder
			convertView = View.inflate(context, R.layout.name_history_item_layout, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img);// 查找布局文件
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.detail = (TextView) convertView.findViewById(R.id.detail);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(viewHolder);// 设置标签
		} else {
			viewHolder = (ViewHolder) convertView.getTag();// 获取标签
		}
		// The type must be a numeric string, since a null or non-numeric value makes
		// Integer.valueOf throw NumberFormatException.
		int k = Integer.valueOf(list.get(position).getType());
		// A type outside 2 to 7 matches no case, so nothing is set: a new row keeps the layout's
		// own contents and a recycled row keeps the previous item's.
		switch (k) {
			// Type 2 is the only case that shows the stored name in the detail line instead of the
			// surname, sex and birthday summary.
			case 2:
				viewHolder.img.setImageResource(R.mipmap.cmfx_title);
				viewHolder.title.setText("重名查询");
				viewHolder.price.setText(list.get(position).getPrice());
				viewHolder.detail.setText(list.get(position).getName());
				viewHolder.time.setText(list.get(position).getQuerytime());
				break;
			// Types 3 and 4 render identically, as do types 5 and 6; among all the summary types
			// only type 7 uses a different icon.
			case 3:
				viewHolder.img.setImageResource(R.mipmap.qm_title);
				viewHolder.title.setText("吉祥美名");
				viewHolder.price.setText(list.get(position).getPrice());
				// Sex "0" reads as 男 and any other value as 女, so surname 李 with sex "0" gives 姓氏李
				// 性别男  出生日期 followed by the birthday; a null sex throws.
				viewHolder.detail.setText("姓氏"+list.get(position).getFamilyname()+"  性别"+(list.get(position).getSex().equals("0")?"男":"女")+"  出生日期"+list.get(position).getBirthday());
				viewHolder.time.setText(list.get(position).getQuerytime());
				break;
			case 4:
				viewHolder.img.setImageResource(R.mipmap.qm_title);
				viewHolder.title.setText("吉祥美名");
				viewHolder.price.setText(list.get(position).getPrice());
				viewHolder.detail.setText("姓氏"+list.get(position).getFamilyname()+"  性别"+(list.get(position).getSex().equals("0")?"男":"女")+"  出生日期"+list.get(position).getBirthday());
				viewHolder.time.setText(list.get(position).getQuerytime());
				break;
			case 5:
				viewHolder.img.setImageResource(R.mipmap.qm_title);
				viewHolder.title.setText("吉祥乳名");
				viewHolder.price.setText(list.get(position).getPrice());
				viewHolder.detail.setText("姓氏"+list.get(position).getFamilyname()+"  性别"+(list.get(position).getSex().equals("0")?"男":"女")+"  出生日期"+list.get(position).getBirthday());
				viewHolder.time.setText(list.get(position).getQuerytime());
				break;
			case 6:
				viewHolder.img.setImageResource(R.mipmap.qm_title);
				viewHolder.title.setText("吉祥乳名");
				viewHolder.price.setText(list.get(position).getPrice());
				viewHolder.detail.setText("姓氏"+list.get(position).getFamilyname()+"  性别"+(list.get(position).getSex().equals("0")?"男":"女")+"  出生日期"+list.get(position).getBirthday());
				viewHolder.time.setText(list.get(position).getQuerytime());
				break;
			case 7:
				viewHolder.img.setImageResource(R.mipmap.jx_title);
				viewHolder.title.setText("姓名解析");
				viewHolder.price.setText(list.get(position).getPrice());
				viewHolder.detail.setText("姓氏"+list.get(position).getFamilyname()+"  性别"+(list.get(position).getSex().equals("0")?"男":"女")+"  出生日期"+list.get(position).getBirthday());
				viewHolder.time.setText(list.get(position).getQuerytime());
				break;
		}
	
		// The same view object is returned whether it was inflated or recycled, with the holder
		// still attached as its tag.
		return convertView;
	}

}
