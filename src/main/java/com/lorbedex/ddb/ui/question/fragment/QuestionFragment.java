/*
 * Shows one question of the step-by-step questionnaire and lets the host attach an answer
 * listener. The question comes from the "question" parcelable argument, and init fills the view
 * and the position and total labels. The public methods need onCreateView to have run first.
 */
package com.lorbedex.ddb.ui.question.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.widget.questionview.QuestionView;
import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

public class QuestionFragment extends Fragment {

    private QuestionView questionView;
    private TextView questionPositionTv, questionCountTv;
    private QuestionNew questionNew;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_question, null);
        init(view);
        return view;
    }

    private void init(View view) {
        questionNew = getArguments().getParcelable("question");
        questionView = (QuestionView) view.findViewById(R.id.question_view);
        questionPositionTv = (TextView) view.findViewById(R.id.question_postion_tv);
        questionCountTv = (TextView) view.findViewById(R.id.question_count_tv);
        questionView.setQuestionNew(questionNew);
        // Treats the id as a zero-based number: id "4" gives 4 + 1 = 5, and then the text "5". A
        // non-numeric id is only printed, and the label keeps its layout text.
        try {
            int position = Integer.parseInt(questionNew.getId());
            questionPositionTv.setText(position + 1 + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the total string exactly as the server sent it.
        questionCountTv.setText(questionNew.getTotal());
    }

    public void setOnAnswerListener(QuestionView.onAnswerListener l) {
        questionView.setOnAnswerListener(l);
    }

    public boolean isMulti() {
        return questionView.isMulti();
    }

    public boolean isAnswer() {
        return questionView.isAnswer();
    }
}
