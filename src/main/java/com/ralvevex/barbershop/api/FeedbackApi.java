/*
 * Declares Retrofit endpoints that load the feedback questions for a numeric type and submit an
 * answer model, returning the raw response body for the submission.
 */
package com.ralvevex.barbershop.api;

import java.util.List;

import com.ralvevex.barbershop.model.feedback.AnswerModel;
import com.ralvevex.barbershop.feedback.model.FeedbackModel;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FeedbackApi {

    @GET("Feedback/App/{type}")
    Deferred<List<FeedbackModel>> getFeedbackQuestions(@Path("type") int type);

    @POST("Answer/Create")
    Deferred<ResponseBody> createAnswer(@Body AnswerModel answerModel);
}
