/*
 * Shows one consultation order as a chat history with the doctor's details, a countdown until
 * follow-up questions close, and buttons to ask again or urge a reply. The order id comes in as
 * the "order_id" intent extra. dealLogicAfterInitView wires the buttons and asks the presenter for
 * data, and onSuccess rebuilds the whole screen from the returned MyZxResultBean. Every reload
 * goes through that same path, whether it comes from onRefresh or from a return from
 * AskAgainActivity. A successful urge arrives in onCuiSuccess, which appends a row locally, and
 * the single CountDownTimer is cancelled before each replacement and again in onDestroy.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.photosee.ImageListBean;
import com.lorbedex.ddb.photosee.PhotoViewActivity;
import com.lorbedex.ddb.restructure.diagnosis.adapter.UserImgAdapter;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyZxGetBean;
import com.lorbedex.ddb.restructure.diagnosis.entity.MyZxResultBean;
import com.lorbedex.ddb.restructure.diagnosis.presenter.MyZxResultPresenter;
import com.lorbedex.ddb.restructure.diagnosis.presenter.imp.MyZxResultPresenterImp;
import com.lorbedex.ddb.restructure.diagnosis.sync.MyZxResultSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.view.MyGridView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The BaseActivity hooks below depend on each other. dealLogicAfterInitView uses the presenter and
 * order_id set in dealLogicBeforeInitView and the views looked up in initView, so both must have
 * run before it.
 */
