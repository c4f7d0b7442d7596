/*
 * Shows the create-manual screen through the base class's right-text title bar, titled 建册 with a
 * 提交 button, and passes itself as the title callback so back() can close the activity via
 * finishActivity.
 */
package com.lorbedex.ddb.ui.record;

import android.os.Bundle;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.base.MyBaseActivity;

//新建/创建用户档案
public class CreateManualActivity extends MyBaseActivity implements MyBaseActivity.ControlltextTitleCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewForRightText(R.layout.activity_cerate_manual, this, "建册", "提交");
    }

    @Override
    public void back() {
        finishActivity();
    }

    @Override
    public void rightClick() {

    }
}
