/*
 * Immutable pair of a comment id and a text, which Gson serializes under the keys id and text.
 * equals and hashCode are both built from these two fields, with null text handled on both sides.
 */
package com.ralvevex.barbershop.comment.model;

import com.google.gson.annotations.SerializedName;

public final class EditCommentModel {

    @SerializedName("id") private final int commentId;
    @SerializedName("text") private final String text;

    public EditCommentModel(int commentId, String text) {
        this.commentId = commentId;
        this.text = text;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "EditCommentModel(id=" + commentId + ", text=" + text + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditCommentModel)) {
            return false;
        }

        EditCommentModel that = (EditCommentModel) o;

        return commentId == that.commentId && (text != null ? text.equals(that.text) : that.text == null);
    }

    @Override
    public int hashCode() {
        // For example, id 5 with null text gives 5*31 + 0 = 155. A non-null text adds its String
        // hash instead of 0.
        int result = commentId;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

}
