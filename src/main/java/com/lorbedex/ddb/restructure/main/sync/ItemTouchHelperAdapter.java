/*
 * Receives row gesture events for a RecyclerView, each given the affected ViewHolder: a move
 * between two adapter positions, a dismissal, a selection and the end of the gesture.
 */
package com.lorbedex.ddb.restructure.main.sync;

import android.support.v7.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

    //数据交换
    void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition);

    //数据删除
    void onItemDismiss(RecyclerView.ViewHolder holder);

    //选中添加
    void onItemSelect(RecyclerView.ViewHolder holder);

    //动作结束
    void onItemClear(RecyclerView.ViewHolder holder);
}
