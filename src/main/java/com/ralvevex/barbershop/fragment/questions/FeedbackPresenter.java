/*
 * Sends the dialog's collected answers through the feedback repository taken from the menu
 * activity. It hands the repository bound callbacks that route success and failure back to the
 * same view.
 */
package com.ralvevex.barbershop.fragment.questions;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.FeedbackRepository;
import com.ralvevex.barbershop.model.feedback.AnswerModel;

public final class FeedbackPresenter extends FeedbackAnswerHandler {

    private final FeedbackView feedbackView;
    private final FeedbackRepository feedbackService;

    public FeedbackPresenter(FeedbackDialogFragment view, MenuController menuActivity) {
        super();
        feedbackView = view;
        // Fetched once here, so menuActivity must be non-null when the presenter is built.
        feedbackService = menuActivity.getFeedbackRepository();
    }

    @Override
    public void submitAnswers(AnswerModel answerModel) {
        // getCoroutineContext() binds the request to this presenter's resource scope.
        feedbackService.sendFeedback(answerModel, getCoroutineContext(), new SuccessCallback(feedbackView), new ErrorCallback(feedbackView));
    }
}
