/*
 * Shows a pre-order product page: a banner image above three tabbed pages of images, each filled
 * by its own server request. The three requests run one after another, because each next one is
 * started only from the previous success handler. Each request sends the "id" extra as manuid,
 * along with the sid kept in shared preferences. Each successful reply turns its image list into
 * one ReserveMilkPowderFragment appended to mFragments. The ViewPager then gets a fresh adapter
 * and the tab strip is rebound, so the tabs appear in the same order as mTitles. Tapping the
 * banner opens ActReserveList with the same id and purchase extras.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.ReserveMilkPowderFragment;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.ViewFindUtils;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActReserveMilkPowder extends BaseActivity{
    Button titleLeftBtn;
    ImageView iv_title;
    TextView titleCenterTv;
    MyPagerAdapter mAdapter;
    SlidingTabLayout stl;
    /**
     * Filled in request order, so position i is shown under mTitles[i]; it can hold at most three
     * fragments before getPageTitle runs past the title array.
     */
    ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * The order must match the request chain: technology first, permission second, instruction
     * third.
     */
    private final String[] mTitles = {"科技领先","品质承诺","预购说明"};
    /**
     * Image URLs for each tab, one list per request, each created fresh when its request is sent.
     */
    List<String> technologybrandList;
    List<String> permissionbrandList;
    List<String> instructionbrandList;
    /**
     * Read from the "id" extra, sent as manuid to all three requests and passed on to
     * ActReserveList.
     */
    String manUid;
    /**
     * Only carried through to ActReserveList; nothing on this screen reads it otherwise.
     */
    String purchase;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_resrve_milk_powder);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Either extra is null if the launcher omits it, and a null id is concatenated into the
        // request URLs as the text null.
        manUid = getIntent().getStringExtra("id");
        purchase = getIntent().getStringExtra("purchase");
    }

    @Override
    public void initView() {
        iv_title = (ImageView) this.findViewById(R.id.iv_title);
        stl = (SlidingTabLayout) this.findViewById(R.id.stl);
        titleLeftBtn = (Button)this.findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)this.findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("精选预购");
    }

    @Override
    public void dealLogicAfterInitView() {
        // Starts the three-request chain; the permission and instruction requests are issued from
        // inside its callbacks.
        getTechnologybrand(manUid);
        iv_title.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            // Forwards the same id and purchase extras this screen was opened with.
            case R.id.iv_title:
                Intent intent = new Intent(ActReserveMilkPowder.this,ActReserveList.class);
                intent.putExtra("id",manUid);
                intent.putExtra("purchase",purchase);
                startActivity(intent);
                break;
        }
    }

    /**
     * Last stage of the chain: it fetches the third tab's images and starts no further request.
     */
    private void getInstructionbrand(String manUid){
        instructionbrandList = new ArrayList<>();
        // sid falls back to an empty string when no session is stored.
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/instructionbrand.php?sid=" +
                SharedPreferenceHelper.getString(this,"sid","")
                + "&manuid=" + manUid, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        // Here result is an array whose items each carry an image field; a missing
                        // field adds an empty string to the list.
                        JsonHelper.JsonNode res = result.byPath("result", true);
                        for(int i = 0; i < res.getCount(); i++){
                            String image = res.get(i).toString("image","");
                            instructionbrandList.add(image);
                        }
                        // Appended third, so it lands at position 2 under the third title.
                        mFragments.add(ReserveMilkPowderFragment.getInstance(instructionbrandList));
                        //ViewPager逻辑
                        View decorView = getWindow().getDecorView();
                        ViewPager vp = (ViewPager) ViewFindUtils.find(decorView, R.id.vp);
                        // A new adapter is set after each append so the pager re-reads getCount
                        // and shows the added page; the tab strip is rebound afterwards so its
                        // tabs follow the pager's new count and titles.
                        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                        vp.setAdapter(mAdapter);
                        //SlidingTabLayout逻辑
                        SlidingTabLayout slidingTabLayout = ViewFindUtils.find(decorView, R.id.stl);
                        slidingTabLayout.setTabSpaceEqual(true);
                        slidingTabLayout.setViewPager(vp);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Second stage: it adds the middle tab, then starts the instruction request.
     */
    private void getPermissionbrand(final String manUid){
        permissionbrandList = new ArrayList<>();
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/permissionbrand.php?sid=" +
                SharedPreferenceHelper.getString(this,"sid","")
                + "&manuid=" + manUid, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    try {
                        JsonHelper.JsonNode res = result.byPath("result", true);
                        for(int i = 0; i < res.getCount(); i++){
                            String image = res.get(i).toString("image","");
                            permissionbrandList.add(image);
                        }
                        mFragments.add(ReserveMilkPowderFragment.getInstance(permissionbrandList));
                        //ViewPager逻辑
                        View decorView = getWindow().getDecorView();
                        ViewPager vp = (ViewPager) ViewFindUtils.find(decorView, R.id.vp);
                        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                        vp.setAdapter(mAdapter);
                        //SlidingTabLayout逻辑
                        SlidingTabLayout slidingTabLayout = ViewFindUtils.find(decorView, R.id.stl);
                        slidingTabLayout.setTabSpaceEqual(true);
                        slidingTabLayout.setViewPager(vp);
                        // Issued only after this tab is bound, which keeps the instruction page in
                        // third place; a failure above this line skips the third stage.
                        getInstructionbrand(manUid);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * First stage: it shows a progress dialog, loads the banner and the first tab, then starts the
     * permission request.
     */
    private void getTechnologybrand(final String manUid){
        DlgAndProHelper.showProgressDialog(this);
        technologybrandList = new ArrayList<>();
        HttpHelper.Get(HttpHelper.ddbUrl + "shopping/mall/technologybrand.php?sid=" +
                SharedPreferenceHelper.getString(this,"sid","")
                + "&manuid=" + manUid, null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    // The dialog is dismissed here, inside the success branch, before the reply is
                    // parsed.
                    DlgAndProHelper.dismissProgressDialog();
                    try {
                        // Unlike the other two endpoints, result here is an object: banner holds
                        // the header image URL and pics holds the array of image items.
                        JsonHelper.JsonNode res = result.byPath("result", true);
                        String ivTitlePath = res.toString("banner", "");
                        // Glide gets the application context, so the load is tied to the
                        // application rather than to this activity.
                        Glide.with(ActReserveMilkPowder.this.getApplicationContext()).load(ivTitlePath).into(iv_title);
                        JsonHelper.JsonNode pics = res.byPath("pics", true);
                        for(int i = 0; i < pics.getCount(); i++){
                            String image = pics.get(i).toString("image","");
                            technologybrandList.add(image);
                        }
                        mFragments.add(ReserveMilkPowderFragment.getInstance(technologybrandList));
                        //ViewPager逻辑
                        View decorView = getWindow().getDecorView();
                        ViewPager vp = (ViewPager) ViewFindUtils.find(decorView, R.id.vp);
                        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                        vp.setAdapter(mAdapter);
                        //SlidingTabLayout逻辑
                        SlidingTabLayout slidingTabLayout = ViewFindUtils.find(decorView, R.id.stl);
                        slidingTabLayout.setTabSpaceEqual(true);
                        slidingTabLayout.setViewPager(vp);
                        // Chained only after the first tab exists, so permission content always
                        // takes position 1.
                        getPermissionbrand(manUid);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Both pages and titles are looked up by position in the activity's fields; the count is
     * however many fragments have arrived so far, from zero to three.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        //此方法用来显示tab上的名字
        @Override
        public CharSequence getPageTitle(int position) {
            // position is below getCount, so it stays inside mTitles as long as mFragments holds
            // at most three entries.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
