/*
 * Wraps a list of question answers, which Gson writes under the key data; equality and hashing
 * follow the list.
 */
package com.ralvevex.barbershop.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerModel {
    /**
     * Throws when given null, so instances built here always hold a list, stored without copying.
     */
    public AnswerModel(List<QuestionAnswerBody> questionAnswerBodies) {
        Intrinsics.checkNotNullParameter(questionAnswerBodies, "questionAnswerBodies");
        this.answers = questionAnswerBodies;
    }

    @Override
    public String toString() {
        return "AnswerModel(questionAnswerBodies=" + this.answers + ")";
    }

    /**
     * Uses the list's own hash, which depends on element order.
     */
    public int hashCode() {
        List<QuestionAnswerBody> answers = this.answers;
        return answers != null ? answers.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AnswerModel)) {
            return false;
        } else {
            AnswerModel that = (AnswerModel)other;
            return !Intrinsics.areEqual(this.answers, that.answers) ? false : true;
        }
    }

    @SerializedName("data")
    private final List<QuestionAnswerBody> answers;

}
