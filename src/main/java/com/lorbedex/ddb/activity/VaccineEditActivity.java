/*
 * Lets the user record a vaccination for one baby, choosing a date and a vaccination station, and
 * posts the record to the server. The station is picked by drilling down in a bottom dialog.
 * getPca reads province, city and district rows from the local dict_cities table, each keyed by an
 * eight-digit code whose two-digit segments narrow the next query. getRecord then fetches the
 * station list over HTTP. The fields code, codeSub and index carry the drill-down position between
 * the tab listeners and the list's item-click handler, and a finished choice is saved in
 * preferences per baby so the dialog can reopen at the station step. setDate fills the date label,
 * and saveMassage sends both values and closes the screen on success.
 */
package com.lorbedex.ddb.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.util.ArrayMap;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AddressListChoiceAdapter;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.util.net.listener.HttpResponseListener;
import com.lorbedex.ddb.util.net.response.BaseResponse;
import com.lorbedex.ddb.view.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class VaccineEditActivity extends BaseActivity {

    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView choiceTime;
    private TextView choiceProject;
    private TextView saveMassage;
    /**
     * babyId, immId and station come from the launching intent; time holds the last date the
     * picker moved to as "yyyy-MM-dd" and stays null until the picker changes once.
     */
    private String babyId, immId, time,station;
    /**
     * index records which list pcaList currently shows: 1 provinces, 2 cities, 3 districts, 4
     * stations. The item-click handler switches on it, so it must match the rows on screen.
     */
    private int index = 0,communityid;
    /**
     * pcaList is the one list behind listAdapter; getPca and getRecord clear and refill it, so
     * every level of the drill-down reuses the same adapter.
     */
    private List<Pca> pcaList;
    private AddressListChoiceAdapter listAdapter;
    /**
     * codeSub is the two- or four-digit prefix of code used to build the LIKE pattern for the next
     * dictionary level.
     */
    private String codeSub;
    /**
     * code starts as "00000000", meaning nothing is chosen. A "00" segment blocks the tabs below
     * it. stationid stays empty until a station row is picked, so a save that keeps the intent's
     * station sends an empty stationid.
     */
    private String code = "00000000",stationid ="";
    /**
     * These tab containers are fields rather than locals because getRecord disables and re-enables
     * three of them while its request is pending.
     */
    private LinearLayout shengLl, shiLl, quLl, xuanzeLl;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_edit);
    }

    @Override
    public void dealLogicBeforeInitView() {
        babyId = getIntent().getStringExtra("babyId");
        immId = getIntent().getStringExtra("immId");
        station = getIntent().getStringExtra("station");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("疫苗详情");

        choiceTime = (TextView) findViewById(R.id.choice_time_new);
        choiceProject = (TextView) findViewById(R.id.choice_project_new);
        saveMassage = (TextView) findViewById(R.id.save_massage_new);
        // The station name passed in by the intent is shown first, so the save check passes
        // without opening the chooser if it is non-empty.
        choiceProject.setText(station);
    }

    @Override
    public void dealLogicAfterInitView() {
        pcaList = new ArrayList<>();
        // The adapter holds pcaList itself, so later changes to that list only need
        // notifyDataSetChanged to appear.
        listAdapter = new AddressListChoiceAdapter(this,pcaList);
        choiceTime.setOnClickListener(this);
        choiceProject.setOnClickListener(this);
        saveMassage.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.choice_time_new:
                setDate();
                break;
            case R.id.choice_project_new:
                setAddress();
                break;
            case R.id.save_massage_new:
                // Both labels must be non-empty before saving; the station is checked first, so
                // with both empty only the station prompt shows.
                if (choiceProject.getText().toString().equals("")){
                    Toast.makeText(VaccineEditActivity.this, "请选择接种单位", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (choiceTime.getText().toString().equals("")){
                    Toast.makeText(VaccineEditActivity.this, "请选择接种时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                saveMassage();
                break;
        }

    }

    /**
     * Builds a new chooser dialog on every tap and decides its starting level from preferences.
     * The tab listeners and item clicks then walk province → city → district → station, each step
     * replacing pcaList and setting index.
     */
    private void setAddress(){
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.address_sw_list_layout, null);
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(popupWindow_view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The window is bottom-aligned, full width, content-high, with a transparent background
        // and the bottom slide animation.
        window.setGravity(Gravity.BOTTOM); //显示是，dialog在窗口的什么位置。
        Rect rect = new Rect();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT; //设置为自适应
        window.setWindowAnimations(R.style.my_bottom_dialog_anim); //设置动画效果
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(p);
        dialog.show();

        final ListView addressListView = (ListView) popupWindow_view.findViewById(R.id.add_pop_lv);

        final TextView sheng = (TextView) popupWindow_view.findViewById(R.id.sheng);
        final View shengLine = popupWindow_view.findViewById(R.id.sheng_line);
        final TextView shi = (TextView) popupWindow_view.findViewById(R.id.shi);
        final View shiLine = popupWindow_view.findViewById(R.id.shi_line);
        final TextView qu = (TextView) popupWindow_view.findViewById(R.id.qu);
        final View quLine = popupWindow_view.findViewById(R.id.qu_line);
        final TextView xuanze = (TextView) popupWindow_view.findViewById(R.id.xuanze);
        final View xuanzeLine = popupWindow_view.findViewById(R.id.xuanze_line);
        // yesOrNo is the label getRecord shows when the station reply has no rows.
        final TextView yesOrNo = (TextView) popupWindow_view.findViewById(R.id.yes_or_no);

        // Each tab is a container holding a title text and an underline; the active tab is shown
        // with red text and a visible line, the others with black text and a hidden line.
        shengLl = (LinearLayout) popupWindow_view.findViewById(R.id.sheng_ll);
        shiLl = (LinearLayout) popupWindow_view.findViewById(R.id.shi_ll);
        quLl = (LinearLayout) popupWindow_view.findViewById(R.id.qu_ll);
        xuanzeLl = (LinearLayout) popupWindow_view.findViewById(R.id.xuanze_ll);

        shengLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pattern '%000000' without '00000000' matches codes whose last six digits are
                // zero, which at this level are the provinces; tapping this tab always reloads
                // them whatever code holds.
                getPca(1, "select name,code from dict_cities where code like '%000000' and code <>'00000000' order by code");
                sheng.setTextColor(getResources().getColor(R.color.red));
                shengLine.setVisibility(View.VISIBLE);
                shi.setTextColor(getResources().getColor(R.color.black));
                shiLine.setVisibility(View.GONE);
                qu.setTextColor(getResources().getColor(R.color.black));
                quLine.setVisibility(View.GONE);
                xuanze.setTextColor(getResources().getColor(R.color.black));
                xuanzeLine.setVisibility(View.GONE);
                yesOrNo.setVisibility(View.GONE);
            }
        });

        shiLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With code "31000000", codeSub is "31" and the query matches codes like
                // "31010000", that is '31%0000' but not "31000000" itself.
                codeSub = code.substring(0, 2);
                // If no province has been picked yet, code still starts with "00", and the tap
                // does nothing.
                if (!codeSub.equals("00")) {
                    sheng.setTextColor(getResources().getColor(R.color.black));
                    shengLine.setVisibility(View.GONE);
                    shi.setTextColor(getResources().getColor(R.color.red));
                    shiLine.setVisibility(View.VISIBLE);
                    qu.setTextColor(getResources().getColor(R.color.black));
                    quLine.setVisibility(View.GONE);
                    xuanze.setTextColor(getResources().getColor(R.color.black));
                    xuanzeLine.setVisibility(View.GONE);
                    yesOrNo.setVisibility(View.GONE);
                    getPca(2, "select name , code from dict_cities where code like '" + codeSub + "%0000' and code <>'" + codeSub + "000000' order by code");
                }
            }
        });

        quLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For code "31010000", codeSub is "3101" and the district query matches '3101%00'
                // while excluding "31010000".
                codeSub = code.substring(0, 4);
                // The district tab only opens once the city segment, digits three and four, is
                // non-zero.
                if (!code.substring(2, 4).equals("00")) {
                    sheng.setTextColor(getResources().getColor(R.color.black));
                    shengLine.setVisibility(View.GONE);
                    shi.setTextColor(getResources().getColor(R.color.black));
                    shiLine.setVisibility(View.GONE);
                    qu.setTextColor(getResources().getColor(R.color.red));
                    quLine.setVisibility(View.VISIBLE);
                    xuanze.setTextColor(getResources().getColor(R.color.black));
                    xuanzeLine.setVisibility(View.GONE);
                    yesOrNo.setVisibility(View.GONE);
                    getPca(3, "select name , code from dict_cities where code like '" + codeSub + "%00' and code <>'" + codeSub + "0000' order by code");
                }
            }
        });

        xuanzeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The station tab needs all three segments non-zero, that is, a full district code
                // such as "31010500".
                if (!(code.substring(0, 2).equals("00") || code.substring(2, 4).equals("00") || code.substring(4, 6).equals("00"))) {
                    sheng.setTextColor(getResources().getColor(R.color.black));
                    shengLine.setVisibility(View.GONE);
                    shi.setTextColor(getResources().getColor(R.color.black));
                    shiLine.setVisibility(View.GONE);
                    qu.setTextColor(getResources().getColor(R.color.black));
                    quLine.setVisibility(View.GONE);
                    xuanze.setTextColor(getResources().getColor(R.color.red));
                    xuanzeLine.setVisibility(View.VISIBLE);
                    // index is set to 4 before the request, so a click on any row left in the list
                    // is handled as a station pick.
                    index = 4;
                    getRecord(code, yesOrNo);
                }
            }
        });

        addressListView.setAdapter(listAdapter);
        // Restoring needs a stored code other than "00000000" and a non-empty stored district
        // name. Then the dialog opens straight at the station step with the saved names on the
        // tabs. Otherwise it starts at the province list.
        if (SharedPreferenceHelper.getString(this, babyId + "add_code", "") != null
                && !SharedPreferenceHelper.getString(this, babyId + "add_code", "00000000").equals("00000000")
                && !SharedPreferenceHelper.getString(this, babyId + "qu_name", "").equals("")){
            sheng.setText(SharedPreferenceHelper.getString(this, babyId + "sheng_name", ""));
            shi.setText(SharedPreferenceHelper.getString(this, babyId + "shi_name", ""));
            qu.setText(SharedPreferenceHelper.getString(this, babyId + "qu_name", ""));
            sheng.setTextColor(getResources().getColor(R.color.black));
            shengLine.setVisibility(View.GONE);
            shi.setTextColor(getResources().getColor(R.color.black));
            shiLine.setVisibility(View.GONE);
            qu.setTextColor(getResources().getColor(R.color.black));
            quLine.setVisibility(View.GONE);
            xuanze.setTextColor(getResources().getColor(R.color.red));
            xuanzeLine.setVisibility(View.VISIBLE);
            yesOrNo.setVisibility(View.GONE);
            index = 4;
            // code is replaced by the stored value so later tab taps slice the restored code
            // rather than the default.
            code = SharedPreferenceHelper.getString(this, babyId + "add_code", "");
            getRecord(code, yesOrNo);
        }else {
            sheng.setTextColor(getResources().getColor(R.color.red));
            shengLine.setVisibility(View.VISIBLE);
            shi.setTextColor(getResources().getColor(R.color.black));
            shiLine.setVisibility(View.GONE);
            qu.setTextColor(getResources().getColor(R.color.black));
            quLine.setVisibility(View.GONE);
            xuanze.setTextColor(getResources().getColor(R.color.black));
            xuanzeLine.setVisibility(View.GONE);
            yesOrNo.setVisibility(View.GONE);
            getPca(1, "select name,code from dict_cities where code like '%000000' and code <>'00000000' order by code");
        }
        // Handles a row tap for whatever level index says is showing. code and communityid are
        // overwritten from the tapped row before the switch, so every branch works with the new
        // code.
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                code = pcaList.get(position).getCode();
                communityid = pcaList.get(position).getId();
                switch (index) {
                    // A province pick resets the city and district labels and loads that
                    // province's cities at once, moving to index 2.
                    case 1:
                        sheng.setText(pcaList.get(position).getName());
                        shi.setText("选择市");
                        qu.setText("选择区");
                        sheng.setTextColor(getResources().getColor(R.color.black));
                        shengLine.setVisibility(View.GONE);
                        shi.setTextColor(getResources().getColor(R.color.red));
                        shiLine.setVisibility(View.VISIBLE);
                        qu.setTextColor(getResources().getColor(R.color.black));
                        quLine.setVisibility(View.GONE);
                        xuanze.setTextColor(getResources().getColor(R.color.black));
                        xuanzeLine.setVisibility(View.GONE);
                        // With a tapped province code "31000000" this gives "31", the same query
                        // the city tab builds.
                        codeSub = code.substring(0, 2);
                        yesOrNo.setVisibility(View.GONE);
                        getPca(2, "select name , code from dict_cities where code like '" + codeSub + "%0000' and code <>'" + codeSub + "000000' order by code");
                        break;
                    case 2:
                        shi.setText(pcaList.get(position).getName());
                        qu.setText("选择区");
                        sheng.setTextColor(getResources().getColor(R.color.black));
                        shengLine.setVisibility(View.GONE);
                        shi.setTextColor(getResources().getColor(R.color.black));
                        shiLine.setVisibility(View.GONE);
                        qu.setTextColor(getResources().getColor(R.color.red));
                        quLine.setVisibility(View.VISIBLE);
                        xuanze.setTextColor(getResources().getColor(R.color.black));
                        xuanzeLine.setVisibility(View.GONE);
                        yesOrNo.setVisibility(View.GONE);
                        // With a tapped city "31010000" this gives "3101" for the district query.
                        codeSub = code.substring(0, 4);
                        getPca(3, "select name , code from dict_cities where code like '" + codeSub + "%00' and code <>'" + codeSub + "0000' order by code");
                        break;
                    // A district pick does not query the dictionary again but asks the server for
                    // stations in that district.
                    case 3:
                        qu.setText(pcaList.get(position).getName());
                        sheng.setTextColor(getResources().getColor(R.color.black));
                        shengLine.setVisibility(View.GONE);
                        shi.setTextColor(getResources().getColor(R.color.black));
                        shiLine.setVisibility(View.GONE);
                        qu.setTextColor(getResources().getColor(R.color.black));
                        quLine.setVisibility(View.GONE);
                        xuanze.setTextColor(getResources().getColor(R.color.red));
                        xuanzeLine.setVisibility(View.VISIBLE);
                        index = 4;
                        getRecord(code, yesOrNo);
                        break;
                    // A station pick stores the current code and the three tab labels under keys
                    // prefixed with babyId, so the next chooser for this baby reopens at the
                    // station step. It then copies the station's id and name into stationid and
                    // the label and closes the dialog.
                    case 4:
                        // At this point code holds the tapped station row's code from the server
                        // reply.
                        SharedPreferenceHelper.saveString(VaccineEditActivity.this, babyId + "add_code", code);
                        SharedPreferenceHelper.saveString(VaccineEditActivity.this, babyId + "sheng_name", sheng.getText().toString());
                        SharedPreferenceHelper.saveString(VaccineEditActivity.this, babyId + "shi_name",shi.getText().toString());
                        SharedPreferenceHelper.saveString(VaccineEditActivity.this, babyId + "qu_name", qu.getText().toString());
                        stationid = pcaList.get(position).getId()+"";
                        choiceProject.setText(pcaList.get(position).getName());
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Fetches the stations for the district in code and shows them in the shared list. textView is
     * the empty-result label. The three upper tabs are disabled until the reply arrives so a tab
     * tap cannot refill pcaList under the request.
     */
    private void getRecord(String code,final TextView textView){
        shengLl.setEnabled(false);
        shiLl.setEnabled(false);
        quLl.setEnabled(false);
        // The list is emptied first, so no stale district rows stay clickable while index is
        // already 4.
        pcaList.clear();
        listAdapter.notifyDataSetChanged();
        // Only the first six digits, province, city and district, go into the query; "31010500"
        // becomes "310105".
        String cod = code.substring(0,6);
        HttpHelper.Get(HttpHelper.ddbUrl + "cities/immstationlist.php?code=" + cod, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode data) {
                // The tabs are re-enabled on every reply, whatever its result code.
                shengLl.setEnabled(true);
                shiLl.setEnabled(true);
                quLl.setEnabled(true);
                // Only result code "0" fills the list. On any other reply pcaList stays empty and
                // index keeps its value.
                if (data.toString("code", "").equals("0")) {
                    pcaList.clear();
                    JsonHelper.JsonNode jNode;
                    try {
                        // Any failure while reading "result" or its items is caught and only
                        // printed, leaving pcaList as filled so far.
                        jNode = data.byPath("result", false);
                        Log.e("CODE", jNode.toString());
                        int size = jNode.getCount();
                        if (size > 0){
                            textView.setVisibility(View.GONE);
                            for (int c = 0;c < size ;c++) {
                                // Station rows take the name, code and numeric id from each item,
                                // with "" and 0 as defaults; the id is what a station pick later
                                // sends as stationid.
                                pcaList.add(new Pca(jNode.get(c).toString("name", ""), jNode.get(c).toString("code", ""), (int)jNode.get(c).toInt("id",0)));
                            }
                            listAdapter.notifyDataSetChanged();
                        } else {
                            textView.setVisibility(View.VISIBLE);
                            pcaList.clear();
                            listAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A result code other than "0" leaves the emptied list and index 4 in place,
                    // with a toast only.
                    CustomToast.makeText(VaccineEditActivity.this, "网络数据异常，请稍后再试！", 2000).show();
                }

            }
        });
    }

    /**
     * Runs SQL string i against the local dictionary and replaces pcaList with its name and code
     * columns. The new level i is committed to index only when a cursor comes back. If it is null,
     * the list stays cleared and index keeps its old level.
     */
    private void getPca(int i, String string){
        pcaList.clear();
        Cursor cursor = null;
        cursor = Globals.dbHelper.select(string, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                pcaList.add(new Pca(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("code"))));
            }
            cursor.close();
            index = i;
            listAdapter.notifyDataSetChanged();
        } else {
            CustomToast.makeText(VaccineEditActivity.this, "读取数据异常", 2000).show();
        }
    }

    /**
     * Opens a date-picker dialog prefilled from time or from today's date. Confirm writes the date
     * to choiceTime.
     */
    private void setDate(){
        //获取所要显示的日期

        choiceTime.setEnabled(false);
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this,
                R.layout.select_time_dialog2, null);
        final TextView btn_sure = (TextView) view
                .findViewById(R.id.btn_sure);
        final TextView btn_cancel = (TextView) view
                .findViewById(R.id.btn_cancel);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);

        setDatePickerDividerColor(datePicker);

        String[] ss = new String[3];

        // time, when set, is "yyyy-MM-dd", so splitting on "-" gives year, month from 1 to 12, and
        // day.
        if (Miscs.isNotNull(time)) {
            ss = time.split("-");
        } else {
            Time t = new Time("GMT+8");
            t.setToNow(); // 取得系统时间。
            ss[0] = t.year + "";
            // Time.month counts from 0, so one is added here and subtracted again for
            // datePicker.init; for March, t.month is 2, ss[1] is "3", and init gets 2.
            ss[1] = t.month + 1 + "";
            ss[2] = t.monthDay + "";
        }
        datePicker.init(Integer.parseInt(ss[0]),
                Integer.parseInt(ss[1]) - 1, Integer.parseInt(ss[2]),
                new DatePicker.OnDateChangedListener() {
                    public void onDateChanged(DatePicker view,
                                              int year, int monthOfYear, int dayOfMonth) {
                        // time is updated on every spin of the picker, not only on confirm, so it
                        // also holds a date the user then cancelled, and that date prefills the
                        // next dialog.
                        time = year + "-" + padTwoDigits(monthOfYear + 1)
                                + "-" + padTwoDigits(dayOfMonth);
                    }
                });

        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If the picker was never moved in any opening of this dialog, time is null and
                // today's date is written in the same format.
                if (time == null){
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                    choiceTime.setText(simpleDateFormat.format(curDate));
                }else {
                    choiceTime.setText(time);
                }
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                choiceTime.setEnabled(true);
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 设置datepicker分割线颜色
     */

    private void setDatePickerDividerColor(DatePicker datePicker) {
        // Walks DatePicker → its first LinearLayout → the spinner row, and treats every child of
        // that row as a NumberPicker.
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            NumberPicker picker = (NumberPicker) mSpinners.getChildAt(i);
            // Each picker's private mSelectionDivider drawable is replaced by reflection with a
            // flat #C4C4C4 colour. The inner loop stops at the first field with that name.
            Field[] pickerFields = NumberPicker.class.getDeclaredFields();
            for (Field pf : pickerFields) {
                if (pf.getName().equals("mSelectionDivider")) {
                    pf.setAccessible(true);
                    try {
                        pf.set(picker, new ColorDrawable(
                                Color.parseColor("#C4C4C4")));// 这里可以设置divider的颜色
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }

    }

    /**
     * Left-pads single digits so that month 3 becomes "03" and day 12 stays "12", giving the fixed
     * "yyyy-MM-dd" form.
     */
    private String padTwoDigits(int integer) {
        return integer < 10 ? "0" + integer : integer + "";
    }

    /**
     * Posts the record with the session id from preferences, the ids from the intent, and the two
     * labels. A progress dialog, which cannot be cancelled, blocks the screen until either
     * callback dismisses it.
     */
    private void saveMassage(){
        DlgAndProHelper.showProgressDialog("保存中...", this, false);
        Map<String, String> map = new ArrayMap<>();
        map.put("sid", SharedPreferenceHelper.getString(this, "sid", ""));
        map.put("bid", babyId);
        map.put("immid",immId);
        // vactime and stationname are read from the labels, so they carry exactly what the user
        // sees, including a station name supplied by the intent.
        map.put("vactime",choiceTime.getText().toString());
        map.put("stationid",stationid);
        map.put("stationname",choiceProject.getText().toString());
        // other and remak are always sent as empty strings.
        map.put("other", "");
        map.put("remak", "");
        HttpHelper.sendAsync(HttpHelper.RequestMethod.POST7, HttpHelper.ddbUrl + "imm/savevaccine.php", map, new HttpResponseListener<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse result) {
                // onResponse shows the saved toast and closes the screen without reading any field
                // of result.
                DlgAndProHelper.dismissProgressDialog();
                Toast.makeText(VaccineEditActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                DlgAndProHelper.dismissProgressDialog();
                // On failure the dialog offers the paid vaccination service. Cancel only closes
                // it. Confirm opens PurchaseServiceActivity with entry "main.imm" and leaves this
                // screen open underneath.
                AlertDialog.Builder builder = new AlertDialog.Builder(VaccineEditActivity.this);
                builder.setTitle("提示");
                builder.setMessage("您好，恭喜您宝宝的出生，疫苗接种是国家赋予每一名儿童的基本权利，本模块旨在为宝宝制定详细的接种计划及接种提醒，实时推送国家发布的相关规定及新闻，与宝宝妈妈们互动交流，本服务为自愿购买服务，请问您是否继续购买？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setClass(VaccineEditActivity.this, PurchaseServiceActivity.class);
                        intent.putExtra("entry","main.imm");
                        startActivity(intent);
                    }
                });
                builder.create().show();
            }
        }, true);

    }
}
