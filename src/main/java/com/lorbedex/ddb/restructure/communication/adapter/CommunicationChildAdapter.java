/*
 * Sizes the placeholder images of one post row from the size mode num and the outer row position
 * numChild that the adapter was built with. Each item inflates item_communication_child. setData
 * first hides bf_img, then rewrites the layout params of img as one wide image with bf_img shown,
 * one narrow image, a square, or a full-width grid cell. CommunicationAdapter supplies the size
 * mode and row position, and the wide case reads the screen size through a CommunicationActivity.
 */
package com.lorbedex.ddb.restructure.communication.adapter;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.communication.CommunicationActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 动态详情适配器
 */

public class CommunicationChildAdapter extends RecyclerView.Adapter<CommunicationChildAdapter.BaseViewHolder> {

    private List<String> list;
    private Context context;
    /**
     * num is the size mode: 1, 2, or any other value for the grid. numChild is the outer row
     * position, and its parity matters only when num is 1.
     */
    private int num, numChild;
    RelativeLayout.LayoutParams paramsW = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    RelativeLayout.LayoutParams paramsM = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


    public CommunicationChildAdapter(Context context, List<String> list, int num,int numChild) {
        this.context = context;
        this.list = list;
        this.num = num;
        this.numChild = numChild;

    }

    private CommunicationChildAdapter.OnItemClickListener onItemClickListener;

    //点击子item
    public interface OnItemClickListener {
        void OnItemClick(View v, int postion);
    }

    public void setOnItemClickListener(CommunicationChildAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    //创建ViewHolder
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            default:
                // With a null root, the layout_ attributes on the root of item_communication_child
                // are not turned into layout params during inflation.
                return new CommunicationChildAdapter.OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_communication_child, null, false));
        }
    }

    @Override
    //绑定布局和数据
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // position here is the index inside the post; the size rule comes from the adapter's
        // fields, not from it.
        holder.setData(list.get(position), position);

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
    //内容
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(String data, int num) {

        }
    }

    private class OneViewHolder extends CommunicationChildAdapter.BaseViewHolder {
        private RoundedImageView img;
        private ImageView bfImg;


        public OneViewHolder(View itemView) {
            super(itemView);
            img = (RoundedImageView) itemView.findViewById(R.id.img);
            bfImg = (ImageView) itemView.findViewById(R.id.bf_img);

        }

        void setData(String data, int position) {
            if (data != null) {
                // Hidden first so that a recycled holder does not stay visible from an earlier
                // wide bind; only the wide branch shows it again.
                bfImg.setVisibility(View.GONE);
                //赋值
                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img.getLayoutParams();

                switch (num) {
                    case 1:
                        // Odd outer rows get the wide layout. With the activity's sample data, the
                        // "1" at row 1 is wide and the "1" at row 0 is 173 by 117.
                        if (numChild % 2 == 1 ) {
                            // Only this branch casts context to CommunicationActivity, so a
                            // single-image post at an odd row needs the adapter to be built with
                            // that activity.
                            Display display = ((CommunicationActivity)context).getWindowManager().getDefaultDisplay();
                            Point outSize = new Point();
                            display.getSize(outSize);
                            // Display.getSize reports pixels, so on a 1080-pixel-wide display the
                            // width is 1080 minus ScyUtil.dip2px(context, 30). This branch leaves
                            // the margins as the params already carry them.
                            imgParams.width = outSize.x - ScyUtil.dip2px(context, 30);
                            imgParams.height = ScyUtil.dip2px(context, 180);
                            bfImg.setVisibility(View.VISIBLE);
                            img.setLayoutParams(imgParams);
                        } else {
                            imgParams.width = ScyUtil.dip2px(context, 173);
                            imgParams.height = ScyUtil.dip2px(context, 117);
                            bfImg.setVisibility(View.GONE);
                            imgParams.setMargins(ScyUtil.dip2px(context, 4), 0, ScyUtil.dip2px(context, 4), 0);
                            img.setLayoutParams(imgParams);
                        }
                        break;
                    case 2:
                        // Two images: each is a square of ScyUtil.dip2px(context, 110), with equal
                        // gaps on both sides.
                        imgParams.width = ScyUtil.dip2px(context, 110);
                        imgParams.height = ScyUtil.dip2px(context, 110);
                        imgParams.setMargins(ScyUtil.dip2px(context, 4), 0, ScyUtil.dip2px(context, 4), 0);
                        img.setLayoutParams(imgParams);
                        break;
                    default:
                        // Size mode 3, and any other value including 0, lands here. The image
                        // fills its column width, its height wraps the content, and a bottom
                        // margin separates the grid rows.
                        imgParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                        imgParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        imgParams.setMargins(ScyUtil.dip2px(context, 4), 0, ScyUtil.dip2px(context, 4), ScyUtil.dip2px(context, 4));
                        img.setLayoutParams(imgParams);
                        break;
                }
            }
        }

    }
}
