package com.ralvevex.barbershop.feedback.model;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.barbershop.model.feedback.EmojiQuestion;
import com.ralvevex.barbershop.model.feedback.RadioQuestion;
import com.ralvevex.barbershop.model.feedback.SimpleQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback form: its three kinds of questions and when it is shown. Missing lists read as empty.
 */
public final class FeedbackModel {
    @SerializedName("emojiQuestions")
    private List<EmojiQuestion> emojiQuestions;
    @SerializedName("radioQuestions")
    private List<RadioQuestion> radioQuestions;
    @SerializedName("simpleQuestions")
    private List<SimpleQuestion> simpleQuestions;
    @SerializedName("typeOfShow")
    private ShowTiming typeOfShow;

    public final List<EmojiQuestion> getEmojiQuestions() {
        return this.emojiQuestions != null ? this.emojiQuestions : new ArrayList<>();
    }

    public final List<RadioQuestion> getRadioQuestions() {
        return this.radioQuestions != null ? this.radioQuestions : new ArrayList<>();
    }

    public final List<SimpleQuestion> getSimpleQuestions() {
        return this.simpleQuestions != null ? this.simpleQuestions : new ArrayList<>();
    }

    public final ShowTiming getTypeOfShow() {
        return this.typeOfShow;
    }
}
