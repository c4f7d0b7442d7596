/*
 * Lets the user pick an administrative area from 8-digit codes whose digit pairs encode province,
 * city, county and street, and reports the choice to a caller through SelectAreaEvent. Names come
 * from a bundled SQLite table, which GetAll loads into the static areaMap. GetStreetName adds
 * street and village lists fetched over HTTP, and also writes them into areaMap. SelectArea packs
 * the caller's callback into the start-up params; initView reads it back and fills the fields, and
 * the popup list handler drills down one level per tap. The confirm button, back icon and back key
 * finish the activity and may report an AreaItem, while static helpers map names and codes for
 * other screens without opening it.
 */
package com.lorbedex.ddb.activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.SortAdapter;
import com.lorbedex.ddb.adapter.SortDialogListViewAdapter;
import com.lorbedex.ddb.adapter.StreetListViewAdapter;
import com.lorbedex.ddb.bean.DictCitiesBean;
import com.lorbedex.ddb.bean.StreetSortBean;
import com.lorbedex.ddb.bean.VillagesBean;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.AssetsDatabaseManager;
import com.lorbedex.ddb.util.DisplayUtil;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.Globals;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PingYinUtil;
import com.lorbedex.ddb.util.PinyinComparator;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.CustomToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Request;

/**
 * 选择区域
 */

public class ActDictCity extends BaseActivity {
    /**
     * Shown while street data is being fetched; the GetStreetName handler hides it again on both
     * of its branches.
     */
    private ProgressBar pbLoading;
    /**
     * Which of the three street lists lv_street currently shows: 0 by own name, 1 by street path,
     * 2 by hospital. The row click handler reads from the list this index names, so it must change
     * together with the adapter contents.
     */
    private int sortPos = 0;
    /**
     * Code of the last tapped row in lv_street; the confirm button falls back to it when the
     * street cannot be resolved by name.
     */
    private String mListCode;
    /**
     * Labels of the sort dialog rows, in the order showSortDialog maps to positions 0, 1 and 2.
     */
    List<String> stringList = new ArrayList<>();
    /**
     * Relative request path; a county code is appended to ask the server for that county's streets
     * and villages.
     */
    static final String urlAdd = "cities/list.php?pcode=";

    private EditText et_input;
    private TextView tv_et_left;
    private RelativeLayout ll_province, ll_city, ll_county, ll_street, ll_mark, ll_tv;
    private PinyinComparator pinyinComparator;

    private View view_county, view_street, ll_city_view, ll_province_view;
    View dialogView;
    PopupWindow popupWindow;
    private ListView lv_street, dialog_lv, sort_dialog_lv;
    private TextView dialog_tv;
    private TextView tv_province, tv_city, tv_county, tv_street;
    /**
     * Shared code-to-name cache for all areas. As a TreeMap, every scan over it visits codes in
     * ascending string order. GetAll fills it from the database, and the HTTP handlers and the
     * confirm button add entries to it.
     */
    public static Map<String, String> areaMap = new TreeMap<String, String>();


    /**
     * Carries the SelectArea arguments into the activity as the tag of the start-up JsonNode;
     * areaLevel chooses between the two-field city mode and the four-field county mode.
     */
    private static class Callback {
        Object Tag;
        AreaLevel areaLevel;
        String currentCode;
        SelectAreaEvent afterSelected;
    }

    /**
     * Set only when the start-up JsonNode carries a Callback, which SelectArea provides. The popup
     * click handler dereferences it without checking.
     */
    private Callback AfterSelected;
    /**
     * Province and city codes of the located position, set by GetLocation's network path or by
     * LocationRestResult, and copied into pro_No and city_No before the views are built.
     */
    static String proviceNo, cityNo;

    /**
     * Place names from the last location response; loc_provice and loc_city fill the province and
     * city fields when no current code is given.
     */
    static String loc_provice, loc_city, loc_county, loc_street;
    /**
     * The params_* fields hold the codes of the chosen province, city, county and village and feed
     * the popup lists and the street request. They are cleared whenever a higher level is chosen
     * again.
     */
    String pro_No, city_No, params_pro_No, params_city_No, params_county_No, params_village_No;
    /**
     * Code the screen starts from, taken from the Callback in initView or from the location
     * results.
     */
    static String CurrentCityCode;
    /**
     * Province and city codes captured in city mode at start-up; the back icon and back key report
     * these, not whatever was picked afterwards in the popup.
     */
    private String h_CityCode, h_ProtCode;
    /**
     * Names of the chosen levels; an empty string means that level is not chosen yet, which steers
     * which list showPopup opens.
     */
    String str_pro = "";
    String str_city = "";
    String str_cou = "";
    String str_str = "";

    /**
     * Single shared instance that GetLocation, areaNameOther and LocationRestResult overwrite and
     * hand to callbacks, so a receiver keeping the reference sees later overwrites.
     */
    static AreaItem areaItem = new AreaItem();

    public static class AreaItem {
        public String name;
        public String cityCode;

    }

    //定义一个事件
    @EventEntry
    public static EventSubscriber domyStarted = new EventSubscriber(Globals.SIGNAL_CITY_INITIALIZED, true) {
        @Override
        public void Execute(Event ev) {
            Miscs.StartActivity(ActDictCity.class, null);
        }
    };

    public static String localCityCode;

