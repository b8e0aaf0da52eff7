/*
 * Reorders a map's entries by ascending value. The entries become Pairs, are sorted by their
 * second component, are rebuilt into an ordered map, and are copied into a LinkedHashMap that is
 * returned as a HashMap.
 */
package com.ralvevex.barbershop.util.coroutine;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MapSortingKt {
    public static final <K extends Comparable<? super K>, V extends Comparable<? super V>> HashMap<K, V> sortHashMapByValue(HashMap<K, V> map) {
        Intrinsics.checkNotNullParameter(map, "$this$sortHashMapByValue");
        // LinkedHashMap keeps the entries in value order
        HashMap sorted = new LinkedHashMap();
        // The sort is stable, so equal values keep the input map's iteration order; for example,
        // {a=3, b=1, c=2} comes back as {b=1, c=2, a=3}.
        for (Map.Entry entry : ((Map<?, ?>) MapsKt.toMap(CollectionsKt.sortedWith((Iterable) MapsKt.toList(map), (Comparator) new Comparator() {
            // Compares the second component of each element, so the sort order depends only on that
            // component.
            @Override
            public final int compare(Object t, Object t2) {
                // compareValues places null values before non-null ones.
                return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Pair) t).getSecond(), (Comparable) ((Pair) t2).getSecond());
            }
        }))).entrySet()) {
            sorted.put((Comparable) entry.getKey(), (Comparable) entry.getValue());
        }
        return sorted;
    }
}
