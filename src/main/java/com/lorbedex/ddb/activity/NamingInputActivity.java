/*
 * Collects a baby's sex, surname, birth date and birth hour for a naming tool, checks them, and
 * sends them to the server before opening the naming tool screen. A four-page ViewPager of images
 * with a row of indicator dots sits beside the form. An overlay covers the form unless the
 * launching intent marks the order as paid. Click handlers set in dealLogicAfterInitView fill the
 * shared state babySex, etBirth and etTime through two wheel pickers, and the submit button checks
 * that state in a fixed order before sendSystemNameOne builds the request. onPageSelected keeps
 * the dots and the last page's start button in step with the current page.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.GuidePageAdapter;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

public class NamingInputActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Holds only the most recently created dot during initPoint; ivPointArray keeps every dot,
     * indexed by page.
     */
    private ImageView iv_point;
    private ImageView[] ivPointArray;
    private ViewPager vp;
    private List<View> viewList;
    private LinearLayout vg;
    /**
     * Reassigned for every inflated page, so after initViewPager it points at the start button of
     * the last page (index 3), and that is the only button onPageSelected shows or hides.
     */
    private ImageView guideIbStart;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private LinearLayout manLl;
    private ImageView imgMan;
    private TextView textMan;
    private LinearLayout womanLl;
    private ImageView imgWoman;
    private TextView textWoman;
    private TextView etBirth;
    private TextView etTime;
    private EditText etName;
    private TextView tvSystem;
    private RelativeLayout vaccinJurisdictionRl;
    /**
     * Read from the launching intent's "orderId" extra and sent unchanged as the orderid query
     * parameter.
     */
    private String orderId;
    /**
     * -1 means no sex has been chosen yet and blocks submission. The man option sets 0 and the
     * woman option sets 1, and that number is sent as the sex parameter.
     */
    private int babySex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent and asked to draw dark text only on Lollipop and
        // newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //状态栏使用深色文字
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_naming_input);
    }

    @Override
    public void dealLogicBeforeInitView() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        manLl = (LinearLayout) findViewById(R.id.man_ll);
        imgMan = (ImageView) findViewById(R.id.img_Man);
        textMan = (TextView) findViewById(R.id.text_Man);
        womanLl = (LinearLayout) findViewById(R.id.woman_ll);
        imgWoman = (ImageView) findViewById(R.id.img_Woman);
        textWoman = (TextView) findViewById(R.id.text_Woman);
        etName = (EditText) findViewById(R.id.etName);
        etBirth = (TextView) findViewById(R.id.etBirth);
        etTime = (TextView) findViewById(R.id.etTime);
        tvSystem = (TextView) findViewById(R.id.tvSystem);
        vaccinJurisdictionRl = (RelativeLayout) findViewById(R.id.vaccin_jurisdiction_rl);
        // initViewPager has to run before initPoint, because initPoint sizes its dot array from
        // viewList.
        initViewPager();
        initPoint();
        //已支付进入时不显示遮罩层，否则显示
        if (getIntent().getStringExtra("isPay") != null && getIntent().getStringExtra("isPay").equals("1")) {
            vaccinJurisdictionRl.setVisibility(View.GONE);
        } else {
            vaccinJurisdictionRl.setVisibility(View.VISIBLE);
        }
    }

    private void initViewPager() {
        vp = (ViewPager) findViewById(R.id.guide_vp);
        viewList = new ArrayList<View>();
        // Inflates four pages from the same layout; only the image differs, and the switch below
        // picks it by index.
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.first_d_layout, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            guideIbStart = (ImageView) view.findViewById(R.id.guide_ib_start);
            // Each page's start button opens PayNamingActivity with no extras and leaves this
            // screen on the back stack.
            guideIbStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(NamingInputActivity.this, PayNamingActivity.class);
                    startActivity(intent);
                }
            });
            switch (i) {
                case 0:
                    img.setImageResource(R.mipmap.o);
                    break;
                case 1:
                    img.setImageResource(R.mipmap.t);
                    break;
                case 2:
                    img.setImageResource(R.mipmap.s);
                    break;
                case 3:
                    img.setImageResource(R.mipmap.e);
                    break;
            }
            viewList.add(view);
        }
        vp.setAdapter(new GuidePageAdapter(viewList));
        vp.addOnPageChangeListener(this);
    }

    private void initPoint() {
        vg = (LinearLayout) findViewById(R.id.guide_ll_point);
        ivPointArray = new ImageView[viewList.size()];
        for (int i = 0, len = viewList.size(); i < len; i++) {
            iv_point = new ImageView(this);
            // Each dot is 10dp square, converted to pixels. setMargins takes raw pixels, so the
            // horizontal margin of 10 does not scale with screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScyUtil.dip2px(this, 10),
                    ScyUtil.dip2px(this, 10));
            params.setMargins(10, 0, 10, 0);
            iv_point.setLayoutParams(params);
            ivPointArray[i] = iv_point;
            // Page 0 is shown first, so its dot starts with the selected drawable and every other
            // dot starts with the unselected one.
            if (i == 0) ivPointArray[i].setBackgroundResource(R.drawable.dian_w_2);
            else ivPointArray[i].setBackgroundResource(R.drawable.dian_g);
            vg.addView(ivPointArray[i]);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv.setText("起名工具");
        //选择男宝
        manLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting a sex swaps both options' images and text colours so that only one
                // looks active, then records the choice in babySex.
                imgMan.setImageResource(R.mipmap.nv_);
                textMan.setTextColor(ContextCompat.getColor(NamingInputActivity.this, R.color.blue));
                imgWoman.setImageResource(R.mipmap.nv_w);
                textWoman.setTextColor(ContextCompat.getColor(NamingInputActivity.this, R.color.text_gray));
                babySex = 0;
            }
        });
        //选择女宝
        womanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgMan.setImageResource(R.mipmap.man_w);
                textMan.setTextColor(ContextCompat.getColor(NamingInputActivity.this, R.color.text_gray));
                imgWoman.setImageResource(R.mipmap.nan_s);
                textWoman.setTextColor(ContextCompat.getColor(NamingInputActivity.this, R.color.pink_text));
                babySex = 1;
            }
        });
        //选择宝宝生日
        etBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(etBirth);
            }
        });
        //选择宝宝出生时间
        etTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimePicker(etTime);
            }
        });
        //提交系统选请求[第一步]
        tvSystem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure, each showing a
                // one-button dialog: sex chosen, surname not empty, surname all Chinese
                // characters, surname at most two characters, birth date set, birth time set.
                if (babySex == -1) {
                    DlgAndProHelper.showOneBtnDialog(NamingInputActivity.this, "温馨提示", "请选择宝宝性别!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else if (Miscs.isNullOrEmpty(etName.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(NamingInputActivity.this, "温馨提示", "宝宝姓氏不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else if (!isName(etName.getText().toString(), true)) {
                    DlgAndProHelper.showOneBtnDialog(NamingInputActivity.this, "温馨提示", "姓名不符合规则，请输入正确的中文字!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else if (etName.getText().toString().length() > 2) {
                    DlgAndProHelper.showOneBtnDialog(NamingInputActivity.this, "温馨提示", "宝宝姓氏最多为两个字!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else if (Miscs.isNullOrEmpty(etBirth.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(NamingInputActivity.this, "温馨提示", "宝宝公历生日不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else if (Miscs.isNullOrEmpty(etTime.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(NamingInputActivity.this, "温馨提示", "宝宝出生时间不能为空!", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    sendSystemNameOne();
                }
            }
        });
    }

    // 中文正则：^[\u4E00-\u9FA5\uF900-\uFA2D]+$
    /**
     * @param isChina true：中文 ,false:字母或空格
     */
    public static boolean isName(String name, boolean isChina) {
        // The result starts as false, so input outside either mode's length bounds returns false.
        boolean b = false;
        if (isChina) {
            if (name.length() > 0 && name.length() < 50) {
                String reg = "^[\u4E00-\u9FA5\uF900-\uFA2D]+$";
                b = name.matches(reg);
            }
        } else {
            // The other mode needs 2 to 49 chars, each a letter or a space character. The loop
            // stops at the first other char and returns false, so "Li Na" passes and "A" fails on
            // length.
            if (name.length() > 1 && name.length() < 50) {
                for (int i = 0; i < name.length(); i++) {
                    if (Character.isLetter(name.charAt(i)) || Character.isSpaceChar(name.charAt(i))) {
                        b = true;
                    } else {
                        b = false;
                        break;
                    }
                }
            }
        }
        return b;
    }

    /**
     * 提交系统选第一步
     */
    private void sendSystemNameOne() {
        // The progress dialog cannot be cancelled. It is dismissed at the end of doReady for both
        // success and failure codes.
        DlgAndProHelper.showProgressDialog("正在保存...", this, false);
        // Values are joined into the query string as they are: sex is 0 or 1, birthday is the
        // picker's year-month-day text and birthhour is hour:minute. Only familyname is trimmed.
        HttpHelper.Get(HttpHelper.ddbUrl + "babyname/nametool/addUserInfo.php" +
                        "?sid=" + SharedPreferenceHelper.getString(NamingInputActivity.this, "sid", "") +
                        "&sex=" + babySex +
                        "&birthday=" + etBirth.getText().toString() +
                        "&familyname=" + etName.getText().toString().trim() +
                        "&birthhour=" + etTime.getText().toString() +
                        "&nametype=2" +
                        "&orderid=" + orderId +
                        "&type=12"
                , null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        // Only a "code" of "0" counts as success. A missing code becomes "" and
                        // takes the failure branch, which shows the server's "message" in a toast.
                        String errorCode = data.toString("code", "");
                        if (errorCode.equals("0")) {
                            try {
                                // Sets the "is_refresh_all" preference through the top activity,
                                // then replaces this screen with NamingToolActivity. An exception
                                // anywhere in this block is only printed, and the dialog is still
                                // dismissed below.
                                SharedPreferenceHelper.saveBoolean(SoftApplication.getTopActivity(), "is_refresh_all", true);
                                Intent mIntent = new Intent();
                                mIntent.setClass(NamingInputActivity.this, NamingToolActivity.class);
                                startActivity(mIntent);
                                finish();
                                Toast.makeText(NamingInputActivity.this, "宝宝信息保存成功", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(NamingInputActivity.this, data.toString("message", ""), Toast.LENGTH_SHORT).show();
                        }
                        DlgAndProHelper.dismissProgressDialog();
                    }
                });
    }

    /**
     * 选择宝宝生日年月日
     */
    private void onYearMonthDayPicker(final TextView dateView) {
        final Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR) - 0;
        // Calendar.MONTH is zero-based, so one is added; on 5 March the picker opens on the
        // current year, month 3, day 5.
        int mMonth = calendar.get(Calendar.MONTH) + 1;
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        // These hour and minute reads are discarded; only year, month and day are used.
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        View nameView = View.inflate(this, R.layout.name_fr_picker, null);
        final TextView submitView = (TextView) nameView.findViewById(R.id.tvSubmit);
        picker.setFooterView(nameView);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Selectable dates run from 1949-01-01 to 2049-12-31, and the wheel opens on today's date.
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 1, 1);
        picker.setSelectedItem(mYear, mMonth, mDay);
        picker.setTopLineColor(Color.TRANSPARENT);
        picker.setTextColor(Color.BLACK);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(ConvertUtils.toPx(this, 15));
        picker.setResetWhileWheel(false);
        // This listener writes year-month-day when the picker reports a pick itself. The footer's
        // submit below writes the same format from the current wheel positions and closes the
        // picker.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                dateView.setText(year + "-" + month + "-" + day);
            }
        });
        // The wheel callbacks are empty, so scrolling changes nothing on screen until a date is
        // confirmed.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
            }

            @Override
            public void onMonthWheeled(int index, String month) {
            }

            @Override
            public void onDayWheeled(int index, String day) {
            }
        });
        //添加完成点击事件
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateView.setText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                picker.dismiss();
            }
        });
        picker.show();
        // The picker's own cancel and submit buttons are hidden after show(). The footer's
        // tvSubmit is then the way to confirm a date, and a tap outside closes the picker without
        // a change.
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }


    /**
     * 选择宝宝出生时间
     */
    public void onTimePicker(final TextView timeView) {
        final Calendar calendar = Calendar.getInstance();
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        //24小时制
        final TimePicker picker = new TimePicker(this, 3);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        picker.setSelectedItem(mHour, mMinute);
        picker.setTopLineVisible(false);
        picker.setTextColor(Color.BLACK);
        picker.setDividerVisible(false);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(ConvertUtils.toPx(this, 15));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Writes hour:minute, the same format that sendSystemNameOne sends as birthhour.
                timeView.setText(hour + ":" + minute);
            }
        });
        View nameView = View.inflate(this, R.layout.name_fr_picker, null);
        final TextView submitView = (TextView) nameView.findViewById(R.id.tvSubmit);
        picker.setFooterView(nameView);
        // As with the date picker, the footer submit copies the selected hour and minute into the
        // view and then dismisses the picker.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeView.setText(picker.getSelectedHour() + ":" + picker.getSelectedMinute());
                picker.dismiss();
            }
        });
        picker.show();
        picker.getCancelButton().setVisibility(View.GONE);
        picker.getSubmitButton().setVisibility(View.GONE);
    }

    /**
     * Clicks are handled by the separate listeners set in dealLogicAfterInitView, so this hook
     * does nothing.
     */
    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // On every pass the selected dot gets the selected drawable and each other dot is reset,
        // so in the end only the dot at position is highlighted.
        int length = viewList.size();
        for (int i = 0; i < length; i++) {
            ivPointArray[position].setBackgroundResource(R.drawable.dian_w_2);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.drawable.dian_g);
            }
        }
        // The start button shows only on the last page, which is position 3 for four pages; on any
        // other page it is hidden.
        if (position == viewList.size() - 1) {
            guideIbStart.setVisibility(View.VISIBLE);
        } else {
            guideIbStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
