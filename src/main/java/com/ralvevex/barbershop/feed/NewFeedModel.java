/*
 * Carries a feed post's title, url, media names, id, description, title flag, attachments,
 * location and Open Graph data as Gson-mapped fields whose keys match the field names. Every field
 * is nullable: the empty constructor fills all ten with null, and afterwards only attachments,
 * description and openGraph can change, through their setters. equals and hashCode both walk the
 * same ten fields in declaration order, so two posts match only when each pair of fields is equal
 * or null on both sides.
 */
package com.ralvevex.barbershop.feed;

import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.model.Location;
import com.ralvevex.barbershop.model.OpenGraph;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewFeedModel {
    /**
     * Delegates to the full constructor, so a model built this way starts with every field null
     * until setters or Gson fill it in.
     */
    public NewFeedModel() {
        this(null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Stores each argument as given; the attachments list reference is kept as is, so later
     * changes to the caller's list show through this model.
     */
    public NewFeedModel(String title, String url, String videoName, String imageName, Integer id, String description, Boolean isWithTitle, List<ServerAttachment> attachments, Location location, OpenGraph openGraph) {
        super();
        this.title = title;
        this.url = url;
        this.videoName = videoName;
        this.imageName = imageName;
        this.id = id;
        this.description = description;
        this.isWithTitle = isWithTitle;
        this.attachments = attachments;
        this.location = location;
        this.openGraph = openGraph;
    }

    /**
     * Replaces the list reference; passing null clears the attachments, which then hash as 0 and
     * differ from an empty list in equals.
     */
    public final void setAttachments(List<ServerAttachment> attachments) {
        this.attachments = attachments;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setOpenGraph(OpenGraph openGraph) {
        this.openGraph = openGraph;
    }

    @Override
    public String toString() {
        return "NewFeedModel(text=" + this.title + ", url=" + this.url + ", videoName=" + this.videoName + ", imageName=" + this.imageName + ", id=" + this.id + ", description=" + this.description + ", isWithTitle=" + this.isWithTitle + ", attachments=" + this.attachments + ", location=" + this.location + ", openGraph=" + this.openGraph + ")";
    }

    /**
     * Folds ten hashes left to right: result starts from the title hash, and each step multiplies
     * by 31 and adds the next field's hash, with null counting as 0. With every field null the
     * result is 0; with only id = 2 set, the 2 added at the id step is then multiplied by 31 five
     * more times, giving 2 * 28629151 = 57258302.
     */
    public int hashCode() {
        String title = this.title;
        int TitleHashCode = title != null ? title.hashCode() : 0;
        String url = this.url;
        int UrlHashCode = url != null ? url.hashCode() : 0;
        String videoName = this.videoName;
        int VideoNameHashCode = videoName != null ? videoName.hashCode() : 0;
        String imageName = this.imageName;
        int ImageNameHashCode = imageName != null ? imageName.hashCode() : 0;
        Integer id = this.id;
        int IdHashCode = id != null ? id.hashCode() : 0;
        String description = this.description;
        int DescriptionHashCode = description != null ? description.hashCode() : 0;
        Boolean isWithTitle = this.isWithTitle;
        int IsWithTitleHashCode = isWithTitle != null ? isWithTitle.hashCode() : 0;
        List<ServerAttachment> attachments = this.attachments;
        int AttachmentsHashCode = attachments != null ? attachments.hashCode() : 0;
        Location location = this.location;
        int LocationHashCode = location != null ? location.hashCode() : 0;
        OpenGraph openGraph = this.openGraph;
        int result = TitleHashCode * 31 + UrlHashCode;
        result = result * 31 + VideoNameHashCode;
        result = result * 31 + ImageNameHashCode;
        result = result * 31 + IdHashCode;
        result = result * 31 + DescriptionHashCode;
        result = result * 31 + IsWithTitleHashCode;
        result = result * 31 + AttachmentsHashCode;
        result = result * 31 + LocationHashCode;
        return result * 31 + (openGraph != null ? openGraph.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NewFeedModel)) {
            return false;
        } else {
            NewFeedModel that = (NewFeedModel)other;
            // Each areEqual call is null-safe; the first field that differs returns false, and
            // openGraph decides the result only when all nine earlier fields match.
            if (Intrinsics.areEqual(this.title, that.title) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.url, that.url) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.videoName, that.videoName) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.imageName, that.imageName) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.id, that.id) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.description, that.description) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.isWithTitle, that.isWithTitle) ^ true) {
                return false;
            } else if (Intrinsics.areEqual(this.attachments, that.attachments) ^ true) {
                // attachments are compared with List.equals, so element order and each
                // ServerAttachment's own equals decide the outcome.
                return false;
            } else if (Intrinsics.areEqual(this.location, that.location) ^ true) {
                return false;
            } else {
                return Intrinsics.areEqual(this.openGraph, that.openGraph);
            }
        }
    }

    /**
     * A key absent from the JSON leaves its field null, which every method here handles.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    @SerializedName("videoName")
    private String videoName;

    @SerializedName("imageName")
    private String imageName;

    @SerializedName("id")
    private Integer id;

    @SerializedName("description")
    private String description;

    @SerializedName("isWithTitle")
    private Boolean isWithTitle;

    @SerializedName("attachments")
    private List<ServerAttachment> attachments;

    @SerializedName("location")
    private Location location;

    @SerializedName("openGraph")
    private OpenGraph openGraph;

}
