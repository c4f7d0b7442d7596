/*
 * Screen where the user types the title of a new 大事记 and taps 保存. setContentLayout inflates the
 * layout. initView looks up the views and passes the bar layout to ScyUtil.transportStatusAn.
 * dealLogicAfterInitView sets the texts and wires the back button, the save button and a watcher
 * that caps the title and updates the counter; it uses the views initView found, so it must run
 * after it. Saving only checks that the trimmed title is not blank, then finishes with a 保存成功
 * toast.
 */
package com.lorbedex.ddb.restructure.diary;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.scy.ScyUtil;

/**
 * 创建大事记: the title of a new big event of the baby. Like the other "add" screens of this diary
 * tab (SzjlAddActivity), saving closes the screen with a confirmation; a title is required and
 * at most 20 characters long.
 */
public class DsjAddTitleActivity extends BaseActivity {
    /**
     * Cap on the title length, used both by the watcher that trims input and by the counter text,
     * which reads 0/20 at the start.
     */
    private static final int WORDS_NUM = 20;
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv, num;
    private EditText titleEt;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_dsj_add_title);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(DsjAddTitleActivity.this, layout);
        titleEt = (EditText) findViewById(R.id.title_et);
        num = (TextView) findViewById(R.id.num);
    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("创建大事记");
        titleRightTv.setText("保存");
        num.setText("0/" + WORDS_NUM);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a title of only spaces count as empty: for "   " the toast asks
                // for a title and the screen stays open.
                if (titleEt.getText().toString().trim().isEmpty()) {
                    Toast.makeText(DsjAddTitleActivity.this, "请输入大事记标题", Toast.LENGTH_SHORT).show();
                    return;
                }
                finish();
                Toast.makeText(DsjAddTitleActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
        titleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting 25 characters gives a length of 25, so characters 20 to 24 are
                // deleted. The delete runs this watcher again with length 20, which then sets the
                // counter to 20/20.
                if (s.length() > WORDS_NUM) {
                    // Cuts what goes past the limit; the change runs this watcher once more.
                    s.delete(WORDS_NUM, s.length());
                    return;
                }
                num.setText(s.length() + "/" + WORDS_NUM);
            }
        });
    }

    @Override
    public void onClickEvent(View view) {

    }
}
