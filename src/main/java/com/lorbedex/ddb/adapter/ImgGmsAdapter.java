/*
 * Lists diagnostic records, showing baby name, hospital, creation time and result text, and
 * alternates two images between even and odd rows. The color of the result text depends on the
 * record's type. Tapping a row opens BigImageSActivity and passes the record's image URL under the
 * "image" extra.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BigImageSActivity;
import com.lorbedex.ddb.bean.GmsBean;

import java.util.List;

public class ImgGmsAdapter extends RecyclerView.Adapter<ImgGmsAdapter.ViewHolder> {
    private List<GmsBean.DiagnosticBean> list;
    private Context context;

    public ImgGmsAdapter(Context context, List<GmsBean.DiagnosticBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.img_gms_item, parent, false);
        ViewHolder oneViewHolder = new ViewHolder(view);
        return oneViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Positions 0, 2, 4… get xsm_l and odd positions get xsm_h, so neighbouring rows
        // alternate.
        if (position % 2 == 0) {
            holder.img.setImageResource(R.mipmap.xsm_l);
        } else {
            holder.img.setImageResource(R.mipmap.xsm_h);
        }
        holder.name.setText(list.get(position).getBabyname());
        holder.hospitalName.setText(list.get(position).getHosptal());
        holder.time.setText(list.get(position).getCreatetime());
        holder.type.setText(list.get(position).getDdresult());

        // Type "1" gets #888888 and any other value gets #FD7359; calling equals on getDdtype
        // requires it to be non-null.
        if(list.get(position).getDdtype().equals("1")){
            holder.type.setTextColor(Color.parseColor("#888888"));
        }else {
            holder.type.setTextColor(Color.parseColor("#FD7359"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the adapter's context, using the position captured
                // at bind time.
                context.startActivity(new Intent().setClass(context, BigImageSActivity.class)
                .putExtra("image",list.get(position).getImgurl()));
            }
        });






    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;
        private TextView name,hospitalName,type,time;

        public ViewHolder(View view) {
            super(view);

            img = view.findViewById(R.id.img);
            name = view.findViewById(R.id.name);
            hospitalName = view.findViewById(R.id.hospital_name);
            type = view.findViewById(R.id.type);
            time = view.findViewById(R.id.time);


        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return list != null ? list.size() : 0;

    }

}
