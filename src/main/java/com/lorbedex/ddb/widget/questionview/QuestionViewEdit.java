/*
 * Shows one question as a vertical layout of a title and option buttons, handling plain clicks
 * instead of raw touch events. setQuestionNew clears the previous selection and rebuilds the
 * layout through init, and each click records the key and notifies the listener. With a
 * correct-key list, the clicked button gets a correct or error background and the options lock
 * according to the single- or multi-choice rule. Without one, every click shows the correct-style
 * background and nothing is ever locked.
 */
package com.lorbedex.ddb.widget.questionview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

import java.util.ArrayList;
import java.util.List;

public class QuestionViewEdit extends LinearLayout {
    private QuestionViewEdit.onAnswerListener onAnswerListener;//答题监听
    private boolean isCorrect;//判断答案是否正确
    private Resources resources;
    private QuestionNew questionNew;//题目实体
    private boolean isMulti;//是否为多选
    private LinearLayout rootView;//根布局
    private List<View> viewList;//布局view
    private EditText editText;//填空输入框
    private boolean isAnswer;//判断问题是否回答过，如果为false则表示在未回答过
    private int correctColor;//正确颜色
    private int errorColor;//错误颜色
    /**
     * Distinct keys in click order; in the no-key mode it is filled even for single-choice
     * questions, though getSelectIds reads it only when isMulti is set.
     */
    private List<String> mySelectIds = new ArrayList<>();//我选择的答案ID 多选
    private String mySelectId;//我选择的答案ID 单选

    /**
     * Runs init before any question exists, so the layout stays empty until setQuestionNew
     * supplies one.
     */
    public QuestionViewEdit(Context context) {
        super(context);
        init();
    }

    public QuestionViewEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionViewEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化原始数据
     */
    private void init() {
        // The constructors run this with no question, so only the empty lists and default colors
        // are set up. A later question replaces the previous one's layout.
        resources = this.getResources();
        correctColor = Color.GREEN;//正确颜色
        errorColor = Color.RED;//错误颜色
        viewList = new ArrayList<>();
        if (questionNew != null) {
            removeAllViews();
            isMulti = questionNew.isIsMulti();
            rootView = new LinearLayout(getContext());
            rootView.setOrientation(LinearLayout.VERTICAL);
            rootView.addView(getTitle());
            for (int i = 0; i < questionNew.getAnswer().size(); i++) {
                View buttion = getButtion(questionNew.getAnswer().get(i), i);
                rootView.addView(buttion);
            }
            addView(rootView);
        }
    }

