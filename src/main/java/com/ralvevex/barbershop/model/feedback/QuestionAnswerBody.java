/*
 * One answer: a value string tied to a question id and a client id, each mapped to a Gson key of
 * the same name. All fields are final, and equality compares value, questionId and clientId in
 * that order.
 */
package com.ralvevex.barbershop.model.feedback;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionAnswerBody {

    public QuestionAnswerBody(String value, int questionId, int clientId) {
        // A null value throws here, so value is non-null for instances built through this
        // constructor.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        this.questionId = questionId;
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        return "QuestionAnswerBody(value=" + this.value + ", questionId=" + this.questionId + ", clientId=" + this.clientId + ")";
    }

    /**
     * Computes (valueHash*31 + questionId)*31 + clientId; for questionId 3 and clientId 4 that is
     * valueHash*961 + 97.
     */
    public int hashCode() {
        String value = this.value;
        return ((Integer.hashCode(questionId) + ((value != null ? value.hashCode() : 0) * 31)) * 31) + Integer.hashCode(clientId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof QuestionAnswerBody)) {
            return false;
        } else {
            QuestionAnswerBody that = (QuestionAnswerBody)other;
            if (Intrinsics.areEqual(this.value, that.value) ^ true) {
                return false;
            } else if (this.questionId != that.questionId) {
                return false;
            } else {
                return this.clientId != that.clientId ? false : true;
            }
        }
    }

    @SerializedName("value")
    private final String value;

    @SerializedName("questionId")
    private final int questionId;

    @SerializedName("clientId")
    private final int clientId;

}
