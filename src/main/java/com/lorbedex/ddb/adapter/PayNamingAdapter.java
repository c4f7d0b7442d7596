/*
 * Lists coupons from NamingGoodsBean with a status label, price, rule, product and purpose text, a
 * selection mark, and a live countdown to each coupon's end time. The constructor clears every
 * coupon's selection flag, and setNum keeps at most one coupon selected before redrawing. Each
 * bound row gets its own MyCountDownTimer stored in its holder; the timer writes the remaining
 * time into the row's TextView every second and, when it finishes, removes its coupon from the
 * shared list and redraws. The minute, hour, day and num fields are shared by every timer the
 * adapter creates.
 */
package com.lorbedex.ddb.adapter;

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
import com.lorbedex.ddb.bean.NamingGoodsBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PayNamingAdapter extends BaseAdapter {

    /**
     * Same list object the caller passed; selection flags and removals by finished timers change
     * it in place.
     */
    private List<NamingGoodsBean.CouponsBean> list;
    private Context context;
    int minute;
    int hour;
    int day;
    private final long TIME = 1000;
    /**
     * Tick period handed to every countdown timer.
     */
    private final long INTERVAL = 1000;//每次减1秒
    int num = 0;

    public PayNamingAdapter(Context context, List<NamingGoodsBean.CouponsBean> list) {
        this.context = context;
        this.list = list;
        // Every coupon starts unselected, whatever flag it arrived with.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.jiang_item_new_a, null);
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

        // Only statuses 0 to 3 set label text, and only 0 and 2 also set a background colour; any
        // other status leaves the label as the reused view already had it.
        switch (list.get(position).getCoupon_status()) {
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
        holder.quanName.setText(list.get(position).getProduct_name() + "（" + list.get(position).getPurpose() + "）");
        // Strips that fixed word out of the coupon name so only the rest is shown.
        holder.priceNum.setText(list.get(position).getName().replace("优惠券", ""));
        // The mark image follows the selection flag that setNum toggles.
        if (list.get(position).isSelect()) {
            holder.bian.setImageResource(R.drawable.xei);
        } else {
            holder.bian.setImageResource(R.drawable.wix);
        }


        long now = getNowTime() ;//获得当前时间的毫秒数
        // Endtime must match yyyy-MM-dd HH:mm:ss. If parsing fails, sj stays 0 and the duration
        // below is negative, so the timer runs for 1 ms and finishes after the list is laid out.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//SimpleDateFormat的parse方法需要捕获异常ParseException
        long sj = 0;
        try {
            sj = sdf.parse(list.get(position).getEndtime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //需要倒计时的时间的毫秒数
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        // The timer captures the coupon at this position now, so later shifts in the list do not
        // change which coupon it removes.
        holder.timer = new MyCountDownTimer(Math.max(sj - now, 1), INTERVAL, holder.time, position);//construct CountDownTimer object
        holder.timer.start();//开始计时

        return convertView;
    }

    /**
     * Toggles the tapped coupon and clears all others, so at most one stays selected. Example:
     * with coupon 1 selected, setNum(3) selects 3 and clears 1; calling setNum(3) again leaves
     * none selected. The index must be inside the list.
     */
    public void setNum(int number){
        list.get(number).setSelect(!list.get(number).isSelect());
        for (int i = 0; i < list.size(); i++) {
            if (number != i) {
                list.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Timer tied to one row's TextView and to the coupon at the list position it was created for.
     */
    public class MyCountDownTimer extends CountDownTimer {

        private TextView textView;
        private NamingGoodsBean.CouponsBean bean;

        public MyCountDownTimer(long millisInFuture, long INTERVAL,
                                TextView textView, int pos) {
            super(millisInFuture, INTERVAL);
            this.textView = textView;
            this.bean = list.get(pos);
        }

        @Override
        public void onFinish() {
            textView.setText("00:00:00");
            // Removes the coupon captured at creation. Items after it shift down by one.
            list.remove(bean);
            // Rebinding the visible rows makes getView cancel their timers and start new ones for
            // the coupons now at those positions.
            notifyDataSetChanged();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining milliseconds into whole seconds, total minutes, minute of hour,
            // hour of day and full days. Example: 90,061,000 ms gives s = 90061 and min = 1501, so
            // minute is 1, hour is 25 % 24 = 1 and day is 1, shown as 仅剩1天01:01:01.
            long s = millisUntilFinished / 1000;
            int min = ((int)(millisUntilFinished / 1000)) / 60;
            minute = min % 60;
            hour = min / 60;
            day = min/1440;
            hour = hour%24;
            // Under one day the day count is left out, e.g. 3,661,000 ms shows 01:01:01 after the
            // prefix.
            if (day == 0) {
                textView.setText("仅剩"+String.format("%02d:%02d:%02d", hour, minute, (s % 60)));
            } else {
                textView.setText("仅剩"+day+"天"+String.format("%02d:%02d:%02d", hour, minute, (s % 60)));
            }
            // On a whole-minute tick, minute is stepped down by one, borrowing 59 from hour and 23
            // from day; hour stays at 0 once no days are left.
            if ((s % 60) == 0) {
                num = 59;
                minute = minute - 1;
                if (minute < 0) {
                    minute = 59;
                    hour = hour -1;
                    if (hour < 0) {
                        if (day == 0) {
                            hour = 0;
                        } else {
                            hour = 23;
                            day = day-1;
                            if (day<0){
                                day =0;
                            }
                        }

                    }
                }
                num = 0;
            } else {
                // Otherwise num counts ticks, and once it passes 59 it resets and applies the same
                // minute, hour and day borrow.
                num++;
                if (num > 59) {
                    num = 0;
                    minute = minute - 1;
                    if (minute < 0) {
                        minute = 59;
                        hour = hour -1;
                        if (hour < 0) {
                            if (day == 0) {
                                hour = 0;
                            } else {
                                hour = 23;
                                day = day-1;
                                if (day<0){
                                    day =0;
                                }
                            }

                        }
                    }

                }
                if (num == 59 && minute < 0) {
                    minute = 59;
                    hour = hour -1;
                    if (hour < 0) {
                        if (day == 0) {
                            hour = 0;
                        } else {
                            hour = 23;
                            day = day-1;
                            if (day<0){
                                day =0;
                            }
                        }

                    }

                }

            }
        }

    }
    public long getNowTime(){
        long now = System.currentTimeMillis(); //获得当前时间戳
        return now;
    }
    /**
     * One holder per inflated row; its timer belongs to whichever position the row was last bound
     * to.
     */
    private static class ViewHolder {
        ImageView bian;
        TextView time;
        SlantedTextView labelTextOne;
        TextView price, rule;
        TextView quanName, priceNum;
        MyCountDownTimer timer;
    }
}
