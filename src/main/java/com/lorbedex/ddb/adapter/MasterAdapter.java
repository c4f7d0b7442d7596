/*
 * Shows a list of masters and, when a row is tapped, fetches that master's packages and coupons
 * and opens a payment dialog. getView binds each row and wires its tap to getPrice. getPrice runs
 * the request, parses the result into re, and rebuilds the dialog views. Those views are stored in
 * fields that setData reads, so setData works only after getPrice has built a dialog. setData
 * shows one coupon and runs a countdown to its end time. Timers live in countDownCounters and are
 * cancelled before each new dialog and whenever the dialog is closed through cancel or pay.
 */
package com.lorbedex.ddb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haozhang.lib.SlantedTextView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.MasterChoiceActivity;
import com.lorbedex.ddb.activity.MasterNameActivity;
import com.lorbedex.ddb.activity.PayMasterActivity;
import com.lorbedex.ddb.bean.MasterBean;
import com.lorbedex.ddb.bean.MasterPayNewBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.MasterDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.lorbedex.ddb.view.EvaluateStarsView;
import com.lorbedex.ddb.view.TagCloudViewMaster;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 大师列表的数据源适配器
 */

public class MasterAdapter extends BaseAdapter {
    /**
     * The constructor casts its Context to this activity, so any other kind of Context throws
     * ClassCastException.
     */
    private MasterChoiceActivity context;
    /**
     * Rows are read from this list by position. getCount returns its size, and getItem is not used
     * to fetch them.
     */
    private List<MasterBean.DsBean> list;
    /**
     * 设置一个SparseArray，用来存放CountDownTimer
     */
    private SparseArray<CountDownTimer> countDownCounters;
    /**
     * setData declares a local TIME that hides this field; the local holds the real countdown
     * length.
     */
    private final long TIME = 1000;
    private final long INTERVAL = 1000;//倒计时间隔时间
    /**
     * These view fields always point at the most recently built dialog; each getPrice response
     * overwrites them.
     */
    private TextView pay;
    private TextView tvTitle;
    private TextView tvMessage;
    private ImageView tvCancle;
    private LinearLayout morenll;
    SlantedTextView labelTextOne;
    TextView price;
    TextView rule;
    TextView quanName;
    TextView timetv;
    ImageView bian;
    private ListView lv;
    private ListView priceLv;
    /**
     * Holds the product id from the most recent package tap in any dialog and is empty until one
     * happens; it is sent to the next screen as "delnum".
     */
    String tc_id = "";
    String coupon_id = "";
    /**
     * Scratch fields for the countdown; onTick recomputes day, hour and minute from the remaining
     * time on every tick.
     */
    int day;
    int hour;
    int minute;
    int num = 0;
    private MasterCouponAdapter couponAdapter;
    MasterPayNewBean re;
    private MasterDialog.onDialogItemClick mOnDialogItemClick;
    private String title;
    private String message;
    private MasterPriceDialogNewAdapter gmsSingleDialogAdapter;
    /**
     * Index of the coupon shown in the summary. It persists across dialogs, so getPrice resets it
     * to 0 when the new coupon list is too short.
     */
    private int motype = 0;
    /**
     * True while the one-coupon summary is showing and false while the full coupon list is; the
     * all_icon toggle flips it.
     */
    boolean isOpen = true;

