/*
 * Feeds a list view with country beans, one text row per bean showing its pinyin and name joined
 * by a vertical bar. A single selected index, starting at 0, is shared by setSelected,
 * getSelectedData and getView. setSelected changes the index and redraws, getView tints the
 * matching row, and getSelectedData returns that row's bean. Replacing the list through
 * setCountryBeanList also redraws, but it leaves the selected index as it was.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.CountryBean;

import java.util.Comparator;
import java.util.List;

public class NationalityAdapter extends BaseAdapter {

    private Context context;
    private List<CountryBean> countryBeanList;

    public List<CountryBean> getCountryBeanList() {
        return countryBeanList;
    }

    public void setCountryBeanList(List<CountryBean> countryBeanList) {
        this.countryBeanList = countryBeanList;
        notifyDataSetChanged();
    }

    /**
     * Index of the highlighted row, starting at the first one; nothing checks it against the list
     * size when it is set.
     */
    private int selected=0;

    public NationalityAdapter(Context context) {
        this.context = context;
    }


    public void setSelected(int index) {

        // Skips the redraw when the index is unchanged, so selecting the current row again causes
        // no refresh.
        if (index != selected) {
            selected = index;
            notifyDataSetChanged();
        }
    }

    public CountryBean getSelectedData() {
        // Gives null while no list has been set or the selected index is outside it; otherwise the
        // bean at the selected index.
        if(countryBeanList!=null && selected>=0 && selected<countryBeanList.size()){
            return countryBeanList.get(selected);
        }else{
            return null;
        }


    }


    @Override
    public int getCount() {
        // A list that was never set counts as empty, so no rows appear before setCountryBeanList
        // is called.
        return countryBeanList == null ? 0 : countryBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return countryBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Inflates the row layout only when no recycled view is offered; the holder kept as the
        // tag saves a findViewById lookup on each reuse.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.nationality_adapter_item, null);
            viewHolder.text = view.findViewById(R.id.zhou_item_tv);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        viewHolder.text.setText(countryBeanList.get(i).getPinyin() + " | " + countryBeanList.get(i).getName());
        // The background is set on both branches because a recycled row keeps the colour from
        // whatever position it showed before.
        if (i == selected) {
            viewHolder.text.setBackgroundColor(Color.parseColor("#E6E6E6"));
        } else {
            viewHolder.text.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }


        return view;
    }


    /**
     * Orders beans by pinyin with String.compareTo, which compares by character code; a bean with
     * a null pinyin throws here.
     */
    private class ComparatorNationalityBean implements Comparator<CountryBean> {
        @Override
        public int compare(CountryBean nationalityBean, CountryBean t1) {
            String pinyin = nationalityBean.getPinyin();
            String otherPinyin = t1.getPinyin();
            return pinyin.compareTo(otherPinyin);
        }
    }

    class ViewHolder {
        TextView text;

    }
}
