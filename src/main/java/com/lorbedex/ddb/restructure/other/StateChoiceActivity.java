/*
 * A two-step profile screen: the user picks "pregnant mother" or "baby born", fills in a due date
 * or a birthday and baby sex, and submits to IdentityActivity. choiceSwitch and choiceSex repaint
 * the toggle views and record the choice in the is_born and sex fields. The submit handler reads
 * those fields. Dates live only as "Y年M月D日" text in TextViews: onYearMonthDayPicker writes that
 * text and parses it back to preselect the wheel. The submit handler turns it into "Y-M-D".
 * initView must run after setContentLayout, and the listeners in dealLogicAfterInitView rely on
 * the views it binds.
 */
package com.lorbedex.ddb.restructure.other;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.other.entity.UserInfoBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.User;

import java.util.Calendar;

public class StateChoiceActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightBtn;
    private ImageView mmImg;
    private TextView mmTv;
    private LinearLayout mmLl;
    private ImageView bbImg;
    private TextView bbTv;
    private LinearLayout bbLl;
    private TextView mmTime;
    private LinearLayout mmTimeLl;
    private LinearLayout baby;
    private LinearLayout bbTimeLl;
    private TextView bbTime;
    private LinearLayout bbSexLl;
    private TextView bbSex;
    /**
     * Starts at -1 but initView calls choiceSwitch(0), so after setup it is 0 or 1; the submit
     * handler treats any value other than 0 as "baby born".
     */
    private int is_born = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_state_choice);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightBtn = (TextView) findViewById(R.id.title_right_btn);
        ScyUtil.transportStatusAn(this, relativeLayout_bar);

        mmLl = (LinearLayout) findViewById(R.id.mm_ll);
        mmImg = (ImageView) findViewById(R.id.mm_img);
        mmTv = (TextView) findViewById(R.id.mm_tv);
        bbLl = (LinearLayout) findViewById(R.id.bb_ll);
        bbImg = (ImageView) findViewById(R.id.bb_img);
        bbTv = (TextView) findViewById(R.id.bb_tv);
        mmTimeLl = (LinearLayout) findViewById(R.id.mm_time_ll);
        mmTime = (TextView) findViewById(R.id.mm_time);
        baby = (LinearLayout) findViewById(R.id.baby);
        bbTimeLl = (LinearLayout) findViewById(R.id.bb_time_ll);
        bbTime = (TextView) findViewById(R.id.bb_time);
        bbSexLl = (LinearLayout) findViewById(R.id.bb_sex_ll);
        bbSex = (TextView) findViewById(R.id.bb_sex);

        // Preselects the mother mode. This must come after the lookups above, because choiceSwitch
        // dereferences the image and text views.
        choiceSwitch(0);

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("状态选择");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sid and phone come from the stored user on every submit; the rest of the
                // bean depends on which mode is showing.
                UserInfoBean userInfoBean = new UserInfoBean();
                userInfoBean.setSid(User.getUser().getSid(StateChoiceActivity.this));
                userInfoBean.setPhone(User.getUser().getUserInfo(StateChoiceActivity.this).getPhone());
                if (is_born == 0) {
                    // The date text is only ever empty or set by the picker, so a non-empty value
                    // is assumed to be in the picker's "Y年M月D日" format.
                    if (mmTime.getText().toString().equals("")) {
                        Toast.makeText(StateChoiceActivity.this, "请选择预产期", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Replacing 年 and 月 with "-" and dropping 日 turns "Y年M月D日" into "Y-M-D".
                        userInfoBean.setPredelivery(mmTime.getText().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", ""));
                        userInfoBean.setIs_born("0");
                    }
                } else {
                    if (bbTime.getText().toString().equals("")) {
                        Toast.makeText(StateChoiceActivity.this, "请选择生日", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (sex == -1) {
                        Toast.makeText(StateChoiceActivity.this, "请选择宝宝性别", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    userInfoBean.setBirthday(bbTime.getText().toString().toString().replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", ""));
                    // Sends "1" for boy or "2" for girl, the codes set by choiceSex.
                    userInfoBean.setSex("" + sex);
                    userInfoBean.setIs_born("1");
                }
                Intent intent = new Intent();
                intent.setClass(StateChoiceActivity.this, IdentityActivity.class);
                // The bean travels as an intent extra, so UserInfoBean must be Serializable or
                // Parcelable for this putExtra call to apply.
                intent.putExtra("bean", userInfoBean);
                startActivity(intent);
            }
        });
        mmLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceSwitch(0);
            }
        });
        bbLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceSwitch(1);
            }
        });
        // Both date rows share one picker method; the TextView passed in is both where the result
        // goes and where the preselected date is read from.
        mmTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(mmTime);

            }
        });
        bbTimeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(bbTime);
            }
        });
        bbSexLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSexSelect(bbSex);

            }
        });

    }

    /**
     * 孕妈和宝宝已出生的切换
     *
     * @param flag 0为孕妈 1为宝宝已出生
     */
    private void choiceSwitch(int flag) {
        // is_born is stored before the switch, so an unknown flag is still recorded but leaves the
        // views unchanged.
        this.is_born = flag;
        switch (flag) {
            case 0:
                mmImg.setImageResource(R.mipmap.mm_s);
                mmTv.setTextColor(Color.parseColor("#FFFFFF"));
                mmTv.setBackgroundResource(R.drawable.bg_sf_xz_s);
                bbImg.setImageResource(R.mipmap.bb_n);
                bbTv.setTextColor(Color.parseColor("#333333"));
                bbTv.setBackgroundResource(R.drawable.bg_sf_xz);
                mmTimeLl.setVisibility(View.VISIBLE);
                baby.setVisibility(View.GONE);
                break;
            case 1:
                mmImg.setImageResource(R.mipmap.mm_n);
                mmTv.setTextColor(Color.parseColor("#333333"));
                mmTv.setBackgroundResource(R.drawable.bg_sf_xz);
                bbImg.setImageResource(R.mipmap.bb_s);
                bbTv.setTextColor(Color.parseColor("#FFFFFF"));
                bbTv.setBackgroundResource(R.drawable.bg_sf_xz_s);
                mmTimeLl.setVisibility(View.GONE);
                baby.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * -1 means no sex chosen yet. The value outlives each dialog, so reopening the dialog shows
     * the last confirmed choice.
     */
    int sex = -1;


    //选择性别底部弹出框
    View iconSetMenu;
    /**
     * These are rebound each time onSexSelect inflates a new dialog; choiceSex paints them, so it
     * may only run after onSexSelect has bound them.
     */
    TextView close, ok;
    LinearLayout boyLl;
    ImageView boyImg;
    TextView boyTv;
    LinearLayout girlLl;
    ImageView girlImg;
    TextView girlTv;

    private void onSexSelect(final TextView bbSex) {
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // window attributes below set its size instead.
        View menuView = LayoutInflater.from(this).inflate(R.layout.sex_menu, null);
        close = (TextView) menuView.findViewById(R.id.close);
        ok = (TextView) menuView.findViewById(R.id.ok);
        boyLl = (LinearLayout) menuView.findViewById(R.id.boy_ll);
        boyImg = (ImageView) menuView.findViewById(R.id.boy_img);
        boyTv = (TextView) menuView.findViewById(R.id.boy_tv);
        girlLl = (LinearLayout) menuView.findViewById(R.id.girl_ll);
        girlImg = (ImageView) menuView.findViewById(R.id.girl_img);
        girlTv = (TextView) menuView.findViewById(R.id.girl_tv);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(menuView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog window sits at the bottom and fills the width. Its content height wraps, and
        // the transparent background lets the layout's own drawable show.
        window.setGravity(Gravity.BOTTOM);
        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        // The value is snapshotted before any taps. Tapping boy or girl writes sex at once, so a
        // cancel must put the old value back. choiceSex(sex) repaints the previous choice; with -1
        // nothing is highlighted and the layout defaults show.
        final int confirmedSex = sex;
        choiceSex(sex);
        // Runs for cancels only: touching outside, back, or the close button. dismiss() from ok
        // does not cancel, so a confirmed choice is kept.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                sex = confirmedSex;
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing restores the last confirmed choice in sex, matching the label.
                dialog.cancel();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ok accepts only the highlighted value. With -1 it toasts and the dialog stays
                // open; with 1 or 2 it writes the label and closes.
                switch (sex) {
                    case -1:
                        Toast.makeText(StateChoiceActivity.this, "请选择宝宝性别", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        bbSex.setText("男宝");
                        dialog.dismiss();
                        break;
                    case 2:
                        bbSex.setText("女宝");
                        dialog.dismiss();
                        break;
                }
            }
        });
        boyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceSex(1);
            }
        });
        girlLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choiceSex(2);
            }
        });
        dialog.show();

    }

    /**
     * 性别的选择
     *
     * @param flag 1为男 2为女
     */
    private void choiceSex(int flag) {
        // sex is overwritten before the switch, so the highlighted tile and the field always agree
        // for 1 and 2.
        this.sex = flag;
        switch (flag) {
            case 1:
                boyImg.setImageResource(R.mipmap.boy_s);
                boyTv.setTextColor(Color.parseColor("#FFFFFF"));
                boyTv.setBackgroundResource(R.drawable.bg_sf_xz_s);
                girlImg.setImageResource(R.mipmap.girl_n);
                girlTv.setTextColor(Color.parseColor("#3B3B38"));
                girlTv.setBackgroundResource(R.drawable.bg_sf_xz);
                break;
            case 2:
                boyImg.setImageResource(R.mipmap.boy_n);
                boyTv.setTextColor(Color.parseColor("#3B3B38"));
                boyTv.setBackgroundResource(R.drawable.bg_sf_xz);
                girlImg.setImageResource(R.mipmap.girl_s);
                girlTv.setTextColor(Color.parseColor("#FFFFFF"));
                girlTv.setBackgroundResource(R.drawable.bg_sf_xz_s);
                break;
            default:
                break;
        }
    }

    private void onYearMonthDayPicker(final TextView et) {
        // Defaults to today; Calendar.MONTH is zero-based, hence the +1 to match the picker's 1-12
        // months.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        // Reopening preselects the earlier pick. For text "Y年M月D日", splitting on 年 gives "Y" and
        // "M月D日". Splitting the second part on 月 gives "M" and "D日", and splitting that on 日
        // leaves "D". Text in any other format would make parseInt or the index access throw.
        if (!et.getText().toString().equals("")) {
            year = Integer.parseInt(et.getText().toString().split("年")[0]);
            month = Integer.parseInt(et.getText().toString().split("年")[1].split("月")[0]);
            date = Integer.parseInt(et.getText().toString().split("年")[1].split("月")[1].split("日")[0]);
        }
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        // The selectable span is set before setSelectedItem, so the preselected date is applied
        // against these bounds.
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 10, 1);
        picker.setSelectedItem(year, month, date);
        picker.setTextColor(Color.BLACK);
        picker.setTextSize(18);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#FC86BA"));
        picker.setSubmitTextSize(18);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Writes the same "Y年M月D日" shape that the parsing above and the submit conversion
                // expect; changing it means changing both.
                et.setText(year + "年" + month + "月" + day + "日");
            }
        });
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
        picker.show();
    }

    @Override
    public void onClickEvent(View v) {

    }
}
