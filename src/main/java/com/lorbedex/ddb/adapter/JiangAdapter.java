/*
 * Shows a list of coupons, each row with a status label, price, rule, name, selection mark and a
 * live countdown to the coupon's end time. getView binds a row and starts a CountDownTimer for it,
 * keyed in a SparseArray by the row's time TextView, so a recycled row cancels the timer of its
 * previous coupon. When a timer finishes, it removes its coupon from the shared list and redraws.
 * setNum keeps at most one coupon selected, and cancelAllTimers stops every stored timer. The
 * minute, hour, day and num fields are shared by every timer the adapter creates.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameResultNewBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class JiangAdapter extends BaseAdapter {
    private Context context;
    private List<NameResultNewBean.CouponListBean> list;
    /**
     * 1 * 1000 * 1 gives 1000 ms.
     */
    private final long TIME = 1 * 1000L * 1;//要计时的时间 1s
    /**
     * Tick period for every countdown, so the displayed seconds change once per second.
     */
    private final long INTERVAL = 1 * 1000L;//间隔时间 1s
    /**
     * Written by every running timer's onTick, not kept per row.
     */
    int minute;
    int hour;
    int day;
    int num = 0;
    /**
     * One entry per row view that has been bound, keyed by the hashCode of that row's time
     * TextView.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    /**
     * The list is stored without copying, so setSelect here and remove in onFinish change the
     * caller's list. Every coupon starts unselected.
     */
    public JiangAdapter(Context context, List<NameResultNewBean.CouponListBean> list) {
        this.context = context;
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
        countDownCounters = new SparseArray<>();
    }
    /**
     * Cancels each stored timer but leaves the entries in the array. A later getView for the same
     * view cancels the stale entry again and replaces it.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int count = countDownCounters.size();
        for (int i = 0; i < count; i++) {
            CountDownTimer timer = countDownCounters.get(countDownCounters.keyAt(i));

            if (timer != null) {
                timer.cancel();
            }
        }
    }
    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {


        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.jiang_item_ag, null);

            holder.bian = (ImageView) view.findViewById(R.id.bian);
            holder.labelTextOne = (SlantedTextView) view.findViewById(R.id.label_text_one);
            holder.price = (TextView) view.findViewById(R.id.price);
            holder.rule = (TextView) view.findViewById(R.id.rule);
            holder.quanName = (TextView) view.findViewById(R.id.quan_name);
            holder.time = (TextView) view.findViewById(R.id.time);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Statuses 1 and 3 set no background colour, so the label keeps whatever colour the reused
        // view last had. Any other status leaves the label text unchanged.
        switch (list.get(position).getCoupon_status()){
            case "0":
                holder.labelTextOne.setText("快过期");
                holder.labelTextOne.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.Red));
                break;
            case "1":
                holder.labelTextOne.setText("已使用");
                break;
            case "2":
                holder.labelTextOne.setText("新获得");
                holder.labelTextOne.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.support_menu_shop));
                break;
            case "3":
                holder.labelTextOne.setText("已过期");
                break;
        }
        holder.price.setText(list.get(position).getDiscount());
        holder.rule.setText(list.get(position).getDesc_fullredu());
        // Shows the product name followed by the purpose in full-width parentheses.
        holder.quanName.setText(list.get(position).getProduct_name()+"（"+list.get(position).getPurpose()+"）");



        // Picks the selection image from the flag that setNum maintains.
        if (list.get(position).isSelect()) {
            holder.bian.setImageResource(R.drawable.xei);
        } else {
            holder.bian.setImageResource(R.drawable.wix);
        }
        final long nowTime = getNowTime();//此方法获取现在时间(需要精确到毫秒)


        // End times must match this pattern exactly, for example "2020-01-02 03:04:05".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long futureTime = 0;//结束时间的毫秒数
        try {

            // On a ParseException the trace is printed and futureTime stays 0, which makes
            // diffTime negative.
            futureTime = sdf.parse(list.get(position).getEndtime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If this is not positive (coupon already ended, or parse failed), the timer runs for 1 ms,
        // so onFinish removes this coupon after the list is laid out, not inside getView.
        long diffTime = futureTime - nowTime;//倒计时毫秒数
        final ViewHolder finalHolder = holder;
        // The coupon is captured as an object, not an index, because earlier removals shift
        // positions while this timer is still running.
        final NameResultNewBean.CouponListBean item = list.get(position);
        // View does not override hashCode, so the key identifies this TextView instance. When
        // convertView is reused for another position, the timer still counting for its old coupon
        // is found and cancelled here. Without this, two timers would write to the same TextView.
        CountDownTimer cdt = countDownCounters.get(holder.time.hashCode());
        if (cdt != null) {
            cdt.cancel();
        }
        cdt = new CountDownTimer(Math.max(diffTime, 1), INTERVAL) {
            public void onTick(long ms) {
                final long sec = ms / 1000;
                // Example: ms = 90061000 gives sec 90061 and minute 1501 % 60 = 1. Hour is 1501 /
                // 60 = 25, so day is 1 and hour is 25 % 24 = 1. The text becomes "仅剩1天01:01:01".
                minute = (int) (ms / 1000) / 60;
                minute = minute % 60;//要显示的分钟数
                hour = (int) (ms / 1000) / 60 / 60;
                day=hour/24;
                hour = hour % 24;//要显示的时数
                // The day prefix is shown only when at least one whole day remains.
                if (day==0){
                    finalHolder.time.setText("仅剩" + String.format("%02d:%02d:%02d", hour, minute, sec % 60));
                }else {
                    finalHolder.time.setText("仅剩" +day+"天"+ String.format("%02d:%02d:%02d", hour, minute, sec % 60));
                }


                // The adjustments below change only the shared fields. Each tick recomputes
                // minute, hour and day from ms before anything is displayed. When minute goes
                // below 0 it wraps to 59 and takes an hour. When hour goes below 0 it stays at 0
                // if day is 0, or else wraps to 23 and takes a day, with day never below 0.
                if (sec % 60 == 0) {
                    //每分钟
                    num = 59;
                    minute--;

                    if (minute < 0) {
                        minute = 59;
                        hour--;
                        if (hour < 0) {
                            if (day==0){
                                hour = 0;
                            }else {
                                hour = 23;
                                day--;
                                if (day<0){
                                    day = 0;
                                }
                            }

                        }
                    }
                    num = 0;
                } else {
                    // num counts ticks within the current minute. After 59 it restarts at 0 and
                    // takes a minute.
                    num++;
                    if (num > 59) {
                        num = 0;
                        minute--;
                        if (minute < 0) {
                            minute = 59;
                            hour--;
                            if (hour < 0) {
                                if (day==0){
                                    hour = 0;
                                }else {
                                    hour = 23;
                                    day--;
                                    if (day<0){
                                        day = 0;
                                    }
                                }

                            }
                        }
                    }
                    if (num == 59) {
                        if (minute < 0) {
                            minute = 59;
                            hour--;
                            if (hour < 0) {
                                if (day==0){
                                    hour = 0;
                                }else {
                                    hour = 23;
                                    day--;
                                    if (day<0){
                                        day = 0;
                                    }
                                }

                            }
                        }
                    }
                }
            }

            public void onFinish() {
                finalHolder.time.setText("00:00:00");
                // item is the coupon captured when this row was bound. It is removed and the
                // list redrawn.
                list.remove(item);
                notifyDataSetChanged();

            }
        }.start();

        // Stored after start so the next bind of this view can cancel it.
        countDownCounters.put(holder.time.hashCode(), cdt);

        return view;
    }

    /**
     * 获取当前时间
     */
    public long getNowTime() {
        //毫秒级
        return System.currentTimeMillis();
    }

    /**
     * Works like the inline timer in getView: it writes the same countdown text to the given
     * TextView. Unlike that timer, on finish it removes the coupon by index pos rather than by
     * object.
     */
    public class MyCountDownTimer extends CountDownTimer {


        private TextView textView;
        private int pos;
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, int pos) {
            super(millisInFuture, countDownInterval);
            this.textView = textView;
            this.pos = pos;

        }

        @Override
        public void onTick(long ms) {
            final long sec = ms / 1000;
            // The same arithmetic as the inline timer, writing to the shared minute, hour and day
            // fields.
            minute = (int) (ms / 1000) / 60;
            minute = minute % 60;//要显示的分钟数
            hour = (int) (ms / 1000) / 60 / 60;
            day=hour/24;
            hour = hour % 24;//要显示的时数
            if (day==0){
                textView.setText("仅剩" + String.format("%02d:%02d:%02d", hour, minute, sec % 60));
            }else {
                textView.setText("仅剩" +day+"天"+ String.format("%02d:%02d:%02d", hour, minute, sec % 60));
            }


            if (sec % 60 == 0) {
                //每分钟
                num = 59;
                minute--;

                if (minute < 0) {
                    minute = 59;
                    hour--;
                    if (hour < 0) {
                        if (day==0){
                            hour = 0;
                        }else {
                            hour = 23;
                            day--;
                            if (day<0){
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
                            if (day==0){
                                hour = 0;
                            }else {
                                hour = 23;
                                day--;
                                if (day<0){
                                    day = 0;
                                }
                            }

                        }
                    }
                }
                if (num == 59) {
                    if (minute < 0) {
                        minute = 59;
                        hour--;
                        if (hour < 0) {
                            if (day==0){
                                hour = 0;
                            }else {
                                hour = 23;
                                day--;
                                if (day<0){
                                    day = 0;
                                }
                            }

                        }
                    }
                }
            }
        }

        @Override
        public void onFinish() {
            textView.setText("00:00:00");
            // Removing by index removes whatever coupon sits at pos when the timer finishes.
            list.remove(pos);
            notifyDataSetChanged();

        }
    }
    /**
     * Toggles the flag at position and clears every other flag, so at most one coupon is selected.
     * Tapping the selected coupon again leaves none selected.
     */
    public void setNum(int position) {

        list.get(position).setSelect(!list.get(position).isSelect());
        for (int i = 0; i < list.size(); i++) {
            if (position != i) {
                list.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Held as the row view's tag so recycled rows skip the findViewById calls.
     */
    private static class ViewHolder {

        ImageView bian;
        SlantedTextView labelTextOne;

        TextView price;
        TextView rule;
        TextView quanName;
        TextView time;

    }
}
