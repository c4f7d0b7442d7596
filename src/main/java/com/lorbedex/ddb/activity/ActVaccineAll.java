/*
 * Shows a vaccine plan view or a vaccine record view for one baby chosen from a column of baby
 * buttons. The buttons are built from the baby ids and names carried in the launching intent.
 * iBabyIndex holds the chosen baby, and iTagVaccineType holds which tab is active. Tapping a baby
 * moves the highlight and refreshes the visible fragment. Tapping a tab swaps which fragment fills
 * fl_content. The code relies on dealLogicBeforeInitView filling the lists and initView creating
 * both fragments before dealLogicAfterInitView uses them.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.VaccinePlanFragment;
import com.lorbedex.ddb.fragment.VaccineRecordFragment;
import com.lorbedex.ddb.util.AndroidHelper;
import com.lorbedex.ddb.util.EventEntry;
import com.lorbedex.ddb.util.EventSubscriber;
import com.lorbedex.ddb.util.Miscs;

import java.util.ArrayList;

public class ActVaccineAll extends BaseActivity {

    @EventEntry
    public static EventSubscriber switchactivity = new EventSubscriber("VipInfo", true) {
        public void Execute(Event event) {
            Miscs.StartActivity(ActVaccineAll.class,
                    event.getParams());
        }
    };


    private LinearLayout llBabyList;
    private TextView tvPlan, tvRecord;

    private VaccinePlanFragment planFragment;
    private VaccineRecordFragment recordFragment;

    /**
     * 0 selects the plan fragment and 1 the record fragment; it picks both what
     * switchVaccineFragment shows and which fragment a baby tap refreshes.
     */
    private int iTagVaccineType = 0;

    /**
     * Position in bidList of the selected baby; starts at the intent's babyIndex, defaulting to 0,
     * and is then set by the baby buttons.
     */
    public int iBabyIndex;
    public ArrayList<String> bidList;
    public ArrayList<String> bNameList;


    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_vaccine_all);
    }

    @Override
    public void dealLogicBeforeInitView() {
        Intent intent = getIntent();
        this.iBabyIndex = intent.getIntExtra("babyIndex", 0);
        // getStringArrayListExtra gives null when the extra is absent, and initBabyList walks
        // bidList and reads bNameList at the same positions, so both lists must be present and
        // bNameList must be at least as long as bidList.
        this.bidList = intent.getStringArrayListExtra("bidList");
        this.bNameList = intent.getStringArrayListExtra("bNameList");
    }

    public static ProgressBar pbLoading;

    private ImageView back;

    @Override
    public void initView() {
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        back = (ImageView) findViewById(R.id.iv_back);
        llBabyList = (LinearLayout) findViewById(R.id.llBabyList);
        tvPlan = (TextView) findViewById(R.id.tvPlan);
        tvRecord = (TextView) findViewById(R.id.tvRecord);
        // The plan tab starts disabled to mark it as current, matching iTagVaccineType starting at
        // 0.
        tvPlan.setEnabled(false);
        tvRecord.setEnabled(true);

        tvPlan.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        back.setOnClickListener(this);

        final FrameLayout layout = (FrameLayout) findViewById(R.id.fl_content);
        // Both fragments are created once and kept, so switching tabs reuses the same instances
        // instead of building new ones.
        planFragment = new VaccinePlanFragment();
        recordFragment = new VaccineRecordFragment();
    }

    @Override
    public void dealLogicAfterInitView() {
        this.initBabyList();
        this.switchVaccineFragment();


    }

    private void initBabyList() {
        // Clearing first keeps a rebuild from adding a second set of buttons.
        this.llBabyList.removeAllViews();
        for (int i = 0; i < this.bidList.size(); i++) {
            TextView tvSelectBabyButton = new TextView(this);
            if (Miscs.isNotNull(this.bNameList.get(i))) tvSelectBabyButton.setText(this.bNameList.get(i));
            else tvSelectBabyButton.setText("宝宝");
            tvSelectBabyButton.setGravity(Gravity.CENTER);
            tvSelectBabyButton.setTextColor(Color.WHITE);
            tvSelectBabyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            // The button's position is stored as text so the shared click handler can recover it;
            // the third button, for example, carries "2".
            tvSelectBabyButton.setContentDescription("" + i);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AndroidHelper.dip2px(this, 40), AndroidHelper.dip2px(this, 40));
            // Every button except the first gets a 60-pixel top margin, given in raw pixels rather
            // than dip.
            if (i > 0) layoutParams.setMargins(0, 60, 0, 0);
            tvSelectBabyButton.setLayoutParams(layoutParams);

            if (i == this.iBabyIndex)
                tvSelectBabyButton.setBackgroundResource(R.mipmap.rbtn_bg_vaccine_baby_focus);
            else
                tvSelectBabyButton.setBackgroundResource(R.mipmap.rbtn_bg_vaccine_baby);

            tvSelectBabyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CharSequence description = view.getContentDescription();
                    iBabyIndex = Integer.parseInt("" + description);
                    // Every button is reset to the normal background, and only the one whose
                    // description equals the tapped one gets the focus background.
                    for (int i = 0; i < llBabyList.getChildCount(); i++) {
                        if (!llBabyList.getChildAt(i).getContentDescription().equals(description))// 未选中的设为normal
                            llBabyList.getChildAt(i).setBackgroundResource(R.mipmap.rbtn_bg_vaccine_baby);
                        else
                            llBabyList.getChildAt(i).setBackgroundResource(R.mipmap.rbtn_bg_vaccine_baby_focus);
                    }
                    // Only the fragment on screen is refreshed; the other one is not told of the
                    // baby change.
                    if (iTagVaccineType == 0)
                        planFragment.refresh();
                    else recordFragment.refresh();
                }
            });
            this.llBabyList.addView(tvSelectBabyButton);
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            // Each tab disables itself and enables the other, so tapping the tab that is already
            // shown does nothing.
            case R.id.tvPlan:
                tvPlan.setEnabled(false);
                tvRecord.setEnabled(true);
                tvPlan.setTextColor(Color.WHITE);
                tvRecord.setTextColor(Color.BLACK);
                iTagVaccineType = 0;
                this.switchVaccineFragment();
                break;
            case R.id.tvRecord:
                tvPlan.setEnabled(true);
                tvRecord.setEnabled(false);
                tvPlan.setTextColor(Color.BLACK);
                tvRecord.setTextColor(Color.WHITE);
                iTagVaccineType = 1;
                this.switchVaccineFragment();
                break;
            case R.id.iv_back:
                this.finish();
                break;
            default:
                break;
        }
    }

    private void switchVaccineFragment() {
        // replace leaves a single fragment in fl_content; commit schedules the change rather than
        // applying it at once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, iTagVaccineType == 0 ? planFragment : recordFragment).commit();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
