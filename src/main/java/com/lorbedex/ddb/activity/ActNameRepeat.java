/*
 * Runs the baby-name duplicate check screen: four tabbed fragments show how a name is spread by
 * sex, constellation, birthplace and year, and a paid query flow fetches that breakdown. On start,
 * setAll fills the tabs either from the server, for a name passed in the intent, or from a JSON
 * document embedded in the code, while getNameGoods loads the item id, name and price of the paid
 * query. A query tap validates the typed name, then confirms the price in ShowDialog, then lets
 * the user pick a channel in pay, and createOrder posts a prepay order. WeChat orders go through
 * wxpay; the other channel goes through PayManager. allList is the shared buffer that setAll and
 * showData refill and hand to every fragment, and orderid links the last created order to
 * getPrompt's verification call.
 */
package com.lorbedex.ddb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.adapter.FragmentAdapter;
import com.lorbedex.ddb.bean.PayPeremBean;
import com.lorbedex.ddb.bean.ShuttleOrderBean;
import com.lorbedex.ddb.fragment.RepeatAddressFragment;
import com.lorbedex.ddb.fragment.RepeatConstellationFragment;
import com.lorbedex.ddb.fragment.RepeatSexFragment;
import com.lorbedex.ddb.fragment.RepeatYearFragment;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.PayManager;
import com.lorbedex.ddb.util.PublicUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CustomViewPager;
import com.lorbedex.ddb.widget.CustomDialog;
import com.lorbedex.ddb.widget.CustomToast;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

/**
 * The lifecycle hooks below set up the WeChat API and layout, create allList, bind views, then
 * build the tabs and request the product price. Most of the remaining state is filled in later by
 * network callbacks.
 */
public class ActNameRepeat extends BaseActivity {
    private Button titleLeftBtn;
    private TextView titleCenterTv;
    private TabLayout repeatTab;
    private CustomViewPager repeatPager;
    private Button titleRightBtn;
    private ImageView repeatQuery;
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private RepeatSexFragment sexFragment;
    private RepeatConstellationFragment constellationFragment;
    private RepeatAddressFragment addressFragment;
    private RepeatYearFragment yearFragment;
    /**
     * Tab icons matched by index to mTitles, so it needs at least as many entries as there are
     * tabs (four).
     */
    private int[] mImg = new int[]{R.drawable.bg_checkbox_repeat_name_one,
            R.drawable.bg_checkbox_repeat_name_two,
            R.drawable.bg_checkbox_repeat_name_three,
            R.drawable.bg_checkbox_repeat_name_four};
    /**
     * The breakdown arrays last loaded, one JsonNode per category; it is cleared and refilled by
     * showData and passed by reference to all four fragments.
     */
    private List<JsonHelper.JsonNode> allList;
    private TextView repeatName;
    /**
     * Total count string from the last showData response; it is parsed with Integer.parseInt
     * there, so an empty value makes that parse throw.
     */
    public String count = "";
    /**
     * Price formatted for display in the confirmation dialog, with trailing zeros removed; it is
     * set only by getNameGoods.
     */
    private String namePrice;
    /**
     * Raw price string from the server; createOrder parses it as a double and converts it to
     * integer cents.
     */
    private String price;
    private String nameId;
    private String name;
    /**
     * WeChat SDK handle created in setContentLayout and used by wxpay both to check that the app
     * is installed and to send the payment request.
     */
    private IWXAPI msgApi;
    /**
     * Order id from the last successful prepay response; getPrompt sends it to the verification
     * endpoint, and it stays empty until an order has been created.
     */
    private String orderid = "";
    private SharedPreferenceHelper share;

    /**
     * Creates and registers the WeChat API before inflating the layout, so msgApi exists before
     * any payment can be started.
     */
    @Override
    public void setContentLayout() {
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        setContentView(R.layout.activity_act_name_repeat);
    }

    /**
     * Creates allList before the views and tabs are set up, so the delayed task in setAll and the
     * handler in showData have a list to add to.
     */
    @Override
    public void dealLogicBeforeInitView() {
        allList = new ArrayList<>();
    }

