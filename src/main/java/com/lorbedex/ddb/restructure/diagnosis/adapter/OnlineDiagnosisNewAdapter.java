/*
 * Binds doctor entries to the newer card layout. Each card shows name, consultation count,
 * position title, department, a rounded score, star rating, a personal label, head image, a
 * horizontal label strip and a joined speciality line. Its structure matches
 * OnlineDiagnosisAdapter: one OneViewHolder type, the bind-time position choosing between two
 * background colour pairs for even and odd rows, and an optional click callback reporting the
 * layout position at tap time. The label list feeds both the nested OnlineDiagnosisTypeAdapter
 * strip and the speciality text, so both show the same entries.
 */
package com.lorbedex.ddb.restructure.diagnosis.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diagnosis.entity.OnlineDiagnosisHomePageBean;
import com.lorbedex.ddb.view.StarLinearLayoutdhh;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OnlineDiagnosisNewAdapter extends RecyclerView.Adapter<OnlineDiagnosisNewAdapter.BaseViewHolder> {
    private Context context;
    private List<OnlineDiagnosisHomePageBean.DoctorBean> list;
    private OnlineDiagnosisNewAdapter.OnItemClickListener onItemClickListener;
    public OnlineDiagnosisNewAdapter(Context context, List<OnlineDiagnosisHomePageBean.DoctorBean> list) {
        this.context=context;
        this.list=list;
    }

    public void setOnItemClickListener(OnlineDiagnosisNewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public OnlineDiagnosisNewAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnlineDiagnosisNewAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_online_diagnosis_new,parent,false));
    }

    @Override
    public void onBindViewHolder(OnlineDiagnosisNewAdapter.BaseViewHolder holder, final int position) {
        // The position is passed on only so OneViewHolder can choose the even or odd colour pair.
        holder.setData(list.get(position),position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list!=null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op default; the adapter only ever creates OneViewHolder, which overrides it.
         */
        void setData(OnlineDiagnosisHomePageBean.DoctorBean doctorBean,int position) {
        }
    }

    private class OneViewHolder extends OnlineDiagnosisNewAdapter.BaseViewHolder {

        private StarLinearLayoutdhh starLl;
        private RecyclerView listAnalysis;
        private TextView name;
        private TextView wzNum;
        private TextView ksName;
        private TextView xjNum;
        private TextView hospital;
        private View oneBg;
        private View twoBg;
        private RoundedImageView imgHead;
        private TextView contentTv;
        private TextView myLabel;

        public OneViewHolder(View itemView) {
            super(itemView);
            starLl = itemView.findViewById(R.id.star_ll);
            listAnalysis = itemView.findViewById(R.id.list_analysis);
            name = itemView.findViewById(R.id.name);
            wzNum = itemView.findViewById(R.id.wz_num);
            ksName = itemView.findViewById(R.id.ks_name);
            xjNum = itemView.findViewById(R.id.xj_num);
            hospital = itemView.findViewById(R.id.hospital);
            oneBg = itemView.findViewById(R.id.one_bg);
            twoBg = itemView.findViewById(R.id.two_bg);
            imgHead = itemView.findViewById(R.id.img_head);
            contentTv = itemView.findViewById(R.id.content_tv);
            myLabel = itemView.findViewById(R.id.my_label);
        }

        @Override
        void setData(OnlineDiagnosisHomePageBean.DoctorBean doctorBean,int position) {
            if (doctorBean!=null){
                name.setText(doctorBean.getName());
                wzNum.setText("问诊量:"+doctorBean.getWz_num());
                // The ksName view gets the position field, and the hospital view below gets
                // ks_name. Keep this mapping in mind when editing the layout or the bean.
                ksName.setText(doctorBean.getPosition());
                // The cast applies to Math.round's int result before dividing, so the division is
                // in float and keeps one decimal. For example, xj_num "8.5" halves to 4.25, times
                // 10 is 42.5, rounds to 43, and shows "4.3分". Non-numeric or null xj_num makes
                // parseFloat throw.
                float score= (float) Math.round((Float.parseFloat(doctorBean.getXj_num())/2)*10)/10;
                xjNum.setText(score+"分");
                // The star widget gets the unrounded half, 4.25 in the example above, while the
                // text shows the rounded value.
                starLl.setScore(Float.parseFloat(doctorBean.getXj_num())/2);
                hospital.setText(doctorBean.getKs_name());
                myLabel.setText(doctorBean.getMy_label());
                // mutate() so the colour change does not leak into other items sharing the drawable state
                GradientDrawable oneDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_addd).mutate();
                GradientDrawable twoDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_daddd).mutate();
                // Even positions take one colour pair and odd positions the other, keyed on the
                // bind-time position.
                if (position%2==0){
                    oneDrawable.setColor(Color.parseColor("#FFBFEFFF"));
                    twoDrawable.setColor(Color.parseColor("#F552CFF8"));
                }else {
                    oneDrawable.setColor(Color.parseColor("#FFFFE7B4"));
                    twoDrawable.setColor(Color.parseColor("#F5F5BB40"));
                }
                oneBg.setBackground(oneDrawable);
                twoBg.setBackground(twoDrawable);

                // With vertical scrolling disabled, vertical drags go to the outer list while the
                // label strip scrolls sideways.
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
                listAnalysis.setLayoutManager(layoutManager);
                listAnalysis.setHasFixedSize(true);
                // A new adapter is built on every bind, so a recycled row never keeps the previous
                // doctor's labels.
                OnlineDiagnosisTypeAdapter adapter=new OnlineDiagnosisTypeAdapter(context,doctorBean.getLabel());
                listAnalysis.setAdapter(adapter);

                // The head image path is loaded as given, with no prefix added.
                Glide.with(context).load(doctorBean.getHead_image()).into(imgHead);

                // With a null or empty label list, contentTv is cleared.
                if (doctorBean.getLabel()!=null && doctorBean.getLabel().size()>0){
                    String labNames="";
                    // Labels after the first are joined with "、", e.g. ["A","B","C"] gives
                    // "擅长：A、B、C".
                    for (int i=0;i<doctorBean.getLabel().size();i++){
                        if (i==0){
                            labNames=doctorBean.getLabel().get(i);
                        }else {
                            labNames=labNames+"、"+doctorBean.getLabel().get(i);
                        }
                    }
                    contentTv.setText("擅长："+labNames);
                }else {
                    contentTv.setText("");
                }

            }
        }
    }
    public interface OnItemClickListener {
        /**
         * Called on tap with the row view and its layout position at that moment.
         */
        void OnItemClick(View v, int pos);
    }
}
