/*
 * Lists appointment days in a RecyclerView, one row per day, and marks the selected one. Each row
 * shows the weekday worked out by getWeek and the day of the month cut from the yyyy-MM-dd date.
 * It also shows a full marker when is_full is 1. num holds the selected position: the caller sets
 * it through setSelectNum and learns of taps through the optional row listener.
 */
package com.lorbedex.ddb.restructure.prove.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.prove.entity.YyblsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class YyblsDateAdapter extends RecyclerView.Adapter<YyblsDateAdapter.BaseViewHolder> {

    private List<YyblsBean.ReserveTransactInfoBean> list;
    private Context context;
    /**
     * The selected position; it is 0 by default, so the first day starts highlighted.
     */
    private int num = 0;

    public YyblsDateAdapter(Context context, List<YyblsBean.ReserveTransactInfoBean> list) {
        this.context = context;
        this.list = list;

    }

    private YyblsDateAdapter.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(YyblsDateAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stores the position; rows repaint after the caller rebinds them, for example with
     * notifyDataSetChanged.
     */
    public void setSelectNum(int num) {
        this.num = num;
    }

    //创建一个ViewHolder
    @Override
    public YyblsDateAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        viewHolder = new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.yybls_itme_layout, parent, false));
        return (YyblsDateAdapter.BaseViewHolder) viewHolder;
    }

    //绑定ViewHolder
    @Override
    public void onBindViewHolder(final YyblsDateAdapter.BaseViewHolder holder, final int position) {
        holder.setData(list.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position when clicked, so a moved row still reports its current
                    // index.
                    onItemClickListener.OnItemClick(holder.itemView, holder.getLayoutPosition());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    private class OneViewHolder extends YyblsDateAdapter.BaseViewHolder {
        private TextView oneWeekLl, oneTimeLl, oneTimeMan;

        public OneViewHolder(View view) {
            super(view);
            oneWeekLl = (TextView) view.findViewById(R.id.one_week_ll);
            oneTimeLl = (TextView) view.findViewById(R.id.one_time_ll);
            oneTimeMan = (TextView) view.findViewById(R.id.one_time_man);
        }

        @Override
        void setData(YyblsBean.ReserveTransactInfoBean data, int position) {
            if (data != null) {
                oneWeekLl.setText(YyblsDateAdapter.getWeek(data.getEdayplan()));
                // Takes the third dash-separated part, so a date shaped yyyy-MM-dd gives dd; a
                // value with fewer than three parts throws.
                oneTimeLl.setText(data.getEdayplan().split("-")[2]);
                if (data.getIs_full() == 1) {
                    oneTimeMan.setVisibility(View.VISIBLE);
                } else {
                    oneTimeMan.setVisibility(View.GONE);
                }

                // Both branches set the background and the colour, because a recycled holder may
                // have been the highlighted one before.
                if (num == position) {
                    oneTimeLl.setBackgroundResource(R.drawable.fdsfasdfasda);
                    oneTimeLl.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    oneTimeLl.setBackgroundResource(R.drawable.fsadfadfassdfasd);
                    oneTimeLl.setTextColor(Color.parseColor("#333333"));
                }

            }
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View view) {
            super(view);
        }

        /**
         * Empty default that OneViewHolder overrides.
         */
        void setData(YyblsBean.ReserveTransactInfoBean data, int position) {

        }

    }

    public interface OnItemClickListener {
        public void OnItemClick(View view, int position);
    }

    /**
     * 通过日期字符串(yyyy-MM-dd)获得星期
     */
    public static String getWeek(String time) {
        // Parses the date and maps Calendar.DAY_OF_WEEK, where 1 is Sunday through 7 for Saturday,
        // to its one-character Chinese name. Exactly one of the seven tests matches, so the result
        // is a single character.
        String Week = "";

        String format = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar c = Calendar.getInstance();
        try {
            // On a parse error the calendar keeps the current time, so the weekday of today is
            // returned rather than an empty string.
            c.setTime(sdf.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }

        return Week;
    }
}
