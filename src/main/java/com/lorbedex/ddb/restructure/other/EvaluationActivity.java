/*
 * Runs a one-question-at-a-time questionnaire: the presenter loads all questions, the user picks
 * an option in a grid and may add a note of up to 200 characters, and each answer is saved before
 * moving on. The field num is the shared current-question index that every click handler and
 * setShowBt read, and setShowBt redraws the question and buttons for it. A status of 0 from the
 * server means answering mode; any other status shows the saved answers read-only. Answer saves
 * come back through onSuccess(String), which advances the index, and the final save comes back
 * through onSuccessLast, which opens EvaluationOkActivity.
 */
package com.lorbedex.ddb.restructure.other;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.activity.BaseActivity;
import com.lorbedex.ddb.restructure.other.adapter.EvaluationAdapter;
import com.lorbedex.ddb.restructure.other.entity.EvaluationBean;
import com.lorbedex.ddb.restructure.other.presenter.EvaluationPresenter;
import com.lorbedex.ddb.restructure.other.presenter.imp.EvaluationPresenterImp;
import com.lorbedex.ddb.restructure.other.sync.EvaluationSync;
import com.lorbedex.ddb.scy.ScyUtil;
import com.lorbedex.ddb.util.ScyToast;
import com.lorbedex.ddb.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class EvaluationActivity extends BaseActivity implements EvaluationSync {

    private RelativeLayout rl;
    private TextView numTv;
    private MyGridView mgv;
    private LinearLayout allLl;
    private TextView back;
    private TextView nextA;
    private TextView next;
    private EvaluationPresenter presenter;
    /**
     * Current question index into listAll. It starts at the server's testid and moves only in the
     * back, next and save-success handlers.
     */
    private int num = 0;
    /**
     * Shared question list. The grid listener edits the same bean objects through
     * result.getMessage(), because addAll copies references, not beans.
     */
    private List<EvaluationBean.MessageBean> listAll;
    private EvaluationAdapter adapter;
    private EditText et;
    private TextView numShowTv;
    private TextView title;
    /**
     * Copy of the server status, kept so setShowBt can pick the finish button without holding the
     * result object.
     */
    private int isState = 0;
    private LinearLayout luruLl;
    private TextView showShuoMing;
    /**
     * Maximum note length, used both for the counter text and for trimming input.
     */
    private int wordsNum =200;

    private ImageView titleLeftBtn;
    private TextView titleCenterTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_evaluation);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout_Bar);
        titleLeftBtn = findViewById(R.id.title_left_btn);
        titleCenterTv = findViewById(R.id.title_center_tv);
        ScyUtil.transportStatus(this, relativeLayout);
        rl=findViewById(R.id.rl);
        numTv=findViewById(R.id.num);
        mgv=findViewById(R.id.mgv);
        allLl=findViewById(R.id.all_ll);
        back=findViewById(R.id.back);
        nextA=findViewById(R.id.next_a);
        next=findViewById(R.id.next);
        title=findViewById(R.id.title);
        et=findViewById(R.id.et);
        numShowTv=findViewById(R.id.num_show_tv);
        luruLl=findViewById(R.id.luru_ll);
        showShuoMing=findViewById(R.id.show_shuo_ming);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {
        // The title text reads as a baby constitution assessment.
        titleCenterTv.setText("宝宝体质测评");
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // listAll must exist before getData runs, because the presenter callback clears and
        // refills it.
        listAll=new ArrayList<>();
        et.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;//记录输入的字数
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged runs before afterTextChanged, so wordNum already holds the new
                // text when the length check below reads it.
                wordNum = s;//实时记录输入的字数
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows remaining characters. For example, 195 typed characters give
                // "5/200".
                int number = wordsNum - s.length();
                numShowTv.setText(number + "" + "/" + wordsNum);
                selectionStart = et.getSelectionStart();
                selectionEnd = et.getSelectionEnd();
                // Over the limit, this removes the character just before the cursor (the one just
                // typed), then writes the text back and puts the cursor at the old end of the
                // selection.
                if (wordNum.length() > wordsNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    et.setText(s);
                    et.setSelection(tempSelection);
                }
            }
        });
        presenter = new EvaluationPresenterImp(this, this);
        presenter.getData();
    }

    @SuppressLint("SetTextI18n")
    private void showQueewn() {
        View inflate = View.inflate(EvaluationActivity.this, R.layout.dfadsfsadsa, null);

        final Dialog dialog = new Dialog(EvaluationActivity.this, R.style.MeDialog);
        final TextView close = inflate.findViewById(R.id.close);
        TextView ok = inflate.findViewById(R.id.ok);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current (last) question's id, chosen option and note through
                // saveDataLast, whose success lands in onSuccessLast.
                presenter.saveDataLast(listAll.get(num).getId()+"",listAll.get(num).getUseroption(),et.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(inflate);

        dialog.show();
    }

    @Override
    public void onSuccess(final EvaluationBean result) {
        // testid is used directly as the list index. For example, testid 3 opens on the fourth
        // question and shows "4/N".
        num=result.getTestid();
        isState=result.getStatus();
        if(result.getStatus()==1){
            // A finished questionnaire normally jumps to the result screen. When opened from there
            // with the matching extra, it stays here in read-only review.
            if(getIntent().getStringExtra("dddddd")==null||!getIntent().getStringExtra("dddddd").equals("dddddd")){
                Intent intent=new Intent();
                intent.setClass(EvaluationActivity.this,EvaluationOkActivity.class);
                startActivity(intent);
                finish();
            }else {
                rl.setVisibility(View.VISIBLE);
            }
        }else {
            rl.setVisibility(View.VISIBLE);
        }
        listAll.clear();
        listAll.addAll(result.getMessage());
        // The adapter is created with the first question, but setShowBt swaps in the current
        // question right after.
        adapter=new EvaluationAdapter(EvaluationActivity.this,result.getMessage().get(0));
        if(result.getStatus()==0){
            luruLl.setVisibility(View.VISIBLE);
            showShuoMing.setVisibility(View.GONE);
            mgv.setEnabled(true);
            mgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Records the tapped option as the current question's answer. num is read at
                    // tap time, so the tap always applies to whichever question is showing.
                    result.getMessage().get(num).setUseroption(result.getMessage().get(num).getTestoption().get(position));
                    adapter.notifyDataSetChanged();
                }
            });
            adapter.setKx(true);
        }else {
            luruLl.setVisibility(View.GONE);
            showShuoMing.setVisibility(View.VISIBLE);
            mgv.setEnabled(false);
            adapter.setKx(false);
        }
        mgv.setAdapter(adapter);
        setShowBt();
        back.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Only lowers the index. setShowBt then redraws that earlier question, including
                // its stored note.
                num--;
                setShowBt();
            }
        });
        nextA.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                if(result.getStatus()==0) {
                    if (num == listAll.size() - 1) {
                        // A user option of "0" means nothing has been chosen yet, so the user is
                        // told to make a choice and the index stays put.
                        if (listAll.get(num).getUseroption().equals("0")){
                            ScyToast.showTextToas(EvaluationActivity.this,"请选择！");
                            return;
                        }
                        // On the last question the save goes through the confirmation dialog
                        // instead of saving directly.
                        showQueewn();
                    } else {
                        if (listAll.get(num).getUseroption().equals("0")){
                            ScyToast.showTextToas(EvaluationActivity.this,"请选择！");
                            return;
                        }
                        // The index is not advanced here. It moves only when onSuccess(String)
                        // reports that the save succeeded.
                        presenter.saveData(listAll.get(num).getId()+"",listAll.get(num).getUseroption(),et.getText().toString());
                    }
                }else{
                    // Read-only mode just steps forward without saving.
                    num++;
                    setShowBt();
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                if(result.getStatus()==0) {
                    if (num == listAll.size() - 1) {
                        if (listAll.get(num).getUseroption().equals("0")){
                            ScyToast.showTextToas(EvaluationActivity.this,"请选择！");
                            return;
                        }
                        showQueewn();
                    } else {
                        if (listAll.get(num).getUseroption().equals("0")){
                            ScyToast.showTextToas(EvaluationActivity.this,"请选择！");
                            return;
                        }
                        presenter.saveData(listAll.get(num).getId()+"",listAll.get(num).getUseroption(),et.getText().toString());
                    }
                }else {
                    // In read-only mode the finish button on the last question closes the screen.
                    if(num==listAll.size()-1){
                        finish();
                    }else {
                        num++;
                        setShowBt();
                    }
                }
            }
        });
    }

    /**
     * Redraws everything for listAll.get(num), so num must be a valid index when this is called.
     */
    private void setShowBt() {
        // The counter is 1-based. For example, num 2 of 10 questions shows "3/10".
        numTv.setText((num + 1) + "/" + listAll.size());
        title.setText(listAll.get(num).getTest());
        // With no stored note, the edit box is cleared and the read-only text shows "无" (none) in
        // grey. Otherwise the note fills both views in dark text.
        if(listAll.get(num).getContent()==null||listAll.get(num).getContent().equals("")){
            et.setText("");
            showShuoMing.setText("无");
            showShuoMing.setTextColor(Color.parseColor("#CCCCCC"));
        }else {
            et.setText(listAll.get(num).getContent());
            showShuoMing.setText(listAll.get(num).getContent());
            showShuoMing.setTextColor(Color.parseColor("#333333"));
        }
        adapter.setData(listAll.get(num));
        // The first question shows only the single next button. Middle questions show the allLl
        // group with "下一题" (next question).
        if(num==0){
            allLl.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            next.setText("下一题");
        }else {
            if(num+1==listAll.size()){
                // On the last question, answering mode shows "完成" (done) on nextA inside allLl,
                // and read-only mode shows it on the single next button.
                if(isState==0) {
                    allLl.setVisibility(View.VISIBLE);
                    next.setVisibility(View.GONE);
                    nextA.setText("完成");
                }else {
                    allLl.setVisibility(View.GONE);
                    next.setVisibility(View.VISIBLE);
                    next.setText("完成");
                }
            }else {
                allLl.setVisibility(View.VISIBLE);
                nextA.setText("下一题");
                next.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Failures leave num unchanged, so the user stays on the same question.
     */
    @Override
    public void onFail(String failInfo) {

    }

    @Override
    public void onSuccess(String result) {
        // Keeps the submitted note on the local bean, so going back later shows it without
        // reloading.
        listAll.get(num).setContent(et.getText().toString());
        num++;
        setShowBt();
    }

    @Override
    public void onSuccessLast(String result) {
        // The questionnaire is complete, so the result screen replaces this one.
        Intent intent=new Intent();
        intent.setClass(EvaluationActivity.this,EvaluationOkActivity.class);
        startActivity(intent);
        finish();
    }
}
