/*
 * Lets the user choose between building a health file and applying for a birth certificate, then
 * opens NecessityActivity with a caption that matches the choice.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.lorbedex.ddb.R;

public class ActRegisterChooseStatus extends BaseActivity {
    /**
     * 办理出生医学证明
     */
    private Button bt_transact;
    /**
     * 建档
     */
    private Button bt_build;
    private Button bt_sure;
    /**
     * Selected option: 0 for building files, 1 for the certificate. It starts at 1, so confirming
     * without tapping either option picks the certificate.
     */
    int state=1;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_register_choose_status);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Views are looked up and wired here; initView is left empty.
        bt_transact=findViewById(R.id.bt_transact);
        bt_build=findViewById(R.id.bt_buildfiles);
        bt_sure=findViewById(R.id.bt_sure);
        bt_sure.setOnClickListener(this);
        bt_build.setOnClickListener(this);
        bt_transact.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()){
            case R.id.bt_sure:
                Intent intent=new Intent();
                intent.setClass(ActRegisterChooseStatus.this,NecessityActivity.class);
                if(state==0){
                    //建档
                    intent.putExtra("caption","孕产妇健康档案的重要性");
                }else {
                    //办理出生医学证明
                    intent.putExtra("caption","出生医学证明办理的重要性");
                }
                startActivity(intent);
                // Finishes so that going back from the next screen skips this choice.
                finish();
                break;
            case R.id.bt_buildfiles:
                // The chosen option's button is disabled to mark it as selected, and the other one
                // is re-enabled.
                bt_build.setEnabled(false);
                bt_transact.setEnabled(true);
                state=0;
                break;
            case R.id.bt_transact:
                bt_build.setEnabled(true);
                bt_transact.setEnabled(false);
                state=1;
                break;
        }
    }
}
