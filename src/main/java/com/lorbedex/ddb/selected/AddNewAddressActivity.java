/*
 * Shows the add-new-address screen. It sets the layout and a title bar whose left button closes
 * the activity, and gives the title text. The remaining lifecycle hooks from BaseActivity are left
 * empty, so no address entry logic runs here.
 */
package com.lorbedex.ddb.selected;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;

public class AddNewAddressActivity extends BaseActivity{
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_add_new_address);
    }

    @Override
    public void initView() {
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        // The back button just finishes the activity, without passing a result to the caller.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("添加新地址");
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }
}
