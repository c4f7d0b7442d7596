/*
 * Screen for adding one vaccination record for the baby whose id arrives in the intent. The user
 * either picks a vaccine from a server-supplied list or types a name, then picks a dose, an
 * injection date and a payment kind, and saves. The code needs initView to run before
 * dealLogicAfterInitView, which wires the listeners and asks the presenter for data. onSuccess
 * stores the birthday as the lower date bound and arms the vaccine list row. The fields xzOrsr,
 * nature, z_num and baby_time are shared by all pickers and the save handler, and setSwitchType
 * resets them whenever the mode changes.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineAddJlBean;
import com.lorbedex.ddb.restructure.vaccine.entity.VaccineAddJlSaveBean;
import com.lorbedex.ddb.restructure.vaccine.presenter.VaccineAddJlPresenter;
import com.lorbedex.ddb.restructure.vaccine.presenter.imp.VaccineAddJlPresenterImp;
import com.lorbedex.ddb.restructure.vaccine.sync.VaccineAddJlSync;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.ItemBaby;
import com.lorbedex.ddb.view.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VaccineAddJlActivity extends BaseActivity implements VaccineAddJlSync {

    /**
     * Stays -1 when the intent has no "babyId" extra; it is passed unchanged to both the load
     * request and the save bean.
     */
    private int babyId = -1;

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightBtn;

    private VaccineAddJlPresenter presenter;

    private LinearLayout xzLl;
    private TextView xzTv;
    private LinearLayout srLl;
    private EditText srEd;

    private LinearLayout switchLl;
    private TextView switchTv;
    private LinearLayout dateLl;
    private TextView dateTv;
    private LinearLayout jcLl;
    private TextView jcTv;
    private LinearLayout ffxzLl;
    private TextView ffxzTv;

    private EditText pcEt;
    private EditText cjEd;

    /**
     * Input mode: 0 means choosing from the vaccine list (xzLl/xzTv), 1 means manual entry
     * (srLl/srEd); setSwitchType only handles these two values.
     */
    private int xzOrsr = 0;
    /**
     * Payment kind: 1 is free, 2 is paid, -1 is unset. It is set by the chosen vaccine in list
     * mode or by onFfxzPicker in manual mode, and if never chosen the save sends -1.
     */
    private int nature = -1;
    /**
     * Upper bound of the dose picker; replaced by the chosen vaccine's dose count and put back to
     * 6 by setSwitchType.
     */
    private int z_num = 6;//针数
    /**
     * Lower bound of the date picker, split on '-' into year, month and day; it must have three
     * numeric parts or Integer.parseInt throws when the picker opens.
     */
    private String baby_time = "1970-01-01";//宝宝出生时间
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_add_jl);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyId = getIntent().getIntExtra("babyId", -1);
    }

    @Override
    public void initView() {
        RelativeLayout bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightBtn = findViewById(R.id.title_right_btn);
        ScyUtil.transportStatusAn(this, bar);

        xzLl = findViewById(R.id.xz_ll);
        xzTv = findViewById(R.id.xz_tv);
        srLl = findViewById(R.id.sr_ll);
        srEd = findViewById(R.id.sr_ed);

        switchLl = findViewById(R.id.switch_ll);
        switchTv = findViewById(R.id.switch_tv);

        dateLl = findViewById(R.id.date_ll);
        dateTv = findViewById(R.id.date_tv);

        jcLl = findViewById(R.id.jc_ll);
        jcTv = findViewById(R.id.jc_tv);

        ffxzLl = findViewById(R.id.ffxz_ll);
        ffxzTv = findViewById(R.id.ffxz_tv);

        pcEt = findViewById(R.id.pc_et);
        cjEd = findViewById(R.id.cj_ed);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("添加疫苗接种记录");

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Checks the vaccine name, then the date, and returns after the first missing one with a
        // toast, so no request is sent. Dose, payment kind, batch and factory may be empty.
        titleRightBtn.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                VaccineAddJlSaveBean vaccineAddJlSaveBean = new VaccineAddJlSaveBean();

                vaccineAddJlSaveBean.setVaccine_baby_id(babyId);

                // The name comes from whichever input the current mode shows; the hidden one was
                // cleared by setSwitchType.
                if (xzOrsr == 0) {
                    if (xzTv.getText().toString().equals("")) {
                        ScyToast.showTextToas(VaccineAddJlActivity.this, "请选择疫苗！");
                        return;
                    }
                    vaccineAddJlSaveBean.setName(xzTv.getText().toString());
                } else {
                    if (srEd.getText().toString().equals("")) {
                        ScyToast.showTextToas(VaccineAddJlActivity.this, "请输入疫苗！");
                        return;
                    }
                    vaccineAddJlSaveBean.setName(srEd.getText().toString());
                }

                if (dateTv.getText().toString().equals("")) {
                    ScyToast.showTextToas(VaccineAddJlActivity.this, "请选择注射日期！");
                    return;
                }
                vaccineAddJlSaveBean.setAddtime(dateTv.getText().toString());
                // Strips the dose label to its number, e.g. "第3剂" becomes "3"; if no dose was
                // picked this is an empty string.
                vaccineAddJlSaveBean.setD_num(jcTv.getText().toString().replaceAll("第", "").replaceAll("剂", ""));
                if (xzOrsr == 0) {
                    // Only list mode sends the dose count taken from the chosen vaccine; manual
                    // entry sends an empty string.
                    vaccineAddJlSaveBean.setZ_num(z_num + "");
                } else {
                    vaccineAddJlSaveBean.setZ_num("");
                }
                vaccineAddJlSaveBean.setNature(nature);
                vaccineAddJlSaveBean.setBatch(pcEt.getText().toString());
                vaccineAddJlSaveBean.setFactory(cjEd.getText().toString());
                presenter.saveData(vaccineAddJlSaveBean);
            }
        });
        switchLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between 0 and 1. setSwitchType then clears every choice so values from one
                // mode never reach a save made in the other.
                if (xzOrsr == 0) {
                    xzOrsr = 1;
                } else {
                    xzOrsr = 0;
                }
                setSwitchType();
            }
        });
        dateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayPicker(dateTv);
            }
        });
        jcLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dose can be picked only after a vaccine is named. In manual mode z_num is
                // still the 6 set by setSwitchType, so six doses are offered.
                if (xzOrsr == 0) {
                    if (xzTv.getText().toString().equals("")) {
                        ScyToast.showTextToas(VaccineAddJlActivity.this, "请选择疫苗后选择剂次！");
                        return;
                    }
                } else {
                    if (srEd.getText().toString().equals("")) {
                        ScyToast.showTextToas(VaccineAddJlActivity.this, "请输入疫苗后选择剂次！");
                        return;
                    }
                }
                onJcPicker(jcTv, z_num);
            }
        });
        ffxzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In list mode the payment kind comes from the chosen vaccine, so the row only
                // shows a toast; only manual mode opens the payment picker.
                if (xzOrsr == 0) {
                    if (xzTv.getText().toString().equals("")) {
                        ScyToast.showTextToas(VaccineAddJlActivity.this, "请选择疫苗！");
                        return;
                    } else {
                        ScyToast.showTextToas(VaccineAddJlActivity.this, "选择的疫苗付费方式固定不可修改！");
                    }
                } else {
                    if (srEd.getText().toString().equals("")) {
                        ScyToast.showTextToas(VaccineAddJlActivity.this, "请输入疫苗！");
                        return;
                    } else {
                        onFfxzPicker(ffxzTv);
                    }
                }
            }
        });

        // Puts the screen into list mode with empty fields before any data arrives.
        setSwitchType();

        // xzLl gets its click listener only in onSuccess, so tapping the vaccine row before the
        // load succeeds does nothing.
        presenter = new VaccineAddJlPresenterImp(this, this);
        presenter.getData(babyId);
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Two-item payment picker. Position 0 writes "免费" and nature 1, position 1 writes "付费" and
     * nature 2; any other position leaves both unchanged, but the dialog still closes.
     */
    private void onFfxzPicker(final TextView textView) {
        View inflate = View.inflate(VaccineAddJlActivity.this, R.layout.ddaaataata, null);
        final Dialog dialog = new Dialog(VaccineAddJlActivity.this, R.style.MeDialog);
        TextView closeTv = inflate.findViewById(R.id.close);
        TextView okTv = inflate.findViewById(R.id.ok);
        final PickerView pickerView = inflate.findViewById(R.id.pickerView);
        closeTv.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                int selectedItemPosition = pickerView.getSelectedItemPosition();
                switch (selectedItemPosition) {
                    case 0:
                        textView.setText("免费");
                        nature = 1;
                        break;
                    case 1:
                        textView.setText("付费");
                        nature = 2;
                        break;
                }
                dialog.dismiss();
            }
        });
        List<ItemBaby> list = new ArrayList<>();
        list.add(new ItemBaby("免费"));
        list.add(new ItemBaby("付费"));
        pickerView.setItems(list, null);
        dialog.setCancelable(true);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Lists doses "第1剂" to "第jc剂"; for jc 0 the list is empty. The picker position is zero-based,
     * so OK adds one: position 2 writes "第3剂".
     */
    private void onJcPicker(final TextView textView, int jc) {
        View inflate = View.inflate(VaccineAddJlActivity.this, R.layout.ddaaata, null);
        final Dialog dialog = new Dialog(VaccineAddJlActivity.this, R.style.MeDialog);
        TextView closeTv = inflate.findViewById(R.id.close);
        TextView okTv = inflate.findViewById(R.id.ok);
        final PickerView pickerView = inflate.findViewById(R.id.pickerView);
        closeTv.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                int selectedItemPosition = pickerView.getSelectedItemPosition();
                selectedItemPosition++;
                textView.setText("第" + selectedItemPosition + "剂");
                dialog.dismiss();
            }
        });
        List<ItemBaby> list = new ArrayList<>();
        for (int i = 1; i < jc + 1; i++) {
            list.add(new ItemBaby("第" + i + "剂"));
        }

        pickerView.setItems(list, null);
        dialog.setCancelable(true);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Load or save failures are ignored here: no toast is shown and the form keeps its values.
     */
    @Override
    public void onFail(String msg) {

    }

    /**
     * Resets z_num to 6 and nature to -1, clears the name, dose and payment fields, shows only the
     * row for the current mode, and labels the switch with the name of the other mode.
     */
    private void setSwitchType() {
        z_num = 6;
        nature = -1;
        switch (xzOrsr) {
            case 0:
                xzLl.setVisibility(View.VISIBLE);
                xzTv.setText("");
                srLl.setVisibility(View.GONE);
                srEd.setText("");
                switchTv.setText("手动录入疫苗");
                jcTv.setText("");
                ffxzTv.setText("");
                break;
            case 1:
                xzLl.setVisibility(View.GONE);
                xzTv.setText("");
                srLl.setVisibility(View.VISIBLE);
                srEd.setText("");
                switchTv.setText("疫苗列表选择");
                jcTv.setText("");
                ffxzTv.setText("");
                break;
        }
    }

    /**
     * Opens a date picker that starts on the date already in textView, or on today if it is empty.
     * Its range runs from baby_time to today.
     */
    private void onYearMonthDayPicker(TextView textView) {
        //获取当前日期
        Calendar calendar = Calendar.getInstance();
        int iNowYear = calendar.get(Calendar.YEAR);
        int iNowMonth = calendar.get(Calendar.MONTH) + 1;
        int iNowDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Parsing relies on the text having the "year-month-day" form that onDatePicked writes.
        if (!textView.getText().toString().equals("")) {
            iNowYear = Integer.parseInt(textView.getText().toString().split("-")[0]);
            iNowMonth = Integer.parseInt(textView.getText().toString().split("-")[1]);
            iNowDay = Integer.parseInt(textView.getText().toString().split("-")[2]);
        }
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(false);
        picker.setDividerVisible(false);
        //top 样式
        picker.setTopHeight(52);
        picker.setTopPadding(16);
        picker.setTopLineVisible(true);
        picker.setTopLineColor(Color.parseColor("#f6f6f6"));
        picker.setTopLineHeight(1);
        //设置年 月 日
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // The earliest selectable day is the baby's birthday once onSuccess has run, otherwise the
        // default in baby_time.
        picker.setRangeStart(Integer.parseInt(baby_time.split("-")[0]), Integer.parseInt(baby_time.split("-")[1]), Integer.parseInt(baby_time.split("-")[2]));
        picker.setSelectedItem(iNowYear, iNowMonth, iNowDay);
        picker.setTextColor(Color.BLACK);
        picker.setTextSize(18);
        picker.setLabelTextColor(Color.BLACK);
        picker.setTextPadding(30);
        picker.setResetWhileWheel(false);
        //Button
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setCancelTextSize(18);
        picker.setSubmitTextColor(Color.parseColor("#33CC9B"));
        picker.setSubmitTextSize(18);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The text written here is sent later as addtime and parsed again the next time
                // the picker opens.
                textView.setText(year + "-" + month + "-" + day);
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
     * Keeps the birthday for the date range and binds the vaccine row to this result's list; each
     * later call replaces the listener with one bound to the newer list.
     */
    @Override
    public void onSuccess(final VaccineAddJlBean result) {
        baby_time = result.getBirthday();
        xzLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onXzymlb(xzTv, result.getVaccine());
            }
        });
    }

    /**
     * Vaccine list picker. On OK it copies the selected vaccine's payment kind, name and dose
     * count into the form; a nature other than 1 or 2 leaves the payment text as it was.
     */
    private void onXzymlb(final TextView textView, final List<VaccineAddJlBean.VaccineBean> vaccineBeans) {
        View inflate = View.inflate(VaccineAddJlActivity.this, R.layout.ddaaa, null);
        final Dialog dialog = new Dialog(VaccineAddJlActivity.this, R.style.MeDialog);
        TextView closeTv = inflate.findViewById(R.id.close);
        TextView okTv = inflate.findViewById(R.id.ok);
        final PickerView pickerView = inflate.findViewById(R.id.pickerView);
        closeTv.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog.dismiss();
            }
        });
        okTv.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                nature = vaccineBeans.get(pickerView.getSelectedItemPosition()).getNature();
                switch (nature) {
                    case 1:
                        ffxzTv.setText("免费");
                        break;

                    case 2:
                        ffxzTv.setText("付费");
                        break;
                }
                textView.setText(vaccineBeans.get(pickerView.getSelectedItemPosition()).getName());
                z_num = vaccineBeans.get(pickerView.getSelectedItemPosition()).getZ_num();
                // Clears the dose because the old dose number may exceed the new vaccine's dose
                // count.
                jcTv.setText("");
                dialog.dismiss();
            }
        });
        List<ItemBaby> list = new ArrayList<>();
        for (int i = 0; i < vaccineBeans.size(); i++) {
            list.add(new ItemBaby(vaccineBeans.get(i).getName()));
        }
        pickerView.setItems(list, null);
        dialog.setCancelable(true);
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Sets the "VaccineJlIsRefresh" flag in shared preferences before closing.
     */
    @Override
    public void onSaveSuccess(String msg) {
        Toast.makeText(VaccineAddJlActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        SharedPreferenceHelper.saveBoolean(VaccineAddJlActivity.this, "VaccineJlIsRefresh", true);
        finish();
    }
}
