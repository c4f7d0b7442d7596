/*
 * Shows a fixed functional display layout with a back button; no data is loaded and the shared
 * click and logic hooks are left empty.
 */
package com.lorbedex.ddb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorbedex.ddb.R;

public class FunctionalDisplayActivity extends BaseActivity {
    private Button titleLeftBtn;
    private ImageView functionalDisplayIm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_functional_display);
    }

    @Override
    public void initView() {
        functionalDisplayIm = (ImageView) findViewById(R.id.functional_display_im);
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        // The back button gets its own listener here, so onClickEvent stays empty; finish() simply
        // closes this screen and returns to the previous one.
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void dealLogicAfterInitView() {

    }
    @Override
    public void onClickEvent(View v) {

    }
}
