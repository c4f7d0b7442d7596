/*
 * Screen with a tab strip and a view pager. After ButterKnife fills the two view fields, it gives
 * the pager a ViewPagerAdapter holding two NameAnalysisFragment pages.
 */
package com.lorbedex.ddb.ui.name;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.ui.name.fragment.NameAnalysisFragment;
import com.lorbedex.ddb.ui.question.adapter.ViewPagerAdapter;

public class AuspiciousNameActivity extends MyBaseActivity implements MyBaseActivity.DetialTitleCallback {
    @BindView(R.id.name_tabs)
    TabLayout nameTabs;
    @BindView(R.id.name_vp)
    ViewPager nameVp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForDetail(R.layout.activity_name_asupicious,this,"吉祥乳名");
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        ViewPagerAdapter adapter=new ViewPagerAdapter(getSupportFragmentManager());
        // Two separate instances of the same fragment class, so each page keeps its own state.
        adapter.addFrag(new NameAnalysisFragment());
        adapter.addFrag(new NameAnalysisFragment());
        // The adapter is built from the support fragment manager, so the pages belong to this
        // activity.
        nameVp.setAdapter(adapter);
    }


    @Override
    public void back() {
        finishActivity();
    }
}
