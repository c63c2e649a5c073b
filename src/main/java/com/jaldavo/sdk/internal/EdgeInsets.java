/*
 * Immutable insets for four edges, built only through the static factories so that all-zero values
 * collapse to EMPTY. union and the Rect and Insets conversions all route through of, while
 * toInsets goes the other way through InsetsApi.
 */
package com.jaldavo.sdk.internal;

import android.graphics.Insets;
import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * Immutable set of insets for the left, top, right and bottom edges.
 */
public final class EdgeInsets {

    @NonNull
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    private EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the larger value per edge. For example, (1,5,0,2) with (3,0,0,2) gives (3,5,0,2).
     */
    @NonNull
    public static EdgeInsets union(@NonNull EdgeInsets insets1, @NonNull EdgeInsets insets2) {
        return of(
                Math.max(insets1.left, insets2.left),
                Math.max(insets1.top, insets2.top),
                Math.max(insets1.right, insets2.right),
                Math.max(insets1.bottom, insets2.bottom)
        );
    }

    /**
     * There is no range check, so negative values are stored as given.
     */
    @NonNull
    public static EdgeInsets of(int left, int top, int right, int bottom) {
        // All-zero insets share the EMPTY instance.
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    /**
     * Copies the rect's coordinates as edge sizes, so right and bottom are taken as insets, not
     * positions. Rect(10,20,30,40) yields right=30 and bottom=40.
     */
    @NonNull
    public static EdgeInsets fromRect(@NonNull Rect rect) {
        return of(rect.left, rect.top, rect.right, rect.bottom);
    }

    @NonNull
    public static EdgeInsets fromInsets(@NonNull Insets insets) {
        return EdgeInsets.of(insets.left, insets.top, insets.right, insets.bottom);
    }

    @NonNull
    public Insets toInsets() {
        return InsetsApi.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EdgeInsets insets = (EdgeInsets) o;
        return bottom == insets.bottom
                && left == insets.left
                && right == insets.right
                && top == insets.top;
    }

    /**
     * Builds a 31-based hash over left, top, right and bottom. For (1,2,3,4) it gives
     * ((1*31+2)*31+3)*31+4 = 31810.
     */
    @Override
    public int hashCode() {
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        return 31 * result + bottom;
    }

    @Override
    @NonNull
    public String toString() {
        return "Insets{"
                + "left=" + left
                + ", top=" + top
                + ", right=" + right
                + ", bottom=" + bottom
                + '}';
    }

    /**
     * The only place that calls android.graphics.Insets.of, which the platform provides from API
     * level 29.
     */
    static class InsetsApi {
        static Insets of(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }
}
