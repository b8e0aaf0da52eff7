package m.w;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

/**
 * Stand-in under the minified name that the code calls for kotlin.collections.CollectionsKt: each
 * call hands on to the real CollectionsKt.
 */
public final class j_2 {
    private j_2() {
    }

    /** emptyList */
    public static <T> List<T> a() {
        return CollectionsKt.emptyList();
    }

    /** listOf(element) */
    public static <T> List<T> a(T element) {
        return CollectionsKt.listOf(element);
    }

    /** indices */
    public static IntRange a(Collection<?> collection) {
        return CollectionsKt.getIndices(collection);
    }

    /** collectionSizeOrDefault */
    public static int a(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    /** addAll */
    public static <T> boolean a(Collection<? super T> collection, Iterable<? extends T> elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    /** sortedWith */
    public static <T> List<T> a(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** toMutableList */
    public static <T> List<T> b(Collection<? extends T> collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /** listOf(elements) */
    @SafeVarargs
    public static <T> List<T> c(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    /** first */
    public static <T> T d(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** firstOrNull */
    public static <T> T e(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** last */
    public static <T> T f(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    /** toList */
    public static <T> List<T> j(Iterable<? extends T> iterable) {
        return CollectionsKt.toList(iterable);
    }
}
