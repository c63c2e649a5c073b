/*
 * Appends to arrays used as growable buffers; the caller tracks the used size and must keep the
 * returned array, which may be a larger copy.
 */
package com.jaldavo.sdk.internal;

final class ArrayUtils2 {
    public static int[] appendInt(int[] cur, int size, int element) {
        if (size + 1 > cur.length) {
            int[] n = new int[growSize(size)];
            System.arraycopy(cur, 0, n, 0, size);
            cur = n;
        }
        cur[size] = element;
        return cur;
    }

    /**
     * Example: size 3 gives 8, and size 10 gives 20.
     */
    public static int growSize(int currentSize) {
        return currentSize <= 4 ? 8 : currentSize * 2;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] appendObject(T[] cur, int size, T element) {
        if (size + 1 > cur.length) {
            // Reflection keeps the runtime component type of cur in the new array.
            T[] n = (T[]) java.lang.reflect.Array.newInstance(cur.getClass().getComponentType(), growSize(size));
            System.arraycopy(cur, 0, n, 0, size);
            cur = n;
        }
        cur[size] = element;
        return cur;
    }
}
