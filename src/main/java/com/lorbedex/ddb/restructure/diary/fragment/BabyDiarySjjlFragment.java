/*
 * Hosts three list pages (SzjlFragment, Dsjragment, SmrjFragment) in a ViewPager, driven by a
 * custom three-tab header. Tapping a tab moves the pager, and the pager's page-change callback
 * moves the underline and records the current and previous page in newSelect and front. The
 * title's right button opens the add screen that matches newSelect. Entering the third page shows
 * a modal password dialog unless the "is_input_password" preference is already true. Closing that
 * dialog sends the pager back to the page in front.
 */
package com.lorbedex.ddb.restructure.diary.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.restructure.diary.DsjAddTitleActivity;
import com.lorbedex.ddb.restructure.diary.ForgetRjPassWordActivity;
import com.lorbedex.ddb.restructure.diary.SmrjAddActivity;
import com.lorbedex.ddb.restructure.diary.SzjlAddActivity;
import com.lorbedex.ddb.scy.OnClickListenerNoDouble;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.view.PwdEditText;

import java.util.ArrayList;

public class BabyDiarySjjlFragment extends Fragment {
    private View view;
    private LinearLayout titleLeftBtn;
    private LinearLayout titleRightLl;
    private LinearLayout yLl;
    private View yV;
    private LinearLayout eLl;
    private View eV;
    private LinearLayout sLl;
    private View sV;
    private ViewPager viewpager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SzjlFragment jrdxFragment;
    private Dsjragment bsjFragment;
    private SmrjFragment spglFragment;
    /**
     * Page shown before the latest selection. The dialog's close button returns the pager here.
     */
    private int front = 0;
    /**
     * Current page, 0 to 2. The title's right button reads it to pick the add screen.
     */
    private int newSelect = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout is inflated with a null parent, so the root's own layout params from XML are not
        // applied against the container.
        view = inflater.inflate(R.layout.baby_diary_sjjl_fragment, null);
        /**
         * 初始控件
         */
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) view.findViewById(R.id.title_left_btn);
        titleRightLl = (LinearLayout) view.findViewById(R.id.title_right_ll);
        // Pushes the title bar down by the status bar height so it is not drawn under a
        // translucent status bar; skipped when the layout has no such bar.
        if (rl != null) {
            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) rl.getLayoutParams();
            p.setMargins(0, ScyUtil.getStatusBarHeight(getActivity()), 0, 0);
            rl.setLayoutParams(p);
        }
        // The left title button finishes the whole host activity, not only this fragment.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View
                                        v) {
                getActivity().finish();
            }
        });
        // Opens the add screen that matches the visible page. newSelect only ever holds 0, 1 or 2
        // because the pager has three pages, so one of the cases always sets the target class.
        titleRightLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                switch (newSelect) {
                    case 0:
                        intent.setClass(getActivity(), SzjlAddActivity.class);
                        break;
                    case 1:
                        intent.setClass(getActivity(), DsjAddTitleActivity.class);
                        break;
                    case 2:
                        intent.setClass(getActivity(), SmrjAddActivity.class);
                        break;
                }
                startActivity(intent);
            }
        });
        yLl = (LinearLayout) view.findViewById(R.id.yi_ll);
        yV = (View) view.findViewById(R.id.yi_v);
        eLl = (LinearLayout) view.findViewById(R.id.er_ll);
        eV = (View) view.findViewById(R.id.er_v);
        sLl = (LinearLayout) view.findViewById(R.id.san_ll);
        sV = (View) view.findViewById(R.id.san_v);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        // setVp must run before setClick, because the tab listeners call setCurrentItem on a pager
        // that needs its adapter already set.
        setVp();
        setClick();
        // onPageSelected is not called for the initial page 0, so the first tab's underline is
        // shown here by hand.
        yV.setVisibility(View.VISIBLE);
        eV.setVisibility(View.INVISIBLE);
        sV.setVisibility(View.INVISIBLE);
        return view;
    }

    /**
     * Each tab jumps straight to its page. The visual update happens in onPageSelected, not here,
     * so swipes and taps share one path. OnClickListenerNoDouble filters repeated fast taps.
     */
    private void setClick() {
        yLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        eLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
        sLl.setOnClickListener(new OnClickListenerNoDouble() {
            @Override
            public void onNoDoubleClick(View v) {
                viewpager.setCurrentItem(2);
            }
        });
    }

    /**
     * Order in mFragments fixes the page index: 0 is SzjlFragment, 1 is Dsjragment, 2 is
     * SmrjFragment, matching the tab order and the add-button switch.
     */
    private void setVp() {
        jrdxFragment = new SzjlFragment();
        bsjFragment = new Dsjragment();
        spglFragment = new SmrjFragment();
        mFragments.add(jrdxFragment);
        mFragments.add(bsjFragment);
        mFragments.add(spglFragment);
        // A limit of 4 is above the three pages, so all pages stay alive and keep their list state
        // when the user switches away.
        viewpager.setOffscreenPageLimit(4);
        // The child fragment manager is used because the pages are nested inside this fragment,
        // not attached to the activity directly.
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // front is saved before newSelect is overwritten. For example, moving from page 1
                // to page 2 leaves front = 1 and newSelect = 2, which is where the close button
                // returns.
                front = newSelect;
                newSelect = position;
                switch (position) {
                    case 0:
                        yV.setVisibility(View.VISIBLE);
                        eV.setVisibility(View.INVISIBLE);
                        sV.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        yV.setVisibility(View.INVISIBLE);
                        eV.setVisibility(View.VISIBLE);
                        sV.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        yV.setVisibility(View.INVISIBLE);
                        eV.setVisibility(View.INVISIBLE);
                        sV.setVisibility(View.VISIBLE);
                        // The flag defaults to false, so the first visit to page 2 always shows
                        // the dialog. Once ok has stored true, later visits skip it.
                        boolean is_input_password = SharedPreferenceHelper.getBoolean(getActivity(), "is_input_password", false);
                        if (!is_input_password) {
                            showDialog();
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves the prebuilt pages from mFragments by index. getCount follows the list size, so
     * adding a page needs a matching tab and switch case.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // No titles are supplied, because the header tabs are drawn by yLl, eLl and sLl
            // instead.
            return null;
        }
    }

    /**
     * 弹出dialog
     */
    private void showDialog() {
        // Builds a full-width, centred, non-cancelable dialog around R.layout.srmm_layout, with
        // close, ok and forgot-password actions.
        View inflate = View.inflate(getActivity(), R.layout.srmm_layout, null);
        final PwdEditText petPwd = (PwdEditText) inflate.findViewById(R.id.pet_pwd);
        TextView close = (TextView) inflate.findViewById(R.id.close);
        TextView ok = (TextView) inflate.findViewById(R.id.ok);
        LinearLayout wjLl = (LinearLayout) inflate.findViewById(R.id.wj_ll);
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // Hides the soft keyboard once PwdEditText reports that input is complete.
        petPwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {
                //隐藏键盘
                imm.hideSoftInputFromWindow(petPwd.getWindowToken(), 0);
            }
        });
        // Declared final so that the click listeners below can dismiss it.
        final Dialog dialog = new Dialog(getActivity(), R.style.MeDialog);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the dialog first, then moves the pager back to the previous page. The
                // page change fires onPageSelected again, but only page 2 re-checks the flag.
                dialog.dismiss();
                viewpager.setCurrentItem(front);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the flag before dismissing, so a later visit to page 2 will not show the
                // dialog again.
                SharedPreferenceHelper.saveBoolean(getActivity(), "is_input_password", true);
                dialog.dismiss();
            }
        });
        // Opens the forgot-password screen and leaves the dialog showing, so it is still there
        // when the user comes back.
        wjLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ForgetRjPassWordActivity.class);
                startActivity(intent);
            }
        });
        // Padding is removed and the width set to MATCH_PARENT so the dialog spans the screen
        // width. The height wraps the content.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // With cancel disabled, back and outside taps do nothing, so the dialog can only be left
        // through close or ok.
        dialog.setCancelable(false);
        dialog.setContentView(inflate);
        dialog.show();
    }
}
