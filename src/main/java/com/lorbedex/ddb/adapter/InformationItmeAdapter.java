/*
 * Renders one month's group of vaccination entries as rows in a list. Each row shows the month-age
 * label, the entry name, a free or self-paid badge chosen by the vaccine type, the vaccination
 * time, and the dose as "dose N of M". Only position 0 acts as the group header: it shows the
 * month label and the dot view, and its timeline segment heights and margins depend on `num`.
 * InformationRevisionAdapter passes its own row index as `num`, so 0 means the first group of the
 * whole outer list. Row views are recycled through a ViewHolder, so every layout property set in
 * one branch is set again in every other branch.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.InformationRevisionBean;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.List;

public class InformationItmeAdapter extends BaseAdapter {

    private Context context;
    private List<InformationRevisionBean.ListBean> list;
    /**
     * Index of this group in the outer list; only the value 0 selects the taller first-group
     * spacing on row 0.
     */
    private int num;
    /**
     * Month-age label text; it is set on every row, but only row 0 makes it visible.
     */
    private String month;

    public InformationItmeAdapter(Context context, List<InformationRevisionBean.ListBean> list, int num, String month) {
        super();
        this.context = context;
        this.list = list;
        this.num = num;
        this.month = month;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Item lookup is not provided here; the click handler in InformationRevisionAdapter reads
        // entries from the bean list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.in_itemlayout, null);
            viewHolder.allFirst = (LinearLayout) convertView.findViewById(R.id.all_first);
            viewHolder.all = (LinearLayout) convertView.findViewById(R.id.all);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.timeImg = (ImageView) convertView.findViewById(R.id.time_img);
            viewHolder.timeImgG = (ImageView) convertView.findViewById(R.id.time_img_g);
            viewHolder.yuan = convertView.findViewById(R.id.yuan);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.isM = (TextView) convertView.findViewById(R.id.is_m);
            viewHolder.deAll = (LinearLayout) convertView.findViewById(R.id.de_all);
            viewHolder.timeS = (TextView) convertView.findViewById(R.id.time_s);
            viewHolder.ok = (TextView) convertView.findViewById(R.id.ok);
            viewHolder.no = (TextView) convertView.findViewById(R.id.no);
            // The holder is stored as the tag, so recycled views skip the findViewById calls in
            // the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.time.setText(month + "月龄");
        viewHolder.name.setText(list.get(position).getName());
        // Only the exact string "1" counts as free; any other value, including an empty string,
        // takes the self-paid badge and orange colour.
        if (list.get(position).getVactype().equals("1")) {
            viewHolder.isM.setText("免费");
            viewHolder.isM.setTextColor(Color.parseColor("#A5D96E"));
            viewHolder.isM.setBackgroundResource(R.drawable.bg_fdggggdd);
        } else {
            viewHolder.isM.setText("自费");
            viewHolder.isM.setTextColor(Color.parseColor("#E78C2F"));
            viewHolder.isM.setBackgroundResource(R.drawable.bg_fdggggddddd);
        }
        viewHolder.timeS.setText("接种时间："+list.get(position).getVactime());
        // Together with the next line, this forms a dose fraction. For example, no=2 and num=3
        // show "第2剂/" followed by "共3剂".
        viewHolder.ok.setText("第"+list.get(position).getNo()+"剂/");
        viewHolder.no.setText("共"+list.get(position).getNum()+"剂");
        // 设置线条高度像素
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.timeImg.getLayoutParams();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) viewHolder.timeImgG.getLayoutParams();
        if (position == 0) {
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.yuan.setVisibility(View.VISIBLE);
            // First group of the whole list: both line segments become 19dp tall, the detail block
            // gets a 35dp top and 20dp bottom margin, and the outer row gets a 15dp top margin.
            if (num == 0) {
                layoutParams.height = ScyUtil.dip2px(context, 19);
                viewHolder.timeImg.setLayoutParams(layoutParams);
                layoutParams1.height = ScyUtil.dip2px(context, 19);
                viewHolder.timeImgG.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams deAll = (LinearLayout.LayoutParams) viewHolder.deAll.getLayoutParams();
                deAll.setMargins(0, ScyUtil.dip2px(context, 35), 0, ScyUtil.dip2px(context, 20));
                viewHolder.deAll.setLayoutParams(deAll);
                LinearLayout.LayoutParams deAllD = (LinearLayout.LayoutParams) viewHolder.allFirst.getLayoutParams();
                deAllD.setMargins(0, ScyUtil.dip2px(context, 15), 0, 0);
                viewHolder.allFirst.setLayoutParams(deAllD);
            } else {
                // Header of a later group: both segments collapse to 0dp, the detail block's top
                // margin drops to 26dp, and the outer row's top margin is cleared.
                layoutParams.height = ScyUtil.dip2px(context, 0);
                viewHolder.timeImg.setLayoutParams(layoutParams);
                layoutParams1.height = ScyUtil.dip2px(context, 0);
                viewHolder.timeImgG.setLayoutParams(layoutParams1);
                LinearLayout.LayoutParams deAll = (LinearLayout.LayoutParams) viewHolder.deAll.getLayoutParams();
                deAll.setMargins(0, ScyUtil.dip2px(context, 26), 0, ScyUtil.dip2px(context, 20));
                viewHolder.deAll.setLayoutParams(deAll);
                LinearLayout.LayoutParams deAllD = (LinearLayout.LayoutParams) viewHolder.allFirst.getLayoutParams();
                deAllD.setMargins(0, ScyUtil.dip2px(context, 0), 0, 0);
                viewHolder.allFirst.setLayoutParams(deAllD);
            }
        } else {
            // INVISIBLE rather than GONE keeps the label's and dot's space reserved, so the row's
            // horizontal layout matches the header row.
            viewHolder.time.setVisibility(View.INVISIBLE);
            viewHolder.yuan.setVisibility(View.INVISIBLE);
            layoutParams.height = ScyUtil.dip2px(context, 0);
            viewHolder.timeImg.setLayoutParams(layoutParams);
            layoutParams1.height = ScyUtil.dip2px(context, 0);
            viewHolder.timeImgG.setLayoutParams(layoutParams1);
            LinearLayout.LayoutParams deAll = (LinearLayout.LayoutParams) viewHolder.deAll.getLayoutParams();
            // Non-header rows keep only the 20dp bottom margin that every branch shares.
            deAll.setMargins(0, ScyUtil.dip2px(context, 0), 0, ScyUtil.dip2px(context, 20));
            viewHolder.deAll.setLayoutParams(deAll);
            LinearLayout.LayoutParams deAllD = (LinearLayout.LayoutParams) viewHolder.allFirst.getLayoutParams();
            deAllD.setMargins(0, ScyUtil.dip2px(context, 0), 0, 0);
            viewHolder.allFirst.setLayoutParams(deAllD);
        }
        return convertView;
    }

    /**
     * Caches the row's child views; the fields are filled once per inflated view and reused on
     * each rebind.
     */
    class ViewHolder {
        LinearLayout allFirst, all, deAll;
        TextView time, name, isM, timeS, ok, no;
        ImageView timeImg, timeImgG;
        View yuan;
    }
}
