/*
 * Shows vaccine plan records from a JSON array node, one row per element, with the name plus a
 * funding suffix, the dose counts and the starting age. setData swaps in the node and redraws.
 * Until setData is called the count is zero and no rows are built.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.JsonHelper;

public class VaccineItemAdapter extends BaseAdapter {

    private Context context;
    JsonHelper.JsonNode resultrecord;

    public VaccineItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (resultrecord != null) {
            return resultrecord.getCount();
        } else {
            return 0;
        }
    }

    /**
     * Replaces the whole data set; passing null empties the list, because getCount then returns
     * zero.
     */
    public void setData(JsonHelper.JsonNode resultrecord) {
        this.resultrecord = resultrecord;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // If the element cannot be read, it prints the trace and returns the Integer 0 instead of
        // a node.
        try {
            return resultrecord.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.plan_items_layout, null);
            //疫苗名称
            viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            //月龄
            viewHolder.age = (TextView) view.findViewById(R.id.tv_age);
            //第几剂
            viewHolder.one = (TextView) view.findViewById(R.id.record_one_tv);
            //共几剂
            viewHolder.all = (TextView) view.findViewById(R.id.record_all_tv);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Any exception while reading fields is printed, and the views not yet set keep the text
        // from the row's previous use.
        try {
            // A class of "1" adds the public-funded suffix; any other value, including a missing
            // field read as "", adds the self-paid suffix.
            if (resultrecord.get(i).toString("class", "").equals("1")) {
                //疫苗名称
                viewHolder.name.setText(resultrecord.get(i).toString("name", "") + " (公费)");
            } else {
                viewHolder.name.setText(resultrecord.get(i).toString("name", "") + " (自费)");
            }
            //第几剂
            viewHolder.one.setText("第" + resultrecord.get(i).toString("no", "") + "剂/");
            //共几剂
            viewHolder.all.setText("共" + resultrecord.get(i).toString("num", "") + "剂");
            //月龄
            if (resultrecord.get(i).toString("startmonth", "").equals("36")) {
                viewHolder.age.setText("3周岁");
            } else if (resultrecord.get(i).toString("startmonth", "").equals("48")) {
                viewHolder.age.setText("4周岁");
            } else if (resultrecord.get(i).toString("startmonth", "").equals("72")) {
                viewHolder.age.setText("6周岁");
            } else {
                // Only 36, 48 and 72 are turned into 3, 4 and 6 years; any other value keeps the
                // month count, so a startmonth of 18 shows as 18 followed by the month suffix.
                viewHolder.age.setText(resultrecord.get(i).toString("startmonth", "") + "月龄");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    private static class ViewHolder {
        //疫苗名称
        private TextView name;
        //月龄
        private TextView age;
        //第几剂
        private TextView one;
        //共几剂
        private TextView all;
    }
}
