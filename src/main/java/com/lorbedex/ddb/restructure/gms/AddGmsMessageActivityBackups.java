/*
 * Runs the form in a fixed order: the presenter is created first, the views are bound, then
 * listeners and the default recording date are set and presenter.getSyncData asks for the baby on
 * record, which onSuccessSync writes into the form. The click handlers keep their choices in four
 * fields, sex, isBing, videoOne and videoTwo, which submit reads together with the text views.
 * submit checks the form, builds one AddGMSUploadBean and passes it to presenter.save. The
 * presenter answers through onSuccess or onFail.
 */
package com.lorbedex.ddb.restructure.gms;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.gms.entity.AddBabySyncBean;
import com.lorbedex.ddb.restructure.gms.entity.AddGMSUploadBean;
import com.lorbedex.ddb.restructure.gms.presenter.AddGmsMessagePresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.AddGmsMessagePresenterImpBackups;
import com.lorbedex.ddb.restructure.gms.sync.AddGmsMessageSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 填写资料 of a GMS order (extra "order_id"): the baby's name, sex, birthday, weeks of pregnancy at
 * birth, due date, the day the videos were recorded, any illness, and the two videos the test is
 * made from. The form is prefilled with the baby on record (ReadBaby) and uploaded in one request
 * with a progress dialog (AddGmsMessagePresenterImpBackups, gms/order_info_two/AddOrderInfo).
 * On success the screen returns RESULT_OK with "aaaaa" = "hello", which makes the order screens
 * reload.
 */
public class AddGmsMessageActivityBackups extends BaseActivity implements AddGmsMessageSync {
    /**
     * Request codes tell onActivityResult which video slot a picker result fills; any other code
     * is ignored there, so the two must differ.
     */
    private static final int REQUEST_VIDEO_ONE = 1001;
    private static final int REQUEST_VIDEO_TWO = 1002;
    /** Sent as sex: "1" boy, "2" girl. */
    private static final String SEX_BOY = "1";
    private static final String SEX_GIRL = "2";

    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private EditText babyNameEt, weekEt, bingEt;
    private TextView boyTv, girlTv, birthdayTv, ycqTv, screenTimeTv, bingYesTv, bingNoTv;
    private TextView videoOneTv, videoTwoTv, ok;
    private AddGmsMessagePresenter presenter;

