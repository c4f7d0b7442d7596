/*
 * Binds NewsListBean.NewsBean entries to item_card_news cards in a RecyclerView, where each row is
 * either an advert or a news item depending on is_news. An advert row hides the text block and
 * shows a single image loaded with Glide; tapping it turns the bean's Android jump data into a
 * JumpBean and hands it to Globals.allJump. A news row fills the title, author, view count, like
 * icon and an image grid sized by image count. Tapping a grid image stores two values in shared
 * preferences, marks the bean as read, raises its view count, jumps through ScyUtil.allJump and
 * redraws the list. The grid adapters get imgUrl, which setUrlHead replaces.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.restructure.main.entity.NewsListBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

public class NewsListNewAdapter extends RecyclerView.Adapter<NewsListNewAdapter.BaseViewHolder> {
    private Context context;
    private List<NewsListBean.NewsBean> list;
    private String news_type_id;
    private int num_d;
    /**
     * Passed to each image-grid adapter when a news row is bound. Adapters built before setUrlHead
     * runs keep the value they were given.
     */
    private String imgUrl = "";

    public NewsListNewAdapter(Context context, List<NewsListBean.NewsBean> list, String news_type_id, int num_d) {
        this.context = context;
        this.list = list;
        this.news_type_id = news_type_id;
        this.num_d = num_d;
    }

    /**
     * Only rows bound after this call get the new value; call notifyDataSetChanged to rebind rows
     * already on screen.
     */
    public void setUrlHead(String imgUrl){
        this.imgUrl = imgUrl;
    }

    public interface OnItemClickListener{
        void OnItemClick(View view, int pos);
    }

    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_news, parent, false);
        return new OneViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // The position is passed along but OneViewHolder does not use it; only the bean drives the
        // binding.
        holder.setData(list.get(position), position);
        // The listener is attached only if it was set before this bind, so set it before the list
        // is shown.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so it reflects the row's current
                    // place rather than the position at binding.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends BaseViewHolder{
        TextView title;
        MyGridView gv;
        TextView userName;
        TextView  num;
        ImageView dzImg;
        TextView dzNum;
        private LinearLayout wzLl;
        private ImageView ggImg;

        public OneViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            gv = itemView.findViewById(R.id.gv);
            userName = itemView.findViewById(R.id.user_name);
            num = itemView.findViewById(R.id.num);
            dzImg = itemView.findViewById(R.id.dz_img);
            dzNum = itemView.findViewById(R.id.dz_num);
            wzLl = itemView.findViewById(R.id.wz_ll);
            ggImg = itemView.findViewById(R.id.gg_img);
        }

        @Override
        void setData(final NewsListBean.NewsBean data, int position) {
            if (data != null){
                // Both visibilities are set here because holders are recycled between advert rows
                // and news rows. The news branch restores them.
                if (data.getIs_news() == 0){
                    wzLl.setVisibility(View.GONE);
                    ggImg.setVisibility(View.VISIBLE);
                    // The decoded image resource is cached on disk, so the same advert image
                    // rebinds without decoding again.
                    Glide.with(context)
                            .load(data.getImg())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(ggImg);
                    ggImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Gson gson = new Gson();
                                // Gson writes the object from getAndriod() to JSON and reads it
                                // back as a JumpBean, so any object with matching field names
                                // converts. Any exception, including a null module_url, is caught
                                // and the tap then does nothing.
                                JumpBean jumpBean = gson.fromJson(gson.toJson(data.getModule_url().getAndriod()),new TypeToken<JumpBean>() {}.getType());
                                Globals.allJump(context, jumpBean);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    });
                } else {
                    // News row: every text view and icon is rewritten, because the holder may last
                    // have shown a different row.
                    title.setText(data.getTitle());
                    // Both branches set the same colour, so is_rear_num does not change how the
                    // title looks in this adapter.
                    if (data.getIs_rear_num() == 0){
                        title.setTextColor(Color.parseColor("#333333"));
                    }else {
                        title.setTextColor(Color.parseColor("#333333"));
                    }
                    userName.setText(data.getBname());
                    num.setText(data.getLook_num());
                    // An is_dz_show of 0 shows dz_wxz; any other value shows dz_wdz.
                    if (data.getIs_dz_show() == 0){
                        dzImg.setImageResource(R.mipmap.dz_wxz);
                    }else {
                        dzImg.setImageResource(R.mipmap.dz_wdz);
                    }
                    dzNum.setText(data.getDz_num());
                    wzLl.setVisibility(View.VISIBLE);
                    ggImg.setVisibility(View.GONE);
                    if (data.getImg1() != null){
                        int size = data.getImg1().size();
                        // The image count picks the layout. 0 hides the grid, 1 and 2 get one and
                        // two columns, and 3 or more get three columns. For example, 4 images fall
                        // to the default branch with NewsImgThreeAdapter and 3 columns.
                        switch (size){
                            case 0:
                                gv.setVisibility(View.GONE);
                                break;
                            case 1:
                                gv.setVisibility(View.VISIBLE);
                                NewsImgAdapter imgAdapter = new NewsImgAdapter(context, data.getImg1(), imgUrl);
                                gv.setNumColumns(1);
                                gv.setAdapter(imgAdapter);
                                break;
                            case 2:
                                gv.setVisibility(View.VISIBLE);
                                NewsImgTwoAdapter imgTwoAdapter = new NewsImgTwoAdapter(context,data.getImg1(), imgUrl);
                                gv.setNumColumns(2);
                                gv.setAdapter(imgTwoAdapter);
                                break;
                            default:
                                gv.setVisibility(View.VISIBLE);
                                NewsImgThreeAdapter imgThreereAdapter = new NewsImgThreeAdapter(context,data.getImg1(), imgUrl);
                                gv.setNumColumns(3);
                                gv.setAdapter(imgThreereAdapter);
                                break;
                        }
                        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // The saved pair is this adapter's num_d and the index of the
                                // tapped image within the grid.
                                SharedPreferenceHelper.saveInt(context, "is_refresh_fragment_pos", num_d);
                                SharedPreferenceHelper.saveInt(context, "is_refresh_fragment_num", i);
                                // The bean is updated before the redraw at the end of this
                                // handler, so the rebound row shows the raised count.
                                data.setIs_rear_num(1);
                                // "12" becomes "13". A look_num that is no number is left as
                                // it is, and the jump still follows.
                                try {
                                    data.setLook_num(Integer.valueOf(data.getLook_num()) + 1 +"");
                                } catch (NumberFormatException e) {
                                    e.getMessage();
                                }
                                // The jump data is converted the same way as for advert rows, but
                                // is sent to ScyUtil.allJump. A failure is caught, so the list is
                                // still redrawn.
                                try {
                                    Gson gson = new Gson();
                                    JumpBean jumpBean = gson.fromJson(gson.toJson(data.getModule_url().getAndriod()),new TypeToken<JumpBean>() {}.getType());
                                    ScyUtil.allJump(context, jumpBean);
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                                // The whole list is redrawn after the jump call, so every visible
                                // row is rebound.
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        // A null image list hides the grid, just as an empty one does.
                        gv.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default; OneViewHolder, the only holder created here, overrides it.
         */
        void setData(NewsListBean.NewsBean data, int position){

        }

    }

}
