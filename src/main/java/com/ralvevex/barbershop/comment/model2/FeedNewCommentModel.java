/*
 * Holds the body of a new comment on a feed item: the feed id and the comment text, each mapped by
 * Gson to the JSON key of the same name. Equality and hashCode both use only these two values, so
 * equal objects always hash alike.
 */
package com.ralvevex.barbershop.comment.model2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;


public final class FeedNewCommentModel {

    @SerializedName("feedId")
    private final int feedId;
    @SerializedName("text")
    private String text;

    public FeedNewCommentModel(int feedId, String text) {
        this.feedId = feedId;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FeedNewCommentModel) {
                FeedNewCommentModel feedNewCommentModel = (FeedNewCommentModel) other;
                if (feedId != feedNewCommentModel.feedId
                        || !Intrinsics.areEqual((Object) text, (Object) feedNewCommentModel.text)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives id times 31 plus the text hash, with null text counting as 0; feedId 5 with null
        // text gives 155.
        int result = Integer.hashCode(feedId) * 31;
        String str = text;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FeedNewCommentModel(mFeedId=" + feedId + ", text=" + text + ")";
    }
}
