/*
 * Shows a baby's vaccination station on an AMap map and lets the user pick a new station. The user
 * drills down through three levels of region codes read from a local database, then a server list
 * of stations. The intent's baby bean supplies the baby id and current station id; messageData
 * fetches the station's name, address, phone and point, and onePoint redraws the single marker
 * from the fields those replies fill. Choosing a station in the bottom dialog saves the region
 * path per baby in shared preferences and sends the new station id to the server. Leaving by the
 * back key or the title button returns the station name and id with result code 1112. Tapping the
 * marker opens a driving route in an installed Baidu or AMap app, and the phone icon opens the
 * dialer.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AddressListChoiceAdapter;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.bean.VaccinationsBabyBean;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The hooks dealLogicBeforeInitView, initView and dealLogicAfterInitView must run in that order:
 * babyBean and listAdapter are created in the first and read without null checks by the other two.
 */
public class InoculationAddressChoiceActivity extends BaseActivity implements LocationSource, AMapLocationListener {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TextView inoculationMessageTv;
    private TextView inoculationMessageDetailedTv;
    private TextView phoneNumTv;
    private RelativeLayout switchAddressRl;
    private VaccinationsBabyBean babyBean;
    private String babyid;
    private List<Pca> pcaList;
    private AddressListChoiceAdapter listAdapter;
    private ListView babyPopLvbabyPopLv;
    private LinearLayout shengLl;
    private LinearLayout shiLl;
    private LinearLayout quLl;
    private LinearLayout xuanzeLl;
    private int communityid;
    /**
     * Prefix of code used to build the next level's query: two digits for level 2, four digits for
     * level 3.
     */
    private String codeSub;
    /**
     * Level of the list currently shown in the dialog, which decides what a row tap does. It is 0
     * before any list loads, so taps are ignored. It is 1 to 3 for the region levels, set by
     * getPca, and 4 for the station list, set by getRecord.
     */
    private int index = 0;
    private ImageView phoneIv;
    /**
     * Region code of the last tapped row. The first, second and third pairs of digits are one
     * level each, and a pair of "00" means that level is not chosen yet. The tab guards and the
     * LIKE patterns slice it at fixed offsets, so it must hold at least six characters.
     */
    private String code = "00000000";
    private MapView mapView;
    /**
     * Station position as "lat,lon" text. onePoint and the AMap route pass it through bdToGaoDe;
     * the Baidu route uses it unchanged. It is reset to this default whenever a reply has no
     * point.
     */
    private String point="39.9,116.4";
    private AMap aMap;
    /**
     * Never assigned in this class, because activate does not keep the listener the map hands in.
     */
    private LocationSource.OnLocationChangedListener mListener = null;
    /**
     * Route end and start coordinates are static, so every instance of this activity shares them;
     * each route method rewrites the end pair just before it builds its URI.
     */
    private static double LATITUDE_ZHONGDIAN;
    private static double LONGTITUDE_ZHONGDIAN;
    private static double LATITUDE_QIDIAN;
    private static double LONGTITUDE_QIDIAN;
    private static String dnames;
    // No fix ever comes to this screen, so isFirstLoc stays true and a route leaves its start out
    // (the map app then starts from the user's position).
    private boolean isFirstLoc = true;
    private AMap.OnMarkerClickListener onMarkerClickListener;
    /**
     * 0 when the last reply carried a point; 1 when it did not or the request failed. When it is
     * 1, onePoint swaps the marker text for a notice, and marker taps start navigation only while
     * it is 0.
     */
    private int isHave=0;
    /**
     * Station name, address and phone as last shown. onePoint paints dname and address onto the
     * marker, showphone dials linkphone, and dname goes back to the caller together with
     * stationid.
     */
    private String dname = "";
    private String address = "";
    private String linkphone = "";
    private String stationid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned only in initView, so that hook must already have run inside
        // super.onCreate before this line; the saved state lets the map restore its own view
        // state.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView gets the activity's lifecycle steps only when they are forwarded by hand, here
        // and in onPause and onDestroy.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        // Resource lookups on this screen go straight to the base context's Resources; the
        // getColor calls in the region dialog go through this method.
        return getBaseContext().getResources();
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_location_production_address);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The "babyMessage" extra must be present: initView reads the baby id from it with no null
        // check, and only the station id read is wrapped in a catch.
        babyBean = (VaccinationsBabyBean) getIntent().getSerializableExtra("babyMessage");
        pcaList = new ArrayList<>();
        // The adapter holds this same list object. getPca and getRecord clear and refill it in
        // place and then notify, so pcaList must not be replaced by a new list.
        listAdapter = new AddressListChoiceAdapter(InoculationAddressChoiceActivity.this, pcaList);
    }

    // 获取接种站信息
    private void messageData(String babyId) {
        // The progress dialog cannot be cancelled by the user; the callback dismisses it first
        // thing, whatever the reply code.
        DlgAndProHelper.showProgressDialog("正在加载...", InoculationAddressChoiceActivity.this, false);
        // The request carries the session id saved under "sid" plus the baby id, and the reply
        // arrives in doReady as a parsed JSON node.
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/getstationinfo.php?sid=" + SharedPreferenceHelper.getString(InoculationAddressChoiceActivity.this, "sid", "") + "&bid=" + babyId, new HttpHelper.RestResult() {
            @Override
            public void doReady(final Request request, JsonHelper.JsonNode result) {
                DlgAndProHelper.dismissProgressDialog();
                JsonHelper.JsonNode node = result;
                // A reply code of "0" means the station fields sit under result. For each field,
                // the literal string "null" is treated the same as a missing value.
                if (node.toString("code", "").equals("0")) {
                    try {
                        dname = node.byPath("result", false).toString("name", "");
                        address = node.byPath("result", false).toString("address", "");
                        linkphone = node.byPath("result", false).toString("linkphone", "");
                        // A missing value is replaced by placeholder text in both the label and
                        // the field, so the marker, the dialer and the returned dname all see the
                        // same placeholder.
                        if(dname.equals("null") || dname.equals("")){
                            inoculationMessageTv.setText("暂未选择接种地");
                            dname = "暂未选择接种地";
                        }else {
                            inoculationMessageTv.setText(dname);
                        }
                        if(address.equals("null") || address.equals("")){
                            address = "暂未提供数据";
                            inoculationMessageDetailedTv.setText(address);
                        }else {
                            address = node.byPath("result", false).toString("address", "");
                            inoculationMessageDetailedTv.setText(address);
                        }
                        if(linkphone.equals("null") || linkphone.equals("")){
                            phoneIv.setEnabled(false);
                            phoneNumTv.setText("暂未提供数据");
                        }else {
                            phoneIv.setEnabled(true);
                            phoneNumTv.setText(linkphone);
                        }
                        // An empty point falls back to the default coordinates with isHave set to
                        // 1, so the marker is still drawn but shows a notice and ignores taps.
                        point = node.byPath("result", false).toString("point", "");
                        if(Miscs.isNotNull(point)){
                            isHave=0;

                        }else {
                            point="39.9,116.4";
                            isHave=1;

                        }
                        // onePoint runs inside the try. A point that isn't two comma-separated
                        // numbers throws while being parsed, after aMap.clear has already emptied
                        // the map, and the exception is only printed.
                        onePoint();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    phoneIv.setEnabled(false);
                    phoneNumTv.setText("暂未提供数据");
                    inoculationMessageDetailedTv.setText("暂未提供数据");
                    inoculationMessageTv.setText("暂未选择接种地");
                    inoculationMessageTv.setText("暂无数据");
                    inoculationMessageTv.setText("暂无数据");
                    dname = "暂未选择接种地";
                    address = "暂未提供数据";
                    linkphone = "暂未提供数据";
                    isHave=1;
                    onePoint();

                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hands dname and stationid to the caller with result code 1112 and finishes
        // the activity itself; the key event is not passed on to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent intent = new Intent();

            intent.putExtra("dname", dname);
            intent.putExtra("stationid", stationid);
            setResult(1112, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        // The map view is looked up first because the map, its UI settings and the location source
        // below all come from it.
        mapView = (MapView) findViewById(R.id.order_track_map);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        inoculationMessageTv = (TextView) findViewById(R.id.inoculation_message__tv);
        inoculationMessageDetailedTv = (TextView) findViewById(R.id.inoculation_message_detailed_tv);
        phoneNumTv = (TextView) findViewById(R.id.phone_num_tv);
        switchAddressRl = (RelativeLayout) findViewById(R.id.switch_address_rl);
        phoneIv = (ImageView) findViewById(R.id.phone_iv);
        phoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showphone();
            }
        });


        //定位
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        // Registering this activity as the location source, together with
        // setMyLocationEnabled(true), makes the map call activate; the built-in locate button is
        // hidden.
        aMap.setLocationSource((LocationSource) this);// 设置定位监听
        uiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // The listener is created once and reattached by onePoint after every aMap.clear. It
        // returns true, so the map's own marker click handling is skipped, and navigation starts
        // only while isHave is 0.
        onMarkerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if(isHave==0){
                    setUpAppMapByLoca();

                }
                return true;
            }
        };

        titleCenterTv.setText("接种站选择");
        // The title's back button reports the same result as the back key, so either way out
        // returns the current station.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                intent.putExtra("dname", dname);
                intent.putExtra("stationid", stationid);
                setResult(1112, intent);
                finish();
            }
        });
        // Draws the default point before the station request returns, so the map has a marker at
        // once; messageData redraws it when its reply arrives.
        onePoint();

        // A station id that is null, or is the literal "null", becomes an empty id, and so does a
        // missing bean; any other id passes through unchanged.
        try{
            if(!babyBean.getStationid().toString().equals("null")){
                stationid = babyBean.getStationid();
            }else{
                stationid = "";
            }
        }catch (Exception e){
            stationid = "";
        }

        messageData(babyBean.getBabyid());

        // Each tap on the switch row builds a new bottom dialog with four tabs (three region
        // levels and the station list) that share one ListView. The tab labels are locals captured
        // by the listeners below; the tab containers are kept in fields so getRecord can disable
        // them.
        switchAddressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View paiDuiView = LayoutInflater.from(InoculationAddressChoiceActivity.this).inflate(R.layout.address_sw_list_layout, null);
                final Dialog dialog = new Dialog(InoculationAddressChoiceActivity.this);
                dialog.setContentView(paiDuiView);
                dialog.setCanceledOnTouchOutside(true);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.BOTTOM);
                Rect frame = new Rect();
                dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setWindowAnimations(R.style.my_bottom_dialog_anim);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setAttributes(lp);
                dialog.show();
                babyPopLvbabyPopLv = (ListView) paiDuiView.findViewById(R.id.add_pop_lv);
                final TextView sheng = (TextView) paiDuiView.findViewById(R.id.sheng);
                final View shengline = (View) paiDuiView.findViewById(R.id.sheng_line);
                final TextView shi = (TextView) paiDuiView.findViewById(R.id.shi);
                final View shiline = (View) paiDuiView.findViewById(R.id.shi_line);
                final TextView qu = (TextView) paiDuiView.findViewById(R.id.qu);
                final View quline = (View) paiDuiView.findViewById(R.id.qu_line);
                final TextView xuanze = (TextView) paiDuiView.findViewById(R.id.xuanze);
                final View xuanzeline = (View) paiDuiView.findViewById(R.id.xuanze_line);
                final TextView yesOrNo = (TextView) paiDuiView.findViewById(R.id.yes_or_no);
                shengLl = (LinearLayout) paiDuiView.findViewById(R.id.sheng_ll);
                shiLl = (LinearLayout) paiDuiView.findViewById(R.id.shi_ll);
                quLl = (LinearLayout) paiDuiView.findViewById(R.id.qu_ll);
                xuanzeLl = (LinearLayout) paiDuiView.findViewById(R.id.xuanze_ll);
                shengLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Level 1 rows are the codes ending in six zeros, excluding the code made
                        // only of zeros.
                        getPca(1,"select name,code from dict_cities where code like '%000000' and code <>'00000000' order by code");
                        sheng.setTextColor(getResources().getColor(R.color.red));
                        shengline.setVisibility(View.VISIBLE);
                        shi.setTextColor(getResources().getColor(R.color.black));
                        shiline.setVisibility(View.GONE);
                        qu.setTextColor(getResources().getColor(R.color.black));
                        quline.setVisibility(View.GONE);
                        xuanze.setTextColor(getResources().getColor(R.color.black));
                        xuanzeline.setVisibility(View.GONE);
                        yesOrNo.setVisibility(View.GONE);
                    }
                });
                shiLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The level 2 tab works only once a level 1 code is held. For code
                        // "12340000", codeSub is "12", and the query matches codes of the form
                        // "12…0000" other than "12000000".
                        codeSub = code.substring(0, 2);
                        if (!codeSub.equals("00")) {
                            sheng.setTextColor(getResources().getColor(R.color.black));
                            shengline.setVisibility(View.GONE);
                            shi.setTextColor(getResources().getColor(R.color.red));
                            shiline.setVisibility(View.VISIBLE);
                            qu.setTextColor(getResources().getColor(R.color.black));
                            quline.setVisibility(View.GONE);
                            xuanze.setTextColor(getResources().getColor(R.color.black));
                            xuanzeline.setVisibility(View.GONE);
                            yesOrNo.setVisibility(View.GONE);
                            getPca(2, "select name , code from dict_cities where code like '" + codeSub + "%0000' and code <>'" + codeSub + "000000' order by code");
                        }
                    }
                });
                quLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        codeSub = code.substring(0, 4);
                        // The level 3 tab needs a non-"00" second pair. For "12340000", codeSub
                        // becomes "1234", and the query matches "1234…00" other than "12340000".
                        if (!code.substring(2, 4).equals("00")) {
                            sheng.setTextColor(getResources().getColor(R.color.black));
                            shengline.setVisibility(View.GONE);
                            shi.setTextColor(getResources().getColor(R.color.black));
                            shiline.setVisibility(View.GONE);
                            qu.setTextColor(getResources().getColor(R.color.red));
                            quline.setVisibility(View.VISIBLE);
                            xuanze.setTextColor(getResources().getColor(R.color.black));
                            xuanzeline.setVisibility(View.GONE);
                            yesOrNo.setVisibility(View.GONE);
                            getPca(3, "select name , code from dict_cities where code like '" + codeSub + "%00' and code <>'" + codeSub + "0000' order by code");
                        }
                    }
                });
                xuanzeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The station tab needs all three pairs set, as in "12345600"; getRecord
                        // then asks the server for the stations of "123456".
                        if (!code.substring(0, 2).equals("00") && !code.substring(2, 4).equals("00") && !code.substring(4, 6).equals("00")) {
                            sheng.setTextColor(getResources().getColor(R.color.black));
                            shengline.setVisibility(View.GONE);
                            shi.setTextColor(getResources().getColor(R.color.black));
                            shiline.setVisibility(View.GONE);
                            qu.setTextColor(getResources().getColor(R.color.black));
                            quline.setVisibility(View.GONE);
                            xuanze.setTextColor(getResources().getColor(R.color.red));
                            xuanzeline.setVisibility(View.VISIBLE);
                            getRecord(code, yesOrNo);
                        }
                    }
                });
                // The shared adapter is attached before any list loads, so the refill that follows
                // shows in this dialog.
                babyPopLvbabyPopLv.setAdapter(listAdapter);
                // The dialog opens at level 1 when this baby has no saved code, the saved code
                // equals code's starting value, or no level 3 name was saved. Otherwise the three
                // saved names are restored onto the tabs, and the saved code goes straight to the
                // station list.
                if (SharedPreferenceHelper.getString(InoculationAddressChoiceActivity.this, babyBean.getBabyid() + "add_code", "") == null || SharedPreferenceHelper.getString(InoculationAddressChoiceActivity.this, babyBean.getBabyid() + "add_code", "00000000").equals("00000000") || SharedPreferenceHelper.getString(InoculationAddressChoiceActivity.this, babyBean.getBabyid() + "qu_name", "").equals("")) {
                    sheng.setTextColor(getResources().getColor(R.color.red));
                    shengline.setVisibility(View.VISIBLE);
                    shi.setTextColor(getResources().getColor(R.color.black));
                    shiline.setVisibility(View.GONE);
                    qu.setTextColor(getResources().getColor(R.color.black));
                    quline.setVisibility(View.GONE);
                    xuanze.setTextColor(getResources().getColor(R.color.black));
                    xuanzeline.setVisibility(View.GONE);
                    yesOrNo.setVisibility(View.GONE);
                    getPca(1, "select name,code from dict_cities where code like '%000000' and code <>'00000000' order by code");
                } else {
                    sheng.setText(SharedPreferenceHelper.getString(InoculationAddressChoiceActivity.this, babyBean.getBabyid() + "sheng_name", ""));
                    shi.setText(SharedPreferenceHelper.getString(InoculationAddressChoiceActivity.this, babyBean.getBabyid() + "shi_name", ""));
                    qu.setText(SharedPreferenceHelper.getString(InoculationAddressChoiceActivity.this, babyBean.getBabyid() + "qu_name", ""));
                    sheng.setTextColor(getResources().getColor(R.color.black));
                    shengline.setVisibility(View.GONE);
                    shi.setTextColor(getResources().getColor(R.color.black));
                    shiline.setVisibility(View.GONE);
                    qu.setTextColor(getResources().getColor(R.color.black));
                    quline.setVisibility(View.GONE);
                    xuanze.setTextColor(getResources().getColor(R.color.red));
                    xuanzeline.setVisibility(View.VISIBLE);
                    yesOrNo.setVisibility(View.GONE);
                    // The saved code replaces code, so the tab guards and later queries work from
                    // the restored path; getRecord reads its first six characters.
                    code = SharedPreferenceHelper.getString(InoculationAddressChoiceActivity.this, babyBean.getBabyid() + "add_code", "");
                    getRecord(code, yesOrNo);
                }
                babyPopLvbabyPopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        code = pcaList.get(position).getCode();
                        communityid = pcaList.get(position).getId();
                        switch (index) {
                            // No list has loaded yet, so a tap does nothing.
                            case 0:
                                break;
                            // Choosing level 1 resets the lower tab labels to their prompts, moves
                            // the highlight to the level 2 tab and loads level 2 at once.
                            case 1:
                                sheng.setText(pcaList.get(position).getName());
                                shi.setText("选择市");
                                qu.setText("选择区");
                                sheng.setTextColor(getResources().getColor(R.color.black));
                                shengline.setVisibility(View.GONE);
                                shi.setTextColor(getResources().getColor(R.color.red));
                                shiline.setVisibility(View.VISIBLE);
                                qu.setTextColor(getResources().getColor(R.color.black));
                                quline.setVisibility(View.GONE);
                                xuanze.setTextColor(getResources().getColor(R.color.black));
                                xuanzeline.setVisibility(View.GONE);
                                yesOrNo.setVisibility(View.GONE);
                                codeSub = code.substring(0, 2);
                                getPca(2, "select name , code from dict_cities where code like '" + codeSub + "%0000' and code <>'" + codeSub + "000000' order by code");
                                break;
                            // Choosing level 2 resets only the level 3 label and loads level 3
                            // from the four-digit prefix.
                            case 2:
                                shi.setText(pcaList.get(position).getName());
                                qu.setText("选择区");
                                sheng.setTextColor(getResources().getColor(R.color.black));
                                shengline.setVisibility(View.GONE);
                                shi.setTextColor(getResources().getColor(R.color.black));
                                shiline.setVisibility(View.GONE);
                                qu.setTextColor(getResources().getColor(R.color.red));
                                quline.setVisibility(View.VISIBLE);
                                xuanze.setTextColor(getResources().getColor(R.color.black));
                                xuanzeline.setVisibility(View.GONE);
                                yesOrNo.setVisibility(View.GONE);
                                codeSub = code.substring(0, 4);
                                getPca(3, "select name , code from dict_cities where code like '" + codeSub + "%00' and code <>'" + codeSub + "0000' order by code");
                                break;
                            // Choosing level 3 keeps the yesOrNo notice as getRecord leaves it and
                            // loads the stations for the six-digit prefix.
                            case 3:
                                qu.setText(pcaList.get(position).getName());
                                sheng.setTextColor(getResources().getColor(R.color.black));
                                shengline.setVisibility(View.GONE);
                                shi.setTextColor(getResources().getColor(R.color.black));
                                shiline.setVisibility(View.GONE);
                                qu.setTextColor(getResources().getColor(R.color.black));
                                quline.setVisibility(View.GONE);
                                xuanze.setTextColor(getResources().getColor(R.color.red));
                                xuanzeline.setVisibility(View.VISIBLE);
                                getRecord(code, yesOrNo);
                                break;
                            case 4:
                                // Saving code and the three tab labels under keys prefixed with
                                // the baby id lets the next dialog for the same baby open straight
                                // on the station list.
                                SharedPreferenceHelper.saveString(InoculationAddressChoiceActivity.this, (babyBean.getBabyid() + "add_code"), code);
                                SharedPreferenceHelper.saveString(InoculationAddressChoiceActivity.this, (babyBean.getBabyid() + "sheng_name"), sheng.getText().toString());
                                SharedPreferenceHelper.saveString(InoculationAddressChoiceActivity.this, (babyBean.getBabyid() + "shi_name"), shi.getText().toString());
                                SharedPreferenceHelper.saveString(InoculationAddressChoiceActivity.this, (babyBean.getBabyid() + "qu_name"), qu.getText().toString());
                                // Sends the tapped station's server id. The dialog closes on any
                                // reply, and only a reply code of "0" updates stationid and the
                                // details shown.
                                HttpHelper.Get(HttpHelper.ddbUrl + "imm/savevacstationid.php?sid=" + SharedPreferenceHelper.getString(InoculationAddressChoiceActivity.this, "sid", "") + "&stationid=" + pcaList.get(position).getId() + "&bid=" + babyBean.getBabyid(), new HttpHelper.RestResult() {
                                    @Override
                                    public void doReady(final Request request, JsonHelper.JsonNode result) {
                                        JsonHelper.JsonNode node = result;
                                        dialog.dismiss();
                                        if (node.toString("code", "").equals("0")) {
                                            stationid = "" + pcaList.get(position).getId();
                                            try {
                                                dname = node.byPath("result", false).toString("name", "");
                                                if(dname.equals("null") || dname.equals("")){
                                                    dname = "暂未提供数据";
                                                    inoculationMessageTv.setText("暂未提供数据");
                                                }else {
                                                    inoculationMessageTv.setText(node.byPath("result", false).toString("name", ""));
                                                    dname = node.byPath("result", false).toString("name", "");
                                                }
                                                if(node.byPath("result", false).toString("address", "").equals("null") || node.byPath("result", false).toString("address", "").equals("")){
                                                    inoculationMessageDetailedTv.setText("暂未提供数据");
                                                    address = "暂未提供数据";
                                                }else {
                                                    inoculationMessageDetailedTv.setText(node.byPath("result", false).toString("address", ""));
                                                    address = node.byPath("result", false).toString("address", "");
                                                }
                                                if(node.byPath("result", false).toString("linkphone", "").equals("null") || node.byPath("result", false).toString("linkphone", "").equals("")){
                                                    phoneNumTv.setText("暂未提供数据");
                                                    phoneIv.setEnabled(false);
                                                }else {
                                                    phoneNumTv.setText(node.byPath("result", false).toString("linkphone", ""));
                                                    phoneIv.setEnabled(true);
                                                    linkphone = node.byPath("result", false).toString("linkphone", "");
                                                }
                                                // Handled as in messageData: no point means the
                                                // default position with isHave set to 1, which makes
                                                // the marker a non-tappable notice.
                                                point = node.byPath("result", false).toString("point", "");
                                                if(Miscs.isNotNull(point)){
                                                    isHave=0;

                                                }else {
                                                    point="39.9,116.4";
                                                    isHave=1;
                                                }
                                                onePoint();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            // A failed save leaves stationid as it was but shows
                                            // placeholders, so the caller gets the placeholder
                                            // name with the previous id.
                                            phoneIv.setEnabled(false);
                                            inoculationMessageDetailedTv.setText("暂未提供数据");
                                            inoculationMessageTv.setText("暂未选择接种地");
                                            inoculationMessageTv.setText("暂无数据");
                                            inoculationMessageTv.setText("暂无数据");
                                            phoneNumTv.setText("暂未提供数据");
                                            dname = "暂未选择接种地";
                                            address = "暂未提供数据";
                                            linkphone = "暂未提供数据";
                                            isHave=1;
                                            onePoint();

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
     * Runs the given SQL on the local database and refills pcaList from its name and code columns;
     * the parameter shadows the field, hence this.index. The list is cleared first, but index and
     * the adapter are updated only when a cursor comes back. A null cursor leaves index unchanged
     * and shows a toast.
     */
    private void getPca(int index, String string) {
        pcaList.clear();
        Cursor cursor = Globals.dbHelper.select(string, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so every query passed in must select columns
                // called name and code.
                pcaList.add(new Pca(cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("code"))));
            }
            cursor.close();
            this.index = index;
            listAdapter.notifyDataSetChanged();
            // Scrolls back to the first row, so each newly loaded level starts at its top.
            babyPopLvbabyPopLv.setSelection(0);
        } else {
            CustomToast.makeText(this, "读取数据异常", 2000).show();
        }
    }

    /**
     * Asks the server for the stations under the first six characters of code and shows them as
     * the level 4 list. The three region tabs are disabled until a reply arrives, so the level
     * cannot change while the request is out; the station tab stays enabled.
     */
    private void getRecord(String code, final TextView yesOrNo) {
        shengLl.setEnabled(false);
        shiLl.setEnabled(false);
        quLl.setEnabled(false);

        // A code shorter than six characters throws here, before any request is sent, and the tabs
        // stay disabled.
        HttpHelper.Get(HttpHelper.ddbUrl + "cities/immstationlist.php?code=" + code.substring(0,6), new HttpHelper.RestResult() {
            @Override
            public void doReady(final Request request, JsonHelper.JsonNode result) {
                shengLl.setEnabled(true);
                shiLl.setEnabled(true);
                quLl.setEnabled(true);
                JsonHelper.JsonNode node = result;
                if (node.toString("code", "").equals("0")) {
                    pcaList.clear();
                    // Set before parsing, so after a "0" reply, row taps act as station choices.
                    index = 4;
                    try {
                        JsonHelper.JsonNode array = node.byPath("result", false);
                        Log.e("CODE", array.toString());
                        int count = array.getCount();
                        if(count > 0) {
                            yesOrNo.setVisibility(View.GONE);
                            for (int i = 0; i < count; i++) {
                                // Each station keeps its server id (0 if the field is absent)
                                // along with its name and code; case 4 sends that id to the
                                // server.
                                pcaList.add(new Pca(array.get(i).toString("name", ""), array.get(i).toString("code", ""), (int) array.get(i).toInt("id", 0L)));
                            }
                            listAdapter.notifyDataSetChanged();
                            babyPopLvbabyPopLv.setSelection(0);
                        }else{
                            // An empty station list shows the yesOrNo notice and empties the list
                            // view.
                            yesOrNo.setVisibility(View.VISIBLE);
                            pcaList.clear();
                            listAdapter.notifyDataSetChanged();
                            babyPopLvbabyPopLv.setSelection(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other reply code leaves the list and index unchanged and only shows a
                    // toast.
                    CustomToast.makeText(InoculationAddressChoiceActivity.this, "网络数据异常，请稍后再试！", 2000).show();
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInitView() {
        // Shows the station name the caller passed in; messageData's reply replaces it when it
        // arrives.
        inoculationMessageTv.setText(babyBean.getStationname());
    }

    @Override
    public void onClickEvent(View v) {

    }
    /**
     * Clears every overlay. When point passes Miscs.isNotNull, it centres the camera on that point
     * at zoom 14 and adds one marker, whose icon is a rendered view with the station name and
     * address above a pin. The marker click listener is set again after the clear, whether or not
     * a marker was added.
     */
    private void onePoint() {
        aMap.clear();
        if(Miscs.isNotNull(point)){
            String[] strs = point.split(",");
            double lat= Double.parseDouble(strs[0]);
            double lon= Double.parseDouble(strs[1]);
            // point holds latitude first, but bdToGaoDe returns longitude first, hence the crossed
            // assignments on the next two lines.
            double[] latAndLon = bdToGaoDe(lat, lon);
            lon = latAndLon[0];
            lat = latAndLon[1];
            // Converting through String and back gives the same double, so pink is simply the
            // converted latitude and longitude.
            LatLng pink=new LatLng(Double.parseDouble(String.valueOf(lat)), Double.parseDouble(String.valueOf(lon)));
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(pink,14);
            aMap.moveCamera(update);

            View view = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.text_up_img_down_new, null);


            LinearLayout uplayout = (LinearLayout) view.findViewById(R.id.up_ll);
            TextView name = (TextView) view.findViewById(R.id.tv_position);
            TextView desc = (TextView) view.findViewById(R.id.tv_positions);
            ImageView img = (ImageView) view.findViewById(R.id.img);

            name.setText(dname);
            desc.setText(address);
            name.setBackgroundColor(Color.WHITE);
            desc.setBackgroundColor(Color.WHITE);//背景底色
            img.setImageResource(R.mipmap.position_pink);

            // The label stays visible in both cases; without a real point it shows a notice in
            // place of the name and address.
            if(isHave==0){
                uplayout.setVisibility(View.VISIBLE);
            }else {
                name.setText("暂未提供定位服务");
                desc.setText("暂未提供定位服务");
                uplayout.setVisibility(View.VISIBLE);
            }
            // The marker icon is a bitmap made from the inflated view, and a fresh view is
            // inflated on each call, so each redraw picks up the current text.
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);


            MarkerOptions otMarkerOptions = new MarkerOptions()
                    .position(pink)//设置经纬度
                    .icon(bitmapDescriptor)//设置图标
                    .zIndex(5f);// 设置marker所在层级

            aMap.addMarker(otMarkerOptions);//单点标记方式
        }
        aMap.setOnMarkerClickListener(onMarkerClickListener);
    }
    // 百度坐标系转高德坐标系，传入纬度、经度，返回经度、纬度
    private double[] bdToGaoDe(double y, double x) {
        double[] temp = new double[2];
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

        double x1 = x - 0.0065;
        double y1 = y - 0.006;
        double z = Math.sqrt(x1 * x1 + y1 * y1) - 0.00002 * Math.sin(y1 * x_pi);
        double theta = Math.atan2(y1, x1) - 0.000003 * Math.cos(x1 * x_pi);
        temp[0] = z * Math.cos(theta);
        temp[1] = z * Math.sin(theta);
        return temp;
    }

    /**
     * Reverses bdToGaoDe: it takes longitude and latitude, applies the radius and angle
     * corrections with the opposite sign, then adds back the 0.0065 and 0.006 offsets, returning
     * longitude first. It is used only for the route start, which enters the Baidu URI only when
     * isFirstLoc is false.
     */
    private double[] gaoDeToBaidu(double lon, double lat) {
        double[] new_blng = new double[2];
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;

        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * x_pi);
        new_blng[0] = z * Math.cos(theta) + 0.0065;
        new_blng[1] = z * Math.sin(theta) + 0.006;
        return new_blng;
    }
    /**
     * Shows linkphone in a confirm dialog. Confirming opens the dialer with the number filled in
     * through ACTION_DIAL, which places no call itself, and the NEW_TASK flag starts the dialer in
     * its own task.
     */
    private void showphone() {
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View view = View.inflate(this, R.layout.vaccine_call_dialog, null);
        Button btn_sure = (Button) view.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_phone.setText(linkphone);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + linkphone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
    }

    @Override
    public void deactivate() {
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
    }


    /**
     * 显示选择对话框
     */
    private void ShowPopWindow() {

        // Bottom-anchored dialog offering both route apps; setUpAppMapByLoca shows it only when
        // both are installed. An outside touch does not close it; each app button launches its
        // route and then dismisses the dialog.
        View paiDuiView = LayoutInflater.from(this).inflate(R.layout.popwindow_localmap, null);

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(paiDuiView);

        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        Rect frame = new Rect();
        dialogWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(com.lorbedex.ddb.R.style.my_bottom_dialog_anim);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);

        dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider", null, null));

        dialog.show();

        // 百度
        TextView tv_baidumap = (TextView) paiDuiView.findViewById(R.id.tv_baidumap);
        // 高德
        TextView tv_gaodemap = (TextView) paiDuiView.findViewById(R.id.tv_gaodemap);
        // 返回
        TextView tv_cancle = (TextView) paiDuiView.findViewById(R.id.tv_cancle);

        tv_baidumap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setUpBaiduAPPByLoca();
                dialog.dismiss();
            }
        });
        tv_gaodemap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setUpGaodeAppByLoca();
                dialog.dismiss();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 按已安装的地图应用打开导航
     */
    private void setUpAppMapByLoca() {
        // Checks Baidu first, then AMap. With both installed the user chooses; with one installed
        // its route opens directly; with neither, a toast is shown at the bottom, offset by a
        // fifth of the screen height.
        if (isInstallByread("com.baidu.BaiduMap") && isInstallByread("com.autonavi.minimap")) {
            ShowPopWindow();
        } else if (isInstallByread("com.baidu.BaiduMap")) {
            setUpBaiduAPPByLoca();
        } else if (isInstallByread("com.autonavi.minimap")) {
            setUpGaodeAppByLoca();
        } else {
            CustomToast.makeText(this,"手机中没有安装地图程序，请安装后使用!",2000).show(Gravity.BOTTOM,0,AndroidHelper.getHeight(this)/5);
        }

    }
    /**
     * 判断地图app是否安装
     */
    private boolean isInstallByread(String packageName) {
        return ScyUtil.isInstalled(this, packageName);
    }


    /**
     * 打开百度地图客户端 驾车路线
     */
    private void setUpBaiduAPPByLoca() {

        // Builds an intent: URI for the Baidu app's bdapp scheme asking for a driving route to
        // point, used unchanged, with dname as the destination name. The origin segment, built
        // from the converted start fields, is included only when isFirstLoc is false. A malformed
        // URI makes Intent.getIntent throw URISyntaxException, which is caught and printed.
        try {
            double[] latAndLon = gaoDeToBaidu(LONGTITUDE_QIDIAN, LATITUDE_QIDIAN);
            double qidianlon=latAndLon[0];
            double qidianlat=latAndLon[1];
            String[] strs = point.split(",");
            LATITUDE_ZHONGDIAN=Double.parseDouble(strs[0]);
            LONGTITUDE_ZHONGDIAN=Double.parseDouble(strs[1]);
            Intent intent = Intent
                    .getIntent("intent://map/direction?"
                            + (isFirstLoc ? "" : "origin=latlng:"
                            + qidianlat + ","
                            + qidianlon
                            + "|names:"+dnames+"+&")
                            + "destination=latlng:"
                            + LATITUDE_ZHONGDIAN + ","
                            + LONGTITUDE_ZHONGDIAN
                            + "|name:"+dname
                            + "&mode=driving"
                            + "&src=yourCompanyName|yourAppName"
                            + "#Intent;"
                            + "scheme=bdapp;package=com.baidu.BaiduMap;end");

            startActivity(intent);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开高德地图客户端 路线规划
     */
    private void setUpGaodeAppByLoca() {

        // Unlike the Baidu route, this one converts point with bdToGaoDe first, because the URI
        // goes to the AMap app. The start parameters appear only when isFirstLoc is false, and
        // dname names the destination.
        try {
            String[] strs = point.split(",");
            double lat=Double.parseDouble(strs[0]);
            double lon=Double.parseDouble(strs[1]);
            double[] latAndLon = bdToGaoDe(lat, lon);
            lon = latAndLon[0];
            lat = latAndLon[1];
            // For the default point, dlat and dlon come out within about 0.0004 of 39.894 and
            // 116.3935; the static end fields keep these converted values afterwards.
            LATITUDE_ZHONGDIAN = lat;
            LONGTITUDE_ZHONGDIAN = lon;
            Intent intent = Intent
                    .getIntent("androidamap://route?sourceApplication=softname&"
                            + (isFirstLoc ? "" : "slat=" + LATITUDE_QIDIAN
                            + "&slon="+LONGTITUDE_QIDIAN
                            + "&sname=我的位置&") + "dlat="
                            + LATITUDE_ZHONGDIAN + "&dlon="
                            + LONGTITUDE_ZHONGDIAN + "&dname=" + dname

                            + "&dev=1&m=0&t=0");

            startActivity(intent);

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

}
