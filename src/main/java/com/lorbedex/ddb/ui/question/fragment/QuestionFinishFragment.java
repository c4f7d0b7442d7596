/*
 * Shows one question of the closing questionnaire in an editable question view, with a free-text
 * field, and lets the host read the answer state. The question arrives as a parcelable under the
 * "question" argument key. onCreateView inflates the layout and initViews binds it, so every
 * public method depends on fields set there.
 */
package com.lorbedex.ddb.ui.question.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.widget.questionview.QuestionViewEdit;
import com.lorbedex.ddb.widget.questionview.entity.QuestionNew;

public class QuestionFinishFragment extends Fragment {

    private QuestionViewEdit questionView;
    private EditText otherEt;
    private TextView questionPositionTv, questionCountTv;
    private QuestionNew questionNew;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_question_finish, null);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        questionNew = getArguments().getParcelable("question");
        questionView = (QuestionViewEdit) view.findViewById(R.id.question_view);
        otherEt = (EditText) view.findViewById(R.id.question_edit_et);
        questionPositionTv = (TextView) view.findViewById(R.id.question_postion_tv);
        questionCountTv = (TextView) view.findViewById(R.id.question_count_tv);
        questionView.setQuestionNew(questionNew);
        // The position label shows the id string unchanged, without the plus-one offset that
        // QuestionFragment applies.
        questionPositionTv.setText(questionNew.getId());
        questionCountTv.setText("2");
    }

    /**
     * Only valid after onCreateView, because questionView is null until initViews has run.
     */
    public void setOnAnswerListener(QuestionViewEdit.onAnswerListener l) {
        questionView.setOnAnswerListener(l);
    }

    public boolean isMulti() {
        return questionView.isMulti();
    }

    /**
     * Returns the field's current text, which is an empty string when nothing was typed.
     */
    public String getEdit() {
        return otherEt.getText().toString();
    }

    public boolean isAnswer() {
        return questionView.isAnswer();
    }

    public String getIds() {
        return questionView.getSelectIds();
    }
}
