/*
 * A RecyclerView adapter that lists relation records as cards. Each card shows a disease name, a
 * relation name and a delete button. Delete opens a non-cancelable confirmation dialog, and its ok
 * button sends the record's id to a JzsAddPresenter inside a MyJzsDelBean. An optional row click
 * listener, registered before binding, reports the row's current layout position.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.me.entity.MyJzsDelBean;
import com.lorbedex.ddb.restructure.me.entity.MyJzsListBean;
import com.lorbedex.ddb.restructure.me.presenter.JzsAddPresenter;

import java.util.List;

public class MyJzsDetailsAdapter extends RecyclerView.Adapter<MyJzsDetailsAdapter.BaseViewHolder> {
    private Context     context;
    private List<MyJzsListBean.RelationsBean> list;
    private OnItemClickListener onItemClickListener;
    private JzsAddPresenter presenter;

    public MyJzsDetailsAdapter(Context context, List<MyJzsListBean.RelationsBean> list,JzsAddPresenter presenter) {
        this.context = context;
        this.list = list;
        this.presenter = presenter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_jzs, parent, false);
        BaseViewHolder holder;
        holder = new MyJzsDetailsAdapter.OneViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The list is not null here, because getItemCount returns 0 for a null list.
        holder.setData(list.get(position),position);
        // The click listener is attached only if it was registered before this bind.
        if(onItemClickListener!=null){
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
        return list != null ? list.size() : 0;
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The base version ignores both arguments, and OneViewHolder is the only holder created.
         */
        void setData(MyJzsListBean.RelationsBean data,int position){}
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView name;
        private TextView gxTv;
        private LinearLayout del;

        public OneViewHolder(View view) {
            super(view);
            name=view.findViewById(R.id.name);
            gxTv=view.findViewById(R.id.gx_tv);
            del=view.findViewById(R.id.del);
        }

        @Override
        void setData(final MyJzsListBean.RelationsBean data, int position) {
            // A null record leaves the recycled views unchanged.
            if(data!=null){
                name.setText(data.getDisease());
                // Concatenating with "" turns whatever getRelation_name returns into a String
                // before it is set as text.
                gxTv.setText(""+data.getRelation_name());
                // The listener is rebound each time so it deletes this row's record and not a
                // previously bound one.
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showQueewn(data);
                    }
                });
            }
        }
    }


    /**
     * 接口回调方法
     */
    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }


    /**
     * Builds a dialog with close and ok buttons. Both dismiss it, and only ok, with a non-null
     * presenter, calls delData with the record id. The list is not updated here.
     */
    private void showQueewn(final MyJzsListBean.RelationsBean data){
        View view = View.inflate(context,R.layout.fadfasdfasdfsa, null);
        final Dialog dialog = new Dialog(context, R.style.MeDialog);
        TextView close=view.findViewById(R.id.close);
        TextView ok=view.findViewById(R.id.ok);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(presenter!=null){
                    MyJzsDelBean bean=new MyJzsDelBean();
                    bean.setPos(data.getId());
                    presenter.delData(bean);
                }
            }
        });

        // The dialog cannot be cancelled with the back key, so the user must choose close or ok.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }
}
