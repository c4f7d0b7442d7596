/*
 * Shows a search screen for mother-experience content: a text box, a set of hot labels loaded from
 * the server, a link to all labels, and a toggled pair of ask buttons. The labels request runs
 * once, after the views are set up, and each item's "keyword" becomes a label. Tapping a label or
 * submitting non-empty text opens ActMotherLabelsResult with a "keyword" extra and closes this
 * screen. The all-labels link opens ActMotherLabels and also closes this screen. The boolean
 * ivFlag records whether the two ask buttons are showing, and onPause resets it and hides them.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.Miscs;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 妈妈经验-搜索
 */
public class ActMotherExperSearch extends BaseActivity {

    private EditText etSearch;
    /**
     * ivMyAsk toggles a pop-up made of ivAskDoctor and ivAskMother inside llTwoImage.
     */
    private ImageView ivSearch,ivMyAsk,ivAskDoctor,ivAskMother;
    //热门标签
    private LabelsView labelsView;
    private List<String> keywords;
    private TextView tvAll;//显示全部标签
    private LinearLayout llTwoImage;
    /**
     * True while the two ask buttons are visible. Clicks on ivMyAsk flip it, and picking either
     * ask button or pausing clears it.
     */
    private boolean ivFlag;
    private ImageView iv;
    private Button titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    public void dealLogicBeforeInitView() {
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.mother_exper_search);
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
        titleCenterTv.setText("搜索");
        etSearch = findViewById(R.id.etSearch);
        ivSearch = findViewById(R.id.ivSearch);
        labelsView = findViewById(R.id.labelsView);
        tvAll = findViewById(R.id.tvAll);
        tvAll.setText(Html.fromHtml("<u>全部标签</u>"));
        ivMyAsk = (ImageView) findViewById(R.id.ivMyAsk);
        ivAskDoctor = (ImageView) findViewById(R.id.ivAskDoctor);
        ivAskMother = (ImageView) findViewById(R.id.ivAskMother);
        llTwoImage = (LinearLayout) findViewById(R.id.llTwoImage);
        // ivFlag is still at its default false on first creation, so this path normally starts
        // with the pop-up hidden.
        if (ivFlag){
            llTwoImage.setVisibility(View.VISIBLE);
            ivAskDoctor.setVisibility(View.VISIBLE);
            ivAskMother.setVisibility(View.VISIBLE);
        }else {
            llTwoImage.setVisibility(View.GONE);
            ivAskDoctor.setVisibility(View.GONE);
            ivAskMother.setVisibility(View.GONE);
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        // These views send their clicks through the activity's own listener, and the cases for
        // each id are handled in onClickEvent.
        tvAll.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivMyAsk.setOnClickListener(this);
        ivAskDoctor.setOnClickListener(this);
        ivAskMother.setOnClickListener(this);
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String data, int position) {
                // The label's text travels as the "keyword" extra. finish() drops this search
                // screen, so Back from the results skips it.
                Intent intent = new Intent(ActMotherExperSearch.this,ActMotherLabelsResult.class);
                intent.putExtra("keyword",data);
                startActivity(intent);
                finish();
            }
        });

        getLabels();
    }

    /**
     * Requests the hot labels with the stored "sid", or an empty string if none is saved. The body
     * is parsed only when DefaultRestHandler returns false.
     */
    private void getLabels() {
        DlgAndProHelper.showProgressDialog(this);
        HttpHelper.Get(HttpHelper.ddbUrl + "motherexperience/sixkeyword.php?sid="+ SharedPreferenceHelper.getString(this,"sid",
                ""), null, new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode response) {
                if (!HttpHelper.DefaultRestHandler(response)) {
                    try {
                        JsonHelper.JsonNode result = response.byPath("result", true);
                        // An empty result leaves the labels view as it is, without clearing it.
                        if (result.getCount() != 0) {
                            // Existing children are removed before the new labels are set, so
                            // labels are not doubled.
                            labelsView.removeAllViews();
                            keywords = new ArrayList<>();
                            for (int i = 0; i < result.getCount(); i++) {
                                // An item without "keyword" becomes an empty-string label.
                                keywords.add(result.get(i).toString("keyword", ""));
                            }
                            labelsView.setLabels(keywords);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Outside both the if and the try, so the progress dialog closes after a handled
                // response, a parse exception or an empty result.
                DlgAndProHelper.dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            //全部标签
            case R.id.tvAll:
                startActivity(new Intent(this, ActMotherLabels.class));
                finish();
                break;
            //搜索
            case R.id.ivSearch:

                // The box's text is read again for the extra. Empty input shows a one-button
                // notice instead of navigating.
                if (!Miscs.isNullOrEmpty(etSearch.getText().toString())) {
                    Intent intent = new Intent(this,ActMotherLabelsResult.class);
                    intent.putExtra("keyword",etSearch.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    DlgAndProHelper.showOneBtnDialog(this, "温馨提示",
                            "请输入搜索内容！","确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;

            case R.id.ivMyAsk:
                // A second click on ivMyAsk closes the pop-up that the first click opened.
                if(ivFlag){
                    hideTwoImage();
                    ivFlag = false;
                }else {
                    showTwoImage();
                    ivFlag = true;
                }
                break;

            case R.id.ivAskMother:
                // The pop-up is closed before leaving. This screen is not finished, so it shows a
                // closed pop-up on return.
                hideTwoImage();
                ivFlag = false;
                startActivity(new Intent(this,ActMotherEditArticle.class));
                break;

            case R.id.ivAskDoctor:
                hideTwoImage();
                ivFlag = false;
                startActivity(new Intent(this,ActMotherDoctor.class));
                break;
        }
    }

    private void hideTwoImage(){
        llTwoImage.setVisibility(View.GONE);
        ivAskDoctor.setVisibility(View.GONE);
        ivAskMother.setVisibility(View.GONE);
        // Visibility is set to GONE before the hide animation starts on llTwoImage.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.popumenu_animation_hide);
        llTwoImage.startAnimation(animation);
    }

    private void showTwoImage(){
        llTwoImage.setVisibility(View.VISIBLE);
        ivAskDoctor.setVisibility(View.VISIBLE);
        ivAskMother.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.popumenu_animation_show);
        llTwoImage.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking; it is paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the pop-up without animation and resets the flag, so the screen always resumes
        // with the menu collapsed.
        llTwoImage.setVisibility(View.GONE);
        ivAskDoctor.setVisibility(View.GONE);
        ivAskMother.setVisibility(View.GONE);
        ivFlag = false;
        MobclickAgent.onPause(this);
    }
}
