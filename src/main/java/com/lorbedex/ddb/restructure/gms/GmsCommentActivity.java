/*
 * Shows a rating screen for one order. It fills an image, title and detail text from the launching
 * intent's extras, lets the user pick a star score and type up to wordsNum characters, and submits
 * them through GmsCommentPresenter. The presenter answers through the GmsCommentSync callbacks,
 * and on success the caller gets RESULT_OK and the screen closes.
 */
package com.lorbedex.ddb.restructure.gms;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.gms.presenter.GmsCommentPresenter;
import com.lorbedex.ddb.restructure.gms.presenter.imp.GmsCommentPresenterImp;
import com.lorbedex.ddb.restructure.gms.sync.GmsCommentSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.StarRatingViewPlddd;
import com.makeramen.roundedimageview.RoundedImageView;

public class GmsCommentActivity extends BaseActivity implements GmsCommentSync {

    /**
     * Star score sent on submit. It starts at 8, is pushed into the rating view in
     * dealLogicAfterInitView, and is overwritten by every value the rating view reports.
     */
    private int numStart = 8;
    private StarRatingViewPlddd starOne;

    private RoundedImageView img;
    private TextView title;
    private TextView jsTv;

    private EditText jwbsEt;
    private TextView jwbsNum;

    private GmsCommentPresenter presenter;

    /**
     * Maximum comment length in characters. The counter shows remaining/limit, so 25 typed
     * characters display 215/240.
     */
    int wordsNum = 240;
    private RelativeLayout relativeLayout;
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv;
    private TextView titleRightTv;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_gms_comment);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    /**
     * Only looks up views. dealLogicAfterInitView dereferences these fields, so it relies on this
     * having run first.
     */
    @Override
    public void initView() {
        relativeLayout = (RelativeLayout)findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout)findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView)findViewById(R.id.title_center_tv);
        titleRightTv = (TextView)findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(GmsCommentActivity.this,relativeLayout);
        img = (RoundedImageView) findViewById(R.id.img);
        title = (TextView) findViewById(R.id.title);
        jsTv = (TextView) findViewById(R.id.js_tv);

        starOne = (StarRatingViewPlddd) findViewById(R.id.star_one);

        jwbsEt = (EditText) findViewById(R.id.jwbs_et);
        jwbsNum = (TextView) findViewById(R.id.jwbs_num);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("发表评价");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        starOne.setOnRateChangeListener(new StarRatingViewPlddd.OnRateChangeListener() {
            @Override
            public void onRateChange(int data) {
                numStart = data;
            }
        });
        jwbsEt.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Keeps the text as it stands after the change, for afterTextChanged to compare
                // against the limit.
                wordNum = s;
            }
            @Override
            public void afterTextChanged(Editable s) {
                int wishesWordNum = wordsNum - s.length();
                jwbsNum.setText(wishesWordNum+"/"+wordsNum);
                selectionStart = jwbsEt.getSelectionStart();
                selectionEnd = jwbsEt.getSelectionEnd();
                // On overflow this deletes from one place before the selection start up to the
                // selection end, which is the last typed character when nothing is selected.
                // setText then runs this watcher again with the shorter text, which refreshes the
                // counter.
                if (wordNum.length() > wordsNum) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    // setText resets the cursor, so the old end position is saved first and
                    // restored afterwards.
                    int tempSelection = selectionEnd;
                    jwbsEt.setText(s);
                    jwbsEt.setSelection(tempSelection);//恢复光标位置
                }
            }
        });
        titleRightTv.setText("发表评价");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text blocks submission with a toast. Text made only of spaces still passes
                // this check.
                if (jwbsEt.getText().toString().equals("")){
                    ScyToast.showTextToas(GmsCommentActivity.this,"请输入评论");
                    return;
                }
                // The order id comes from the "order_id" extra, and the score is sent as its
                // decimal string, for example "8" if the stars were never touched.
                presenter.save(getIntent().getStringExtra("order_id")
                        ,numStart+""
                        ,jwbsEt.getText().toString());
            }
        });
        presenter = new GmsCommentPresenterImp(GmsCommentActivity.this,this);

        starOne.setRate(numStart);
        // Any exception while loading the image or setting the texts is swallowed, so the screen
        // still opens with whatever was filled before it.
        try{
            Glide.with(GmsCommentActivity.this).load(getIntent().getStringExtra("img")).into(img);
            title.setText(getIntent().getStringExtra("title"));
            jsTv.setText(getIntent().getStringExtra("details"));
        }catch (Exception e){

        }
    }

    /**
     * Called by the presenter after a successful save. The caller receives RESULT_OK with the
     * launching intent plus one extra, and this screen closes.
     */
    @Override
    public void onSuccess(String str) {
        ScyToast.showTextToas(GmsCommentActivity.this,"评论成功");
        Intent intent = getIntent();
        intent.putExtra("aaaaa", "hello");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the presenter's failure text and leaves the screen open, so the user can submit again.
     */
    @Override
    public void onFail(String info) {
        ScyToast.showTextToas(GmsCommentActivity.this,info);
    }
}