    /**
     * Empty until a sex button or the prefill calls setSex; submit refuses to continue while it is
     * empty.
     */
    private String sex = "";
    /** "1" when the baby has an illness, "0" when not, "" until chosen. */
    private String isBing = "";
    /**
     * Local path of the first chosen video; null until onActivityResult fills it, and submit stops
     * while either path is empty.
     */
    private String videoOne;
    private String videoTwo;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_gms_message);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Created before any views exist because the end of dealLogicAfterInitView calls
        // presenter.getSyncData and the ok handler calls presenter.save.
        presenter = new AddGmsMessagePresenterImpBackups(this, this);
    }

    @Override
    public void initView() {
        RelativeLayout titleBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, titleBar);
        babyNameEt = findViewById(R.id.baby_name_et);
        boyTv = findViewById(R.id.boy_tv);
        girlTv = findViewById(R.id.girl_tv);
        birthdayTv = findViewById(R.id.birthday_tv);
        weekEt = findViewById(R.id.week_et);
        ycqTv = findViewById(R.id.ycq_tv);
        screenTimeTv = findViewById(R.id.screen_time_tv);
        bingYesTv = findViewById(R.id.bing_yes_tv);
        bingNoTv = findViewById(R.id.bing_no_tv);
        bingEt = findViewById(R.id.bing_et);
        videoOneTv = findViewById(R.id.video_one_tv);
        videoTwoTv = findViewById(R.id.video_two_tv);
        ok = findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("填写资料");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The recording date defaults to today in the same yyyy-MM-dd pattern that pickDate parses
        // and writes, so submit always has a value for it; the birthday and due date start blank.
        screenTimeTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime()));
        boyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex(SEX_BOY);
            }
        });
        girlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSex(SEX_GIRL);
            }
        });
        bingYesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBing("1");
            }
        });
        bingNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBing("0");
            }
        });
        birthdayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(birthdayTv);
            }
        });
        ycqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(ycqTv);
            }
        });
        screenTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(screenTimeTv);
            }
        });
        videoOneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideo(REQUEST_VIDEO_ONE);
            }
        });
        videoTwoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickVideo(REQUEST_VIDEO_TWO);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Issued only after every view is bound, because onSuccessSync writes into babyNameEt,
        // birthdayTv, weekEt and ycqTv and calls setSex.
        presenter.getSyncData();
    }

    /**
     * Records the value and repaints both buttons, so at most one looks selected; for example
     * setSex("2") makes girlTv green and resets boyTv to the gw color.
     */
    private void setSex(String value) {
        sex = value;
        highlight(boyTv, SEX_BOY.equals(value));
        highlight(girlTv, SEX_GIRL.equals(value));
    }

    /**
     * Besides highlighting, shows bingEt only for "1"; text typed there stays in the hidden field,
     * but submit sends it only while isBing is "1".
     */
    private void setBing(String value) {
        isBing = value;
        highlight(bingYesTv, "1".equals(value));
        highlight(bingNoTv, "0".equals(value));
        bingEt.setVisibility("1".equals(value) ? View.VISIBLE : View.GONE);
    }

    /**
     * Selected means a green_bg background with white text; otherwise a gw background with black
     * text.
     */
    private void highlight(TextView tv, boolean selected) {
        tv.setBackgroundColor(selected ? getResources().getColor(R.color.green_bg) : getResources().getColor(R.color.gw));
        tv.setTextColor(selected ? Color.WHITE : getResources().getColor(R.color.black));
    }

    /** Opens a date picker starting at the date shown (or today) and shows the choice as yyyy-MM-dd. */
    private void pickDate(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        String shown = target.getText().toString();
        try {
            if (!TextUtils.isEmpty(shown)) {
                // Parsing uses the same pattern the listener writes, so reopening a picker starts
                // at the date chosen before.
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(shown));
            }
        } catch (Exception e) {
            // an unparsable text starts the picker at today
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePickerDialog months count from 0, hence month + 1, and %02d pads them: month
                // index 0 and day 7 become "01" and "07".
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickVideo(int requestCode) {
        // Opens a gallery that lists only videos, with single selection, a preview, and a camera
        // option that records at most 180 seconds; the result comes back to onActivityResult under
        // the given requestCode.
        PictureSelector.create(AddGmsMessageActivityBackups.this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewVideo(true)
                .isCamera(true)
                .videoQuality(1)
                .recordVideoSecond(180)
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results from other requests leave both video fields unchanged.
        if (resultCode != RESULT_OK || (requestCode != REQUEST_VIDEO_ONE && requestCode != REQUEST_VIDEO_TWO)) {
            return;
        }
        // Even in single mode the result is a list; an empty or missing list leaves the slot
        // unchanged.
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
        if (media == null || media.isEmpty()) {
            return;
        }
        // The full path is stored for upload, while the label shows only its last part, e.g.
        // "a/b/clip.mp4" is shown as "clip.mp4".
        String path = media.get(0).getPath();
        if (requestCode == REQUEST_VIDEO_ONE) {
            videoOne = path;
            videoOneTv.setText(new File(path).getName());
        } else {
            videoTwo = path;
            videoTwoTv.setText(new File(path).getName());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast, so the user sees
     * one message at a time. The due date and the recording date are not checked, and the week
     * text is only checked for being non-empty, not for being a number.
     */
    private void submit() {
        String babyName = babyNameEt.getText().toString().trim();
        // Trimmed first, so a name made only of spaces counts as empty.
        if (babyName.isEmpty()) {
            ScyToast.showTextToas(this, "请输入宝宝姓名");
            return;
        }
        if (sex.isEmpty()) {
            ScyToast.showTextToas(this, "请选择宝宝性别");
            return;
        }
        if (birthdayTv.getText().toString().isEmpty()) {
            ScyToast.showTextToas(this, "请选择出生日期");
            return;
        }
        if (weekEt.getText().toString().trim().isEmpty()) {
            ScyToast.showTextToas(this, "请输入出生孕周");
            return;
        }
        if (isBing.isEmpty()) {
            ScyToast.showTextToas(this, "请选择宝宝是否患有疾病");
            return;
        }
        if (TextUtils.isEmpty(videoOne) || TextUtils.isEmpty(videoTwo)) {
            ScyToast.showTextToas(this, "请选择两段视频");
            return;
        }
        AddGMSUploadBean bean = new AddGMSUploadBean();
        // Taken from the launching intent; getStringExtra gives null when the extra was not set.
        bean.setOrderId(getIntent().getStringExtra("order_id"));
        bean.setBabyName(babyName);
        bean.setSex(sex);
        bean.setDate(birthdayTv.getText().toString());
        bean.setWeek(weekEt.getText().toString().trim());
        bean.setYcq(ycqTv.getText().toString());
        bean.setTaday(screenTimeTv.getText().toString());
        bean.setIs_bing(isBing);
        // Sends "" when there is no illness, so text left in the hidden bingEt is never uploaded.
        bean.setBing("1".equals(isBing) ? bingEt.getText().toString().trim() : "");
        // These are the local paths recorded in onActivityResult.
        bean.setOneUrl(videoOne);
        bean.setTwoUrl(videoTwo);
        // The outcome comes back through onSuccess or onFail.
        presenter.save(bean);
    }

    /** The baby on record; fills the fields it has. */
    @Override
    public void onSuccessSync(AddBabySyncBean result) {
        // A null result leaves the form as it is.
        if (result == null) {
            return;
        }
        // Each non-empty field replaces what is on screen, including anything the user typed
        // before the response arrived; empty fields leave the screen as it is.
        if (!TextUtils.isEmpty(result.getBaby_name())) {
            babyNameEt.setText(result.getBaby_name());
        }
        // Only "1" or "2" is applied; any other value leaves sex unchosen, so the user must still
        // pick one.
        if (SEX_BOY.equals(result.getSex()) || SEX_GIRL.equals(result.getSex())) {
            setSex(result.getSex());
        }
        if (!TextUtils.isEmpty(result.getBirthday())) {
            birthdayTv.setText(result.getBirthday());
        }
        if (!TextUtils.isEmpty(result.getPregnancy())) {
            weekEt.setText(result.getPregnancy());
        }
        if (!TextUtils.isEmpty(result.getYuchanqi())) {
            ycqTv.setText(result.getYuchanqi());
        }
    }

    /** Uploaded. */
    @Override
    public void onSuccess(String result) {
        // setResult is called before finish so that the calling screen receives RESULT_OK together
        // with the extra.
        ScyToast.showTextToas(this, result);
        Intent data = new Intent();
        data.putExtra("aaaaa", "hello");
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onFail(String info) {
        // The form stays open with all its values, so pressing ok again retries with the same
        // data.
        ScyToast.showTextToas(this, info);
    }

    @Override
    public void onClickEvent(View v) {

    }
}
