/*
 * Read-only RecyclerView adapter that shows one baby record per row: name, sex, birthday, height,
 * weight and a text label for the hometype value. onBindViewHolder passes each entry to the
 * holder's setData, which fills plain TextViews with no editing or write-back. If an item click
 * listener is set, it is notified with the row's layout position.
 */
package com.lorbedex.ddb.restructure.prove.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.prove.entity.HdbbxxBean;

import java.util.List;

public class BabyXxHdAdapter extends RecyclerView.Adapter<BabyXxHdAdapter.BaseViewHolder> {
    private Context context;
    private List<HdbbxxBean.BabiesInfoBean> list;
    private OnItemClickListener onItemClickListener;
    private String  monther_name="";
    public BabyXxHdAdapter(Context context, List<HdbbxxBean.BabiesInfoBean> list) {
        this.context = context;
        this.list = list;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BabyXxHdAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type uses the same holder. attachToRoot false keeps the inflated row out of
        // the parent and leaves adding it to RecyclerView.
        return   new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hdxx_itme_layout, parent,false));
    }

    @Override
    public void onBindViewHolder(BabyXxHdAdapter.BaseViewHolder holder, int position) {
        // The holder does all the filling; position is passed along but not used by the shown
        // setData.
        holder.setData(list.get(position),position);
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read when the click happens, so it reflects where the
                    // row sits at that moment.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());//直接调用点击事件
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Empty default that OneViewHolder overrides.
         */
        void setData(HdbbxxBean.BabiesInfoBean data, int position) {

        }
    }

    private class OneViewHolder extends BaseViewHolder {
        private TextView name;
        private TextView sex;
        private TextView time;
        private TextView height;
        private TextView weight;
        private TextView smSfS;
        public OneViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            sex = (TextView) itemView.findViewById(R.id.sex);
            time = (TextView) itemView.findViewById(R.id.time);
            height = (TextView) itemView.findViewById(R.id.height);
            weight = (TextView) itemView.findViewById(R.id.weight);
            smSfS = (TextView) itemView.findViewById(R.id.sm_sf_s);

        }

        @Override
        void setData(final HdbbxxBean.BabiesInfoBean data, final int position) {
            // A null entry leaves the row showing whatever it was last bound to.
            if(data!=null){
                name.setText(data.getName());
                // The hint is only visible when the name is empty. Since the prefix here is never
                // set from outside, the hint shows only the suffix.
                name.setHint(monther_name + "（点击修改）");
                // Sex 0 and 1 map to their own labels; any other value shows the not-entered
                // label.
                if (data.getSex() == 0) {
                    sex.setText("男");
                } else if (data.getSex() == 1) {
                    sex.setText("女");
                } else {
                    sex.setText("未录入");
                }
                time.setText(data.getBirthday());
                height.setText(data.getHeight() + "");
                weight.setText(data.getWeight() + "");
                // hometype 0 and 1 each get their own label, and any other value gets the
                // not-selected label.
                if(data.getHometype()==0){
                    smSfS.setText("随父");
                }else if(data.getHometype()==1){
                    smSfS.setText("随母");
                }else{
                    smSfS.setText("未选择");
                }
            }
        }
    }
    /**
     * Receives the clicked item view and its layout position.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int posotion);
    }
}
