/*
 * Wraps a single feed id under the Gson key feedId, and both equality and hashing depend on that
 * id alone.
 */
package com.ralvevex.barbershop.feed;

import com.google.gson.annotations.SerializedName;

public final class ToggleFeedLikeModel {
    @SerializedName("feedId")
    private final int feedId;

    public ToggleFeedLikeModel(int feedId) {
        this.feedId = feedId;
    }

    @Override
    public String toString() {
        return "ToggleFeedLikeModel(feedId=" + this.feedId + ")";
    }

    /**
     * Integer.hashCode returns the value itself, so feedId 42 hashes to 42.
     */
    public int hashCode() {
        return Integer.hashCode(feedId);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ToggleFeedLikeModel)) {
            return false;
        } else {
            ToggleFeedLikeModel that = (ToggleFeedLikeModel)other;
            return this.feedId != that.feedId ? false : true;
        }
    }
}
