package com.ralvevex.barbershop.feed;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a report on a feed post: the post id and the chosen reason (0 to 2).
 */
public final class FeedUpdateModel {
    @SerializedName("feedId")
    private final int feedId;
    @SerializedName("reportType")
    private final int reportType;

    public FeedUpdateModel(int feedId, int reportType) {
        this.feedId = feedId;
        this.reportType = reportType;
    }

    public final int getFeedId() {
        return this.feedId;
    }

    public final int getReportType() {
        return this.reportType;
    }
}
