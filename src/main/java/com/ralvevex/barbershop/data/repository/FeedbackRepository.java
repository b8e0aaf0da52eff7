/*
 * Sends feedback answers and loads feedback questions through FeedbackApi, passing each request
 * with the caller's callbacks and the shared AuthorizedRequestRunner to DeferredKt, so results
 * arrive asynchronously in the given CoroutineContext.
 */
package com.ralvevex.barbershop.data.repository;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.FeedbackApi;
import com.ralvevex.barbershop.model.feedback.AnswerModel;
import com.ralvevex.barbershop.feedback.model.FeedbackModel;
import com.ralvevex.barbershop.feedback.model.FeedbackType;
import com.ralvevex.barbershop.util.coroutine.DeferredKt;

public final class FeedbackRepository {
    private final FeedbackApi feedbackApi;
    private final AuthorizedRequestRunner tokenErrorHandler;

    public FeedbackRepository(FeedbackApi feedbackApi, AuthorizedRequestRunner tokenErrorHandler) {
        this.feedbackApi = feedbackApi;
        this.tokenErrorHandler = tokenErrorHandler;
    }

    /**
     * Submits one answer via createAnswer; onSuccess takes no arguments, since only completion is
     * reported.
     */
    public void sendFeedback(AnswerModel body, CoroutineContext coroutineContext, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(feedbackApi.createAnswer(body), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * The FeedbackType is turned into its getCode() value before the request, so the API receives
     * that code rather than the enum. A null questionsType throws a NullPointerException here,
     * before any request exists. onSuccess receives the list of FeedbackModel.
     */
    public void loadFeedbackQuestions(FeedbackType questionsType, CoroutineContext coroutineContext,
            Function1<? super List<FeedbackModel>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(feedbackApi.getFeedbackQuestions(questionsType.getCode()), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }
}
