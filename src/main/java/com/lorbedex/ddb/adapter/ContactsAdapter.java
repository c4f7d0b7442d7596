/*
 * Lists countries so that entries sharing a pinyin initial sit together, with a letter header
 * above the first row of each initial. The constructor precomputes alphaIndexer, a map from each
 * initial to the row where a run of that initial starts. getView repeats the same comparison per
 * row to decide whether to show the header. Both depend on the list order: a header appears
 * wherever the initial differs from the row above, so an unsorted list produces repeated headers.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.CountryBean;

import java.util.HashMap;
import java.util.List;

public class ContactsAdapter extends BaseAdapter {

    /**
     * A single holder field is reassigned on every getView call, so it only refers to the holder
     * of the row currently being bound.
     */
    private ViewHolder mViewHolder;

    private class ViewHolder {
        TextView mNameTextView, tv_alpha;
        LinearLayout ll_main;
        View view_devide;
    }

    private List<CountryBean> mNameList;
    private Context mContext;
    private String[] sections;
    /**
     * Public so callers can read it. It is filled once in the constructor and not updated if the
     * list changes afterwards.
     */
    public HashMap<String, Integer> alphaIndexer = new HashMap<>();

    public ContactsAdapter(Context mContext, List<CountryBean> mNameList) {
        this.mContext = mContext;
        this.mNameList = mNameList;
        // sections has one slot per row. Only rows that start a new initial get a letter, and the
        // rest stay null.
        sections = new String[mNameList.size()];
        for (int i = 0; i < this.mNameList.size(); i++) {
            // Rows with empty pinyin are skipped and never start a section. The row after one
            // compares against "" and so always starts one. For example, pinyins "a1", "a2", "b1"
            // give alphaIndexer {a=0, b=2} and sections [a, null, b].
            if (mNameList.get(i).getPinyin().length() > 0) {
                String strName = mNameList.get(i).getPinyin().substring(0, 1);
                String strPreviewName = "";
                if (i - 1 >= 0 && mNameList.get(i - 1).getPinyin().length() > 0) {
                    strPreviewName = mNameList.get(i - 1).getPinyin().substring(0, 1);
                }
                if (!strPreviewName.equals(strName)) {
                    String name = mNameList.get(i).getPinyin().substring(0, 1);
                    // If an initial starts a second run later in the list, put overwrites the
                    // earlier index with the later one.
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mNameList.size();
    }

    @Override
    public CountryBean getItem(int i) {
        return mNameList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            mViewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.country_item, null);
            mViewHolder.tv_alpha = (TextView) view.findViewById(R.id.tv_char);
            mViewHolder.view_devide = view.findViewById(R.id.view_devide);
            mViewHolder.mNameTextView = (TextView) view.findViewById(R.id.txt_contact_name);
            mViewHolder.ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }
        mViewHolder.mNameTextView.setText(mNameList.get(position).getName().toString());
        // A new listener is attached on each bind. position is captured as final, so the toast
        // shows this row's bean's toString.
        mViewHolder.ll_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, mNameList.get(position).toString(), Toast.LENGTH_SHORT).show();
            }
        });
        // The letter header is shown when this row has a non-empty pinyin whose first letter
        // differs from the previous row's, and hidden otherwise.
        if (mNameList.get(position).getPinyin().length() > 0) {
            String strName = mNameList.get(position).getPinyin().substring(0, 1);
            String strPreviewName = "";
            if (position - 1 >= 0 && mNameList.get(position - 1).getPinyin().length() > 0) {
                strPreviewName = mNameList.get(position - 1).getPinyin().substring(0, 1);
            }
            if (!strPreviewName.equals(strName)) {
                mViewHolder.tv_alpha.setText(strName);
                mViewHolder.tv_alpha.setVisibility(View.VISIBLE);
                mViewHolder.view_devide.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.tv_alpha.setVisibility(View.GONE);
                mViewHolder.view_devide.setVisibility(View.GONE);
            }
        } else {
            // A recycled row must have the header hidden explicitly, or the header of the row it
            // last showed would remain.
            mViewHolder.tv_alpha.setVisibility(View.GONE);
            mViewHolder.view_devide.setVisibility(View.GONE);
        }
        return view;
    }

}
