package com.ralvevex.barbershop.util;

import m.b0.d.j_2;

public final class TagMatcher {
    /**
     * True when any tag equals tagToCompare; an empty tags array gives false.
     */
    public static final boolean containsTag(String tagToCompare, String... tags) {
        j_2.b(tagToCompare, "tagToCompare");
        j_2.b(tags, "tags");
        for (String it : tags) {
            if (j_2.a((Object) tagToCompare, (Object) it)) {
                return true;
            }
        }
        return false;
    }
}
