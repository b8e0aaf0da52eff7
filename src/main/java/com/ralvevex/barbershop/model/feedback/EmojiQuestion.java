/*
 * A question answered by picking an emoji, filled by Gson with its variants, id and text. It
 * inherits BaseQuestion's Parcelable support, while equals, hashCode and toString use its three
 * fields.
 */
package com.ralvevex.barbershop.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EmojiQuestion extends BaseQuestion {

    public final List<EmojiVariantsModel> getVariants() {
        return this.variants;
    }

    public final int getEmojiQuestionId() {
        return emojiQuestionId;
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public String toString() {
        return "EmojiQuestion(variants=" + this.variants + ", emojiQuestionId=" + this.emojiQuestionId + ", text=" + this.text + ")";
    }

    /**
     * Chains variants, id and text with 31; with variants and text null and id 7: (0*31 + 7)*31 +
     * 0 = 217.
     */
    public int hashCode() {
        List<EmojiVariantsModel> variants = this.variants;
        int VariantsHashCode = variants != null ? variants.hashCode() : 0;
        int emojiQuestionId = this.emojiQuestionId;
        String text = this.text;
        return ((Integer.hashCode(emojiQuestionId) + (VariantsHashCode * 31)) * 31) + (text != null ? text.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmojiQuestion)) {
            return false;
        } else {
            EmojiQuestion that = (EmojiQuestion)other;
            // variants are compared with List.equals, so order and each EmojiVariantsModel's
            // equals, including its animation flag, matter.
            if (Intrinsics.areEqual(this.variants, that.variants) ^ true) {
                return false;
            } else if (this.emojiQuestionId != that.emojiQuestionId) {
                return false;
            } else {
                return Intrinsics.areEqual(this.text, that.text);
            }
        }
    }

    @SerializedName("variants")
    private List<EmojiVariantsModel> variants;

    /**
     * A missing key leaves this int at 0, while the two reference fields stay null.
     */
    @SerializedName("emojiQuestionId")
    private int emojiQuestionId;

    @SerializedName("text")
    private String text;

}
