/*
 * Backs a ListView of master entries: each row shows an avatar, name, description, first product
 * price, skill tags, a star score and, when the entry has a video URL, a 16:9 video player. The
 * details button opens the detail screen for that row. The pay button calls getPrice, which
 * fetches package and coupon options for the entry and builds a dialog where the user picks a
 * package and optionally a coupon before being routed to a payment or naming screen. The parsed
 * response, the dialog's views and the selection state are adapter fields shared by getPrice, its
 * listeners and setData, so setData only works after getPrice has filled them. setData shows one
 * coupon in a summary area and runs a countdown to its end time, keeping one timer per countdown
 * TextView.
 */
package com.lorbedex.ddb.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.haozhang.lib.SlantedTextView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.MasterDetailsNewActivity;
import com.lorbedex.ddb.activity.MasterNameActivity;
import com.lorbedex.ddb.activity.PayMasterActivity;
import com.lorbedex.ddb.bean.MasterBean;
import com.lorbedex.ddb.bean.MasterPayNewBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.MasterDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.EvaluateStarsViewGuo;
import com.lorbedex.ddb.view.TagCloudViewMaster;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import okhttp3.Request;

public class AdapterVideoList extends BaseAdapter {
    Context context;
    /**
     * Rows read this list directly by position; the constructor keeps the caller's reference
     * rather than a copy.
     */
    private List<MasterBean.DsBean> list;
    /**
     * Running coupon countdowns keyed by the hashCode of the TextView they update, so setData can
     * cancel the timer already driving that view before starting a new one.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public AdapterVideoList(Context context, List<MasterBean.DsBean> list) {
        this.context = context;
        this.list = list;
        countDownCounters = new SparseArray<>();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers get null and must read the list themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the entry, if the list is
        // reordered.
        return position;
    }

    /**
     * Holds a row's child views on the row through setTag, so a recycled convertView skips the
     * findViewById calls; jzVideoPlayer is looked up again on every bind instead.
     */
    class ViewHolder {
        TextView fraction;
        JzvdStd jzVideoPlayer;
        ImageView img1;
        LinearLayout ll;
        AvatarImageView masterIconHead;
        TextView masterNameItem;
        TextView useIt;
        TextView masterIntroduction;
        TextView pleaseName, look, pay;
        TagCloudViewMaster nameLabelNormalTag;
        EvaluateStarsViewGuo starsV;
        LinearLayout all;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View v;
        if (convertView == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.master_video_item, null);
            holder.masterIconHead = v.findViewById(R.id.master_icon_head);
            holder.masterNameItem = v.findViewById(R.id.master_name_item);
            holder.useIt = v.findViewById(R.id.use_it);
            holder.masterIntroduction = v.findViewById(R.id.master_introduction);
            holder.pleaseName = v.findViewById(R.id.please_name);
            holder.nameLabelNormalTag = v.findViewById(R.id.name_label_normalTag);
            holder.starsV = v.findViewById(R.id.stars_v);
            holder.all = v.findViewById(R.id.all);
            holder.look = v.findViewById(R.id.look);
            holder.pay = v.findViewById(R.id.pay);
            holder.img1 = v.findViewById(R.id.img_1);
            holder.ll = v.findViewById(R.id.ll);
            holder.fraction = v.findViewById(R.id.fraction);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) v.getTag();
        }
        // Only the first row shows img1; every other row hides it and sets ll's top margin to 0.
        if (position == 0) {
            holder.img1.setVisibility(View.VISIBLE);
        } else {
            holder.img1.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ll.getLayoutParams();
            params.topMargin = 0;
            holder.ll.setLayoutParams(params);
        }
        // Any other exception while binding is logged here and the row is returned partly bound.
        try {
            Glide.with(context)
                    .load(list.get(position).getHeadimg())
                    .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                    .into(holder.masterIconHead);
            holder.masterNameItem.setText(list.get(position).getName());
            String desc = list.get(position).getDesc();
            // Literal "/r" sequences are stripped from the description, and a null description is
            // shown as empty text.
            holder.masterIntroduction.setText(desc != null ? desc.replaceAll("/r", "") : "");
            if (list.get(position).getProducts() != null && !list.get(position).getProducts().isEmpty()) {
                // The first product's price is shown with ".00" removed: "99.00" becomes "¥99",
                // while "99.50" stays "¥99.50". With no products the text is cleared.
                holder.useIt.setText("¥" + list.get(position).getProducts().get(0).getPrice().replace(".00", ""));
            } else {
                holder.useIt.setText("");
            }
            holder.nameLabelNormalTag.setTags(list.get(position).getSkill());
            holder.starsV.setNum(list.get(position).getSatrnum());
            holder.starsV.setStars(12);
            holder.jzVideoPlayer = v.findViewById(R.id.videoplayer);
            holder.fraction.setText(list.get(position).getSatrnum() + "");
            // A non-empty video URL shows the player and an empty one hides it. A null URL throws
            // into the outer catch, which leaves the look and pay listeners of this row unset for
            // this bind.
            if (!list.get(position).getVideo().equals("")) {//有视频
                holder.jzVideoPlayer.setVisibility(View.VISIBLE);
                try {
                    // Width is the value from Globals.getXGalleryWidth minus 58dp, and height
                    // keeps 16:9 with integer division: a width of 1080 at density 3 gives 1080 -
                    // 174 = 906 wide and 906 / 16 * 9 = 56 * 9 = 504 high. Any exception in this
                    // block, such as a context that is not an Activity, is caught and dropped, and
                    // the player stays visible.
                    holder.jzVideoPlayer.getLayoutParams().width = Globals.getXGalleryWidth((Activity) context) - dip2px(context, 58);
                    holder.jzVideoPlayer.getLayoutParams().height = (Globals.getXGalleryWidth((Activity) context) - dip2px(context, 58)) / 16 * 9;

                    holder.jzVideoPlayer.setUp(list.get(position).getVideo(), "");
                    Glide.with(v.getContext())
                            .load(list.get(position).getDescimg())
                            .into(holder.jzVideoPlayer.thumbImageView);
                    holder.jzVideoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.jzVideoPlayer.positionInList = position;
                } catch (Exception e) {
                    e.getMessage();
                }
            } else {
                holder.jzVideoPlayer.setVisibility(View.GONE);
            }

            // The listener captures the final position, so it opens details for the row this view
            // was bound to last; each bind replaces it.
            holder.look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, MasterDetailsNewActivity.class);
                    intent.putExtra("master_icon", list.get(position).getDescimg());
                    intent.putExtra("master_context", list.get(position).getDesc());
                    intent.putExtra("dSid", list.get(position).getId() + "");
                    // "type" carries the row's list position.
                    intent.putExtra("type", position);
                    context.startActivity(intent);
                }
            });
            holder.pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the coupon area to start in its summary state; getPrice sets isOpen
                    // again once it knows whether coupons exist.
                    isOpen = true;

                    getPrice(position);
                }
            });
        } catch (Exception e) {
            Log.e("error_video", e.getMessage());
        }
        return v;

    }

    /**
     * Last parsed price response. getPrice replaces it on each response, and the dialog listeners
     * and setData read the field, so listeners of an earlier dialog see the newest response.
     */
    MasterPayNewBean re;
    private ListView lv;
    private MasterPriceDialogNewAdapter gmsSingleDialogAdapter;
    /**
     * Tick counter used only inside the countdown's onTick.
     */
    int num = 0;

    /**
     * Requests the package and coupon options for the row's entry, with sid taken from shared
     * preferences and dsid from the row id, then builds and shows the selection dialog. The
     * dialog's views go into fields so that setData and the listeners can reach them.
     */
    private void getPrice(final int position) {
        DlgAndProHelper.showProgressDialog("加载中...", context);
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/v2/dsDetList2.php?sid=" +
                        SharedPreferenceHelper.getString(context, "sid", "") +
                        "&dsid=" + list.get(position).getId(),
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode node) {
                        // The progress dialog is closed before any branch, so it goes away whether
                        // or not a selection dialog follows.
                        DlgAndProHelper.dismissProgressDialog();
                        // When DefaultRestHandler returns true the response is not used and no
                        // dialog appears; only a false return leads to parsing.
                        if (HttpHelper.DefaultRestHandler(node)) {
                        } else {
                            try {
                                Gson gson = new Gson();
                                // A missing "result" becomes an empty string, which Gson parses to
                                // null; the next use of re then throws into the catch below and no
                                // dialog is shown.
                                re = gson.fromJson(node.toString("result", ""), new TypeToken<MasterPayNewBean>() {
                                }.getType());
                                final MasterDialog dialog;
                                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                dialog = new MasterDialog(context, R.style.Dialog);
                                View pwdView = inflater.inflate(R.layout.master_price_dialog_new, null);
                                dialog.addContentView(pwdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                lv = pwdView.findViewById(R.id.lv);
                                LinearLayout allIcon = pwdView.findViewById(R.id.all_icon);
                                //二级列表
                                morenll = pwdView.findViewById(R.id.morenll);
                                labelTextOne = pwdView.findViewById(R.id.label_text_one);
                                price = pwdView.findViewById(R.id.price);
                                rule = pwdView.findViewById(R.id.rule);
                                quanName = pwdView.findViewById(R.id.quan_name);
                                timetv = pwdView.findViewById(R.id.time);
                                bian = pwdView.findViewById(R.id.bian);
                                priceLv = pwdView.findViewById(R.id.price_lv);
                                tvCancle = pwdView.findViewById(R.id.tvCancle);
                                // This is the dialog's own pay button stored in the field pay, not
                                // the row's holder.pay.
                                pay = pwdView.findViewById(R.id.pay);

                                pay.setText("支付");
                                tvTitle = pwdView.findViewById(R.id.tvTitle);
                                tvMessage = pwdView.findViewById(R.id.tvMessage);
                                // The package adapter gets the package list and the row's id as a
                                // string.
                                gmsSingleDialogAdapter = new MasterPriceDialogNewAdapter(context, re.getDetList(), list.get(position).getId() + "");
                                lv.setAdapter(gmsSingleDialogAdapter);
                                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Here position is the clicked package row, which shadows
                                        // getPrice's row position. tc_id takes that package's
                                        // product id and keeps it until the next package click,
                                        // even in a later dialog.
                                        gmsSingleDialogAdapter.setNum(position);
                                        tc_id = re.getDetList().get(position).getProduct_id() + "";
                                    }
                                });
                                couponAdapter = new MasterCouponAdapter(context, re.getCouponList(), list.get(position).getId() + "");
                                priceLv.setAdapter(couponAdapter);
                                priceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Picking a coupon marks it in the adapter, records its
                                        // index in motype, fills the summary through setData and
                                        // collapses the list back to the summary.
                                        couponAdapter.setNum(position);
                                        coupon_id = re.getCouponList().get(position).getUser_coupon_id() + "";
                                        motype = position;
                                        setData(position);
                                        isOpen = true;
                                        morenll.setVisibility(View.VISIBLE);
                                        priceLv.setVisibility(View.GONE);
                                    }
                                });
                                // Toggles between the one-coupon summary (morenll) and the full
                                // coupon list; isOpen true means the summary is showing.
                                allIcon.setOnClickListener(new View.OnClickListener() {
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
                                morenll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // motype can point past a list that shrank, for example
                                        // after a countdown's onFinish removed a coupon, so such a
                                        // click is ignored.
                                        if (motype >= re.getCouponList().size()) {
                                            return;
                                        }
                                        // Clicking the summary marks the shown coupon in the
                                        // adapter and refreshes the summary for it.
                                        couponAdapter.setNum(motype);
                                        coupon_id = re.getCouponList().get(motype).getUser_coupon_id() + "";
                                        setData(motype);
                                    }
                                });
                                // motype is a field, so it keeps the index chosen in an earlier
                                // dialog. An index past the end of this coupon list is reset to 0.
                                if (re.getCouponList() != null && re.getCouponList().size() > 0) {
                                    isOpen = true;
                                    if (motype >= re.getCouponList().size()) {
                                        motype = 0;
                                    }
                                    allIcon.setVisibility(View.VISIBLE);
                                    morenll.setVisibility(View.VISIBLE);
                                    priceLv.setVisibility(View.GONE);
                                    setData(motype);
                                    // With coupons present, the coupon list's height is set to
                                    // WRAP_CONTENT.
                                    LinearLayout.LayoutParams p= (LinearLayout.LayoutParams) priceLv.getLayoutParams();
                                    p.height=LinearLayout.LayoutParams.WRAP_CONTENT;
                                    priceLv.setLayoutParams(p);
                                } else {
                                    // Without coupons the whole coupon area is hidden and no
                                    // countdown is started.
                                    isOpen=false;
                                    allIcon.setVisibility(View.GONE);
                                    priceLv.setVisibility(View.GONE);
                                    morenll.setVisibility(View.GONE);
                                }
                                tvCancle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog is a final local, so each dialog's cancel
                                        // button closes only that dialog.
                                        dialog.dismiss();
                                    }
                                });
                                pay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Both loops keep the last index whose isSelect is true,
                                        // or -1 when none is. A package is required to continue; a
                                        // coupon is optional, and a null coupon list counts as
                                        // none.
                                        int status = -1;
                                        for (int i = 0; i < re.getDetList().size(); i++) {
                                            if (re.getDetList().get(i).isSelect()) {
                                                status = i;
                                            }
                                        }
                                        int status2 = -1;
                                        for (int i = 0; re.getCouponList() != null && i < re.getCouponList().size(); i++) {
                                            if (re.getCouponList().get(i).isSelect()) {
                                                status2 = i;
                                            }
                                        }
                                        if (status == -1) {
                                            Toast.makeText(context, "请选择支付套餐", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Intent intent = new Intent();
                                            String orderId = re.getDetList().get(status).getOrderid();
                                            String orderStatus = re.getDetList().get(status).getOrderStatus();
                                            // Routing: payStatus "1" with orderStatus "1" goes to
                                            // PayMasterActivity, payStatus "1" with any other
                                            // orderStatus goes to MasterNameActivity, and any
                                            // other payStatus goes to PayMasterActivity.
                                            if (re.getDetList().get(status).getPayStatus().equals("1")) {
                                                if (orderStatus.equals("1")) {
                                                    intent.setClass(context, PayMasterActivity.class);
                                                } else {
                                                    intent.setClass(context, MasterNameActivity.class);
                                                }
                                            } else {
                                                intent.setClass(context, PayMasterActivity.class);
                                            }
                                            // dsid comes from getPrice's row position, not from
                                            // the clicked package; delnum is tc_id from the last
                                            // package click, or empty if none happened yet.
                                            intent.putExtra("dsid", list.get(position).getId() + "");
                                            intent.putExtra("bean", (Serializable) re.getDetList().get(status));
                                            if (status2 != -1) {
                                                intent.putExtra("beanC", (Serializable) re.getCouponList().get(status2));
                                            }
                                            intent.putExtra("delnum", tc_id);
                                            intent.putExtra("orderId", orderId);
                                            // The dialog is dismissed before the next screen
                                            // starts.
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

    private TextView tvTitle, tvMessage, pay;
    TextView price, rule, quanName;
    private ListView priceLv;
    private LinearLayout morenll;
    private ImageView tvCancle;
    private MasterCouponAdapter couponAdapter;
    /**
     * True when the coupon summary is showing and the full list is hidden; the row's pay button
     * and getPrice also reset it.
     */
    boolean isOpen = true;
    SlantedTextView labelTextOne;
    /**
     * tc_id is the product id from the last package click and is sent as delnum; both ids start
     * empty.
     */
    String tc_id = "", coupon_id = "";
    private final long TIME = 1000;
    private final long INTERVAL = 1000;
    TextView timetv;
    ImageView bian;
    /**
     * Index in re's coupon list of the coupon shown in the summary; it persists between dialogs.
     */
    private int motype = 0;

    /**
     * Fills the summary for coupon ps from re and restarts the countdown on timetv. re and the
     * dialog view fields must already be set by getPrice, and ps must be a valid index in the
     * coupon list.
     */
    public void setData(final int ps) {
        // A status other than "0" to "3" leaves the label as it was; "1" and "3" set text only, so
        // the label keeps the background color it already had.
        switch (re.getCouponList().get(ps).getCoupon_status()) {
            case "0":
                labelTextOne.setText("快过期");
                labelTextOne.setSlantedBackgroundColor(ContextCompat.getColor(context, R.color.red));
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

        price.setText(re.getCouponList().get(ps).getDiscount());
        rule.setText(re.getCouponList().get(ps).getDesc_fullredu());
        quanName.setText(re.getCouponList().get(ps).getProduct_name() + "（" + re.getCouponList().get(ps).getPurpose() + "）");
        // The bian image reflects the coupon's isSelect flag.
        if (re.getCouponList().get(ps).isSelect()) {
            bian.setImageResource(R.drawable.xei);
        } else {
            bian.setImageResource(R.drawable.wix);
        }
        long currentTime = getNowTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long euTime = 0;
        // The end time is parsed as "yyyy-MM-dd HH:mm:ss" in the default time zone; a
        // ParseException leaves euTime at 0.
        try {
            euTime = formatter.parse(re.getCouponList().get(ps).getEndtime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A non-positive leftTime, from an end time already passed or an unparsable one, makes
        // CountDownTimer.start call onFinish at once, so that coupon is removed right away.
        long leftTime = euTime - currentTime;
        // These locals capture the current view, response and adapter, so a running timer keeps
        // working on them even after a later getPrice replaces the fields.
        final TextView tv = timetv;
        final MasterPayNewBean bean = re;
        final MasterCouponAdapter adapter = couponAdapter;
        //判断是否存在计时器
        CountDownTimer countDownTimer = countDownCounters.get(timetv.hashCode());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(leftTime, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Display values are recomputed from millisUntilFinished on each tick: 90061000 ms
                // gives s = 90061, hour = 25, minute = 61 / 60 = 1, then day = 1 and hour = 1,
                // shown as "仅剩1天01:01:01". The day part is left out when day is 0.
                long s = millisUntilFinished / 1000;
//                拆分出时
                minute = (int) (millisUntilFinished / 1000) % 3600 / 60;
                hour = (int) (millisUntilFinished / 1000) / 3600;
                day = hour / 24;
                hour = hour % 24;
                if (day == 0) {
                    tv.setText("仅剩" + String.format("%02d:%02d:%02d", hour, minute, s % 60));
                } else {
                    tv.setText("仅剩" + day + "天" + String.format("%02d:%02d:%02d", hour, minute, s % 60));
                }

                // On a whole-minute tick minute steps back by one, wrapping to 59 and borrowing
                // from hour and then from day, with hour held at 0 once day is 0; num ends at 0.
                if (s % 60 == 0) {
                    num = 59;
                    minute--;
                    if (minute < 0) {
                        minute = 59;
                        hour--;
                        if (hour < 0) {//下一天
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
                    // On other ticks num counts up, and once past 59 it resets and steps minute
                    // back with the same borrowing.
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

                        if (hour < 0) {//下一天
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
                // On expiry the text reads 00:00:00, the coupon at ps is removed from the captured
                // response's list and the coupon list is refreshed; later coupons shift down one
                // index.
                tv.setText(String.format("%02d:%02d:%02d", 0, 0, 0));
                bean.getCouponList().remove(ps);
                adapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
        // The new timer replaces any entry for the same TextView hash.
        countDownCounters.put(timetv.hashCode(), countDownTimer);
    }

    /**
     * Countdown parts used by onTick; each tick overwrites them from millisUntilFinished before
     * the text is built.
     */
    int minute, hour, day;


    /**
     * Wall-clock milliseconds on the same epoch base as the parsed end time, so their difference
     * is the time left.
     */
    public long getNowTime() {
        return System.currentTimeMillis();
    }

    /**
     * Converts dp to pixels with the display density, rounding half up: 58 dp at density 2.75
     * gives 159.5 + 0.5 = 160 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
