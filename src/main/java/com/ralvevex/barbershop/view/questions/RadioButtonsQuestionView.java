/*
 * Single-choice question view. setAnswers hands the option models to a RecyclerView adapter that
 * shows each one as a checkable icon with text, and a tap on a row reports its model back through
 * OnOptionSelectedListener. The listener stores the chosen model, marks each model in answers as
 * selected or not by comparing radio-button ids, and rebinds every row so that the icons follow
 * the models' selected flags. The view keeps the caller's list while the adapter copies it into
 * its own list of the same model objects, so flag changes show in both. getAnswer returns the
 * chosen id as text, or null before any choice.
 */
package com.ralvevex.barbershop.view.questions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.feedback.RadioButtonModel;
import com.google.android.material.internal.CheckableImageButton;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonsQuestionView extends LinearLayout implements AnswerProvider {

    private RecyclerView recyclerView;
    private TextView questionTextView;
    /**
     * Null until a row is tapped. It is not cleared by setAnswers.
     */
    private RadioButtonModel selectedOption;

    private OptionsAdapter adapter;
    /**
     * This is the caller's list itself, and updateSelection walks it. Rows exist only after
     * setAnswers, so this list is set before any tap can reach the listener.
     */
    private List<RadioButtonModel> answers;

    public RadioButtonsQuestionView(Context context) {
        super(context);
        initViews();
    }

    public RadioButtonsQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RadioButtonsQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The instance initializer runs before initViews in the constructors, so setupRecycler
     * receives a non-null listener.
     */
    private OnOptionSelectedListener selectionListener = new OnOptionSelectedListener() {
        @Override
        public void onOptionSelected(RadioButtonModel option) {
            selectedOption = option;
            updateSelection();
            // A full rebind is needed because both the old and the new selected rows change their
            // checked icon.
            adapter.notifyDataSetChanged();
        }
    };

    private void initViews() {
        setOrientation(VERTICAL);
        View root = View.inflate(getContext(), R.layout.content_radio_buttons_question, this);
        this.questionTextView = root.findViewById(R.id.radio_button_question_tv);
        this.recyclerView = root.findViewById(R.id.questions_recycler);
        setupRecycler();
    }

    private void setupRecycler() {
        // Tells the RecyclerView that its own size does not change when the adapter contents
        // change.
        this.recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.adapter = new OptionsAdapter(selectionListener);
        this.recyclerView.setLayoutManager(manager);
        this.recyclerView.setAdapter(adapter);
    }

    private void updateSelection() {
        for (RadioButtonModel option : answers) {
            // Options are matched by id, not by object. With ids 3, 5 and 7 and a tap on 5, only
            // the middle one is marked. If two options share an id, both are marked.
            option.setSelected(option.getRadioButtonId() == selectedOption.getRadioButtonId());
        }
    }

    @Override
    public String getAnswer() {
        // For example, a chosen option with id 5 gives "5".
        return selectedOption != null ? String.valueOf(selectedOption.getRadioButtonId()) : null;
    }

    public void setAnswers(List<RadioButtonModel> answers) {
        this.answers = answers;
        // The adapter copies the list's elements into its own list, so later changes to the list's
        // contents are not shown, but changes to the models' fields are.
        adapter.setItems(answers);
    }

    public void setQuestion(String question) {
        this.questionTextView.setText(question);
    }

    /**
     * Static nested class, so it holds no reference to the outer view and gets the selection
     * callback through its constructor.
     */
    private static class OptionsAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        private List<RadioButtonModel> items = new ArrayList<>();
        private OnOptionSelectedListener listener;

        OptionsAdapter(OnOptionSelectedListener listener) {
            this.listener = listener;
        }

        /**
         * Clearing first makes the adapter show exactly the given items. A null list makes addAll
         * throw NullPointerException.
         */
        void setItems(List<RadioButtonModel> items) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_question, parent, false);
            return new OptionViewHolder(itemView, listener);
        }

        @Override
        public void onBindViewHolder(OptionViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public interface OnOptionSelectedListener {

        void onOptionSelected(RadioButtonModel radioButtonModel);
    }

    /**
     * Holds one row's checkable icon and text; clicks go to the listener shared by all rows.
     */
    private static class OptionViewHolder extends RecyclerView.ViewHolder {

        private CheckableImageButton selectedIcon;
        private TextView textView;
        private OnOptionSelectedListener listener;

        OptionViewHolder(View view, OnOptionSelectedListener listener) {
            super(view);
            this.listener = listener;
            selectedIcon = view.findViewById(R.id.selected_status_iv);
            textView = view.findViewById(R.id.question_text_tv);
        }

        /**
         * setChecked on CheckableImageButton is a restricted API, which is why the lint check is
         * suppressed.
         */
        @SuppressLint("RestrictedApi")
        public void bind(final RadioButtonModel item) {
            selectedIcon.setChecked(item.isSelected());
            textView.setText(item.getValue());
            // The click listener is replaced on every bind, so a recycled row always reports the
            // model it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOptionSelected(item);
                }
            });
        }
    }
}
