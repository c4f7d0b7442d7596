/*
 * Binds each baby record in a list to a reusable row of a BaseAdapter-backed list, showing name,
 * sex, birthday, height and weight. The user can edit the name and pick one of two hometype
 * options. Edits go straight back into the list objects: a TextWatcher writes the name and click
 * handlers write the hometype, so the caller reads the changes from the same list it passed in.
 * setMqName supplies the prefix of the name hint and only affects rows bound after it is called.
 */
package com.lorbedex.ddb.restructure.prove.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.prove.entity.LrbbxmBean;

import java.util.List;

public class BabyLvAdapter extends BaseAdapter {
    private Context context;
    private List<LrbbxmBean.BabiesInfoBean> list;
    /**
     * Prefix for the name field's hint. It stays empty until setMqName is called, so the hint then
     * shows only the suffix.
     */
    private String  monther_name="";
    public BabyLvAdapter(Context context, List<LrbbxmBean.BabiesInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        final ViewHolder holder;
        // Rows are inflated once and their child views are cached in a ViewHolder stored as the
        // tag. Recycled rows reuse that holder, so every field below must be set again on each
        // call or the row would show the previous entry's state.
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = View.inflate(context, R.layout.activity_lrbbxm_itme, null);
            holder.name = (EditText) rowView.findViewById(R.id.name);
            holder.sex = (TextView) rowView.findViewById(R.id.sex);
            holder.time = (TextView) rowView.findViewById(R.id.time);
            holder.height = (TextView) rowView.findViewById(R.id.height);
            holder.weight = (TextView) rowView.findViewById(R.id.weight);
            holder.lrgfLl = (LinearLayout) rowView.findViewById(R.id.lrgf_ll);
            holder.sfLl = (LinearLayout) rowView.findViewById(R.id.sf_ll);
            holder.sfImg = (ImageView) rowView.findViewById(R.id.sf_img);
            holder.smLl = (LinearLayout) rowView.findViewById(R.id.sm_ll);
            holder.smImg = (ImageView) rowView.findViewById(R.id.sm_img);
            holder.divider = (View) rowView.findViewById(R.id.llllll);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (ViewHolder) rowView.getTag();
        }
        // Opens a fixed web address with ACTION_VIEW. The listener is replaced on every bind.
        holder.lrgfLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("http://www.gov.cn/zwgk/2013-08/19/content_2469793.htm"));
                intent.setAction(Intent.ACTION_VIEW);
                context.startActivity(intent);
            }
        });
        // The old watcher must be detached before setText. Otherwise filling this row would fire
        // the watcher bound to the previous position and overwrite that entry's name with this
        // one.
        if (holder.watcher != null) {
            holder.name.removeTextChangedListener(holder.watcher);
        }
        holder.name.setText(list.get(position).getName());
         // The hint is only visible while the name field is empty.
         holder.name.setHint(monther_name + "（点击修改）");
        if (list.get(position).getSex() == 0) {
            holder.sex.setText("男");
        } else if (list.get(position).getSex() == 1) {
            holder.sex.setText("女");
        } else {
            holder.sex.setText("未录入");
        }
        holder.time.setText(list.get(position).getBirthday());
        // Concatenating with an empty string hands setText text; if the getter returns an int, a
        // bare value would pick the resource-id overload.
        holder.height.setText(list.get(position).getHeight() + "");
        holder.weight.setText(list.get(position).getWeight() + "");
        // hometype 0 selects the first option (sf), 1 the second (sm), anything else neither
        if (list.get(position).getHometype() == 0) {
            holder.sfImg.setImageResource(R.mipmap.yxz_dd);
            holder.smImg.setImageResource(R.mipmap.wxz_dd);
        } else if (list.get(position).getHometype() == 1) {
            holder.sfImg.setImageResource(R.mipmap.wxz_dd);
            holder.smImg.setImageResource(R.mipmap.yxz_dd);
        }else{
            holder.sfImg.setImageResource(R.mipmap.wxz_dd);
            holder.smImg.setImageResource(R.mipmap.wxz_dd);
        }
        // Only the last row shows the divider. For example, with 3 entries position 2 gets VISIBLE
        // and positions 0 and 1 get GONE.
        if (list.size() - 1 == position) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // The watcher and click handlers capture this position and this holder. They are rebuilt
        // on each bind so they always point at the entry currently shown.
        final ViewHolder viewHolder = holder;
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every keystroke is stored straight into the list entry, so the list always holds
                // the latest typed name.
                list.get(position).setName(viewHolder. name.getText().toString());
            }
        };
        holder.name.addTextChangedListener(holder.watcher);
        // checked entries (is_check == 1) are read-only
        holder.sfLl.setOnClickListener(null);
        holder.smLl.setOnClickListener(null);
        // Both option listeners were cleared just above, so a recycled row that last showed an
        // editable entry cannot change a checked one. Only is_check 0 or 2 attaches them again.
        if (list.get(position).getIs_check() == 1) {
            holder.name.setEnabled(false);
        }else if(list.get(position).getIs_check() == 2||list.get(position).getIs_check() == 0) {
            holder.name.setEnabled(true);
            holder.sfLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the option that is already selected does nothing. Otherwise the two
                    // images swap and the entry's hometype becomes 0.
                    if (list.get(position).getHometype() != 0) {
                        viewHolder.sfImg.setImageResource(R.mipmap.yxz_dd);
                        viewHolder.smImg.setImageResource(R.mipmap.wxz_dd);
                        list.get(position).setHometype(0);
                    }
                }
            });
            holder.smLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same as the other option, but it stores 1 and marks the second image as
                    // selected.
                    if (list.get(position).getHometype() != 1) {
                        viewHolder.sfImg.setImageResource(R.mipmap.wxz_dd);
                        viewHolder.smImg.setImageResource(R.mipmap.yxz_dd);
                        list.get(position).setHometype(1);
                    }
                }
            });
        }
        return rowView;
    }

    /**
     * Per-row cache of the child views, plus the watcher currently attached to the name field so
     * the next bind can remove it.
     */
    private class ViewHolder {
        EditText name;
        TextView sex;
        TextView time;
        TextView height;
        TextView weight;
        LinearLayout lrgfLl;
        LinearLayout sfLl;
        ImageView sfImg;
        LinearLayout smLl;
        ImageView smImg;
        View divider;
        TextWatcher watcher;
    }

    /**
     * Visible rows keep the old hint until they are bound again.
     */
    public void setMqName(String  name) {
        this.monther_name=name;
    }
}
