/*
 * Binds the vaccine entries of one age bracket to rows inside VaccineMessageNewActivity, whose
 * public notOrAlready flag chooses what the left label shows. With the flag at 1 the label tells
 * free vaccines from charged ones. Otherwise it tells entered doses from not-entered ones. The
 * name, dose counts and time are filled the same way in both modes. The flag is read anew on every
 * bind, so a redraw picks up its current value.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.VaccineMessageNewActivity;
import com.lorbedex.ddb.bean.VaccineBean;

import java.util.List;

public class VaccineMonthsOfAgeAdapter extends BaseAdapter {
    /**
     * Kept as the concrete activity type so getView can read its notOrAlready flag.
     */
    private VaccineMessageNewActivity context;

    private List<VaccineBean.ListBean> list;

    public VaccineMonthsOfAgeAdapter(Context context, List<VaccineBean.ListBean> list) {
        // The cast throws ClassCastException for any Context that is not a
        // VaccineMessageNewActivity.
        this.context = (VaccineMessageNewActivity) context;
        this.list = list;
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
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.vaccine_information_item_of_months, null);
            //是否付费
            viewHolder.isPayLabel = (TextView) view.findViewById(R.id.is_pay_label);
            //疫苗名字
            viewHolder.vaccineName = (TextView) view.findViewById(R.id.vaccine_name);
            //是否自愿
            viewHolder.isVoluntarily = (TextView) view.findViewById(R.id.is_voluntarily);
            //完成疫苗几剂
            viewHolder.completeVaccineNum = (TextView) view.findViewById(R.id.complete_vaccine_num);
            //计划几剂
            viewHolder.allVaccineNum = (TextView) view.findViewById(R.id.all_vaccine_num);
            //接种时间
            viewHolder.timeVaccine = (TextView) view.findViewById(R.id.time_vaccine);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Every branch below sets both the label and the voluntary tag's visibility, so a recycled
        // row keeps nothing from its earlier item.
        if (context.notOrAlready == 1) {
            //是否付费
            if (list.get(i).getVactype() == 1) {
                viewHolder.isPayLabel.setBackgroundResource(R.mipmap.free_admission_label);
                viewHolder.isVoluntarily.setVisibility(View.GONE);
            } else {
                viewHolder.isPayLabel.setBackgroundResource(R.mipmap.charge_label);
                viewHolder.isVoluntarily.setVisibility(View.VISIBLE);
            }
        }
        else {
            // In this mode isstate 1 gets the entered label and any other value gets the
            // not-entered label.
            if (list.get(i).getIsstate() == 1) {
                viewHolder.isPayLabel.setBackgroundResource(R.mipmap.input_label);
                viewHolder.isVoluntarily.setVisibility(View.GONE);
            } else {
                viewHolder.isPayLabel.setBackgroundResource(R.mipmap.not_input_label);
                viewHolder.isVoluntarily.setVisibility(View.VISIBLE);
            }
            // Here the voluntary tag ends up hidden only when vactype is 1, whatever the isstate
            // branch set just above.
            if (list.get(i).getVactype() == 1) {
                //是否自愿
                viewHolder.isVoluntarily.setVisibility(View.GONE);
            } else {
                viewHolder.isVoluntarily.setVisibility(View.VISIBLE);
            }
        }


        //疫苗名字
        viewHolder.vaccineName.setText(list.get(i).getName());
        //完成疫苗几剂
        viewHolder.completeVaccineNum.setText("第" + list.get(i).getNo() + "剂/");
        //计划几剂
        viewHolder.allVaccineNum.setText("共" + list.get(i).getNum() + "剂");
        // Vactime is shown as received, with no formatting.
        viewHolder.timeVaccine.setText(list.get(i).getVactime());
        return view;
    }

    private class ViewHolder {
        //是否付费
        TextView isPayLabel;
        //疫苗名字
        TextView vaccineName;
        //是否自愿
        TextView isVoluntarily;
        //完成疫苗几剂
        TextView completeVaccineNum;
        //计划几剂
        TextView allVaccineNum;
        //接种时间
        TextView timeVaccine;
    }
}
