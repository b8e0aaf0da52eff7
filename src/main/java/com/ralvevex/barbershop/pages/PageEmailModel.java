/*
 * Request body that Gson serializes with a user email and a list of page section ids. Equality and
 * hashing use both fields.
 */
package com.ralvevex.barbershop.pages;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PageEmailModel {

    @SerializedName("userEmail")
    private String userEmail;

    @SerializedName("pageSectionIds")
    private List<Integer> pageSectionIds;

    /**
     * The list is stored by reference, so later changes to it show up in this model.
     */
    public PageEmailModel(String userEmail, List<Integer> pageSectionsIds) {
        this.userEmail = userEmail;
        this.pageSectionIds = pageSectionsIds;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PageEmailModel) {
                PageEmailModel that = (PageEmailModel) other;

                if (Intrinsics.areEqual(this.userEmail, that.userEmail)
                        && Intrinsics.areEqual(this.pageSectionIds, that.pageSectionIds)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 0;
        // The result starts at 0, so a model with both fields null hashes to 0. A null email with
        // an empty list gives 31*0+1 = 1, since an empty list hashes to 1.
        result = prime * result
                + ((userEmail == null) ? 0 : userEmail.hashCode());
        result = prime * result
                + ((pageSectionIds == null) ? 0 : pageSectionIds.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // This label reads "pageSectionsIds", while the JSON key is "pageSectionIds".
        return "PageEmailModel(userEmail=" + this.userEmail + ", pageSectionsIds=" + this.pageSectionIds + ")";
    }
}
