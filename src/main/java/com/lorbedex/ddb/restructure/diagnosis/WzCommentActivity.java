/*
 * Collects a star rating, a comment of up to 240 characters and a share flag for an order, and
 * posts them as a WzCommentBean to the assess_add endpoint through ScyRequest. The order id, image
 * URL, title and details come from the launching intent's extras. Listeners keep numStart and
 * fxType in step with the star view and the share toggle, and a TextWatcher updates the
 * remaining-count label and enforces the length limit. As the UnifiedSync callback, a successful
 * post refreshes an active MyOrderWzActivity, sets RESULT_OK and finishes.
 */
package com.lorbedex.ddb.restructure.diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.base.SoftApplication;
import com.lorbedex.ddb.restructure.diagnosis.entity.WzCommentBean;
import com.lorbedex.ddb.restructure.gms.presenter.GmsCommentPresenter;
import com.lorbedex.ddb.scy.ScyRequest;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.scy.UnifiedSync;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.StarRatingViewPlddd;
import com.makeramen.roundedimageview.RoundedImageView;

public class WzCommentActivity extends BaseActivity implements UnifiedSync {
    private LinearLayout titleLeftBtn;
    private TextView titleCenterTv, titleRightTv;
    private RoundedImageView img;
    private TextView title, jsTv;

    private StarRatingViewPlddd starOne;
    /**
     * Star rating sent with the comment. It starts at 10, is pushed to the star view in
     * dealLogicAfterInitView, and is replaced on each rate change.
     */
    private int numStart = 10;

    private EditText jwbsEt;
    private TextView jwbsNum;
    int wordsNum = 240;//最多输入字数
    private ImageView fxImg, whImg;
    /**
     * Share flag sent as is_share: 2 while the toggle shows xx_gb (the default set in initView),
     * and 1 while it shows xx_dk.
     */
    private int fxType = 2;

    private GmsCommentPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClickEvent(View view) {

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_wz_comment);
    }

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void initView() {
        RelativeLayout mini_Bar = (RelativeLayout) findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = (LinearLayout) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleRightTv = (TextView) findViewById(R.id.title_right_tv);
        ScyUtil.transportStatusAn(this, mini_Bar);
        img = (RoundedImageView) findViewById(R.id.img);
        title = (TextView) findViewById(R.id.title);
        jsTv = (TextView) findViewById(R.id.js_tv);
        starOne = (StarRatingViewPlddd) findViewById(R.id.star_one);

        jwbsEt = (EditText) findViewById(R.id.jwbs_et);
        jwbsNum = (TextView) findViewById(R.id.jwbs_num);
        fxImg = (ImageView) findViewById(R.id.fx_img);
        whImg = (ImageView) findViewById(R.id.wh_img);
        fxImg.setImageResource(R.mipmap.xx_gb);
        fxType = 2;
    }

    /**
     * Assumes initView has already bound every view used below.
     */
    @Override
    public void dealLogicAfterInitView() {
        titleCenterTv.setText("发表评价");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        starOne.setOnRateChangeListener(new StarRatingViewPlddd.OnRateChangeListener() {
            @Override
            public void onRateChange(int rate) {
                numStart = rate;
            }
        });
        jwbsEt.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            private CharSequence wordNum;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the text after the change so afterTextChanged can compare its length with
                // the limit.
                wordNum = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //获取已经输入的数字,拿最多的减去已经输入的就是剩下的可输入量
                int number = wordsNum - editable.length();
                //将剩余输入量的数值通知到TextView上
                jwbsNum.setText(number + "/" + wordsNum + "");
                //返回当前光标在文本中的位置
                selectionStart = jwbsEt.getSelectionStart();
                selectionEnd = jwbsEt.getSelectionEnd();
                //判断当前输入的文字数量是否超出限制
                if (wordNum.length() > wordsNum) {
                    // When an insert pushes the length past 240, the character just before the
                    // cursor is removed and the text is set back. Typing at cursor 100 of a
                    // 240-character text gives 241, so the range 99 to 100 is deleted and the
                    // cursor is restored to 100. setText runs this watcher again, which moves the
                    // label from -1/240 to 0/240.
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    jwbsEt.setText(editable);
                    jwbsEt.setSelection(tempSelection);
                }
            }
        });
        titleRightTv.setText("发表评价");
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty comment blocks submission, because stars and the share flag always
                // hold a value.
                if (jwbsEt.getText().toString().equals("")) {
                    ScyToast.showTextToas(WzCommentActivity.this, "请输入评论");
                } else {
                    WzCommentBean wzCommentBean = new WzCommentBean();
                    wzCommentBean.setOrder_id(getIntent().getStringExtra("order_id"));
                    wzCommentBean.setStar(numStart);
                    wzCommentBean.setComment(jwbsEt.getText().toString());
                    wzCommentBean.setIs_share(fxType);
                    // where code 1 is handed back to onSuccessPost or onFail for this request.
                    ScyRequest.postProgramme(WzCommentActivity.this,
                            "api/golden_common/assess_add", wzCommentBean, WzCommentActivity.this, 1);
                }
            }
        });

        starOne.setRate(numStart);
        // The header is filled from intent extras; any exception is swallowed so the listeners
        // below are still attached.
        try {
            Glide.with(this)
                    .load(getIntent().getStringExtra("img"))
                    .into(img);
            title.setText(getIntent().getStringExtra("title"));
            jsTv.setText(getIntent().getStringExtra("details"));
        } catch (Exception e) {

        }
        fxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips fxType between 2 and 1 and swaps the icon to match.
                if (fxType == 2) {
                    fxType = 1;
                    fxImg.setImageResource(R.mipmap.xx_dk);
                } else {
                    fxType = 2;
                    fxImg.setImageResource(R.mipmap.xx_gb);
                }
            }
        });
        whImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIKnow();
            }
        });
    }

    private void showIKnow() {
        View inflate = View.inflate(this, R.layout.wzdl_ll, null);
        final Dialog dialog = new Dialog(this, R.style.MeDialog);
        TextView okTv = (TextView) inflate.findViewById(R.id.ok);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        dialog.show();
    }

    @Override
    public void onSuccessPost(String t, int where) {
        ScyToast.showTextToas(this, "评论成功");
        // The order list is refreshed only if MyOrderWzActivity is currently active; a null lookup
        // skips the refresh.
        MyOrderWzActivity carActivity = (MyOrderWzActivity) SoftApplication.getActiveActivity(MyOrderWzActivity.class);
        if (carActivity != null) {
            carActivity.onRefresh("");
        }
        // RESULT_OK with the launching intent plus an "aaaaa" extra tells the caller a comment was
        // posted.
        Intent i = getIntent();
        i.putExtra("aaaaa", "hello");
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onSuccessGet(String t, int where) {

    }

    @Override
    public void onFail(int where, String errorMsg) {

    }
}