    /**
     * Binds the title bar, tabs, pager and name field, and wires the back and history buttons; the
     * query image view is only looked up here, and its click is handled in onClickEvent.
     */
    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        repeatTab = findViewById(R.id.repeat_tab);
        repeatPager = findViewById(R.id.repeat_pager);
        titleRightBtn = findViewById(R.id.title_right_btn);
        titleRightBtn.setText(getString(R.string.history));
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText(getString(R.string.duplicate));
        repeatQuery = findViewById(R.id.repeat_query);
        repeatName = findViewById(R.id.repeat_name);

        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen with type "1", which the history activity receives as a
                // string extra.
                startActivity(new Intent(ActNameRepeat.this, ActNameHistory.class).putExtra("type", "1"));
            }
        });
        // The history button is shown only when the intent has no "history" extra, so a screen
        // opened with that extra (whatever its value) does not offer a second history jump.
        if (getIntent().getStringExtra("history") == null) {
            titleRightBtn.setVisibility(View.VISIBLE);
        } else {
            titleRightBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Tabs must exist before data arrives, so setAll runs first; getNameGoods then fetches the
     * price asynchronously, independent of the tab data.
     */
    @Override
    public void dealLogicAfterInitView() {
        setAll();
        getNameGoods();
    }

    /**
     * Builds the four-page pager and its custom tab views, then loads the breakdown, either for
     * the intent's "name" extra via showData or from the embedded JSON after a one-second delay.
     */
    private void setAll() {
        String[] title = new String[]{getString(R.string.sex), getString(R.string.colleagues), getString(R.string.birthplace), getString(R.string.year)};
        mTitles = new ArrayList<>();
        // subList(0, 4) copies all four titles; a shorter title array would make it throw
        // IndexOutOfBoundsException.
        mTitles.addAll(Arrays.asList(title).subList(0, 4));
        mFragments = new ArrayList<>();
        //设置测名结果FragmentPager
        sexFragment = new RepeatSexFragment();
        constellationFragment = new RepeatConstellationFragment();
        addressFragment = new RepeatAddressFragment();
        yearFragment = new RepeatYearFragment();
        mFragments.add(sexFragment);
        mFragments.add(constellationFragment);
        mFragments.add(addressFragment);
        mFragments.add(yearFragment);

        // Pages and titles are passed as two parallel lists, so index i in mFragments is labelled
        // by mTitles.get(i).
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTitles);
        repeatPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, which is why getTabAt can be called
        // for each title index below.
        repeatTab.setupWithViewPager(repeatPager);
        repeatTab.setSelectedTabIndicatorHeight(0);
        // A limit of 5 on a four-page pager keeps every page alive, so all four fragments stay
        // created and can receive setData at any time; the default limit of 1 would let far pages
        // be destroyed.
        repeatPager.setOffscreenPageLimit(5);
        // Replaces each generated tab with a custom view holding the title text, icon and
        // separator; getTabAt may return null, and such an index is skipped.
        for (int i = 0; i < mTitles.size(); i++) {
            TabLayout.Tab tab = repeatTab.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.repeat_item_tab);
                TextView tab_name = tab.getCustomView().findViewById(R.id.tv_name);
                tab_name.setText(mTitles.get(i));
                ImageView tab_img = tab.getCustomView().findViewById(R.id.iv_img);
                tab_img.setImageResource(mImg[i]);
                View separate_line = tab.getCustomView().findViewById(R.id.separate);
                // The separator is hidden on the last tab only, so the dividers appear between
                // tabs and not after the final one; with four tabs, index 3 is the one hidden.
                if (i == mTitles.size() - 1) {
                    separate_line.setVisibility(View.GONE);
                } else {
                    separate_line.setVisibility(View.VISIBLE);
                }
            }
        }
        //获取名字分布数据
        if (getIntent().getStringExtra("name") != null) {
            // showData runs with first=false, so its handler reads the name text from repeatName
            // when the response arrives; that field is filled on the next line, before the request
            // can complete.
            showData(getIntent().getStringExtra("name"), false);
            repeatName.setText(getIntent().getStringExtra("name"));
        } else {
            // Embedded breakdown with a top-level count of 83 and an items array of four arrays.
            // Each array holds entries with title, name, per, color, an image URL and count; the
            // two sex entries add up to the total (25 + 58 = 83).
            String repeat = "{\n" +
                    "    \"count\": 83,\n" +
                    "    \"items\": [\n" +
                    "        [\n" +
                    "            {\n" +
                    "                \"title\": \"性别\",\n" +
                    "                \"per\": \"30%\",\n" +
                    "                \"name\": \"男\",\n" +
                    "                \"color\": \"6599FF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/sex.png\",\n" +
                    "                \"count\": 25\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"性别\",\n" +
                    "                \"per\": \"70%\",\n" +
                    "                \"name\": \"女\",\n" +
                    "                \"color\": \"FF99CB\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/sex.png\",\n" +
                    "                \"count\": 58\n" +
                    "            }\n" +
                    "        ],\n" +
                    "        [\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2017年\",\n" +
                    "                \"per\": \"5%\",\n" +
                    "                \"color\": \"B2B2B2\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 4\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2016年\",\n" +
                    "                \"per\": \"2%\",\n" +
                    "                \"color\": \"9A99FF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 2\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2015年\",\n" +
                    "                \"per\": \"5%\",\n" +
                    "                \"color\": \"666666\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 4\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2014年\",\n" +
                    "                \"per\": \"5%\",\n" +
                    "                \"color\": \"FF3366\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 4\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2013年\",\n" +
                    "                \"per\": \"18%\",\n" +
                    "                \"color\": \"FF8D3B\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 15\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2012年\",\n" +
                    "                \"per\": \"8%\",\n" +
                    "                \"color\": \"F545FF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 7\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2011年\",\n" +
                    "                \"per\": \"19%\",\n" +
                    "                \"color\": \"FFFF33\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 16\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2010年\",\n" +
                    "                \"per\": \"13%\",\n" +
                    "                \"color\": \"990033\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 11\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2009年\",\n" +
                    "                \"per\": \"13%\",\n" +
                    "                \"color\": \"B5E2AF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 11\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2008年\",\n" +
                    "                \"per\": \"6%\",\n" +
                    "                \"color\": \"22CCFF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 5\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2007年\",\n" +
                    "                \"per\": \"2%\",\n" +
                    "                \"color\": \"FFB961\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 2\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"年份\",\n" +
                    "                \"name\": \"2006年\",\n" +
                    "                \"per\": \"4%\",\n" +
                    "                \"color\": \"B4DBED\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/birth.png\",\n" +
                    "                \"count\": 2\n" +
                    "            }\n" +
                    "        ],\n" +
                    "        [\n" +
                    "            {\n" +
                    "                \"title\": \"出生地\",\n" +
                    "                \"name\": \"吉林市\",\n" +
                    "                \"per\": \"11%\",\n" +
                    "                \"color\": \"FF99CB\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/position.png\",\n" +
                    "                \"code\": \"2202\",\n" +
                    "                \"count\": 9\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"出生地\",\n" +
                    "                \"name\": \"长春市\",\n" +
                    "                \"per\": \"25%\",\n" +
                    "                \"color\": \"FFB961\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/position.png\",\n" +
                    "                \"code\": \"2201\",\n" +
                    "                \"count\": 21\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"出生地\",\n" +
                    "                \"name\": \"四平市\",\n" +
                    "                \"per\": \"20%\",\n" +
                    "                \"color\": \"9A99FF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/position.png\",\n" +
                    "                \"code\": \"2203\",\n" +
                    "                \"count\": 17\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"出生地\",\n" +
                    "                \"name\": \"辽源市\",\n" +
                    "                \"per\": \"1%\",\n" +
                    "                \"color\": \"00CCFF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/position.png\",\n" +
                    "                \"code\": \"2204\",\n" +
                    "                \"count\": 1\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"出生地\",\n" +
                    "                \"name\": \"通化市\",\n" +
                    "                \"per\": \"14%\",\n" +
                    "                \"color\": \"B2B2B2\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/position.png\",\n" +
                    "                \"code\": \"2205\",\n" +
                    "                \"count\": 12\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"出生地\",\n" +
                    "                \"name\": \"白山市\",\n" +
                    "                \"per\": \"2%\",\n" +
                    "                \"color\": \"B5E2AF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/position.png\",\n" +
                    "                \"code\": \"2206\",\n" +
                    "                \"count\": 2\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"出生地\",\n" +
                    "                \"name\": \"松原市\",\n" +
                    "                \"per\": \"12%\",\n" +
                    "                \"color\": \"B346F1\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/position.png\",\n" +
                    "                \"code\": \"2207\",\n" +
                    "                \"count\": 10\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"出生地\",\n" +
                    "                \"name\": \"白城市\",\n" +
                    "                \"per\": \"8%\",\n" +
                    "                \"color\": \"B4DBED\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/position.png\",\n" +
                    "                \"code\": \"2208\",\n" +
                    "                \"count\": 7\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"出生地\",\n" +
                    "                \"name\": \"延边朝鲜族自治州\",\n" +
                    "                \"per\": \"7%\",\n" +
                    "                \"color\": \"CCCC00\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/position.png\",\n" +
                    "                \"code\": \"2224\",\n" +
                    "                \"count\": 4\n" +
                    "            }\n" +
                    "        ],\n" +
                    "        [\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"水瓶座\",\n" +
                    "                \"per\": \"10%\",\n" +
                    "                \"color\": \"FF99CB\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 8\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"双鱼座\",\n" +
                    "                \"per\": \"6%\",\n" +
                    "                \"color\": \"FFB961\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 5\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"白羊座\",\n" +
                    "                \"per\": \"12%\",\n" +
                    "                \"color\": \"9A99FF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 10\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"金牛座\",\n" +
                    "                \"per\": \"8%\",\n" +
                    "                \"color\": \"00CCFF\",\n" +
                    "                \"image\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 7\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"双子座\",\n" +
                    "                \"per\": \"8%\",\n" +
                    "                \"color\": \"B2B2B2\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 7\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"巨蟹座\",\n" +
                    "                \"per\": \"8%\",\n" +
                    "                \"color\": \"B5E2AF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 7\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"狮子座\",\n" +
                    "                \"per\": \"6%\",\n" +
                    "                \"color\": \"FF9D9B\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 5\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"处女座\",\n" +
                    "                \"per\": \"7%\",\n" +
                    "                \"color\": \"FF8D3B\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 6\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"天秤座\",\n" +
                    "                \"per\": \"8%\",\n" +
                    "                \"color\": \"B346F1\",\n" +
                    "                \"image\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 7\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"天蝎座\",\n" +
                    "                \"per\": \"15%\",\n" +
                    "                \"color\": \"F545FF\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 11\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"射手座\",\n" +
                    "                \"per\": \"8%\",\n" +
                    "                \"color\": \"91DA4C\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 7\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"title\": \"星座\",\n" +
                    "                \"name\": \"摩羯座\",\n" +
                    "                \"per\": \"4%\",\n" +
                    "                \"color\": \"B4DBED\",\n" +
                    "                \"titleimage\": \"https://www.app.example/app_assets/images/babyname/star.png\",\n" +
                    "                \"count\": 3\n" +
                    "            }\n" +
                    "        ]\n" +
                    "    ]\n" +
                    "}";
            // Only the items array of this document is read below; its top-level count is not
            // read, and 83 is passed literally to sexFragment instead.
            final JsonHelper.JsonNode jsonnode = new JsonHelper.JsonNode(repeat);
            // The Handler is created on the main thread during setup, so after a 1000 ms delay the
            // loop and all four setData calls run on the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Copies each of the four category arrays into allList in document order;
                        // byPath is evaluated again on every pass and for every get.
                        for (int i = 0; i < jsonnode.byPath("items", false).getCount(); i++) {
                            allList.add(jsonnode.byPath("items", false).get(i));
                        }

                        // The sex fragment also gets a fixed name literal and a total of 83, while
                        // the other three fragments get only the shared list.
                        sexFragment.setData(allList, "诸葛亮", 83);
                        constellationFragment.setData(allList);
                        addressFragment.setData(allList);
                        yearFragment.setData(allList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 1000);
        }
    }

    /**
     * Handles the query tap: the name must be non-empty after removing all whitespace, pass
     * PublicUtil.isCorrectContent with a limit of 100, and contain no ASCII digit. Only then is it
     * saved and the price confirmation shown.
     */
    @Override
    public void onClickEvent(View v) {
        if (v.getId() == R.id.repeat_query) {
            // Checks the name with every space removed, so input made only of spaces counts as
            // empty and gets the prompt.
            if (Miscs.isNullOrEmpty(PublicUtil.DelAllTrim(repeatName.getText().toString()))) {
                Toast.makeText(this, "请输入要查重的宝宝名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!PublicUtil.isCorrectContent(repeatName.getText().toString(), 100)) {
                Toast.makeText(this, "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                return;
            }
            //名字中不允许出现数字
            String[] rightarray = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
            // Compares each character of the name with each of the ten digit strings; the first
            // match shows the error toast and ends the handler, so "张3" is rejected at its second
            // character.
            for (int i = 0; i < repeatName.getText().toString().length(); i++) {
                for (int j = 0; j < 10; j++) {
                    String flag = rightarray[j];
                    if (String.valueOf(repeatName.getText().toString().charAt(i)).equals(flag)) {
                        Toast.makeText(this, "请正确输入要查询的文字信息,不能含有特殊字符或数字！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // Stores the trimmed name under "check_name" before the dialogs open, so the key is
            // written even if the user cancels the payment afterwards.
            SharedPreferenceHelper.saveString(ActNameRepeat.this, "check_name", repeatName.getText().toString().trim());
            ShowDialog();
        }
    }

    /**
     * First step of the paid flow: shows the namePrice fetched by getNameGoods, and confirming it
     * opens the channel chooser in pay.
     */
    private void ShowDialog() {
        final CustomDialog dialog = new CustomDialog(ActNameRepeat.this, R.style.dialog);

        View inflate = View.inflate(this, R.layout.namechild_pay_order_dialog, null);
        TextView tvBuy = (TextView) inflate.findViewById(R.id.tvBuy);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tvCancle);
        TextView tv = (TextView) inflate.findViewById(R.id.tv);
        // namePrice is filled only when the getNameGoods response has been parsed; until then this
        // field is null when the text is built.
        tv.setText("本次查询须支付" + namePrice + "元，确认支付吗？");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is opened before this dialog is dismissed; pay builds and shows a
                // new Dialog, so the two dialogs do not depend on each other.
                pay();
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * Fetches the paid query product for the current sid and stores its id, name and raw price for
     * createOrder, plus a display price for ShowDialog. Until this response arrives, these fields
     * are null.
     */
    private void getNameGoods() {
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/babyname/babynamegood.php" + "?sid=" + SharedPreferenceHelper.getString(ActNameRepeat.this, "sid", ""),
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        // The result is read only when HttpHelper.DefaultRestHandler returns false
                        // for the response.
                        if (!HttpHelper.DefaultRestHandler(data)) {
                            try {
                                JsonHelper.JsonNode result = data.byPath("result", false);
                                nameId = result.toString("id", "");
                                name = result.toString("name", "");
                                price = result.toString("price", "");
                                // Formats the display price from the raw string: "9.00" becomes
                                // "9", "9.90" becomes "9.9", and "9.99" is kept as it is.
                                String str = result.toString("price", "");
                                // Reading index 1 of the split requires a decimal point; a price
                                // with no point throws ArrayIndexOutOfBoundsException, the catch
                                // below takes it, and namePrice stays as it was.
                                if (str.split("\\.")[1].equals("00")) {
                                    namePrice = (str.split("\\."))[0];
                                } else {
                                    // estr is the last character, so a single trailing zero in the
                                    // decimal part is removed; the "00" case was handled above.
                                    String estr = str.substring(str.length() - 1, str.length());
                                    if (estr.equals("0")) {
                                        namePrice = str.substring(0, str.length() - 1);
                                    } else {
                                        namePrice = str;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Second step of the paid flow: a bottom-anchored, full-width dialog with two payment channels
     * and a cancel button, where each channel calls createOrder with its code and then closes the
     * dialog.
     */
    private void pay() {
        //支付方式对话框
        final View view = LayoutInflater.from(ActNameRepeat.this).inflate(R.layout.pay_dialog_new, null);
        final Dialog dialog = new Dialog(ActNameRepeat.this);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Setting gravity to BOTTOM, MATCH_PARENT width and a transparent window background makes
        // the dialog span the full width along the bottom edge; the attributes take effect through
        // setAttributes below.
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        View decorView = window.getDecorView();
        // The visible display frame is read into rect, but rect is not used later in this method.
        decorView.getWindowVisibleDisplayFrame(rect);
        //设置显示的宽度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        // The dialog is shown before the click listeners are attached; the listeners are set on
        // views inside the already inflated layout, so they still take effect.
        dialog.show();

        TextView zfb = view.findViewById(R.id.zfb);
        TextView wx = view.findViewById(R.id.wx);
        TextView cancel = view.findViewById(R.id.tvCancle);

        zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Channel code 1 goes to PayManager in the prepay response handler, and code 0
                // goes to wxpay.
                createOrder(1);
                dialog.dismiss();
            }
        });
        wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder(0);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //创建支付预付单
    public void createOrder(final int type) {//0 微信 1支付宝
        // Builds a PayPeremBean, serialises it with Gson, and posts it to the prepay endpoint. On
        // success it records orderid, sets the "flag" preference, and hands the response to the
        // chosen payment channel.
        PayPeremBean bean = null;
        try {
            bean = new PayPeremBean();
            //传入参数，生成json字符串
            bean.setSid(SharedPreferenceHelper.getString(ActNameRepeat.this, "sid", ""));
            // The channel code is also sent to the server as pt, so the server and the switch
            // below use the same 0/1 values.
            bean.setPt(type);
            bean.setSource("DDB");
            bean.setAid("0");
            bean.setType("5");
            bean.setOid("0");
            bean.setDec("顶顶棒-重名分析");
            // The trimmed name from the text field is sent as mervar with the order.
            bean.setMervar(repeatName.getText().toString().trim());

            PayPeremBean.OrderBean orderBean = new PayPeremBean.OrderBean();

            PayPeremBean.OrderBean.ItemsBean itemsBean = new PayPeremBean.OrderBean.ItemsBean();
            itemsBean.setId(nameId);
            itemsBean.setName(name);
            itemsBean.setQuantity(1);
            // Price is sent in integer cents: "9.90" parses to 9.9, times 100 gives about
            // 990.0000000000001, and Math.round makes it 990, so floating error cannot shift the
            // amount by a cent. The line total is the same value because quantity is 1.
            itemsBean.setPrice((int) Math.round(Double.parseDouble(price) * 100));
            orderBean.setTotal((int) Math.round(Double.parseDouble(price) * 100));
            List<PayPeremBean.OrderBean.ItemsBean> items = new ArrayList<>();
            items.add(itemsBean);
            orderBean.setItems(items);
            bean.setOrder(orderBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Gson gson = new Gson();
            // The bean is serialised to a JSON string and wrapped in a JsonNode via setValue,
            // which is the form HttpHelper.Post accepts for the body.
            String strJson = gson.toJson(bean);
            JsonHelper.JsonNode info = new JsonHelper.JsonNode();
            info.setValue(strJson);
            Log.i("strJson========", info.toString());

            //调用支付接口，获取服务端预付随机串
            HttpHelper.Post("shopping/orders/prepay.php?", info, new HttpHelper.RestResult() {
                @Override
                public void doReady(Request request, JsonHelper.JsonNode data) {
                    Log.e("SSSSS", data.toString());
                    // Only a response for which HttpHelper.DefaultRestHandler returns false gets
                    // past this check; for any other response no order id is stored and no payment
                    // is started.
                    if (!HttpHelper.DefaultRestHandler(data)) {
                        try {
                            // Copies the fields of the prepay result into a ShuttleOrderBean;
                            // wxpay reads prepayid, noncestr, timestamp and sign from it.
                            ShuttleOrderBean shuttleOrderBean = new ShuttleOrderBean();
                            JsonHelper.JsonNode result = data.byPath("result", true);
                            shuttleOrderBean.setOrderid(result.toString("orderid", ""));
                            shuttleOrderBean.setTimestamp(result.toString("timestamp", ""));
                            shuttleOrderBean.setPaystr(result.toString("paystr", ""));
                            shuttleOrderBean.setPrepayid(result.toString("prepayid", ""));
                            shuttleOrderBean.setNoncestr(result.toString("noncestr", ""));
                            shuttleOrderBean.setSign(result.toString("sign", ""));
                            // orderid is kept so that getPrompt can later ask the server to verify
                            // this order.
                            orderid = "" + result.toString("orderid", "");
                            // The "namePay" flag is saved before the payment is launched, so it is
                            // already in preferences when the payment result comes back.
                            SharedPreferenceHelper.saveString(ActNameRepeat.this, "flag", "namePay");
                            switch (type) {
                                case 0:
                                    wxpay(shuttleOrderBean);
                                    break;
                                case 1:
                                    // Only the paystr string of the result is passed on to
                                    // PayManager; the other fields collected above are used only
                                    // by the WeChat path.
                                    new PayManager(ActNameRepeat.this).pay(data.byPath("result", false).toString("paystr", ""));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //微信支付
    public void wxpay(ShuttleOrderBean payResult) {
        if (msgApi.isWXAppInstalled()) {
            PayReq payReq = new PayReq();
            payReq.appId = "YOUR_WECHAT_APP_ID";
            payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
            payReq.prepayId = payResult.getPrepayid();
            // "Sign=WXPay" is the fixed package value that the WeChat SDK expects for app payment
            // requests; the other fields come from the server's prepay response.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = payResult.getNoncestr();
            payReq.timeStamp = payResult.getTimestamp();
            payReq.sign = payResult.getSign();
            msgApi.sendReq(payReq);
        } else {
            CustomToast toast = CustomToast.makeText(ActNameRepeat.this, "请安装微信APP", 2000);
            // The toast sits at the bottom with a y offset of one fifth of the height from
            // AndroidHelper: for 1920 that is 384.
            toast.show(Gravity.BOTTOM, 0, AndroidHelper.getHeight(ActNameRepeat.this) / 5);
        }
    }

    /**
     * Asks the server to verify the order in orderid for the current sid, and calls showData with
     * the same arguments only when the response code is "0"; any other code leaves the tabs
     * unchanged.
     */
    public void getPrompt(final String name, final boolean first) {
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/orders/varifyorder.php" + "?sid=" + SharedPreferenceHelper.getString(ActNameRepeat.this, "sid", "")
                        + "&orderid=" + orderid,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        if (data.toString("code", "").equals("0")) {
                            showData(name, first);
                        }
                    }
                });
    }

    /**
     * Shows a blocking progress dialog, requests the breakdown for the name with all whitespace
     * removed, then refills allList and pushes it to all four fragments. The first flag makes the
     * sex fragment get the fixed name literal instead of the text in repeatName.
     */
    public void showData(final String name, final boolean first) {
        DlgAndProHelper.showProgressDialog("正在加载...", ActNameRepeat.this, false);
        HttpHelper.Get(
                HttpHelper.ddbUrl + "babyname/analysiname.php" + "?sid=" + SharedPreferenceHelper.getString(ActNameRepeat.this, "sid", "") + "&name=" + PublicUtil.DelAllTrim(name),
                null,
                new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        // The progress dialog is dismissed before the code check, so it closes on
                        // both success and failure responses.
                        DlgAndProHelper.dismissProgressDialog();
                        if (data.toString("code", "").equals("0")) {
                            try {
                                // allList is cleared before the new arrays are added; the
                                // fragments hold this same list, so a failure after this point
                                // leaves them with partly filled data.
                                allList.clear();
                                // count must be an integer string: "83" parses to 83, while a
                                // missing value gives "", makes Integer.parseInt throw, and sends
                                // control to the catch, so no fragment is updated.
                                count = data.byPath("result", false).toString("count", "");
                                data.toString();
                                // Each category array under result/items is added to allList in
                                // response order; the path is looked up again on every pass.
                                for (int i = 0; i < data.byPath("result/items", false).getCount(); i++) {
                                    allList.add(data.byPath("result/items", false).get(i));
                                }
                                if (first) {
                                    sexFragment.setData(allList, "诸葛亮", Integer.parseInt(count));
                                } else {
                                    // When first is false, the current text of repeatName is used,
                                    // read at response time rather than taken from the name
                                    // argument.
                                    sexFragment.setData(allList, repeatName.getText().toString(), Integer.parseInt(count));
                                }
                                constellationFragment.setData(allList);
                                addressFragment.setData(allList);
                                yearFragment.setData(allList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
