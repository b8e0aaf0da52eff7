/*
 * Free-text question view. It inflates a question label and an answer field; setQuestion shows new
 * text and empties the field, and getAnswer returns the trimmed input or null when it is empty.
 * Callers can reach the field directly or react to its keyboard action through
 * setOnActionClickListener.
 */
package com.ralvevex.barbershop.view.questions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.FilePathUtils;

public class SimpleQuestionView extends LinearLayout implements AnswerProvider {

    private TextView questionTextView;
    private EditText answerEditText;

    public SimpleQuestionView(Context context) {
        super(context);
        initViews();
    }

    public SimpleQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SimpleQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        View root = View.inflate(getContext(), R.layout.content_simple_question, this);
        this.questionTextView = root.findViewById(R.id.simple_question_tv);
        this.answerEditText = root.findViewById(R.id.simple_answer_et);
    }

    @Override
    public String getAnswer() {
        // Input is trimmed before the check, so "  ok " gives "ok", and all-whitespace input trims
        // to "" and is checked as empty.
        String answer = answerEditText.getText().toString().trim();
        if (FilePathUtils.isNullOrEmpty(answer)) {
            return null;
        }
        return answer;
    }

    public EditText getEditText() {
        return answerEditText;
    }

    public void setOnActionClickListener(TextView.OnEditorActionListener listener) {
        // This replaces any earlier editor action listener on the field.
        this.answerEditText.setOnEditorActionListener(listener);
    }

    public void setQuestion(String question) {
        // Clearing first means a new question never starts with the previous answer.
        this.answerEditText.setText("");
        this.questionTextView.setText(question);
    }
}
