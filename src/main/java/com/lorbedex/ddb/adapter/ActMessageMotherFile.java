/*
 * Shows a header image whose height is half of what AndroidHelper.getWidth returns, and a row that
 * opens ActMessageEdit when tapped. initView must run before dealLogicAfterInitView, because the
 * click listener is attached to the row found there.
 */
package com.lorbedex.ddb.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.ActMessageEdit;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.util.AndroidHelper;

public class ActMessageMotherFile extends BaseActivity {
    private ImageView iv_top;
    RelativeLayout message_mother_file;
    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_message_mother_file);
    }

    @Override
    public void initView() {
        iv_top= (ImageView) findViewById(R.id.iv_top);
        // Integer division halves the value: 1080 gives 540, and 1081 also gives 540.
        iv_top.getLayoutParams().height = AndroidHelper.getWidth(ActMessageMotherFile.this)/2;
        message_mother_file = (RelativeLayout)findViewById(R.id.message_mother_file);

    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        message_mother_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ActMessageMotherFile.this,ActMessageEdit.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
