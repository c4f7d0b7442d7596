/*
 * Shows a baby's vaccination screen with two tabs in a pager, or, when no baby id was passed, a
 * placeholder that opens VaccineAddBabyActivity instead. dealLogicBeforeInitView reads the "from"
 * and "babyId" extras into selectType and babyId, initView binds the views and calls setLoad, and
 * setLoad either wires the placeholder or builds the two fragments and hands each the baby id.
 * setSelect keeps the pager page, the tab styling and the title right button in step, and
 * onActivityResult reruns setLoad once a baby has been added. Both back paths first ask
 * jhFragment.setEditState and stay open when it returns -1.
 */
package com.lorbedex.ddb.restructure.vaccine;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.vaccine.fragment.VaccineJhFragment;
import com.lorbedex.ddb.restructure.vaccine.fragment.VaccineJlFragment;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.widget.NoScrollViewPager;

import java.util.ArrayList;

public class VaccineJlActivity extends BaseActivity {

    private ImageView titleLeftBtn;
    private TextView titleRightBtn;
    private TextView jzjlBt;
    private TextView jzjhBt;
    private NoScrollViewPager viewpager;
    private LinearLayout zwLl;
    /**
     * Tab index: 0 for the VaccineJlFragment page, 1 for the VaccineJhFragment page, or -1 when
     * there is no baby and both tabs are disabled.
     */
    private int selectType = 0;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    VaccineJlFragment jlFragment;
    VaccineJhFragment jhFragment;
    /**
     * Stays -1 until a baby id arrives, either by intent or from the add-baby screen; setLoad,
     * setSelect and the back handling all branch on it.
     */
    private int babyId = -1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_jl);
    }

    @Override
    public void dealLogicBeforeInitView() {
        selectType = getIntent().getIntExtra("from",0);
        babyId = getIntent().getIntExtra("babyId",-1);
        // A missing baby id overrides the requested tab: with "from"=1 and no "babyId", selectType
        // becomes -1, so setSelect greys out and disables both tabs.
        if(babyId==-1){
            selectType = -1;
        }
        // Stores false under "VaccineJlIsRefresh" in shared preferences every time the activity
        // starts, before any view is built.
        SharedPreferenceHelper.saveBoolean(VaccineJlActivity.this, "VaccineJlIsRefresh", false);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_bar = ((RelativeLayout) this.findViewById(R.id.relativeLayout_Bar));
        titleLeftBtn = (ImageView) this.findViewById(R.id.title_left_btn);
        titleRightBtn = (TextView) this.findViewById(R.id.title_right_btn);
        ScyUtil.transportStatusAn(this, relativeLayout_bar);
        jzjlBt = (TextView) this.findViewById(R.id.jzjl_bt);
        jzjhBt = (TextView) this.findViewById(R.id.jzjh_bt);
        viewpager = (NoScrollViewPager) this.findViewById(R.id.viewpager);
        zwLl = (LinearLayout) VaccineJlActivity.this.findViewById(R.id.zw_ll);
        setLoad();
    }

    /**
     * Builds the screen for the current babyId. It runs from initView and again from
     * onActivityResult after a baby is added, which is why both branches set the visibility of the
     * pager and the placeholder explicitly.
     */
    private void setLoad() {
        if (babyId == -1) {
            viewpager.setVisibility(View.GONE);
            zwLl.setVisibility(View.VISIBLE);

            zwLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(VaccineJlActivity.this, VaccineAddBabyActivity.class);
                    // Request code 222 is the one onActivityResult checks to pick up the new baby
                    // id.
                    startActivityForResult(intent, 222);
                }
            });

            // selectType is -1 on this path, so this call only styles both tabs as disabled and
            // hides the title right button.
            setSelect(selectType);

        } else {
            viewpager.setVisibility(View.VISIBLE);
            zwLl.setVisibility(View.GONE);

            jzjlBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-selecting the tab that is already current does nothing.
                    if (selectType != 0) {
                        selectType = 0;
                        setSelect(selectType);
                    }
                }
            });

            jzjhBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectType != 1) {
                        selectType = 1;
                        setSelect(selectType);
                        // Runs only when switching to page 1; the int it returns is ignored here,
                        // unlike in the back handlers.
                        jhFragment.setEditState();
                    }
                }
            });

            // Pages the pager restored are reused, so setId below reaches the pages it shows.
            Fragment savedJl = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
            Fragment savedJh = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
            // The instanceof checks fall back to a new fragment both when nothing was restored
            // under the tag (null) and when the tag holds another type.
            jlFragment = savedJl instanceof VaccineJlFragment ? (VaccineJlFragment) savedJl : new VaccineJlFragment();
            jhFragment = savedJh instanceof VaccineJhFragment ? (VaccineJhFragment) savedJh : new VaccineJhFragment();
            // The order of mFragments fixes the page positions: index 0 is jlFragment and index 1
            // is jhFragment, matching selectType values 0 and 1.
            mFragments.add(jlFragment);
            mFragments.add(jhFragment);
            viewpager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

            // Called after setAdapter so that setCurrentItem has pages to move to.
            setSelect(selectType);
            jlFragment.setId(babyId);
            jhFragment.setId(babyId);
        }
    }

    /**
     * Moves the pager to type and restyles both tabs. The title right button, which opens
     * VaccineAddJlActivity, is shown only on page 0 with a baby set. Values other than -1, 0 and 1
     * only reach setCurrentItem.
     */
    private void setSelect(int type) {
        viewpager.setCurrentItem(type);
        switch (type) {
            case -1:
                // no baby yet: both tabs shown unselected and disabled
                titleRightBtn.setVisibility(View.GONE);
                jzjlBt.setTextColor(Color.parseColor("#ff33cc9b"));
                jzjlBt.setBackgroundResource(R.drawable.bg_one_n);
                jzjlBt.setEnabled(false);
                jzjhBt.setTextColor(Color.parseColor("#ff33cc9b"));
                jzjhBt.setBackgroundResource(R.drawable.bg_two_n);
                jzjhBt.setEnabled(false);
                break;
            case 0:
                if (babyId != -1)
                    titleRightBtn.setVisibility(View.VISIBLE);
                else
                    titleRightBtn.setVisibility(View.GONE);
                jzjlBt.setTextColor(Color.parseColor("#ffffffff"));
                jzjlBt.setBackgroundResource(R.drawable.bg_one_s);
                jzjhBt.setTextColor(Color.parseColor("#ff33cc9b"));
                jzjhBt.setBackgroundResource(R.drawable.bg_two_n);
                jzjhBt.setEnabled(true);
                jzjlBt.setEnabled(true);
                break;
            case 1:
                titleRightBtn.setVisibility(View.GONE);
                jzjlBt.setTextColor(Color.parseColor("#ff33cc9b"));
                jzjlBt.setBackgroundResource(R.drawable.bg_one_n);
                jzjhBt.setTextColor(Color.parseColor("#ffffffff"));
                jzjhBt.setBackgroundResource(R.drawable.bg_two_s);
                jzjhBt.setEnabled(true);
                jzjlBt.setEnabled(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result for request 222 that carries a real babyId; a cancelled add,
        // or an id of -1, leaves the placeholder in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 222) {
                if (data.getIntExtra("babyId", -1) != -1) {
                    babyId = data.getIntExtra("babyId", -1);
                    // selectType is reset from the launching intent's "from" extra instead of
                    // staying at -1, so the tab first requested is the one opened now that a baby
                    // exists.
                    selectType = getIntent().getIntExtra("from",0);
                    setLoad();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Before any baby exists jhFragment is null and back closes at once; otherwise
        // setEditState decides, and a result of -1 keeps the activity open. super.onBackPressed is
        // not called, so finish is the only exit here.
        if(jhFragment!=null){
            if(jhFragment.setEditState() == -1){
                return;
            }
            this.finish();
        }else{
            this.finish();
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // The title back arrow follows the same rule as onBackPressed.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(jhFragment!=null){
                    if(jhFragment.setEditState() == -1){
                        return;
                    }
                    VaccineJlActivity.this.finish();
                }else{
                    VaccineJlActivity.this.finish();
                }
            }
        });

        titleRightBtn.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VaccineJlActivity.this, VaccineAddJlActivity.class);
                // Passes the current babyId. setSelect only makes this button visible on page 0
                // once a baby is set.
                intent.putExtra("babyId", babyId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * One title per page position, indexed 0 and 1.
         */
        String[] mTitles = {"接种记录", "接种计划"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Zero pages until setLoad adds the fragments for a known baby.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

}
