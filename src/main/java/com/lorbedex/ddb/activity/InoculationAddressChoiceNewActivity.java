/*
 * Shows a baby's current vaccination station and lets the user pick a new one through a province,
 * city, district and station cascade, then draws the station on a map page. messageData fetches
 * the current station into the shared fields dname, address, linkphone and point, and onePoint
 * pushes them into the WebView through a JavaScript call. The bottom-sheet dialog uses getPca for
 * the first three levels from the local dict_cities table and getRecord for the station list from
 * the server. The index field records which level the list shows. A tap at level 4 saves the
 * choice on the server and in preferences, and the back key or title button returns dname and
 * stationid to the caller.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.AddressListChoiceAdapter;
import com.lorbedex.ddb.bean.Pca;
import com.lorbedex.ddb.bean.VaccBean;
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
 * 接种站选择
 */

public class InoculationAddressChoiceNewActivity extends BaseActivity implements LocationSource, AMapLocationListener {
    private Button titleLeftBtn;
    private TextView titleCenterTv; //标题

    /**
     * Filled both by messageData and by the save callback in the station dialog, so both paths
     * must keep the same placeholder rules for empty or literal "null" values.
     */
    private TextView inoculationMessageTv, inoculationMessageDetailedTv, phoneNumTv;
    private ImageView phoneIv;

    private RelativeLayout switchAddressRl;
    private WebView webMap;
    //级联
    private ListView babyPopLvbabyPopLv;
    /**
     * Tab rows of the most recently opened station dialog. They are reassigned every time the
     * dialog opens, and getRecord enables and disables them, so getRecord may only run after a
     * dialog has been built.
     */
    private LinearLayout shengLl, shiLl, quLl, xuanzeLl;
    /**
     * Current station's name, address and phone, shared by the stationinfo reply, the save reply,
     * onePoint, showphone and the result intent. They start empty so that onePoint can substitute
     * its placeholder text.
     */
    private String dname = "", address = "", linkphone = "";
    /**
     * Leading digits of code used to build the LIKE pattern for the next level down: two digits
     * for cities, four for districts.
     */
    private String codeSub;
    /**
     * Bound once to pcaList, so every refresh must mutate pcaList in place (clear and add) and
     * then notify; replacing the list object would detach it from the adapter.
     */
    private AddressListChoiceAdapter listAdapter;
    private List<Pca> pcaList;
    /**
     * Static navigation endpoints shared by every instance. Only the *_ZHONGDIAN pair is written
     * in this class, by the two navigation launchers; the *_QIDIAN pair and dnames are read as the
     * route origin.
     */
    private static String dnames;
    private static double LATITUDE_ZHONGDIAN, LONGTITUDE_ZHONGDIAN, LONGTITUDE_QIDIAN, LATITUDE_QIDIAN;

