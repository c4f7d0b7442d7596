/*
 * Shows the wallet balance with two tabs of records, one for recharges and one for withdrawals,
 * and buttons that open the recharge and withdrawal screens. getData first renders any bill-list
 * JSON cached in shared preferences, then fetches the same data with the stored sid, caches the
 * raw result and renders it again. Both paths refill the public rechargeList and cashList in
 * place, rebuild the two tab fragments and attach a new pager adapter. onResume reloads without
 * the dialog whenever the is_c_z preference equals "1".
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.RechargeBean;
import com.lorbedex.ddb.fragment.CZFragment;
import com.lorbedex.ddb.fragment.TXFragment;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.ScyDialog;
import com.lorbedex.ddb.util.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//我的钱包
public class RechargeActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private SlidingTabLayout mainTab;
    private ViewPager mainVp;
    private LinearLayout recharge, cashWithdrawal;
    private TextView totalPrice;
    private MyAdapter myOrderAdapter;
    /**
     * Loading dialog shown only for the first load and dismissed after every network reply.
     */
    private ScyDialog dialog;

    /**
     * Tab titles by index; their order must match the order the fragments are added in getData.
     */
    private String mTitles[] = {"充值记录", "提现记录"};
    private ArrayList<Fragment> orderFragments = new ArrayList<>();
    /**
     * Cleared and refilled rather than reassigned, so any code holding these list references sees
     * the new records.
     */
    public List<RechargeBean.RechargeListBean> rechargeList;
    public List<RechargeBean.CashListBean> cashList;
    private RelativeLayout title;
    /**
     * Parsed balance handed to the withdrawal screen as a double extra.
     */
    private double allPrice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScyUtil.transportStatus(this);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public void dealLogicBeforeInitView() {
        dialog = new ScyDialog(this,"正在加载...");
        rechargeList = new ArrayList<>();
        cashList = new ArrayList<>();
    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        title = (RelativeLayout) findViewById(R.id.title);
        mainVp = (ViewPager) findViewById(R.id.main_vp);
        mainTab = (SlidingTabLayout) findViewById(R.id.main_tab);
        recharge = (LinearLayout) findViewById(R.id.recharge);
        cashWithdrawal = (LinearLayout) findViewById(R.id.cash_withdrawal);
        totalPrice = (TextView) findViewById(R.id.total_price);
        orderFragments = new ArrayList<Fragment>();
    }

    @Override
    public void dealLogicAfterInitView() {
        // On API 21 and above the title bar is pushed down by the status bar height; the cast
        // requires the title's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            layoutParams.setMargins(0, ScyUtil.getStatusBarHeight(this), 0, 0);
            title.setLayoutParams(layoutParams);
        }
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RechargeActivity.this, CZActivity.class);
                startActivity(intent);
            }
        });

        cashWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(RechargeActivity.this, TXActivity.class);
                intent.putExtra("allPrice",allPrice);
                startActivity(intent);
            }
        });

        getData(0);
    }

    /**
     * type 0 shows the loading dialog; type 1 reloads quietly.
     */
    private void getData(int type){
        if (type == 0){
            dialog.show();
        }
        try {
            // The cache key is the endpoint path itself, written by the network callback below.
            if (!SharedPreferenceHelper.getString(RechargeActivity.this, "mywallet/pay/billList.php", "").equals("")) {
                Gson gson = new Gson();
                RechargeBean rechargeBean = gson.fromJson(SharedPreferenceHelper.getString(RechargeActivity.this, "mywallet/pay/billList.php", ""), new TypeToken<RechargeBean>() {
                }.getType());
                // Double.valueOf throws on a non-numeric total; the empty catch then skips
                // rendering from cache and the network request still runs.
                allPrice = Double.valueOf(rechargeBean.getTotal());
                totalPrice.setText(rechargeBean.getTotal());
                rechargeList.clear();
                rechargeList.addAll(rechargeBean.getRechargeList());
                cashList.clear();
                cashList.addAll(rechargeBean.getCashList());

                orderFragments.clear();
                orderFragments.add(new CZFragment());
                orderFragments.add(new TXFragment());

                // A new adapter is set each time so the ViewPager drops the previous fragment
                // pair.
                myOrderAdapter = new MyAdapter(getSupportFragmentManager());
                mainVp.setAdapter(myOrderAdapter);
                mainTab.setViewPager(mainVp);
            }
        }catch (Exception e){}
        HttpHelper.Get(HttpHelper.ddbUrl + "mywallet/pay/billList.php?sid=" + SharedPreferenceHelper.getString(RechargeActivity.this, "sid", ""), null, new HttpHelper.RestResult() {

            @Override
            public void doReady(Request request, JsonHelper.JsonNode result) {
                if (!HttpHelper.DefaultRestHandler(result)) {
                    // The raw result is saved before parsing, so the next visit shows it
                    // immediately from cache.
                    SharedPreferenceHelper.saveString(RechargeActivity.this, "mywallet/pay/billList.php", result.toString("result", ""));
                    Gson gson = new Gson();
                    RechargeBean rechargeBean = gson.fromJson(result.toString("result", ""), new TypeToken<RechargeBean>() {
                    }.getType());

                    allPrice = Double.valueOf(rechargeBean.getTotal());
                    totalPrice.setText(rechargeBean.getTotal());

                    rechargeList.clear();
                    rechargeList.addAll(rechargeBean.getRechargeList());
                    cashList.clear();
                    cashList.addAll(rechargeBean.getCashList());
                    orderFragments.clear();
                    orderFragments.add(new CZFragment());
                    orderFragments.add(new TXFragment());

                    myOrderAdapter = new MyAdapter(getSupportFragmentManager());
                    mainVp.setAdapter(myOrderAdapter);
                    mainTab.setViewPager(mainVp);
                }
                // Dismissed on every reply, whether or not the handler reported an error.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The is_c_z flag is only read here, not reset, so every resume reloads while it stays
        // "1".
        String aString = SharedPreferenceHelper.getString(this,"is_c_z","");
        if (aString.equals("1")){
            getData(1);
        }
    }

    /**
     * Reads orderFragments on each call, so it always reflects the latest pair built in getData.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return orderFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions come from orderFragments, so more than two fragments would index past
            // mTitles.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return orderFragments.get(position);
        }
    }
}
