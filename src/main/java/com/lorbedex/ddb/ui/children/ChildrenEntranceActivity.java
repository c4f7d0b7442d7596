/*
 * Entry screen for the child records section. It draws under transparent system bars, shows the
 * user's avatar and name, and hosts two fragment tabs in a pager. onCreate must bind the tab and
 * pager fields through ButterKnife before initViewPager runs, because those two fields are not
 * looked up anywhere else.
 */
package com.lorbedex.ddb.ui.children;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;
import com.lorbedex.ddb.config.AppConfig;
import com.lorbedex.ddb.ui.children.fragment.InspectionRecordChildrenFragment;
import com.lorbedex.ddb.ui.children.fragment.SelfRecordChildrenFragment;
import com.lorbedex.ddb.ui.question.adapter.ViewPagerAdapter;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.widget.NoScrollViewPager;

public class ChildrenEntranceActivity extends MyBaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call and after unbinding.
     */
    TabLayout pregnancyTab;
    NoScrollViewPager pregnancyVp;
    private ImageView titleLeftBtn;
    private AvatarImageView userIconPregnancy;
    private TextView userNamePregnancy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_entrance);
        // The system UI flags and transparent bar colours need API 21 or newer, so older devices
        // keep their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Draw the content behind transparent status and navigation bars
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Assigns pregnancyTab and pregnancyVp, which initViewPager below depends on.
        ButterKnife.bind(this);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userIconPregnancy = (AvatarImageView) findViewById(R.id.user_icon_pregnancy);
        userNamePregnancy = (TextView) findViewById(R.id.user_name_pregnancy);
        // skipMemoryCache makes Glide decode the avatar again instead of reusing an in-memory
        // bitmap, so a changed portrait from the same source shows up.
        Glide.with(this)
                .asBitmap()
                .load(AppConfig.getUserHeadPortrait(this))
                .apply(new RequestOptions().centerCrop().skipMemoryCache(true))
                .into(userIconPregnancy);
        userNamePregnancy.setText(AppConfig.getUserName(this));
        initViewPager();
    }

    private void initViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new SelfRecordChildrenFragment(), "自我记录");
        adapter.addFrag(new InspectionRecordChildrenFragment(), "检查记录");
        pregnancyVp.setAdapter(adapter);
        // setupWithViewPager builds one tab per adapter page, in the order the fragments were
        // added, with labels from the adapter's page titles.
        pregnancyTab.setupWithViewPager(pregnancyVp);
    }
}