    public MasterAdapter(Context context, List<MasterBean.DsBean> list) {
        this.context = (MasterChoiceActivity) context;
        this.list = list;
        countDownCounters = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Reuses convertView and its tagged ViewHolder when one is given, and inflates a new row only
     * otherwise.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.master_item, null);
            holder.masterIconHead = (CircleImageView) view.findViewById(R.id.master_icon_head);
            holder.masterNameItem = (TextView) view.findViewById(R.id.master_name_item);
            holder.useIt = (TextView) view.findViewById(R.id.use_it);
            holder.masterIntroduction = (TextView) view.findViewById(R.id.master_introduction);
            holder.pleaseName = (TextView) view.findViewById(R.id.please_name);
            holder.nameLabelNormalTag = (TagCloudViewMaster) view.findViewById(R.id.name_label_normalTag);
            holder.starsV = (EvaluateStarsView) view.findViewById(R.id.stars_v);
            holder.all = (LinearLayout) view.findViewById(R.id.all);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        Glide.with(context).load(list.get(position).getHeadimg()).apply(new RequestOptions().error(R.mipmap.default_new_icon)).into(holder.masterIconHead);
        holder.masterNameItem.setText(list.get(position).getName());
        // replaceAll takes a regex, but "/r" has no special characters, so it strips the literal
        // two characters slash and r.
        holder.masterIntroduction.setText(list.get(position).getDesc().replaceAll("/r", ""));
        // Shows the first product's price with every ".00" removed, so "99.00" becomes "¥99". The
        // product list must hold at least one entry.
        holder.useIt.setText("¥" + list.get(position).getProducts().get(0).getPrice().replace(".00", ""));
        holder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpen = true;
                getPrice(position);
            }
        });
        holder.nameLabelNormalTag.setTags(list.get(position).getSkill());
        holder.starsV.setNum(list.get(position).getSatrnum(), R.mipmap.xing);
        holder.starsV.setStars(16);
        return view;
    }

    //获取全部套餐
    private void getPrice(final int position) {
        DlgAndProHelper.showProgressDialog("加载中...", context);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/dsDetList2.php" + "?sid=" + SharedPreferenceHelper.getString(context, "sid", "") + "&dsid=" + list.get(position).getId(), null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        DlgAndProHelper.dismissProgressDialog();
                        // When the default handler returns true, the response has already been
                        // dealt with, and no dialog is built.
                        if (HttpHelper.DefaultRestHandler(node)) {
                            return;
                        }
                        try {
                            Gson gson2 = new Gson();
                            re = gson2.fromJson(node.toString("result", ""), new TypeToken<MasterPayNewBean>() {
                            }.getType());
                            // Stops any countdown from an earlier dialog before the view fields
                            // are pointed at the new one.
                            cancelTimers();
                            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            final MasterDialog dialog = new MasterDialog(context, R.style.Dialog);
                            View layout = inflater.inflate(R.layout.master_price_dialog_new, null);
                            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            lv = (ListView) layout.findViewById(R.id.lv);
                            LinearLayout alll = (LinearLayout) layout.findViewById(R.id.all_icon);
                            morenll = layout.findViewById(R.id.morenll);
                            labelTextOne = (SlantedTextView) layout.findViewById(R.id.label_text_one);
                            price = (TextView) layout.findViewById(R.id.price);
                            rule = (TextView) layout.findViewById(R.id.rule);
                            quanName = (TextView) layout.findViewById(R.id.quan_name);
                            timetv = (TextView) layout.findViewById(R.id.time);
                            bian = (ImageView) layout.findViewById(R.id.bian);
                            priceLv = (ListView) layout.findViewById(R.id.price_lv);
                            tvCancle = layout.findViewById(R.id.tvCancle);
                            pay = layout.findViewById(R.id.pay);
                            pay.setText("支付");
                            tvTitle = layout.findViewById(R.id.tvTitle);
                            tvMessage = layout.findViewById(R.id.tvMessage);
                            gmsSingleDialogAdapter = new MasterPriceDialogNewAdapter(context, re.getDetList(), "" + list.get(position).getId());
                            lv.setAdapter(gmsSingleDialogAdapter);
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int itemposition, long id) {
                                    // The package adapter tracks which row is selected; the pay
                                    // handler later finds the choice through isSelect.
                                    gmsSingleDialogAdapter.setNum(itemposition);
                                    tc_id = re.getDetList().get(itemposition).getProduct_id() + "";
                                }
                            });
                            couponAdapter = new MasterCouponAdapter(context, re.getCouponList(), "" + list.get(position).getId());
                            priceLv.setAdapter(couponAdapter);
                            priceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, final int itemposition, long id) {
                                    // Picking a coupon makes it the summary coupon, restarts the
                                    // countdown for it, and collapses the list back to the
                                    // summary.
                                    couponAdapter.setNum(itemposition);
                                    coupon_id = re.getCouponList().get(itemposition).getUser_coupon_id() + "";
                                    motype = itemposition;
                                    setData(itemposition);
                                    isOpen = true;
                                    morenll.setVisibility(View.VISIBLE);
                                    priceLv.setVisibility(View.GONE);
                                }
                            });
                            alll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggles between the summary and the full coupon list.
                                    if (isOpen) {
                                        morenll.setVisibility(View.GONE);
                                        priceLv.setVisibility(View.VISIBLE);
                                        isOpen = false;
                                    } else {
                                        morenll.setVisibility(View.VISIBLE);
                                        priceLv.setVisibility(View.GONE);
                                        isOpen = true;
                                    }
                                }
                            });
                            // Tapping the summary reselects the coupon at motype; it does nothing
                            // once expired coupons have left no coupon at motype.
                            morenll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (motype >= re.getCouponList().size()) {
                                        return;
                                    }
                                    couponAdapter.setNum(motype);
                                    coupon_id = re.getCouponList().get(motype).getUser_coupon_id() + "";
                                    setData(motype);
                                }
                            });

                            // Shows the coupon area only when coupons exist. motype is clamped to
                            // 0 if an earlier master had more coupons, for example motype 3 with a
                            // list of 2. setData then fills the summary and starts its timer.
                            if (re.getCouponList() != null && re.getCouponList().size() > 0) {
                                isOpen = true;
                                alll.setVisibility(View.VISIBLE);
                                morenll.setVisibility(View.VISIBLE);
                                priceLv.setVisibility(View.GONE);
                                if (motype >= re.getCouponList().size()) {
                                    motype = 0;
                                }
                                setData(motype);
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) priceLv.getLayoutParams();
                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                priceLv.setLayoutParams(params);
                            } else {
                                // With no coupons the whole coupon area is hidden. isOpen is
                                // false, so it matches the hidden summary.
                                isOpen = false;
                                alll.setVisibility(View.GONE);
                                priceLv.setVisibility(View.GONE);
                                morenll.setVisibility(View.GONE);
                            }
                            tvCancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //直接取消弹窗
                                    cancelTimers();
                                    dialog.dismiss();
                                }
                            });
                            pay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Takes the last package row flagged isSelect; -1 means none
                                    // is selected.
                                    int t = -1;
                                    for (int i = 0; i < re.getDetList().size(); i++) {
                                        if (re.getDetList().get(i).isSelect()) {
                                            t = i;
                                        }
                                    }
                                    int c = -1;
                                    // The null check sits in the loop condition, so a null coupon
                                    // list leaves c at -1 and no coupon is sent.
                                    for (int i = 0; re.getCouponList() != null && i < re.getCouponList().size(); i++) {
                                        if (re.getCouponList().get(i).isSelect()) {
                                            c = i;
                                        }
                                    }
                                    if (t == -1) {
                                        Toast.makeText(context, "请选择支付套餐", Toast.LENGTH_SHORT).show();
                                        return;
                                    } else {
                                        //跳转的页面根据选中套餐的支付状态跳转
                                        Intent i1 = new Intent();
                                        String orderId = re.getDetList().get(t).getOrderid();
                                        String orderstatus = re.getDetList().get(t).getOrderStatus();
                                        // Routing: a payStatus of "1" with an orderStatus of "1"
                                        // goes to PayMasterActivity. A payStatus of "1" with any
                                        // other orderStatus goes to MasterNameActivity. Any other
                                        // payStatus goes to PayMasterActivity.
                                        if (re.getDetList().get(t).getPayStatus().equals("1")) {
                                            if (orderstatus.equals("1")) {
                                                i1.setClass(context, PayMasterActivity.class);
                                            } else {
                                                i1.setClass(context, MasterNameActivity.class);
                                            }
                                        } else {
                                            i1.setClass(context, PayMasterActivity.class);
                                        }
                                        i1.putExtra("dsid", list.get(position).getId() + "");
                                        // The beans are cast to Serializable for the extras; this
                                        // cast throws if a bean type does not implement it.
                                        i1.putExtra("bean", (Serializable) re.getDetList().get(t));
                                        if (c != -1) {
                                            i1.putExtra("beanC", (Serializable) re.getCouponList().get(c));
                                        }
                                        i1.putExtra("delnum", tc_id);
                                        i1.putExtra("orderId", orderId);
                                        // Timers are stopped and the dialog closed before leaving,
                                        // so no tick writes to a dismissed view.
                                        cancelTimers();
                                        dialog.dismiss();
                                        context.startActivity(i1);
                                    }
                                }
                            });
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //优惠券倒计时
    public void setData(final int position) {
        switch (re.getCouponList().get(position).getCoupon_status()) {
            case "0"://快过期
                labelTextOne.setText("快过期");
                labelTextOne.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.Red));
                break;
            case "1":
                labelTextOne.setText("已使用");
                break;
            case "2":
                labelTextOne.setText("新获得");
                labelTextOne.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.support_menu_shop));
                break;
            case "3":
                labelTextOne.setText("已过期");
                break;
        }
        price.setText(re.getCouponList().get(position).getDiscount());
        rule.setText(re.getCouponList().get(position).getDesc_fullredu());
        quanName.setText(re.getCouponList().get(position).getProduct_name() + "（" + re.getCouponList().get(position).getPurpose() + "）");
        if (re.getCouponList().get(position).isSelect()) {
            bian.setImageResource(R.drawable.xei);
        } else {
            bian.setImageResource(R.drawable.wix);
        }
        // The remaining time is the end time minus now. If parsing fails, l stays 0 and the
        // duration comes out negative.
        long Now = getNowTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        long l = 0;
        try {
            date = simpleDateFormat.parse(re.getCouponList().get(position).getEndtime());
            l = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long TIME = l - Now;
        // 获取上一次的CountDownTimer
        CountDownTimer countDownTimer = countDownCounters.get(timetv.hashCode());
        // Cancelling the previous timer on this view keeps a single countdown writing into timetv.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 创建一个新的CountDownTimer
        countDownTimer = new CountDownTimer(TIME, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 90,061,000 ms left gives second 90061, minute (1501 % 60) = 1, and
                // total hours 1501 / 60 = 25. That splits into day 1 and hour 1, so the text reads
                // "仅剩1天01:01:01". With day 0 the day part is left out.
                long second = millisUntilFinished / 1000;
                minute = (int) (millisUntilFinished / 1000 / 60) % 60;
                hour = (int) (millisUntilFinished / 1000 / 60) / 60;
                day = hour / 24;
                hour = hour % 24;
                if (day == 0) {
                    timetv.setText("仅剩" + String.format("%02d:%02d:%02d", hour, minute, second % 60));
                } else {
                    timetv.setText("仅剩" + day + "天" + String.format("%02d:%02d:%02d", hour, minute, second % 60));
                }
                // At each minute boundary (second % 60 == 0), minute is stepped down, borrowing
                // from hour and then day, and the hour is floored at 0 when no days remain.
                // Between boundaries, num counts ticks and performs the same step once it passes
                // 59.
                if ((second % 60) == 0) {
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
                    if (num == 59) {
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
                }
            }

            @Override
            public void onFinish() {
                timetv.setText("00:00:00");
                re.getCouponList().remove(position);
                couponAdapter.notifyDataSetChanged();
            }
        }.start();
        // 将新的CountDownTimer存放到SparseArray中
        countDownCounters.put(timetv.hashCode(), countDownTimer);
    }

    /**
     * Wall-clock time in milliseconds, the same base as Date.getTime, so the two can be subtracted
     * directly.
     */
    public long getNowTime() {
        Long time = System.currentTimeMillis();
        return time;
    }

    /**
     * Cancels every stored timer and empties the map, so no stale entry is cancelled twice later.
     */
    private void cancelTimers() {
        for (int k = 0; k < countDownCounters.size(); k++) {
            countDownCounters.valueAt(k).cancel();
        }
        countDownCounters.clear();
    }

    /**
     * Row view references kept in each row view's tag, so getView skips findViewById on recycled
     * rows.
     */
    class ViewHolder {
        CircleImageView masterIconHead;
        TextView masterNameItem;
        TextView useIt;
        TextView masterIntroduction;
        EvaluateStarsView starsV;
        TextView pleaseName;
        TagCloudViewMaster nameLabelNormalTag;
        LinearLayout all;
    }
}
