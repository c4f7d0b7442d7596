/*
 * Menu screen with two buttons that open the question and answer screens, plus a back icon that
 * closes it. initView sizes the buttons and the image from the screen width, and onClickEvent
 * routes the clicks that initView registered.
 */
package com.lorbedex.ddb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.AndroidHelper;

public class ActSuggestion extends BaseActivity {

    private ImageView iv_back;

    private Button bt_question;
    private Button bt_answer;
    private ImageView iv_talking;

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_suggestion);
    }


    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.ivBack);
        iv_back.setOnClickListener(this);
        bt_question = findViewById(R.id.bt_question);
        bt_answer = findViewById(R.id.bt_answer);
        iv_talking = findViewById(R.id.iv_talking);
        // Sizes come from the screen width: the image is a quarter of it tall and each button a
        // third of it wide, so 1080 px gives a height of 270 and button widths of 360.
        iv_talking.getLayoutParams().height = AndroidHelper.getWidth(this) / 4;
        int width = (AndroidHelper.getWidth(this) - 2 * 4 * 10) / 3;
        bt_question.setOnClickListener(this);
        bt_question.getLayoutParams().width = AndroidHelper.getWidth(this) / 3;
        bt_answer.setOnClickListener(this);
        bt_answer.getLayoutParams().width = AndroidHelper.getWidth(this) / 3;
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View v) {
        // Each button starts its own screen and leaves this one on the back stack; only the back
        // icon calls finish.
        switch (v.getId()) {
            case R.id.bt_question:
                Intent intentQuestion=new Intent(this,ActQuestion.class);
                startActivity(intentQuestion);
                break;
            case R.id.bt_answer:
                Intent intentAnswer=new Intent(this,ActAnswer.class);
                startActivity(intentAnswer);
                break;
            case R.id.ivBack:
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
