package com.ralvevex.barbershop.util.coroutine;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import m.b0.d.j_2;
import kotlin.Pair;
import m.w.d0;

public final class MapSortingKt {
    /**
     * Callers that depend on the order must keep the returned instance. Copying it into a plain
     * HashMap loses the order.
     */
    public static final <K extends Comparable<? super K>, V extends Comparable<? super V>> HashMap<K, V> sortHashMapByValue(HashMap<K, V> map) {
        j_2.b(map, "$this$sortHashMapByValue");
        // LinkedHashMap keeps the entries in value order
        HashMap sorted = new LinkedHashMap();
        for (Map.Entry entry : d0.a(m.w.j_2.a((Iterable) d0.e(map), (Comparator) new Comparator() {
            // Compares the b() component of each element, so the sort order depends only on that
            // component.
            @Override
            public final int compare(Object t, Object t2) {
                return m.x.a.a((Comparable) ((Pair) t).b(), (Comparable) ((Pair) t2).b());
            }
        })).entrySet()) {
            // Entries are inserted in the loop's iteration order, and the LinkedHashMap iterates
            // in that same order.
            sorted.put((Comparable) entry.getKey(), (Comparable) entry.getValue());
        }
        return sorted;
    }
}
