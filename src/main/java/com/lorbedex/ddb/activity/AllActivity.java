/*
 * Shows a coupon pop-up for the NameMainBean passed in the "bean" extra; the activity has no
 * layout of its own, because setContentLayout only creates the timer map. When popStatus is "1",
 * getCoupon fills a dialog with the coupon's discount, name and purpose and runs a one-second
 * CountDownTimer up to the coupon's end time. However the dialog closes, including when the timer
 * runs out, its dismiss listener finishes the activity. The go button also dispatches the bean's
 * jump target through Globals.allJump.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.JumpBean;
import com.lorbedex.ddb.bean.NameMainBean;
import com.lorbedex.ddb.util.Globals;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AllActivity extends BaseActivity{

    /**
     * 倒计时
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * Stays null when the extra is absent; a failing cast is caught and also leaves it unset.
     */
    private NameMainBean bean;

    @Override
    public void setContentLayout() {
        // Created here because this activity sets no content view; getCoupon reads the map before
        // it builds a new timer.
        countDownCounters = new SparseArray<>();
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicBeforeInitView() {
        try {
            bean = (NameMainBean) getIntent().getSerializableExtra("bean");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        getCoupon();
    }

    @Override
    public void onClickEvent(View v) {

    }

    private void getCoupon() {
        // For any other popStatus no dialog is built and getCoupon returns.
        if (bean.getPopStatus().equals("1")) {//弹框
            View view = View.inflate(this, R.layout.name_layout,null);
            final Dialog dialog = new Dialog(this,R.style.MeNameDialog);
            TextView price = (TextView) view.findViewById(R.id.price);
            TextView rule = (TextView) view.findViewById(R.id.rule);
            TextView quanName = (TextView) view.findViewById(R.id.quan_name);
            TextView time = (TextView) view.findViewById(R.id.time);
            TextView go = (TextView) view.findViewById(R.id.go);
            TextView close = (TextView) view.findViewById(R.id.close);
            ImageView closeBt = (ImageView) view.findViewById(R.id.close_bt);
            price.setText(bean.getCouponInfo().getDiscount());
            quanName.setText(bean.getCouponInfo().getProduct_name()+"("+bean.getCouponInfo().getPurpose()+")");
            long nowTime = getNowTime();
            // The end time is parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone. If
            // parsing fails, end stays 0 and the duration comes out negative, which CountDownTimer
            // treats as already finished.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;
            long end = 0;
            try {
                date1 = format.parse(bean.getCouponInfo().getEndtime());
                end = date1.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: an end 90,061,000 ms after now gives a duration of 90,061,000 ms, that is
            // one day, one hour, one minute and one second.
            long duration = end - nowTime;
            CountDownTimer curTimer = countDownCounters.get(time.hashCode());
            if (curTimer != null)
                curTimer.cancel();
            // onTick is called about every 1000 ms with the time still left.
            CountDownTimer timer = new CountDownTimer(duration,1000) {
                /**
                 * 间隔的时间调用
                 *
                 * @param millisUntilFinished 剩余时间
                 */
                @Override
                public void onTick(long millisUntilFinished) {
                    //hh:mm:ss
                    int second1 = (int) (millisUntilFinished / 1000);
                    // The text is rebuilt from millisUntilFinished alone on each tick. For
                    // example, 90,061,000 ms gives 90061 s, so SECOND 1, minute 1501, hour 25 and
                    // day 1, then minute 1 and hour 1 after the modulos, shown as 仅剩1天01:01:01.
                    // With less than a day left the day part is dropped, so 3661 s shows
                    // 仅剩01:01:01.
                    long SECOND = second1 % 60;
                    minute = second1 / 60;
                    hour = minute / 60;
                    day = hour / 24;
                    minute %= 60;
                    hour %= 24;
                    if (day == 0)
                        time.setText("仅剩" + String.format("%02d:%02d:%02d", hour, minute, SECOND));
                    else
                        time.setText("仅剩" + day + "天" + String.format("%02d:%02d:%02d", hour, minute, SECOND));
                    if (SECOND % 60 == 0) { //满60
                        num = 59;
                        minute--;
                        if (minute < 0) { //小时减 分钟设置59
                            minute = 59;
                            hour--;
                            if (hour < 0) { //小时小于0时：天为0则不减天，否则天减
                                if (day == 0)
                                    hour = 0;
                                else {
                                    hour = 23;
                                    day--;
                                    if (day < 0)
                                        day = 0;
                                }
                            }
                        }
                        num = 0;
                    } else {
                        num++;
                        if (num > 59) {
                            num = 0;
                            minute--;
                            if (minute < 0) { //小时减 分钟设置59
                                minute = 59;
                                hour--;
                                if (hour < 0) { //小时小于0时：天为0则不减天，否则天减
                                    if (day == 0)
                                        hour = 0;
                                    else {
                                        hour = 23;
                                        day--;
                                        if (day < 0)
                                            day = 0;
                                    }
                                }
                            }
                        }
                        if (num == 59 && minute < 0) { //分钟小于0时 分钟设置59 小时减
                            minute = 59;
                            hour--;
                            if (hour < 0) { //小时小于0时：天为0则不减天，否则天减
                                if (day == 0)
                                    hour = 0;
                                else {
                                    hour = 23;
                                    day--;
                                    if (day < 0)
                                        day = 0;
                                }
                            }
                        }
                    }
                }

                /**
                 * 倒计时完成时调用
                 */
                @Override
                public void onFinish() {
                    // Runs when the time is up; the dismiss triggers the dismiss listener, which
                    // finishes the activity.
                    time.setText("00:00:00");
                    dialog.dismiss();
                }
            };
            timer.start();
            // Close dismisses the dialog and points the user to their coupon list, while closeBt
            // only dismisses it.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Toast.makeText(AllActivity.this,"请到我的优惠券列表查看", Toast.LENGTH_SHORT).show();
                }
            });
            closeBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Gson gson = new Gson();
                    // entry_adr is turned into a JumpBean by serialising it to JSON and parsing it
                    // back, so Gson matches fields by name.
                    JumpBean jumpBean = gson.fromJson(gson.toJson(bean.getEntrys().getEntry_adr()), new TypeToken<JumpBean>() {}.getType());
                    Globals.allJump(AllActivity.this,jumpBean);
                }
            });
            // Every dismissal, whether from a button, the timer or cancelling the dialog, passes
            // through here and finishes the activity.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * 当前时间（毫秒）
     * @return
     */
    public long getNowTime() {
        // Current wall-clock time in milliseconds, the same value as System.currentTimeMillis; it
        // is subtracted from the parsed end time.
        Date nowTime = new Date(System.currentTimeMillis());
        return nowTime.getTime();
    }
}
