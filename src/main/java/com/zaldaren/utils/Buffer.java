/*
 * A stack guarded by LOCK_BUFFER: put adds an item unless an equal one is already stored, and get
 * removes and returns the most recently added item, or null when empty.
 */
package com.zaldaren.utils;

import java.util.ArrayList;
import java.util.List;

public class Buffer<T> {

    private final Object LOCK_BUFFER = new Object();
    private final List<T> buffer;

    public Buffer() {
        buffer = new ArrayList<T>();
    }

    public T get() {

        synchronized (LOCK_BUFFER) {

            T res;

            if (buffer.isEmpty()) {
                res = null;
            } else {
                // Taking the last index keeps ArrayList removal constant-time and gives last-in,
                // first-out order.
                int index = buffer.size() - 1;
                res = buffer.get(index);
                buffer.remove(index);
            }

            return res;
        }
    }

    public void put(T image) {
        synchronized (LOCK_BUFFER) {
            if (!buffer.contains(image)) {
                buffer.add(image);
            }
        }
    }
}
