/*
 * Lets the user pick a vaccination station for one baby and shows that station's name, address and
 * phone. On start it asks the server for the baby's current station. Tapping the address row opens
 * a bottom dialog that walks through province, city and district lists read from the local
 * dict_cities table, then a station list fetched from the server by district code. The fields
 * code, index and pcaList carry the picker state between the tab handlers, the list item handler,
 * getPca and getRecord. Choosing a station saves the region path to preferences and posts the
 * station id; leaving returns dname, stationid and isRefresh to the caller.
 */
package com.lorbedex.ddb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AddressListChoiceAdapter;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.bean.VaccinationsBabyRevisionBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * dealLogicAfterInitView reads views found in initView and the bean read in
 * dealLogicBeforeInitView, so the base class hooks must run in that order.
 */
public class InoculationAddressChoiceRevisionActivity extends BaseActivity {

    private RelativeLayout relativeLayoutBar;
    private ImageView titleLeftBtn;
    private TextView titleCenterTv, addressTv, addressDetails, phone;
    private LinearLayout phoneLl, addressLl, xuanzeLl;

    /**
     * The single backing list for the picker's ListView. Every level (province, city, district,
     * station) clears and refills this same object in place, so one adapter serves all four
     * levels.
     */
    private List<Pca> pcaList;
    private AddressListChoiceAdapter listAdapter;
    /**
     * dname, address and linkphone describe the station currently on screen. They start empty and
     * are replaced by server values or by placeholder text. codeSub holds the prefix of code that
     * the most recent region query was built from.
     */
    private String dname = "", address = "", linkphone = "", babyid, codeSub;

