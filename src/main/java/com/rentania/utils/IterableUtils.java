package com.rentania.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility class that contains useful operation with {@link Iterable}.
 */
public class IterableUtils {

    /**
     * Wrapper for T with his position in original {@link Iterable}
     *
     * @param <T>
     */
    public static class IndexedItem<T> {
        private T item;
        private int position;

        public T getItem() {
            return item;
        }

        public int getPosition() {
            return position;
        }

        public IndexedItem(@NonNull T item, int position) {
            this.item = item;
            this.position = position;
        }
    }

    /**
     * Check if all elements of iterable matches predicate.
     *
     * @param iterable
     * @param predicate
     * @param <T>
     * @return Returns true if all elements of {@param iterable} matches {@param predicate}
     */
    public static <T> boolean all(@NonNull Iterable<T> iterable, @NonNull Functions.Function<T, Boolean> predicate) {
        for (T elem : iterable) {
            // Stops at the first element that fails, so later elements are never tested. An empty
            // iterable returns true. A null result from the predicate throws NullPointerException
            // on unboxing.
            if (!predicate.apply(elem)) return false;
        }
        return true;
    }

    /**
     * Check if any element (or more) in iterable matches predicate.
     *
     * @param iterable
     * @param predicate
     * @param <T>
     * @return Returns true if any elements matches {@param predicate}. (If all elements don't match predicate returns false)
     */
    public static <T> boolean any(@NonNull Iterable<T> iterable, @NonNull Functions.Function<T, Boolean> predicate) {
        for (T elem : iterable) {
            // Stops at the first match. An empty iterable returns false.
            if (predicate.apply(elem)) return true;
        }
        return false;
    }

    /**
     * @param iterable
     * @param predicate
     * @param <T>
     * @return Number of elements which matches {@param predicate}
     */
    public static <T> int count(@NonNull Iterable<T> iterable, @NonNull Functions.Function<T, Boolean> predicate) {
        int count = 0;
        for (T elem : iterable) {
            if (predicate.apply(elem)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Analog of {@link java.util.stream.Stream<T>#filter(Predicate)}
     *
     * @param iterable
     * @param predicate
     * @param <T>
     * @return New list with filtered elements.
     */
    public static <T> List<T> filter(@NonNull Iterable<T> iterable, @NonNull Functions.Function<T, Boolean> predicate) {
        // Always returns a new list, even when nothing matches. The source iterable is left
        // unchanged and order is kept.
        List<T> items = new LinkedList<T>();
        for (T elem : iterable) {
            if (predicate.apply(elem)) {
                items.add(elem);
            }
        }
        return items;
    }

    public static <T, R> List<R> filterByType(@NonNull Iterable<T> iterable, @NonNull Class<R> predicate) {
        List<R> items = new LinkedList<>();
        for (T elem : iterable) {
            // isInstance is false for null, so null elements are dropped. Instances of subclasses
            // of the given class are kept.
            if (predicate.isInstance(elem)) {
                items.add((R) elem);
            }
        }
        return items;
    }

    /**
     * Analog of {@link java.util.stream.Stream<T>#findFirst()}
     *
     * @param iterable
     * @param predicate
     * @param <T>
     * @return first element in {@param iterable} which matches {@param predicate}
     * For example:
     * <code>
     * final String str = find(list, string -> string.contains("ohh"));
     * </code>
     */
    @Nullable
    public static <T> T find(@NonNull Iterable<T> iterable, @NonNull Functions.Function<T, Boolean> predicate) {
        for (T elem : iterable) {
            if (predicate.apply(elem)) {
                // A null return means either no match or that the matching element itself was
                // null.
                return elem;
            }
        }
        return null;
    }

    /**
     * Analog of {@link java.util.stream.Stream<T>#findFirst()}
     * Also this method returns position of found element in {@param iterable}
     *
     * @param iterable
     * @param predicate
     * @param <T>
     * @return IndexedItem, which contains element and its position in {@param iterable}
     * @see #find(Iterable, Functions.Function)
     */
    @Nullable
    public static <T> IndexedItem<T> findWithPosition(@NonNull Iterable<T> iterable, @NonNull Functions.Function<T, Boolean> predicate) {
        // Positions are zero-based and follow iteration order, so they equal list indices only for
        // ordered iterables.
        int position = 0;
        for (T elem : iterable) {
            if (predicate.apply(elem)) {
                return new IndexedItem<>(elem, position);
            }
            position++;
        }
        return null;
    }

    /**
     * Return position of first element in {@param iterable} which matches {@param predicate}.
     *
     * @param iterable
     * @param predicate
     * @param <T>
     * @return position of first matches element of -1 if there are no such element.
     */
    public static <T> int firstIndex(@NonNull Iterable<T> iterable, @NonNull Functions.Function<T, Boolean> predicate) {
        // Zero-based and in iteration order. -1 means no element matched, including an empty
        // iterable.
        int position = 0;
        for (T elem : iterable) {
            if (predicate.apply(elem)) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Remove every element of {@param iterable} that matches predicate.
     * IMPORTANT: iterable must store reference on its elements (Collections for example).
     * In case an immutable Iterable is passed, it will have no effect.
     *
     * @param iterable
     * @param predicate
     * @param <T>
     */
    public static <T> void removeAll(@NonNull Iterable<T> iterable, @NonNull Functions.Function<T, Boolean> predicate) {
        // Removes through the iterator, so removing while iterating does not cause
        // ConcurrentModificationException. An iterator without remove support throws
        // UnsupportedOperationException on the first match.
        Iterator<T> iterator = iterable.iterator();
        while (iterator.hasNext()) {
            T elem = iterator.next();
            if (predicate.apply(elem)) {
                iterator.remove();
            }
        }
    }
}
