/*
 * Immutable group of display strings, tagged with a position, an item count and a SectionType.
 */
package com.ralvevex.barbershop.model.section;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Section {

    private final List<String> dataList;
    private final int itemCount;
    private final int sectionIndex;
    private final SectionType sectionType;

    /**
     * Takes the section index, item count, data list and type, in that order. The count is stored
     * as given and not derived from the list size, and a null list or type throws.
     */
    public Section(int i2, int i3, List<String> list, SectionType sectionType2) {
        Intrinsics.checkParameterIsNotNull(list, "dataList");
        Intrinsics.checkParameterIsNotNull(sectionType2, "sectionType");
        this.sectionIndex = i2;
        this.itemCount = i3;
        this.dataList = list;
        this.sectionType = sectionType2;
    }

    public final List<String> getDataList() {
        return this.dataList;
    }

    public final int getItemCount() {
        return this.itemCount;
    }

    public final int getSectionIndex() {
        return this.sectionIndex;
    }

    public final SectionType getSectionType() {
        return this.sectionType;
    }
}