public class MyZxResultActivity extends BaseActivity implements MyZxResultSync {

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private ScrollView scrollView;
    private LinearLayout chatLl;
    private TextView call;
    private TextView cuiTv;
    private TextView endTime;
    private RoundedImageView headImg;
    private TextView nameTv;
    private TextView hospitalTv;
    private TextView departmentTv;
    private View wzView;
    /**
     * Drives the endTime text. At most one is kept: onSuccess cancels the previous timer before
     * starting another, and onDestroy cancels it so ticks stop writing to views of a finished
     * screen.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set in dealLogicBeforeInitView; both data requests on this screen, getData and getCui, go
     * through it.
     */
    private MyZxResultPresenter presenter;
    /**
     * Read once from the launching intent; it is sent with every request and is the key onRefresh
     * compares against.
     */
    private String order_id;
    private final long TIME = 1000;
    /**
     * Tick period of the countdown in milliseconds, so onTick runs roughly once per second.
     */
    private final long INTERVAL = 1000;
    /**
     * Written by the countdown's onTick, which recomputes all three from the remaining
     * milliseconds at the start of every tick before displaying them.
     */
    int day,hour,minute;
    /**
     * Tick counter inside the current minute: reset at each whole-minute tick and incremented
     * otherwise; once it passes 59 it wraps to 0 and borrows a minute.
     */
    int num=0;//小于60秒后，起始值
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_my_zx_result);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // This activity is passed as both constructor arguments, which gives the presenter a
        // reference to it as a MyZxResultSync.
        presenter = new MyZxResultPresenterImp(this, this);
        // The click handlers and onActivityResult read the same extra from getIntent() again, so
        // they work with the same id as this field.
        order_id = getIntent().getStringExtra("order_id");
    }

    @Override
    public void initView() {
        // The title bar container is looked up only to hand it to ScyUtil.transportStatusAn; it is
        // not kept in a field.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, relativeLayout);
        // These lookups must run before dealLogicAfterInitView and before any presenter callback,
        // since both use these fields directly.
        chatLl = findViewById(R.id.chat_ll);
        call = findViewById(R.id.call);
        cuiTv = findViewById(R.id.cui_tv);
        endTime = findViewById(R.id.end_time);
        headImg = findViewById(R.id.head_img);
        nameTv = findViewById(R.id.name_tv);
        hospitalTv = findViewById(R.id.hospital_tv);
        departmentTv = findViewById(R.id.department_tv);
        scrollView = findViewById(R.id.scroll_view);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The left title button simply closes this screen.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("咨询描述");
        titleRightTv.setText("问诊用户信息");
        // The right title button is hidden from the start; its click handler below opens
        // ShowXxActivity only if something makes it visible.
        titleRightTv.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MyZxResultActivity.this, ShowXxActivity.class);
                startActivity(intent);
            }
        });
        // Opens AskAgainActivity with this order's id. Request code 1111 is what onActivityResult
        // matches when deciding whether to reload.
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("order_id", getIntent().getStringExtra("order_id"));
                intent.setClass(MyZxResultActivity.this, AskAgainActivity.class);
                MyZxResultActivity.this.startActivityForResult(intent, 1111);
            }
        });
        // Each tap sends a separate urge request for this order; the visible result appears only
        // when onCuiSuccess runs.
        cuiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyZxGetBean bean = new MyZxGetBean();
                bean.setOrder_id(order_id);
                presenter.getCui(bean);
            }
        });
        // First data request; all order-dependent content is filled in later by onSuccess.
        MyZxGetBean bean = new MyZxGetBean();
        bean.setOrder_id(order_id);
        presenter.getData(bean);
    }

    /**
     * Lets outside code trigger a reload for a given order. It reloads and returns true only when
     * the id equals this screen's order; otherwise it does nothing and returns false, so
     * onRefresh("A") on a screen for order "B" returns false.
     */
    public boolean onRefresh(String order_id) {
        if (order_id.equals(this.order_id)) {
            MyZxGetBean bean = new MyZxGetBean();
            bean.setOrder_id(order_id);
            presenter.getData(bean);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. For request 1111, a reload happens only when the
        // returned intent carries a non-null "dd" extra; a result without that extra leaves the
        // screen as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //返回
                case 1111:
                    if (data.getStringExtra("dd") != null) {
                        MyZxGetBean bean = new MyZxGetBean();
                        bean.setOrder_id(getIntent().getStringExtra("order_id"));
                        presenter.getData(bean);
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds the screen from one response: countdown and button visibility from the order flags,
     * then the doctor header, then the message rows in list order, then a scroll to the bottom.
     * Because it clears chatLl and replaces the timer, calling it repeatedly leaves one copy of
     * each row and one running timer.
     */
    @Override
    public void onSuccess(MyZxResultBean bean) {
        // can_consult decides whether follow-ups are still open. If so, the ask-again button is
        // shown and a countdown to consult_end is started; otherwise the button is hidden and
        // endTime shows the ended text.
        if (bean.getOrder().isCan_consult()) {//追问
            call.setVisibility(View.VISIBLE);
            //开启倒计时
            long time = getNowTime();//当前时间
            // consult_end is parsed with this pattern in the device's default time zone and
            // compared against the device clock from getNowTime.
            SimpleDateFormat myFmt2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long finishTime=0;//截至时间
            // If parsing fails, the exception is only printed and finishTime stays 0, which makes
            // totalTime negative.
            try {
                Date date = myFmt2.parse(bean.getOrder().getConsult_end());
                finishTime=date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Remaining milliseconds. A zero or negative value, from an end time already past or
            // from a failed parse, makes CountDownTimer call onFinish at once on start, so the
            // ended state is shown.
            long totalTime = finishTime - time;//总时长
            // onSuccess runs again after each reload, so the previous timer is cancelled first;
            // two live timers would both write endTime.
            if(countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(totalTime,INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left; i % 60 is the seconds field of the display.
                    long i = millisUntilFinished / 1000;

                    // The int cast applies to millisUntilFinished before the divisions. Worked
                    // example: 90061000 ms left gives i = 90061 and totalMinutes = 1501, so minute
                    // = 1 and hour = 25, then day = 1 and hour = 1, and i % 60 = 1, so the text
                    // reads 1天01:01:01.
                    int totalMinutes = (int) millisUntilFinished / 1000 / 60;
                    minute = totalMinutes % 60;
                    hour = totalMinutes / 60;
                    day=hour/24;
                    hour=hour%24;
                    // With less than a day left the day count is omitted, for example 3723000 ms
                    // gives hour 1, minute 2, seconds 3 and shows 01:02:03.
                    if (day == 0) {
                        endTime.setText("咨询结束还有" + String.format("%02d:%02d:%02d", hour, minute,
                                i % 60));
                    }else {
                        endTime.setText("咨询结束还有" + day + "天" + String.format("%02d:%02d:%02d", hour, minute,
                                i % 60));
                    }
                    //取整
                    if (i % 60 == 0) {
                        // On a whole-minute tick (i % 60 == 0), minute is decremented with a
                        // borrow from hour and then from day. hour stops at 0 once no days remain,
                        // and num ends at 0.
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
                        num=0;
                    } else {
                        // On every other tick num counts up; once it passes 59 it wraps to 0 and
                        // the same minute, hour and day borrow is applied.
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
                        // When num reaches 59, only a minute that is already negative is brought
                        // back to 59 with the same borrow; minute is not decremented here.
                        if (num==59) {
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
                    // Hides both buttons when the countdown ends. If start() finishes at once
                    // because totalTime is not positive, this runs before the can_urge check
                    // below, which can show cuiTv again.
                    endTime.setText("咨询结束");
                    call.setVisibility(View.GONE);
                    cuiTv.setVisibility(View.GONE);
                }
            }.start();
        } else {
            // Follow-ups closed: no timer is started in this branch, and the ended text is set
            // directly.
            call.setVisibility(View.GONE);
            endTime.setText("咨询结束");
        }
        // can_urge controls the urge button on every load, independent of can_consult.
        if (bean.getOrder().isCan_urge()) {//催单
            cuiTv.setVisibility(View.VISIBLE);
        } else {
            cuiTv.setVisibility(View.GONE);
        }
        // The doctor header always prefixes the avatar path with file_url, unlike the message rows
        // below, which check for an "http" prefix first.
        Glide.with(this).load(bean.getFile_url() + bean.getDoctor().getHead_img()).into(headImg);
        nameTv.setText("姓名：" + bean.getDoctor().getName());
        hospitalTv.setText("医院：" + bean.getDoctor().getHospital());
        departmentTv.setText("科室：" + bean.getDoctor().getDepartment());
        // Clearing first makes each onSuccess a full rebuild, so repeated loads do not duplicate
        // rows; it also removes any urge rows added by onCuiSuccess.
        chatLl.removeAllViews();
        for (int i = 0; i < bean.getMessages().size(); i++) {
            // type 1 messages use the user layouts and bean.getUser()'s avatar; every other type
            // value uses the doctor layouts and bean.getDoctor()'s avatar.
            if (bean.getMessages().get(i).getType() == 1) {
                // A msg_type that matches no case adds nothing to the list.
                switch (bean.getMessages().get(i).getMsg_type()) {
                    //开始咨询时间
                    case "consult":
                        // A consult row holds one question entry: its label, description text,
                        // attached-image grid, user avatar and a section whose visibility comes
                        // from the order's is_heart flag.
                        View kstime_view = View.inflate(this, R.layout.user_view_layout, null);
                        TextView kst_time_view = kstime_view.findViewById(R.id.time);
                        TextView kst_contenr_view = kstime_view.findViewById(R.id.content_tv);
                        TextView kst_zxcs_view = kstime_view.findViewById(R.id.zxcs_ll);
                        final View kst_tx_view = kstime_view.findViewById(R.id.tx_view);
                        final LinearLayout kst_tx_view_ll = kstime_view.findViewById(R.id.tx_ll);
                        AvatarImageView kst_img_head = kstime_view.findViewById(R.id.head_img);
                        MyGridView kst_gridview = kstime_view.findViewById(R.id.uses_gv);
                        TextView kst_seeTx = kstime_view.findViewById(R.id.see_tx);

                        // count 1 labels the initial description; higher counts are numbered
                        // follow-ups, so count 3 shows 第2次追问.
                        if (bean.getMessages().get(i).getCount() == 1) {
                            kst_zxcs_view.setText("咨询问题描述");
                        } else {
                            kst_zxcs_view.setText("第" + (bean.getMessages().get(i).getCount() - 1) + "次追问");
                        }

                        kst_time_view.setText(bean.getMessages().get(i).getSend_time());
                        kst_contenr_view.setText("问题描述：" + bean.getMessages().get(i).getContent());
                        // is_heart belongs to the order, not the message, so it shows or hides
                        // this section in every consult row alike.
                        if (bean.getOrder().isIs_heart()) {
                            kst_tx_view.setVisibility(View.VISIBLE);
                            kst_tx_view_ll.setVisibility(View.VISIBLE);
                        } else {
                            kst_tx_view.setVisibility(View.GONE);
                            kst_tx_view_ll.setVisibility(View.GONE);
                        }
                        // A fresh final list per row, so each row's grid click handler captures
                        // only that message's image URLs, each prefixed with file_url.
                        final List<String> imageUrls = new ArrayList<>();
                        for (int it = 0; it < bean.getMessages().get(i).getImages().size(); it++) {
                            imageUrls.add(bean.getFile_url() + bean.getMessages().get(i).getImages().get(it));
                        }
                        // The grid is hidden when the message has no images; the adapter is still
                        // set, with the empty list.
                        if (imageUrls.size() > 0) {
                            kst_gridview.setVisibility(View.VISIBLE);
                        } else {
                            kst_gridview.setVisibility(View.GONE);
                        }
                        UserImgAdapter kst_adapter = new UserImgAdapter(this, imageUrls);
                        kst_gridview.setAdapter(kst_adapter);
                        // Avatar rule used in every message row: a value of 4 characters or fewer
                        // loads nothing, a value starting with "http" is loaded as is, and
                        // anything else is prefixed with file_url. A failed load shows
                        // default_new_icon, and user rows also skip a null value.
                        if (bean.getUser().getHead_img() != null && bean.getUser().getHead_img().length() > 4) {
                            if (bean.getUser().getHead_img().substring(0, 4).equals("http")) {
                                Glide.with(this).load(bean.getUser().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(kst_img_head);
                            } else {
                                Glide.with(this).load(bean.getFile_url() + bean.getUser().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(kst_img_head);
                            }
                        }
                        // Tapping an image opens PhotoViewActivity with all of this message's
                        // images, starting at the tapped position.
                        kst_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ImageListBean imageListBean = new ImageListBean(0, "", imageUrls);
                                Intent intent = new Intent(MyZxResultActivity.this, PhotoViewActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("dataBean", imageListBean);
                                intent.putExtras(b);
                                intent.putExtra("curPos", position);
                                startActivity(intent);
                            }
                        });
                        // see_tx opens MyDataActivity without passing the order id or any user
                        // data.
                        kst_seeTx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(MyZxResultActivity.this, MyDataActivity.class);
                                startActivity(intent);
                            }
                        });
                        chatLl.addView(kstime_view);
                        break;
                    // User text row: send time, content and user avatar.
                    case "text":
                        View view1 = View.inflate(this, R.layout.text_view_layout, null);
                        TextView time1 = view1.findViewById(R.id.time);
                        TextView tv = view1.findViewById(R.id.content_tv);
                        AvatarImageView head_img = view1.findViewById(R.id.head_img);
                        time1.setText(bean.getMessages().get(i).getSend_time());
                        tv.setText(bean.getMessages().get(i).getContent());
                        if (bean.getUser().getHead_img() != null && bean.getUser().getHead_img().length() > 4) {
                            if (bean.getUser().getHead_img().substring(0, 4).equals("http")) {
                                Glide.with(this).load(bean.getUser().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(head_img);
                            } else {
                                Glide.with(this).load(bean.getFile_url() + bean.getUser().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(head_img);
                            }
                        }
                        chatLl.addView(view1);
                        break;
                    // User image row: the message content holds the image path, which is loaded
                    // with the file_url prefix.
                    case "image":
                        View view2 = View.inflate(this, R.layout.img_view_layout, null);
                        TextView time2 = view2.findViewById(R.id.time);
                        RoundedImageView img = view2.findViewById(R.id.img);
                        AvatarImageView head_img2 = view2.findViewById(R.id.head_img);
                        time2.setText(bean.getMessages().get(i).getSend_time());
                        Glide.with(this).load(bean.getFile_url() + bean.getMessages().get(i).getContent()).into(img);
                        if (bean.getUser().getHead_img() != null && bean.getUser().getHead_img().length() > 4) {
                            if (bean.getUser().getHead_img().substring(0, 4).equals("http")) {
                                Glide.with(this).load(bean.getUser().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(head_img2);
                            } else {
                                Glide.with(this).load(bean.getFile_url() + bean.getUser().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(head_img2);
                            }
                        }
                        chatLl.addView(view2);
                        // The viewer receives a one-element list, so the click handler below
                        // always starts it at position 0.
                        final List<String> imageUrls2 = new ArrayList<>();
                        imageUrls2.add(bean.getFile_url() + bean.getMessages().get(i).getContent());
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ImageListBean imageListBean = new ImageListBean(0, "", imageUrls2);
                                Intent intent = new Intent(MyZxResultActivity.this, PhotoViewActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("dataBean", imageListBean);
                                intent.putExtras(b);
                                intent.putExtra("curPos", 0);
                                startActivity(intent);
                            }
                        });
                        break;
                    // voice, video and link messages from the user side are matched but add no
                    // row.
                    case "voice":
                        break;
                    case "video":
                        break;
                    case "link":
                        break;
                }

            } else {
                switch (bean.getMessages().get(i).getMsg_type()) {
                    case "text":
                        // The doctor text row uses ys_view_layout, whose ids for the avatar
                        // (img_head) and text (context_tv) differ from the user text layout.
                        View view1 = View.inflate(this, R.layout.ys_view_layout, null);
                        TextView time1 = view1.findViewById(R.id.time);
                        AvatarImageView head_img1 = view1.findViewById(R.id.img_head);
                        TextView tv1 = view1.findViewById(R.id.context_tv);
                        time1.setText(bean.getMessages().get(i).getSend_time());
                        tv1.setText(bean.getMessages().get(i).getContent());
                        if (bean.getDoctor().getHead_img().length() > 4) {
                            if (bean.getDoctor().getHead_img().substring(0, 4).equals("http")) {
                                Glide.with(this).load(bean.getDoctor().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(head_img1);
                            } else {
                                Glide.with(this).load(bean.getFile_url() + bean.getDoctor().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(head_img1);
                            }
                        }
                        chatLl.addView(view1);
                        break;
                    // Doctor image row: the same content-as-path loading and single-image viewer
                    // handling as the user image row.
                    case "image":
                        View view2 = View.inflate(this, R.layout.ys_img_view_layout, null);
                        TextView time2 = view2.findViewById(R.id.time);
                        RoundedImageView img = view2.findViewById(R.id.img);
                        AvatarImageView head_img2 = view2.findViewById(R.id.head_img);
                        time2.setText(bean.getMessages().get(i).getSend_time());
                        Glide.with(this).load(bean.getFile_url() + bean.getMessages().get(i).getContent()).into(img);
                        if (bean.getDoctor().getHead_img().length() > 4) {
                            if (bean.getDoctor().getHead_img().substring(0, 4).equals("http")) {
                                Glide.with(this).load(bean.getDoctor().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(head_img2);
                            } else {
                                Glide.with(this).load(bean.getFile_url() + bean.getDoctor().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(head_img2);
                            }
                        }
                        final List<String> imageUrls2 = new ArrayList<>();
                        imageUrls2.add(bean.getFile_url() + bean.getMessages().get(i).getContent());
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ImageListBean imageListBean = new ImageListBean(0, "", imageUrls2);
                                Intent intent = new Intent(MyZxResultActivity.this, PhotoViewActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("dataBean", imageListBean);
                                intent.putExtras(b);
                                intent.putExtra("curPos", 0);
                                startActivity(intent);
                            }
                        });
                        chatLl.addView(view2);
                        break;
                    // The doctor voice row shows only the send time and avatar; the message
                    // content is not bound and no click handler is attached.
                    case "voice":
                        View view3 = View.inflate(this, R.layout.yy_view_layout, null);
                        TextView time3 = (TextView) view3.findViewById(R.id.time);
                        AvatarImageView head_img3 = (AvatarImageView) view3.findViewById(R.id.head_img);
                        time3.setText(bean.getMessages().get(i).getSend_time());
                        if (bean.getDoctor().getHead_img().length() > 4) {
                            if (bean.getDoctor().getHead_img().substring(0, 4).equals("http")) {
                                Glide.with(this).load(bean.getDoctor().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(head_img3);
                            } else {
                                Glide.with(this).load(bean.getFile_url() + bean.getDoctor().getHead_img())
                                        .apply(new RequestOptions().error(R.mipmap.default_new_icon))
                                        .into(head_img3);
                            }
                        }
                        chatLl.addView(view3);
                        break;
                    // consult, video and link messages from the doctor side are matched but add no
                    // row.
                    case "consult":
                        break;
                    case "video":
                        break;
                    case "link":
                        break;
                }
            }
        }
        // Posted so the scroll runs after the rows just added have been laid out; scrolling before
        // layout would use the old content height.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * The response string is not read. A local urge row stamped with the device's current HH:mm is
     * appended and scrolled into view, without a reload, and the next onSuccess clears it along
     * with the rest of chatLl.
     */
    @Override
    public void onCuiSuccess(String bean) {
        View view = View.inflate(this, R.layout.user_cui_view_layout, null);
        TextView time = view.findViewById(R.id.time);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date thisDate = new Date();
        time.setText(format.format(thisDate));
        chatLl.addView(view);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        // Confirms to the user that the urge request succeeded.
        Toast.makeText(this, "催单已发送", Toast.LENGTH_SHORT).show();
    }

    /**
     * Failures from either request are ignored: no message is shown and the screen keeps what it
     * already displayed.
     */
    @Override
    public void onFail(String error) {
    }

    /**
     * Device clock in epoch milliseconds; the countdown length is consult_end minus this value.
     */
    public long getNowTime() {
        return System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching this screen's views
        // after it is destroyed; nulling the field records that no timer is running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Left empty; every click on this screen is handled by listeners attached directly to the
     * views.
     */
    @Override
    public void onClickEvent(View view) {
    }
}
