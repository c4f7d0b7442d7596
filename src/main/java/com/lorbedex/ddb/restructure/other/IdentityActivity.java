/*
 * Shows two choices, mom and dad, keeps the one picked as a string code, and on confirm writes it
 * into the incoming UserInfoBean and hands that bean to the presenter's save. The presenter
 * answers through IdentitySync, implemented here. On success every other activity still in the
 * open list is closed before the main screen starts, so back from there does not lead into the
 * setup screens.
 */
package com.lorbedex.ddb.restructure.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.main.MainNewActivity;
import com.lorbedex.ddb.restructure.other.entity.UserInfoBean;
import com.lorbedex.ddb.restructure.other.presenter.IdentityPresenter;
import com.lorbedex.ddb.restructure.other.presenter.imp.IdentityPresenterImp;
import com.lorbedex.ddb.restructure.other.sync.IdentitySync;
import com.lorbedex.ddb.scy.ScyUtil;

/**
 * 身份选择: after StateChoiceActivity, the user says who they are to the baby ("relationship":
 * "1" dad, "2" mom, as AccountInformationActivity numbers it) and the status and profile that
 * came in the "bean" extra are saved through IdentityPresenterImp; then the main screen opens.
 */
public class IdentityActivity extends BaseActivity implements IdentitySync {

    private TextView titleCenterTv;
    private TextView momTv;
    private TextView dadTv;
    private TextView ok;
    private UserInfoBean bean;
    /**
     * Empty until a choice is made; the confirm button refuses to save while it stays empty.
     */
    private String relationship = "";
    private IdentityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_identity);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The activity serves as both context and IdentitySync callback, so the answer to save
        // comes back to onSuccess or onFail in this class.
        presenter = new IdentityPresenterImp(this, this);
        bean = (UserInfoBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayoutBar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        ScyUtil.transportStatusAn(this, relativeLayoutBar);
        momTv = (TextView) findViewById(R.id.mom_tv);
        dadTv = (TextView) findViewById(R.id.dad_tv);
        ok = (TextView) findViewById(R.id.ok);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("身份选择");
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        momTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice("2");
            }
        });
        dadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice("1");
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks saving with no choice, for example when confirm is tapped right after the
                // screen opens.
                if (relationship.equals("")) {
                    Toast.makeText(IdentityActivity.this, "请选择身份", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The choice goes into the same bean that came in, so every other profile field is
                // saved as received.
                bean.setRelationship(relationship);
                presenter.save(bean);
            }
        });
    }

    /**
     * Keeps the two options mutually exclusive: for "2" mom is selected with background s and dad
     * gets gw, "1" does the reverse, and any other value would deselect both.
     */
    private void choice(String value) {
        relationship = value;
        momTv.setSelected(value.equals("2"));
        dadTv.setSelected(value.equals("1"));
        momTv.setBackgroundResource(value.equals("2") ? R.color.s : R.color.gw);
        dadTv.setBackgroundResource(value.equals("1") ? R.color.s : R.color.gw);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccess(String msg) {
        // The status screens before this one are done with: the main screen is the only one left.
        for (Activity activity : SoftApplication.unDestroyActivityList) {
            // Skips itself so this activity stays alive to start the main screen; it finishes
            // itself right after.
            if (activity != this) {
                activity.finish();
            }
        }
        startActivity(new Intent(this, MainNewActivity.class));
        finish();
    }

    @Override
    public void onFail(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
