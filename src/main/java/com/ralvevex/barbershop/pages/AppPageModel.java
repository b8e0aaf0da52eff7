/*
 * Page description read from JSON by Gson. It holds paged tab sections, a view type, a name, a
 * share-by-email flag and a list of tabs. There is no constructor, so the fields get values only
 * through deserialization. Equality and hashing cover all five fields.
 */
package com.ralvevex.barbershop.pages;

import com.ralvevex.barbershop.model.PaginationResponse;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@SuppressWarnings("unused")
public final class AppPageModel {

    @SerializedName("tabSections")
    private PaginationResponse<TabSectionsItem> tabSections;

    @SerializedName("viewType")
    private PageViewType viewType;

    @SerializedName("name")
    private String name;

    @SerializedName("shareByEmail")
    private boolean shareByEmail;

    @SerializedName("tabs")
    private List<TabsItem> tabs;

    public final boolean isShareByEmail() {
        return this.shareByEmail;
    }

    public final List<TabsItem> getTabs() {
        return this.tabs;
    }

    public final PageViewType getViewType() {
        return this.viewType;
    }

    /**
     * Compares all five fields; Intrinsics.areEqual treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppPageModel) {
                AppPageModel appPageModel = (AppPageModel) o;
                if (Intrinsics.areEqual(this.tabSections, appPageModel.tabSections) && Intrinsics.areEqual(this.viewType, appPageModel.viewType) && Intrinsics.areEqual(this.name, appPageModel.name) && this.shareByEmail == appPageModel.shareByEmail && Intrinsics.areEqual(this.tabs, appPageModel.tabs))
                    return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting a null as 0 and the
        // flag as 1 or 0. This keeps the hash consistent with equals.
        int result = ((tabSections != null ? tabSections.hashCode() : 0) * 31 + (viewType != null ? viewType.hashCode() : 0)) * 31 + (this.name != null ? this.name.hashCode() : 0);
        boolean shareByEmailFlag = this.shareByEmail;
        return 31 * (31 * result + (shareByEmailFlag ? 1 : 0)) + (this.tabs != null ? this.tabs.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AppPageModel(tabSections=" + tabSections + ", viewType=" + viewType + ", name=" + this.name + ", shareByEmail=" + this.shareByEmail + ", tabs=" + this.tabs + ")";
    }
}
