/*
 * Turns a JSON array of vaccine plan items into Vaccine objects and shows each one as a row with
 * its planned date, name, dose counts and one marker per dose. DateChange parses the array,
 * appends to vaccineList and stores the bid, and getView draws from vaccineList. A row tap packs
 * the item's fields plus bid into a JSON node and posts it under "Vaccine.Plan.Item" through
 * EventSubscriber. DateChange appends rather than replaces, so dataClear has to run first when a
 * fresh set should replace the old one.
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
import com.lorbedex.ddb.util.Miscs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VaccinePlanAdapter extends BaseAdapter {

    private Context context;
    private JsonHelper.JsonNode allresult;
    private RelativeLayout curTipLayout;

    /**
     * Public, and swapped for a new list by dataClear, so an outside reference taken earlier keeps
     * the old items.
     */
    public List<Vaccine> vaccineList = new ArrayList<>();

    public VaccinePlanAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not call notifyDataSetChanged; the rows refresh on the next DateChange.
     */
    public void dataClear() {
        vaccineList = new ArrayList<>();
    }

    /**
     * Example: an element whose inoculated array is [1, 3] yields a Vaccine with inoculated {1,
     * 3}; a null allresult adds nothing but still stores bid and redraws.
     */
    public void DateChange(JsonHelper.JsonNode allresult, int bid) throws Exception {
        this.allresult = allresult;
        if (this.allresult != null) {

            for (int i = 0; i < this.allresult.getCount(); i++) {
                // objectFromJson fills the plain fields, and inoculated is then rebuilt by hand as
                // an Integer array from the element's inoculated sub-array.
                Vaccine vaccine = (Vaccine) JsonHelper.objectFromJson(this.allresult.get(i), Vaccine.class);
                vaccine.inoculated = new Integer[this.allresult.get(i).get("inoculated").getCount()];
                for(int j = 0; j < this.allresult.get(i).get("inoculated").getCount();j++){
                    // Each entry is read through toString and parseInt; a non-numeric entry throws
                    // NumberFormatException out of DateChange, and the items added before it stay
                    // in the list.
                    vaccine.inoculated[j] = Integer.parseInt(this.allresult.get(i).get("inoculated").get(j).toString());
                }
                vaccineList.add(vaccine);
            }
        }
        this.bid = bid;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (vaccineList != null) {
            return vaccineList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns null, after printing the trace, when the position is outside the list.
        Object user = null;
        try {
            user = vaccineList.get(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vaccine_list, null);
            viewHolder.tvVaccineDate = (TextView) convertView.findViewById(R.id.tvVaccineDate);
            viewHolder.tvVaccineName = (TextView) convertView.findViewById(R.id.tvVaccineName);
            viewHolder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            viewHolder.tvTip = (TextView) convertView.findViewById(R.id.tvTip);
            viewHolder.llVaccineImg = (LinearLayout) convertView.findViewById(R.id.llVaccineImg);
            viewHolder.rlTip = (RelativeLayout) convertView.findViewById(R.id.rlTip);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A non-null plantime must be at least ten characters long, because its first ten
        // characters are shown as the date.
        if (Miscs.isNotNull(vaccineList.get(position).getPlantime())) {
            viewHolder.tvVaccineDate.setVisibility(View.VISIBLE);
            viewHolder.tvVaccineDate.setText(vaccineList.get(position).getPlantime().substring(0, 10));
        } else {
            viewHolder.tvVaccineDate.setVisibility(View.GONE);
        }
        viewHolder.tvVaccineName.setText(vaccineList.get(position).getName());
        viewHolder.tv_number.setText("共"+vaccineList.get(position).getNum()+"剂/第"+vaccineList.get(position).getNo()+"剂");
        // The done count is the length of inoculated, not the highest dose number in it.
        viewHolder.tvTip.setText("共"+vaccineList.get(position).getNum()+"针\n已接种"+vaccineList.get(position).inoculated.length+"针");
        // Markers are rebuilt on every bind, because a recycled row still holds the markers of its
        // previous item.
        viewHolder.llVaccineImg.removeAllViews();

        // one marker per dose, filled when that dose number was inoculated
        for (Integer i = 1; i <= vaccineList.get(position).getNum(); i++) {
            ImageView imageView = new ImageView(context);
            // Inoculated is an Integer array, so Arrays.asList gives a list of its numbers; for
            // example, num 3 with inoculated {1, 3} draws filled, empty, filled markers.
            if (Arrays.asList( vaccineList.get(position).inoculated).contains(i)) {
                imageView.setImageResource(R.mipmap.vaccine_do);
            } else {
                imageView.setImageResource(R.mipmap.vaccine_not);
            }
            // Both sides of each marker are sized with AndroidHelper.dip2px(context, 15).
            imageView.setLayoutParams(new LinearLayout.LayoutParams(AndroidHelper.dip2px(context, 15), AndroidHelper.dip2px(context, 15)));
            viewHolder.llVaccineImg.addView(imageView);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The hint is stored under the key "hit", and visible is always true in the
                    // posted node.
                    JsonHelper.JsonNode node = new JsonHelper.JsonNode();
                    node.add("name", vaccineList.get(position).getName());
                    node.add("imm_id", vaccineList.get(position).getImm_id());
                    node.add("plantime", vaccineList.get(position).getPlantime());
                    node.add("effect", vaccineList.get(position).getEffect());
                    node.add("taboo", vaccineList.get(position).getTaboo());
                    node.add("part", vaccineList.get(position).getPart());
                    node.add("adverse", vaccineList.get(position).getAdverse());
                    node.add("hit", vaccineList.get(position).getHint());
                    node.add("isstate", vaccineList.get(position).getIsstate());
                    node.add("vactime", vaccineList.get(position).getVactime());
                    node.add("visible", true);
                    node.add("bid",bid);
                    EventSubscriber.Post("Vaccine.Plan.Item", node);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    private int iTipIndex = 0;

    /**
     * Set by DateChange and copied into every posted click event.
     */
    private int bid = 0;

    class ViewHolder {

        private TextView tvVaccineDate;

        private TextView tvVaccineName;

        TextView tv_number;

        private TextView tvTip;

        private LinearLayout llVaccineImg;

        private RelativeLayout rlTip;
    }
}
