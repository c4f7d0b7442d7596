/*
 * Fills a ListView with one row per master from a list of MasterBean.DsBean, showing avatar, name,
 * description, first product price, skill tags, stars and a video player, and opens a price dialog
 * when a row's container is tapped. getPrice fetches that master's packages and coupons over HTTP,
 * stores them in re, builds a MasterDialog and rebinds the shared view fields (price, rule, timetv
 * and others) to it. setData fills the coupon summary from re and starts a CountDownTimer to the
 * coupon's end time, kept in countDownCounters. cancelTimers stops those timers whenever a dialog
 * is rebuilt, cancelled or left for payment, and the pay button starts the next activity with the
 * selected package and coupon.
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

import cn.jzvd.JzvdStd;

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
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.EvaluateStarsView;
import com.lorbedex.ddb.view.TagCloudViewMaster;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class MasterVideoAdapter extends BaseAdapter {
    private List<MasterBean.DsBean> list;
    /**
     * Latest parsed response from getPrice; the dialog's click handlers and setData all read it,
     * so a newer response replaces what an older dialog sees.
     */
    MasterPayNewBean re;
    private MasterChoiceActivity context;
    private MasterPriceDialogNewAdapter gmsSingleDialogAdapter;
    /**
     * These view fields point at the most recently inflated dialog and are reassigned on each
     * getPrice call; setData and the timers write through them.
     */
    TextView price, rule, quanName, timetv;
    private TextView pay;
    private ListView lv;
    SlantedTextView labelTextOne;
    ImageView bian;
    private TextView tvTitle, tvMessage;
    private ImageView tvCancle;
    private MasterDialog.onDialogItemClick mOnDialogItemClick;
    private String title, message;
    private LinearLayout morenll;
    private MasterCouponAdapter couponAdapter;
    private ListView priceLv;
    /**
     * Scratch values for onTick; each tick recomputes them from the remaining milliseconds before
     * formatting.
     */
    int hour, minute, day;
    /**
     * tc_id is written only by the package list's click handler and coupon_id only by coupon
     * selection; both are adapter fields, so they keep their values across dialogs until
     * overwritten.
     */
    String tc_id = "", coupon_id = "";
    private final long TIME = 1000;
    private final long INTERVAL = 1000;
    /**
     * Running countdowns keyed by the hash code of the TextView they update, so setData on the
     * same timetv replaces its earlier timer instead of stacking a second one.
     */
    private SparseArray<CountDownTimer> countDownCounters;
    int num = 0;
    /**
     * Index of the chosen coupon; it outlives a dialog, which is why getPrice clamps it against
     * each new coupon list before use.
     */
    private int motype = 0;
    /**
     * True while the one-coupon summary (morenll) is showing and the full coupon list is hidden;
     * the toggle on the all_icon layout flips it.
     */
    boolean isOpen = true;
    public MasterVideoAdapter(Context context, List<MasterBean.DsBean> list) {
        // The cast makes the constructor throw ClassCastException for any other Context, so the
        // adapter can only be built from a MasterChoiceActivity.
        this.context = (MasterChoiceActivity) context;
        this.list = list;
        countDownCounters = new SparseArray<>();
    }
    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder;
        // Standard view recycling: a new row is inflated and its views cached in a ViewHolder only
        // when no recycled view is offered; otherwise the cached holder is reused and every field
        // below is rebound.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.master_video_item, null);
            viewHolder.masterIconHead = (AvatarImageView) convertView.findViewById(R.id.master_icon_head);
            viewHolder.masterNameItem = (TextView) convertView.findViewById(R.id.master_name_item);
            viewHolder.useIt = (TextView) convertView.findViewById(R.id.use_it);
            viewHolder.masterIntroduction = (TextView) convertView.findViewById(R.id.master_introduction);
            viewHolder.pleaseName = (TextView) convertView.findViewById(R.id.please_name);
            viewHolder.nameLabelNormalTag = (TagCloudViewMaster) convertView.findViewById(R.id.name_label_normalTag);
            viewHolder.starsV = (EvaluateStarsView) convertView.findViewById(R.id.stars_v);
            viewHolder.all = (LinearLayout) convertView.findViewById(R.id.all);
            viewHolder.videoplayer = (JzvdStd) convertView.findViewById(R.id.videoplayer);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(list.get(position).getHeadimg()).apply(new RequestOptions()
                .error(R.mipmap.default_new_icon)).into(viewHolder.masterIconHead);
        viewHolder.masterNameItem.setText(list.get(position).getName());
        // replaceAll takes a regex, but "/r" has no special characters, so it removes each literal
        // slash-r pair, e.g. "abc/rdef" becomes "abcdef". getDesc must not return null.
        viewHolder.masterIntroduction.setText(list.get(position).getDesc().replaceAll("/r", ""));
        // Only the first product's price is shown, so getProducts must have at least one entry;
        // "199.00" becomes "¥199", while "199.50" stays "¥199.50".
        viewHolder.useIt.setText("¥" + list.get(position).getProducts().get(0).getPrice().replace(".00", ""));
        viewHolder.all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset before fetching; getPrice sets isOpen again once it knows whether coupons
                // exist.
                isOpen = true;
                getPrice(position);
            }
        });
        viewHolder.nameLabelNormalTag.setTags(list.get(position).getSkill());
        viewHolder.starsV.setNum(list.get(position).getSatrnum(), R.mipmap.xing);
        viewHolder.starsV.setStars(16);
        // Every row is given the same fixed video URL and, below, the same fixed thumbnail,
        // whatever master the row shows.
        viewHolder.videoplayer.setUp("http://jzvd.nathen.cn/6ea7357bc3fa4658b29b7933ba575008/fbbba953374248eb913cb1408dc61d85-5287d2089db37e62345123a1be272f8b.mp4"
                , "");
        Glide.with(convertView.getContext())
                .load("http://jzvd-pic.nathen.cn/jzvd-pic/ccd86ca1-66c7-4331-9450-a3b7f765424a.png")
                .into(viewHolder.videoplayer.thumbImageView);

        // Records the row index on the player, so the JZVD library can tie the player to this list
        // row.
        viewHolder.videoplayer.positionInList = position;
        return convertView;
    }
    //视频
    class ViewHolder {
        AvatarImageView masterIconHead;
        TextView masterNameItem;
        TextView useIt, pleaseName;
        TextView masterIntroduction;
        TagCloudViewMaster nameLabelNormalTag;
        EvaluateStarsView starsV;
        JzvdStd videoplayer;
        LinearLayout all;
    }
    /**
     * Shows a progress dialog, then requests the master's packages and coupons using the stored
     * "sid" (empty if unset) and the row's master id. The callback dismisses the progress dialog
     * and only builds the price dialog when HttpHelper.DefaultRestHandler returns false.
     */
    private void getPrice(final int position) {
        DlgAndProHelper.showProgressDialog("加载中...", context);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/dsDetList2.php?sid=" + SharedPreferenceHelper.getString(context, "sid", "")
                + "&dsid=" + list.get(position).getId(), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        Gson gson = new Gson();
                        // Gson maps the "result" string of the reply to a MasterPayNewBean; a
                        // parse failure or any later exception drops into the catch below, so no
                        // dialog is shown.
                        re = gson.fromJson(result.toString("result", ""),
                                new TypeToken<MasterPayNewBean>() {
                                }.getType());
                        // Every call inflates a new dialog and reassigns the shared view fields,
                        // so setData always writes to the most recently built dialog. The
                        // earlier dialog's timers are cancelled first.
                        cancelTimers();
                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final MasterDialog dialog = new MasterDialog(context, R.style.Dialog);
                        View dialogContent = inflater.inflate(R.layout.master_price_dialog_new, null);
                        // 设置参数
                        dialog.addContentView(dialogContent, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        lv = (ListView) dialogContent.findViewById(R.id.lv);
                        LinearLayout l = (LinearLayout) dialogContent.findViewById(R.id.all_icon);
                        morenll = (LinearLayout) dialogContent.findViewById(R.id.morenll);
                        labelTextOne = (SlantedTextView) dialogContent.findViewById(R.id.label_text_one);
                        price = (TextView) dialogContent.findViewById(R.id.price);
                        rule = (TextView) dialogContent.findViewById(R.id.rule);
                        quanName = (TextView) dialogContent.findViewById(R.id.quan_name);
                        timetv = (TextView) dialogContent.findViewById(R.id.time);
                        bian = (ImageView) dialogContent.findViewById(R.id.bian);
                        priceLv = (ListView) dialogContent.findViewById(R.id.price_lv);
                        tvCancle = (ImageView) dialogContent.findViewById(R.id.tvCancle);
                        pay = (TextView) dialogContent.findViewById(R.id.pay);
                        pay.setText("支付");
                        tvTitle = (TextView) dialogContent.findViewById(R.id.tvTitle);
                        tvMessage = (TextView) dialogContent.findViewById(R.id.tvMessage);
                        // The package list adapter gets the master id as a string alongside the
                        // package list.
                        gmsSingleDialogAdapter = new MasterPriceDialogNewAdapter(context,re.getDetList(), list.get(position).getId() + "");
                        lv.setAdapter(gmsSingleDialogAdapter);
                        // The inner position parameter shadows the row position; here it is the
                        // tapped package index, which is marked selected and whose product id
                        // becomes tc_id.
                        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                gmsSingleDialogAdapter.setNum(position);
                                tc_id = re.getDetList().get(position).getProduct_id() + "";
                            }
                        });
                        couponAdapter = new MasterCouponAdapter(context, re.getCouponList(), list.get(position).getId() + "");
                        priceLv.setAdapter(couponAdapter);
                        // Picking a coupon marks it selected, records its user_coupon_id,
                        // remembers the index in motype, refreshes the summary through setData and
                        // collapses back to the summary view.
                        priceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                couponAdapter.setNum(position);
                                coupon_id = re.getCouponList().get(position).getUser_coupon_id() + "";
                                motype = position;
                                setData(position);
                                isOpen = true;
                                morenll.setVisibility(View.VISIBLE);
                                priceLv.setVisibility(View.GONE);
                            }
                        });
                        // Toggles between the summary (morenll) and the full coupon list
                        // (priceLv); isOpen records which one is currently shown.
                        l.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                        // Tapping the summary re-selects the coupon at motype. The guard stops an
                        // index past the end, which can happen after onFinish has removed expired
                        // coupons from the list.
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

                        // With no coupons the whole coupon area is hidden and setData is never
                        // called, so no countdown starts. Otherwise the summary shows coupon
                        // motype, reset to 0 when it falls outside the new list; for example
                        // motype 3 with a two-coupon list becomes 0.
                        if (re.getCouponList() == null || re.getCouponList().size() <= 0) {
                            isOpen = false;
                            l.setVisibility(View.GONE);
                            priceLv.setVisibility(View.GONE);
                            morenll.setVisibility(View.GONE);
                        } else {
                            isOpen = true;
                            l.setVisibility(View.VISIBLE);
                            morenll.setVisibility(View.VISIBLE);
                            priceLv.setVisibility(View.GONE);
                            if (motype >= re.getCouponList().size()) {
                                motype = 0;
                            }
                            setData(motype);
                            // The coupon list's height is switched to WRAP_CONTENT so it sizes to
                            // its rows when expanded.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceLv.getLayoutParams();// 取控件当前的布局参数
                            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;// 控件的高设成自适应
                            priceLv.setLayoutParams(layoutParams); // 使设置好的布局参数应用到控件

                        }

                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Timers are cancelled before dismissing, so none keep writing
                                // into the closed dialog's text view.
                                cancelTimers();
                                dialog.dismiss();
                            }
                        });

                        pay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // i and j end as the index of the last selected package and
                                // coupon, or -1 when nothing in that list is selected; a null
                                // coupon list leaves j at -1.
                                int i = -1, j = -1;
                                for (int k = 0; k < re.getDetList().size(); k++) {
                                    if (re.getDetList().get(k).isSelect()) {
                                        //选中
                                        i = k;
                                    }
                                }
                                for (int k = 0; re.getCouponList() != null && k < re.getCouponList().size(); k++) {
                                    if (re.getCouponList().get(k).isSelect()) {
                                        //选中
                                        j = k;
                                    }
                                }
                                if (i == -1) {
                                    Toast.makeText(context, "请选择支付套餐", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent();
                                    String orderid = re.getDetList().get(i).getOrderid();
                                    String orderStatus = re.getDetList().get(i).getOrderStatus();
                                    // Routing: payStatus "1" with orderStatus "1" opens
                                    // PayMasterActivity, payStatus "1" with any other orderStatus
                                    // opens MasterNameActivity, and any other payStatus opens
                                    // PayMasterActivity. Both status strings must be non-null.
                                    if (re.getDetList().get(i).getPayStatus().equals("1")) {
                                        if (orderStatus.equals("1")) {
                                            intent.setClass(context, PayMasterActivity.class);//大师下单页面
                                        } else {
                                            intent.setClass(context, MasterNameActivity.class);
                                        }
                                    } else {
                                        intent.setClass(context, PayMasterActivity.class);//大师下单页面
                                    }
                                    intent.putExtra("dsid", list.get(position).getId() + "");
                                    intent.putExtra("bean", (Serializable) re.getDetList().get(i));
                                    // The coupon extra is only added when a coupon is selected, so
                                    // the next activity must handle a missing "beanC".
                                    if (j != -1) {
                                        intent.putExtra("beanC", (Serializable) re.getCouponList().get(j));
                                    }
                                    intent.putExtra("delnum", tc_id);//套餐id
                                    intent.putExtra("orderId", orderid);
                                    cancelTimers();
                                    dialog.dismiss();
                                    context.startActivity(intent);

                                }
                            }
                        });
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //取刷新数据
    public void setData(int i) {
        // Precondition: re has a non-null coupon list and i is a valid index in it. A status
        // outside "0" to "3" leaves the label text and colour unchanged from before.
        switch (re.getCouponList().get(i).getCoupon_status()) {
            case "0"://0-快过期 1-已使用 2-新获得 3-已过期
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
        price.setText(re.getCouponList().get(i).getDiscount());
        rule.setText(re.getCouponList().get(i).getDesc_fullredu());
        quanName.setText(re.getCouponList().get(i).getProduct_name() + "（" + re.getCouponList().get(i).getPurpose() + "）");
        if (re.getCouponList().get(i).isSelect()) {
            bian.setImageResource(R.drawable.xei);
        } else {
            bian.setImageResource(R.drawable.wix);
        }

        // mySetTime stays 0 if the end time can't be parsed, which makes the duration below
        // negative.
        long mySetTime = 0;
        long nowLongTime = getNowTime();
        // Parsed in the device's default time zone, so getEndtime must be "yyyy-MM-dd HH:mm:ss"
        // local time, e.g. "2030-01-02 03:04:05".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = format.parse(re.getCouponList().get(i).getEndtime());
            mySetTime = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long curTime = mySetTime - nowLongTime;
        // Any countdown already running on this same text view is cancelled before the new one
        // replaces it in the map.
        CountDownTimer countDownTimer = countDownCounters.get(timetv.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks once a second until the coupon's end time; an end time already passed gives a
        // duration of zero or less.
        countDownTimer = new CountDownTimer(curTime, INTERVAL) {

            @Override
            public void onTick(long time) {
                // Splits the remaining milliseconds: for time = 90061000, timeT = 90061, minute =
                // 1501 % 60 = 1, hour = 1501 / 60 = 25, then day = 1 and hour = 1, so the text
                // shows one day and "01:01:01".
                long timeT = time / 1000;
                minute = (int) (time / 1000 / 60 % 60);
                hour = (int) (time / 1000 / 60 / 60);
                day = hour / 24;
                hour = hour % 24;
                if (day == 0) {
                    timetv.setText("仅剩" + String.format("%02d:%02d:%02d", hour, minute, timeT % 60));
                } else {
                    timetv.setText("仅剩" + day + "天" + String.format("%02d:%02d:%02d", hour, minute, timeT % 60));
                }

                // After the text is set, this block steps num, minute, hour and day down; the next
                // tick recomputes minute, hour and day from time first.
                if ((timeT % 60)  == 0) {
                    num = 59;
                    if (num > 9) {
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
                re.getCouponList().remove(i);
                couponAdapter.notifyDataSetChanged();
            }

        };

        countDownTimer.start();
        // Stored under the text view's hash code so the next setData or cancelTimers can find and
        // stop it.
        countDownCounters.put(timetv.hashCode(), countDownTimer);
    }

    /**
     * Current wall-clock time in epoch milliseconds, the same scale as Date.getTime used for the
     * coupon end time.
     */
    public long getNowTime() {
        return System.currentTimeMillis();
    }

    /**
     * Cancels every stored countdown and empties the map, so no timer from an earlier dialog keeps
     * updating a text view that fields no longer point at.
     */
    private void cancelTimers() {
        for (int k = 0; k < countDownCounters.size(); k++) {
            countDownCounters.valueAt(k).cancel();
        }
        countDownCounters.clear();
    }
}
