/*
 * Draws a fixed 30-row vertical scale whose labelled marks count down from a top value derived
 * from the last node in list. setNum chooses whether weight, head or height standardvalue is read
 * (1, 2 or 3) and triggers a redraw. getView recomputes the top value and step on each call. Even
 * rows show a major line with a number; odd rows show a minor line with no text.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.List;

public class RulerAdapter extends BaseAdapter {

	private Context context;
	private List<JsonHelper.JsonNode> list;
	/**
	 * Stays 0 until setNum is called; with any value other than 1–3, num1 stays 0 and every label
	 * reads 0.
	 */
	private int num;
	
	
	public RulerAdapter(Context context,List<JsonHelper.JsonNode> list) {
		this.context = context;
		this.list = list;
	}
	
	public void setNum(int num){
		this.num = num;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// The row count is fixed at 30, whatever the size of list.
		return 30;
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
		
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.ruler_item, null);
			holder.integerLine = (RelativeLayout) convertView.findViewById(R.id.integer_line);
			holder.integerText = (TextView) convertView.findViewById(R.id.integer_text);
			holder.singleLine = (RelativeLayout) convertView.findViewById(R.id.single_line);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// n: step between two labelled marks, num1: value of the top mark
		int n = 0;
		int num1 = 0;
		try {
			switch (num) {
			case 1:
				if(list.size()>0){
					// The value is parsed as a float and truncated to int. E.g. value 50: de 10,
					// num1 50+4-0=54, n 10+2-0=12, so rows 0, 2 and 4 read 54, 42 and 30.
					int value = (int) Float.parseFloat(list.get(list.size()-1).byPath("weight/standardvalue", false).toString());
					int de = value / 5;
					num1 = value + 4 - value%2;
					n = de + 2 - de%2;
				}
				break;
			case 2:
				if(list.size()>0){
					int value1 = (int) Float.parseFloat(list.get(list.size()-1).byPath("head/standardvalue", false).toString());
					int de1 = value1 / 5;
					// E.g. value 47: de 9, num1 47+30-2=75, n 9+5-4=10.
					num1 = value1 + 30 - value1%15;
					n = de1 + 5 - de1%5;
				}
				break;
			case 3:
				if(list.size()>0){
					int value2 = (int) Float.parseFloat(list.get(list.size()-1).byPath("height/standardvalue", false).toString());
					int de2 = value2 / 5;
					// E.g. value 100: de 20, num1 100+45-10=135, n 20+5-0=25, so rows 0 and 2 read
					// 135 and 110.
					num1 = value2 + 45 - value2%15;
					n = de2 + 5 - de2%5;
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// A missing path or an unparseable value fails before num1 is set, so num1 and n are
			// both 0 and every label reads 0.
			e.printStackTrace();
			n = 0;
		}
		
		if(position%2 == 0){
			holder.singleLine.setVisibility(View.GONE);
			holder.integerLine.setVisibility(View.VISIBLE);
			holder.integerText.setVisibility(View.VISIBLE);
			// The position is even here, so position*(n/2.0) is a whole number even when n is odd;
			// labels fall by n every two rows.
			int curNum = (int) (num1-position*(n/2.0));
			holder.integerText.setText(curNum+"");
		}else{
			holder.singleLine.setVisibility(View.VISIBLE);
			holder.integerLine.setVisibility(View.GONE);
			holder.integerText.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	
	
	private class ViewHolder{
		RelativeLayout integerLine;
		TextView integerText;
		RelativeLayout singleLine;
	}
}
