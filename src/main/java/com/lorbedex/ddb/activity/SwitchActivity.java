/*
 * Hosts two tabs in a radio group that swap a plan fragment and a record fragment into one content
 * container. onCreate finds the views, creates both fragments once, and installs the
 * checked-change listener. It then checks the tab chosen by the startup "flag" value, so that
 * listener performs the first swap.
 */
package com.lorbedex.ddb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.fragment.PlanFragment;
import com.lorbedex.ddb.fragment.RecordFragment;

public class SwitchActivity extends BaseActivity {

    private RadioGroup rg_main;
    private RadioButton rb_plan, rb_record;
    private PlanFragment planFragment;
    private RecordFragment recordFragment;
    /**
     * Static, so it is reached through the class rather than an instance. This activity only makes
     * it visible, on every tab change.
     */
    public static ProgressBar loading;
    public String bid;
    public int flag;


    @Override
    protected void onCreate(Bundle baundle) {
        super.onCreate(baundle);
        //初始化控件

        initView();
        //初始化数据
        initData();
        //监听事件
        intlistener();
        //放在按钮监听器之后，点击后直接跳转fragment
        if (startupParams().toInt("flag", 0L) == 0L){
            // A flag of 0, or no flag at all, opens the plan tab. Any other value opens the record
            // tab.
            rg_main.check(R.id.rb_plan);
        }else {
            rg_main.check(R.id.rb_record);
        }
        // Read after the first tab is checked, so the listener's first swap runs before bid is
        // set.
        bid = startupParams().toString("bid", "");
    }

    @Override
    public void setContentLayout() {setContentView(R.layout.activity_switch);}


    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        loading = findViewById(R.id.pbLoading);
        ImageView iv_back = findViewById(R.id.iv_back);
        rb_plan = (RadioButton) findViewById(R.id.rb_plan);
        rb_record = (RadioButton) findViewById(R.id.rb_record);
        rg_main = (RadioGroup) findViewById(R.id.rg_main);

        rb_plan.setOnClickListener(this);
        rb_record.setOnClickListener(this);
        iv_back.setOnClickListener(this);

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * 监听事件
     */
    private void intlistener() {
        //监听RadioGroup
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                Fragment tempFragment = null;
                // Each branch highlights the chosen tab in white, turns the other black and shows
                // the loading bar.
                switch (checkId) {
                    case R.id.rb_plan:
                        tempFragment = planFragment;
                        rb_plan.setTextColor(Color.WHITE);
                        rb_record.setTextColor(Color.BLACK);

                        loading.setVisibility(View.VISIBLE);

                        break;
                    case R.id.rb_record:
                        rb_record.setTextColor(Color.WHITE);
                        rb_plan.setTextColor(Color.BLACK);

                        tempFragment = recordFragment;
                        loading.setVisibility(View.VISIBLE);


                        break;

                }
                //替换fragment
                switchFragment(tempFragment);
            }
        });
    }

    /**
     * Both fragments are built once in initData, so switching back to a tab puts the same instance
     * into the container again.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }


    /**
     * 初始化数据
     */
    private void initData() {
        FrameLayout fl_content = (FrameLayout) findViewById(R.id.fl_content);
        planFragment = new PlanFragment();
        recordFragment = new RecordFragment();
    }

    @Override
    public void onClickEvent(View v) {
        // Only the back arrow is handled here. The tab buttons also route their clicks here, but
        // tab changes are handled by the RadioGroup listener.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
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
