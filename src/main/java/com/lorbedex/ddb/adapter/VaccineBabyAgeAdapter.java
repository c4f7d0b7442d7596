/*
 * Binds a baby's vaccine entries to list rows and lets the user toggle each entry's done state
 * from the row's check icon. getView fills a recycled row through a ViewHolder and wires the icon
 * to saveData. saveData sends the new state to the server with a GET request. Only when the
 * response code is "0" does it write the state into the shared list, report the change of plus or
 * minus one to the VaccineBabySync, and redraw the list. The list is held by reference, so whoever
 * passed it in sees those state changes.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.VaccineBabyBean;
import com.lorbedex.ddb.ui.vaccine.sync.VaccineBabySync;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.List;

import okhttp3.Request;

public class VaccineBabyAgeAdapter extends BaseAdapter {
    private Context context;

    /**
     * Receives 1 when an entry is marked done and -1 when it is unmarked, only after the server
     * has accepted the change.
     */
    private VaccineBabySync sync;

    /**
     * Owned by the caller; the adapter reads it for every row and changes only an entry's isstate.
     */
    private List<VaccineBabyBean.ListConBean.ListBean> list;

    /**
     * Sent unchanged as the babyid query parameter of every state update.
     */
    private String babyId;

    public VaccineBabyAgeAdapter(Context context, VaccineBabySync sync, List<VaccineBabyBean.ListConBean.ListBean> list, String babyId) {
        this.context = context;
        this.list = list;
        this.sync = sync;
        this.babyId = babyId;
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
        // A null view means no row is available for reuse, so the layout is inflated once and its
        // child views are cached in a ViewHolder kept as the row's tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.vaccine_baby_age_item, null);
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
            //期望便利站
            viewHolder.expect = (LinearLayout) view.findViewById(R.id.expect);
            //是否选中
            viewHolder.ok = (ImageView) view.findViewById(R.id.ok);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Isstate 1 shows the done icon; any other value, including the -1 written after
        // cancelling, shows the unselected icon.
        if (list.get(i).getIsstate() == 1) {
            viewHolder.ok.setImageResource(R.mipmap.yijiezhong);
        } else {
            viewHolder.ok.setImageResource(R.mipmap.weixuanzhong_n);
        }
        // Both branches set visibility, because a recycled row would otherwise keep the tag and
        // expect area of the item it showed before.
        if (list.get(i).getDelaystr().equals("")) {
            viewHolder.isVoluntarily.setVisibility(View.GONE);
            viewHolder.expect.setVisibility(View.GONE);
        } else {
            viewHolder.isVoluntarily.setVisibility(View.VISIBLE);
            viewHolder.expect.setVisibility(View.VISIBLE);
            viewHolder.isVoluntarily.setText(list.get(i).getDelaystr());
        }

        // A new listener replaces the old one on each bind, so a recycled row always acts on the
        // position it now shows.
        viewHolder.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request asks for the opposite of the current state: an entry with isstate 1
                // sends "-1", and any other value sends "1".
                if (list.get(i).getIsstate() == 1) {
                    saveData(babyId, list.get(i).getImm_id() + "", "-1", i);
                } else {
                    saveData(babyId, list.get(i).getImm_id() + "", "1", i);
                }
            }
        });

        //是否付费
        if (list.get(i).getVactype() == 1) {
            // Vactype 1 gets the free label and every other value gets the charge label.
            viewHolder.isPayLabel.setBackgroundResource(R.mipmap.free_admission_label);
        } else {
            viewHolder.isPayLabel.setBackgroundResource(R.mipmap.charge_label);
        }
        //疫苗名字
        viewHolder.vaccineName.setText(list.get(i).getName());
        //完成疫苗几剂
        viewHolder.completeVaccineNum.setText("第" + list.get(i).getNo() + "剂/");
        //计划几剂
        viewHolder.allVaccineNum.setText("共" + list.get(i).getNum() + "剂");
        viewHolder.timeVaccine.setText(list.get(i).getVactime());
        return view;
    }

    /**
     * Takes the new state as the string placed in the URL, so it is "1" or "-1"; position names
     * the list entry to update once the server agrees.
     */
    private void saveData(String babyId, final String immId, final String isState, final int position) {
        DlgAndProHelper.showProgressDialog("正在加载...", context, false);
        //提交数据
        String saveDataUrl = HttpHelper.ddbUrl + "babygrowthcurve/upvaccine.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "") +
                "&babyid=" + babyId + "&immid=" + immId + "&isstate=" + isState;
        // Both the success and failure branches dismiss the progress dialog shown above; the list
        // stays unchanged unless the code is "0".
        HttpHelper.Get(saveDataUrl, new HttpHelper.RestResult() {
            @Override
            public void doReady(final Request request, JsonHelper.JsonNode result) {
                if (result.toString("code", "").equals("0")) {
                    DlgAndProHelper.dismissProgressDialog();
                    // Example: cancelling the entry at position 2 sets its isstate to -1, calls
                    // changeData(-1) and shows the cancel toast; confirming sets 1 and calls
                    // changeData(1).
                    if (isState.equals("-1")) {

                        //更新数据
                        list.get(position).setIsstate(-1);
                        sync.changeData(-1);
                        Toast.makeText(context, "取消疫苗注射", Toast.LENGTH_SHORT).show();
                    } else {
                        //更新数据
                        list.get(position).setIsstate(1);
                        sync.changeData(1);
                        Toast.makeText(context, "疫苗注射成功", Toast.LENGTH_SHORT).show();
                    }
                    // Redraws all rows so the toggled icon reflects the updated isstate.
                    notifyDataSetChanged();
                } else {
                    DlgAndProHelper.dismissProgressDialog();
                    Toast.makeText(context, "状态切换失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class ViewHolder {
        private LinearLayout expect;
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
        //是否选中
        ImageView ok;
    }
}
