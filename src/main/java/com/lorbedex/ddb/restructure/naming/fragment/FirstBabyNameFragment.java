/*
 * Collects the inputs for a baby-naming request on one form and passes them to
 * BabyNameResultActivity. onCreateView binds the views, and initData sets the defaults and the
 * click listeners. The pickers and selection dialogs write their choices into TextViews, and the
 * go handler reads those TextViews back. The exceptions are sexNum, typeNum and namePosition,
 * which setSex and the dialogs store in fields. setType and setDetails decide whether the
 * fixed-character section is offered and whether it is expanded, and isOpenOrClose decides whether
 * go checks and sends those inputs. go stops with a toast at the first empty required input;
 * otherwise it builds a NameNewBean, logs it as JSON and starts the result screen with it.
 */
package com.lorbedex.ddb.restructure.naming.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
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

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.NameNewBean;
import com.lorbedex.ddb.restructure.naming.BabyNameResultActivity;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.NameSingleDialogFirst;
import com.lorbedex.ddb.util.NameSingleDialogFisr;
import com.lorbedex.ddb.util.ScyToast;

import java.util.Calendar;

public class FirstBabyNameFragment extends Fragment {

    private View view;

    private RelativeLayout nanRl, nvRl;
    private ImageView nanDh, nvDh;
    private TextView nanText, nvText;

    private EditText surname;
    private LinearLayout timeLl,typeLl;
    private TextView time,type;

    private LinearLayout detailsAllLl, openOrCloseLl,timeDetileLl;
    private ImageView openOrClose;
    private TextView openOrCloseText,timeDetile;

    private LinearLayout numLl;
    private TextView num;

    private EditText typeName;

    private TextView go;

