/*
 * Parses a JSON array of vaccine records into Vaccine beans and shows each one as a list row with
 * its date, name, dose counts and one icon per dose up to the current one. DateChange parses the
 * records, appends them and refreshes the list, while dataClear replaces the list so the next
 * DateChange starts empty. getView binds recycled rows through a ViewHolder, and tapping a row
 * posts that record's details as a JSON node on the "Vaccine.Plan.Item" event.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.Vaccine;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.JsonHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VaccineRecordAdapter extends BaseAdapter {
    public List<Vaccine> vaccineList = new ArrayList<>();
    private Context context;
    private JsonHelper.JsonNode allresult;
    private int bid = 0;

    public VaccineRecordAdapter(Context context) {
        this.context = context;
    }

    public void dataClear() {
        this.vaccineList = new ArrayList<>();
    }

    /*接收处理数据*/
    public void DateChange(JsonHelper.JsonNode result, int bid) throws Exception {
        // Records are appended to what the list already holds, so two calls without dataClear show
        // each record twice. A null result adds nothing but still stores bid and refreshes.
        this.allresult = result;

        if (allresult != null) {
            for (int i = 0; i < allresult.getCount(); i++) {
                Vaccine vaccine = (Vaccine) JsonHelper.objectFromJson(allresult.get(i), Vaccine.class);
                // The inoculated array is rebuilt from the node's "inoculated" array, with each
                // entry parsed from its text. A non-numeric entry throws out of this method, which
                // leaves the records added so far in the list with no refresh.
                vaccine.inoculated = new Integer[allresult.get(i).get("inoculated").getCount()];
                for (int j = 0; j < allresult.get(i).get("inoculated").getCount(); j++) {
                    vaccine.inoculated[j] = Integer.parseInt(allresult.get(i).get("inoculated").get(j).toString());
                }
                vaccineList.add(vaccine);
            }
        }
        this.bid = bid;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (vaccineList != null)
            return vaccineList.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position is caught and logged, so this returns null instead of throwing.
        try {
            return vaccineList.get(position);
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vaccine_list, null);
            holder.tvVaccineDate = (TextView) convertView.findViewById(R.id.tvVaccineDate);
            holder.tvVaccineName = (TextView) convertView.findViewById(R.id.tvVaccineName);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tvTip = (TextView) convertView.findViewById(R.id.tvTip);
            holder.llVaccineImg = (LinearLayout) convertView.findViewById(R.id.llVaccineImg);
            holder.rlTip = (RelativeLayout) convertView.findViewById(R.id.rlTip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first ten characters of vactime are shown, so the value must be at least that
        // long or substring throws.
        holder.tvVaccineDate.setText(vaccineList.get(position).getVactime().substring(0, 10));
        holder.tvVaccineName.setText(vaccineList.get(position).getName());
        holder.tv_number.setText("共" + vaccineList.get(position).getNum() + "剂/第" + vaccineList.get(position).getNo() + "剂");
        // Doses given are counted as no minus one; for example, num 3 and no 2 give "共3针" then
        // "已接种1针".
        holder.tvTip.setText("共" + vaccineList.get(position).getNum() + "针\n" + "已接种" + (vaccineList.get(position).getNo() - 1) + "针");
        // A recycled row still holds the previous record's icons, so they are removed before new
        // ones are added.
        holder.llVaccineImg.removeAllViews();
        // 每一针一个图标，已接种的显示为已接种图标
        for (Integer i = 1; i <= vaccineList.get(position).getNo(); i++) {
            // The loop runs for doses 1 to no; for example, no 3 with inoculated {1, 2} gives
            // done, done, not done. contains compares boxed Integers by value.
            ImageView iv = new ImageView(context);
            if (Arrays.asList(vaccineList.get(position).inoculated).contains(i)) {
                iv.setImageResource(R.mipmap.vaccine_do);
            } else {
                iv.setImageResource(R.mipmap.vaccine_not);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AndroidHelper.dip2px(context, 15), AndroidHelper.dip2px(context, 15));
            iv.setLayoutParams(lp);
            holder.llVaccineImg.addView(iv);
        }

        // The listener is set again on every bind so it reads this row's current position, not the
        // one the view was first inflated for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JsonHelper.JsonNode n = new JsonHelper.JsonNode();
                    n.add("name", vaccineList.get(position).getName());
                    n.add("plantime", vaccineList.get(position).getPlantime());
                    n.add("effect", vaccineList.get(position).getEffect());
                    n.add("taboo", vaccineList.get(position).getTaboo());
                    n.add("part", vaccineList.get(position).getPart());
                    n.add("adverse", vaccineList.get(position).getAdverse());
                    n.add("hit", vaccineList.get(position).getHint());
                    n.add("isstate", vaccineList.get(position).getIsstate());
                    n.add("vactime", vaccineList.get(position).getVactime());
                    n.add("relation", vaccineList.get(position).getRelation());
                    n.add("remark",vaccineList.get(position).getRemark());
                    n.add("visible", false);

                    EventSubscriber.Post("Vaccine.Plan.Item", n);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;

    }

    /**
     * Caches the row's child views in its tag, so findViewById runs only when a row is first
     * inflated.
     */
    class ViewHolder {
        TextView tv_number;
        private TextView tvVaccineDate, tvVaccineName, tvTip;
        private LinearLayout llVaccineImg;
        private RelativeLayout rlTip;
    }
}
