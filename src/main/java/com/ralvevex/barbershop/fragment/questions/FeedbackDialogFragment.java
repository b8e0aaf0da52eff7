/*
 * Shows a multi-step feedback questionnaire in a dialog, one question at a time, and submits the
 * collected answers. The arguments carry a FeedbackModel whose simple, radio and emoji questions
 * are put into mQuestionsList in that order, with one numbered step indicator per question.
 * mQuestionIndex is shared by navigation, answer saving and step marking. Next saves the current
 * answer and advances, while Done saves the last answer and hands everything to FeedbackPresenter,
 * which reports back through the FeedbackView callbacks. onCreateDialog relies on onAttach having
 * run first, because the presenter, brand color and account data all come from the attached
 * MenuController.
 */
package com.ralvevex.barbershop.fragment.questions;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.model.feedback.AnswerModel;
import com.ralvevex.barbershop.model.feedback.BaseQuestion;
import com.ralvevex.barbershop.model.feedback.EmojiQuestion;
import com.ralvevex.barbershop.model.feedback.QuestionAnswerBody;
import com.ralvevex.barbershop.model.feedback.RadioButtonModel;
import com.ralvevex.barbershop.model.feedback.RadioQuestion;
import com.ralvevex.barbershop.model.feedback.SimpleQuestion;
import com.ralvevex.barbershop.feedback.model.FeedbackModel;
import com.ralvevex.barbershop.feedback.model.ShowTiming;
import com.ralvevex.barbershop.util.ButtonStyles;
import com.ralvevex.barbershop.util.FilePathUtils;
import com.ralvevex.barbershop.util.coroutine.CollectionExtensionsKt;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.AnimatedDialogFragment;
import com.ralvevex.barbershop.view.questions.AnswerProvider;
import com.ralvevex.barbershop.view.questions.EmojiQuestionView;
import com.ralvevex.barbershop.view.questions.RadioButtonsQuestionView;
import com.ralvevex.barbershop.view.questions.SimpleQuestionView;
import com.ralvevex.barbershop.view.questions.StepIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FeedbackDialogFragment extends AnimatedDialogFragment implements FeedbackView {

    public static final String TAG = FeedbackDialogFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the FeedbackModel and loadArguments reads it back.
     */
    private static final String QUESTIONS_PREF = "QUESTIONS_PREF";

    private View mDialogView;
    private Button mNextButton;
    private Button mDoneButton;
    private ViewFlipper mQuestionsFlipper;
    private ViewFlipper mButtonsFlipper;
    private TextView mSkipView;
    private LinearLayout mStepsLayout;
    private SimpleQuestionView mSimpleQuestionView;
    private RadioButtonsQuestionView mRadioButtonsQuestionView;
    private EmojiQuestionView mEmojiQuestionView;
    /**
     * The view of the question on screen, read by getAnswer on the next Next or Done click.
     */
    private AnswerProvider mAnswerProvider;
    private AlertDialog mAlertDialog;

    private FeedbackModel mQuestionsData;
    /**
     * Questions in display order, so position i here is also the tag of step i and the value of
     * mQuestionIndex while that question is shown.
     */
    private List<BaseQuestion> mQuestionsList;
    /**
     * Answers built up across Next and Done clicks. Blank answers add no entry, so this list can
     * be shorter than the question list.
     */
    private List<QuestionAnswerBody> mQuestionsAnswers;
    /**
     * Zero-based position of the question on screen. After Done it is one past the last question.
     */
    private int mQuestionIndex;
    private FeedbackAnswerHandler mAnswerHandler;
    private int mMenuStyle;
    private MenuController mMenuActivity;

    /**
     * The model travels in the fragment arguments, so loadArguments can read it back from the
     * Bundle.
     */
    public static FeedbackDialogFragment newInstance(FeedbackModel questionsModel) {
        Bundle args = new Bundle();
        args.putParcelable(QUESTIONS_PREF, questionsModel);
        FeedbackDialogFragment feedbackDialogFragment = new FeedbackDialogFragment();
        feedbackDialogFragment.setArguments(args);
        return feedbackDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog built below becomes its container.
        mDialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_questions, null);
        mStepsLayout = (LinearLayout)mDialogView.findViewById(R.id.questions_steps_layout);
        mQuestionsFlipper = (ViewFlipper)mDialogView.findViewById(R.id.questions_type_flipper);
        mButtonsFlipper = (ViewFlipper)mDialogView.findViewById(R.id.action_buttons_view_flipper);
        mSimpleQuestionView = (SimpleQuestionView)mDialogView.findViewById(R.id.simple_question_view);
        mRadioButtonsQuestionView = (RadioButtonsQuestionView)mDialogView.findViewById(R.id.radio_button_question_view);
        mEmojiQuestionView = (EmojiQuestionView)mDialogView.findViewById(R.id.emoji_question_view);
        mNextButton = (Button)mDialogView.findViewById(R.id.next_question_btn);
        mDoneButton = (Button)mDialogView.findViewById(R.id.done_btn);
        mSkipView = (TextView)mDialogView.findViewById(R.id.skip_tv);
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });
        mDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDoneClicked();
            }
        });
        mSkipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Created here, after onAttach has set mMenuActivity, which the presenter needs in order
        // to fetch the repository.
        mAnswerHandler = new FeedbackPresenter(this, mMenuActivity);
        // Both lists must exist before loadArguments fills them.
        mQuestionsAnswers = new ArrayList<>();
        mQuestionsList = new ArrayList<>();
        loadArguments();
        // Tinting uses mMenuStyle, which onAttach took from the activity's brand color.
        ButtonStyles.tintButtons(mMenuStyle, mNextButton, mDoneButton);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mDialogView);
        mAlertDialog = builder.create();
        // Removes the title bar so only the inflated layout is shown.
        mAlertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return mAlertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ActivityKt.castActivity(activity, MenuController.class);
        // This cast throws ClassCastException if the hosting activity is not a MenuController.
        mMenuActivity = (MenuController)activity;
        mMenuStyle = mMenuActivity.getBrandColor();
    }

    @Override
    public void onSendFeedbackSuccess() {
        ToastUtil.showToast(getContext(), R.string.SEND_FEEDBACK_SUCCESS, ToastType.SUCCESS);
        // The dialog closes only on success, and onDismiss then broadcasts the dismiss event.
        mAlertDialog.dismiss();
    }

    @Override
    public void showErrorMessage(Integer responseCode, String errorBody) {
        // On failure the dialog stays open, and a block-screen event is broadcast to the app.
        ToastUtil.showErrorToast(getContext(), responseCode, errorBody);
        Objects.requireNonNull(getContext()).sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
    }

    @Override
    protected ResourceScope getPresenter() {
        return mAnswerHandler;
    }

    /**
     * With no model in the arguments, no steps or questions are built.
     */
    public void loadArguments() {
        mQuestionsData = getArguments().getParcelable(QUESTIONS_PREF);
        if (mQuestionsData != null) {
            int questionsCount = getQuestionCount();
            for(int i = 0; i < questionsCount; ++i) {
                // Example with three questions: the steps get tags 0, 1 and 2, numbers 1, 2 and 3,
                // and only the step tagged 2 hides its divider.
                addStepView(i, (questionsCount - 1));
            }
            loadQuestions();
        }
    }

    private void addStepView(int index, int endIndex) {
        // The index is reset on every call, so it is 0 once all steps are added and the first
        // question is shown.
        mQuestionIndex = 0;
        StepIndicatorView stepView = new StepIndicatorView(getContext(), mMenuStyle);
        // completeStep later finds this view through its integer tag.
        stepView.setTag(index);
        stepView.setStepNumber((index + 1));
        stepView.setDividerVisibility(index != endIndex);
        mStepsLayout.addView(stepView);
    }

    private void showSimpleQuestion(SimpleQuestion simpleQuestion) {
        mSimpleQuestionView.setQuestion(simpleQuestion.getText());
        mAnswerProvider = mSimpleQuestionView;
    }

    private void showRadioQuestion(RadioQuestion radioQuestion) {
        List<RadioButtonModel> radioButtons = radioQuestion.getRadioButtons();
        mRadioButtonsQuestionView.setQuestion(radioQuestion.getText());
        mRadioButtonsQuestionView.setAnswers(radioButtons);
        mAnswerProvider = mRadioButtonsQuestionView;
    }

    private void showEmojiQuestion(EmojiQuestion emojiQuestion) {
        mEmojiQuestionView.setQuestion(emojiQuestion.getText());
        mEmojiQuestionView.setEmojis(emojiQuestion.getVariants(), mMenuActivity.getImageLoader());
        mAnswerProvider = mEmojiQuestionView;
    }

    private void saveAnswer(String answer) {
        // A blank answer is skipped, so that question gets no entry.
        if(FilePathUtils.isNullOrEmpty(answer)) return;

        BaseQuestion question = mQuestionsList.get(mQuestionIndex);
        // Stays 0 if the question is none of the three handled types.
        int questionId = 0;
        if(question instanceof SimpleQuestion) {
            questionId = ((SimpleQuestion)question).getSimpleQuestionId();
        } else if(question instanceof RadioQuestion) {
            questionId = ((RadioQuestion)question).getRadioQuestionId();
        } else if(question instanceof EmojiQuestion) {
            questionId = ((EmojiQuestion)question).getEmojiQuestionId();
        }

        // Each answer carries the id of the account taken from the activity's account storage.
        QuestionAnswerBody answerBody = new QuestionAnswerBody(answer,
                questionId, mMenuActivity.getAccountStorage().getAccount().getId());
        mQuestionsAnswers.add(answerBody);
    }

    private void loadQuestions() {
        // This order must match the order behind the step tags, since index i stands for both the
        // i-th question and step i.
        mQuestionsList.addAll(mQuestionsData.getSimpleQuestions());
        mQuestionsList.addAll(mQuestionsData.getRadioQuestions());
        mQuestionsList.addAll(mQuestionsData.getEmojiQuestions());
        showCurrentQuestion();
        // a single question shows the done button right away
        if(mQuestionsList.size() == 1) {
            mButtonsFlipper.setDisplayedChild(1);
        }
    }

    private void hideNavigation() {
        mButtonsFlipper.setVisibility(View.GONE);
        mSkipView.setVisibility(View.GONE);
    }

    private void onDoneClicked() {
        // Disabled first, so a second tap cannot submit the answers twice.
        mDoneButton.setEnabled(false);
        saveAnswer(mAnswerProvider.getAnswer());
        // If nothing was answered at all, the dialog just closes and no request is made.
        if(!CollectionExtensionsKt.isNullOrEmpty(mQuestionsAnswers)) {
            // The fourth flipper child, which no question type uses, is shown once the answers are
            // handed to the presenter.
            mQuestionsFlipper.setDisplayedChild(3);
            hideNavigation();
            AnswerModel answerModel = new AnswerModel(mQuestionsAnswers);
            mAnswerHandler.submitAnswers(answerModel);
            // Moving the index past the last question lets completeStep mark the final step (tag
            // count - 1) as done.
            ++mQuestionIndex;
            completeStep();
        } else {
            dismiss();
        }
    }

    private void onNextClicked() {
        // The answer must be saved before advancing, because saveAnswer reads the question at the
        // current index.
        saveAnswer(mAnswerProvider.getAnswer());
        advanceQuestion();
    }

    private int getQuestionCount() {
        // The sum equals the size of mQuestionsList once loadQuestions has run.
        return mQuestionsData.getSimpleQuestions().size() +
                mQuestionsData.getRadioQuestions().size() +
                mQuestionsData.getEmojiQuestions().size();
    }

    private void completeStep() {
        // Marks the step just left. Callers increment mQuestionIndex first, so index - 1 is the
        // previous question's tag. The boxed int is equal to the Integer tag set in addStepView.
        StepIndicatorView stepView = mDialogView.findViewWithTag(mQuestionIndex - 1);
        stepView.showNextStep();
    }

    private void advanceQuestion() {
        int questionsCount = getQuestionCount();
        // Example with three questions: moving from 0 to 1 marks step 0, and moving from 1 to 2
        // marks step 1 and switches to the Done button. At index 2 the branch is skipped.
        if(mQuestionIndex < questionsCount - 1) {
            ++mQuestionIndex;
            completeStep();
            showCurrentQuestion();
            if(mQuestionIndex == questionsCount - 1) {
                mButtonsFlipper.setDisplayedChild(1);
            }
        }
    }

    private void showCurrentQuestion() {
        BaseQuestion currentQuestion = mQuestionsList.get(mQuestionIndex);

        // Each question type has its own child in mQuestionsFlipper: 0 is simple, 1 is radio, 2 is
        // emoji.
        if(currentQuestion instanceof SimpleQuestion) {
            mQuestionsFlipper.setDisplayedChild(0);
            showSimpleQuestion((SimpleQuestion) currentQuestion);
        } else if(currentQuestion instanceof RadioQuestion) {
            mQuestionsFlipper.setDisplayedChild(1);
            showRadioQuestion((RadioQuestion) currentQuestion);
        } else if(currentQuestion instanceof EmojiQuestion) {
            mQuestionsFlipper.setDisplayedChild(2);
            showEmojiQuestion((EmojiQuestion)currentQuestion);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Intent intent = new Intent("com.ralvevex.app14412.EVENTS_DISMISS_DIALOG");
        // Every path that closes the dialog (skip, success or an empty Done) broadcasts the
        // model's show timing under POSITION_KEY.
        ShowTiming showTiming = mQuestionsData.getTypeOfShow();
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra(ArgumentKey.POSITION_KEY.name(), (Parcelable) showTiming);
        Objects.requireNonNull(getContext()).sendBroadcast(intent);
    }
}
