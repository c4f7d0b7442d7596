/*
 * Turns a list of digit strings into post rows, each holding a nested RecyclerView of placeholder
 * images. onBindViewHolder hands each string and its row position to OneViewHolder.setData.
 * setData parses the string as an image count, picks a layout manager for the nested list, and
 * builds a new CommunicationChildAdapter from the count, a size mode and the row position. An
 * optional item-click listener is attached to a row only while it is being bound.
 */
package com.lorbedex.ddb.restructure.communication.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorbedex.ddb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 交流圈适配器
 */

public class CommunicationAdapter extends RecyclerView.Adapter<CommunicationAdapter.BaseViewHolder> {

    private List<String> list;
    private Context context;
    RelativeLayout.LayoutParams paramsW = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * Despite its name, this holds wrap-content width and match-parent height, and every
     * OneViewHolder gives this one shared instance to its nested image list.
     */
    RelativeLayout.LayoutParams paramsM = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);


    public CommunicationAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    //点击子item
    public interface OnItemClickListener {
        void OnItemClick(View v, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    //创建ViewHolder
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // getItemViewType is not overridden, so every type falls to the default branch and each
        // row inflates item_communication against the parent without attaching it.
        switch (type) {
            default:
                return new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_communication, parent, false));
        }
    }

    @Override
    //绑定布局和数据
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The row position passed here lets the nested adapter choose between the wide and the
        // narrow single-image layout.
        holder.setData(list.get(position), position);

        // A listener set after a row has been bound reaches that row only when it is bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported position follows
                    // later moves of the row instead of the position bound here.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    //内容
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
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

        /**
         * Does nothing here; OneViewHolder overrides it.
         */
        void setData(String data, int position) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private RecyclerView listImg;

        public OneViewHolder(View itemView) {
            super(itemView);
            listImg = (RecyclerView) itemView.findViewById(R.id.list_img);
            listImg.setLayoutParams(paramsM);
        }

        void setData(String data, final int position) {
            if (data != null) {

                //0：空，1：一张图，2：二张图，3：多张图
                List<String> listData = new ArrayList<String>();
                // Integer.valueOf throws NumberFormatException for a non-numeric string, and a
                // count of zero or less gives an empty child list; "3" gives three empty entries.
                for (int i = 0; i < Integer.valueOf(data); i++) {
                    listData.add("");
                }

                int num;
                // Counts above two are capped at size mode 3, so "5" still shows five cells, all
                // sized as grid cells.
                if (Integer.valueOf(data) > 2) {
                    num = 3;
                    LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            //设置recyclerView不能滑动
                            return false;
                        }
                    };
                    listImg.setLayoutManager(manager);

                    // 通过RecyclerView设置瀑布流管理器对象
                    listImg.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                } else {
                    // For counts up to two, the count itself is the size mode, and the images sit
                    // side by side in one horizontal row.
                    num = Integer.valueOf(data);
                    LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            //设置recyclerView不能滑动
                            return false;
                        }
                    };
                    listImg.setLayoutManager(manager);
                }
                listImg.setHasFixedSize(true);
                // A fresh child adapter is built on every bind, carrying the row position so that
                // it can tell odd rows from even ones.
                CommunicationChildAdapter communicationAdapter = new CommunicationChildAdapter(context, listData, num,position);
                listImg.setAdapter(communicationAdapter);



            }
        }
    }
}
