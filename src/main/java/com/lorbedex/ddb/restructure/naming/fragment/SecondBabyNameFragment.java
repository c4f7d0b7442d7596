/*
 * Collects the inputs for a baby-naming request (a two-way sex toggle, a surname field, and a
 * birth date and hour picked from wheel dialogs), checks them, and starts BabyNameResultActivity
 * with a NameNewBean. onCreateView binds every view first, then initData selects the first sex
 * option and installs all click handlers, since setSex touches the bound views. The pickers write
 * their result back into the date and hour TextViews as text joined with "-" or ":". The submit
 * check and the next opening of each picker read that text again, so the text format is the state
 * these methods share.
 */
package com.lorbedex.ddb.restructure.naming.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.TimePicker;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameNewBean;
import com.lorbedex.ddb.restructure.naming.BabyNameResultActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;

import java.util.Calendar;

/**
 * 宝宝取名的fragment
 */

public class SecondBabyNameFragment extends Fragment {

    //性别  0男  1女
    private int sexNum = -1;

    /**
     * Container, image and label of the option for sexNum 0; setSex resizes the container and
     * shows or hides the other two.
     */
    private RelativeLayout nanRl;
    private ImageView nanDh;
    private TextView nanText;
    /**
     * Same trio for the option for sexNum 1, always set opposite to the first by setSex.
     */
    private RelativeLayout nvRl;
    private ImageView nvDh;
    private TextView nvText;

    //姓
    private EditText surname;
    /**
     * Tapping this row opens the date picker, which fills the time TextView.
     */
    private LinearLayout timeLl;
    //出生年月
    private TextView time;
    /**
     * Tapping this row opens the hour picker, which fills timeDetile.
     */
    private LinearLayout timeDetileLl;
    //详细出生时辰
    private TextView timeDetile;
    /**
     * Submit button; its handler validates the inputs and starts the result screen.
     */
    private TextView go;

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent returns the layout's root unattached, so the fragment
        // machinery adds it to the container itself.
        view = inflater.inflate(R.layout.second_baby_name_fragment, null);
        nanRl = view.findViewById(R.id.nan_rl);
        nanDh = view.findViewById(R.id.nan_dh);
        nanText = view.findViewById(R.id.nan_text);
        nvRl = view.findViewById(R.id.nv_rl);
        nvDh = view.findViewById(R.id.nv_dh);
        nvText = view.findViewById(R.id.nv_text);

        surname = view.findViewById(R.id.surname);
        timeLl = view.findViewById(R.id.time_ll);
        time = view.findViewById(R.id.time);
        timeDetileLl = view.findViewById(R.id.time_detile_ll);
        timeDetile = view.findViewById(R.id.time_detile);
        go = view.findViewById(R.id.go);

        // Must run after every findViewById above, because it calls setSex, which dereferences the
        // sex option views immediately.
        initData();

