/*
 * Shows a list of coupons. Each row has a status label, discount, rule, product name, a selection
 * mark and a live countdown to the coupon's end time. Callers fill rows with setList and toggle a
 * single selection with setNum. getView parses each coupon's end time and starts a per-row
 * CountDownTimer that writes the remaining time into that row every second. When a timer finishes,
 * it removes its coupon from the shared list and refreshes the adapter, so expired coupons drop
 * out of the list.
 */
package com.lorbedex.ddb.ui.testname.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.testname.entity.NameGood;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TestNamePayJianAdapter extends BaseAdapter {
    private final long TIME = 1000L;
    private final long INTERVAL = 1000L;
    private Context context;
    /**
     * Backing rows: starts empty and is shared with every timer, which removes entries from it.
     */
    private List<NameGood.CouponsBean> list;

    public TestNamePayJianAdapter(Context context) {
        super();
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Appends the given coupons to the current rows rather than replacing them, then refreshes the
     * list.
     */
    public void setList(List<NameGood.CouponsBean> list) {

        if (this.list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored in the view's tag, so a recycled row skips the inflate and the
        // view lookups.
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.jiang_test_item, null);
            holder.priceNum = (TextView) convertView.findViewById(R.id.price_num);
            holder.bian = (ImageView) convertView.findViewById(R.id.bian);
            holder.labelTextOne = (SlantedTextView) convertView.findViewById(R.id.label_text_one);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.rule = (TextView) convertView.findViewById(R.id.rule);
            holder.quanName = (TextView) convertView.findViewById(R.id.quan_name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // Status codes map to labels: "3" expired, "1" used, "2" newly obtained on the menu-shop
        // color, and "0" expiring soon on red.
        switch (list.get(position).getCoupon_status()) {
            case "3":
                holder.labelTextOne.setText("已过期");
                break;
            case "1":
                holder.labelTextOne.setText("已使用");
                break;
            case "2":
                holder.labelTextOne.setText("新获得");
                holder.labelTextOne.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.support_menu_shop));
                break;
            case "0":
                holder.labelTextOne.setText("快过期");
                holder.labelTextOne.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.Red));
                break;

        }

        holder.price.setText(list.get(position).getDiscount());
        holder.rule.setText(list.get(position).getDesc_fullredu());
        holder.quanName.setText(list.get(position).getProduct_name() + "（" + list.get(position).getPurpose() + "）");
        // Strips the word for coupon from the name, so only the remaining amount text is shown.
        holder.priceNum.setText(list.get(position).getName().replace("优惠券", ""));
        // A selected row shows one drawable and any other row shows the other; setNum keeps at
        // most one row selected.
        if (list.get(position).isSelect()) {
            holder.bian.setImageResource(R.drawable.xei);
        } else {
            holder.bian.setImageResource(R.drawable.wix);
        }
        long now = this.getNowTime();
        // End times must match this pattern. If parsing fails, end stays 0 and the remaining time
        // is negative, so the timer below gets 1 ms and the coupon is removed soon after.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long end = 0;
        try {
            end = simpleDateFormat.parse(list.get(position).getEndtime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Milliseconds left until the end time; for example, an end one hour ahead gives about
        // 3600000.
        long TIME = end - now;

        long INTERVAL = 1000;

        // The timer writes only into this row's time view and keeps the coupon so it can remove
        // it when it finishes. The timer of the coupon this view showed before is cancelled. A
        // coupon already past its end runs for 1 ms, so it is removed after the list is laid out,
        // not inside getView.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        holder.timer = new MyCountDownTimer(Math.max(TIME, 1), INTERVAL, holder.time, position);
        holder.timer.start();


        return convertView;
    }


    public long getNowTime() {
        return System.currentTimeMillis();
    }



    /**
     * Toggles the tapped row and clears every other row. Example: with row 2 selected, tapping row
     * 0 leaves only row 0 selected, and tapping row 0 again leaves none selected.
     */
    public void setNum(int pos) {
        list.get(pos).setSelect(!list.get(pos).isSelect());
        for (int i = 0; i < list.size(); i++) {
            if (pos != i) {
                list.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the row's views and its running timer, so getView can cancel the old timer when the
     * row is reused.
     */
    private static class ViewHolder {

        SlantedTextView labelTextOne;
        TextView price;
        TextView priceNum;
        TextView rule;
        TextView quanName;
        TextView time;
        ImageView bian;
        MyCountDownTimer timer;

    }


    /**
     * Instance fields shared by all timers of this adapter; each tick overwrites them before
     * building the text.
     */
    int minute, hour, day, num = 0;


    /**
     * Counts down one coupon's remaining time, ticking every interval and updating the text view
     * it was given.
     */
    public class MyCountDownTimer extends CountDownTimer {
        private TextView textView;
        private NameGood.CouponsBean bean;

        public MyCountDownTimer(long time, long interval, TextView textView, int pos) {
            super(time, interval);
            this.textView = textView;
            // Captures the coupon object now, so onFinish removes this coupon even after earlier
            // rows are removed and positions shift; pos must be a valid index at this point.
            this.bean = list.get(pos);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left; for example, 90061000 ms gives 90061.
            long end = millisUntilFinished / 1000;
            // Minutes within the hour: 90061 / 60 = 1501, and 1501 % 60 = 1.
            minute = (int) (millisUntilFinished / 1000 / 60) % 60;
            // Total hours, later split into days and leftover hours: 90061 / 3600 = 25, giving day
            // 1 and hour 1.
            hour = (int) (millisUntilFinished / 1000 / 60 / 60);
            day = hour / 24;
            hour = hour % 24;
            // With no whole days, only hh:mm:ss follows the prefix meaning "only left"; the
            // example above shows "仅剩1天01:01:01".
            if (day == 0) {
                textView.setText("仅剩" + String.format("%02d:%02d:%02d", hour, minute, end % 60));
            } else {
                textView.setText("仅剩" + day + "天" + String.format("%02d:%02d:%02d", hour, minute, end % 60));
            }

            if (end % 60 == 0) {

                num = 59;

                minute--;
                if (minute < 0) {
                    minute = 59;
                    hour--;
                    if (hour < 0) {
                        if (day == 0) {
                            hour = 0;
                        } else {
                            hour = 23;
                            day--;
                            if (day < 0) {
                                day = 0;
                            }
                        }
                    }
                }
                num = 0;
            } else {
                num++;

                if (num > 59) {
                    num = 0;
                    minute--;
                    if (minute < 0) {
                        minute = 59;
                        hour--;
                        if (hour < 0) {
                            if (day == 0) {
                                hour = 0;
                            } else {
                                hour = 23;
                                day--;
                                if (day < 0) {
                                    day = 0;
                                }
                            }
                        }
                    }
                }

                if (num == 59 && minute < 0) {
                    minute = 59;
                    hour--;
                    if (hour < 0) {
                        if (day == 0) {
                            hour = 0;
                        } else {
                            hour = 23;
                            day--;
                            if (day < 0) {
                                day = 0;
                            }
                        }
                    }

                }
            }
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            textView.setText("00:00:00");
            // Removes the coupon captured when the timer was created, then redraws the list.
            list.remove(bean);
            notifyDataSetChanged();
        }
    }

}
