/*
 * A question answered by choosing one of several radio buttons, filled by Gson with its id, button
 * list and text. It inherits BaseQuestion's Parcelable support and compares and hashes on its
 * three fields.
 */
package com.ralvevex.barbershop.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RadioQuestion extends BaseQuestion {

    public final int getRadioQuestionId() {
        return this.radioQuestionId;
    }

    public final List<RadioButtonModel> getRadioButtons() {
        return this.radioButtons;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public String toString() {
        return "RadioQuestion(radioQuestionId=" + this.radioQuestionId + ", radioButtons=" + this.radioButtons + ", text=" + this.text + ")";
    }

    /**
     * Chains the fields with 31; id 5 with null buttons and text gives 5*31 = 155, then 155*31 =
     * 4805, plus 0 returns 4805.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.radioQuestionId) * 31;
        List<RadioButtonModel> radioButtons = this.radioButtons;
        result = (result + (radioButtons != null ? radioButtons.hashCode() : 0)) * 31;
        String text = this.text;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RadioQuestion)) {
            return false;
        } else {
            RadioQuestion that = (RadioQuestion)other;
            if (this.radioQuestionId != that.radioQuestionId) {
                return false;
            } else if (Intrinsics.areEqual(this.radioButtons, that.radioButtons) ^ true) {
                return false;
            } else {
                return Intrinsics.areEqual(this.text, that.text);
            }
        }
    }

    /**
     * A missing key leaves the id at 0 and the two reference fields null.
     */
    @SerializedName("radioQuestionId")
    private int radioQuestionId;

    @SerializedName("radioButtons")
    private List<RadioButtonModel> radioButtons;

    @SerializedName("text")
    private String text;

}
