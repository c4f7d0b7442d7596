/*
 * Binds a list of news content beans to cards inflated from item_card_news in a RecyclerView. Each
 * card shows the title, author name, view count, a like icon with its count, and an image grid
 * whose adapter and column count depend on how many images the bean has. A tap on the card goes to
 * the optional OnItemClickListener. A tap on a grid image stores two values in shared preferences,
 * marks the bean as read, raises its view count, redraws the list and opens NewsDetailsActivity.
 * The list is kept by reference, so edits to its beans show up after notifyDataSetChanged.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.NewsDetailsActivity;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownNewBean;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.BaseViewHolder> {
    private Context context;
    private List<FirstPageDownNewBean.NewsBean.ContentBean> list;
    /**
     * Sent as the "news_type_id" extra to NewsDetailsActivity when a grid image is tapped.
     */
    private String news_type_id;
    /**
     * Saved under "is_refresh_fragment_pos" when a grid image is tapped; the same value is used
     * for every row.
     */
    private int num_d;
    /**
     * Passed unchanged to every image-grid adapter this class builds.
     */
    private String imgUrl;

    public NewsListAdapter(Context context, List<FirstPageDownNewBean.NewsBean.ContentBean> list, String news_type_id, int num_d, String imgUrl) {
        this.context = context;
        this.list = list;
        this.news_type_id = news_type_id;
        this.num_d = num_d;
        this.imgUrl = imgUrl;
    }

    /**
     * Card-level tap callback; it receives the card view and its position at the moment of the
     * tap.
     */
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
        holder.setData(list.get(position), position);
        // The click listener is only attached if one was set before this row was bound, so a
        // listener set later reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so it follows
                    // any move of the row since it was bound.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends BaseViewHolder{
        TextView title;
        MyGridView gv;
        TextView userName;
        TextView  num;
        ImageView dzImg;
        TextView dzNum;

        public OneViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            gv = itemView.findViewById(R.id.gv);
            userName = itemView.findViewById(R.id.user_name);
            num = itemView.findViewById(R.id.num);
            dzImg = itemView.findViewById(R.id.dz_img);
            dzNum = itemView.findViewById(R.id.dz_num);
        }

        @Override
        void setData(final FirstPageDownNewBean.NewsBean.ContentBean data, int position) {
            // A null entry skips all updates for this row.
            if (data != null){
                title.setText(data.getTitle());
                // An is_rear_num of 0 gives the darker #333333 title. Any other value, such as the
                // 1 set after an image tap, gives #535151.
                if (data.getIs_rear_num() == 0){
                    title.setTextColor(Color.parseColor("#333333"));
                }else {
                    title.setTextColor(Color.parseColor("#535151"));
                }
                userName.setText(data.getBname());
                num.setText(data.getLook_num());
                // An is_dz_show of 0 picks the dz_wxz icon, and any other value picks dz_wdz.
                if (data.getIs_dz_show() == 0){
                    dzImg.setImageResource(R.mipmap.dz_wxz);
                }else {
                    dzImg.setImageResource(R.mipmap.dz_wdz);
                }
                dzNum.setText(data.getDz_num());
                // When getImg1() is null, the grid is hidden and its click listener cleared.
                if (data.getImg1() != null){
                    int size = data.getImg1().size();
                    // The image count picks the grid layout. 0 hides the grid, 1 uses
                    // NewsImgAdapter in one column, 2 uses NewsImgTwoAdapter in two columns, and 3
                    // or more use NewsImgThreeAdapter in three columns. For example, 5 images go
                    // through the default branch with 3 columns.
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

                    // The listener is also set when the list is empty. The grid is hidden then, so
                    // it gets no taps.
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent();
                            intent.setClass(context, NewsDetailsActivity.class);
                            // The row's num_d and the index of the tapped image inside the grid,
                            // not the row position, are stored for later reading.
                            SharedPreferenceHelper.saveInt(context, "is_refresh_fragment_pos", num_d);
                            SharedPreferenceHelper.saveInt(context, "is_refresh_fragment_num", i);
                            intent.putExtra("news_type_id", news_type_id);
                            intent.putExtra("news_id", data.getId());
                            // The bean is marked as read before the redraw below, so the rebound
                            // title takes the #535151 colour.
                            data.setIs_rear_num(1);
                            // look_num is held as a numeric string, so "12" becomes "13". A
                            // value that is no number is left as it is, and the details still open.
                            try {
                                data.setLook_num(Integer.valueOf(data.getLook_num()) + 1 +"");
                            } catch (NumberFormatException e) {
                                e.getMessage();
                            }
                            // Every row is redrawn before the details screen opens, so the new
                            // count and title colour show up on return.
                            notifyDataSetChanged();
                            context.startActivity(intent);
                        }
                    });
                }else {
                    gv.setVisibility(View.GONE);
                    gv.setOnItemClickListener(null);
                }
            }
        }
    }

    /**
     * The base holder's setData does nothing. OneViewHolder overrides it, and it is the only
     * holder that onCreateViewHolder creates.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(FirstPageDownNewBean.NewsBean.ContentBean data, int position){

        }

    }

}
