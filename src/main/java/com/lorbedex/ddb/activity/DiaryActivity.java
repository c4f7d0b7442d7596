/*
 * A growth-diary screen with a back button and five icon buttons. The eat, sleep, sun and lcc
 * icons each close the screen and show a short toast with a fixed message; nothing is recorded.
 * The doctor icon instead opens StartEvaluationActivity and leaves this screen on the back stack.
 * The listeners are attached in dealLogicAfterInitView to views looked up in initView, so initView
 * must have run first.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;

public class DiaryActivity extends BaseActivity {

    /*头部*/
    private ImageView titleLeftBtn;
    private TextView titleCenterTv;
    /**
     * Icon views found in initView; they stay null until then.
     */
    private ImageView eat,sleep,sun,lcc,doctor;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_diary);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleCenterTv.setText("成长日记");

        eat = (ImageView) findViewById(R.id.eat);
        sleep= (ImageView) findViewById(R.id.sleep);
        sun= (ImageView) findViewById(R.id.sun);
        lcc = (ImageView) findViewById(R.id.lcc);
        doctor= (ImageView) findViewById(R.id.doctor);

    }

    @Override
    public void dealLogicAfterInitView() {
      eat.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
         // finish() only asks the system to close the activity, so the toast below still uses this
         // activity as its context.
         finish();
            Toast.makeText(DiaryActivity.this, "吃了一顿饭", Toast.LENGTH_SHORT).show();

          }
      });
        sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Toast.makeText(DiaryActivity.this, "睡了一小觉", Toast.LENGTH_SHORT).show();

            }
        });
        sun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Toast.makeText(DiaryActivity.this, "晒了一下太阳", Toast.LENGTH_SHORT).show();

            }
        });
        lcc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Toast.makeText(DiaryActivity.this, "拉了", Toast.LENGTH_SHORT).show();

            }
        });
        doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other icons, this does not call finish(), so pressing back returns
                // here.
                Intent intent= new Intent();
                intent.setClass(DiaryActivity.this, StartEvaluationActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClickEvent(View view) {

    }
}
