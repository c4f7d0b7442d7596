/*
 * Shows a ranked list of month-center entries as cards built from item_card_ranking_item. The host
 * passes the entry list to the constructor, and can set an image URL prefix and a click listener.
 * Both are read when a row is bound, so they should be set before rows bind. onBindViewHolder
 * hands each entry to the holder's setData. setData fills in the labels and loads the picture with
 * Glide. It also halves the overall score for the star view and picks the card background from the
 * row's rank.
 */
package com.lorbedex.ddb.restructure.maternity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.maternity.entity.MaternityHotelsBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.StarLinearLayoutEvadd;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.BaseViewHolder> {

    private Context context;
    private List<MaternityHotelsBean.MonthCenterBean> list;
    /**
     * Prefix put in front of each entry's image path when the picture is loaded.
     */
    private String image_url;

    public RankingAdapter(Context context, List<MaternityHotelsBean.MonthCenterBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Read only in onBindViewHolder, so setting it later affects only rows bound after that.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setUrl(String image_url){
        this.image_url=image_url;
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * setData does nothing here, so onBindViewHolder can call it on any holder; OneViewHolder
     * overrides it.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(MaternityHotelsBean.MonthCenterBean data, int position) {
        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument is the RecyclerView view type, not a position; it is ignored, so
        // every row gets a OneViewHolder, and passing attachToRoot false leaves attaching to the
        // RecyclerView.
        return new OneViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_card_ranking_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {//为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so the listener gets the row's current place even after items have
                    // moved.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends BaseViewHolder {
        private StarLinearLayoutEvadd starLl;
        private LinearLayout ll;
        private TextView numTv,name,hj,zz,yzc,hl,rjjg;
        private RoundedImageView img;

        public OneViewHolder(View itemView) {
            super(itemView);
            starLl = itemView.findViewById(R.id.star_ll);
            ll = itemView.findViewById(R.id.ll);
            numTv = itemView.findViewById(R.id.num_tv);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            hj = itemView.findViewById(R.id.hj);
            zz = itemView.findViewById(R.id.zz);
            yzc = itemView.findViewById(R.id.yzc);
            hl = itemView.findViewById(R.id.hl);
            rjjg = itemView.findViewById(R.id.rjjg);
        }

        @Override
        void setData(MaternityHotelsBean.MonthCenterBean data, int position) {
            if (data != null) {
                // The URL is the plain concatenation of prefix and image path, e.g. prefix "img/"
                // and image "a.jpg" load "img/a.jpg".
                Glide.with(context).load(image_url+data.getImage()).into(img);
                name.setText(data.getTitle());
                hj.setText("环境"+data.getVirtual_hj()+"分");
                zz.setText("资质"+data.getVirtual_zz()+"分");
                yzc.setText("月子餐"+data.getVirtual_yzc()+"分");
                hl.setText("护理"+data.getVirtual_hl()+"分");
                rjjg.setText("人家价格"+data.getVirtual_rjjg()+"分");
                // zh_scores is parsed as a float and halved for the stars, e.g. "9" gives 4.5; a
                // null or non-numeric value throws while the row binds.
                starLl.setScore(Float.parseFloat(data.getZh_scores())/2);
                // The rank shown is 1-based: position 0 shows "1".
                numTv.setText((position+1)+"");
                // Every branch sets a new background, so a recycled row never keeps the previous
                // rank's colours. The first three positions get their own bottom-left-to-top-right
                // gradient, with the first colour repeated so it covers more of the sweep. Other
                // rows get three identical stops, which is a solid colour, all with the same
                // corner radius.
                switch (position) {
                    case 0:
                        int colors[] = {Color.parseColor("#FFFE5E9C"),Color.parseColor("#FFFE5E9C"),Color.parseColor("#FFFDAD68")};
                        GradientDrawable gradientDrawable=new GradientDrawable(GradientDrawable.Orientation.BL_TR,colors);
                        gradientDrawable.setCornerRadius(ScyUtil.dip2px(context, 5));
                        ll.setBackground(gradientDrawable);
                        break;
                    case 1:
                        int coloro[] = {Color.parseColor("#FF5986FB"),Color.parseColor("#FF5986FB"),Color.parseColor("#FFF872F5")};
                        GradientDrawable gradientDrawableo=new GradientDrawable(GradientDrawable.Orientation.BL_TR,coloro);
                        gradientDrawableo.setCornerRadius(ScyUtil.dip2px(context, 5));
                        ll.setBackground(gradientDrawableo);
                        break;
                    case 2:
                        int colorc[] = {Color.parseColor("#FF6BD3F8"),Color.parseColor("#FF6BD3F8"),Color.parseColor("#FF4CB6FF")};
                        GradientDrawable gradientDrawablec=new GradientDrawable(GradientDrawable.Orientation.BL_TR,colorc);
                        gradientDrawablec.setCornerRadius(ScyUtil.dip2px(context, 5));
                        ll.setBackground(gradientDrawablec);
                        break;
                    default:
                        int colorm[] = {Color.parseColor("#a3b4d8"),Color.parseColor("#a3b4d8"),Color.parseColor("#a3b4d8")};
                        GradientDrawable gradientDrawablem=new GradientDrawable(GradientDrawable.Orientation.BL_TR,colorm);
                        gradientDrawablem.setCornerRadius(ScyUtil.dip2px(context, 5));
                        ll.setBackground(gradientDrawablem);
                        break;
                }
            }
        }
    }
}
