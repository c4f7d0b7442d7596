/*
 * A RecyclerView adapter that shows history records as cards. Each card shows the record's date
 * split into two text views, its disease name, an optional image grid and a delete button. Tapping
 * an image opens PhotoViewActivity at that image with all of the record's image URLs. Tapping
 * delete opens a confirmation dialog, and only its ok button passes the record's id to the
 * presenter. setUrl supplies the prefix joined to each image path, so it must be called before
 * rows are bound. An item click listener set after a row is bound does not reach that row until it
 * is bound again.
 */
package com.lorbedex.ddb.restructure.me.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.photosee.ImageListBean;
import com.lorbedex.ddb.photosee.PhotoViewActivity;
import com.lorbedex.ddb.restructure.me.entity.MyJwbListBean;
import com.lorbedex.ddb.restructure.me.entity.MyJzsDelBean;
import com.lorbedex.ddb.restructure.me.presenter.MyJwbsDetailsPresenter;
import com.lorbedex.ddb.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class MyJwbsDetailsAdapter extends RecyclerView.Adapter<MyJwbsDetailsAdapter.BaseViewHolder> {
    private int from;//1:既往病史  其他：过敏病史
    private Context     context;
    private List<MyJwbListBean.HistorysBean> list;
    private OnItemClickListener onItemClickListener;
    private MyJwbsDetailsPresenter presenter;
    /**
     * Prefix put in front of every image path. It stays null until setUrl is called.
     */
    private String pic_url;

    public MyJwbsDetailsAdapter(Context context, List<MyJwbListBean.HistorysBean> list,int from,MyJwbsDetailsPresenter presenter) {
        this.context = context;
        this.list = list;
        this.from = from;
        this.presenter = presenter;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_card_jwbs, parent, false);
        BaseViewHolder holder;
        holder = new MyJwbsDetailsAdapter.OneViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The list is not null here, because getItemCount returns 0 for a null list and no row is
        // bound then.
        holder.setData(list.get(position));
        // The row click listener is attached only when one is already registered, so a recycled
        // row can keep a click handler from an earlier binding.
        if(onItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is read at click time instead of the captured position, so
                    // the index follows the row after other items move.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * The base setData does nothing. OneViewHolder is the only holder onCreateViewHolder creates,
     * and it supplies the binding.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        void setData(MyJwbListBean.HistorysBean data){}
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView year;
        private TextView time;
        private TextView name;
        private MyGridView gridView;
        private TextView title;
        private LinearLayout del;
        private TextView titie;
        private LinearLayout imgLl;

        public OneViewHolder(View view) {
            super(view);
            year=view.findViewById(R.id.year);
            time=view.findViewById(R.id.time);
            name=view.findViewById(R.id.name);
            gridView=view.findViewById(R.id.gridView);
            del=view.findViewById(R.id.del);
            titie=view.findViewById(R.id.titie);
            imgLl=view.findViewById(R.id.img_ll);
            title=view.findViewById(R.id.title);
        }

        @Override
        void setData(final MyJwbListBean.HistorysBean data) {
            // A null record leaves every view showing what the recycled holder was last bound to.
            if(data!=null){
                if(from==1){
                    title.setText("既往病史");
                }else {
                    title.setText("过敏病史");
                }
                // The date is split on "-", and at least three parts are required. For "Y-M-D",
                // year gets "Y" and time gets "M.D". With fewer parts, year and time keep their
                // previous text.
                if(data.getDiseasetime().split("-").length>2){
                    year.setText(data.getDiseasetime().split("-")[0]);
                    time.setText(data.getDiseasetime().split("-")[1]+"."+data.getDiseasetime().split("-")[2]);
                }
                name.setText(data.getDisease());
                // Each image path gets pic_url prepended. For a prefix P and paths a and b, the
                // list becomes Pa and Pb.
                List<String> photoUrls=new ArrayList<>();
                for (int i = 0; i <data.getImages().size() ; i++) {
                    photoUrls.add(pic_url+data.getImages().get(i));
                }
                // The image heading (titie) and the grid container are shown only when the record
                // has at least one image. Both are hidden otherwise, so a recycled card never
                // shows stale images.
                if(photoUrls.size()>0){
                    JwbsImgAdapter adapter=new JwbsImgAdapter(context,photoUrls);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The full URL list goes to the viewer as a Serializable under
                            // "dataBean", and the tapped cell's index goes under "curPos", so the
                            // viewer opens on the image that was tapped.
                            ImageListBean dataBean = new ImageListBean(1, "既往病史", photoUrls);
                            Intent intent = new Intent(context, PhotoViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dataBean", dataBean);
                            intent.putExtra("curPos", position);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    });
                    titie.setVisibility(View.VISIBLE);
                    imgLl.setVisibility(View.VISIBLE);
                }else {
                    titie.setVisibility(View.GONE);
                    imgLl.setVisibility(View.GONE);
                }
                // The delete listener is rebound on every bind so that it captures this row's
                // record and not the one previously shown in the recycled holder.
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
     * Rows bound before this call have already built their URLs with the old prefix.
     */
    public void setUrl(String pic_url) {
        this.pic_url=pic_url;
    }


    /**
     * 接口回调方法
     */
    public interface OnItemClickListener{
        void OnItemClick(View view, int position);
    }


    /**
     * Builds and shows a confirmation dialog for deleting one record. Close only dismisses it. Ok
     * dismisses it and, when a presenter exists, wraps the record's id in a MyJzsDelBean and calls
     * delData. The adapter's list is not changed here.
     */
    private void showQueewn(final MyJwbListBean.HistorysBean data){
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

        // With cancelable off, the back key and outside taps do not close the dialog, so only
        // close or ok can end it.
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }
}
