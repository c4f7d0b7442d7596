/*
 * Shows one question fetched by its id and lets the user post a reply to it. The id arrives as the
 * "questionId" intent extra and is kept in a field. getAskDetail uses it to fill the header, text,
 * answer count and up to three thumbnails, and sendAnswer uses it to submit the reply. Image URLs
 * from the detail response are kept in imgList in response order, and the thumbnail click handlers
 * index into that list to open the full image in a MotherDialog. Both requests show a progress
 * dialog that their callbacks dismiss.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DisplayUtil;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.MotherDialog;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ActMotherExperAskDetailTwo extends BaseActivity {

    private Button titleLeftBtn;

    private TextView titleCenterTv, tvName, tvAge, tvTime, tvContent, tvNumber, tvSend;

    private CircleImageView civ;

    private LinearLayout llImages;

    private ImageView ivOne, ivTwo, ivThree;

    /**
     * URLs of the question's images in the order of the response's images array, so indexes 0, 1
     * and 2 back ivOne, ivTwo and ivThree. Only getImage assigns it, and getImage runs only when
     * the images array is non-empty.
     */
    private List<String> imgList;

    /**
     * Rebuilt on every thumbnail click, so each dialog that opens shows only the image just
     * tapped.
     */
    private MotherDialog.Builder builder;

    /**
     * Question id from the launching intent, sent as question_id in both the detail request and
     * the reply request.
     */
    private String questionId;

    private EditText etContent;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.mother_exper_ask_detail_two);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // ActMotherExperMain's list adapter puts this extra when the answer link of a row is
        // tapped; if the extra is absent, getStringExtra gives null.
        questionId = getIntent().getStringExtra("questionId");
    }

    @Override
    public void initView() {
        titleLeftBtn = (Button) findViewById(R.id.title_left_btn);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleCenterTv.setText("问题详情");

        civ = (CircleImageView) findViewById(R.id.civ);
        tvName = (TextView) findViewById(R.id.tvName);
        tvAge = (TextView) findViewById(R.id.tvAge);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvNumber = (TextView) findViewById(R.id.tvNumber);
        tvSend = (TextView) findViewById(R.id.tvSend);

        etContent = (EditText) findViewById(R.id.etContent);

        llImages = (LinearLayout) findViewById(R.id.llImages);
        ivOne = (ImageView) findViewById(R.id.ivOne);
        ivTwo = (ImageView) findViewById(R.id.ivTwo);
        ivThree = (ImageView) findViewById(R.id.ivThree);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The send button and the three thumbnails use this activity as their click listener, and
        // onClickEvent tells them apart by view id; after that the question detail is requested.
        tvSend.setOnClickListener(this);

        ivOne.setOnClickListener(this);
        ivTwo.setOnClickListener(this);
        ivThree.setOnClickListener(this);

        getAskDetail(questionId);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tvSend: {
                // Only a non-empty field is sent; otherwise a one-button dialog asks for text and
                // no request is made.
                if (!Miscs.isNullOrEmpty(etContent.getText().toString())) {
                    sendAnswer(etContent.getText().toString());
                } else {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示", "请输入回答内容！", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            }
            case R.id.ivOne: {
                builder = new MotherDialog.Builder(this);
                // Index 0 matches the first URL that getImage stored; ivTwo and ivThree use
                // indexes 1 and 2 the same way.
                builder.setImagePath(imgList.get(0));
                builder.create().show();
                break;
            }
            case R.id.ivTwo: {
                builder = new MotherDialog.Builder(this);
                builder.setImagePath(imgList.get(1));
                builder.create().show();
                break;
            }
            case R.id.ivThree: {
                builder = new MotherDialog.Builder(this);
                builder.setImagePath(imgList.get(2));
                builder.create().show();
                break;
            }
        }
    }

    /**
     * Posts the reply as query parameters of a GET request: the session sid from shared
     * preferences, the question id, and the text run through Uri.encode so that spaces, quotes or
     * ampersands in it don't break the query string. A response with code "0" ends in a confirm
     * dialog whose button opens ActMotherExperMain and finishes this screen. Any other code shows
     * the server's message and keeps the typed text in the field.
     */
    private void sendAnswer(String text) {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/savereply.php?sid="
                        + SharedPreferenceHelper.getString(this, "sid", "") + "&question_id=" + questionId
                        + "&content=" + Uri.encode(text),
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        // When DefaultRestHandler returns true the body is not read, and only the
                        // progress dialog is closed in the else branch below.
                        if (!HttpHelper.DefaultRestHandler(data)) {
                            if (data.toString("code", "").equals("0")) {
                                DlgAndProHelper.dismissProgressDialog();
                                DlgAndProHelper.showOneBtnDialog(ActMotherExperAskDetailTwo.this, "温馨提示",
                                        "提交成功！", "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // Opening the list screen before finish returns the
                                                // user to it, and that screen's onResume reloads
                                                // page 1, so the updated answer count is fetched
                                                // again.
                                                Intent intent = new Intent(ActMotherExperAskDetailTwo.this, ActMotherExperMain.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                            } else {
                                DlgAndProHelper.dismissProgressDialog();
                                DlgAndProHelper.showOneBtnDialog(ActMotherExperAskDetailTwo.this, "温馨提示",
                                        data.toString("message", ""), "确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        } else {
                            DlgAndProHelper.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Loads the question for this screen and fills the views from the response's result object,
     * reading each field with "" passed as the default. An exception while filling views is
     * printed and stops the rest of the fill, but the progress dialog is still dismissed, because
     * that call sits after the try block.
     */
    private void getAskDetail(String questionId) {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/questiondetail.php?sid="
                        + SharedPreferenceHelper.getString(this, "sid", "") + "&question_id=" + questionId,
                null, new HttpHelper.RestResult() {
                    @Override
                    public void doReady(Request request, JsonHelper.JsonNode data) {
                        if (!HttpHelper.DefaultRestHandler(data)) {
                            try {
                                data = data.byPath("result", true);
                                Glide.with(ActMotherExperAskDetailTwo.this).load(data.toString("photo", "")).dontAnimate().into(civ);
                                tvName.setText(data.toString("user", ""));
                                // The hint reads back tvName's text, so this line has to run after
                                // the name is set above.
                                etContent.setHint("回复\"" + tvName.getText().toString()+ "\":");
                                // One literal age value is shown with only the prefix. Any other
                                // value also gets the suffix character, so an age string X is
                                // shown as prefix + X + suffix.
                                if (data.toString("age", "").equals("未出生")) {
                                    tvAge.setText("宝宝" + data.toString("age", ""));
                                } else {
                                    tvAge.setText("宝宝" + data.toString("age", "") + "龄");
                                }
                                tvTime.setText(data.toString("asktime", ""));
                                tvContent.setText(data.toString("content", ""));
                                // A count of "0" is replaced by a fixed no-answers text; any other
                                // value, such as "5", is shown as prefix + 5 + suffix.
                                if (data.toString("number", "").equals("0")) {
                                    tvNumber.setText("暂无回答");
                                } else {
                                    tvNumber.setText("回答人数" + data.toString("number", "") + "人");
                                }
                                JsonHelper.JsonNode imgData = data.byPath("images", true);
                                // An empty images array collapses the whole thumbnail row with
                                // GONE, so no empty slots are shown.
                                if (imgData.getCount() == 0) {
                                    llImages.setVisibility(View.GONE);
                                } else {
                                    llImages.setVisibility(View.VISIBLE);
                                    getImage(imgData);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        DlgAndProHelper.dismissProgressDialog();
                    }
                });
    }

    /**
     * Copies each image's url into imgList, then shows and loads one thumbnail per URL for counts
     * 1 to 3. Each thumbnail gets a rounded-corner transform with radius 30 on all corners. A
     * count above 3 matches no case, so the views keep their current state while imgList still
     * holds every URL.
     */
    private void getImage(JsonHelper.JsonNode data) {
        try {
            // A new list on each call replaces URLs from an earlier load rather than appending to
            // them.
            imgList = new ArrayList<>();
            for (int i = 0; i < data.getCount(); i++) {
                imgList.add(data.get(i).toString("url", ""));
            }
            switch (data.getCount()) {
                case 1: {
                    ivOne.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the unused slots' space in the row, so the
                    // visible thumbnails stay in their usual positions.
                    ivTwo.setVisibility(View.INVISIBLE);
                    ivThree.setVisibility(View.INVISIBLE);

                    Glide.with(this).load(imgList.get(0)).
                            transform(new DisplayUtil.GlideRoundTransform(this, 30, DisplayUtil.CornerType.ALL)).dontAnimate().into(ivOne);
                    break;
                }
                case 2: {
                    ivOne.setVisibility(View.VISIBLE);
                    ivTwo.setVisibility(View.VISIBLE);
                    // With two images only ivThree is hidden, and it keeps its slot.
                    ivThree.setVisibility(View.INVISIBLE);

                    Glide.with(this).load(imgList.get(0)).
                            transform(new DisplayUtil.GlideRoundTransform(this, 30, DisplayUtil.CornerType.ALL)).dontAnimate().into(ivOne);

                    Glide.with(this).load(imgList.get(1)).
                            transform(new DisplayUtil.GlideRoundTransform(this, 30, DisplayUtil.CornerType.ALL)).dontAnimate().into(ivTwo);
                    break;
                }
                case 3: {
                    ivOne.setVisibility(View.VISIBLE);
                    ivTwo.setVisibility(View.VISIBLE);
                    ivThree.setVisibility(View.VISIBLE);

                    Glide.with(this).load(imgList.get(0)).
                            transform(new DisplayUtil.GlideRoundTransform(this, 30, DisplayUtil.CornerType.ALL)).dontAnimate().into(ivOne);

                    Glide.with(this).load(imgList.get(1)).
                            transform(new DisplayUtil.GlideRoundTransform(this, 30, DisplayUtil.CornerType.ALL)).dontAnimate().into(ivTwo);

                    Glide.with(this).load(imgList.get(2)).
                            transform(new DisplayUtil.GlideRoundTransform(this, 30, DisplayUtil.CornerType.ALL)).dontAnimate().into(ivThree);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below, so the analytics library sees where each visit
        // to this screen starts and ends.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
