/*
 * Shows a mixed home feed in which each NewsHomePageBean becomes either an advert image or an
 * article card, both built from the single item_card_zszl layout. setData picks the branch from
 * is_news and toggles wz_ll and gg_img, so a recycled holder shows the right half. Adverts and
 * article images both turn the bean's Android module_url into a JumpBean by a Gson round trip and
 * hand it to a jump helper. The article path also saves the tapped image index, adds one to the
 * local view count and redraws the list.
 */
package com.lorbedex.ddb.restructure.main.adapter;

import android.content.Context;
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
import com.lorbedex.ddb.restructure.main.entity.NewsHomePageBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.MyGridView;

import java.util.List;

public class NewsHomePageAdapter extends RecyclerView.Adapter<NewsHomePageAdapter.BaseViewHolder> {
    private Context context;
    private List<NewsHomePageBean> list;

    public NewsHomePageAdapter(Context context, List<NewsHomePageBean> list) {
        this.context = context;
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, advert or article, uses this one layout; viewType is ignored.
        return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_zszl, parent, false));
    }


    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        holder.setData(list.get(position),position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        void setData(NewsHomePageBean data, int i){}
    }
    private class OneViewHolder extends BaseViewHolder {
        TextView title;
        MyGridView gv;
        TextView userName;
        TextView num;
        ImageView dzImg;
        TextView dzNum;
        private LinearLayout wzLl;
        private ImageView ggImg;

        public OneViewHolder(View view) {
            super(view);
            title =(TextView) view.findViewById(R.id.title);
            gv = (MyGridView) view.findViewById(R.id.gv);
            userName = (TextView) view.findViewById(R.id.user_name);
            num = (TextView) view.findViewById(R.id.num);
            dzImg = (ImageView) view.findViewById(R.id.dz_img);
            dzNum = (TextView) view.findViewById(R.id.dz_num);
            wzLl = (LinearLayout) view.findViewById(R.id.wz_ll);
            ggImg = (ImageView) view.findViewById(R.id.gg_img);
        }

        @Override
        void setData(final NewsHomePageBean data, int i) {
            if (data != null){

                // Ads hide wz_ll and show gg_img. The article branch switches these two back.
                if (data.getIs_news() == 0){
                    wzLl.setVisibility(View.GONE);
                    ggImg.setVisibility(View.VISIBLE);
                    // RESOURCE caching stores the decoded image on disk rather than the source
                    // data.
                    Glide.with(context)
                            .load(data.getImg())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                            .into(ggImg);
                    ggImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // Gson serialises the getAndriod object and parses it back as a
                                // JumpBean, matching fields by name. Any exception, such as a
                                // missing module_url, is swallowed, so the tap then does nothing.
                                Gson gson = new Gson();
                                String ModuleJson = gson.toJson(data.getModule_url().getAndriod());
                                JumpBean module_url = gson.fromJson(ModuleJson, new TypeToken<JumpBean>() {}.getType());
                                Globals.allJump(context, module_url);
                            }catch (Exception e){

                            }

                        }
                    });
                }else {
                    title.setText(data.getTitle());
                    userName.setText(data.getBname());
                    num.setText(data.getLook_num());
                    // An is_dz_show of 0 shows dz_wxz; otherwise dz_wdz is shown.
                    if (data.getIs_dz_show() == 0){
                        dzImg.setImageResource(R.mipmap.dz_wxz);
                    }else {
                        dzImg.setImageResource(R.mipmap.dz_wdz);
                    }
                    dzNum.setText(data.getDz_num());
                    wzLl.setVisibility(View.VISIBLE);
                    ggImg.setVisibility(View.GONE);


                    // A null image list hides the grid, just as an empty one does.
                    if (data.getRear_image() != null){
                        int count = data.getRear_image().size();
                        // The image count picks the grid adapter and column count: 1 image gives
                        // one column, 2 give two, and 3 or more use the three-image adapter with
                        // three columns.
                        switch(count) {
                            case 0:
                                //隐藏
                                gv.setVisibility(View.GONE);
                                break;
                            case 1:
                                //单图
                                gv.setVisibility(View.VISIBLE);
                                NewsImgHomePageAdapter adapterone = new NewsImgHomePageAdapter(context,data.getRear_image());
                                gv.setNumColumns(1);
                                gv.setAdapter(adapterone);
                                break;
                            case 2:
                                //两图
                                gv.setVisibility(View.VISIBLE);
                                NewsImgTwoHomePageAdapter adaptertwo = new NewsImgTwoHomePageAdapter(context,data.getRear_image());
                                gv.setNumColumns(2);
                                gv.setAdapter(adaptertwo);
                                break;
                            default:
                                //三图
                                gv.setVisibility(View.VISIBLE);
                                NewsImgThreeHomePageAdapter adapterthree = new NewsImgThreeHomePageAdapter(context,data.getRear_image());
                                gv.setNumColumns(3);
                                gv.setAdapter(adapterthree);
                                break;
                        }
                        // Tapping any image opens the article, not the image. The parameter i
                        // shadows the outer position and holds the tapped cell index, which is the
                        // value saved below.
                        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                try {
                                    Gson gson = new Gson();
                                    String ModuleJson = gson.toJson(data.getModule_url().getAndriod());
                                    JumpBean module_url = gson.fromJson(ModuleJson, new TypeToken<JumpBean>() {}.getType());
                                    ScyUtil.allJump(context, module_url);
                                    // The tapped cell index, e.g. 2 for the third image, is saved
                                    // under the key is_refresh_fragment_num.
                                    SharedPreferenceHelper.saveInt(context,"is_refresh_fragment_num",i);
                                    data.setIs_rear_num(1);
                                    // look_num gains one, e.g. "10" becomes "11", and
                                    // notifyDataSetChanged then rebinds every row so the new count
                                    // shows. These steps run after the jump call, and an exception
                                    // at any step skips the rest.
                                    data.setLook_num((Integer.valueOf(data.getLook_num()) + 1) + "");
                                    notifyDataSetChanged();
                                }catch (Exception e){

                                }


                            }
                        });
                    } else {
                        gv.setVisibility(View.GONE);
                    }
                }
            }






        }
    }


    public interface OnItemClickListener{
        void OnItemClick(View view , int post);
    }
}
