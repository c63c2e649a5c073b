/*
 * Immutable integer rectangle (left, top, width, height) that has value equality, so it can serve
 * as a map key or be compared between layout passes.
 */
package com.vallania.sdk.base.common.util;

public final class LayoutRect {
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public LayoutRect(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check also returns false for null.
        if (!(o instanceof LayoutRect)) return false;
        LayoutRect that = (LayoutRect) o;
        return left == that.left && top == that.top && width == that.width && height == that.height;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash; for (1,2,3,4): 1, then 33, then 1026, then 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public final String toString() {
        return "LayoutRect{" +
                "left=" + left +
                ", top=" + top +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
