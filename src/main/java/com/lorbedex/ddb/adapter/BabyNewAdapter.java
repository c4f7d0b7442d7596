/*
 * Feeds a list with the child entries of one group chosen from a list of BabyBean groups. The
 * adapter counts and renders only babyBean.get(num).getChildren(), so calling setData(num)
 * switches the visible group and triggers a redraw. Each row shows two Glide-loaded images plus a
 * caption and two descriptions. Known source texts are swapped for string resources so that the
 * row follows the app's locale. Tapping a row hands the child's entry, url and caption to
 * Globals.startActivity. Rendering and click errors are caught and printed rather than thrown, so
 * a bad child leaves a partly filled row instead of crashing the list.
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
import com.lorbedex.ddb.bean.BabyBean;
import com.lorbedex.ddb.util.Globals;

import java.util.List;

public class BabyNewAdapter extends BaseAdapter {
    private Context context;
    private List<BabyBean> babyBean;
    /**
     * Index of the group within babyBean whose children are shown. It starts at the first group
     * and is changed only through setData, which getCount, getView and every click handler read on
     * each call.
     */
    private int num = 0;

    public BabyNewAdapter(Context context, List<BabyBean> babyBean) {
        this.context = context;
        this.babyBean = babyBean;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. Otherwise the count is the size of the selected group's
        // children: num = 1 with three children in group 1 gives three rows. num must be a valid
        // index into babyBean and that group's children must be non-null, because nothing here
        // catches the exception.
        if (babyBean == null) {
            return 0;
        } else {
            return babyBean.get(num).getChildren().size();
        }

    }

    @Override
    public BabyBean getItem(int position) {
        // Returns the group at position. An out-of-range position is printed and answered with
        // null instead of an exception.
        try {
            return babyBean.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Selects which group's children the list shows. notifyDataSetChanged then makes the list
     * query getCount again and rebind every visible row against the new group.
     */
    public void setData(int num) {
        this.num = num;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only fresh rows inflate the layout and look up their five views once. Recycled rows
        // reuse the ViewHolder stored in the view's tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.mother_fragment_item_layout2, null);
            viewHolder.motherItemImage = (ImageView) convertView.findViewById(R.id.mother_item_image);
            viewHolder.motherItemIcon = (ImageView) convertView.findViewById(R.id.mother_item_icon);
            viewHolder.motherItemName = (TextView) convertView.findViewById(R.id.mother_item_name);
            viewHolder.motherItemContent1 = (TextView) convertView.findViewById(R.id.mother_item_content1);
            viewHolder.motherItemContent2 = (TextView) convertView.findViewById(R.id.mother_item_content2);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The raw texts are set first, so any caption or description not matched by the switches
        // below is still shown as received.
        try {
            Glide.with(context).load(babyBean.get(num).getChildren().get(position).getSmicon()).into(viewHolder.motherItemIcon);
            Glide.with(context).load(babyBean.get(num).getChildren().get(position).getBigicon()).into(viewHolder.motherItemImage);
            viewHolder.motherItemName.setText(babyBean.get(num).getChildren().get(position).getCaption());
            viewHolder.motherItemContent1.setText(babyBean.get(num).getChildren().get(position).getDescription1());
            viewHolder.motherItemContent2.setText(babyBean.get(num).getChildren().get(position).getDescription2());
            // A switch on a null String throws NullPointerException. The surrounding catch then
            // skips the remaining switches for this row and keeps the raw texts already set. Two
            // different captions here both map to R.string.growth.
            switch (babyBean.get(num).getChildren().get(position).getCaption()) {
                case "宝宝起名":
                    viewHolder.motherItemName.setText(context.getString(R.string.babyname));
                    break;
                case "宝妈交流群":
                    viewHolder.motherItemName.setText(context.getString(R.string.mothergroup));
                    break;
                case "成长发育":
                    viewHolder.motherItemName.setText(context.getString(R.string.growth));
                    break;
                case "宝宝发育":
                    viewHolder.motherItemName.setText(context.getString(R.string.growth));
                    break;
                case "产前检查":
                    viewHolder.motherItemName.setText(context.getString(R.string.prenatal_care));
                    break;
                case "产后食谱":
                    viewHolder.motherItemName.setText(context.getString(R.string.postpartum_recipe));
                    break;
                case "母子健康手册":
                    viewHolder.motherItemName.setText(context.getString(R.string.manual));
                    break;
                case "疫苗接种":
                    viewHolder.motherItemName.setText(context.getString(R.string.vaccine));
                    break;
                case "国学大师起名":
                    viewHolder.motherItemName.setText(context.getString(R.string.mastername));
                    break;
                case "母婴素养调查":
                    viewHolder.motherItemName.setText(context.getString(R.string.questionnaire));
                    break;
                case "精选":
                    viewHolder.motherItemName.setText(context.getString(R.string.selected));
                    break;
                case "孕妇学校":
                    viewHolder.motherItemName.setText(context.getString(R.string.pregnant_school));
                    break;
                case "公益活动":
                    viewHolder.motherItemName.setText(context.getString(R.string.public_welfare));
                    break;
                case "新生儿落地险":
                    viewHolder.motherItemName.setText(context.getString(R.string.insurance));
                    break;
                case "脑部发育检测":
                    viewHolder.motherItemName.setText(context.getString(R.string.braindetection));
                    break;
                case "客服中心":
                    viewHolder.motherItemName.setText(context.getString(R.string.service));
                    break;
                case "起名工具":
                    viewHolder.motherItemName.setText(context.getString(R.string.naming_tool));
                    break;
                case "导读":
                    viewHolder.motherItemName.setText(context.getString(R.string.knowledge));
                    break;
            }

            // The first description gets the same replacement. This switch and the next one list
            // identical source texts, so both description slots are localized the same way.
            switch (babyBean.get(num).getChildren().get(position).getDescription1()) {
                case "省内数据精准查询避免尴尬":
                    viewHolder.motherItemContent1.setText(context.getString(R.string.query_name_duplication));
                    break;
                case "专业八字命理起名":
                    viewHolder.motherItemContent1.setText(context.getString(R.string.professional_naming_and_wuxing));
                    break;
                case "轻松检测儿童脑发育健康状况":
                    viewHolder.motherItemContent1.setText(context.getString(R.string.easily_detect_health_status));
                    break;
                case "您的宝宝会是下一个爱因斯坦吗？":
                    viewHolder.motherItemContent1.setText(context.getString(R.string.make_your_baby_smarter));
                    break;
                case "成长曲线":
                    viewHolder.motherItemContent1.setText(context.getString(R.string.growth));
                    break;
                case "点击进入学习":
                    viewHolder.motherItemContent1.setText(context.getString(R.string.click_for_details));
                    break;
            }

            switch (babyBean.get(num).getChildren().get(position).getDescription2()) {
                case "省内数据精准查询避免尴尬":
                    viewHolder.motherItemContent2.setText(context.getString(R.string.query_name_duplication));
                    break;
                case "专业八字命理起名":
                    viewHolder.motherItemContent2.setText(context.getString(R.string.professional_naming_and_wuxing));
                    break;
                case "轻松检测儿童脑发育健康状况":
                    viewHolder.motherItemContent2.setText(context.getString(R.string.easily_detect_health_status));
                    break;
                case "您的宝宝会是下一个爱因斯坦吗？":
                    viewHolder.motherItemContent2.setText(context.getString(R.string.make_your_baby_smarter));
                    break;
                case "成长曲线":
                    viewHolder.motherItemContent2.setText(context.getString(R.string.growth));
                    break;
                case "点击进入学习":
                    viewHolder.motherItemContent2.setText(context.getString(R.string.click_for_details));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is attached on every bind and replaces the one from the row's earlier
        // use. It reads num when clicked, so after setData a tap resolves against the group that
        // is current at click time, using the position captured at bind time.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception, such as a position that no longer exists after the data
                    // shrank, is printed and the tap does nothing.
                    Globals.startActivity(context, babyBean.get(num).getChildren().get(position).getEntry(), babyBean.get(num).getChildren().get(position).getUrl(), babyBean.get(num).getChildren().get(position).getCaption(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView motherItemImage;
        private ImageView motherItemIcon;
        private TextView motherItemName;
        private TextView motherItemContent1;
        private TextView motherItemContent2;
    }
}