    /**
     * -1 means nothing is chosen yet; setSex stores 0 for nanRl or 1 for nvRl, and go sends the
     * value as a string.
     */
    private int sexNum = -1;
    /**
     * Key of the chosen name form, parsed in onType from the dialog data (1 to 3); it stays -1
     * until that dialog is used, and it is set together with the type label that go checks.
     */
    private int typeNum = -1;
    private boolean openOrCloseIsShow = false;
    /**
     * True while the details section is expanded; go validates and sends the fixed-character
     * position and text only when this is true.
     */
    private boolean isOpenOrClose = false;
    /**
     * Fixed-character position key (2 or 3) parsed in onTypeNum; -1 until a position is chosen.
     */
    private int namePosition=-1;
    private int payType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.first_baby_name_fragment, null);

        nanRl = view.findViewById(R.id.nan_rl);
        nanDh = view.findViewById(R.id.nan_dh);
        nanText = view.findViewById(R.id.nan_text);
        nvRl = view.findViewById(R.id.nv_rl);
        nvDh = view.findViewById(R.id.nv_dh);
        nvText = view.findViewById(R.id.nv_text);

        surname = view.findViewById(R.id.surname);
        timeLl = view.findViewById(R.id.time_ll);
        time = view.findViewById(R.id.time);
        typeLl = view.findViewById(R.id.type_ll);
        type = view.findViewById(R.id.type);

        detailsAllLl = view.findViewById(R.id.details_all_ll);
        openOrCloseLl = view.findViewById(R.id.open_or_close_ll);
        openOrClose = view.findViewById(R.id.open_or_close);
        openOrCloseText = view.findViewById(R.id.open_or_close_text);
        numLl = view.findViewById(R.id.num_ll);
        num = view.findViewById(R.id.num);
        typeName = view.findViewById(R.id.type_name);

        go = view.findViewById(R.id.go);

        timeDetileLl = view.findViewById(R.id.time_detile_ll);
        timeDetile = view.findViewById(R.id.time_detile);

        // Every view field above must be bound first, because initData immediately resizes and
        // hides views through setSex and setType.
        initData();

        return view;
    }

    private void initData() {
        // Starts with index 0 selected and the advanced section collapsed and hidden, so sexNum is
        // 0 before any tap and the toggle row only appears after the two-character form is picked.
        setSex(0);
        setType(false,false);
        nanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the option that is already selected does nothing, so its layout is not
                // set again.
                if (sexNum != 0) {
                    setSex(0);
                }
            }
        });
        nvRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sexNum != 1) {
                    setSex(1);
                }
            }
        });
        // Each picker receives the TextView it writes into; go later reads these same TextViews to
        // validate and build the request.
        timeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(time);
            }
        });
        timeDetileLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimePicker(timeDetile);
            }
        });
        typeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onType(type);
            }
        });
        openOrCloseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only the expanded state; whether the toggle row is visible at all is left
                // to setType.
                if (isOpenOrClose) {
                    setDetails(false);
                } else {
                    setDetails(true);
                }
            }
        });
        numLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTypeNum(num);
            }
        });

        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order of the form and return at the first empty input, so a
                // tap shows at most one message.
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
                if (type.getText().toString().equals("")) {
                    ScyToast.showTextToas(getActivity(), "请选择姓名形式！");
                    return;
                }
                // The position and fixed-character inputs are required only while the section is
                // expanded; after collapsing it, go ignores whatever was entered there.
                if(isOpenOrClose){
                    if (num.getText().toString().equals("")) {
                        ScyToast.showTextToas(getActivity(), "请选择固定字位置！");
                        return;
                    }
                    if(typeName.getText().toString().equals("")){
                        ScyToast.showTextToas(getActivity(), "请输入固定字！");
                        return;
                    }
                }

                NameNewBean nameNewBean = new NameNewBean();

                // Numeric choices are sent as strings, e.g. sexNum 1 becomes "1" and typeNum 2
                // becomes "2"; the birthday and hour are the displayed "year-month-day" and
                // "hour:minute" texts written by the pickers.
                nameNewBean.setType(0);
                nameNewBean.setSex(sexNum + "");
                nameNewBean.setFamilyname(surname.getText().toString().trim());
                nameNewBean.setBirthday(time.getText().toString());
                nameNewBean.setBirthhour(timeDetile.getText().toString());
                nameNewBean.setNametype(typeNum + "");

                // When the section is collapsed, position and specific are sent as empty strings
                // rather than left unset.
                if(isOpenOrClose){
                    nameNewBean.setGao(true);
                    nameNewBean.setPosition(namePosition+"");
                    nameNewBean.setSpecific(typeName.getText().toString().trim());
                }else {
                    nameNewBean.setGao(false);
                    nameNewBean.setPosition("");
                    nameNewBean.setSpecific("");
                }

                // Logs the full request as JSON just before navigation.
                Miscs.log("Http Get completeUrl:", new Gson().toJson(nameNewBean),4);


                Intent intent = new Intent();
                intent.setClass(getActivity(), BabyNameResultActivity.class);
                // putExtra accepts the bean directly, so NameNewBean has to be Serializable or
                // Parcelable; the receiving screen must read it back under the key "nameNewBean".
                intent.putExtra("nameNewBean", nameNewBean);
                startActivity(intent);
            }
        });
    }

    /**
     * Opens an hour/minute wheel covering the whole day and writes the pick into the given
     * TextView as "hour:minute". The wheel starts at the current time, or at the time already
     * shown, so reopening the picker keeps the earlier choice.
     */
    public void onTimePicker(TextView timeDetile) {
        TimePicker picker = new TimePicker(getActivity(), 3);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        picker.setRangeStart(0, 0);//00:00
        picker.setRangeEnd(23, 59);//23：59
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int min = Calendar.getInstance().get(Calendar.MINUTE);
        // Parsing expects the "hour:minute" text that the listener below writes; other non-empty
        // text would make parseInt or the array index throw.
        if (!timeDetile.getText().toString().equals("")) {
            hour = Integer.parseInt(timeDetile.getText().toString().split(":")[0]);
            min = Integer.parseInt(timeDetile.getText().toString().split(":")[1]);
        }

        picker.setSelectedItem(hour, min);
        picker.setTopLineVisible(false);
        picker.setTextColor(Color.BLACK);
        picker.setDividerVisible(false);
        picker.setLabelTextColor(Color.BLACK);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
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
                // Joins the picker's hour and minute strings with a colon, exactly the format that
                // is split and parsed when the picker reopens.
                timeDetile.setText(hour + ":" + minute);
            }
        });
        picker.show();
    }

    /**
     * Shows a single-choice dialog of three name forms; the chosen row sets the label, typeNum and
     * whether the fixed-character toggle is offered.
     */
    private void onType(TextView type) {
        ArrayMap<String, String> data = new ArrayMap<>();

        // ArrayMap orders entries by key hash, not by insertion; "1", "2" and "3" hash in
        // ascending order, so dialog indices 0, 1 and 2 map to keys 1, 2 and 3.
        data.put("1", "单字（例：赵明）    ");
        data.put("2", "双字（例：赵雅轩）");
        data.put("3", "叠字（例：赵明明）");

        NameSingleDialogFirst.Builder builder = new NameSingleDialogFirst.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("请选择姓名形式");

        builder.setData(data);
        builder.setOnDialogItemClick(new NameSingleDialogFirst.onDialogItemClick() {
            @Override
            public void onClick(int position, NameSingleDialogFirst dialog) {
                // Only index 1 (key "2") shows the toggle row, and both branches collapse the
                // details, so every change of form starts with the fixed-character section closed.
                // Example: picking index 1 gives typeNum 2 and a visible but collapsed toggle row.
                if(position==1){
                    setType(true,false);
                }else{
                    setType(false,false);
                }
                // Keeps only the text before the full-width opening parenthesis, dropping the
                // example part of the row.
                type.setText(data.valueAt(position).split("（")[0]);
                typeNum = Integer.parseInt(data.keyAt(position));
                dialog.dismiss();
            }
        });
        NameSingleDialogFirst dialog = builder.create();
        dialog.show();
    }


    /**
     * Single-choice dialog for the fixed-character position; the row shows the numeral and
     * namePosition takes its key. Example: hash order puts "2" before "3", so index 0 holds key
     * "2" and picking it sets namePosition to 2.
     */
    private void onTypeNum(TextView type) {
        ArrayMap<String, String> data = new ArrayMap<>();

        data.put("2", "二");
        data.put("3", "三");

        NameSingleDialogFisr.Builder builder = new NameSingleDialogFisr.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage("请选择固定字位置");

        builder.setData(data);
        builder.setOnDialogItemClick(new NameSingleDialogFisr.onDialogItemClick() {
            @Override
            public void onClick(int position, NameSingleDialogFisr dialog) {
                type.setText(data.valueAt(position));

                namePosition = Integer.parseInt(data.keyAt(position));

                dialog.dismiss();
            }
        });
        NameSingleDialogFisr dialog = builder.create();
        dialog.show();
    }

    /**
     * Sets the toggle row's visibility and then the expanded state in one call, so a change of
     * name form always updates both.
     */
    private void setType(boolean openOrCloseIsShow,boolean isOpenOrClose) {
        this.openOrCloseIsShow = openOrCloseIsShow;
        if(openOrCloseIsShow){
            openOrCloseLl.setVisibility(View.VISIBLE);
        }else{
            openOrCloseLl.setVisibility(View.GONE);
        }
        setDetails(isOpenOrClose);
    }

    /**
     * Stores the flag that go relies on, then changes the section's visibility, the toggle icon
     * and its label to match it.
     */
    private void setDetails(boolean isOpenOrClose) {
        this.isOpenOrClose = isOpenOrClose;
        if(isOpenOrClose){
            detailsAllLl.setVisibility(View.VISIBLE);
            openOrClose.setImageResource(R.drawable.name_unsel_close);
            openOrCloseText.setText("开启高级选项");
        }else {
            detailsAllLl.setVisibility(View.GONE);
            openOrClose.setImageResource(R.drawable.name_sel_open);
            openOrCloseText.setText("关闭高级选项");
        }
    }

    /**
     * Opens a date wheel limited to the range set below and preselects today or the date already
     * shown; the pick is written back as "year-month-day".
     */
    private void onYearMonthDayPicker(TextView text) {
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the 1-12 month used by the picker and
        // by the displayed text.
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        // Reparses the text written by this picker's listener so that reopening keeps the earlier
        // date; it needs three dash-separated numeric parts.
        if (!text.getText().toString().equals("")) {
            y = Integer.parseInt(text.getText().toString().split("-")[0]);
            m = Integer.parseInt(text.getText().toString().split("-")[1]);
            d = Integer.parseInt(text.getText().toString().split("-")[2]);
        }

        DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 10, 1);
        picker.setSelectedItem(y, m, d);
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
                text.setText(year + "-" + month + "-" + day);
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

    /**
     * Enlarges the chosen option to 70dp and shrinks the other to 40dp, and shows only the chosen
     * option's image and text. The other option's image becomes GONE and its text INVISIBLE, so
     * the text keeps its space. The casts require both parents to be LinearLayouts; a num other
     * than 0 or 1 is stored in sexNum but changes no view.
     */
    private void setSex(int num) {
        sexNum = num;
        switch (num) {
            case 0:
                LinearLayout.LayoutParams paramsNan = (LinearLayout.LayoutParams) nanRl.getLayoutParams();
                paramsNan.width = ScyUtil.dip2px(getActivity(), 70);
                paramsNan.height = ScyUtil.dip2px(getActivity(), 70);
                nanRl.setLayoutParams(paramsNan);
                nanDh.setVisibility(View.VISIBLE);
                nanText.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams paramsNv = (LinearLayout.LayoutParams) nvRl.getLayoutParams();
                paramsNv.width = ScyUtil.dip2px(getActivity(), 40);
                paramsNv.height = ScyUtil.dip2px(getActivity(), 40);
                nvRl.setLayoutParams(paramsNv);
                nvDh.setVisibility(View.GONE);
                nvText.setVisibility(View.INVISIBLE);
                break;
            case 1:
                LinearLayout.LayoutParams paramsNanB = (LinearLayout.LayoutParams) nanRl.getLayoutParams();
                paramsNanB.width = ScyUtil.dip2px(getActivity(), 40);
                paramsNanB.height = ScyUtil.dip2px(getActivity(), 40);
                nanRl.setLayoutParams(paramsNanB);
                nanDh.setVisibility(View.GONE);
                nanText.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams paramsNvB = (LinearLayout.LayoutParams) nvRl.getLayoutParams();
                paramsNvB.width = ScyUtil.dip2px(getActivity(), 70);
                paramsNvB.height = ScyUtil.dip2px(getActivity(), 70);
                nvRl.setLayoutParams(paramsNvB);
                nvDh.setVisibility(View.VISIBLE);
                nvText.setVisibility(View.VISIBLE);
                break;
        }
    }
}
