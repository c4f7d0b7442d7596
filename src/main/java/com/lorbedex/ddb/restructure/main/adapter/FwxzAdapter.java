/*
 * Fills an AdapterView list of service options, each showing a name, a price line and a check
 * image. Two flags drive three display states. If is_open is anything but 1, the row is greyed and
 * the price is replaced by fixed text. An open item with is_choice 0 uses the unselected colours
 * and background, and any other is_choice value shows the check image with white text. Views are
 * reused through the convertView tag pattern.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisDetailsBean;
import com.lorbedex.ddb.scy.ScyUtil;

import java.util.List;

/**
 * ClassName:com.lorbedex.ddb.restructure.main.adapter.FwxzAdapter
 */

public class FwxzAdapter extends BaseAdapter {
    private Context context;
    private List<OnlineDiagnosisDetailsBean.ServiceTypeBean> list;

    public FwxzAdapter(Context context, List<OnlineDiagnosisDetailsBean.ServiceTypeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new view is inflated only when there is no view to reuse. Its child views are looked
        // up once and kept in the tag, so later calls skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.online_diagnosis_itme_layout, null);
            holder.bgjdLl = view.findViewById(R.id.bgjd_ll);
            holder.bgjdPrice = view.findViewById(R.id.bgjd_price);
            holder.bgjdTv = view.findViewById(R.id.bgjd_tv);
            holder.bgjdImg = view.findViewById(R.id.bgjd_img);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Each of the three branches below sets the check image's visibility, the background, both
        // text colours and the price text, so a reused view never keeps state from an earlier row.
        holder.bgjdTv.setText(list.get(i).getName());
        if (list.get(i).getIs_open() == 1) {
            if (list.get(i).getIs_choice() == 0) {
                //未选中   价格的颜色为#EE7B86
                holder.bgjdImg.setVisibility(View.GONE);
                holder.bgjdLl.setBackgroundResource(R.drawable.adfjaslkdfjasdfas);
                holder.bgjdPrice.setTextColor(Color.parseColor("#EE7B86"));
                holder.bgjdTv.setTextColor(Color.parseColor("#333333"));
                // getMoney() must parse as a number, or parseDouble throws. Any ".00" in the
                // formatted text is removed; for example, a formatted "30.00" with unit U gives
                // "¥30/U".
                holder.bgjdPrice.setText("¥" + ScyUtil.m2(Double.parseDouble(list.get(i).getMoney())).replaceAll("\\.00", "") + "/" + list.get(i).getUnit());
            } else {
                //选中   价格的颜色为#FFFFFF
                holder.bgjdImg.setVisibility(View.VISIBLE);
                holder.bgjdLl.setBackgroundResource(R.drawable.hasdfgadfasdfa);

                holder.bgjdPrice.setTextColor(Color.parseColor("#FFFFFF"));
                holder.bgjdTv.setTextColor(Color.parseColor("#FFFFFF"));
                // The price text is built the same way as in the unselected branch; only the
                // colours, background and check image differ.
                holder.bgjdPrice.setText("¥" + ScyUtil.m2(Double.parseDouble(list.get(i).getMoney())).replaceAll("\\.00", "") + "/" + list.get(i).getUnit());
            }
        } else {
            //没有开通   价格的颜色为#CCCCCC
            holder.bgjdImg.setVisibility(View.GONE);
            holder.bgjdLl.setBackgroundResource(R.drawable.hafadasdfas);
            holder.bgjdPrice.setTextColor(Color.parseColor("#CCCCCC"));
            holder.bgjdTv.setTextColor(Color.parseColor("#999999"));
            // A service that is not open shows no price, so its money value is never parsed.
            holder.bgjdPrice.setText("暂未开通");
        }


        return view;
    }

    private class ViewHolder {
        LinearLayout bgjdLl;
        TextView bgjdPrice;
        TextView bgjdTv;
        ImageView bgjdImg;
    }
}
