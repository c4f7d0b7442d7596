/*
 * Collects one page of GMS form data: gestational age, delivery method, the start date of
 * complementary food, both parents' ages and two vitamin fields. A GMSInfoUp from the Intent is
 * the record being filled, and a GMSInfo from the Intent supplies the delivery options. Pickers
 * and a single-choice dialog write their choices into TextViews, and the delivery dialog also
 * stores the chosen id straight into upGMSInfo. The Next button checks seven fields in a fixed
 * order; when none is empty, it copies their text into the same upGMSInfo.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.GMSInfo;
import com.lorbedex.ddb.bean.GMSInfoUp;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.GMSSingleDialog;
import com.lorbedex.ddb.util.Miscs;

import java.util.ArrayList;
import java.util.Calendar;

public class ActGMSInfoFour extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;

    private EditText etWei, etWeiDay, etMotherAge, etFatherAge;
    private TextView tvNext, tvFoodTime, tvBornStatus, tvBornTime;
    private LinearLayout llBornTime, llBornStatus, llFoodTime;

    /**
     * Shared record written by both the delivery dialog and the Next handler; it arrives through
     * the "gmsInfo" extra.
     */
    private GMSInfoUp upGMSInfo;
    /**
     * Source of the delivery options; it arrives through the "getInfo" extra.
     */
    private GMSInfo gmsInfo;
    private GMSSingleDialog.Builder mSingleBuilder;
    /**
     * Maps delivery id to delivery name, rebuilt each time the delivery dialog opens; the dialog's
     * item positions index into it.
     */
    private ArrayMap<String, String> arrayMap;
    private View view;
    private String orderId;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.gms_info_four);
    }

    @Override
    public void dealLogicBeforeInitView() {
        upGMSInfo = (GMSInfoUp) getIntent().getSerializableExtra("gmsInfo");
        gmsInfo = (GMSInfo) getIntent().getSerializableExtra("getInfo");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) this.findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        titleCenterTv.setText("填写信息");

        tvNext = (TextView) findViewById(R.id.tvNext);
        etWei = (EditText) findViewById(R.id.etWei);
        etWeiDay = (EditText) findViewById(R.id.etWeiDay);
        etMotherAge = (EditText) findViewById(R.id.etMotherAge);
        etFatherAge = (EditText) findViewById(R.id.etFatherAge);
        tvFoodTime = (TextView) findViewById(R.id.tvFoodTime);
        tvBornStatus = (TextView) findViewById(R.id.tvBornStatus);
        tvBornTime = (TextView) findViewById(R.id.tvBornTime);
        llBornTime = (LinearLayout) findViewById(R.id.llBornTime);
        llBornStatus = (LinearLayout) findViewById(R.id.llBornStatus);
        llFoodTime = (LinearLayout) findViewById(R.id.llFoodTime);
        view = (View) findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The activity itself is the listener for these four controls, and onClickEvent tells them
        // apart by view id.
        tvNext.setOnClickListener(this);
        llBornTime.setOnClickListener(this);
        llBornStatus.setOnClickListener(this);
        llFoodTime.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // Checks run in this fixed order and stop at the first empty field, which shows that
            // field's one-button prompt and returns, so only one prompt appears per tap.
            case R.id.tvNext://下一步
                 if (Miscs.isNullOrEmpty(tvBornTime.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(ActGMSInfoFour.this, "温馨提示", "请选择孕期", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                } else if (Miscs.isNullOrEmpty(tvBornStatus.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(ActGMSInfoFour.this, "温馨提示", "请选择接生方式", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                } else if (Miscs.isNullOrEmpty(tvFoodTime.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(ActGMSInfoFour.this, "温馨提示", "请选择辅食时间", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                } else if (Miscs.isNullOrEmpty(etFatherAge.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(ActGMSInfoFour.this, "温馨提示", "请输入父亲年龄", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                } else if (Miscs.isNullOrEmpty(etMotherAge.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(ActGMSInfoFour.this, "温馨提示", "请输入母亲年龄", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                } else if (Miscs.isNullOrEmpty(etWeiDay.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(ActGMSInfoFour.this, "温馨提示", "请输入孕期维生素D补充量", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                } else if (Miscs.isNullOrEmpty(etWei.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(ActGMSInfoFour.this, "温馨提示", "请输入维生素名称", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    return;
                } else {
                    // Reached only when all seven checks pass. Delivery method is not copied here
                    // because the dialog already stored its id, and born time holds the total day
                    // count from numberPicker, not weeks.
                    upGMSInfo.setBornTime(tvBornTime.getText().toString());
                    upGMSInfo.setFoodTime(tvFoodTime.getText().toString());
                    upGMSInfo.setFatherAge(etFatherAge.getText().toString());
                    upGMSInfo.setMotherAge(etMotherAge.getText().toString());
                    upGMSInfo.setMotherWeiDay(etWeiDay.getText().toString());
                    upGMSInfo.setMotherWei(etWei.getText().toString());
                }





                break;
            // The map is rebuilt before the builder gets it, so a dialog position lines up with
            // keyAt and valueAt of this same map.
            case R.id.llBornStatus:
                getBornStatus();
                mSingleBuilder = new GMSSingleDialog.Builder(this);
                mSingleBuilder.setData(arrayMap);
                mSingleBuilder.setOnDialogItemClick(new GMSSingleDialog.onDialogItemClick(){
                    @Override
                    public void onClick(int position, GMSSingleDialog dialog) {
                        // The label shows the delivery name, while upGMSInfo receives the matching
                        // id from the same position.
                        tvBornStatus.setText(arrayMap.valueAt(position));
                        upGMSInfo.setBornStatus(arrayMap.keyAt(position));
                        dialog.dismiss();
                    }
                });
                GMSSingleDialog singleDialog = mSingleBuilder.create();
                singleDialog.show();
                break;
            case R.id.llBornTime:
                numberPicker();
                break;
            case R.id.llFoodTime:
                onYearMonthDayPicker();
                break;
        }

    }

    /**
     * Builds the options from gmsInfo's delivery list. Entries that share an id collapse into one,
     * with the later name kept. ArrayMap orders keys by hash, so the dialog order can differ from
     * the list order.
     */
    private void getBornStatus() {
        arrayMap = new ArrayMap<>();
        for (int i = 0; i < gmsInfo.getDelivery().size(); i++) {
            arrayMap.put(gmsInfo.getDelivery().get(i).getDelivery_id(), gmsInfo.getDelivery().get(i).getDelivery_name());
        }
    }

    /**
     * Two wheels, weeks and days, whose pick is combined into one total day count written to
     * tvBornTime.
     */
    private void numberPicker() {
        final ArrayList<String> data = new ArrayList<String>();
        // The upper bound is exclusive, giving the 55 week values 25 to 79.
        for (int i = 25; i < 80; i++) {
            data.add(String.valueOf(i));
        }
        final ArrayList<String> secondData = new ArrayList<String>();
        // Days run 0 to 6, so a full week always rolls into the week wheel.
        for (int i = 0; i < 7; i++) {
            secondData.add(String.valueOf(i));
        }

        final DoublePicker picker = new DoublePicker(this, data, secondData);
        picker.setDividerVisible(false);//不显示横线
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // Index 7 of the week list is "32", so the picker opens at 32 weeks and 0 days.
        picker.setSelectedIndex(7, 0);
        picker.setTextColor(Color.BLACK);
        picker.setTopLineColor(Color.TRANSPARENT);

        picker.setFirstLabel("", "周");//修改第一个单位
        picker.setSecondLabel("", "天");//修改第二个单位

        picker.setCycleDisable(true);//不循环

        picker.setLabelTextColor(Color.BLACK);
        picker.setContentPadding(15, 15);
        picker.setTextPadding(5);
        picker.setLineSpaceMultiplier(2.5f);
        picker.setOffset(3);

        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                //孕期按天数显示：周数 * 7 + 天数
                int selected = Integer.valueOf(data.get(selectedFirstIndex)) * 7 + Integer.valueOf(secondData.get(selectedSecondIndex));
                // E.g. 32 weeks and 3 days gives 32 * 7 + 3 = 227, shown as "227".
                tvBornTime.setText(String.valueOf(selected));
            }
        });
        picker.show();
    }

    /**
     * Date picker for the complementary food start date; it opens on today's date within the fixed
     * range set below, and the picked parts are joined with dashes.
     */
    private void onYearMonthDayPicker() {

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months are zero-based while the picker takes 1 to 12, hence the + 1.
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setContentPadding(15, 15);
        picker.setRangeEnd(2049, 12, 31);
        picker.setRangeStart(1949, 10, 1);
        picker.setTopLineColor(Color.TRANSPARENT);
        // Today lies inside the range set above, so it can be preselected.
        picker.setSelectedItem(year, month, day);
        picker.setTextColor(Color.BLACK);
        picker.setLabelTextColor(Color.BLACK);
        picker.setOffset(3);
        picker.setLineSpaceMultiplier(2.5f);

        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Stored as the picker's year, month and day strings joined by '-'; the Next
                // handler later copies this text into upGMSInfo as the food time.
                tvFoodTime.setText(year + "-" + month + "-" + day);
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

}