    /**
     * Reports the user's area to onReady as "province-city" with a city code. Once localCityCode
     * is cached, the answer comes from areaMap alone. Otherwise an HTTP location lookup supplies
     * province and city names, which are mapped back to codes by name. GetAll runs first because
     * both paths read areaMap.
     */
    public static void GetLocation(final SelectAreaEvent onReady, final Object tag) {
        GetAll();
        if (Miscs.isNotNull(localCityCode)) {
            if (onReady != null) {
                areaItem.cityCode = localCityCode;
                // The province name comes from the first two digits padded to eight, e.g.
                // "22010000" gives "22000000", followed by the city's own name.
                areaItem.name = GetNameOfArea(localCityCode.substring(0, 2) + "000000") + "-" + GetNameOfArea(localCityCode);
                onReady.doSelected(areaItem, false, tag);
            }
        } else {
            HttpHelper.Get(HttpHelper.ddbUrl + "location/ip?ak=YOUR_BAIDU_AK", null, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode node) {
                    // Reloads areaMap inside the callback as well, before the name lookups below.
                    GetAll();
                    // Province and city names are read from the response's address detail, with
                    // fixed defaults when they are missing.
                    loc_provice = node.toString("content/address_detail/province", "吉林省");
                    loc_city = node.toString("content/address_detail/city", "长春市");
                    // GetCodeNumber resolves codes by exact name match, so a name missing from
                    // areaMap yields null here; the city lookup also needs the province name to
                    // resolve.
                    proviceNo = GetCodeNumber(AreaLevel.Province, loc_provice, null, null, null);
                    cityNo = GetCodeNumber(AreaLevel.City, loc_provice, loc_city, null, null);
                    CurrentCityCode = cityNo;
                    // Cached so that later GetLocation calls skip the network.
                    localCityCode = cityNo;
                    if (onReady != null) {
                        areaItem.name = loc_provice + "-" + loc_city;
                        areaItem.cityCode = cityNo;
                        onReady.doSelected(areaItem, false, tag);
                    }
                }
            });
        }
    }

    StreetListViewAdapter lvAdapter;
    SortDialogListViewAdapter sortDialogListViewAdapter;
    SortAdapter sortAdapter;
    List<DictCitiesBean> dictCitiesList;
    DictCitiesBean dictCities;
    List<VillagesBean> villagesList;
    List<StreetSortBean> streetSortList;
    List<StreetSortBean> streetSortListByName;
    List<StreetSortBean> streetSortListByHospital;
    StreetSortBean ss_byName;
    StreetSortBean ss_byHospital;
    StreetSortBean ss_item;


    /**
     * 显示界面
     */
    public static void SelectArea(String currentCode, AreaLevel level, SelectAreaEvent afterSelected, Object tag) {
        // Starts the picker: the Callback rides as the tag of an otherwise empty JsonNode, and
        // initView reads it back through startupParams(). level picks the mode, and currentCode
        // picks which fields are pre-filled.
        JsonHelper.JsonNode node = new JsonHelper.JsonNode();
        Callback call = new Callback();
        call.currentCode = currentCode;
        call.afterSelected = afterSelected;
        call.Tag = tag;
        call.areaLevel = level;
        node.setTag(call);
        Miscs.StartActivity(ActDictCity.class, node);
    }

    public static AreaLevel AreaLevel(String code) {
        // Classifies a code by the first digit pair, from the province downward, that is "00"; the
        // code needs at least 8 characters or substring throws. Examples: "22000000" is Province,
        // "22010000" City, "22010400" County and "22010412" Village.
        AreaLevel areaLevel = AreaLevel.Village;
        String p = code.substring(2, 4);
        String c = code.substring(4, 6);
        String co = code.substring(6, 8);
        if ("00".equals(p)) {
            areaLevel = AreaLevel.Province;
        } else if ("00".equals(c)) {
            areaLevel = AreaLevel.City;
        } else if ("00".equals(co)) {
            areaLevel = AreaLevel.County;
        }
        return areaLevel;
    }

    public interface SelectAreaEvent {
        /**
         * Receives the chosen area; needClose is true when the picker screen reports on exit and
         * false from the static lookups.
         */
        void doSelected(AreaItem area, boolean needClose, Object tag);
    }

    /**
     * 初始化区域数据
     */
    private static void GetAll() {
        // Repeated calls re-put the same codes, so names refresh without duplicate keys and
        // entries added at runtime by other methods stay in the map.
        Cursor cursor = AssetsDatabaseManager.getManager().getDatabase("ddb.db").rawQuery("select code,name from dict_cities  where code<> '00000000' order by code", null);
        while (cursor.moveToNext()) {
            areaMap.put(cursor.getString(cursor.getColumnIndex("code")), cursor.getString(cursor.getColumnIndex("name")));
        }
        cursor.close();
    }

    /**
     * 通过地址Code获取Name
     *
     * @param areaCode
     * @return
     */
    public static String GetNameOfArea(String areaCode) {
        // Linear scan comparing keys for equality; returns null when the code is absent, and a
        // null joined with + shows up as the text "null".
        String name = null;
        for (Map.Entry<String, String> entry : areaMap.entrySet()) {
            if (entry.getKey().equals(areaCode)) {
                name = entry.getValue();
                break;
            }
        }
        return name;
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_dictcity);
    }

    @Override
    public void dealLogicBeforeInitView() {
        //实例化拼音排序比较器
        pinyinComparator = new PinyinComparator();
        // The order here defines the sort dialog positions: 0 by name, 1 by street, 2 by hospital.
        stringList.add("按名称排序");
        stringList.add("按所属乡镇街道排序");
        stringList.add("按卫生服务中心排序");
        // Copies the static location codes at creation, so the province popup and the fallback
        // fields use what GetLocation or LocationRestResult found earlier.
        pro_No = proviceNo;
        city_No = cityNo;
    }

    @Override
    public void initView() {
        RelativeLayout rl_titlebar = (RelativeLayout) findViewById(R.id.rl_titlebar);
        ll_province = (RelativeLayout) findViewById(R.id.ll_province);
        ll_city = (RelativeLayout) findViewById(R.id.ll_city);
        ll_county = (RelativeLayout) findViewById(R.id.ll_county);
        ll_street = (RelativeLayout) findViewById(R.id.ll_street);
        ll_mark = (RelativeLayout) findViewById(R.id.ll_mark);
        ll_tv = (RelativeLayout) findViewById(R.id.ll_tv);
        Button btn_ok = (Button) findViewById(R.id.btn_ok);
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_province = (TextView) findViewById(R.id.tv_province);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_county = (TextView) findViewById(R.id.tv_county);
        tv_street = (TextView) findViewById(R.id.tv_street);
        TextView tv_longtile = (TextView) findViewById(R.id.tv_longtile);
        view_street = (View) findViewById(R.id.view_street);
        view_county = (View) findViewById(R.id.view_county);
        ll_city_view = (View) findViewById(R.id.ll_city_view);
        ll_province_view = (View) findViewById(R.id.ll_province_view);
        lv_street = (ListView) findViewById(R.id.lv_street);
        et_input = (EditText) findViewById(R.id.et_input);
        tv_et_left = (TextView) findViewById(R.id.tv_et_left);
        TextView tv_left = (TextView) findViewById(R.id.tv_left);
        TextView tv_right = (TextView) findViewById(R.id.tv_right);
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        pbLoading.setVisibility(View.GONE);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        ll_province.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        ll_county.setOnClickListener(this);
        ll_street.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Text changes and the keyboard Done action both run filterData, which jumps the street
        // list to the first match.
        et_input.addTextChangedListener(textWatcher);
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        filterData(v.getText().toString());
                        et_input.setSelection(v.getText().toString().length());
                        break;
                }
                // Returning false leaves the Done action to the default handling as well.
                return false;
            }
        });
        // A Callback tag exists only when the screen was started via SelectArea; otherwise no
        // field is pre-filled and AfterSelected stays null.
        JsonHelper.JsonNode node = startupParams();
        if (node != null) {
            AfterSelected = (Callback) node.getTag();
            if (AfterSelected != null) {
                CurrentCityCode = AfterSelected.currentCode;
                switch (AfterSelected.areaLevel) {
                    // City mode shows only province and city, and also keeps the start codes in
                    // h_ProtCode and h_CityCode for the back paths.
                    case City:
                        ll_county.setVisibility(View.INVISIBLE);
                        ll_street.setVisibility(View.INVISIBLE);
                        tv_longtile.setVisibility(View.INVISIBLE);
                        view_street.setVisibility(View.INVISIBLE);
                        view_county.setVisibility(View.INVISIBLE);
                        // Here currentCode is used as a 4-digit city prefix: "2201" yields
                        // province "22000000" and city "22010000".
                        if (!TextUtils.isEmpty(CurrentCityCode)) {
                            tv_province.setText(GetNameOfArea(CurrentCityCode.substring(0, 2) + "000000"));
                            tv_city.setText(GetNameOfArea(CurrentCityCode + "0000"));
                            str_pro = tv_province.getText().toString();
                            str_city = tv_city.getText().toString();
                            params_pro_No = CurrentCityCode.substring(0, 2) + "000000";
                            params_city_No = CurrentCityCode + "0000";
                            h_ProtCode = CurrentCityCode.substring(0, 2) + "000000";
                            h_CityCode = CurrentCityCode + "0000";
                        } else {
                            tv_province.setText(loc_provice);
                            tv_city.setText(loc_city);
                            str_pro = tv_province.getText().toString();
                            str_city = tv_city.getText().toString();
                            params_pro_No = pro_No;
                            params_city_No = city_No;
                            h_ProtCode = pro_No;
                            h_CityCode = city_No;
                        }
                        break;
                    // County mode shows all four fields and fills as many of them as the start
                    // code's level, found by AreaLevel, reaches.
                    case County:
                        ll_county.setVisibility(View.VISIBLE);
                        ll_street.setVisibility(View.VISIBLE);
                        tv_longtile.setVisibility(View.VISIBLE);
                        view_county.setVisibility(View.VISIBLE);
                        view_street.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(CurrentCityCode)) {
                            switch (AreaLevel(CurrentCityCode)) {
                                case Province:
                                    tv_province.setText(GetNameOfArea(CurrentCityCode.substring(0, 2) + "000000"));
                                    // A province-level code is kept whole as params_pro_No, e.g.
                                    // "22000000".
                                    params_pro_No = CurrentCityCode;
                                    str_pro = tv_province.getText().toString();
                                    break;
                                case City:
                                    tv_province.setText(GetNameOfArea(CurrentCityCode.substring(0, 2) + "000000"));
                                    tv_city.setText(GetNameOfArea(CurrentCityCode.substring(0, 4) + "0000"));
                                    params_pro_No = CurrentCityCode.substring(0, 2) + "000000";
                                    params_city_No = CurrentCityCode.substring(0, 4) + "0000";
                                    str_pro = tv_province.getText().toString();
                                    str_city = tv_city.getText().toString();
                                    break;
                                case County:
                                    tv_province.setText(GetNameOfArea(CurrentCityCode.substring(0, 2) + "000000"));
                                    tv_city.setText(GetNameOfArea(CurrentCityCode.substring(0, 4) + "0000"));
                                    tv_county.setText(GetNameOfArea(CurrentCityCode.substring(0, 6) + "00"));
                                    params_pro_No = CurrentCityCode.substring(0, 2) + "000000";
                                    params_city_No = CurrentCityCode.substring(0, 4) + "0000";
                                    params_county_No = CurrentCityCode.substring(0, 6) + "00";
                                    str_pro = tv_province.getText().toString();
                                    str_city = tv_city.getText().toString();
                                    str_cou = tv_county.getText().toString();
                                    break;
                                case Village:
                                    tv_province.setText(GetNameOfArea(CurrentCityCode.substring(0, 2) + "000000"));
                                    tv_city.setText(GetNameOfArea(CurrentCityCode.substring(0, 4) + "0000"));
                                    tv_county.setText(GetNameOfArea(CurrentCityCode.substring(0, 6) + "00"));
                                    // The street name comes from areaMap, with a fixed label when
                                    // areaMap has no name for the code.
                                    if (Miscs.isNullOrEmpty(GetNameOfArea(CurrentCityCode))) {
                                        tv_street.setText("其他");
                                    } else {
                                        tv_street.setText(GetNameOfArea(CurrentCityCode));
                                    }

                                    // Zero-padded prefixes give each parent's code.
                                    // params_village_No keeps the full code so that the street
                                    // popup can refetch its county from it.
                                    params_pro_No = CurrentCityCode.substring(0, 2) + "000000";
                                    params_city_No = CurrentCityCode.substring(0, 4) + "0000";
                                    params_county_No = CurrentCityCode.substring(0, 6) + "00";
                                    params_village_No = CurrentCityCode;
                                    str_pro = tv_province.getText().toString();
                                    str_city = tv_city.getText().toString();
                                    str_cou = tv_county.getText().toString();
                                    str_str = tv_street.getText().toString();
                                    break;
                            }
                        } else {
                            tv_province.setText(loc_provice);
                            tv_city.setText(loc_city);
                            str_pro = tv_province.getText().toString();
                            str_city = tv_city.getText().toString();
                            params_pro_No = pro_No;
                            params_city_No = city_No;
                        }
                        break;
                }

            }
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // With no Callback there is nothing to report, so the screen just closes.
                if (AfterSelected == null) {
                    finish();
                    break;
                }
                switch (AfterSelected.areaLevel) {
                    // City mode reports the start-up city from h_CityCode rather than the fields,
                    // then closes; county mode closes without reporting.
                    case City:
                        AreaItem a = new AreaItem();
                        a.cityCode = h_CityCode;
                        a.name = GetNameOfArea(h_ProtCode.substring(0, 2) + "000000") + "-" + GetNameOfArea(h_CityCode);
                        AfterSelected.afterSelected.doSelected(a, true, AfterSelected.Tag);
                        finish();
                        break;
                    case County:
                        finish();
                        break;
                }
                break;
            case R.id.btn_ok:
                String s = tv_province.getText().toString() + "-" + tv_city.getText().toString();
                AreaItem area = new AreaItem();
                if (AfterSelected == null) {
                    finish();
                    break;
                }
                switch (AfterSelected.areaLevel) {
                    case City:
                        // City mode needs both names and resolves the code by name through
                        // GetCodeNumber. It then writes the code into areaMap so that later
                        // lookups of that code find the city name.
                        if (!TextUtils.isEmpty(tv_province.getText().toString()) && !TextUtils.isEmpty(tv_city.getText().toString())) {
                            area.cityCode = GetCodeNumber(AreaLevel.City, tv_province.getText().toString(), tv_city.getText().toString(), null, null);
                            area.name = s;
                            areaMap.put(area.cityCode, tv_city.getText().toString());
                            AfterSelected.afterSelected.doSelected(area, true, AfterSelected.Tag);
                            finish();
                        } else {
                            CustomToast.makeText(ActDictCity.this, "选择地区需精确到乡镇街道", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
                        }
                        break;
                    case County:
                        // County mode checks only the county and street text; province and city
                        // are not checked here.
                        if (!TextUtils.isEmpty(tv_county.getText().toString()) && !TextUtils.isEmpty(tv_street.getText().toString())) {
                            String names = tv_province.getText().toString() + "-" + tv_city.getText().toString() + "-" + tv_county.getText().toString() + "-" + tv_street.getText().toString();
                            // Code resolution falls back in order: the name lookup, then the code
                            // of the last tapped street row, then the village code set at start or
                            // from the popup.
                            area.cityCode = GetCodeNumber(AreaLevel.Village, tv_province.getText().toString(), tv_city.getText().toString(), tv_county.getText().toString(), tv_street.getText().toString());
                            if (Miscs.isNullOrEmpty(area.cityCode)) {
                                area.cityCode = mListCode;
                            }
                            if (Miscs.isNullOrEmpty(area.cityCode)) {
                                area.cityCode = params_village_No;
                            }
                            area.name = names;
                            // Caches only when some code was found, so put never gets a null key
                            // from here.
                            if (!Miscs.isNullOrEmpty(area.cityCode)) {
                                areaMap.put(area.cityCode, tv_street.getText().toString());
                            }
                            AfterSelected.afterSelected.doSelected(area, true, AfterSelected.Tag);
                            finish();
                        } else {
                            CustomToast.makeText(ActDictCity.this, "选择地区需精确到乡镇街道", 2000).show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(this) / 5);
                        }
                        break;
                }
                break;
            case R.id.ll_province:
                // Hides the street list panel while a popup opens for this field; choosing a
                // county shows it again.
                ll_mark.setVisibility(View.INVISIBLE);
                ll_tv.setVisibility(View.INVISIBLE);
                showAreaPopup(tv_province);
                break;
            case R.id.ll_city:
                ll_mark.setVisibility(View.INVISIBLE);
                ll_tv.setVisibility(View.INVISIBLE);
                showAreaPopup(tv_city);
                break;
            case R.id.ll_county:
                ll_mark.setVisibility(View.INVISIBLE);
                ll_tv.setVisibility(View.INVISIBLE);
                showAreaPopup(tv_county);
                break;
            case R.id.ll_street:
                ll_mark.setVisibility(View.INVISIBLE);
                ll_tv.setVisibility(View.INVISIBLE);
                showAreaPopup(tv_street);
                break;
            case R.id.tv_left:
                // Steps back through the filter matches. fposList holds indexes into
                // streetSortList, so this assumes that list is the one shown; filterData ensures
                // this by switching the adapter to it.
                if (!TextUtils.isEmpty(et_input.getText().toString())) {
                    // posFlag only grows in the tv_right branch, which requires matches, and
                    // filterData resets it to 0. So a non-zero posFlag means fposList has an entry
                    // at posFlag - 1.
                    if (posFlag != 0) {
                        posFlag--;
                        if (posFlag < 0) {
                            posFlag = 0;
                        }
                        Log.i("tv_left", String.valueOf(posFlag));
                        int position = Integer.valueOf(fposList.get(posFlag));
                        lv_street.setSelection(position);
                        tv_et_left.setText(streetSortList.get(position).getName());
                    }
                }
                break;
            case R.id.tv_right:
                // Moves forward one match and stops at the last one: with 3 matches posFlag goes
                // 0, 1, 2, and the guard then blocks further presses.
                if (!TextUtils.isEmpty(et_input.getText().toString()) && !fposList.isEmpty() && posFlag != fposList.size() - 1) {
                    posFlag++;
                    if (posFlag >= fposList.size() - 1) {
                        posFlag = fposList.size() - 1;
                    }
                    Log.i("tv_right", String.valueOf(posFlag));
                    int position = Integer.valueOf(fposList.get(posFlag));
                    lv_street.setSelection(position);
                    tv_et_left.setText(streetSortList.get(position).getName());
                }
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back icon: with no Callback it just finishes, city mode first reports the
        // start-up city, and county mode only finishes. super is not called for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AfterSelected == null) {
                finish();
                return false;
            }
            switch (AfterSelected.areaLevel) {
                case City:
                    AreaItem a = new AreaItem();
                    a.cityCode = h_CityCode;
                    a.name = GetNameOfArea(h_ProtCode.substring(0, 2) + "000000") + "-" + GetNameOfArea(h_CityCode);
                    AfterSelected.afterSelected.doSelected(a, true, AfterSelected.Tag);
                    finish();
                    break;
                case County:
                    finish();
                    break;
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Builds a fresh PopupWindow on each call, replacing the popupWindow, dialog_lv and dialog_tv
     * fields that the list handler and the clear action use later. Its size is 4/5 of
     * AndroidHelper's width and 1/2 of its height, e.g. 1080 by 1920 gives 864 by 960.
     */
    private void showPopup(View v) {
        popupWindow = new PopupWindow(ActDictCity.this);
        popupWindow.setWidth(AndroidHelper.getWidth(this) / 5 * 4);
        popupWindow.setHeight(AndroidHelper.getHeight(this) / 2);
        dialogView = LayoutInflater.from(ActDictCity.this).inflate(R.layout.list_dialog, null);
        dialog_lv = (ListView) dialogView.findViewById(R.id.dialog_lv);
        dialog_tv = (TextView) dialogView.findViewById(R.id.dialog_tv);
        popupWindow.setContentView(dialogView);//设置自定义View
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //点击外边消失
        popupWindow.setOutsideTouchable(true);
        //设置焦点，然后才能出发弹窗取值操作
        popupWindow.setFocusable(true);
        //设置显示位置
        switch (v.getId()) {
            case R.id.tv_province:
                dialog_tv.setVisibility(View.GONE);
                // Type 0 ignores the code argument and lists every province-level key.
                lvAdapter = new StreetListViewAdapter(this, getCitiesCodeAndName(pro_No, 0));
                dialog_lv.setAdapter(lvAdapter);
                dialog_lv.setOnItemClickListener(dialog_lv_OnItemClickListener);
                // Anchored at the top right, 15dp from the right edge, and pushed down by the
                // anchor's bottom plus the row's height.
                popupWindow.showAtLocation(ll_province_view, Gravity.RIGHT | Gravity.TOP, DisplayUtil.dip2px(ActDictCity.this, 15), ll_province_view.getBottom() + ll_province.getBottom() - ll_province.getTop());
                break;
            case R.id.tv_city:
                dialog_tv.setVisibility(View.GONE);
                // Type 2 keeps only the first two digits, so params_city_No and params_pro_No give
                // the same city list for the same province.
                if (!TextUtils.isEmpty(str_city)) {
                    lvAdapter = new StreetListViewAdapter(this, getCitiesCodeAndName(params_city_No, 2));
                } else {
                    lvAdapter = new StreetListViewAdapter(this, getCitiesCodeAndName(params_pro_No, 2));
                }
                dialog_lv.setAdapter(lvAdapter);
                dialog_lv.setOnItemClickListener(dialog_lv_OnItemClickListener);
                popupWindow.showAtLocation(ll_city_view, Gravity.RIGHT | Gravity.TOP, DisplayUtil.dip2px(ActDictCity.this, 15), ll_city_view.getBottom() + ll_city.getBottom() - ll_city.getTop());
                break;
            case R.id.tv_county:
                dialog_tv.setVisibility(View.GONE);
                // The county list needs a city prefix; with no city chosen, the province's cities
                // are shown instead so that a city is picked first.
                if (!TextUtils.isEmpty(str_cou)) {
                    lvAdapter = new StreetListViewAdapter(this, getCitiesCodeAndName(params_city_No, 4));
                } else if (TextUtils.isEmpty(str_city)) {
                    lvAdapter = new StreetListViewAdapter(this, getCitiesCodeAndName(params_pro_No, 2));
                } else {
                    lvAdapter = new StreetListViewAdapter(this, getCitiesCodeAndName(params_city_No, 4));
                }
                dialog_lv.setAdapter(lvAdapter);
                dialog_lv.setOnItemClickListener(dialog_lv_OnItemClickListener);
                popupWindow.showAtLocation(view_county, Gravity.RIGHT | Gravity.TOP, DisplayUtil.dip2px(ActDictCity.this, 15), view_county.getBottom() + ll_county.getBottom() - ll_county.getTop());
                break;
            case R.id.tv_street:
                // dialog_tv, the clear action, is visible only in the street popup.
                dialog_tv.setVisibility(View.VISIBLE);
                // With no street chosen yet, a chosen county triggers a server fetch for its
                // streets, and otherwise the popup falls back to the next missing level. With a
                // street already chosen, its county is refetched from params_village_No, e.g.
                // "22010412" requests "22010400".
                if (Miscs.isNullOrEmpty(str_str)) {
                    if (!TextUtils.isEmpty(str_cou)) {
                        GetStreetName(urlAdd + params_county_No);
                    } else if (TextUtils.isEmpty(str_city)) {
                        lvAdapter = new StreetListViewAdapter(this, getCitiesCodeAndName(params_pro_No, 2));
                    } else {
                        lvAdapter = new StreetListViewAdapter(this, getCitiesCodeAndName(params_city_No, 4));
                    }
                } else {
                    pbLoading.setVisibility(View.VISIBLE);
                    GetStreetName(urlAdd + params_village_No.substring(0, 6) + "00");
                }
                // A fetch answers later. Until then dialog_lv gets whatever lvAdapter holds from
                // the previous popup, and GetStreetName then refills it, or sets a new adapter if
                // lvAdapter is still null.
                dialog_lv.setAdapter(lvAdapter);
                dialog_lv.setOnItemClickListener(dialog_lv_OnItemClickListener);
                popupWindow.showAtLocation(view_street, Gravity.RIGHT | Gravity.TOP, DisplayUtil.dip2px(ActDictCity.this, 15), view_street.getBottom() + ll_street.getBottom() - ll_street.getTop());
                break;
        }
        //清空已选的街道
        dialog_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_street.setText("");
                tv_et_left.setText("");
                et_input.setText("");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 显示排序的popupwindow
     *
     * @param v
     */
    private void showPopupSort(View v) {
        // Same setup as showPopup, but 3/5 of the width minus 40, a quarter of the height, and
        // centred on v. It replaces the popupWindow field, so the sort dialog's dismiss closes
        // this popup.
        popupWindow = new PopupWindow(ActDictCity.this);
        popupWindow.setWidth(AndroidHelper.getWidth(this) / 5 * 3 - 40);
        popupWindow.setHeight(AndroidHelper.getHeight(this) / 4);
        dialogView = LayoutInflater.from(ActDictCity.this).inflate(R.layout.sort_dialog, null);
        sort_dialog_lv = (ListView) dialogView.findViewById(R.id.sort_dialog_lv);
        popupWindow.setContentView(dialogView);//设置自定义View
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //点击外边消失
        popupWindow.setOutsideTouchable(true);
        //设置焦点，然后才能出发弹窗取值操作
        popupWindow.setFocusable(true);
        //设置显示位置
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
    }

    /**
     * 查询地址全称
     *
     * @param areaCode
     */

    public static void areaNameOther(final String areaCode, final SelectAreaEvent onReady, final Object tag) {
        // Builds a "province-city-county[-street]" name for a code and reports it to onReady; a
        // code that Miscs.isNullOrEmpty accepts reports nothing. Only the village level may go to
        // the network, and its answer is cached in areaMap.
        if (!Miscs.isNullOrEmpty(areaCode)) {
            // Parent codes come from zero padding, e.g. "22010412" gives "22000000", "22010000"
            // and "22010400".
            final String provice = areaCode.substring(0, 2) + "000000";
            final String city = areaCode.substring(0, 4) + "0000";
            final String county = areaCode.substring(0, 6) + "00";
            switch (AreaLevel(areaCode)) {
                case Province:
                    if (onReady != null) {
                        areaItem.name = GetNameOfArea(provice);
                        onReady.doSelected(areaItem, false, tag);
                    }
                    break;
                case City:
                    if (onReady != null) {
                        areaItem.name = GetNameOfArea(provice) + "-" + GetNameOfArea(city);
                        onReady.doSelected(areaItem, false, tag);
                    }
                    break;
                case County:
                    if (onReady != null) {
                        areaItem.name = GetNameOfArea(provice) + "-" + GetNameOfArea(city) + "-" + GetNameOfArea(county);
                        onReady.doSelected(areaItem, false, tag);
                    }
                    break;
                case Village:
                    // Asks the server for the children of the village code itself. The first
                    // child's name becomes the street name, or a fixed label when there are no
                    // children or the name is blank.
                    final String path = "cities/list.php?pcode=" + areaCode;
                    String name = GetNameOfArea(areaCode);
                    if (Miscs.isNullOrEmpty(name)) {
                        HttpHelper.Get(HttpHelper.ddbUrl + path, null, new HttpHelper.RestResult() {
                            @Override
                            public void doReady(Request request, JsonHelper.JsonNode responseNode) {
                                if (!HttpHelper.DefaultRestHandler(responseNode)) {
                                    try {
                                        responseNode = responseNode.byPath("result", true);
                                        responseNode = responseNode.byPath("children", true);
                                        String s = responseNode.getCount() == 0 ? "其他" : responseNode.get(0).toString("name", null);
                                        if (Miscs.isNullOrEmpty(s)) {
                                            s = "其他";
                                        }
                                        // Cached so that the next call for this code takes the
                                        // local branch.
                                        areaMap.put(areaCode, s);
                                        if (onReady != null) {
                                            areaItem.name = GetNameOfArea(provice) + "-" + GetNameOfArea(city) + "-" + GetNameOfArea(county) + "-" + s;
                                            onReady.doSelected(areaItem, false, tag);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });//end Get
                    } else {
                        areaMap.put(areaCode, name);
                        if (onReady != null) {
                            areaItem.name = GetNameOfArea(provice) + "-" + GetNameOfArea(city) + "-" + GetNameOfArea(county) + "-" + name;
                            onReady.doSelected(areaItem, false, tag);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Fetches one county's streets and villages from path. result[0] is the street list and
     * replaces dictCitiesList, which the popup handler indexes. result[1] holds village records
     * whose comma-separated villages field is split into rows for lv_street. Each row is built
     * three times, differing only in sort string and sort letters, so the list can be shown in
     * three orders.
     */
    private void GetStreetName(String path) {
        HttpHelper.Get(path, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode responseNode) {
                if (!HttpHelper.DefaultRestHandler(responseNode)) {
                    try {
                        // Reveals the street panel and hides the spinner for each answer that
                        // DefaultRestHandler does not claim.
                        ll_mark.setVisibility(View.VISIBLE);
                        ll_tv.setVisibility(View.VISIBLE);
                        pbLoading.setVisibility(View.GONE);
                        responseNode = responseNode.byPath("result", true);
                        dictCitiesList = new ArrayList<>();
                        villagesList = new ArrayList<>();
                        if (responseNode != null) {
                            // Expects this two-element shape. Any other shape ends in the catch
                            // below, after dictCitiesList and villagesList have already been
                            // replaced with empty lists.
                            JsonHelper.JsonNode nodeA = responseNode.get(0);
                            JsonHelper.JsonNode nodeB = responseNode.get(1);
                            //将街道数据放入到实体类
                            streetSortList = new ArrayList<>();
                            streetSortListByName = new ArrayList<>();
                            streetSortListByHospital = new ArrayList<>();
                            for (int i = 0; i < nodeA.getCount(); i++) {
                                DictCitiesBean entity = new DictCitiesBean();
                                entity.setCode(nodeA.get(i).toString("code", null));
                                entity.setName(nodeA.get(i).toString("name", null));
                                // Each street goes into areaMap so that GetNameOfArea and
                                // GetCodeNumber can resolve it later.
                                areaMap.put(entity.getCode(), entity.getName());
                                dictCitiesList.add(entity);
                            }
                            // Updating the existing adapter keeps an open popup in step with
                            // dictCitiesList; a new adapter is attached only when none exists yet.
                            if (lvAdapter != null) {
                                lvAdapter.updateListView(dictCitiesList);
                            } else {
                                lvAdapter = new StreetListViewAdapter(ActDictCity.this, dictCitiesList);
                                dialog_lv.setAdapter(lvAdapter);
                            }
                            //将村社区数据放入到实体类
                            for (int i = 0; i < nodeB.getCount(); i++) {
                                VillagesBean entity = new VillagesBean();
                                entity.setId(Integer.valueOf(String.valueOf(nodeB.get(i).toInt("id", 0))));
                                entity.setCode(nodeB.get(i).toString("code", null));
                                entity.setVillages(nodeB.get(i).toString("villages", null));
                                entity.setCommunity(nodeB.get(i).toString("community", null));
                                entity.setHospital(nodeB.get(i).toString("hospital", null));
                                entity.setHospitalphone(nodeB.get(i).toString("hospitalphone", null));
                                entity.setContact(nodeB.get(i).toString("contact", null));
                                entity.setContactphone(nodeB.get(i).toString("contactphone", null));
                                villagesList.add(entity);
                            }
                            for (int i = 0; i < villagesList.size(); i++) {
                                if (!TextUtils.isEmpty(villagesList.get(i).getVillages())) {
                                    // A record with villages "A,B" yields two rows of each kind.
                                    // Both rows carry the record's code, street name, community
                                    // and hospital.
                                    String[] vs = villagesList.get(i).getVillages().split(",");
                                    final String code = villagesList.get(i).getCode();
                                    // The street name is looked up by the record's code in the
                                    // street list, with a fixed label when it is missing.
                                    String streetname = FindStreetName(dictCitiesList, villagesList.get(i).getCode());
                                    if (TextUtils.isEmpty(streetname)) {
                                        streetname = "其他";
                                    }
                                    String community = villagesList.get(i).getCommunity();
                                    String hospital = villagesList.get(i).getHospital();
                                    for (String j : vs) {
                                        ss_item = new StreetSortBean();
                                        ss_byName = new StreetSortBean();
                                        ss_byHospital = new StreetSortBean();
                                        ss_item.setCode(code);
                                        ss_item.setStreetName(streetname);
                                        ss_item.setCommunity(community);
                                        ss_item.setHospital(hospital);
                                        ss_item.setName(j);
                                        ss_item.setSortString(j);

                                        ss_byName.setCode(code);
                                        ss_byName.setStreetName(streetname);
                                        ss_byName.setCommunity(community);
                                        ss_byName.setHospital(hospital);
                                        ss_byName.setName(j);
                                        ss_byName.setSortString(streetname);

                                        ss_byHospital.setCode(code);
                                        ss_byHospital.setStreetName(streetname);
                                        ss_byHospital.setCommunity(community);
                                        ss_byHospital.setHospital(hospital);
                                        ss_byHospital.setName(j);
                                        ss_byHospital.setSortString(hospital);

                                        // The sort letter is the first pinyin letter upper-cased,
                                        // or "0-9" for anything else. The by-street and
                                        // by-hospital copies use the full path and the hospital as
                                        // sort letters instead.
                                        String name = PingYinUtil.getPingYin(j);
                                        String sortString = name.substring(0, 1).toUpperCase();
                                        if (sortString.matches("[A-Z]")) {
                                            ss_item.setSortLetters(sortString.toUpperCase());
                                        }
                                        if (!sortString.matches("[A-Z]")) {
                                            ss_item.setSortLetters("0-9");
                                        }
                                        ss_byName.setSortLetters(tv_province.getText() + "-" + tv_city.getText() + "-" + tv_county.getText() + "-" + streetname);
                                        ss_byHospital.setSortLetters(hospital);
                                        streetSortList.add(ss_item);
                                        streetSortListByName.add(ss_byName);
                                        streetSortListByHospital.add(ss_byHospital);
                                    }
                                }
                            }
                            //设置按名称排序
                            Collections.sort(streetSortList, pinyinComparator);
                            Collections.sort(streetSortListByName, pinyinComparator);
                            Collections.sort(streetSortListByHospital, pinyinComparator);
                            sortAdapter = new SortAdapter(ActDictCity.this, streetSortList);
                            lv_street.setAdapter(sortAdapter);
                            lv_street.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Hides the keyboard only when the window's decor view exists.
                                    if (getWindow().peekDecorView() != null) {
                                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                    }
                                    // Reads the row from the list that sortPos names, so a
                                    // position maps to the right code in any of the three orders.
                                    switch (sortPos) {
                                        case 0:
                                            tv_street.setText(streetSortList.get(position).getStreetName());
                                            mListCode = streetSortList.get(position).getCode();
                                            break;
                                        case 1:
                                            tv_street.setText(streetSortListByName.get(position).getStreetName());
                                            mListCode = streetSortListByName.get(position).getCode();
                                            break;
                                        case 2:
                                            tv_street.setText(streetSortListByHospital.get(position).getStreetName());
                                            mListCode = streetSortListByHospital.get(position).getCode();
                                            break;
                                    }

                                    et_input.clearFocus();
                                    // Marks the tapped row in the adapter and invalidates the list
                                    // so it redraws.
                                    sortAdapter.setSelectItem(position);
                                    sortAdapter.notifyDataSetInvalidated();
                                }
                            });
                            lv_street.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                    // A long press opens the choice of sort order.
                                    showSortDialog();
                                    return false;
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    pbLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showAreaPopup(TextView tv) {
        // For the four field ids this is the same as showPopup on that view; any other view does
        // nothing.
        switch (tv.getId()) {
            case R.id.tv_province:
                showPopup(tv_province);
                break;
            case R.id.tv_city:
                showPopup(tv_city);
                break;
            case R.id.tv_county:
                showPopup(tv_county);
                break;
            case R.id.tv_street:
                showPopup(tv_street);
                break;
        }
    }

    /**
     * 弹出排序方式对话框
     */
    private void showSortDialog() {
        // showPopupSort must run first, because it inflates the view and assigns sort_dialog_lv.
        showPopupSort(lv_street);
        sortDialogListViewAdapter = new SortDialogListViewAdapter(this, stringList);
        sort_dialog_lv.setAdapter(sortDialogListViewAdapter);
        sort_dialog_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow stringList; any position past 1 picks the hospital order.
                if (position == 0) {
                    sortPos = 0;
                    sortAdapter.updateListView(streetSortList);
                } else if (position == 1) {
                    sortPos = 1;
                    sortAdapter.updateListView(streetSortListByName);
                } else {
                    sortPos = 2;
                    sortAdapter.updateListView(streetSortListByHospital);
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 根据界面上具体取值返回Code
     *
     * @param Areatype 哪个级别的数据
     * @return
     */
    public static String GetCodeNumber(AreaLevel Areatype, String provicename, String cityname, String countyname, String streetname) {
        // Reverse lookup from names to a code at the given level. Each level first resolves its
        // parent by name, then matches only keys under that parent's prefix. There is no break, so
        // the last match in ascending code order wins, and null means no match. A parent name
        // missing from areaMap leaves the parent code null, and the substring call then throws.
        String number = null;
        switch (Areatype) {
            case Province:
                for (Map.Entry<String, String> entry : areaMap.entrySet()) {
                    if (entry.getValue().equals(provicename)) {
                        number = entry.getKey();
                    }
                }
                break;
            case City:
                String pCode = GetCodeNumber(AreaLevel.Province, provicename, null, null, null);
                for (Map.Entry<String, String> entry : areaMap.entrySet()) {
                    // City keys share the province's first two digits and end in "0000", e.g.
                    // "22010000" under "22000000"; the province key itself also passes this test.
                    if (entry.getKey().substring(0, 2).equals(pCode.substring(0, 2))) {
                        if ("0000".equals(entry.getKey().substring(4, 8))) {
                            if (entry.getValue().equals(cityname)) {
                                number = entry.getKey();
                            }
                        }
                    }
                }
                break;
            case County:
                String cpCode = GetCodeNumber(AreaLevel.City, provicename, cityname, null, null);
                for (Map.Entry<String, String> entry : areaMap.entrySet()) {
                    if (entry.getKey().substring(0, 4).equals(cpCode.substring(0, 4))) {
                        // County keys end in "00" within the city's first four digits, a test the
                        // city key itself also passes.
                        if ("00".equals(entry.getKey().substring(6, 8))) {
                            if (entry.getValue().equals(countyname)) {
                                number = entry.getKey();
                            }
                        }
                    }
                }
                break;
            case Village:
                String cpccCode = GetCodeNumber(AreaLevel.County, provicename, cityname, countyname, null);
                for (Map.Entry<String, String> entry : areaMap.entrySet()) {
                    // At village level any key under the county's six digits with the given name
                    // matches.
                    if (entry.getKey().substring(0, 6).equals(cpccCode.substring(0, 6))) {
                        if (entry.getValue().equals(streetname)) {
                            number = entry.getKey();
                        }
                    }
                }
                break;
        }
        return number;
    }

    /**
     * 为弹出窗口实现监听类
     */
    private AdapterView.OnItemClickListener dialog_lv_OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes dictCitiesList, so that must be the list the adapter shows;
            // getCitiesCodeAndName and GetStreetName both reassign it. FindTextViewName gives the
            // tapped code's level, and each level clears the levels below it before reloading the
            // list or closing.
            onItemClick_Code = dictCitiesList.get(position).getCode();
            onItemClick_Name = dictCitiesList.get(position).getName();
            switch (FindTextViewName(onItemClick_Code)) {
                case 1:
                    str_pro = onItemClick_Name;
                    params_pro_No = onItemClick_Code;
                    tv_province.setText(str_pro);
                    tv_city.setText("");
                    tv_county.setText("");
                    tv_street.setText("");
                    str_city = "";
                    str_cou = "";
                    str_str = "";
                    params_city_No = "";
                    params_county_No = "";
                    params_village_No = "";
                    // A province choice keeps the popup open and lists that province's cities
                    // next.
                    lvAdapter.updateListView(getCitiesCodeAndName(onItemClick_Code, 2));
                    ll_mark.setVisibility(View.INVISIBLE);
                    ll_tv.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    // This handler reads AfterSelected, so it needs the activity to have been
                    // started through SelectArea.
                    switch (AfterSelected.areaLevel) {
                        case City:
                            // City mode ends at the city: the province text is kept, the city is
                            // set and the popup closes.
                            str_city = onItemClick_Name;
                            params_city_No = onItemClick_Code;
                            tv_province.setText(TextUtils.isEmpty(str_pro) ? tv_province.getText().toString() : str_pro);
                            tv_city.setText(str_city);
                            ll_mark.setVisibility(View.INVISIBLE);
                            ll_tv.setVisibility(View.INVISIBLE);
                            popupWindow.dismiss();
                            break;
                        case County:
                            // County mode keeps the popup open and lists the city's counties next.
                            str_city = onItemClick_Name;
                            params_city_No = onItemClick_Code;
                            tv_city.setText(str_city);
                            tv_county.setText("");
                            tv_street.setText("");
                            str_cou = "";
                            str_str = "";
                            params_county_No = "";
                            params_village_No = "";
                            lvAdapter.updateListView(getCitiesCodeAndName(onItemClick_Code, 4));
                            ll_mark.setVisibility(View.INVISIBLE);
                            ll_tv.setVisibility(View.INVISIBLE);
                            break;
                    }
                    break;
                case 3:
                    str_cou = onItemClick_Name;
                    params_county_No = onItemClick_Code;
                    // The street request uses the first six digits, e.g. "22010400" requests
                    // "cities/list.php?pcode=220104"; the answer replaces the list in this same
                    // popup.
                    String countyNo = onItemClick_Code.substring(0, 6);
                    String url = urlAdd + countyNo;
                    pbLoading.setVisibility(View.VISIBLE);
                    GetStreetName(url);
                    tv_county.setText(str_cou);
                    tv_street.setText("");
                    str_str = "";
                    params_village_No = "";
                    dialog_tv.setVisibility(View.VISIBLE);
                    ll_mark.setVisibility(View.VISIBLE);
                    ll_tv.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    // A street choice is stored as params_village_No and closes the popup.
                    str_str = onItemClick_Name;
                    params_village_No = onItemClick_Code;
                    tv_street.setText(onItemClick_Name);
                    ll_mark.setVisibility(View.INVISIBLE);
                    ll_tv.setVisibility(View.INVISIBLE);
                    popupWindow.dismiss();
                    break;
            }

        }
    };
    /**
     * Code and name of the last tapped popup row, assigned by the listener above.
     */
    String onItemClick_Name = "";
    String onItemClick_Code = "";

    /**
     * 返回code对应Name
     *
     * @param code
     * @param type 0:省,2:市,4:区,6:街道
     * @return
     */
    public List<DictCitiesBean> getCitiesCodeAndName(String code, int type) {
        // Always builds a new list and assigns it to dictCitiesList, so the popup handler indexes
        // the list returned here. type is the number of leading digits of code kept as the prefix:
        // 0, 2, 4 or 6.
        dictCitiesList = new ArrayList<>();
        switch (type) {
            case 0:
                for (Map.Entry<String, String> entry : areaMap.entrySet()) {
                    // Province keys are two non-zero digits and six zeros, e.g. "22000000", or one
                    // non-zero digit and seven zeros, e.g. "50000000".
                    if (entry.getKey().matches("[^0][^0]000000") || entry.getKey().matches("[^0]0000000")) {
                        dictCities = new DictCitiesBean();
                        dictCities.setCode(entry.getKey());
                        dictCities.setName(entry.getValue());
                        dictCitiesList.add(dictCities);
                    }
                }
                break;
            case 2:
                String name = code.substring(0, 2);
                for (Map.Entry<String, String> entry : areaMap.entrySet()) {
                    // The two digits after the prefix must not both be zero, followed by "0000":
                    // under "22", "22010000" and "22100000" match but "22000000" does not.
                    if (entry.getKey().matches(name + "[0-9][1-9]0000") || entry.getKey().matches(name + "[1-9][0-9]0000")) {
                        dictCities = new DictCitiesBean();
                        dictCities.setCode(entry.getKey());
                        dictCities.setName(entry.getValue());
                        dictCitiesList.add(dictCities);
                    }
                }
                break;
            case 4:
                String name1 = code.substring(0, 4);
                for (Map.Entry<String, String> entry : areaMap.entrySet()) {
                    // Same rule one level down: under "2201", "22010400" matches and "22010000"
                    // does not.
                    if (entry.getKey().matches(name1 + "[0-9][1-9]00") || entry.getKey().matches(name1 + "[1-9][0-9]00")) {
                        dictCities = new DictCitiesBean();
                        dictCities.setCode(entry.getKey());
                        dictCities.setName(entry.getValue());
                        dictCitiesList.add(dictCities);
                    }
                }
                break;
            case 6:
                String name2 = code.substring(0, 6);
                for (Map.Entry<String, String> entry : areaMap.entrySet()) {
                    // Street level: the last two digits must not both be zero.
                    if (entry.getKey().matches(name2 + "[0-9][1-9]") || entry.getKey().matches(name2 + "[1-9][0-9]")) {
                        dictCities = new DictCitiesBean();
                        dictCities.setCode(entry.getKey());
                        dictCities.setName(entry.getValue());
                        dictCitiesList.add(dictCities);
                    }
                }
                break;
        }
        return dictCitiesList;
    }

    /**
     * 返回code对应的点击listview的Name数据
     *
     * @param lists
     * @param formaritem
     * @return
     */
    private String FindStreetName(List<DictCitiesBean> lists, String formaritem) {
        // Returns "" for an empty list, even if areaMap knows the code. Otherwise every entry is
        // first written into areaMap and the name is then read back from areaMap. So the last list
        // entry with that code wins, and a code missing from the list can still get a name from
        // the map.
        String name = "";
        if (lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                areaMap.put(lists.get(i).getCode(), lists.get(i).getName());
                if (lists.get(i).getCode().equals(formaritem)) {
                    name = lists.get(i).getName();
                }
            }
            for (Map.Entry<String, String> entry : areaMap.entrySet()) {
                if (entry.getKey().equals(formaritem)) {
                    name = entry.getValue();
                }
            }
        }
        return name;
    }

    /**
     * 判断点击的选项地址级别
     *
     * @param formaritem
     * @return
     */
    private int FindTextViewName(String formaritem) {
        // Finds the level by comparing the code numerically with its zero-padded parents.
        // "22010412" exceeds "22010400", giving 4. "22010400" equals its county form but exceeds
        // "22010000", giving 3. "22010000" gives 2 and "22000000" gives 1. The code must be 8
        // numeric digits, or substring or Integer.valueOf throws.
        String pCode = formaritem.substring(0, 2) + "000000";
        String cpCode = formaritem.substring(0, 4) + "0000";
        String cpccCode = formaritem.substring(0, 6) + "00";
        if (Integer.valueOf(formaritem) > Integer.valueOf(cpccCode)) {
            return 4;
        } else {
            if (Integer.valueOf(cpccCode) > Integer.valueOf(cpCode)) {
                return 3;
            } else {
                if (Integer.valueOf(cpCode) > Integer.valueOf(pCode)) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int after, int count) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs the filter on every change and keeps the cursor at the end; setSelection does
            // not change the text.
            filterData(editable.toString());
            et_input.setSelection(editable.toString().length());
        }
    };

    /**
     * Indexes into streetSortList of the current filter matches, stored as strings and parsed back
     * with Integer.valueOf.
     */
    List<String> fposList = new ArrayList<>();

    /**
     * 根据输入框的内容变化更新lv
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Resetting posFlag makes tv_left and tv_right start from the first match.
        posFlag = 0;
        fposList.clear();
        int int0 = 0;
        // A match is a name that contains the text or whose pinyin starts with it; int0 ends as
        // the index of the last match, or 0 when there is none.
        if (!TextUtils.isEmpty(filterStr) && streetSortList != null && streetSortList.size() > 0) {
            for (int i = 0; i < streetSortList.size(); i++) {
                if (streetSortList.get(i).getName().contains(filterStr) || PingYinUtil.getPingYin(streetSortList.get(i).getName()).startsWith(filterStr)) {
                    fposList.add(String.valueOf(i));
                    int0 = i;
                }
            }
        }
        //更新listview
        if (streetSortList != null && streetSortList.size() > 0) {
            // The adapter switches back to the by-name list and sortPos to 0, because fposList
            // indexes streetSortList.
            sortAdapter.updateListView(streetSortList);
            sortPos = 0;
            // int0 is 0 both with no match and when the only match is row 0, and either way row 0
            // is selected. Otherwise the first match is shown, e.g. matches at 3 and 7 select row
            // 3.
            if (int0 == 0) {
                lv_street.setSelection(0);
                tv_et_left.setText(streetSortList.get(0).getName());
            } else {
                lv_street.setSelection(Integer.valueOf(fposList.get(0)));
                tv_et_left.setText(streetSortList.get(Integer.valueOf(fposList.get(0))).getName());
            }
            posFlag = 0;
        }
    }

    /**
     * Index into fposList of the match currently shown.
     */
    private int posFlag;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
