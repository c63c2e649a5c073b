/*
 * Static helpers for numbers, angles, points and rectangles on Android's PointF and RectF; some
 * delegate to AndEngine's MathUtils, the rest compute inline.
 */
package com.jaldavo.sdk.internal;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Random;

public class MathUtils2 {
    private static final Random RANDOM = new Random(System.nanoTime());
    private static final double LOG_2 = Math.log(2L);

    /**
     * Argument order is min, value, max; if min exceeds max, the result is min.
     */
    public static float clamp(float min, float value, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float interpolate(float startValue, float endValue, float progress, float steps) {
        return org.andengine.util.math.MathUtils.distance(startValue, endValue, progress, steps);
    }

    public static int divideCeil(int n, int d) {
        // Rounds the quotient up for positive n and d: n = 7, d = 3 gives 9 / 3 = 3.
        return ((n + d) - 1) / d;
    }

    public static PointF pointOnCircle(float centerX, float centerY, float radius, float angleDegrees) {
        double angleRadians = Math.toRadians(angleDegrees);
        double x = centerX + radius * Math.cos(angleRadians);
        double y = centerY + radius * Math.sin(angleRadians);
        return new PointF((float) x, (float) y);
    }

    /**
     * Doubles before testing, so the result is at least 2: n = 0 or 1 gives 2, n = 5 gives 8 and n
     * = 8 gives 8.
     */
    public static int nextPowerOfTwo(int n) {
        int result = 1;
        do result *= 2;
        while (result < n);
        return result;
    }

    public static RectF intersect(RectF rect1, RectF rect2) {
        float left = Math.max(rect1.left, rect2.left);
        float right = Math.min(rect1.right, rect2.right);
        float top = Math.max(rect1.top, rect2.top);
        float bottom = Math.min(rect1.bottom, rect2.bottom);
        // Strict comparisons, so rectangles that only touch along an edge yield the empty RectF(0,
        // 0, 0, 0).
        if (left < right && top < bottom)
            return new RectF(left, top, right, bottom);

        return new RectF(0, 0, 0, 0);
    }

    public static boolean isBetween(float min, float max, float value) {
        return org.andengine.util.math.MathUtils.isInBounds(min, max, value);
    }

    public static boolean isInRect(float x, float y, float left, float top, float right, float bottom) {
        return isBetween(left, right, x) && isBetween(top, bottom, y);
    }

    public static boolean containsPoint(RectF rect, float x, float y) {
        return isInRect(x, y, rect.left, rect.top, rect.right, rect.bottom);
    }

    public static int mod(int arg, int mod) {
        // floorMod takes the divisor's sign: mod(-1, 360) = 359.
        return Math.floorMod(arg, mod);
    }

    public static float[] rotatePointArray(float x, float y, float px, float py, float degrees) {
        return rotatePoints(new float[] { x, y }, px, py, degrees);
    }

    public static float[] rotatePoints(float[] pointsXY, float px, float py, float degrees) {
        // The AndEngine call takes degrees before the pivot, so the arguments are reordered here.
        return org.andengine.util.math.MathUtils.rotateAroundCenter(pointsXY, degrees, px, py);
    }

    public static void rotatePointAround(float x, float y, float cx, float cy, float radians, PointF result) {
        float sin = (float) Math.sin(radians);
        float cos = (float) Math.cos(radians);

        // Shifts the centre to the origin, applies the standard rotation and shifts back; the
        // angle is in radians.
        x += -cx;
        y += -cy;
        result.x = x * cos - y * sin + cx;
        result.y = x * sin + y * cos + cy;
    }

    public static void rotatePointAroundOrigin(float x, float y, float radians, PointF result) {
        rotatePointAround(x, y, 0, 0, radians, result);
    }

    public static float normalizeDegrees(float degrees) {
        // Adding 360 lifts negative remainders: -90 gives 270, and 450 gives (90 + 360) % 360 =
        // 90.
        return (degrees % 360 + 360) % 360;
    }
}
