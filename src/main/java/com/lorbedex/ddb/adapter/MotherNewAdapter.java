/*
 * Shows a list of MotherBean.ChildrenBean items, each row with a small icon, a large image, a
 * caption and two description lines taken from the bean. The bean keeps its server-side Chinese
 * text; getView first shows that text, then replaces any caption or description that matches a
 * known value with a string resource, so the display follows the app's language. Values with no
 * match stay as sent by the server. Tapping a row passes the item's entry, URL and untranslated
 * caption to Globals.startActivity with false as the last argument.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.MotherBean;
import com.lorbedex.ddb.util.Globals;

import java.util.ArrayList;
import java.util.List;

public class MotherNewAdapter extends BaseAdapter {
    /**
     * Created once in the constructor and never reassigned, so it is always non-null and owned by
     * this adapter.
     */
    private List<MotherBean.ChildrenBean> list;
    private Context context;

    public MotherNewAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Narrows the return type to the bean; an out-of-range position is caught, logged and returned
     * as null.
     */
    @Override
    public MotherBean.ChildrenBean getItem(int position) {
        try {
            return list.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not affect the rows until setData is called again; passing null makes addAll throw after the
     * old items are already cleared.
     */
    public void setData(List<MotherBean.ChildrenBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Layout lookups happen only for new rows; recycled rows get their cached ViewHolder
            // back from the tag.
            convertView = View.inflate(context, R.layout.mother_fragment_item_layout2, null);
            holder.motherItemImage = convertView.findViewById(R.id.mother_item_image);
            holder.motherItemIcon = convertView.findViewById(R.id.mother_item_icon);
            holder.motherItemName = convertView.findViewById(R.id.mother_item_name);
            holder.motherItemContent1 = convertView.findViewById(R.id.mother_item_content1);
            holder.motherItemContent2 = convertView.findViewById(R.id.mother_item_content2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The raw caption and descriptions are set first so that any value not in the translation
        // tables below still shows, and so a recycled row never keeps another item's text.
        try {
            Glide.with(context).load(list.get(position).getSmicon()).into(holder.motherItemIcon);
            Glide.with(context).load(list.get(position).getBigicon()).into(holder.motherItemImage);
            //保持服务器端数据key不变 显示在这里做语言切换
            holder.motherItemName.setText(list.get(position).getCaption());
            holder.motherItemContent1.setText(list.get(position).getDescription1());
            holder.motherItemContent2.setText(list.get(position).getDescription2());

            // Exact matches only: a caption with extra spaces or different wording falls through
            // every branch and keeps its server text; calling equals on a null caption throws,
            // which the catch below absorbs.
            if (list.get(position).getCaption().equals("精选")) {

                holder.motherItemName.setText(context.getString(R.string.selected));
            } else if (list.get(position).getCaption().equals("宝宝起名")) {

                holder.motherItemName.setText(context.getString(R.string.babyname));

            } else if (list.get(position).getCaption().equals("脑部发育检测")) {

                holder.motherItemName.setText(context.getString(R.string.braindetection));

            } else if (list.get(position).getCaption().equals("导读")) {

                holder.motherItemName.setText(context.getString(R.string.knowledge));

            } else if (list.get(position).getCaption().equals("宝妈交流群")) {

                holder.motherItemName.setText(context.getString(R.string.mothergroup));

            } else if (list.get(position).getCaption().equals("母子健康手册")) {

                holder.motherItemName.setText(context.getString(R.string.manual));

            } else if (list.get(position).getCaption().equals("母婴素养调查")) {

                holder.motherItemName.setText(context.getString(R.string.questionnaire));

            } else if (list.get(position).getCaption().equals("" + "孕妇学校" + "")) {

                holder.motherItemName.setText(context.getString(R.string.pregnant_school));

            } else if (list.get(position).getCaption().equals("起名工具")) {

                holder.motherItemName.setText(context.getString(R.string.naming_tool));

            } else if (list.get(position).getCaption().equals("国学大师起名")) {

                holder.motherItemName.setText(context.getString(R.string.mastername));

            } else if (list.get(position).getCaption().equals("产后食谱")) {

                holder.motherItemName.setText(context.getString(R.string.postpartum_recipe));

            } else if (list.get(position).getCaption().equals("成长发育")) {

                // Both "成长发育" and "宝宝发育" map to the same growth string resource.
                holder.motherItemName.setText(context.getString(R.string.growth));

            } else if (list.get(position).getCaption().equals("宝宝发育")) {

                holder.motherItemName.setText(context.getString(R.string.growth));

            } else if (list.get(position).getCaption().equals("产前检查")) {

                holder.motherItemName.setText(context.getString(R.string.prenatal_care));

            } else if (list.get(position).getCaption().equals("疫苗接种")) {

                holder.motherItemName.setText(context.getString(R.string.vaccine));


            } else if (list.get(position).getCaption().equals("新生儿落地险")) {

                holder.motherItemName.setText(context.getString(R.string.insurance));

            } else if (list.get(position).getCaption().equals("公益活动")) {

                holder.motherItemName.setText(context.getString(R.string.public_welfare));

            } else if (list.get(position).getCaption().equals("客服中心")) {

                // There is no final else, so unmatched captions keep the text set above.
                holder.motherItemName.setText(context.getString(R.string.service));

            }


            // Switching on a String calls its hashCode, so a null first description throws here,
            // skipping the second table but not the click listener, which is set after the catch;
            // for example "点击查看" becomes R.string.click_for_details, and any value not listed
            // stays untouched.
            switch (list.get(position).getDescription1()) {
                case "专业孕前知识指导":
                    holder.motherItemContent1.setText(context.getString(R.string.professional_knowledge));
                    break;
                case "专业医师调配食谱":
                    holder.motherItemContent1.setText(context.getString(R.string.professional_physicians_formulating_recipes));
                    break;
                case "专业医师直播授课":
                    holder.motherItemContent1.setText(context.getString(R.string.physician_live_lecture));
                    break;
                case "健康月子食谱":
                    holder.motherItemContent1.setText(context.getString(R.string.healthy_pregnancy_recipe));
                    break;
                case "孕期常识与新生儿护理常识":
                    holder.motherItemContent1.setText(context.getString(R.string.common_sense_during_pregnancy));
                    break;
                case "点击查看":
                    holder.motherItemContent1.setText(context.getString(R.string.click_for_details));
                    break;
            }


            // Same lookup table applied to the second description line; the two lines are
            // translated independently, so one may match while the other keeps server text.
            switch (list.get(position).getDescription2()) {
                case "专业孕前知识指导":
                    holder.motherItemContent2.setText(context.getString(R.string.professional_knowledge));
                    break;
                case "专业医师调配食谱":
                    holder.motherItemContent2.setText(context.getString(R.string.professional_physicians_formulating_recipes));
                    break;
                case "专业医师直播授课":
                    holder.motherItemContent2.setText(context.getString(R.string.physician_live_lecture));
                    break;
                case "健康月子食谱":
                    holder.motherItemContent2.setText(context.getString(R.string.healthy_pregnancy_recipe));
                    break;
                case "孕期常识与新生儿护理常识":
                    holder.motherItemContent2.setText(context.getString(R.string.common_sense_during_pregnancy));
                    break;
                case "点击查看":
                    holder.motherItemContent2.setText(context.getString(R.string.click_for_details));
                    break;
            }

        } catch (Exception e) {
            // One catch covers every step of the binding, so the first failure leaves the
            // remaining fields of this row as they were.
            e.printStackTrace();
        }

        // Attached outside the try so a row is clickable even when its binding failed part way.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the bean's original caption, not the translated text shown in the row,
                    // and reads the list at tap time.
                    Globals.startActivity(context, list.get(position).getEntry(),
                            list.get(position).getUrl(),
                            list.get(position).getCaption(), false);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return convertView;
    }

    /**
     * Caches the two image views and three text views of one row so they are looked up only once
     * per inflated row.
     */
    private class ViewHolder {
        private ImageView motherItemImage;
        private ImageView motherItemIcon;
        private TextView motherItemName;
        private TextView motherItemContent1;
        private TextView motherItemContent2;

    }
}
