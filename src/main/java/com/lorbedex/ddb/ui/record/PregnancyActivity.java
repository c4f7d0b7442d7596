/*
 * Shows the pregnancy section as two tabbed pages, one for self records and one for inspection
 * records, under a header with a back button and the user's avatar and name. onCreate sets the
 * layout and makes the system bars transparent on newer devices. It then binds the tab bar and
 * pager, fills the header, and finally builds the pager, which needs the bound views.
 */
package com.lorbedex.ddb.ui.record;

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
import com.lorbedex.ddb.ui.question.adapter.ViewPagerAdapter;
import com.lorbedex.ddb.ui.record.fragment.InspectionRecordFragment;
import com.lorbedex.ddb.ui.record.fragment.SelfRecordFragment;
import com.lorbedex.ddb.view.AvatarImageView;
import com.lorbedex.ddb.widget.NoScrollViewPager;

public class PregnancyActivity extends MyBaseActivity {
    TabLayout pregnancyTab;
    NoScrollViewPager pregnancyVp;

    private ImageView titleLeftBtn;
    private AvatarImageView userIconPregnancy;
    private TextView userNamePregnancy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnancy);
        // On API 21 and up, content is laid out under the status and navigation bars, and both
        // bars are made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Fills pregnancyTab and pregnancyVp from the layout; this has to happen before
        // initViewPager, which uses both fields.
        ButterKnife.bind(this);
        // Here the back button is looked up in the activity's own layout, not in a list header.
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        userIconPregnancy = (AvatarImageView) findViewById(R.id.user_icon_pregnancy);
        userNamePregnancy = (TextView) findViewById(R.id.user_name_pregnancy);
        // skipMemoryCache(true) makes Glide decode the avatar again instead of reusing an
        // in-memory copy.
        Glide.with(this).asBitmap().load(AppConfig.getUserHeadPortrait(this)).apply(new RequestOptions().centerCrop().skipMemoryCache(true)).into(userIconPregnancy);
        userNamePregnancy.setText(AppConfig.getUserName(this));
        initViewPager();
    }

    private void initViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFrag calls sets the page order: self records are page 0 and inspection
        // records are page 1.
        adapter.addFrag(new SelfRecordFragment(), "自我记录");
        adapter.addFrag(new InspectionRecordFragment(), "检查记录");
        pregnancyVp.setAdapter(adapter);
        // Builds one tab per adapter page from the adapter's page titles and keeps the selected
        // tab and the pager in step.
        pregnancyTab.setupWithViewPager(pregnancyVp);
    }
}