        return view;
    }

    private void initData() {
        //默认选择男
        setSex(0);
        // The guard skips re-applying layout params when this option is already selected.
        nanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sexNum != 0) {
                    setSex(0);
                }
            }
        });
        nvRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sexNum != 1) {
                    setSex(1);
                }
            }
        });

        //出生年月日
        timeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target TextView is passed in so the picker can both preselect from its
                // current text and write the picked date back into it.
                onYearMonthDayPicker(time);
            }
        });
        //详细时间
        timeDetileLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTimePicker(timeDetile);
            }
        });
        //提交
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order, and the first failing one shows a message and returns, so
                // at most one prompt appears per tap.
                if (sexNum == -1) {
                    ScyToast.showTextToas(getActivity(), "请选择性别！");
                    return;
                }
                if (surname.getText().toString().equals("")) {
                    ScyToast.showTextToas(getActivity(), "请输入姓氏！");
                    return;
                }
                if (time.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请选择出生日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (timeDetile.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请选择生日时辰", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Type 1 marks this request, and sex is sent as the string "0" or "1". The surname
                // is trimmed, while date and hour are sent exactly as the pickers wrote them.
                NameNewBean nameNewBean = new NameNewBean();
                nameNewBean.setType(1);
                nameNewBean.setSex(sexNum + "");
                nameNewBean.setFamilyname(surname.getText().toString().trim());
                nameNewBean.setBirthday(time.getText().toString());
                nameNewBean.setBirthhour(timeDetile.getText().toString());
                Intent intent = new Intent();
                intent.setClass(getActivity(), BabyNameResultActivity.class);
                // Passing the bean as an extra requires NameNewBean to be Serializable or
                // Parcelable for this putExtra overload.
                intent.putExtra("nameNewBean", nameNewBean);
                startActivity(intent);
            }
        });
    }

    /**
     * 时间选择器
     */
    public void onTimePicker(final TextView et) {
        //24小时制
        final TimePicker picker = new TimePicker(getActivity(), 3);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        // The range covers the full day, matching the 24-hour mode requested in the constructor.
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23:59
        // With an empty field the wheels start at the current hour and minute.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        // A previously picked value is reselected by splitting on ':'; for example, "08:30" gives
        // hour 8 and minute 30. Text that lacks a ':' or has non-numeric parts throws here.
        if (!et.getText().toString().equals("")) {
            hour = Integer.parseInt(et.getText().toString().split(":")[0]);
            minute = Integer.parseInt(et.getText().toString().split(":")[1]);
        }
        picker.setSelectedItem(hour, minute);
        picker.setTopLineVisible(false);
        picker.setTextColor(Color.BLACK);
        picker.setDividerVisible(false);
        picker.setLabelTextColor(Color.BLACK);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        // This overrides the earlier setTopLineVisible(false), so the top line is shown with the
        // colour and height set next.
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        picker.setTextSize(18);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#FC86BA"));
        picker.setSubmitTextSize(18);
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // This text is the format the preselect step parses on the next opening.
                et.setText(hour + ":" + minute);
            }
        });
        picker.show();
    }

    /**
     * 日期选择器
     */
    private void onYearMonthDayPicker(final TextView et) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get the 1–12 value the picker takes;
        // for example, March gives 2 + 1 = 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // An earlier pick such as "2018-3-5" is split on '-' into year 2018, month 3 and day 5 and
        // reselected. Text without three numeric parts throws.
        if (!et.getText().toString().equals("")) {
            year = Integer.parseInt(et.getText().toString().split("-")[0]);
            month = Integer.parseInt(et.getText().toString().split("-")[1]);
            day = Integer.parseInt(et.getText().toString().split("-")[2]);
        }
        DatePicker datePicker = new DatePicker(getActivity());
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(false);
        datePicker.setDividerVisible(false);
        datePicker.setTopHeight(52);
        datePicker.setTopPadding(16);
        datePicker.setTopLineVisible(true);
        datePicker.setTopLineColor(Color.parseColor("#f6f6f6"));
        datePicker.setTopLineHeight(1);
        // Selectable dates run from 1949-10-1 to 2049-12-31. The default of today or a previously
        // picked date is then set as the selection.
        datePicker.setRangeEnd(2049, 12, 31);
        datePicker.setRangeStart(1949, 10, 1);
        datePicker.setSelectedItem(year, month, day);
        datePicker.setTextColor(Color.BLACK);
        datePicker.setTextSize(18);
        datePicker.setLabelTextColor(Color.BLACK);
        datePicker.setTextPadding(30);
        datePicker.setResetWhileWheel(false);
        datePicker.setCancelTextColor(Color.parseColor("#333333"));
        datePicker.setCancelTextSize(18);
        datePicker.setSubmitTextColor(Color.parseColor("#FC86BA"));
        datePicker.setSubmitTextSize(18);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Only this confirm callback writes the field, so cancelling or touching outside
                // leaves the previous text unchanged.
                et.setText(year + "-" + month + "-" + day);
            }
        });
        // The wheel callbacks are empty, so scrolling the wheels changes nothing until a date is
        // confirmed.
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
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
        datePicker.show();
    }

    /**
     * 设置性别
     */
    private void setSex(int sex) {
        // sexNum is stored before any view work, so the submit check and the click guards see the
        // new value. A value other than 0 or 1 updates only sexNum.
        sexNum = sex;
        if (sexNum == 0) {
            // The cast requires the option's parent to be a LinearLayout. The selected option
            // grows to 70dp with its image and label shown.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) nanRl.getLayoutParams();
            linearParams.width = ScyUtil.dip2px(getActivity(), 70);
            linearParams.height = ScyUtil.dip2px(getActivity(), 70);
            nanRl.setLayoutParams(linearParams);
            nanDh.setVisibility(View.VISIBLE);
            nanText.setVisibility(View.VISIBLE);

            // The other option shrinks to 40dp. Its image is GONE and takes no space, while its
            // label is INVISIBLE and keeps its space, so the row's height stays stable.
            LinearLayout.LayoutParams linearParamss = (LinearLayout.LayoutParams) nvRl.getLayoutParams();
            linearParamss.width = ScyUtil.dip2px(getActivity(), 40);
            linearParamss.height = ScyUtil.dip2px(getActivity(), 40);
            nvRl.setLayoutParams(linearParamss);
            nvDh.setVisibility(View.GONE);
            nvText.setVisibility(View.INVISIBLE);
        } else if (sexNum == 1) {
            // Mirror of the first branch: the first option shrinks and hides its image and label.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) nanRl.getLayoutParams();
            linearParams.width = ScyUtil.dip2px(getActivity(), 40);
            linearParams.height = ScyUtil.dip2px(getActivity(), 40);
            nanRl.setLayoutParams(linearParams);
            nanDh.setVisibility(View.GONE);
            nanText.setVisibility(View.INVISIBLE);

            // The second option grows to 70dp and shows its image and label.
            LinearLayout.LayoutParams linearParamss = (LinearLayout.LayoutParams) nvRl.getLayoutParams();
            linearParamss.width = ScyUtil.dip2px(getActivity(), 70);
            linearParamss.height = ScyUtil.dip2px(getActivity(), 70);
            nvRl.setLayoutParams(linearParamss);
            nvDh.setVisibility(View.VISIBLE);
            nvText.setVisibility(View.VISIBLE);
        }
    }
}