    /**
     * index is 1, 2 or 3 while the list shows province, city or district rows and 4 while it shows
     * stations; onItemClick switches on it. communityid receives the tapped row's id.
     */
    private int index = 0, communityid;
    /**
     * Eight-digit region code of the last selection, read as two-digit pairs for province, city
     * and district. The all-zero default means nothing is chosen yet, which keeps the city and
     * district tabs from reacting.
     */
    private String code = "00000000";
    /**
     * Station coordinates as "first,second" text; onePoint and setUpBaiduAPPByLoca parse the first
     * part as latitude and the second as longitude. This default is used whenever the server sends
     * no point.
     */
    private String point = "39.9,116.4";
    private boolean isFirstLoc = true;
    private VaccBean babyBean;
    /**
     * 0 when point came from the server, 1 when the default was substituted. Only 0 lets a marker
     * tap start navigation, and 1 makes onePoint show the no-location text.
     */
    private int isHave = 0;
    /**
     * Station id handed back in the result intent. It starts from the baby bean and is updated
     * only after a successful save.
     */
    private String stationid = "";
    private String babyid;
    /**
     * Launches navigation only when the station has real coordinates (isHave == 0), and returns
     * true so the map's default marker handling does not run.
     */
    private AMap.OnMarkerClickListener onMarkerClickListener;


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }
    @Override
    public void deactivate() {

    }

    /**
     * Left empty; every click in this screen is wired with listeners in initView and its dialogs.
     */
    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Resources are taken from the base context, so every getColor call in this class resolves
     * against it.
     */
    @Override
    public Resources getResources() {
        return getBaseContext().getResources();
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_location_production_address);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The baby bean must be present. Its babyid is used for the request, for the preference
        // key prefix and for the save call, and a missing extra would fail in initView.
        babyBean = (VaccBean) getIntent().getSerializableExtra("babyMessage");
        pcaList = new ArrayList<>();
        // Created before initView so that the station dialog can attach the same adapter every
        // time it opens.
        listAdapter = new AddressListChoiceAdapter(InoculationAddressChoiceNewActivity.this, pcaList);
    }

    /**
     * Loads the station currently linked to the baby and refreshes the labels, phone button and
     * map. Both reply branches end in onePoint, so the map is redrawn whether or not the server
     * found a station.
     */
    private void messageData(String babyid) {
        // The helper's dismiss is called first in the reply callback, so the dialog closes for
        // both success and error codes.
        DlgAndProHelper.showProgressDialog("正在加载...", InoculationAddressChoiceNewActivity.this, false);
        // The session id is read from preferences under "sid"; if it is absent, an empty value is
        // sent.
        HttpHelper.Get(HttpHelper.ddbUrl + "imm/getstationinfo.php?" + "sid=" + SharedPreferenceHelper.getString(this, "sid", "") + "&bid=" + babyid, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode res) {
                DlgAndProHelper.dismissProgressDialog();
                // Only code "0" counts as success. Any other value drops to the placeholder branch
                // and forces isHave to 1, so the map shows the default point.
                if (res.toString("code", "").equals("0")) {
                    try {
                        dname = res.byPath("result", false).toString("name", "");
                        address = res.byPath("result", false).toString("address", "");
                        linkphone = res.byPath("result", false).toString("linkphone", "");
                        // The server may send the literal text "null" rather than omit the field,
                        // so both it and the empty string are treated as missing.
                        if (dname.equals("null") || dname.equals("")) {
                            inoculationMessageTv.setText("暂未选择接种地");
                            dname = "暂未选择接种地";
                        } else {
                            inoculationMessageTv.setText(dname);
                        }
                        if (address.equals("null") || address.equals("")) {
                            address = "暂未提供数据";
                            inoculationMessageDetailedTv.setText("暂未提供数据");
                        } else {
                            address = res.byPath("result", false).toString("address", "");
                            inoculationMessageDetailedTv.setText(address);
                        }
                        // Disabling phoneIv when no number exists keeps showphone from opening a
                        // dialer with an empty number.
                        if (linkphone.equals("null") || linkphone.equals("")) {
                            phoneIv.setEnabled(false);
                            phoneNumTv.setText("暂未提供数据");
                        } else {
                            phoneIv.setEnabled(true);
                            phoneNumTv.setText(linkphone);
                        }
                        // Example: a reply with no point gives "", Miscs.isNotNull rejects it,
                        // point becomes the default and isHave becomes 1. A value that is not a
                        // comma-separated pair makes onePoint throw, which the catch below
                        // absorbs.
                        point = res.byPath("result", false).toString("point", "");
                        if (!Miscs.isNotNull(point)) {
                            point = "39.9,116.4";
                            isHave = 1;
                        } else {
                            isHave = 0;
                        }
                        onePoint();
                    } catch (Exception ex) {
                        ex.printStackTrace();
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
                    //没有定位服务
                    isHave = 1;
                    onePoint();
                }
            }
        });
    }

    /**
     * Hardware back returns the same result as the title back button, and returning false stops
     * further key handling after finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("dname", dname);
            intent.putExtra("stationid", stationid);
            // The caller reads "dname" and "stationid" together with this result code; both exit
            // paths must use the same code and keys.
            setResult(1112, intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 数据初始化完成后加载布局
     */
    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        inoculationMessageTv = (TextView) findViewById(R.id.inoculation_message__tv);
        inoculationMessageDetailedTv = (TextView) findViewById(R.id.inoculation_message_detailed_tv);

        phoneNumTv = (TextView) findViewById(R.id.phone_num_tv);
        switchAddressRl = (RelativeLayout) findViewById(R.id.switch_address_rl);
        // JavaScript must be enabled for the later "javascript:showMapView(...)" calls to reach
        // the bundled map page.
        webMap = (WebView) findViewById(R.id.web_map);
        WebSettings settings = webMap.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        webMap.loadUrl("file:///android_asset/html/map.html");//页面
        webMap.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Returning true stops the WebView from following any link or redirect, so it stays on
            // the bundled map page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        phoneIv = (ImageView) findViewById(R.id.phone_iv);
        phoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showphone();
            }
        });
        // Built here and stored in a field; no other code in this class reads it.
        onMarkerClickListener = new AMap.OnMarkerClickListener() {

            //定义Maker点击事件监听
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (isHave == 0) {
                    setUpAppMapByLoca();
                }
                return true;
            }
        };
        titleCenterTv.setText("接种站选择");
        // Same result as onKeyDown so that both ways of leaving report the chosen station.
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
        // Draws the map once right away with the default point and placeholder texts; messageData
        // redraws it when the reply arrives.
        onePoint();
        // getStation() may return null; the resulting exception is caught, so both a missing
        // station and an id of "null" leave stationid empty.
        try {
            if (!babyBean.getStation().getId().toString().equals("null")) {
                stationid = babyBean.getStation().getId();
            } else {
                stationid = "";
            }
        } catch (Exception e) {
            stationid = "";
        }
        messageData(babyBean.getBabyid());
        // Every tap builds a fresh bottom dialog and rebinds the list and tab fields to its views,
        // while code, index and pcaList carry over from the previous dialog.
        switchAddressRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View startSettingView = LayoutInflater.from(InoculationAddressChoiceNewActivity.this).inflate(R.layout.address_sw_list_layout, null);
                final Dialog dialog = new Dialog(InoculationAddressChoiceNewActivity.this);
                // 将自定义的布局文件设置给dialog
                dialog.setContentView(startSettingView);
                // Tapping outside closes the dialog without saving; only a level-4 tap saves.
                dialog.setCanceledOnTouchOutside(true);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                Rect rect = new Rect();
                View view = window.getDecorView();
                view.getWindowVisibleDisplayFrame(rect);
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setAttributes(lp);
                dialog.show();
                // Must be assigned before any getPca or getRecord call below, since both use it to
                // reset the scroll position.
                babyPopLvbabyPopLv = (ListView) startSettingView.findViewById(R.id.add_pop_lv);
                final TextView sheng = (TextView) startSettingView.findViewById(R.id.sheng);
                final View shengLine = startSettingView.findViewById(R.id.sheng_line);
                final TextView shi = (TextView) startSettingView.findViewById(R.id.shi);
                final View shiLine = startSettingView.findViewById(R.id.shi_line);
                final TextView qu = (TextView) startSettingView.findViewById(R.id.qu);
                final View quLine = startSettingView.findViewById(R.id.qu_line);
                final TextView xuanze = (TextView) startSettingView.findViewById(R.id.xuanze);
                final View xuanzeLine = startSettingView.findViewById(R.id.xuanze_line);
                final TextView yesOrNo = (TextView) startSettingView.findViewById(R.id.yes_or_no);
                shengLl = (LinearLayout) startSettingView.findViewById(R.id.sheng_ll);
                shiLl = (LinearLayout) startSettingView.findViewById(R.id.shi_ll);
                quLl = (LinearLayout) startSettingView.findViewById(R.id.qu_ll);
                xuanzeLl = (LinearLayout) startSettingView.findViewById(R.id.xuanze_ll);
                // The province tab can always reload the province level because its query does not
                // depend on code.
                shengLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows whose code ends in six zeros are provinces, and the all-zero code
                        // is excluded.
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
                        // Example: code "12340000" gives codeSub "12" and the pattern '12%0000',
                        // which excludes "12000000" itself. With the all-zero default, codeSub is
                        // "00" and the tap is ignored.
                        codeSub = code.substring(0, 2);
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
                // The district tab needs a chosen city: digits 3 and 4 of code must not be "00".
                quLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: code "12340000" gives codeSub "1234", so the query lists codes
                        // matching '1234%00' but not "12340000".
                        codeSub = code.substring(0, 4);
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
                // The station tab opens only when all three pairs of code are non-zero, which
                // means a district was chosen.
                xuanzeLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: "12345600" passes, since the pairs "12", "34" and "56" are all
                        // non-zero, while "12340000" fails at the third pair.
                        if (!code.substring(0, 2).equals("00") && !code.substring(2, 4).equals("00") && !code.substring(4, 6).equals("00")) {
                            sheng.setTextColor(getResources().getColor(R.color.black));
                            shengLine.setVisibility(View.GONE);
                            shi.setTextColor(getResources().getColor(R.color.black));
                            shiLine.setVisibility(View.GONE);
                            qu.setTextColor(getResources().getColor(R.color.black));
                            quLine.setVisibility(View.GONE);
                            xuanze.setTextColor(getResources().getColor(R.color.red));
                            xuanzeLine.setVisibility(View.VISIBLE);
                            getRecord(code, yesOrNo);
                        }
                    }
                });
                // Attaching the shared adapter shows whatever pcaList held when the previous
                // dialog closed until the first query below replaces it.
                babyPopLvbabyPopLv.setAdapter(listAdapter);
                // A region is restored only when a saved add_code exists that is not all zeros
                // (missing keys read as the all-zero default here) and a district name was saved;
                // otherwise the cascade starts at provinces.
                if (SharedPreferenceHelper.getString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "add_code", "") != null && !SharedPreferenceHelper.getString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "add_code", "00000000").equals("00000000") && !SharedPreferenceHelper.getString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "qu_name", "").equals("")) {
                    sheng.setText(SharedPreferenceHelper.getString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "sheng_name", ""));
                    shi.setText(SharedPreferenceHelper.getString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "shi_name", ""));
                    qu.setText(SharedPreferenceHelper.getString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "qu_name", ""));
                    sheng.setTextColor(getResources().getColor(R.color.black));
                    shengLine.setVisibility(View.GONE);
                    shi.setTextColor(getResources().getColor(R.color.black));
                    shiLine.setVisibility(View.GONE);
                    qu.setTextColor(getResources().getColor(R.color.black));
                    quLine.setVisibility(View.GONE);
                    xuanze.setTextColor(getResources().getColor(R.color.red));
                    xuanzeLine.setVisibility(View.VISIBLE);
                    yesOrNo.setVisibility(View.GONE);
                    // Restoring code before getRecord matters because later tab taps and
                    // onItemClick derive their LIKE patterns from it.
                    code = SharedPreferenceHelper.getString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "add_code", "");
                    getRecord(code, yesOrNo);
                } else {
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
                // A tap records the row's code and id, then uses index to decide whether to drill
                // down a level or, at level 4, save the tapped station.
                babyPopLvbabyPopLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        code = pcaList.get(position).getCode();
                        communityid = pcaList.get(position).getId();
                        switch (index) {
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
                                // code now holds the tapped province, so its first two digits
                                // define the city query, just as in the city tab handler.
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
                                // Example: a tapped city "12340000" gives codeSub "1234", and the
                                // district query becomes '1234%00' excluding "12340000".
                                codeSub = code.substring(0, 4);
                                getPca(3, "select name , code from dict_cities where code like '" + codeSub + "%00' and code <>'" + codeSub + "0000' order by code");
                                break;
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
                                // Moves to the station step once getRecord replaces the district
                                // rows with stations.
                                getRecord(code, yesOrNo);
                                break;
                            case 4:
                                // The region and the three tab labels are saved under keys
                                // prefixed with the babyid, so each baby keeps its own restore
                                // state; they are written before the server confirms the save.
                                SharedPreferenceHelper.saveString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "add_code", code);
                                SharedPreferenceHelper.saveString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "sheng_name", sheng.getText().toString());
                                SharedPreferenceHelper.saveString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "shi_name", shi.getText().toString());
                                SharedPreferenceHelper.saveString(InoculationAddressChoiceNewActivity.this, babyBean.getBabyid() + "qu_name", qu.getText().toString());
                                // The server is told the tapped station's id; the reply carries
                                // that station's details, which refresh the screen the same way
                                // messageData does.
                                HttpHelper.Get(HttpHelper.ddbUrl + "imm/savevacstationid.php?" + "sid=" + SharedPreferenceHelper.getString(InoculationAddressChoiceNewActivity.this, "sid", "") + "&stationid=" + pcaList.get(position).getId() + "&bid=" + babyBean.getBabyid(), new HttpHelper.RestResult() {
                                    @Override
                                    public void doReady(Request request, JsonHelper.JsonNode node) {
                                        // The dialog closes on any reply, success or error, so a
                                        // failed save also ends the selection.
                                        dialog.dismiss();
                                        // Only on success does stationid change. On error the old
                                        // stationid is kept while the labels switch to
                                        // placeholders.
                                        if (node.toString("code", "").equals("0")) {
                                            stationid = "" + pcaList.get(position).getId();
                                            try {
                                                dname = node.byPath("result", false).toString("name", "");
                                                if (dname.equals("null") || dname.equals("")) {
                                                    dname = "暂未提供数据";
                                                    inoculationMessageTv.setText("暂未提供数据");
                                                } else {
                                                    inoculationMessageTv.setText(node.byPath("result", false).toString("name", ""));
                                                    dname = node.byPath("result", false).toString("name", "");
                                                }
                                                if (node.byPath("result", false).toString("address", "").equals("null") || node.byPath("result", false).toString("address", "").equals("")) {
                                                    inoculationMessageDetailedTv.setText("暂未提供数据");
                                                    address = "暂未提供数据";
                                                } else {
                                                    inoculationMessageDetailedTv.setText(node.byPath("result", false).toString("address", ""));
                                                    address = node.byPath("result", false).toString("address", "");
                                                }
                                                if (node.byPath("result", false).toString("linkphone", "").equals("null") || node.byPath("result", false).toString("linkphone", "").equals("")) {
                                                    phoneNumTv.setText("暂未提供数据");
                                                    phoneIv.setEnabled(false);
                                                } else {
                                                    phoneNumTv.setText(node.byPath("result", false).toString("linkphone", ""));
                                                    phoneIv.setEnabled(true);
                                                    linkphone = node.byPath("result", false).toString("linkphone", "");
                                                }
                                                point = node.byPath("result", false).toString("point", "");
                                                // Same point rule as messageData: a missing point
                                                // uses the default and disables marker navigation
                                                // through isHave = 1.
                                                if (!Miscs.isNotNull(point)) {
                                                    point = "39.9,116.4";
                                                    isHave = 1;
                                                } else {
                                                    isHave = 0;
                                                }
                                                onePoint();
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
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
                                            //没有定位服务
                                            isHave = 1;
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
     * @param index 1:省   2：市    3：区
     * @param name 需要执行的sql
     */
    private void getPca(int index, String name) {
        // Clearing first means a failed query leaves an empty list behind.
        pcaList.clear();
        // name is a complete SQL statement built by the callers, not a single name; rows need
        // "name" and "code" columns.
        Cursor cursor = Globals.dbHelper.select(name, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Pca pca = new Pca(cursor.getString(cursor.getColumnIndex("name")),
                        cursor.getString(cursor.getColumnIndex("code")));
                pcaList.add(pca);
            }
            cursor.close();
            // index changes only when the query succeeded, so onItemClick keeps its old level
            // after a read failure.
            this.index = index;
            listAdapter.notifyDataSetChanged();
            // Scrolls back to the first row so that a new level does not open partway down.
            babyPopLvbabyPopLv.setSelection(0);
        } else {
            CustomToast.makeText(InoculationAddressChoiceNewActivity.this, "读取数据异常", 2000).show();
        }
    }

    /**
     * Loads the stations of a region from the server into pcaList and switches the list to level
     * 4. It sends only the first six digits of codes, so codes must be at least six characters
     * long.
     */
    private void getRecord(String codes, final TextView yesOrNo) {
        // The three cascade tabs are locked while the request runs and unlocked in the callback
        // for any reply, so no earlier level can be loaded underneath the station list. The
        // station tab itself is not locked.
        shengLl.setEnabled(false);
        shiLl.setEnabled(false);
        quLl.setEnabled(false);
        HttpHelper.Get(HttpHelper.ddbUrl + "cities/immstationlist.php?" + "code=" + codes.substring(0, 6), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode node) {
                shengLl.setEnabled(true);
                shiLl.setEnabled(true);
                quLl.setEnabled(true);
                // On any code other than "0", a toast is shown and pcaList and index stay as they
                // were, so the previous level stays tappable.
                if (node.toString("code", "").equals("0")) {
                    pcaList.clear();
                    // index becomes 4 even if the reply then parses to zero rows, so an empty list
                    // still counts as the station step.
                    index = 4;
                    try {
                        JsonHelper.JsonNode list = node.byPath("result", false);
                        Log.e("CODE", list.toString());
                        int count = list.getCount();
                        // count == 0 shows the yesOrNo view over an empty list; count > 0 hides it
                        // and fills the list.
                        if (count > 0) {
                            yesOrNo.setVisibility(View.GONE);
                            for (int i = 0; i < count; i++) {
                                // Station rows keep their server id as an int (missing ids become
                                // 0), which level-4 taps send as stationid.
                                Pca pca = new Pca(list.get(i).toString("name", ""), list.get(i).toString("code", ""), (int) list.get(i).toInt("id", 0L));
                                pcaList.add(pca);
                            }
                            listAdapter.notifyDataSetChanged();
                            babyPopLvbabyPopLv.setSelection(0);
                        } else {
                            yesOrNo.setVisibility(View.VISIBLE);
                            pcaList.clear();
                            listAdapter.notifyDataSetChanged();
                            babyPopLvbabyPopLv.setSelection(0);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    CustomToast.makeText(InoculationAddressChoiceNewActivity.this, "网络数据异常，请稍后再试！", 2000).show();
                }
            }
        });
    }

    /**
     * 显示当前接种站名称
     */
    @Override
    public void dealLogicAfterInitView() {
        // Shows the name carried in the bean. messageData also sets this label, so whichever runs
        // later decides what is shown.
        if (babyBean.getStation() != null) {
            inoculationMessageTv.setText(babyBean.getStation().getName());
        }
    }


    /**
     * Converts point and hands the station to the map page as showMapView(lng, lat, name,
     * address). It does nothing when Miscs.isNotNull rejects point.
     */
    private void onePoint() {
        if (Miscs.isNotNull(point)) {
            // Expects exactly "lat,lng". A missing comma or a non-number throws here; inside the
            // reply callbacks the surrounding try catches it.
            String[] arr = point.split(",");
            // bdToGaoDe takes latitude first but returns longitude at index 0 and latitude at
            // index 1, which is why the next two lines read them in that order.
            double[] latLngs = bdToGaoDe(Double.parseDouble(arr[0]), Double.parseDouble(arr[1]));
            final double dLng = (double) latLngs[0];
            final double dLat = (double) latLngs[1];
            final LatLng latLng = new LatLng(Double.parseDouble(String.valueOf(dLat)), Double.parseDouble(String.valueOf(dLng)));
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.text_up_img_down_new, null);
            LinearLayout upMarker = (LinearLayout) view.findViewById(R.id.up_ll);
            TextView location_text = (TextView) view.findViewById(R.id.tv_position);
            TextView locations_text = (TextView) view.findViewById(R.id.tv_positions);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            location_text.setText(dname);
            locations_text.setText(address);
            location_text.setBackgroundColor(Color.WHITE);
            locations_text.setBackgroundColor(Color.WHITE);
            // With the default point, the marker texts become the no-location message instead of
            // the station details.
            if (isHave == 0) {
                upMarker.setVisibility(View.VISIBLE);
            } else {
                location_text.setText("暂未提供定位服务");
                locations_text.setText("暂未提供定位服务");
                upMarker.setVisibility(View.VISIBLE);
            }
            // Empty name or address is replaced with the no-location text before it reaches the
            // page, and the fields keep the replacement.
            if (dname.equals("")) {
                dname = "暂未提供定位服务";
            }
            if (address.equals("")) {
                address = "暂未提供定位服务";
            }
            // Posting runs the JavaScript call on the WebView's thread after the current work,
            // even when onePoint is called from a network callback.
            webMap.post(new Runnable() {
                @Override
                public void run() {
                    // Coordinates go in as raw numbers, while the text values are escaped so that
                    // a quote in a station name cannot end the JS string.
                    webMap.loadUrl("javascript:showMapView(" + dLng + "," + dLat + ",'" + escapeJs(dname) + "','" + escapeJs(address) + "')");
                }
            });
        }
    }

    // 转义后放入单引号包围的JS字符串
    private static String escapeJs(String text) {
        // Backslashes must be escaped first; otherwise the backslashes added for quotes and line
        // breaks would be doubled. Example: O'Neil becomes O\'Neil. A null input becomes the text
        // "null".
        return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Removes the fixed offsets that gaoDeToBaidu adds, then applies the small sinusoidal
     * corrections with the opposite sign in polar form. Example: (bd_lat 0.006, bd_lon 0.0065)
     * gives x = 0, y = 0, z = 0, so the result is (0, 0).
     */
    private double[] bdToGaoDe(double bd_lat, double bd_lon) {
        double[] gps = new double[2];
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        // z is the radius after correction and theta the angle; both corrections are tiny compared
        // with degree-scale inputs.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // The result is ordered longitude then latitude, the opposite of the parameter order.
        gps[0] = gg_lng;
        gps[1] = gg_lat;
        return gps;
    }
    //高德到百度的转换
    private double[] gaoDeToBaidu(double gg_lon, double gg_lat) {
        // The inverse of bdToGaoDe, taking longitude first and also returning longitude first.
        // Example: (0, 0) gives z = 0 and theta = 0.000003, so the output is (0.0065, 0.006).
        double[] bd = new double[2];
        double x_pi = Math.PI * 3000.0 / 180.0;
        double x = gg_lon;
        double y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y,x) + 0.000003 * Math.cos(x * x_pi);
        // The fixed offsets are added after the polar step; bdToGaoDe subtracts them before it.
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        bd[0] = bd_lng;
        bd[1] = bd_lat;
        return bd;
    }

    /**
     * 拨打电话
     */
    private void showphone() {
        // Confirming opens the dialer for linkphone; it does not place the call.
        final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View data = View.inflate(this, R.layout.vaccine_call_dialog, null);

        Button btnSure = (Button) data.findViewById(R.id.btn_sure);
        Button btnCancel = (Button) data.findViewById(R.id.btn_cancel);

        TextView tvPhone = (TextView) data.findViewById(R.id.tv_phone);
        tvPhone.setText(linkphone);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only pre-fills the dialer, so no call permission is involved.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + linkphone));
                // The new-task flag lets the dialer start as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.setContentView(data);
        dialog.show();
    }

    /**
     * Both apps installed opens a chooser, exactly one launches it directly, and none shows a
     * toast one fifth of the screen height above the bottom.
     */
    private void setUpAppMapByLoca() {
        if (isInstallByread("com.baidu.BaiduMap") && isInstallByread("com.autonavi.minimap")) {
            ShowPopWindow();
        } else if (isInstallByread("com.baidu.BaiduMap")) {
            setUpBaiduAPPByLoca();
        } else if (isInstallByread("com.autonavi.minimap")) {
            setUpGaodeAppByLoca();
        } else {
            CustomToast.makeText(this, "手机中没有安装地图程序，请安装后使用!", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
        }
    }

    private void ShowPopWindow() {
        final View view = LayoutInflater.from(this).inflate(R.layout.popwindow_localmap, null);
        final Dialog dialog = new Dialog(this);
        // 将自定义的布局文件设置给dialog
        dialog.setContentView(view);
        // Outside taps don't close this chooser; only the three buttons do.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);  //添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        int divierId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        dialog.findViewById(divierId);
        dialog.show();
        TextView tv_baidumap = (TextView) view.findViewById(R.id.tv_baidumap);
        TextView tv_gaodemap = (TextView) view.findViewById(R.id.tv_gaodemap);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);

        // Each choice dismisses the chooser after firing the app intent.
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

    //判断手机中是否安装过 对应包的应用
    private boolean isInstallByread(String packageName) {
        // Both map-app checks pass through this helper, so their package names must match the
        // packages named in the launch intents.
        return ScyUtil.isInstalled(this, packageName);
    }

    private void setUpBaiduAPPByLoca() {
        try {

            // The origin comes from the static QIDIAN fields converted with gaoDeToBaidu, so their
            // longitude goes in first.
            double[] endPoint = gaoDeToBaidu(LONGTITUDE_QIDIAN, LATITUDE_QIDIAN);
            double lngBaidu = (double) endPoint[0];
            double latBaidu = (double) endPoint[1];

            // The destination is read straight from point without conversion, so point is used
            // as-is in this frame; the Gaode path converts it instead.
            String[] arr = point.split(",");
            LATITUDE_ZHONGDIAN = Double.parseDouble(arr[0]);
            LONGTITUDE_ZHONGDIAN = Double.parseDouble(arr[1]);
            // Names and coordinates are concatenated unencoded into the URI, and a parse failure
            // is caught below.
            Intent intent = Intent.getIntent("intent://map/direction?" + "origin=" + "latlng:" + latBaidu + "," + lngBaidu + "|names:" + dnames + "+&destination=latlng:" + LATITUDE_ZHONGDIAN + "," + LONGTITUDE_ZHONGDIAN +
                    "|name:" + dname + "&mode=driving&" + "src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            startActivity(intent); //启动调用
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }

    /*
     * 启动高德APP进行路线规划
     */
    private void setUpGaodeAppByLoca() {
        try {
            // point is converted with bdToGaoDe before it becomes the destination, latitude first
            // in and longitude first out.
            String[] arr = point.split(",");
            double[] latLngs = bdToGaoDe(Double.parseDouble(arr[0]), Double.parseDouble(arr[1]));
            double gaodeLng = (double) latLngs[0];
            LATITUDE_ZHONGDIAN = latLngs[1];
            LONGTITUDE_ZHONGDIAN = gaodeLng;

            // The origin is taken from the QIDIAN fields without conversion, while the destination
            // uses the converted values stored in the ZHONGDIAN fields.
            Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname" +
                    "&slat=" + LATITUDE_QIDIAN +
                    "&slon=" + LONGTITUDE_QIDIAN +
                    "&sname=" + "我的位置" +
                    "&dlat=" + LATITUDE_ZHONGDIAN +
                    "&dlon=" + LONGTITUDE_ZHONGDIAN +
                    "&dname=" + dname +
                    "&dev=1&m=0&t=0");
            startActivity(intent);     //启动调用
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
