/*
 * Shows coupons as list rows, each with a live countdown to the coupon's end time, and drops a
 * coupon from the list when its countdown ends. getView binds a row, parses the end time and
 * starts a CountDownTimer that rewrites the row's time text every second. Timers are kept in a
 * SparseArray keyed by the row's time view, so rebinding a recycled row first cancels the timer it
 * already had. Tapping a row's use view opens an activity named in the coupon data and then
 * finishes the host CouponActivity.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.haozhang.lib.SlantedTextView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.CouponActivity;
import com.lorbedex.ddb.bean.CouponBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class WeiAdapter extends BaseAdapter {
    private Context context;
    private List<CouponBean> list;
    /**
     * day, hour and minute are shared by the timers of all rows; each tick recomputes them from
     * its own remaining time before writing text, so values left by another row's timer are not
     * shown.
     */
    int day = 0;
    int hour = 0;
    int minute = 0;
    private final long TIME = 1000;
    private final long INTERVAL = 1 * 1000;
    /**
     * Maps the hash code of a row's time TextView to the timer last started for that row; entries
     * are replaced, never removed, so cancelled and finished timers stay in the array.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    public WeiAdapter(Context context, List<CouponBean> list) {
        this.context = context;
        this.list = list;
        countDownCounters = new SparseArray<>();
    }

    /**
     * Cancels each stored timer but leaves the array as is; a cancelled timer neither ticks nor
     * calls onFinish, so its coupon is no longer removed.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }
    @Override
    public int getCount() {
        // A null list counts as empty, giving no rows.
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
        // wei_new_item is inflated once per new row and its views are kept in a ViewHolder stored
        // as the tag; a recycled convertView brings back the same holder, so the same time
        // TextView, and thus the same key in countDownCounters, returns.
        ViewHolder holder;
        if(convertView == null){
            holder=new ViewHolder();
            convertView=View.inflate(context, R.layout.wei_new_item,null);
            holder.labelText=(SlantedTextView)convertView.findViewById(R.id.label_text);
            holder.price=(TextView) convertView.findViewById(R.id.price);
            holder.rule=(TextView) convertView.findViewById(R.id.rule);
            holder.name=(TextView) convertView.findViewById(R.id.name);
            holder.time=(TextView) convertView.findViewById(R.id.time);
            holder.use=(TextView) convertView.findViewById(R.id.use);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        String coupon_status = list.get(position).getCoupon_status();
        // Switching on a String throws NullPointerException if the status is null. Only "0"
        // (expiring soon, red) and "2" (newly obtained) set the slanted label; for "1", "3" or any
        // other value the label keeps whatever text and color the view already had.
        switch (coupon_status){
            case "0":
                holder.labelText.setText("快过期");
                holder.labelText.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.Red));
                break;
            case "1":
                break;
            case "2":
                holder.labelText.setText("新获得");
                holder.labelText.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.support_menu_shop));
                break;
            case "3":
                break;
        }
        holder.price.setText(list.get(position).getCoupon_price());
        holder.rule.setText(list.get(position).getFull_reduction());
        holder.name.setText(list.get(position).getProduct_name()+"("+list.get(position).getPurpose()+")");
        long nowTime = getNowTime();//现在时间
        // The end time must match this pattern and is read in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails, the stack trace is printed and endTime stays 0, which is earlier than
        // now, so the timer runs for 1 ms and the coupon is removed like an expired one.
        long endTime = 0 ;
        try {
            endTime = sdf.parse(list.get(position).getEndtime()).getTime();//未来某个时间点的时间
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A recycled row still holds the timer of the coupon it showed before; cancelling it stops
        // that timer from writing into this row and from removing its old coupon.
        if (null != countDownCounters.get(holder.time.hashCode())) {
            CountDownTimer timer = countDownCounters.get(holder.time.hashCode());
            timer.cancel();
        }
        // Final copies are needed inside the anonymous timer; onFinish removes the first element
        // equal to item, not whatever sits at position by then.
        final ViewHolder viewHolder = holder;
        final CouponBean item = list.get(position);
        // Runs for the milliseconds left until the end time and ticks every INTERVAL (1 s). A coupon
        // already past its end runs for 1 ms, so it is removed after the list is laid out, not
        // inside getView.
        final CountDownTimer timer = new CountDownTimer(Math.max(endTime - nowTime, 1), INTERVAL) {
            // 每隔countDownInterval秒会回调一次onTick()方法
            @Override
            public void onTick(long millisUntilFinished) {

                // sec is the whole seconds left and gives the seconds field through sec % 60,
                // while mis is the same count as an int for the larger units. Example: 90,061,000
                // ms gives 90,061 s, minute 1501 % 60 = 1, hour 1501 / 60 = 25, day 25 / 24 = 1,
                // hour 25 % 24 = 1, so the text reads 仅剩1天01:01:01.
                long sec = millisUntilFinished / 1000;
                int mis = (int) (millisUntilFinished / 1000);
                minute = (mis / 60) % 60;
                hour = (mis / 60) / 60;
                day = hour / 24;
                hour = hour % 24;
                //每跑一秒，都要重新去讯息
                if(day==0){
                    // With no whole day left, the day part is left out of the text.
                    viewHolder.time.setText("仅剩" + String.format("%02d:%02d:%02d", hour, minute, sec % 60));
                }else {
                    viewHolder.time.setText("仅剩" +day+"天"+ String.format("%02d:%02d:%02d", hour, minute, sec % 60));
                }


                if(sec % 60==0){
                    num=59;
                    minute=minute-1;
                    if(minute<0){
                        minute=59;
                        hour=hour-1;
                        if(hour<0){
                            if(day==0){
                                hour=0;
                            }else {
                                hour=23;
                                day=day-1;
                                if(day<0){
                                    day=0;
                                }
                            }

                        }

                    }
                    num=0;
                }else {
                    num++;
                    if(num>59){
                        num=0;
                        minute=minute-1;
                        if(minute<0){
                            minute=59;
                            hour=hour-1;
                            if(hour<0){
                                if(day==0){
                                    hour=0;
                                }else {
                                    hour=23;
                                    day=day-1;
                                    if(day<0){
                                        day=0;
                                    }
                                }
                            }
                        }
                    }
                    if (num==59&&minute<0){
                        minute=59;
                        hour=hour-1;
                        if(hour<0){
                            if(day==0){
                                hour=0;
                            }else {
                                hour=23;
                                day=day-1;
                                if(day<0){
                                    day=0;
                                }
                            }
                        }
                    }
                }
            }

            // 倒计时结束，回调此方法
            public void onFinish() {
                // item is the coupon captured when this row was bound. It is removed and the
                // list redrawn.
                viewHolder.time.setText("00:00:00");
                list.remove(item);
                notifyDataSetChanged();
            }
        }.start();
        // Stored after start so that a later bind of this row, or cancelAllTimers, can find and
        // cancel it.
        countDownCounters.put(holder.time.hashCode(), timer);
        // Each bind sets a new listener in place of the old one, so a recycled use view acts for
        // the current position.
        holder.use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon is read from list at position when tapped, so the entry data comes
                // from whichever coupon holds that position at that moment.
                try {
                    // The target activity is named relative to the com.lorbedex.ddb package. If
                    // the class is not found, the error is only logged and nothing starts.
                    Class<?> Activity = Class.forName("com.lorbedex.ddb." + list.get(position).getEntry().getAndroid().getClassName());
                    Intent intent = new Intent();
                    intent.setClass(context,Activity);
                   // Each key/value pair in transmitData is put into the intent as an extra under
                   // its key; an empty list adds none.
                   if(list.get(position).getEntry().getAndroid().getTransmitData().size()>0){
                       for (int i=0;i<list.get(position).getEntry().getAndroid().getTransmitData().size();i++){
                           intent.putExtra(list.get(position).getEntry().getAndroid().getTransmitData().get(i).getKey(), list.get(position).getEntry().getAndroid().getTransmitData().get(i).getValue());
                       }
                   }
                    // After starting, the context is cast to CouponActivity and finished, so the
                    // adapter must be built with a CouponActivity; any other context throws
                    // ClassCastException, which this catch does not handle.
                    context.startActivity(intent);
                    ((CouponActivity)context).finish();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    //获取当前时间
    public long getNowTime(){
        // Wall-clock milliseconds, the same scale as the parsed end time's getTime, so endTime -
        // nowTime is the milliseconds left.
        return System.currentTimeMillis();
    }

    int num=0;

    private class ViewHolder {
        SlantedTextView labelText;
        TextView price;
        TextView rule;
        TextView name;
        TextView time;
        TextView use;
    }
}
