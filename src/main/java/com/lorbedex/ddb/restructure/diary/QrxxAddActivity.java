/*
 * Collects a relation label and phone number for a baby's relative and posts them to the
 * save-relatives endpoint. The title bar's right-hand text acts as the save button. It checks both
 * fields, builds a QrxxAddBean with optional ids from the intent, and sends it through ScyRequest
 * with this activity as the UnifiedSync callback. On a successful post it refreshes any running
 * BbqrxxActivity and closes itself.
 */
package com.lorbedex.ddb.restructure.diary;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.diary.entity.QrxxAddBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;

public class QrxxAddActivity extends BaseActivity implements UnifiedSync{
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;
    private EditText name;
    private EditText phone;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_qrxx_add);
    }
    @Override
    public void dealLogicBeforeInitView() {

    }
    @Override
    public void initView() {
        RelativeLayout layout;
        layout =  findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn =  findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, layout);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
    }
    @Override
    public void dealLogicAfterInitView() {
        // The right-hand title text is reused as the save button, so its click listener below does
        // the whole submit.
        titleCenterTv.setText("宝宝亲人信息");
        titleRightTv.setText("保存");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected, so input made only of spaces passes
                // both checks and is posted.
                if (name.getText().toString().equals("")){
                    Toast.makeText(QrxxAddActivity.this, "请输入与宝宝关系！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.getText().toString().equals("")){
                    Toast.makeText(QrxxAddActivity.this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                QrxxAddBean bean = new QrxxAddBean();
                // -1 is the fallback when the extra is absent, so bid is set only when the caller
                // passed an "id"; otherwise the bean keeps its own default.
                if (getIntent().getIntExtra("id",-1) != -1){
                    bean.setBid(getIntent().getIntExtra("id",-1));
                }
                // relatives_id follows the same rule: it is copied only when the launching intent
                // carried it.
                if (getIntent().getIntExtra("relatives_id",-1) != -1){
                    bean.setRelatives_id(getIntent().getIntExtra("relatives_id",-1));
                }
                bean.setRelation(name.getText().toString());
                bean.setPhone(phone.getText().toString());
                // Request code 1 and this activity as listener route the server reply into
                // onSuccessPost or onFail below.
                ScyRequest.postProgramme(QrxxAddActivity.this,"api/baby_diary_saveRelatives/",bean,QrxxAddActivity.this,1);
            }
        });
    }
    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void onSuccessGet(String result, int requestCode) {

    }

    @Override
    public void onSuccessPost(String result, int requestCode) {
        Toast.makeText(QrxxAddActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        // The lookup can yield null, for example when no list screen is open, so the refresh is
        // guarded and finish still runs.
        BbqrxxActivity bbqrxxActivity = (BbqrxxActivity) SoftApplication.getActiveActivity(BbqrxxActivity.class);
        if (bbqrxxActivity != null){
            bbqrxxActivity.onRefresh();
        }
        finish();
    }

    /**
     * Failures are ignored: no message is shown and the screen stays open with the entered values.
     */
    @Override
    public void onFail(int requestCode, String cause) {

    }
}
