/*
 * Runs the questionnaire one question at a time. The pager starts empty, the next button is
 * disabled, and the presenter is asked for the first question while a loading dialog shows. Each
 * question that arrives, through onQuestioninit or onNextQuestionSuccess, is appended as a new
 * QuestionFragment. When that fragment reports an answer, its id and the selected ids go to
 * presenter.getNextQuestion. The presenter enables or disables the button through onNextSuccess
 * and onNextNone, clicking it moves to the next page, and onQuestionFinish hands over to
 * QuestionFinishActivity.
 */
package com.lorbedex.ddb.ui.question;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.question.adapter.ViewPagerAdapter;
import com.lorbedex.ddb.ui.question.fragment.QuestionFragment;
import com.lorbedex.ddb.ui.question.presenter.QuestionPresenter;
import com.lorbedex.ddb.ui.question.presenter.imp.QuestionPresenterImp;
import com.lorbedex.ddb.ui.question.sync.QuestionMainSync;
import com.lorbedex.ddb.util.DialogUtils;
import com.lorbedex.ddb.widget.NoScrollViewPager;
import com.lorbedex.ddb.widget.questionview.QuestionView;
import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

//测试界面，viewpager + fragment
public class QuestionMainActivity extends AppCompatActivity implements QuestionMainSync {
    private NoScrollViewPager questionVp;
    private ViewPagerAdapter viewPagerAdapter;
    private QuestionFragment currentQuestionFragment;

    private Button btnNext;//按钮的下一个
    /**
     * Starts at 1 and grows by one on each page selection, so it stays one past the selected page:
     * selecting page 1 makes it 2.
     */
    private int nextPostion = 1;//下一页的位置
    private QuestionPresenter presenter;
    private int problemCount = 0;//问题的记数器
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        initViews();
    }

    private void initViews() {
        questionVp = (NoScrollViewPager) findViewById(R.id.question_vp);
        btnNext = (Button) findViewById(R.id.btn_next);
        presenter = new QuestionPresenterImp(this, this);

        // The button stays disabled until the presenter calls onNextSuccess.
        onNextNone();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The move happens only if the current fragment reports an answer; otherwise a
                // toast is shown and the page stays.
                if (currentQuestionFragment.isAnswer()) {
                    // The page at nextPostion exists only once onNextQuestionSuccess has appended
                    // it.
                    questionVp.setCurrentItem(nextPostion, false);
                } else {
                    Toast.makeText(QuestionMainActivity.this, "此题目多选", Toast.LENGTH_SHORT).show();
                }
            }
        });

        initViewPager();
        presenter.getQuestion();

        dialog = DialogUtils.initProgressDialog("加载中", this);
        dialog.show();
    }

    /*
    初始化viewpager
     */
    private void initViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Keeps up to 30 pages on each side alive, so earlier fragments and their answers are not
        // destroyed as pages are added.
        questionVp.setOffscreenPageLimit(30);
        questionVp.setAdapter(viewPagerAdapter);
        questionVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentQuestionFragment = (QuestionFragment) viewPagerAdapter.getFragmentByPosition(position);
                // Advances in step with each selection, because the button only ever moves
                // forward.
                nextPostion += 1;   //下一题+ 1
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void addViewPager(final QuestionNew questionNew) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("question", questionNew);
        QuestionFragment questionFragment = new QuestionFragment();
        questionFragment.setArguments(bundle);  //打包塞入questionFragment

        viewPagerAdapter.addFrag(questionFragment);
        // Without this notification the pager would not show the page just added.
        viewPagerAdapter.notifyDataSetChanged();
        //回答完毕后提交答案，获取下一道问题
        questionFragment.setOnAnswerListener(new QuestionView.onAnswerListener() {
            @Override
            public void onAnswer(QuestionView questionView, QuestionNew.AnswerBean selectAnswer, boolean allowNext) {
                // The listener can fire on every selection; the answer is sent only once the view
                // reports the question answered.
                if (questionView.isAnswer()) {
                    // Sends the id of the question shown on this page.
                    presenter.getNextQuestion(questionNew.getId(), questionView.getSelectIds());
                    Toast.makeText(QuestionMainActivity.this, "正在提交", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /*
    初始化问题
     */
    @Override
    public void onQuestioninit(QuestionNew questionNew) {
        // A null question is ignored and the loading dialog stays open.
        if (questionNew != null) {
            addViewPager(questionNew);

            // Set by hand because onPageSelected does not fire for the initial page 0.
            currentQuestionFragment = (QuestionFragment) viewPagerAdapter.getFragmentByPosition(0);
            dialog.dismiss();
        }
    }

    @Override
    public void onNextSuccess() {
        // Orange background and white text mark the button as usable.
        btnNext.setBackgroundColor(Color.parseColor("#ff9933"));
        btnNext.setTextColor(Color.WHITE);
        btnNext.setEnabled(true);
    }

    /*
    无问题
     */
    @Override
    public void onNextNone() {
        // Grey background, black text and disabled state block moving on until the next question
        // is ready.
        btnNext.setBackgroundColor(Color.parseColor("#dcdcdc"));
        btnNext.setTextColor(Color.BLACK);
        btnNext.setEnabled(false);
    }

    /*
    获取下一道问题,加入页面
     */
    @Override
    public void onNextQuestionSuccess(QuestionNew questionNew) {
        // Appended after the existing pages; the user reaches it with the next button.
        addViewPager(questionNew);

        dialog.dismiss();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(QuestionMainActivity.this, error, Toast.LENGTH_SHORT).show();
        // Any error ends the questionnaire: the activity finishes and the loading dialog is
        // dismissed.
        finish();
        dialog.dismiss();
    }

    //问题判断完毕
    @Override
    public void onQuestionFinish(String ids) {
        // The ids argument is not passed on; QuestionFinishActivity loads its own questions
        // through its presenter.
        startActivity(new Intent(getApplicationContext(), QuestionFinishActivity.class));
        finish();
        dialog.dismiss();
    }
}
