/*
 * A question holding only an int id and text, both mapped by Gson; it inherits BaseQuestion's
 * Parcelable support and compares on the id first, then the text.
 */
package com.ralvevex.barbershop.model.feedback;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SimpleQuestion extends BaseQuestion {

    public final int getSimpleQuestionId() {
        return this.simpleQuestionId;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public String toString() {
        return "SimpleQuestion(simpleQuestionId=" + this.simpleQuestionId + ", text=" + this.text + ")";
    }

    /**
     * Id 2 with null text gives 2*31 + 0 = 62; an id absent from the JSON stays 0.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.simpleQuestionId) * 31;
        String text = this.text;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SimpleQuestion)) {
            return false;
        } else {
            SimpleQuestion that = (SimpleQuestion)other;
            if (this.simpleQuestionId != that.simpleQuestionId) {
                return false;
            } else {
                return Intrinsics.areEqual(this.text, that.text);
            }
        }
    }

    @SerializedName("simpleQuestionId")
    private int simpleQuestionId;

    @SerializedName("text")
    private String text;

}
