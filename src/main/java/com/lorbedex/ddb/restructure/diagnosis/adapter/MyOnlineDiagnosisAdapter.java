/*
 * Fills doctor cards for an AdapterView-style list. Each card shows head image, name, title,
 * hospital with department, joined specialities, a hospital level badge and a horizontal strip of
 * service types. getView reuses a recycled view by caching its child views in a ViewHolder stored
 * as the view's tag. Every call reads the image prefix set by setUrl and builds a new layout
 * manager and TzAdapter for the nested strip. Tapping a card opens OnlineDiagnosisDetailsActivity
 * with the doctor id and the constructor's type_item_id.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.OnlineDiagnosisDetailsActivity;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyOnlineDiagnosisAdapter extends BaseAdapter {

    private Context context;
    private List<OnlineDiagnosisListBean.DoctorListBean> list;
    private String pic_url;
    private int type_item_id;

    public MyOnlineDiagnosisAdapter(Context context, List<OnlineDiagnosisListBean.DoctorListBean> list,int type_item_id) {
        this.context = context;
        this.list = list;
        this.type_item_id=type_item_id;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always 0, so callers read entries from their
        // own list rather than through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setUrl(String pic_url) {
        this.pic_url = pic_url;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // With no view to recycle, the row is inflated and its children are looked up once and
        // cached in the tag, so later calls skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_card_online, null);
            holder.listTz = view.findViewById(R.id.list_tz);
            holder.call = view.findViewById(R.id.call);
            holder.img = view.findViewById(R.id.img);
            holder.name = view.findViewById(R.id.name);
            holder.positionName = view.findViewById(R.id.position_name);
            holder.hospitalPositionName = view.findViewById(R.id.hospital_position_name);
            holder.scTv = view.findViewById(R.id.sc_tv);
            holder.sanJ=view.findViewById(R.id.san_j);
            holder.sjLl=view.findViewById(R.id.sj_ll);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The image URL is the setUrl prefix joined with the doctor's head image path, read on
        // each call.
        Glide.with(context).load(pic_url + list.get(position).getHead_img()).into(holder.img);
        holder.name.setText(list.get(position).getName());
        holder.positionName.setText(list.get(position).getPosition_name());
        holder.hospitalPositionName.setText(list.get(position).getHospital_name() + " | " + list.get(position).getItem_name());
        String sc = "";
        // Labels are joined with "、", e.g. ["A","B"] gives "A、B". The label list must be non-null,
        // since its size is read directly.
        for (int i = 0; i < list.get(position).getLabel_id().size(); i++) {
            if (sc.equals("")) {
                sc = list.get(position).getLabel_id().get(i);
            } else {
                sc = sc + "、" + list.get(position).getLabel_id().get(i);
            }
        }
        holder.scTv.setText("擅长：" + sc);
        // Declared locally so the horizontal strip never claims vertical scrolling, leaving
        // vertical drags to the outer list.
        class MyLinearLayoutManager extends LinearLayoutManager {
            public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
                super(context, orientation, reverseLayout);
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        }
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        holder.listTz.setLayoutManager(layoutManager);
        holder.listTz.setHasFixedSize(true);
        // A new adapter is set on every getView, which replaces whatever a recycled row was
        // showing in the strip.
        TzAdapter adapter = new TzAdapter(context, list.get(position).getService_type_id());
        holder.listTz.setAdapter(adapter);
        if (list.get(position).getHospital_level()!=null && !list.get(position).getHospital_level().equals("")){
            holder.sanJ.setText(list.get(position).getHospital_level());
            holder.sanJ.setVisibility(View.VISIBLE);
            holder.sjLl.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the badge's space so cards with and without a level
            // line up. Both branches set visibility because a recycled row may carry the other
            // state.
            holder.sanJ.setVisibility(View.INVISIBLE);
            holder.sjLl.setVisibility(View.INVISIBLE);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                // position is the one captured by this getView call, and each call replaces the
                // listener, so the extra matches the entry shown.
                intent.putExtra("doctor_id",list.get(position).getDoctor_id());
                intent.putExtra("type_item_id",type_item_id);
                intent.setClass(context,OnlineDiagnosisDetailsActivity.class);
                context.startActivity(intent);
            }
        });
        return view;
    }

    private class ViewHolder {
        RecyclerView listTz;
        LinearLayout call;
        RoundedImageView img;
        TextView name;
        TextView positionName;
        TextView hospitalPositionName;
        TextView scTv;
        TextView sanJ;
        LinearLayout sjLl;
    }


}
