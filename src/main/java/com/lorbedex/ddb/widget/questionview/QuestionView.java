/*
 * Renders one quiz question inside a scroll container as a title above one inflated button row per
 * answer option, and reports each committed answer to a registered listener. setQuestionNew stores
 * the question, clears the previous selection and calls init, which rebuilds the whole layout.
 * Buttons and icons are kept in two parallel lists in answer order, so later passes can style
 * option i by index. Without a correct-key list, touches only record the chosen key. With one, the
 * press is coloured by correctness, a one-second timer marks long presses, and release or a
 * qualifying cancel commits the answer, possibly locking every option.
 */
package com.lorbedex.ddb.widget.questionview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QuestionView extends ScrollView {
    private Resources resources;
    /**
     * Computed on ACTION_DOWN only when the question has a correct-key list; otherwise it keeps
     * whatever value it last held and is passed to the listener as is.
     */
    private boolean isCorrect;//判断答案是否正确
    /**
     * Written by setProblemEnabled as the opposite of its argument, so it turns true when the
     * options are locked; setQuestionNew resets it to false.
     */
    private boolean isAnswer;//判断问题是否回答过，如果为false则表示在未回答过
    private int correctColor;//正确颜色
    private int errorColor;//错误颜色
    private boolean isMulti;//是否为多选
    private String mySelectId;//我选择的答案ID 单选
    /**
     * Holds distinct keys in tap order. In the no-key mode keys land here even for single-choice
     * questions, but getSelectIds reads this list only when isMulti is set.
     */
    private List<String> mySelectIds = new ArrayList<>();//我选择的答案ID 多选
    private QuestionNew questionNew;//题目实体
    /**
     * Buttons in answer order: index i matches questionNew.getAnswer().get(i), which showYes
     * depends on.
     */
    private List<View> viewList;//布局view
    /**
     * The icon beside each button, kept parallel to viewList.
     */
    private List<View> imageViewList;//布局view
    private LinearLayout rootView;//根布局

    private QuestionView.onAnswerListener onAnswerListener;//答题监听

    /**
     * When true, a single-choice answer does not lock the options, so the user can answer again;
     * multi-choice questions never read it.
     */
    private boolean multiMode;

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /**
     * The constructors run init before any question exists, so only resources, colours and empty
     * lists are prepared until setQuestionNew is called.
     */
    public QuestionView(Context context) {
        super(context);
        init();
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化原始数据
     */
    private void init() {
        // A ScrollView accepts only one direct child, so the previous root must be removed before
        // the rebuilt one is added.
        if (questionNew != null) {
            removeAllViews();
        }
        resources = this.getResources();
        correctColor = Color.GREEN;//正确颜色
        errorColor = Color.RED;//错误颜色


        // Fresh lists on every rebuild keep index 0 aligned with the first answer of the new
        // question.
        viewList = new ArrayList<>();
        imageViewList = new ArrayList<>();
        if (questionNew != null) {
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


        // A null correct-key list selects a mode with no correctness display and no locking. Its
        // listener returns false, so the button's normal press and click handling still runs.
        if (questionNew.getCorrect() == null) {
            button.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent ev) {
                    // ACTION_MOVE and ACTION_CANCEL fall to the default branch here, so any drag
                    // or scroll restores the unpressed look while the finger is still down.
                    switch (ev.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            button.setBackground(resources.getDrawable(R.drawable.bg_question_btn_moren));
                            imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_question_correct));
                            button.setTextColor(Color.WHITE);
                            break;
                        case MotionEvent.ACTION_UP:
                            // The release commits the choice; isCorrect is not recomputed in this
                            // branch.
                            mySelectId = answerBean.getKey();
                            if (!mySelectIds.contains(answerBean.getKey())) {
                                mySelectIds.add(answerBean.getKey());
                            }
                            if (onAnswerListener != null) {
                                onAnswerListener.onAnswer(QuestionView.this, answerBean, isCorrect);
                            }
                            break;
                        default:
                            button.setBackground(resources.getDrawable(R.drawable.bg_question_btn_none));
                            imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_question_correct));
                            button.setTextColor(Color.BLACK);
                            break;
                    }
                    return false;
                }
            });
        } else {
            // With an answer key, this anonymous listener keeps gesture state across events for
            // its own button. Returning true consumes the whole gesture, so the button's own click
            // handling never runs.
            button.setOnTouchListener(new OnTouchListener() {

                //声明一个Timer
                Timer timer = null;
                //定义按下和抬起时的x,y坐标和移动坐标
                float startX = 0;
                float startY = 0;
                float lastX = 0;
                float downX = 0;
                //判断是否为动作模式
                volatile boolean isLongClickModule = false;

                @Override
                public boolean onTouch(View view, MotionEvent ev) {

                    final int action = ev.getAction();

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            Log.i("OnTouch", "ACTION_DOWN开始触摸");
                            Log.i("OnTouch", "" + ev.getX());
                            Log.i("OnTouch", "" + ev.getY());
                            downX = ev.getX();
                            // Correctness is decided on press. With correct ["B"], pressing B
                            // shows the correct icon and pressing A the error icon, both on the
                            // same pressed background.
                            isCorrect = questionNew.getCorrect().contains(answerBean.getKey());
                            if (isCorrect) {
                                button.setBackground(resources.getDrawable(R.drawable.bg_question_btn_moren));
                                imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_question_correct));
                            } else {
                                button.setBackground(resources.getDrawable(R.drawable.bg_question_btn_moren));
                                imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_question_error));
                            }
                            button.setTextColor(Color.WHITE);
                            //若为DOWN事件，记录该点的x,y坐标
                            startX = ev.getX();
                            startY = ev.getY();
                            // A new press replaces any timer left from an earlier gesture. The
                            // flag is cleared before scheduling, so only this press can set it.
                            if (timer != null) {
                                timer.cancel();
                            }
                            isLongClickModule = false;
                            timer = new Timer();
                            //新建一个任务
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    isLongClickModule = true;
                                }
                            }, 1000);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            Log.i("OnTouch", "ACTION_MOVE移动");
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.i("OnTouch", "ACTION_UP抬起手指");
                            Log.i("OnTouch", "" + ev.getX());
                            Log.i("OnTouch", "" + ev.getY());
                            lastX = ev.getX();
                            // The horizontal direction is only logged and does not change the
                            // outcome.
                            if (downX < lastX) {
                                Log.i("OnTouch", "-1");
                            } else {
                                Log.i("OnTouch", "1");
                            }
                            mySelectId = answerBean.getKey();

                            // Multi-choice appends each key once, so pressing the same key twice
                            // stores it once. Single-choice locks all options after one answer
                            // unless multiMode is set.
                            if (isMulti) {
                                if (!mySelectIds.contains(answerBean.getKey())) {
                                    mySelectIds.add(answerBean.getKey());
                                }
                                if (mySelectIds.size() == questionNew.getCorrect().size()) {
                                }
                            } else {
                                if (!multiMode) {
                                    setProblemEnabled(false);
                                }
                            }
                            if (onAnswerListener != null) {
                                onAnswerListener.onAnswer(QuestionView.this, answerBean, isCorrect);
                            }
                            break;
                        // CANCEL typically arrives when the enclosing ScrollView takes over the
                        // gesture to scroll.
                        case MotionEvent.ACTION_CANCEL:
                            Log.i("OnTouch", "ACTION_CANCEL手势取消");
                            Log.i("OnTouch", "" + ev.getX());
                            Log.i("OnTouch", "" + ev.getY());

                            lastX = ev.getX();
                            if (downX < lastX) {
                                Log.i("OnTouch", "右滑");
                            } else {
                                Log.i("OnTouch", "左滑");
                            }
                            //若为CANCEL事件，则滑动的距离超出了长按的范围，取消定时器
                            //判断主要针对长按事件
                            if (Math.sqrt((ev.getX() - startX) * (ev.getX() - startX)
                                    + (ev.getY() - startY) * (ev.getY() - startY)) > 20 && timer != null) {
                                button.setBackground(resources.getDrawable(R.drawable.bg_question_btn_none));
                                imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_question_correct));
                                button.setTextColor(Color.BLACK);
                                timer.cancel();
                                timer = null;
                            } else if (isLongClickModule) {
                                mySelectId = answerBean.getKey();

                                if (isMulti) {
                                    if (!mySelectIds.contains(answerBean.getKey())) {
                                        mySelectIds.add(answerBean.getKey());
                                    }
                                    if (mySelectIds.size() == questionNew.getCorrect().size()) {
                                    }
                                } else {
                                    if (!multiMode) {
                                        setProblemEnabled(false);
                                    }
                                }
                                if (onAnswerListener != null) {
                                    onAnswerListener.onAnswer(QuestionView.this, answerBean, isCorrect);
                                }
                                timer = null;
                            }else{
                                button.setBackground(resources.getDrawable(R.drawable.bg_question_btn_none));
                                imageView.setImageDrawable(resources.getDrawable(R.drawable.ic_question_correct));
                                button.setTextColor(Color.BLACK);
                            }
                            break;
                        case MotionEvent.ACTION_OUTSIDE:
                            Log.i("OnTouch", "ACTION_OUTSIDE超出UI范围");
                            Log.i("OnTouch", "" + ev.getX());
                            Log.i("OnTouch", "" + ev.getY());
                            //超出区域及不处理
                            break;
                        // This branch also clears the long-press flag and cancels the timer.
                        default:
                            isLongClickModule = false;
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            break;
                    }
                    return true;
                }
            });
        }

        // Appending to both lists together keeps index i of each pointing at the same option row.
        imageViewList.add(imageView);
        viewList.add(button);
        return view;
    }

    /**
     * 标出所有正确选项
     */
    private void showYes() {
        // For each option i whose key appears in the correct list, restyle button i and its icon.
        // This holds only because viewList and imageViewList were filled in the same order as
        // getAnswer().
        for (int i = 0; i < questionNew.getAnswer().size(); i++) {
            for (int j = 0; j < questionNew.getCorrect().size(); j++) {
                if (questionNew.getCorrect().get(j).equals(questionNew.getAnswer().get(i).getKey())) {
                    viewList.get(i).setBackground(resources.getDrawable(R.drawable.bg_question_btn_correct));
                    ((ImageView) imageViewList.get(i)).setImageDrawable(resources.getDrawable(R.drawable.ic_question_correct));
                }
            }
        }
    }

    private View getTitle() {
        View view = View.inflate(getContext(), R.layout.view_question_title, null);
        TextView textView = (TextView) view.findViewById(R.id.question_title_tv);
        textView.setTextColor(Color.BLACK);
        // Literal backslash-r and backslash-n pairs in the title become real line breaks, then
        // every space is removed, so "A\\nB C" shows as "A", a newline, then "BC".
        textView.setText(questionNew.getTitle().replace("\\r", "\r").replace("\\n", "\n").replace(" ", ""));
        return view;
    }


    /**
     * 设置全部选项是否可点击
     *
     * @param enable boolean
     */
    private void setProblemEnabled(boolean enable) {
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
        // Selection state is cleared before init rebuilds the buttons, so the new question starts
        // unanswered with no keys carried over.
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
        // Multi-choice joins the keys in tap order with "|" and trims the trailing separator:
        // ["A","C"] gives "A|C", and an empty list gives "". Single-choice returns the last
        // committed key, or null if none has been committed since the question was set.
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

    public void setOnAnswerListener(QuestionView.onAnswerListener onAnswerListener) {
        this.onAnswerListener = onAnswerListener;
    }

    /**
     * Called for each committed answer with this view, the chosen option and the current value of
     * isCorrect.
     */
    public interface onAnswerListener {
        void onAnswer(QuestionView view, QuestionNew.AnswerBean answerBean, boolean isRight);
    }
}
