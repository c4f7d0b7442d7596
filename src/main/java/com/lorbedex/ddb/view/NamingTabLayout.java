/*
 * Builds a horizontal row of equal-width tabs from a list of TabBean and tracks which tab is
 * selected. setTabDate copies the list and rebuilds the row, inflating one view per bean and
 * tagging it with its index, then selects tab 0. A tap reads the tag: another tab is selected and
 * reported through onTabSelect, while the current tab is reported through onTabReselect.
 * updateTabSelection repaints every tab's text colour and icon. It loads the icon from URLs with
 * Glide when both URLs are set, and from resources otherwise.
 */
package com.lorbedex.ddb.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.TabBean;

import java.util.ArrayList;

public class NamingTabLayout extends FrameLayout {

    /**
     * Equals mTabBeans.size() after each rebuild and sets how many tabs updateTabSelection walks
     * over.
     */
    private int mTabCount;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private int mLastTab;

    private ArrayList<TabBean> mTabBeans = new ArrayList<>();
    private Context mContext;
    private LinearLayout mTabLinearLayout;
    /**
     * Point only at the views of the tab most recently built by addTab; updateTabSelection looks
     * up each tab's views itself.
     */
    private TextView tv_tab_title;
    private ImageView iv_tab_icon;

    /**
     * Both shorter constructors delegate here, so the LinearLayout, horizontal by default, always
     * exists before setTabDate runs.
     */
    public NamingTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        mTabLinearLayout = new LinearLayout(mContext);
        addView(mTabLinearLayout);
    }

    public void setmListener(OnTabSelectListener mListener) {
        this.mListener = mListener;
    }

    public NamingTabLayout(@NonNull Context context) {
        this(context,null);
    }

    public NamingTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Throws IllegalStateException for a null or empty list. The elements are copied into
     * mTabBeans, so later additions or removals in the caller's list have no effect.
     */
    public void setTabDate(ArrayList<TabBean> tabBeans) {
        if (tabBeans == null || tabBeans.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }

        mTabBeans.clear();
        mTabBeans.addAll(tabBeans);

        notifyDataSetChanged();

    }

    /**
     * Removes and rebuilds every tab from mTabBeans, then selects tab 0 without calling the
     * listener.
     */
    private void notifyDataSetChanged() {
        mTabLinearLayout.removeAllViews();
        mTabCount = mTabBeans.size();
        View tabView;
        for (int i=0;i<mTabCount;i++){
            tabView = View.inflate(mContext,R.layout.layout_naming,null);
            tabView.setTag(i);
            addTab(i,tabView);
        }

        setCurrentTab(0);

    }

    private void addTab(final int position, View tabView) {
        tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
        tv_tab_title.setText(mTabBeans.get(position).getTitle());
        iv_tab_icon = tabView.findViewById(R.id.iv_tab_icon);
        int unSelectIcon = mTabBeans.get(position).getUnSelectIcon();
        String unSelectUrl = mTabBeans.get(position).getUnSelectUrl();
        String selectUrl = mTabBeans.get(position).getSelectUrl();
        // A URL icon is used only when both the selected and unselected URLs are non-empty;
        // otherwise the resource icon is used, following the same rule as updateTabSelection.
        if (!TextUtils.isEmpty(unSelectUrl) && !TextUtils.isEmpty(selectUrl)){
            Glide.with(mContext).load(unSelectUrl).into(iv_tab_icon);
        } else {
            iv_tab_icon.setImageResource(unSelectIcon);
        }

        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index comes from the view's tag rather than from addTab's parameter.
                int position = (int) v.getTag();
                if (mCurrentTab != position) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            }
        });

        // A width of 0 with weight 1 gives each tab an equal share of the row.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        mTabLinearLayout.addView(tabView, position, lp);
    }

    /**
     * Records the previous tab in mLastTab. An index outside 0 to mTabCount-1 leaves every tab
     * unselected, and no listener is called from here.
     */
    public void setCurrentTab(int currentTab) {
        mLastTab = mCurrentTab;
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
    }

    /**
     * For example, with tab 2 of 4 selected, only tab 2 gets the selected text colour and icon,
     * and the other three get the unselected ones.
     */
    private void updateTabSelection(int currentTab) {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabLinearLayout.getChildAt(i);
            final boolean isSelect = i == currentTab;

            TabBean tabBean =  mTabBeans.get(i);
            TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
            if (isSelect) {
                tv_tab_title.setTextColor(ContextCompat.getColor(mContext, tabBean.getSelectTextColor()));
            } else {
                tv_tab_title.setTextColor(ContextCompat.getColor(mContext, tabBean.getUnSelectTextColor()));
            }

            ImageView iv_tab_icon = tabView.findViewById(R.id.iv_tab_icon);
            if (!TextUtils.isEmpty(tabBean.getSelectUrl()) && !TextUtils.isEmpty(tabBean.getUnSelectUrl())){
                String selectUrl = tabBean.getUnSelectUrl();
                if (isSelect){
                   selectUrl =  tabBean.getSelectUrl();
                }

                Glide.with(mContext).load(selectUrl).into(iv_tab_icon);

            } else {
                int unSelectIcon = tabBean.getUnSelectIcon();
                if (isSelect){
                   unSelectIcon = tabBean.getSelectIcon();
                }
                iv_tab_icon.setImageResource(unSelectIcon);
            }
        }

    }

    /**
     * Reports either a change of tab or a repeated tap on the current tab, with the tab's index.
     */
    public interface OnTabSelectListener {
        void onTabSelect(int position);

        void onTabReselect(int position);
    }

}
