/*
 * Abstract contract for sending one completed set of feedback answers within a ResourceScope.
 */
package com.ralvevex.barbershop.fragment.questions;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.model.feedback.AnswerModel;

public abstract class FeedbackAnswerHandler extends ResourceScope {
    public abstract void submitAnswers(AnswerModel answerModel);
}
