/*
 * Collects a third form page about a baby and forwards it to ActGMSInfoFour. The upload object,
 * the fetched GMSInfo and the order id arrive as intent extras. A date picker fills the birth
 * text. Single-choice dialogs write the sex, weaning and feeding codes straight into the upload
 * object. A multi-choice dialog over the states listed in GMSInfo builds babyStatus and seList,
 * and draws one row per abnormal state that opens ActGMSExcption, whose result replaces the
 * matching seList entry. Next checks fields in a fixed order, copies the rest into the upload
 * object and starts the next page with the same three extras.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.GMSInfo;
import com.lorbedex.ddb.bean.GMSInfoUp;
import com.lorbedex.ddb.util.DisplayUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.GMSMultDialog;
import com.lorbedex.ddb.util.GMSSingleDialog;
import com.lorbedex.ddb.util.Miscs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActGMSInfoThree extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;

    private EditText etA, etZhiXi, etWeiDay, etWei;
    private LinearLayout llBirth, llSex, llMilk, llWeiYang, llStatus;

    private TextView tvBirth, tvSex, tvMilk, tvWeiYang, tvStatus;

    /**
     * Upload object from the previous page. Sex, milk and feeding codes go into it as soon as they
     * are picked; the other fields are copied only when Next passes every check, and this same
     * instance is forwarded.
     */
    private GMSInfoUp upGMSInfo;
    /**
     * Source of the selectable baby states; getStatus reads its state list, so this extra must be
     * present before the status row is tapped.
     */
    private GMSInfo gmsInfo;
    /**
     * Passed through unchanged to the next page.
     */
    private String orderId;

    /**
     * 单选、多选对话框
     */
    private GMSSingleDialog.Builder mGMSSingleDialog;
    private GMSMultDialog.Builder mGMSMultDialog;

    /**
     * Options of whichever dialog was opened last, code as key and display text as value. Dialog
     * callbacks read this field by position when clicked, so it must keep the same contents while
     * a dialog is open.
     */
    private ArrayMap<String, String> arrayMap;
    /**
     * State codes sent with setBabyStatus. A confirmed non-empty selection replaces it; an empty
     * selection leaves the previous list in place.
     */
    private List<String> babyStatus;
    /**
     * One StateExction per chosen state, created with empty description and pictures;
     * onActivityResult fills them in later.
     */
    List<GMSInfoUp.StateExction> seList;

    private TextView tvNext, tvOtherName;

    private LinearLayout llMain;

    /**
     * Reused to join the selected status labels; cleared with setLength(0) before each join.
     */
    private StringBuilder sb = new StringBuilder();

    private View view;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.gms_info_three);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The keys "gmsInfo", "getInfo" and "orderId" are the same ones Next writes for
        // ActGMSInfoFour, so the pages pass data along one chain.
        upGMSInfo = (GMSInfoUp) getIntent().getSerializableExtra("gmsInfo");
        gmsInfo = (GMSInfo) getIntent().getSerializableExtra("getInfo");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);

        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titleCenterTv.setText("填写信息");

        tvNext = (TextView) findViewById(R.id.tvNext);
        tvBirth = (TextView) findViewById(R.id.tvBirth);
        tvSex = (TextView) findViewById(R.id.tvSex);
        tvMilk = (TextView) findViewById(R.id.tvMilk);
        tvWeiYang = (TextView) findViewById(R.id.tvWeiYang);
        tvStatus = (TextView) findViewById(R.id.tvStatus);

        etA = (EditText) findViewById(R.id.etA);
        etZhiXi = (EditText) findViewById(R.id.etZhiXi);
        etWeiDay = (EditText) findViewById(R.id.etWeiDay);
        etWei = (EditText) findViewById(R.id.etWei);

        llBirth = (LinearLayout) findViewById(R.id.llBirth);
        llSex = (LinearLayout) findViewById(R.id.llSex);
        llMilk = (LinearLayout) findViewById(R.id.llMilk);
        llWeiYang = (LinearLayout) findViewById(R.id.llWeiYang);
        llStatus = (LinearLayout) findViewById(R.id.llStatus);

        tvOtherName = (TextView) findViewById(R.id.tvOtherName);

        llMain = (LinearLayout) findViewById(R.id.llMain);

        view = findViewById(R.id.view);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void dealLogicAfterInitView() {
        // These fields are assigned in initView, so initView must run first or these calls fail
        // with a NullPointerException; onClickEvent switches on the ids of these six views.
        tvNext.setOnClickListener(this);
        llBirth.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llMilk.setOnClickListener(this);
        llWeiYang.setOnClickListener(this);
        llStatus.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.llBirth:
                // 日期选择器
                onYearMonthDayPicker();
                break;
            case R.id.llSex:
                // 性别选择
                getSex();
                // A new builder each time, fed the arrayMap that getSex has just rebuilt.
                mGMSSingleDialog = new GMSSingleDialog.Builder(this);
                mGMSSingleDialog.setData(arrayMap);

                mGMSSingleDialog.setOnDialogItemClick(new GMSSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int position, GMSSingleDialog dialog) {
                        // The position picks both the shown text and the stored code, e.g.
                        // position 1 shows 女 and stores "1".
                        tvSex.setText(arrayMap.valueAt(position));
                        upGMSInfo.setSex(arrayMap.keyAt(position));
                        dialog.dismiss();
                    }
                });
                mGMSSingleDialog.create().show();
                break;
            case R.id.llMilk:
                // 是否断奶选择
                getIsWean();
                mGMSSingleDialog = new GMSSingleDialog.Builder(this);
                mGMSSingleDialog.setData(arrayMap);

                mGMSSingleDialog.setOnDialogItemClick(new GMSSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int position, GMSSingleDialog dialog) {
                        tvMilk.setText(arrayMap.valueAt(position));
                        // Stores "0" for not weaned and "1" for weaned.
                        upGMSInfo.setMilk(arrayMap.keyAt(position));
                        dialog.dismiss();
                    }
                });
                mGMSSingleDialog.create().show();
                break;
            case R.id.llWeiYang:
                // 喂养方式
                getFeedmethod();
                mGMSSingleDialog = new GMSSingleDialog.Builder(this);
                mGMSSingleDialog.setData(arrayMap);

                mGMSSingleDialog.setOnDialogItemClick(new GMSSingleDialog.onDialogItemClick() {
                    @Override
                    public void onClick(int position, GMSSingleDialog dialog) {
                        tvWeiYang.setText(arrayMap.valueAt(position));
                        // Position 2 stores "2", the mixed feeding option.
                        upGMSInfo.setWeiyang(arrayMap.keyAt(position));
                        dialog.dismiss();
                    }
                });
                mGMSSingleDialog.create().show();
                break;
            case R.id.llStatus:
                // 婴儿异常状态选择
                getStatus();
                mGMSMultDialog = new GMSMultDialog.Builder(this);
                mGMSMultDialog.setTitle("婴儿状态");
                mGMSMultDialog.setMessage("请选择婴儿状态(可多选)");
                mGMSMultDialog.setData(arrayMap);
                mGMSMultDialog.setOnDialogItemClick(new GMSMultDialog.onDialogItemClick() {
                    @Override
                    public void onClick(List<String> selectedName, GMSMultDialog dialog) {
                        // Cleared so an empty selection leaves the status blank, which then blocks
                        // Next.
                        tvStatus.setText("");
                        // seList is rebuilt only when a selection is confirmed, so details entered
                        // earlier through ActGMSExcption are discarded once the status is chosen
                        // again, and kept when the dialog is cancelled.
                        seList = new ArrayList<>();
                        // selectedName holds dialog positions as strings, and the sort compares
                        // them as strings. For example, ["2","10","0"] becomes ["0","10","2"].
                        // Labels, rows and codes all follow this order.
                        Collections.sort(selectedName, new Comparator<String>()
                        {
                            @Override
                            public int compare(String object1, String object2)// 实现从小到大排列
                            {
                                return object1.compareTo(object2);
                            }
                        });
                        sb.setLength(0);
                        // With nothing chosen the detail rows are hidden and babyStatus keeps its
                        // previous value.
                        if (selectedName.size() == 0) {
                            tvOtherName.setVisibility(View.GONE);
                            llMain.setVisibility(View.GONE);
                        } else {
                            // Each entry is parsed to an int index into arrayMap, and only the
                            // last label gets no trailing comma. For example, positions "0" and
                            // "2" with labels A and B give "A,B".
                            for (int i = 0; i < selectedName.size(); i++) {
                                if (i == selectedName.size() - 1) {
                                    sb.append(arrayMap.valueAt(Integer.valueOf(selectedName.get(i))));
                                } else {
                                    sb.append(arrayMap.valueAt(Integer.valueOf(selectedName.get(i))) + ",");
                                }
                            }
                            tvStatus.setText(sb.toString());
                            // A substring test on the joined text, not a comparison of single
                            // labels.
                            if(tvStatus.getText().toString().contains("无异常状态")) {
                                // "No abnormal state" combined with other states: the rows are
                                // hidden and seList stays empty until the user confirms the
                                // notice.
                                if (selectedName.size() > 1) {
                                    tvOtherName.setVisibility(View.GONE);
                                    llMain.setVisibility(View.GONE);

                                    DlgAndProHelper.showOneBtnDialog(ActGMSInfoThree.this, "温馨提示",
                                            "无异常状态与其他状态同时存在,将\n      无法完善异常状态诊疗过程",
                                            "确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // On confirm, babyStatus holds only the codes whose
                                                    // label equals 无异常状态, and seList gets one entry for
                                                    // the first of them. Any other chosen states are
                                                    // dropped.
                                                    babyStatus = new ArrayList<>();
                                                    for (int x = 0; x < arrayMap.size(); x++) {
                                                        if (arrayMap.valueAt(x).equals("无异常状态")) {
                                                            babyStatus.add(arrayMap.keyAt(x));
                                                        }
                                                    }
                                                    GMSInfoUp.StateExction se = new GMSInfoUp.StateExction();
                                                    se.setId(babyStatus.get(0));
                                                    se.setDesc("");
                                                    se.setPic1("");
                                                    se.setPic2("");
                                                    seList.add(se);
                                                    dialogInterface.dismiss();
                                                }
                                            });
                                } else {
                                    // Exactly one state is chosen, so selectedName.get(0) is its
                                    // position; no rows are drawn for it.
                                    babyStatus = new ArrayList<>();
                                    babyStatus.add(arrayMap.keyAt(Integer.valueOf(selectedName.get(0))));

                                    GMSInfoUp.StateExction se = new GMSInfoUp.StateExction();
                                    se.setId(babyStatus.get(0));
                                    se.setDesc("");
                                    se.setPic1("");
                                    se.setPic2("");
                                    seList.add(se);
                                }
                            } else {
                                // Rows are drawn for every chosen state before the code list is
                                // built.
                                drawLinear(arrayMap, selectedName);

                                // The loop count is the number of comma-separated labels in the
                                // shown text. Index i gives the i-th sorted position, so
                                // babyStatus, seList and the drawn rows stay in the same order.
                                String[] statu = tvStatus.getText().toString().split(",");
                                babyStatus = new ArrayList<>();
                                for (int i = 0; i < statu.length; i++) {
                                    babyStatus.add(arrayMap.keyAt(Integer.valueOf(selectedName.get(i))));

                                    GMSInfoUp.StateExction se = new GMSInfoUp.StateExction();
                                    se.setId(babyStatus.get(i));
                                    se.setDesc("");
                                    se.setPic1("");
                                    se.setPic2("");
                                    seList.add(se);
                                }
                            }
                        }
                        dialog.dismiss();
                    }
                });
                mGMSMultDialog.create().show();
                break;
            case R.id.tvNext:
                // Checks run in screen order. The first failure shows a one-button notice and
                // returns, so later fields are not checked and nothing is copied.
                if (Miscs.isNullOrEmpty(tvBirth.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请选择出生日期", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                if (Miscs.isNullOrEmpty(tvSex.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请选择婴儿性别", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                if (Miscs.isNullOrEmpty(tvMilk.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请选择断奶状况", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                if (Miscs.isNullOrEmpty(etA.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入阿氏评分", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                // The text is parsed as an integer and must lie in 1..10 inclusive. For example, 0
                // and 11 are both rejected, while 10 passes.
                if((Integer.valueOf(etA.getText().toString()) > 10)
                   || (Integer.valueOf(etA.getText().toString()) < 1)) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入正确的阿氏评分", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                // Only emptiness is checked here; the notice asks the user to enter 0 when the
                // value is unknown or none.
                if (Miscs.isNullOrEmpty(etZhiXi.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入窒息时间,如不知或没有请填0", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                if (Miscs.isNullOrEmpty(tvWeiYang.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请选择喂养方式", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                if (Miscs.isNullOrEmpty(etWeiDay.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入婴儿维生素D补充情况", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                if (Miscs.isNullOrEmpty(etWei.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入服用的维生素名称", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                if (Miscs.isNullOrEmpty(tvStatus.getText().toString())) {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请选择婴儿状态", "确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    return;
                }
                // Sex, milk and feeding were already stored when chosen, so only the typed fields,
                // birth date and state lists are copied here.
                upGMSInfo.setBirth(tvBirth.getText().toString());
                upGMSInfo.setA_shi(etA.getText().toString());
                upGMSInfo.setZhixi(etZhiXi.getText().toString());
                upGMSInfo.setBabyWeiDay(etWeiDay.getText().toString());
                upGMSInfo.setBabyWei(etWei.getText().toString());
                // The current lists themselves are handed over, including any details
                // onActivityResult has filled into seList.
                upGMSInfo.setBabyStatus(babyStatus);
                upGMSInfo.setState(seList);
                // This page is left on the back stack, since startActivity is not followed by
                // finish.
                Intent it = new Intent(ActGMSInfoThree.this, ActGMSInfoFour.class);
                it.putExtra("gmsInfo", upGMSInfo);
                it.putExtra("getInfo", gmsInfo);
                it.putExtra("orderId", orderId);
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * android ArrayMap orders entries by key hash code, not by insertion. The keys "0", "1" and
     * "2" hash to 48, 49 and 50, so index order here matches insertion order.
     */
    private void getSex() {
        arrayMap = new ArrayMap<>();
        arrayMap.put("0", "男");
        arrayMap.put("1", "女");
    }

    private void getIsWean() {
        arrayMap = new ArrayMap<>();
        arrayMap.put("0", "未断奶");
        arrayMap.put("1", "已断奶");
    }

    private void getFeedmethod() {
        arrayMap = new ArrayMap<>();
        arrayMap.put("0", "母乳");
        arrayMap.put("1", "奶粉");
        arrayMap.put("2", "母乳、奶粉混合");
    }

    /**
     * State ids become keys and state names become values. Dialog positions therefore follow the
     * hash order of the ids, not the order of the list. A repeated id keeps the last name.
     */
    private void getStatus() {
        arrayMap = new ArrayMap<>();
        if (gmsInfo.getState().size() > 0) {
            for (int x = 0; x < gmsInfo.getState().size(); x ++) {
                arrayMap.put(gmsInfo.getState().get(x).getState_id(), gmsInfo.getState().get(x).getState_name());
            }
        }
    }

    /**
     * Shows a year-month-day wheel, limited from 1949-10-1 up to today and starting on today, so
     * future dates cannot be picked.
     */
    private void onYearMonthDayPicker() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so in January it gives 0 and the picker gets 1.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setDividerVisible(false);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(year, month, day);//年月日截止
        picker.setRangeStart(1949, 10, 1);//年月日开始
        picker.setTopLineColor(Color.TRANSPARENT);//不显示横线
        picker.setSelectedItem(year, month, day);
        picker.setTextColor(Color.BLACK);
        picker.setLabelTextColor(Color.BLACK);
        picker.setOffset(3);
        picker.setContentPadding(15, 15);
        picker.setLineSpaceMultiplier(2.5f);  //行间距
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with "-"; tvBirth only needs to be non-empty for
                // Next to pass.
                tvBirth.setText(year + "-" + month + "-" + day);
            }
        });
        // The wheel callbacks do nothing; only the final pick updates the screen.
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
     * Fills llMain with one tappable row per chosen state, each followed by a 1dp divider, and
     * shows the section title.
     */
    private void drawLinear(ArrayMap<String, String> arrayMap, List<String> selectedName) {
        tvOtherName.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.VISIBLE);
        // Clearing first keeps rows from piling up when the status is chosen again.
        llMain.removeAllViews();
        for (int x = 0; x < selectedName.size(); x++) {
            final LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, DisplayUtil.dip2px(this, 10), 0, 0);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            ll.setLayoutParams(params);
            ll.setOrientation(LinearLayout.HORIZONTAL);

            final TextView tv = new TextView(this);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params1.setMargins(0, 0, DisplayUtil.dip2px(this, 10), 0);
            tv.setLayoutParams(params1);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(16);
            // The label comes from the same position-as-index lookup used for the joined status
            // text.
            tv.setText(arrayMap.valueAt(Integer.valueOf(selectedName.get(x))));

            final TextView tv1 = new TextView(this);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.setMargins(0, 0, DisplayUtil.dip2px(this, 2), 0);
            tv1.setLayoutParams(params2);
            tv1.setTextColor(getResources().getColor(R.color.text_light_gray));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv1.setTextSize(14);
            tv1.setText("点击可编辑" + tv.getText().toString());

            final ImageView img = new ImageView(this);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(this, 15),
                    DisplayUtil.dip2px(this, 15));
            img.setImageResource(R.mipmap.right_arrow);
            img.setLayoutParams(params3);
            ll.addView(tv);
            ll.addView(tv1);
            ll.addView(img);
            // The tag is "code,label", e.g. code k and label L give "k,L". ActGMSExcption receives
            // it as the "info" extra.
            ll.setTag(arrayMap.keyAt(Integer.valueOf(selectedName.get(x))) + "," +
                    arrayMap.valueAt(Integer.valueOf(selectedName.get(x))));
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent it = new Intent(ActGMSInfoThree.this, ActGMSExcption.class);
                    it.putExtra("info", (String) ll.getTag());
                    // Uses request code 1; onActivityResult does not look at the request code or
                    // the result code.
                    startActivityForResult(it, 1);
                }
            });
            llMain.addView(ll);
            llMain.addView(getLine());
        }
    }

    /**
     * Builds a full-width divider one dp tall in the divider_gray color.
     */
    private View getLine() {
        View viewMain = new View(this);
        viewMain.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(this, 1f)));
        viewMain.setBackgroundColor(getResources().getColor(R.color.divider_gray));
        return viewMain;
    }

    /**
     * Hold the most recent result from ActGMSExcption; they are only read inside onActivityResult.
     */
    String id, desc, pic1, pic2;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回时未带数据则不更新
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The returned id must be one of the codes in seList, or the result is dropped by the loop
        // below.
        id = data.getStringExtra("id");
        desc = data.getStringExtra("desc");
        pic1 = data.getStringExtra("pic1");
        pic2 = data.getStringExtra("pic2");

        GMSInfoUp.StateExction se = new GMSInfoUp.StateExction();
        se.setId(id);
        se.setDesc(desc);
        se.setPic1(pic1);
        se.setPic2(pic2);
        // Replaces each entry whose id matches. Codes come from unique arrayMap keys, so at most
        // one entry changes and its position in the list is kept.
        for (int i = 0; i < seList.size(); i++) {
            if (seList.get(i).getId().equals(id)) {
                seList.set(i, se);
            }
        }

        // The parent is also called on the path that has data, after seList is updated.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
