/*
 * A RadioGroup of five tabs drives showTab, which shows the fragment for the chosen index in a
 * single transaction. Fragments are created lazily by newTab, cached in an array, and tagged
 * "tab0" to "tab4" so that they can be found again after recreation. The other tabs' fragments are
 * hidden rather than removed, so each one keeps its state while another tab is showing.
 * onBackPressed asks for a second press within 2000 ms before leaving.
 */
package com.lorbedex.ddb.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.FirstPageFragment;
import com.lorbedex.ddb.fragment.LinForumFragment;
import com.lorbedex.ddb.fragment.MeFragment;
import com.lorbedex.ddb.fragment.MotherFragment;
import com.lorbedex.ddb.fragment.OldSelectedFragment;

/**
 * Main screen of the older version, opened by the old splash and login screens: the home page,
 * mothers, questions (问问), selected goods and the profile as bottom tabs. Each tab's fragment is
 * made the first time its tab is chosen and kept (hidden) while another tab shows. Back twice
 * within two seconds leaves.
 */
public class MainActivity extends BaseActivity {

    /**
     * The position of a tab in this array is its index throughout: newTab chooses the fragment by
     * it, and the tag is built as "tab" + index.
     */
    private static final int[] TAB_IDS = {
            R.id.main_tab_home, R.id.main_tab_mother, R.id.main_tab_ask,
            R.id.main_tab_selected, R.id.main_tab_me};
    /**
     * An entry is null until its tab is first shown, or until it is found again under its tag
     * after recreation.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * The value -1 means no tab is shown yet, so the first showTab(0) is never skipped.
     */
    private int current = -1;
    private long lastBack;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RadioGroup tabs = (RadioGroup) findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking the first tab fires the listener above, which shows the home tab when the
        // screen opens.
        tabs.check(TAB_IDS[0]);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * Indices 0 to 3 map to their own fragments; 4, and any other value, give MeFragment.
     */
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new FirstPageFragment();
            case 1:
                return new MotherFragment();
            case 2:
                return new LinForumFragment();
            case 3:
                return new OldSelectedFragment();
            default:
                return new MeFragment();
        }
    }

    private void showTab(int index) {
        // Choosing the tab that is already shown does nothing, so the same fragment is never shown
        // or added twice.
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (fragments[i] == null) {
                // After recreation the array starts empty while the fragment manager still holds
                // the old fragments under their tags. Picking them up here means they are hidden
                // or shown instead of being duplicated.
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            // All other tabs are hidden in the same transaction that shows the chosen one, so only
            // one fragment is visible after the commit.
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            ft.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // commitAllowingStateLoss commits even after the activity's state has been saved, without
        // throwing; the tab change can then be lost if the activity is later restored from that
        // state.
        ft.commitAllowingStateLoss();
        current = index;
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // lastBack starts at 0, so the first press always only shows the toast. For example, a
        // press at time t records t; a second press 1500 ms later is within 2000 ms and leaves,
        // while one 2500 ms later only shows the toast again.
        if (now - lastBack > 2000) {
            lastBack = now;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickEvent(View v) {

    }
}
