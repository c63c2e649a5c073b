/*
 * Renders a SparseArray as text such as {3=a, 7=b}, walking the entries by index and using each
 * value's string form; an empty array gives {}.
 */
package com.jaldavo.sdk.internal;

import android.util.SparseArray;

public final class SparseArrayFormatter
{
    public static String format(SparseArray<?> sparseArray) {
        StringBuilder sb = new StringBuilder();
        int numItems = sparseArray.size();
        sb.append("{");
        for (int i = 0; i < numItems; i++) {
            sb.append(sparseArray.keyAt(i)).append("=").append(sparseArray.valueAt(i));

            // Puts a comma and space only between items, never after the last one.
            if (i < numItems - 1) {
                sb.append(", ");
            }
        }
        sb.append("}");
        return sb.toString();
    }
}
