/*
 * Extends ArrayList with deque-style calls at both ends and with reverse walks that hand each
 * element to a Callback. Every method delegates to the inherited index-based add, get and remove,
 * so adding or removing at the front shifts every later element by one place.
 */
package com.jaldavo.sdk.internal;

import java.util.ArrayList;

public class DequeList<T> extends ArrayList<T> {
    private static final long serialVersionUID = 8655669528273139819L;

    public DequeList() {
    }

    public DequeList(int initialCapacity) {
        super(initialCapacity);
    }

    public void addFirst(T element) {
        add(0, element);
    }

    public void addLast(T element) {
        add(size(), element);
    }

    public void forEachReversed(Callback<T> callback) {
        for (int i = size() - 1; i >= 0; i--) {
            callback.call(get(i));
        }
    }

    /**
     * On an empty list this throws IndexOutOfBoundsException from get(0), and getLast does the
     * same through index -1.
     */
    public T getFirst() throws IndexOutOfBoundsException {
        return get(0);
    }

    public T getLast() throws IndexOutOfBoundsException {
        return get(size() - 1);
    }

    public T removeFirst() throws IndexOutOfBoundsException {
        return remove(0);
    }

    public T removeLast() throws IndexOutOfBoundsException {
        return remove(size() - 1);
    }

    /**
     * Walks from the last index down, so each remove(i) leaves the lower indices in place and the
     * list ends empty, with the callback seeing elements last to first.
     */
    public void removeEachReversed(Callback<T> callback) {
        for (int i = size() - 1; i >= 0; i--) {
            callback.call(remove(i));
        }
    }

    /**
     * Removes only the first element equal to the argument, and the callback runs only when a
     * removal actually happened.
     */
    public boolean removeWithCallback(T element, Callback<T> callback) {
        boolean result = remove(element);
        if (result) {
            callback.call(element);
        }
        return result;
    }
}
