/*
 * Shows the same news cards as NewsListAdapter inside an AdapterView, through BaseAdapter instead
 * of a RecyclerView. getView builds or reuses a row view, caches its child views in a holder
 * stored as the view tag, and then rewrites every field from the bean at position i. Tapping a
 * grid image saves two values in shared preferences, marks the row's bean as read, raises its view
 * count, redraws the list and opens NewsDetailsActivity for that row.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.main.NewsDetailsActivity;
import com.lorbedex.ddb.restructure.main.entity.FirstPageDownNewBean;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

public class NewsListTestAdapter extends BaseAdapter {
    private Context context;
    private List<FirstPageDownNewBean.NewsBean.ContentBean> list;
    private String news_type_id;
    /**
     * Saved under "is_refresh_fragment_pos" on any grid-image tap, whichever row was tapped.
     */
    private int num_d;
    private String imgUrl;

    public NewsListTestAdapter(Context context, List<FirstPageDownNewBean.NewsBean.ContentBean> list, String news_type_id, int num_d, String imgUrl) {
        this.context = context;
        this.list = list;
        this.news_type_id = news_type_id;
        this.num_d = num_d;
        this.imgUrl = imgUrl;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        ViewHolder viewHolder;
        // A new row view is inflated and its children are looked up only once. A recycled view
        // brings its holder back through the tag, which avoids findViewById on each call.
        if (view == null){
            viewHolder = new ViewHolder();
            // The layout is inflated with no parent, so the row does not take its layout
            // parameters from the list.
            view = View.inflate(context, R.layout.item_card_news, null);
            viewHolder.title = view.findViewById(R.id.title);
            viewHolder.gv = view.findViewById(R.id.gv);
            viewHolder.userName = view.findViewById(R.id.user_name);
            viewHolder.num = view.findViewById(R.id.num);
            viewHolder.dzImg = view.findViewById(R.id.dz_img);
            viewHolder.dzNum = view.findViewById(R.id.dz_num);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Each field is set again on every call, because a recycled view still shows the last row
        // it held.
        viewHolder.title.setText(list.get(i).getTitle());
        // An is_rear_num of 0 gives #333333. Any other value, such as the 1 set after a tap, gives
        // #535151.
        if (list.get(i).getIs_rear_num() == 0){
            viewHolder.title.setTextColor(Color.parseColor("#333333"));
        }else {
            viewHolder.title.setTextColor(Color.parseColor("#535151"));
        }
        viewHolder.userName.setText(list.get(i).getBname());
        viewHolder.num.setText(list.get(i).getLook_num());
        // An is_dz_show of 0 picks dz_wxz, and any other value picks dz_wdz.
        if (list.get(i).getIs_dz_show() == 0){
            viewHolder.dzImg.setImageResource(R.mipmap.dz_wxz);
        }else {
            viewHolder.dzImg.setImageResource(R.mipmap.dz_wdz);
        }
        viewHolder.dzNum.setText(list.get(i).getDz_num());
        // When getImg1() is null, the grid is hidden just as for an empty image list.
        if (list.get(i).getImg1() != null){
            int size = list.get(i).getImg1().size();
            // 0 images hide the grid, 1 or 2 images give that many columns, and 3 or more give
            // three. For example, 6 images use NewsImgThreeAdapter with 3 columns.
            switch (size){
                case 0:
                    viewHolder.gv.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.gv.setVisibility(View.VISIBLE);
                    NewsImgAdapter imgAdapter = new NewsImgAdapter(context, list.get(i).getImg1(), imgUrl);
                    viewHolder.gv.setNumColumns(1);
                    viewHolder.gv.setAdapter(imgAdapter);
                    break;
                case 2:
                    viewHolder.gv.setVisibility(View.VISIBLE);
                    NewsImgTwoAdapter imgTwoAdapter = new NewsImgTwoAdapter(context,list.get(i).getImg1(), imgUrl);
                    viewHolder.gv.setNumColumns(2);
                    viewHolder.gv.setAdapter(imgTwoAdapter);
                    break;
                default:
                    viewHolder.gv.setVisibility(View.VISIBLE);
                    NewsImgThreeAdapter imgThreereAdapter = new NewsImgThreeAdapter(context,list.get(i).getImg1(), imgUrl);
                    viewHolder.gv.setNumColumns(3);
                    viewHolder.gv.setAdapter(imgThreereAdapter);
                    break;
            }
        }else {
            viewHolder.gv.setVisibility(View.GONE);
        }
        // The listener is replaced on every call, even when the grid is hidden. The final i it
        // captures ties each tap to the row this view shows now.
        viewHolder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Intent intent = new Intent();
                intent.setClass(context, NewsDetailsActivity.class);
                // Stores this adapter's num_d and the index of the tapped image, not the row index
                // i.
                SharedPreferenceHelper.saveInt(context, "is_refresh_fragment_pos", num_d);
                SharedPreferenceHelper.saveInt(context, "is_refresh_fragment_num", pos);
                intent.putExtra("news_type_id", news_type_id);
                // the news item is the row of this grid, not the clicked image
                intent.putExtra("news_id", list.get(i).getId());
                list.get(i).setIs_rear_num(1);
                // "12" becomes "13". A look_num that is no number is left as it is, and the
                // details still open.
                try {
                    list.get(i).setLook_num(Integer.valueOf(list.get(i).getLook_num()) + 1 +"");
                } catch (NumberFormatException e) {
                    e.getMessage();
                }
                // The list is redrawn before the details screen opens, so the row shows the raised
                // count and lighter title on return.
                notifyDataSetChanged();
                context.startActivity(intent);
            }
        });

        return view;
    }

    private class ViewHolder{
        TextView title;
        MyGridView gv;
        TextView userName;
        TextView num;
        ImageView dzImg;
        TextView dzNum;
    }
}
