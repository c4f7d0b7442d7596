/*
 * RecyclerView adapter over baby records that switches each row between two blocks inside one item
 * layout: a read-only summary for entries with is_check 1, and an editable form for all others.
 * onBindViewHolder hands the entry and its position to the holder's setData. setData shows one
 * block, hides the other and fills it. In the form case it also attaches a name watcher and two
 * option handlers that write straight back into the entry object. The optional item click listener
 * gets the holder's layout position at click time, and setMqName sets the name hint prefix for
 * rows bound afterwards.
 */
package com.lorbedex.ddb.restructure.prove.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.prove.CkqmgfActivity;
import com.lorbedex.ddb.restructure.prove.entity.LrbbxmBean;

import java.util.List;

public class BabyXxAdapter extends RecyclerView.Adapter<BabyXxAdapter.BaseViewHolder> {
    private Context context;
    private List<LrbbxmBean.BabiesInfoBean> list;
    /**
     * Optional; while it is null, binding attaches no item click handler.
     */
    private OnItemClickListener onItemClickListener;
    private String  monther_name="";
    public BabyXxAdapter(Context context, List<LrbbxmBean.BabiesInfoBean> list) {
        this.context = context;
        this.list = list;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BabyXxAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder. Inflating against the parent with attachToRoot
        // false applies the row root's layout params without adding the row to the parent.
        return   new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_lrbbxm_itme, parent,false));
    }

    @Override
    public void onBindViewHolder(BabyXxAdapter.BaseViewHolder holder, int position) {
        // All field filling is delegated to the holder, together with the position used for the
        // last-row divider.
        holder.setData(list.get(position),position);
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens rather than captured at
                    // bind time, so the index matches where the row sits in the layout at that
                    // moment.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());//直接调用点击事件
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return list != null ? list.size() : 0;
    }

    /**
     * The adapter is declared against this base type. Its setData does nothing, so any holder that
     * does not override it shows an unfilled row.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
        void setData(LrbbxmBean.BabiesInfoBean data, int position) {

        }
    }

    /**
     * Holds the views of both blocks: the form controls, the summary fields whose names end in S,
     * and nameWatcher. nameWatcher is the listener currently attached to name, kept so the next
     * bind can detach it.
     */
    private class OneViewHolder extends BaseViewHolder {
        private EditText name;
        private TextView sex;
        private TextView time;
        private TextView height;
        private TextView weight;
        private LinearLayout lrgfLl;
        private LinearLayout sfLl;
        private ImageView sfImg;
        private LinearLayout smLl;
        private ImageView smImg;
        private View divider;
        private LinearLayout wshLl;
        private LinearLayout ywcLl;
        private TextView numS;
        private TextView nameS;
        private TextView sexS;
        private TextView timeS;
        private TextView heightS;
        private TextView weightS;
        private TextView smSfS;
        private View dividerS;
        private TextWatcher nameWatcher;
        /**
         * Every child view is looked up once when the holder is created, so binding needs no
         * findViewById calls.
         */
        public OneViewHolder(View itemView) {
            super(itemView);
            name = (EditText) itemView.findViewById(R.id.name);
            sex = (TextView) itemView.findViewById(R.id.sex);
            time = (TextView) itemView.findViewById(R.id.time);
            height = (TextView) itemView.findViewById(R.id.height);
            weight = (TextView) itemView.findViewById(R.id.weight);
            lrgfLl = (LinearLayout) itemView.findViewById(R.id.lrgf_ll);
            sfLl = (LinearLayout) itemView.findViewById(R.id.sf_ll);
            sfImg = (ImageView) itemView.findViewById(R.id.sf_img);
            smLl = (LinearLayout) itemView.findViewById(R.id.sm_ll);
            smImg = (ImageView) itemView.findViewById(R.id.sm_img);
            divider = (View) itemView.findViewById(R.id.llllll);
            wshLl = (LinearLayout) itemView.findViewById(R.id.wsh_ll);
            ywcLl = (LinearLayout) itemView.findViewById(R.id.ywc_ll);
            numS = (TextView) itemView.findViewById(R.id.num_s);
            nameS = (TextView) itemView.findViewById(R.id.name_s);
            sexS = (TextView) itemView.findViewById(R.id.sex_s);
            timeS = (TextView) itemView.findViewById(R.id.time_s);
            heightS = (TextView) itemView.findViewById(R.id.height_s);
            weightS = (TextView) itemView.findViewById(R.id.weight_s);
            smSfS = (TextView) itemView.findViewById(R.id.sm_sf_s);
            dividerS = (View) itemView.findViewById(R.id.llllll_s);

        }

        @Override
        void setData(final LrbbxmBean.BabiesInfoBean data, final int position) {
            // A null entry leaves the row exactly as it was last bound.
            if(data!=null){
            // checked entries show the read-only summary, others the editable form
            if(data.getIs_check()==1) {
                // Only the summary block is shown. The card id appears only here, never in the
                // form.
                wshLl.setVisibility(View.GONE);
                ywcLl.setVisibility(View.VISIBLE);
                numS.setText(data.getCardid());
                nameS.setText(data.getName());
                if (data.getSex() == 0) {
                    sexS.setText("男");
                } else if (data.getSex() == 1) {
                    sexS.setText("女");
                } else {
                    sexS.setText("未录入");
                }
                timeS.setText(data.getBirthday());
                heightS.setText(data.getHeight() + "");
                weightS.setText(data.getWeight() + "");
                // hometype 0 and 1 each get their own label; any other value gets the not-selected
                // label, matching the image choice in the form block.
                if(data.getHometype()==0){
                    smSfS.setText("随父");
                }else if(data.getHometype()==1){
                    smSfS.setText("随母");
                }else{
                    smSfS.setText("未选择");
                }
                // Only the last row shows this divider. For example, with 4 entries only position
                // 3 gets VISIBLE.
                if (list.size() - 1 == position) {
                    dividerS.setVisibility(View.VISIBLE);
                } else {
                    dividerS.setVisibility(View.GONE);
                }
            }else{
                wshLl.setVisibility(View.VISIBLE);
                ywcLl.setVisibility(View.GONE);
                // Starts CkqmgfActivity through an explicit intent built from the adapter's
                // context. The listener is replaced on each form bind.
                lrgfLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(context, CkqmgfActivity.class);
                        context.startActivity(intent);
                    }
                });
                // The previous watcher is detached before setText. Otherwise filling the field
                // would write this entry's name into whichever entry the holder showed before.
                if (nameWatcher != null) {
                    name.removeTextChangedListener(nameWatcher);
                }
                name.setText(data.getName());
                name.setHint(monther_name + "（点击修改）");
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
                if (data.getHometype() == 0) {
                    sfImg.setImageResource(R.mipmap.yxz_dd);
                    smImg.setImageResource(R.mipmap.wxz_dd);
                } else if (data.getHometype() == 1) {
                    sfImg.setImageResource(R.mipmap.wxz_dd);
                    smImg.setImageResource(R.mipmap.yxz_dd);
                } else {
                    sfImg.setImageResource(R.mipmap.wxz_dd);
                    smImg.setImageResource(R.mipmap.wxz_dd);
                }
                if (list.size() - 1 == position) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                // The watcher closes over the entry object rather than an index, so each edit
                // lands on the entry that was bound when it was created.
                nameWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        data.setName(name.getText().toString());
                    }
                };
                name.addTextChangedListener(nameWatcher);
                // Each option handler acts only when the choice changes: it swaps the two images
                // and stores 0 or 1 in the entry. Tapping the selected option again does nothing.
                sfLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (data.getHometype() != 0) {
                            sfImg.setImageResource(R.mipmap.yxz_dd);
                            smImg.setImageResource(R.mipmap.wxz_dd);
                            data.setHometype(0);
                        }
                    }
                });
                smLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (data.getHometype() != 1) {
                            sfImg.setImageResource(R.mipmap.wxz_dd);
                            smImg.setImageResource(R.mipmap.yxz_dd);
                            data.setHometype(1);
                        }
                    }
                });
                if (list.size() - 1 == position) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
            }
            }
        }
    }
    /**
     * Receives the clicked item view and its layout position at the moment of the click.
     */
    public interface OnItemClickListener {
        void OnItemClick(View view, int posotion);
    }
    /**
     * Rows already bound keep the old hint until they are bound again.
     */
    public void setMqName(String  name) {
        this.monther_name=name;
    }
}
