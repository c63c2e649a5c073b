/*
 * Static integer helpers for wrapping indexes and affine steps, all using Java's truncating
 * division.
 */
package com.dralatec.traceback.integrations.smaato;

public final class IndexMath {

    public static int divide(int dividend, int divisor) {
        return dividend / divisor;
    }

    public static int remainder(int dividend, int divisor) {
        return dividend % divisor;
    }

    /**
     * Adding length first keeps the sum non-negative for i of zero or more: i=0 with length=4
     * gives 3, the last slot.
     */
    public static int previousIndex(int i, int length) {
        return (i + length - 1) % length;
    }

    public static int scaleAdd(int scale, int addend, int x) {
        return scale * x + addend;
    }
}
