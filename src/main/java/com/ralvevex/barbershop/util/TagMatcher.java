/*
 * Tells whether tagToCompare equals any of the given tags, compared with equals. An empty tags
 * array gives false.
 */
package com.ralvevex.barbershop.util;

import kotlin.jvm.internal.Intrinsics;


public final class TagMatcher {
    public static final boolean containsTag(String tagToCompare, String... tags) {
        Intrinsics.checkNotNullParameter(tagToCompare, "tagToCompare");
        Intrinsics.checkNotNullParameter(tags, "tags");
        // Returns true at the first match, without checking the rest.
        for (String it : tags) {
            if (Intrinsics.areEqual((Object) tagToCompare, (Object) it)) {
                return true;
            }
        }
        return false;
    }
}
