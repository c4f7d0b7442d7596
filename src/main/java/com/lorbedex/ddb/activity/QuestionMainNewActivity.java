/*
 * Runs a quiz. On setup it fetches the question list, converts each server QuestionNewBean into a
 * single-answer QuestionNew for the QuestionView, and shows the first question with its position
 * and the total count. Each answer the view reports is recorded as a key/answer pair in rList, and
 * the quiz moves to the next question. After the last one, saveData posts the collected answers
 * with the sid and activity code and opens QuestionResultActivity with the returned score and
 * phone. The index num, the isChoice flag and the two lists are shared between the view listener,
 * the next button and both network callbacks.
 */
package com.lorbedex.ddb.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbedex.ddb.R;
import com.lorbedex.ddb.bean.QuestionBean;
import com.lorbedex.ddb.bean.QuestionNewBean;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.JsonHelper;
import com.lorbedex.ddb.util.SharedPreferenceHelper;
import com.lorbedex.ddb.util.net.HttpHelper;
import com.lorbedex.ddb.widget.questionview.QuestionView;
import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class QuestionMainNewActivity extends BaseActivity {

    private QuestionView questionView;
    private TextView questionPostionTv;
    private TextView questionCountTv;
    private Button btnNext;

    /**
     * Questions in display order, filled by getData's callback; num indexes into it.
     */
    private List<QuestionNew> questionNew;
    /**
     * True once the current question has an answer; the next button refuses to advance while it is
     * false.
     */
    private boolean isChoice = false;

    /**
     * Zero-based index of the question on screen; reaching questionNew.size() means the quiz is
     * over and triggers saveData.
     */
    private int num = 0;
    /**
     * One entry per answered question, appended in answer order and sent as rBean's list.
     */
    private List<QuestionBean.ListBean> rList;
    /**
     * Save request body: holds the sid and the code extra from the starting intent, and gets the
     * answer list just before posting.
     */
    private QuestionBean rBean;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_question_main_new);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Lists are created here because getData's callback and onAnswer append to them without
        // null checks.
        questionNew = new ArrayList<QuestionNew>();
        rBean = new QuestionBean();
        rBean.setSid(SharedPreferenceHelper.getString(QuestionMainNewActivity.this, "sid", ""));
        // The code extra is put by QuestionRuleActivity and is sent back with the answers on save.
        rBean.setAc_code(getIntent().getStringExtra("code"));
        rList = new ArrayList<>();

    }

    @Override
    public void initView() {
        btnNext = (Button) findViewById(R.id.btn_next);
        questionPostionTv = (TextView) findViewById(R.id.question_postion_tv);
        questionCountTv = (TextView) findViewById(R.id.question_count_tv);
        questionView = (QuestionView) findViewById(R.id.question_view);
        back = (ImageView) findViewById(R.id.back);

    }

    @Override
    public void dealLogicAfterInitView() {
        getData();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same advance logic as in onAnswer; it moves on only if the current question was
                // answered, and the past-the-end case saves.
                if (isChoice) {
                    num++;
                    if (num < questionNew.size()) {
                        isChoice = false;
                        btnNext.setBackgroundColor(ContextCompat.getColor(QuestionMainNewActivity.this, R.color.divider_gray));
                        btnNext.setTextColor(ContextCompat.getColor(QuestionMainNewActivity.this, R.color.black));
                        questionView.setQuestionNew(questionNew.get(num));
                        // Relabels the button on the final question: with 3 questions, num 2
                        // equals size-1, so the label switches to save.
                        if (num == questionNew.size()-1) {
                            btnNext.setText("保存");
                        }else{
                            btnNext.setText("下一题");
                        }
                        questionPostionTv.setText(num + 1 + "");

                    } else {
                        saveData();
                    }
                } else {
                    Toast.makeText(QuestionMainNewActivity.this, "请选择后下一题", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each answer is recorded at once and the view advances without waiting for the next
        // button. With 3 questions, answers move num from 0 to 1 to 2, and the third answer makes
        // num 3, which is not below 3, so saveData runs.
        questionView.setOnAnswerListener(new QuestionView.onAnswerListener() {
            @Override
            public void onAnswer(QuestionView questionView, QuestionNew.AnswerBean answer, boolean right) {
                isChoice = true;
                btnNext.setBackgroundColor(ContextCompat.getColor(QuestionMainNewActivity.this, R.color.orange));
                btnNext.setTextColor(ContextCompat.getColor(QuestionMainNewActivity.this, R.color.white));
                QuestionBean.ListBean listBean = new QuestionBean.ListBean();
                listBean.setAnswer(answer.getKey());
                // The id is read from questionNew.get(num) before num is incremented, so it pairs
                // the answer with the question just answered.
                listBean.setKey(questionNew.get(num).getId());
                rList.add(listBean);

                num++;
                if (num < questionNew.size()) {
                    // Clearing isChoice and greying the button resets it for the new question,
                    // replacing the orange state set just above.
                    isChoice = false;
                    btnNext.setBackgroundColor(ContextCompat.getColor(QuestionMainNewActivity.this, R.color.divider_gray));
                    btnNext.setTextColor(ContextCompat.getColor(QuestionMainNewActivity.this, R.color.black));
                    questionView.setQuestionNew(questionNew.get(num));
                    if (num == questionNew.size()-1) {
                        btnNext.setText("保存");
                    }else{
                        btnNext.setText("下一题");
                    }
                    // The label is one-based while num is zero-based.
                    questionPostionTv.setText(num + 1 + "");
                } else {

                    saveData();

                }

            }
        });
    }

    private void saveData() {
        // Disabled while saving; it is re-enabled only on an error code, because success finishes
        // the activity.
        btnNext.setEnabled(false);
        DlgAndProHelper.showProgressDialog("正在保存...", QuestionMainNewActivity.this, false);
        rBean.setList(rList);
        // rBean is serialized to JSON and wrapped in a JsonNode as the POST body.
        String params = new Gson().toJson(rBean);
        HttpHelper.Post(HttpHelper.ddbUrl + "activity/saveanswer.php", new JsonHelper.JsonNode(params), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                DlgAndProHelper.dismissProgressDialog();
                if (json.toString("code", "").equals("0")) {
                    try {
                        Intent intent = new Intent();
                        intent.setClass(QuestionMainNewActivity.this, QuestionResultActivity.class);
                        // The score travels under the extra name price, which
                        // QuestionResultActivity reads back under that name.
                        intent.putExtra("price", json.toString("result/score", ""));
                        intent.putExtra("phone", json.toString("result/phone", ""));
                        startActivity(intent);
                        // Finishing removes the quiz from the back stack, so leaving the result
                        // screen does not reopen it.
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    btnNext.setEnabled(true);
                    Toast.makeText(QuestionMainNewActivity.this, json.toString("message", ""), Toast.LENGTH_SHORT).show();

                }

            }

        });

    }

    private void getData() {

        DlgAndProHelper.showProgressDialog("正在加载...", QuestionMainNewActivity.this, false);
        HttpHelper.Get(HttpHelper.ddbUrl + "activity/getquestion.php?sid=" + SharedPreferenceHelper.getString(QuestionMainNewActivity.this, "sid", ""), new HttpHelper.RestResult() {
            @Override
            public void doReady(Request request, JsonHelper.JsonNode json) {
                DlgAndProHelper.dismissProgressDialog();
                if (json.toString("code", "").equals("0")) {
                    try {
                        // This local rBean shadows the field; it holds the raw server list, not
                        // the save request.
                        List<QuestionNewBean> rBean = new Gson().fromJson(json.toString("result", ""), new TypeToken<List<QuestionNewBean>>() {
                        }.getType());
                        for (int i = 0; i < rBean.size(); i++) {
                            QuestionNew qN = new QuestionNew();
                            List<QuestionNew.AnswerBean> answerBeen = new ArrayList<QuestionNew.AnswerBean>();
                            for (int j = 0; j < rBean.get(i).getOption().size(); j++) {
                                QuestionNew.AnswerBean answerBean = new QuestionNew.AnswerBean();
                                answerBean.setKey(rBean.get(i).getOption().get(j).getKey());
                                answerBean.setText(rBean.get(i).getOption().get(j).getValue());
                                answerBeen.add(answerBean);
                            }
                            qN.setAnswer(answerBeen);
                            List<String> correct = new ArrayList<String>();
                            // Each question gets exactly one correct key and is marked
                            // single-choice, matching the single answer value the server bean
                            // carries.
                            correct.add(rBean.get(i).getAnswer());
                            qN.setCorrect(correct);
                            qN.setId(rBean.get(i).getQid());
                            qN.setIsMulti(false);
                            qN.setTitle(rBean.get(i).getQuestion());
                            questionNew.add(qN);
                        }

                        // If the result list is empty, questionNew.get(num) throws, the exception
                        // is caught below, and no question is shown.
                        questionPostionTv.setText(1 + "");
                        questionCountTv.setText(questionNew.size() + "");
                        questionView.setQuestionNew(questionNew.get(num));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed load shows a non-cancelable dialog whose only button closes the
                    // activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(QuestionMainNewActivity.this);
                    builder.setTitle("提示").setCancelable(false).setMessage(json.toString("message",""))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();

                                }
                            });
                    builder.create().show();
                }
            }

        });
    }

    @Override
    public void onClickEvent(View v) {

    }
}
