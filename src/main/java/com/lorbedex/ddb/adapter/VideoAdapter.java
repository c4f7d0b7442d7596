/*
 * Binds online course entries to list rows, with a mode tag fixed at construction choosing each
 * row's logo, people count, time text and click targets. In mode 0, each course's status string
 * ("1", "2" or "3") picks the logo and the activity a row tap opens. Mode 1 only logs row taps,
 * and mode 2 opens the bought-course screen. In mode 0, tapping the logo of a status "1" course
 * sends an appointment request through getClassSubscribe, which shows a dialog when the response
 * passes the default handler. setData swaps the whole list and refreshes.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActOnLine;
import com.lorbedex.ddb.activity.ActOnLined;
import com.lorbedex.ddb.activity.ActOnlining;
import com.lorbedex.ddb.activity.ActPreBuy;
import com.lorbedex.ddb.bean.OnLineBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;

import java.util.List;

import okhttp3.Request;

public class VideoAdapter extends BaseAdapter {
    private Context context;
    private List<OnLineBean> mOnLineBeanList;
    /**
     * The mode is chosen by the caller: 0 lists courses by status, 1 is booked courses and 2 is
     * bought courses, per the case comments below. Any other value makes taps do nothing and
     * leaves the logo and time text unset.
     */
    private int tag;

    public VideoAdapter(Context context, List<OnLineBean> datas, int tag) {
        this.context = context;
        this.mOnLineBeanList = datas;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor or to setData must not be null, since its size is
        // read directly.
        return mOnLineBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOnLineBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with no parent, so layout parameters on the XML root are not
            // applied.
            convertView = View.inflate(context, R.layout.video_item_ayout, null);
            holder.civ = (CircleImageView) convertView.findViewById(R.id.civ);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvPerson = (TextView) convertView.findViewById(R.id.tvPerson);
            holder.tvPeople = (TextView) convertView.findViewById(R.id.tvPeople);
            holder.tvTimeOrLength = (TextView) convertView.findViewById(R.id.tvTimeOrLength);
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
            holder.ivPeople = (ImageView) convertView.findViewById(R.id.ivPeople);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is replaced on each bind so a recycled row uses its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (tag) {
                    case 0:
                        // A status other than "1", "2" or "3" matches no case, so the tap does
                        // nothing.
                        switch (mOnLineBeanList.get(position).getStatus()) {
                            case "1":
                                intent.putExtra("course_id", mOnLineBeanList.get(position).getCourse_id());
                                intent.setClass(context, ActOnLine.class);
                                context.startActivity(intent);
                                break;
                            case "2"://免费课程
                                intent.putExtra("course_id", mOnLineBeanList.get(position).getCourse_id());
                                intent.setClass(context, ActOnlining.class);
                                context.startActivity(intent);
                                break;
                            case "3"://付费课程
                                Log.i("onClick", "onClick: 回看课程");
                                intent.setClass(context, ActPreBuy.class);
                                intent.putExtra("course_id", mOnLineBeanList.get(position).getCourse_id());
                                intent.putExtra("root","OnLine");
                                context.startActivity(intent);
                                break;
                        }
                        break;
                    case 1://我预约的
                        Log.i("onClick", "onClick: 我预约的");
                        break;
                    case 2://我购买的
                        Log.i("onClick", "onClick: 我购买的");
                        intent.setClass(context, ActOnLined.class);
                        intent.putExtra("course_id", mOnLineBeanList.get(position).getCourse_id());
                        context.startActivity(intent);
                        break;
                }
            }
        });
        // Glide loads the lecturer picture as a bitmap into the round image on every bind,
        // replacing whatever image a recycled row showed.
        Glide.with(context)
                .asBitmap()
                .load(mOnLineBeanList.get(position).getLecturer_pic())
                .into(holder.civ);
        holder.tvName.setText("课程名称 " + mOnLineBeanList.get(position).getCtype());
        holder.tvPerson.setText(mOnLineBeanList.get(position).getLecturer() + "  " + mOnLineBeanList.get(position).getFacility() + "  " + mOnLineBeanList.get(position).getPosition());
        holder.tvPeople.setText(mOnLineBeanList.get(position).getPerson());
        // Modes 0 and 1 set the people views visible because mode 2 hides them. In mode 0, an
        // unknown status sets no logo or time text, so a recycled row keeps what it showed before.
        switch (tag) {
            case 0: {
                holder.ivPeople.setVisibility(View.VISIBLE);
                holder.tvPeople.setVisibility(View.VISIBLE);
                switch (mOnLineBeanList.get(position).getStatus()) {
                    case "1":
                        holder.ivLogo.setImageResource(R.mipmap.pre_subscribe);
                        holder.tvTimeOrLength.setText("开课时间 " + mOnLineBeanList.get(position).getStartdate());
                        break;
                    case "2":
                        holder.ivLogo.setImageResource(R.mipmap.pre_free);
                        holder.tvTimeOrLength.setText("开课时间 " + mOnLineBeanList.get(position).getStartdate());
                        break;
                    case "3":
                        holder.ivLogo.setImageResource(R.mipmap.pre_buy);
                        // For status "3", the start date value appears after the duration label
                        // rather than the start-time label.
                        holder.tvTimeOrLength.setText("时长：" + mOnLineBeanList.get(position).getStartdate());
                        break;
                }
            }
            break;
            case 1://我预约的
                holder.ivPeople.setVisibility(View.VISIBLE);
                holder.tvPeople.setVisibility(View.VISIBLE);
                holder.ivLogo.setImageResource(R.mipmap.pre_subscribed);
                holder.tvPeople.setText(mOnLineBeanList.get(position).getPerson());
                holder.tvTimeOrLength.setText("开课时间 " + mOnLineBeanList.get(position).getStartdate());
                break;
            case 2://我购买的
                holder.ivPeople.setVisibility(View.GONE);
                holder.tvPeople.setVisibility(View.GONE);
                holder.ivLogo.setImageResource(R.mipmap.pre_back);
                holder.tvTimeOrLength.setText("时长：" + mOnLineBeanList.get(position).getStartdate());
                break;
        }
        // The logo has its own listener, so a tap on it takes this path instead of the row's. Only
        // mode 0 acts here, and status "3" as well as modes 1 and 2 just log.
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (tag) {
                    case 0:
                        switch (mOnLineBeanList.get(position).getStatus()) {
                            case "1":
                                // Status "1" books the course on the server instead of opening a
                                // screen.
                                getClassSubscribe(mOnLineBeanList.get(position).getCourse_id());
                                break;
                            case "2":
                                Intent intent = new Intent();
                                intent.putExtra("course_id", mOnLineBeanList.get(position).getCourse_id());
                                intent.setClass(context, ActOnlining.class);
                                context.startActivity(intent);
                                break;
                            case "3":
                                Log.i("onClick", "onClick: 回看课程");

                                break;
                        }
                        break;
                    case 1:
                        Log.i("onClick", "onClick: 我预约的");
                        break;
                    case 2:
                        Log.i("onClick", "onClick: 我购买的");
                        break;
                }
            }
        });

        return convertView;
    }

    private void getClassSubscribe(String course_id) {
        // A null or empty course id sends no request.
        if (!Miscs.isNullOrEmpty(course_id)) {
            String serverUrl;
            // The query carries the saved sid, or an empty value when none is stored, followed by
            // the course id.
            serverUrl = HttpHelper.ddbUrl + "school/save_appointment.php?"
                    + "sid=" + SharedPreferenceHelper.getString(context, "sid", "")
                    + "&course_id=" + course_id;
            HttpHelper.Get(serverUrl, null, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode response) {
                    // The success dialog appears only when DefaultRestHandler returns false for
                    // the response. The context must be an Activity for the cast, and any
                    // exception here is only logged.
                    if (!HttpHelper.DefaultRestHandler(response)) {
                        try {
                            DlgAndProHelper.showHintDialog((Activity) context, "温馨提示", "您已预约成功！", "确定");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    public void setData(List<OnLineBean> data) {
        // The caller's list reference is kept rather than copied, so later changes to that list
        // appear after the next refresh.
        this.mOnLineBeanList = data;
        notifyDataSetChanged();
    }

    /**
     * Holds a row's views in its tag, so the lookups run once per inflated row.
     */
    private static class ViewHolder {
        TextView tvName, tvTimeOrLength, tvPerson, tvPeople;
        ImageView ivPeople, ivLogo;
        CircleImageView civ;
    }
}