    private LinearLayout shengLl, shiLl, quLl;
    private ListView babyPopLvbabyPopLv;
    private int index = 0, communityid;
    /**
     * code is an eight-digit region code. The SQL below treats digits 1-2 as province, 3-4 as city
     * and 5-6 as district, with "00" in a pair meaning that level is not chosen. stationid stays
     * empty until a station save succeeds in this session.
     */
    private String code = "00000000", stationid = "";
    private ScyDialog dialog;
    private VaccinationsBabyRevisionBean babyBean;
    /**
     * Turns true only after the server accepts a new station, and is handed back to the caller on
     * exit.
     */
    private boolean isRefresh = false;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_inoculation_address_choice_revision);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Loading indicator shown for the duration of the messageData request.
        dialog = new ScyDialog(this, "加载中");

        // Every later handler dereferences babyBean without a null check, so the launching intent
        // must carry the "babyMessage" extra.
        babyBean = (VaccinationsBabyRevisionBean) getIntent().getSerializableExtra("babyMessage");
        pcaList = new ArrayList<>();
        // The adapter holds the same list object, so clearing or adding to pcaList followed by
        // notifyDataSetChanged is enough to redraw the list.
        listAdapter = new AddressListChoiceAdapter(this, pcaList);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key builds the same result as the title back button, so the two must
        // be kept in step if the extras change. The result is always RESULT_OK even when nothing
        // changed; the caller has to read isRefresh to tell the difference.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("dname", dname);
            intent.putExtra("stationid", stationid);
            intent.putExtra("isRefresh", isRefresh);
            setResult(RESULT_OK, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void initView() {
        relativeLayoutBar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        // Same result as the back key: the station name, the id saved in this session (empty if
        // none) and the refresh flag.
        titleLeftBtn.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("dname", dname);
            intent.putExtra("stationid", stationid);
            intent.putExtra("isRefresh", isRefresh);
            setResult(RESULT_OK, intent);
            finish();
        });
        titleCenterTv.setText("疫苗接种");
        // Draws the screen under a transparent status bar and pushes the title bar down so it is
        // not covered.
        transportStatusAn(this, relativeLayoutBar);

        phoneLl = findViewById(R.id.phone_ll);
        addressLl = findViewById(R.id.address_ll);
        addressTv = findViewById(R.id.address_tv);
        addressDetails = findViewById(R.id.address_details);
        phone = findViewById(R.id.phone);

    }

    @Override
    public void dealLogicAfterInitView() {
        // Shows the station name passed in by the caller until the messageData response replaces
        // it.
        addressTv.setText(babyBean.getStation().getName());
        messageData(babyBean.getBabyid());

        // phoneLl is disabled whenever a response gives no phone number, so this tap is accepted
        // only while the row is enabled.
        phoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showphone();
            }
        });

        addressLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh dialog and view and rebinds the tab fields and the list
                // field to the newest ones. code, index and pcaList are activity fields, so the
                // chosen path survives from one opening to the next.
                View addresssView = LayoutInflater.from(InoculationAddressChoiceRevisionActivity.this).inflate(R.layout.address_sw_list_layout, null);
                // This local dialog shadows the ScyDialog field. The dialog.dismiss in the
                // station-save callback further down therefore closes this picker, not the loading
                // indicator.
                final Dialog dialog = new Dialog(InoculationAddressChoiceRevisionActivity.this);
                dialog.setContentView(addresssView);
                dialog.setCanceledOnTouchOutside(true);
                // 获取Dialog的Window
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // 设置显示位置
                dialogWindow.setGravity(Gravity.BOTTOM);
                Rect rect = new Rect();
                View view = dialogWindow.getDecorView();
                view.getWindowVisibleDisplayFrame(rect);
                // Full width, wrapped height and bottom gravity make the dialog sit along the
                // bottom edge. The transparent window background lets the layout's own background
                // show through.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setAttributes(lp);
                dialog.show();
                babyPopLvbabyPopLv = addresssView.findViewById(R.id.add_pop_lv);

                final TextView sheng = addresssView.findViewById(R.id.sheng);
                final View shengLine = addresssView.findViewById(R.id.sheng_line);
                final TextView shi = addresssView.findViewById(R.id.shi);
                final View shiLine = addresssView.findViewById(R.id.shi_line);
                final TextView qu = addresssView.findViewById(R.id.qu);
                final View quLine = addresssView.findViewById(R.id.qu_line);
                final TextView xuanze = addresssView.findViewById(R.id.xuanze);
                final View xuanzeLine = addresssView.findViewById(R.id.xuanze_line);
                final TextView yesOrNo = addresssView.findViewById(R.id.yes_or_no);

                shengLl = addresssView.findViewById(R.id.sheng_ll);
                shiLl = addresssView.findViewById(R.id.shi_ll);
                quLl = addresssView.findViewById(R.id.qu_ll);
                xuanzeLl = addresssView.findViewById(R.id.xuanze_ll);

                // The province tab always reloads the province list. It does not reset code, so
                // the city and district tabs still accept taps for the earlier path.
                shengLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Province rows are those whose code ends in six zeros, with the all-zero
                        // row excluded.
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
                    public void onClick(View view) {
                        // Needs a province. For example, with code "12000000", codeSub is "12" and
                        // the query lists rows like "12%0000" except "12000000", which are the
                        // cities under it. If the first pair is "00", the tap is ignored and the
                        // highlight is not moved.
                        codeSub = code.substring(0, 2);
                        if (codeSub.equals("00")) {
                            return;
                        }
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
                });
                quLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Needs a city. With code "12340000", digits 3-4 are "34", codeSub is
                        // "1234", and rows like "1234%00" except "12340000" are listed. With
                        // "12000000", digits 3-4 are "00" and the tap returns.
                        codeSub = code.substring(0, 4);
                        if (code.substring(2, 4).equals("00")) {
                            return;
                        }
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
                });
                xuanzeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The station tab opens only when all three region pairs are non-"00",
                        // that is, once a district or a station code is held in code.
                        if (code.substring(0, 2).equals("00") || code.substring(2, 4).equals("00") || code.substring(4, 6).equals("00")) {
                            return;
                        }
                        sheng.setTextColor(getResources().getColor(R.color.black));
                        shengLine.setVisibility(View.GONE);

                        shi.setTextColor(getResources().getColor(R.color.black));
                        shiLine.setVisibility(View.GONE);

                        qu.setTextColor(getResources().getColor(R.color.black));
                        quLine.setVisibility(View.GONE);

                        xuanze.setTextColor(getResources().getColor(R.color.red));
                        xuanzeLine.setVisibility(View.VISIBLE);
                        // getRecord immediately sets index back to 0; it becomes 4 again only when
                        // the station response arrives.
                        index = 4;
                        getRecord(code, yesOrNo);

                    }
                });
                babyPopLvbabyPopLv.setAdapter(listAdapter);
                // Restores this baby's last path. If a saved code differs from the default and a
                // district name was saved, the picker opens straight on the station list for that
                // code and shows the saved names. Otherwise it starts at the province list. Every
                // key is prefixed with the baby id, so each baby keeps its own path.
                if (SharedPreferenceHelper.getString(InoculationAddressChoiceRevisionActivity.this,
                        babyBean.getBabyid() + "add_code", "") != null && !SharedPreferenceHelper.getString(InoculationAddressChoiceRevisionActivity.this,
                        babyBean.getBabyid() + "add_code", "00000000").equals("00000000") && !SharedPreferenceHelper.getString(InoculationAddressChoiceRevisionActivity.this,
                        babyBean.getBabyid() + "qu_name", "").equals("")) {
                    sheng.setText(SharedPreferenceHelper.getString(InoculationAddressChoiceRevisionActivity.this,
                            babyBean.getBabyid() + "sheng_name", ""));
                    shi.setText(SharedPreferenceHelper.getString(InoculationAddressChoiceRevisionActivity.this,
                            babyBean.getBabyid() + "shi_name", ""));
                    qu.setText(SharedPreferenceHelper.getString(InoculationAddressChoiceRevisionActivity.this,
                            babyBean.getBabyid() + "qu_name", ""));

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
                    // Loading code from preferences lets the city, district and station tabs pass
                    // their guards for the restored path.
                    code = SharedPreferenceHelper.getString(InoculationAddressChoiceRevisionActivity.this,
                            babyBean.getBabyid() + "add_code", "");
                    getRecord(code, yesOrNo);

                } else {
                    // No saved path exists, so the province tab is highlighted and the province
                    // list is loaded.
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

                babyPopLvbabyPopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                        // code and communityid are taken from the tapped row before the switch,
                        // and each case builds its next query from that code. For a station row,
                        // code is the station's code as returned by the server.
                        code = pcaList.get(i).getCode();
                        communityid = pcaList.get(i).getId();
                        // index tracks which list is on screen: 1 provinces, 2 cities, 3
                        // districts, 4 stations. getPca sets 1 to 3 once its query returns rows.
                        // getRecord clears index while stations load and sets 4 only once the
                        // station response arrives.
                        switch (index) {
                            // A province was tapped. The city and district labels are reset, the
                            // city tab is highlighted, and the cities under that province are
                            // loaded.
                            case 1:
                                sheng.setText(pcaList.get(i).getName());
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
                                yesOrNo.setVisibility(View.GONE);
                                codeSub = code.substring(0, 2);
                                getPca(2, "select name , code from dict_cities where code like '" + codeSub + "%0000' and code <>'" + codeSub + "000000' order by code");
                                break;
                            // A city was tapped. Its first four digits select that city's
                            // districts.
                            case 2:
                                shi.setText(pcaList.get(i).getName());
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
                                codeSub = code.substring(0, 4);
                                getPca(3, "select name , code from dict_cities where code like '" + codeSub + "%00' and code <>'" + codeSub + "0000' order by code");
                                break;
                            // A district was tapped. The station tab is highlighted and the
                            // station list is fetched for this district code.
                            case 3:
                                qu.setText(pcaList.get(i).getName());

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
                            case 4:
                            // A station was tapped. The station code and the three tab labels are
                            // saved before the server answers, so the next opening restores this
                            // path even if the save request below fails.
                            SharedPreferenceHelper.saveString(InoculationAddressChoiceRevisionActivity.this,
                                    babyBean.getBabyid() + "add_code", code);
                            SharedPreferenceHelper.saveString(InoculationAddressChoiceRevisionActivity.this,
                                    babyBean.getBabyid() + "sheng_name", sheng.getText().toString());
                            SharedPreferenceHelper.saveString(InoculationAddressChoiceRevisionActivity.this,
                                    babyBean.getBabyid() + "shi_name", shi.getText().toString());
                            SharedPreferenceHelper.saveString(InoculationAddressChoiceRevisionActivity.this,
                                    babyBean.getBabyid() + "qu_name", qu.getText().toString());

                            // Posts the session id from preferences, the tapped station's id and
                            // the baby id. The current station only changes if the server returns
                            // code "0".
                            HttpHelper.Get(HttpHelper.ddbUrl + "imm/savevacstationid.php?sid=" + SharedPreferenceHelper.getString(
                                    InoculationAddressChoiceRevisionActivity.this, "sid", "") + "&stationid=" + pcaList.get(i).getId()
                                    + "&bid=" + babyBean.getBabyid(), new HttpHelper.RestResult() {
                                @Override
                                public void doReady(Request request, JsonHelper.JsonNode responseInfo) {
                                    // Closes the picker only when the response arrives; until then
                                    // it stays open and further taps are still handled.
                                    dialog.dismiss();
                                    if (responseInfo.toString("code", "").equals("0")) {
                                        isRefresh = true;
                                        // The returned stationid comes from the tapped row's id,
                                        // which only station rows from getRecord carry.
                                        stationid = "" + pcaList.get(i).getId();
                                        try {
                                            dname = responseInfo.byPath("result", false).toString("name", "");
                                            // The server signals a missing field either as the
                                            // literal text "null" or as an empty value, and each
                                            // one is replaced by placeholder text. When the phone
                                            // is missing, linkphone keeps its earlier value, but
                                            // the row is disabled so showphone cannot be reached.
                                            if (dname.equals("null") || dname.equals("")) {
                                                dname = "暂未提供数据";
                                                addressTv.setText("暂未提供数据");
                                            } else {
                                                addressTv.setText(responseInfo.byPath("result", false).toString("name", ""));
                                                dname = responseInfo.byPath("result", false).toString("name", "");
                                            }
                                            if (responseInfo.byPath("result", false).toString("address", "").equals("null") || responseInfo.byPath("result", false).toString("address", "").equals("")) {
                                                addressDetails.setText("暂未提供数据");
                                                address = "暂未提供数据";
                                            } else {
                                                addressDetails.setText(responseInfo.byPath("result", false).toString("address", ""));
                                                address = responseInfo.byPath("result", false).toString("address", "");
                                            }
                                            if (responseInfo.byPath("result", false).toString("linkphone", "").equals("null") || responseInfo.byPath("result", false).toString("linkphone", "").equals("")) {
                                                phone.setText("暂未提供数据");
                                                phoneLl.setEnabled(false);
                                            } else {
                                                phone.setText(responseInfo.byPath("result", false).toString("linkphone", ""));
                                                phoneLl.setEnabled(true);
                                                linkphone = responseInfo.byPath("result", false).toString("linkphone", "");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // On a failed save, every shown field falls back to
                                        // placeholder text and the phone row is disabled.
                                        // isRefresh and stationid keep their earlier values.
                                        phone.setText("暂未提供数据");
                                        phoneLl.setEnabled(false);
                                        addressDetails.setText("暂未提供数据");
                                        addressTv.setText("暂未选择接种地");
                                        dname = "暂未选择接种地";
                                        address = "暂未提供数据";
                                        linkphone = "暂未提供数据";
                                    }
                                }
                            });
                            break;
                        }
                    }
                });
            }
        });
    }


    /**
     * Runs sql against the local database through Globals.dbHelper. The query must return "name"
     * and "code" columns. The list is cleared first, so a null cursor leaves it empty, keeps the
     * old index and shows a toast. A cursor with zero rows still sets index to i and shows an
     * empty list.
     */
    private void getPca(int i, String sql) {
        pcaList.clear();
        Cursor c = Globals.dbHelper.select(sql, null);
        if (c != null) {
            while (c.moveToNext()) {
                pcaList.add(new Pca(c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex
                        ("code"))));
            }
            c.close();
            index = i;
            listAdapter.notifyDataSetChanged();
            // Scrolls back to the top so a new level is not shown at the old scroll position.
            babyPopLvbabyPopLv.setSelection(0);
        } else {
            CustomToast.makeText(InoculationAddressChoiceRevisionActivity.this, "读取数据异常", 2000).show();
        }
    }

    /**
     * Fetches the stations for the district in the first six digits of code; for example
     * "12345600" sends "123456". index is set to 0 so list taps fall through the switch while the
     * request is pending. The three region tabs are disabled so a local query cannot refill the
     * list just before the response overwrites it.
     */
    private void getRecord(String code, final TextView yesOrHo) {
        index = 0;
        shengLl.setEnabled(false);
        shiLl.setEnabled(false);
        quLl.setEnabled(false);
        HttpHelper.Get(HttpHelper.ddbUrl + "cities/immstationlist.php?code=" + code.substring(0, 6), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode responseInfo) {
                // The tabs are re-enabled on every response. On a non-"0" code, index stays 0, so
                // list taps do nothing until a tab reloads a list.
                shengLl.setEnabled(true);
                shiLl.setEnabled(true);
                quLl.setEnabled(true);
                if (responseInfo.toString("code", "").equals("0")) {
                    pcaList.clear();
                    index = 4;
                    try {
                        JsonHelper.JsonNode result = responseInfo.byPath("result", false);
                        Log.e("CODE", result.toString());
                        // Each station row keeps its name, code and numeric id, defaulting to "",
                        // "" and 0. With zero stations, the yesOrHo view is shown as an
                        // empty-state message and the list is emptied.
                        int count = result.getCount();
                        if (count > 0) {
                            yesOrHo.setVisibility(View.GONE);
                            for (int i = 0; i < count; i++) {
                                pcaList.add(new Pca(result.get(i).toString("name", ""), result.get(i).toString("code", ""),
                                        (int) result.get(i).toInt("id", 0L)));
                            }
                            listAdapter.notifyDataSetChanged();
                            babyPopLvbabyPopLv.setSelection(0);
                        } else {
                            yesOrHo.setVisibility(View.VISIBLE);
                            pcaList.clear();
                            listAdapter.notifyDataSetChanged();
                            babyPopLvbabyPopLv.setSelection(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    CustomToast.makeText(InoculationAddressChoiceRevisionActivity.this, "网络数据异常，请稍后再试！", 2000).show();
                }
            }
        });
    }

    /**
     * Loads the baby's current station and fills the three text rows. On a non-"0" code, the name
     * row shows a different placeholder than the one stored in dname, and dname is what the caller
     * receives on exit.
     */
    private void messageData(String id) {
        dialog.show();
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/getstationinfo.php?sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&bid=" + id, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode responseInfo) {
                dialog.dismiss();
                if (responseInfo.toString("code", "").equals("0")) {
                    try {
                        dname = responseInfo.byPath("result", false).toString("name", "");
                        address = responseInfo.byPath("result", false).toString("address", "");
                        linkphone = responseInfo.byPath("result", false).toString("linkphone", "");
                        // A missing value arrives as the text "null" or as empty; each is swapped
                        // for placeholder text. A real phone number enables the phone row.
                        if (dname.equals("null") || dname.equals("")) {
                            addressTv.setText("暂未选择接种地");
                            dname = "暂未选择接种地";
                        } else {
                            addressTv.setText(dname);
                        }
                        if (address.equals("null") || address.equals("")) {
                            address = "暂未提供数据";
                            addressDetails.setText(address);
                        } else {
                            address = responseInfo.byPath("result", false).toString("address", "");
                            addressDetails.setText(address);
                        }
                        if (linkphone.equals("null") || linkphone.equals("")) {
                            phoneLl.setEnabled(false);
                            phone.setText("暂未提供数据");
                        } else {
                            phoneLl.setEnabled(true);
                            phone.setText(linkphone);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    phoneLl.setEnabled(false);
                    phone.setText("暂未提供数据");
                    addressDetails.setText("暂未提供数据");
                    addressTv.setText("暂无数据");
                    dname = "暂未选择接种地";
                    address = "暂未提供数据";
                    linkphone = "暂未提供数据";
                }
            }
        });

    }


    @Override
    public void onClickEvent(View v) {
    }


    /**
     * From API 21 up, lays the window out under a transparent status bar with the light-status-bar
     * flag set, then adds a top margin equal to the status bar height to topView. The cast
     * requires topView's parent to be a LinearLayout. Below API 21 nothing changes. It is static
     * so any activity can call it.
     */
    public static void transportStatusAn(Activity activity, View topView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//21表示5.0
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            if (topView != null) {//如果头部有话 加入可以向下偏移 通过获取状态栏高度的方式
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
                layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(activity), 0
                        , 0);
                topView.setLayoutParams(layoutParams);
            }
        }
    }

    //  适配状态栏
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;

        Object obj = null;

        Field field = null;

        int x = 0, statusBarHeight = 0;

        // Reads the resource id of the platform's status_bar_height dimension by reflection on its
        // internal R$dimen class, then resolves it to pixels. Any failure, such as a missing class
        // or field, is caught and 0 is returned.
        try {

            c = Class.forName("com.android.internal.R$dimen");

            obj = c.newInstance();

            field = c.getField("status_bar_height");

            x = Integer.parseInt(field.get(obj).toString());

            statusBarHeight = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e1) {

            e1.printStackTrace();

        }

        return statusBarHeight;

    }

    /**
     * Shows a confirmation dialog with the station phone. Confirming opens the dialer with the
     * number filled in through ACTION_DIAL, which does not place the call itself.
     */
    private void showphone() {
        String mCallPhone;
        mCallPhone = linkphone;
        final CustomDialog dialog = new CustomDialog(InoculationAddressChoiceRevisionActivity.this, R.style.dialog);
        View view = View.inflate(InoculationAddressChoiceRevisionActivity.this,
                R.layout.vaccine_call_dialog, null);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_phone.setText(mCallPhone);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the linkphone field at tap time rather than mCallPhone, so it uses
                // whatever number the field holds when the button is pressed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + linkphone));
                // NEW_TASK starts the dialer as its own task rather than stacking it on this
                // activity's task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }
}
