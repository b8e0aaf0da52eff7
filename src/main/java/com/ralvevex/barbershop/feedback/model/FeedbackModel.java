/*
 * Feedback form model that Gson fills through the serialized names and that moves between Android
 * components as a Parcelable. The three question lists and the show timing are written and read
 * back in one fixed order.
 */
package com.ralvevex.barbershop.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ralvevex.barbershop.model.feedback.EmojiQuestion;
import com.ralvevex.barbershop.model.feedback.RadioQuestion;
import com.ralvevex.barbershop.model.feedback.SimpleQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback form: its three kinds of questions and when it is shown. Missing lists read as empty.
 */
public final class FeedbackModel implements Parcelable {
    @SerializedName("emojiQuestions")
    private List<EmojiQuestion> emojiQuestions;
    @SerializedName("radioQuestions")
    private List<RadioQuestion> radioQuestions;
    @SerializedName("simpleQuestions")
    private List<SimpleQuestion> simpleQuestions;
    @SerializedName("typeOfShow")
    private ShowTiming typeOfShow;

    /**
     * A null field gives a new empty list on each call, so items added to that returned list are
     * not kept in the model.
     */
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

    public static final Creator<FeedbackModel> CREATOR = new Creator<FeedbackModel>() {
        @Override
        public FeedbackModel createFromParcel(Parcel in) {
            // The implicit no-argument constructor leaves every field null, and each field is then
            // set straight from the parcel.
            FeedbackModel model = new FeedbackModel();
            ClassLoader loader = FeedbackModel.class.getClassLoader();
            // Reads must follow the write order in writeToParcel: emoji, radio, simple, then the
            // timing. A list written as null comes back null, which the getters then turn into an
            // empty list.
            model.emojiQuestions = in.readArrayList(loader);
            model.radioQuestions = in.readArrayList(loader);
            model.simpleQuestions = in.readArrayList(loader);
            // A null timing written by writeParcelable is read back as null.
            model.typeOfShow = in.readParcelable(loader);
            return model;
        }

        @Override
        public FeedbackModel[] newArray(int size) {
            return new FeedbackModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** The questions go through their own Parcelable forms. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(emojiQuestions);
        parcel.writeList(radioQuestions);
        parcel.writeList(simpleQuestions);
        parcel.writeParcelable(typeOfShow, flags);
    }
}
