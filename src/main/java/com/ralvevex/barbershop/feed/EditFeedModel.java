/*
 * Holds an id, text, description, a title flag, attachments and an Open Graph value as a
 * Gson-mapped value object, each field bound to a JSON key by @SerializedName. text and
 * isWithTitle are final and set only through a constructor, while id, description, attachments and
 * openGraph can be changed later through setters. equals and hashCode both cover all six fields,
 * so two instances built from the same values compare equal and hash alike.
 */
package com.ralvevex.barbershop.feed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.model.OpenGraph;

public final class EditFeedModel {

    @SerializedName("id")
    private int id;
    @SerializedName("text")
    private final String text;
    @SerializedName("description")
    private String description;
    /**
     * Typed as a String here, while FeedModel maps the same "isWithTitle" key to a boolean; this
     * class has no getter or setter for it.
     */
    @SerializedName("isWithTitle")
    private final String isWithTitle;
    @SerializedName("attachments")
    private List<ServerAttachment> attachments;
    @SerializedName("openGraph")
    private OpenGraph openGraph;

    public EditFeedModel() {
        // Defaults id to 1 and every other field to null, so getText and getDescription return
        // null on an instance made this way.
        this(1, null, null, null, null, null);
    }

    public EditFeedModel(int id, String text, String description, String isWithTitle,
                         List<ServerAttachment> attachments, OpenGraph openGraph) {
        super();
        this.id = id;
        this.text = text;
        this.description = description;
        this.isWithTitle = isWithTitle;
        this.attachments = attachments;
        this.openGraph = openGraph;
    }

    // Kotlin default-argument form: bits 4, 8 and 32 of mask leave description, isWithTitle and
    // openGraph null.
    public EditFeedModel(int id, String text, String description, String isWithTitle, List<ServerAttachment> attachments,
                         OpenGraph openGraph, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 36 (4 + 32) keeps isWithTitle as given but nulls description and
        // openGraph. Bits 1, 2 and 16 are not tested, so id, text and attachments always pass
        // through unchanged, and marker is not read.
        this(id, text, (mask & 4) != 0 ? null : description, (mask & 8) != 0 ? null : isWithTitle, attachments,
                (mask & 32) != 0 ? null : openGraph);
    }

    public final List<ServerAttachment> getAttachments() {
        return attachments;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setOpenGraph(OpenGraph openGraph) {
        this.openGraph = openGraph;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setAttachments(List<ServerAttachment> attachments) {
        this.attachments = attachments;
    }

    public final String getDescription() {
        return description;
    }

    public final int getId() {
        return id;
    }

    public final String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EditFeedModel)) return false;
        EditFeedModel that = (EditFeedModel) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so attachments
        // are compared element by element under the List contract.
        return id == that.id &&
                Intrinsics.areEqual(text, that.text) &&
                Intrinsics.areEqual(description, that.description) &&
                Intrinsics.areEqual(isWithTitle, that.isWithTitle) &&
                Intrinsics.areEqual(attachments, that.attachments) &&
                Intrinsics.areEqual(openGraph, that.openGraph);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, a null adding 0, so
        // objects equal under equals get equal hashes; changing id or another field through a
        // setter changes the hash.
        int result = Integer.hashCode(id);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (isWithTitle != null ? isWithTitle.hashCode() : 0);
        result = 31 * result + (attachments != null ? attachments.hashCode() : 0);
        result = 31 * result + (openGraph != null ? openGraph.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditFeedModel(" +
                "id=" + id +
                ", text=" + text +
                ", description=" + description +
                ", isWithTitle=" + isWithTitle +
                ", attachments=" + attachments +
                ", openGraph=" + openGraph +
                ')';
    }
}
