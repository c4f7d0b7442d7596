/*
 * Runs the closing page of the questionnaire. On start it shows a progress dialog and asks the
 * presenter for the questions; onQuestionInit builds one QuestionFinishFragment per question
 * inside the pager. The button has two roles: on any page but the last it saves that page's typed
 * text and ids and jumps straight to the last page; on the last page it joins both pages' values
 * with '|' and submits them. So only the page the jump starts from and the last page contribute. A
 * successful submit opens the money dialog, whose OK asks the presenter to assign money, and
 * showMoney's OK closes the activity.
 */
package com.lorbedex.ddb.ui.question;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.ui.question.adapter.ViewPagerAdapter;
import com.lorbedex.ddb.ui.question.fragment.QuestionFinishFragment;
import com.lorbedex.ddb.ui.question.presenter.QuestionFinishPresenter;
import com.lorbedex.ddb.ui.question.presenter.imp.QuestionFinishPresenterImp;
import com.lorbedex.ddb.ui.question.sync.QuestionFinishSync;
import com.lorbedex.ddb.util.DlgAndProHelper;
import com.lorbedex.ddb.util.MeneyDialog;
import com.lorbedex.ddb.widget.NoScrollViewPager;
import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

import java.util.List;

/*
整个测试页的结束activity
 */
public class QuestionFinishActivity extends AppCompatActivity implements QuestionFinishSync {

    private NoScrollViewPager questionVp;//测试所放的配置
    private ViewPagerAdapter viewPagerAdapter;//问题的适配器

    /**
     * Index of the selected page, kept current by onPageSelected and compared with the last index
     * in the click handler.
     */
    private int viewPagerposition = 0;//viewpager的位置
    private StringBuffer mySelectIds = new StringBuffer();//问题的id集合
    private Button btnNext;//按钮的下一个
    private QuestionFinishFragment questionFinishFragment;  //创建QuestionFinishFragment类的实例
    private QuestionFinishPresenter presenter;              //创建QuestionFinishPresenter类的实例
    private QuestionNew questionNew;
    /**
     * otherStr1 holds the text typed on the page the jump started from, otherStr2 the text typed
     * on the last page.
     */
    private String otherStr1 = "",otherStr2 = "";
    private List<QuestionNew> questionNewList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {    //Bundle:捆、包之意，用于在Activity或Intent间传递和保存数据
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_finish);
        initViews();
    }

    private void initViews() {
        btnNext = (Button) findViewById(R.id.btn_next);
        questionVp = (NoScrollViewPager) findViewById(R.id.question_finish_vp);
        presenter = new QuestionFinishPresenterImp(this, this);
        // The questions come back through onQuestionInit; the click handler below needs
        // questionNewList and questionFinishFragment, which are set only there.
        presenter.getQuesion();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 3 questions the last index is 2, so the submit branch runs only while page
                // 2 is showing.
                if (viewPagerposition == questionNewList.size() - 1) {  //最后一页，点击提交，确定问题id，获取输入框内容
                    otherStr2 = questionFinishFragment.getEdit();
                    // For example, "a" on the earlier page and "b" on the last page give "a|b".
                    String mOtherStr = otherStr1 + "|" + otherStr2;

                    ids2 = questionFinishFragment.getIds();
                    // Every '|' is removed from each page's ids, so the '|' added below is the
                    // only separator: "3|5" on the earlier page and "7" on the last page give
                    // "35|7".
                    ids2 = ids2.replace("|", "");

                    String mIds = ids1 + "|" + ids2;

                    presenter.submit(mOtherStr, mIds);
                    // The toast appears at once; the outcome arrives later through onSubmitSuccess
                    // or onSubmitError.
                    Toast.makeText(QuestionFinishActivity.this, "正在提交", Toast.LENGTH_SHORT).show();
                } else {    //根据当前的页面来实现点击下一页后的跳转
                    otherStr1 = questionFinishFragment.getEdit();
                    ids1 = questionFinishFragment.getIds();
                    ids1 = ids1.replace("|", "");
                    // Jumps without animation straight to the last page, skipping any pages in
                    // between; onPageSelected then updates the position, the button label and the
                    // current fragment.
                    questionVp.setCurrentItem(questionNewList.size() - 1, false);
                }
            }
        });

        try {
            // Dismissed in onQuestionInit or onSubmitError; any exception from showing it is only
            // printed.
            DlgAndProHelper.showProgressDialog("正在获取...", this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    加载ViewPager
     */
    private void initQuesionView() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // Each question goes to its own fragment as the Parcelable argument "question", in list
        // order.
        for (int i = 0; i < questionNewList.size(); i++) {
            QuestionNew questionNew = questionNewList.get(i);
            Bundle bundle = new Bundle();
            bundle.putParcelable("question", questionNew);
            QuestionFinishFragment fragment = new QuestionFinishFragment();
            fragment.setArguments(bundle);

            viewPagerAdapter.addFrag(fragment);
        }

        questionVp.setAdapter(viewPagerAdapter);
        questionVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPagerposition = position;   //在ViewPager的Adapter（适配器）中加载了多个Fragment之后，怎么获得指定的Fragment？
                // The label changes to submit only when the last page is selected and is never
                // changed back.
                if (position == questionNewList.size() - 1) {
                    btnNext.setText("提交");
                }
                questionFinishFragment = (QuestionFinishFragment) viewPagerAdapter.getFragmentByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The first page's fragment is set here because onPageSelected does not fire for the
        // initial page.
        questionFinishFragment = (QuestionFinishFragment) viewPagerAdapter.getFragmentByPosition(0);
    }

    @Override
    public void onQuestionInit(List<QuestionNew> questionNews) {
        // Stored before the pages are built, because initQuesionView and the click handler both
        // read it.
        this.questionNewList = questionNews;
        initQuesionView();
        DlgAndProHelper.dismissProgressDialog();
    }

    @Override
    public void onSubmitSuccess() { //提交成功，显示分配money的对话框，点击确定后分配
        DlgAndProHelper.dismissProgressDialog();

        MeneyDialog.showMeneyDialog(this, new MeneyDialog.onDialogOk() {
            @Override
            public void onOK() {
                // The result of assigning money comes back through showMoney.
                presenter.assignMoney();
            }
        });
    }

    @Override
    public void showMoney(String moneyStr) {
        MeneyDialog.showMeneyFinishDialog(this, moneyStr, new MeneyDialog.onDialogOk() {
            @Override
            public void onOK() {
                // Confirming the amount ends the questionnaire flow.
                finish();
            }
        });
    }

    @Override
    public void showError(String error) {
        // Only a toast; the progress dialog is left as it is.
        Toast.makeText(QuestionFinishActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitError(String error) {
        Toast.makeText(QuestionFinishActivity.this, error, Toast.LENGTH_SHORT).show();
        DlgAndProHelper.dismissProgressDialog();
    }


    /**
     * ids1 holds the '|'-free ids from the page the jump started from, and ids2 those from the
     * last page.
     */
    private String ids1;
    private String ids2;
}
