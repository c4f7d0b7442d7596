/*
 * Confirms an appointment slot chosen on the previous screen: it shows the slot's date and period,
 * and on OK sends a save request through the presenter. On success it sets yy_state_is to 1 so
 * ProveHomePageActivity refetches on its next resume. It then finishes YyblsActivity if one is
 * found, opens YyblqrwcActivity and closes itself. On failure only a toast appears.
 */
package com.lorbedex.ddb.restructure.prove;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.me.MyLxkfActivity;
import com.lorbedex.ddb.restructure.prove.entity.YyblqrSaveBean;
import com.lorbedex.ddb.restructure.prove.entity.YyblsBean;
import com.lorbedex.ddb.restructure.prove.presenter.YyblqrPresenter;
import com.lorbedex.ddb.restructure.prove.presenter.imp.YyblqrPresenterImp;
import com.lorbedex.ddb.restructure.prove.sync.YyblqrSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.SharedPreferenceHelper;

/**
 * @explain 预约办理确认
 */
public class YyblqrActivity extends BaseActivity implements YyblqrSync {
    private TextView ok;
    private TextView close;
    private TextView date;
    private TextView time;
    private YyblqrPresenter presenter;
    private String dateStr;
    private TextView titleCenterTv;
    private LinearLayout titleLeftBtn;
    private TextView titleRightTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_yyblqr);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // The slot from the "date_bean" extra is dereferenced in dealLogicAfterInitView and in the
        // OK handler without a null check, so the starting intent must carry it.
        data = (YyblsBean.ReserveTransactInfoBean.DateBean) getIntent().getSerializableExtra("date_bean");
        // Expected as year, month and day joined by hyphens; it may be absent, in which case the
        // date view is left unset.
        dateStr = getIntent().getStringExtra("date");
        presenter = new YyblqrPresenterImp(YyblqrActivity.this, this);
    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);

        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        close = findViewById(R.id.close);
        ok = findViewById(R.id.ok);
        date = findViewById(R.id.date);
        time = findViewById(R.id.time);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("预约办理");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YyblqrActivity.this.finish();
            }
        });
        titleRightTv.setText("联系客服");
        // Hidden, so the customer-service listener set below cannot be reached through this view
        // while it stays GONE.
        titleRightTv.setVisibility(View.GONE);
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(YyblqrActivity.this, MyLxkfActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YyblqrActivity.this.finish();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YyblqrSaveBean yyblqrSaveBean = new YyblqrSaveBean();
                yyblqrSaveBean.setType("1");
                yyblqrSaveBean.setEntrust_id(null);//注意默认是null
                // Concatenating with "" turns the slot id into the string form the save bean
                // takes.
                yyblqrSaveBean.setAppointdate_id(data.getAppointdate_id() + "");
                presenter.saveData(yyblqrSaveBean);
            }
        });
        if (dateStr != null) {
            // The string is split on "-" and parts 0, 1 and 2 each get 年, 月 or 日 appended. A value
            // with fewer than three parts throws ArrayIndexOutOfBoundsException here.
            date.setText(dateStr.split("-")[0] + "年" + dateStr.split("-")[1] + "月" + dateStr.split("-")[2] + "日");
        }
        time.setText(data.getPeriod());

    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Set once from the intent in dealLogicBeforeInitView and read by the OK handler and the time
     * label.
     */
    private YyblsBean.ReserveTransactInfoBean.DateBean data = null;

    @Override
    public void onSuccess(String result) {
        Toast.makeText(softApplication, "预约成功", Toast.LENGTH_SHORT).show();
        // This is the trigger ProveHomePageActivity.onResume looks for to clear its flags and
        // request fresh data.
        SharedPreferenceHelper.saveInt(YyblqrActivity.this, "yy_state_is", 1);
        // The slot list is closed if it is found, so that, together with finishing this screen,
        // neither is left beneath the completion screen.
        YyblsActivity yyblsActivity = (YyblsActivity) SoftApplication.getActiveActivity(YyblsActivity.class);
        if (yyblsActivity != null) {
            yyblsActivity.finish();
        }
        Intent it = new Intent();
        it.setClass(YyblqrActivity.this, YyblqrwcActivity.class);
        startActivity(it);
        YyblqrActivity.this.finish();
    }

    @Override
    public void onFail(String errorStr) {
        Toast.makeText(YyblqrActivity.this, errorStr, Toast.LENGTH_SHORT).show();
        return;
    }
}