    /**
     * 创建按钮
     *
     * @param answerBean 选项实体
     * @param index      选项下标
     * @return view
     */
    private View getButtion(final QuestionNew.AnswerBean answerBean, int index) {
        View view = View.inflate(getContext(), R.layout.view_question_button, null);
        final Button button = (Button) view.findViewById(R.id.question_view_button);
        final ImageView imageView = (ImageView) view.findViewById(R.id.question_view_iv);
        button.setText(answerBean.getKey() + ". " + answerBean.getText());
        // With no correct-key list, any clicked option gets the correct-style background and is
        // recorded. isCorrect is not recomputed and reaches the listener at its current value.
        if (questionNew.getCorrect() == null) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    button.setBackground(resources.getDrawable(R.drawable.bg_question_btn_correct));
                    imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_question_correct));
                    button.setTextColor(Color.WHITE);
                    mySelectId = answerBean.getKey();
                    if (!mySelectIds.contains(answerBean.getKey())) {
                        mySelectIds.add(answerBean.getKey());
                    }
                    if (onAnswerListener != null) {
                        onAnswerListener.onAnswer(QuestionViewEdit.this, answerBean, isCorrect);
                    }
                }
            });
        } else {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recomputed on every click. With correct ["A","C"], clicking B gives false
                    // and the error background.
                    isCorrect = questionNew.getCorrect().contains(answerBean.getKey());
                    if (isCorrect) {
                        button.setBackground(resources.getDrawable(R.drawable.bg_question_btn_correct));
                        imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_question_correct));
                    } else {
                        button.setBackground(resources.getDrawable(R.drawable.bg_question_btn_error));
                        imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_question_error));
                    }
                    // Always the last clicked key, even for multi-choice, where getSelectIds
                    // ignores it.
                    mySelectId = answerBean.getKey();
                    button.setTextColor(Color.WHITE);
                    // Multi-choice locks all options once the number of picks equals the number of
                    // correct keys. With correct ["A","C"], any two different options lock the
                    // question, right or wrong; a second tap on the same option adds no pick.
                    // Single-choice locks after the first click.
                    if (isMulti) {
                        if (!mySelectIds.contains(answerBean.getKey())) {
                            mySelectIds.add(answerBean.getKey());
                        }
                        if (mySelectIds.size() == questionNew.getCorrect().size()) {
                            setProblemEnabled(false);
                        }
                    } else {
                        setProblemEnabled(false);
                    }
                    if (onAnswerListener != null) {
                        onAnswerListener.onAnswer(QuestionViewEdit.this, answerBean, isCorrect);
                    }
                }
            });
        }
        // viewList follows answer order and is what setProblemEnabled walks to lock the options.
        viewList.add(button);
        return view;
    }

    private View getTitle() {
        View view = View.inflate(getContext(), R.layout.view_question_title, null);
        TextView textView = (TextView) view.findViewById(R.id.question_title_tv);
        textView.setTextColor(Color.BLACK);
        // The four leading spaces indent the first line; the title text is otherwise shown exactly
        // as supplied.
        textView.setText("    " + questionNew.getTitle());
        return view;
    }

    private View getEdit() {
        View inflate = View.inflate(getContext(), R.layout.view_question_edit, null);
        inflate.setBackground(resources.getDrawable(R.drawable.bg_question_rl));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 30, 0, 30);
        inflate.setLayoutParams(params);
        editText = (EditText) inflate.findViewById(R.id.question_edit_et);
        return inflate;
    }


    public String getEditText() {
        return editText.getText().toString();
    }

    /**
     * 设置全部选项是否可点击
     *
     * @param enable boolean
     */
    private void setProblemEnabled(boolean enable) {
        // Disables every option button; isAnswer becomes true when they are disabled and false
        // when they are re-enabled.
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setEnabled(enable);
        }
        isAnswer = !enable;
    }

    public List<View> getViewList() {
        return viewList;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public QuestionNew getQuestionNew() {
        return questionNew;
    }

    public void setQuestionNew(QuestionNew questionNew) {
        this.questionNew = questionNew;
        // The previous question's picks are dropped before init rebuilds, so the multi-choice lock
        // count starts from zero.
        mySelectIds.clear();
        mySelectId = null;
        isAnswer = false;
        init();
    }

    public int getCorrectColor() {
        return correctColor;
    }

    public void setCorrectColor(int correctColor) {
        this.correctColor = correctColor;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public void setErrorColor(int errorColor) {
        this.errorColor = errorColor;
    }

    public boolean isMulti() {
        return isMulti;
    }

    /**
     * 获取选择的答案的key
     *
     * @return 答案的key
     */
    public String getSelectIds() {
        // Multi-choice joins keys in click order with "|" and trims the last separator, so
        // ["A","C"] gives "A|C" and no picks give "". Single-choice returns the last clicked key,
        // or null before any click.
        if (isMulti) {
            StringBuffer ids = new StringBuffer();
            for (int i = 0; i < mySelectIds.size(); i++) {
                ids.append(mySelectIds.get(i) + "|");
            }
            String s = ids.toString();
            if (!TextUtils.isEmpty(s)) {
                s = s.substring(0, s.length() - 1);
            }
            return s;
        } else {
            return mySelectId;
        }
    }


    public void setOnAnswerListener(onAnswerListener onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    /**
     * Called on every click with this view, the clicked option and the current value of isCorrect.
     */
    public interface onAnswerListener {
        void onAnswer(QuestionViewEdit view, QuestionNew.AnswerBean answerBean, boolean isRight);
    }
}
