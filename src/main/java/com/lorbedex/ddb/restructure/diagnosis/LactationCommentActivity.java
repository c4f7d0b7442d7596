/*
 * Lets the user rate and comment on the order passed in as order_id, then posts the review through
 * ScyRequest. The header shows the image, title and details passed in the launching intent. The
 * star view feeds numStart, and a watcher caps the comment at wordsNum characters. When the post
 * succeeds, onSuccessPost refreshes an active MyOrderWzActivity, returns RESULT_OK and closes the
 * screen.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.diagnosis.entity.WzCommentBean;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.StarRatingViewPlddd;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements UnifiedSync so ScyRequest can deliver the result of the post, tagged 1, to
 * onSuccessPost.
 */
public class LactationCommentActivity extends BaseActivity implements UnifiedSync {

    private StarRatingViewPlddd starOne;

    private EditText jwbsEt;

    private TextView jwbsNum;

    private TextView titleCenterTv;

    private LinearLayout titleLeftBtn;

    /**
     * Star value sent with the review; it starts at 10 and is replaced by each rate change
     * reported by starOne.
     */
    private int numStart = 10;

    private TextView titleRightTv;

    private RoundedImageView img;

    private TextView title;

    private TextView jsTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_cyb_comment);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout_Bar = findViewById(R.id.relativeLayout_Bar);

        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        titleRightTv = findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, relativeLayout_Bar);
        img = findViewById(R.id.img);
        title = findViewById(R.id.title);
        jsTv = findViewById(R.id.js_tv);

        starOne = findViewById(R.id.star_one);

        jwbsEt = findViewById(R.id.jwbs_et);
        jwbsNum = findViewById(R.id.jwbs_num);
        // Shows the remaining count in jwbsNum and, once the text is longer than wordsNum, removes
        // the character before the cursor plus any selection. For example, 241 characters briefly
        // shows -1/240 until the re-entered watcher redraws 0/240.
        jwbsEt.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的内容
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;//实时记录输入的内容
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = wordsNum - s.length();
                //jwbsNum用来动态显示剩余字数
                jwbsNum.setText(number + "/" + wordsNum);
                selectionStart = jwbsEt.getSelectionStart();
                selectionEnd = jwbsEt.getSelectionEnd();
                if (wordNum.length() > wordsNum) {
                    //删除多余输入的字（不会显示出来）
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    jwbsEt.setText(s);
                    jwbsEt.setSelection(tempSelection);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

    }

    /**
     * Comment length limit; as a field it is set at construction, so the watcher has it from the
     * first keystroke.
     */
    int wordsNum = 240;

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
            public void onRateChange(int rate) {
                numStart = rate;
            }
        });
        titleRightTv.setText("发表评价");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty comment is refused; the star value is always set, either from the
                // default or from the last tap.
                if(jwbsEt.getText().toString().equals("")){
                    ScyToast.showTextToas(LactationCommentActivity.this,"请输入评论");
                    return;
                }

                WzCommentBean bean = new WzCommentBean();
                // order_id is read from the intent at tap time, and a missing extra makes it null.
                bean.setOrder_id(getIntent().getStringExtra("order_id"));
                bean.setStar(numStart);
                bean.setComment(jwbsEt.getText().toString());
                bean.setIs_share(null);

                // Tag 1 identifies this post in the callbacks, and success arrives in
                // onSuccessPost.
                ScyRequest.postProgramme(LactationCommentActivity.this, "api/golden_common/assess_add", bean, LactationCommentActivity.this,1);

            }
        });
        // Shows the default so the stars on screen match the value sent if the user never taps
        // them.
        starOne.setRate(numStart);

        // Any exception while filling the header is swallowed, and the header views not yet filled
        // stay as they were.
        try {
            Glide.with(this).load(getIntent().getStringExtra("img")).into(img);
            title.setText(getIntent().getStringExtra("title"));
            jsTv.setText(getIntent().getStringExtra("details"));
        } catch (Exception e) {

        }
    }

    /**
     * tag is not checked, because this screen makes only one post.
     */
    @Override
    public void onSuccessPost(String resultBody, int tag) {
        ScyToast.showTextToas(this, "评论成功");
        // Calls onRefresh only when SoftApplication returns an active MyOrderWzActivity; null
        // means there is nothing to refresh.
        MyOrderWzActivity myZxActivity = (MyOrderWzActivity) SoftApplication.getActiveActivity(MyOrderWzActivity.class);
        if (myZxActivity != null) {
            myZxActivity.onRefresh("");
        }
        // The launching intent, with one extra added, is returned as the result, so the caller
        // gets its own extras back along with RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("aaaaa", "hello");
        setResult(RESULT_OK, intent);

        this.finish();
    }

    @Override
    public void onFail(int tag, String stringExtra) {

    }

    @Override
    public void onSuccessGet(String resultBody, int tag) {

    }
}
