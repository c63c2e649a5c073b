package com.rentania.mpuzzle.android.game.utils;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Random;

public class MathUtils {
    private static final Random randomSource = new Random(System.nanoTime());
    private static final double LOG_OF_TWO = Math.log(2);

    /**
     * Returns min(el1, el2) raised to at least a. For example, between(0, 15, 10) = 10 and
     * between(0, -3, 10) = 0.
     */
    public static int between(int a, int el1, int el2) {
        return Math.max(a, Math.min(el1, el2));
    }

    public static float between(float a, float el1, float el2) {
        return Math.max(a, Math.min(el1, el2));
    }

    public static boolean isInBounds(int inf, int sup, int a) {
        return org.andengine.util.math.MathUtils.isInBounds(inf, sup, a);
    }

    public static boolean isInBounds(float inf, float sup, float a) {
        return org.andengine.util.math.MathUtils.isInBounds(inf, sup, a);
    }

    public static boolean isInRect(RectF rect, float x, float y) {
        return isInRect(x, y, rect.left, rect.top, rect.right, rect.bottom);
    }

    public static boolean isInRect(float x, float y, float rx1, float ry1, float rx2, float ry2) {
        return isInBounds(rx1, rx2, x) && isInBounds(ry1, ry2, y);
    }

    /**
     * Computes the Euclidean distance between two points.
     *
     * @param x1 first point x coordinate
     * @param y1 first point y coordinate
     * @param x2 second point x coordinate
     * @param y2 second point y coordinate
     * @return the Euclidean distance between two points
     * @see com.rentania.mpuzzle.android.game.utils.MathUtils#distance(float, float, float, float)
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return org.andengine.util.math.MathUtils.distance(x1, y1, x2, y2);
    }

    public static float[] rotateAroundCenter(float[] points, float cx, float cy, float angle) {
        return org.andengine.util.math.MathUtils.rotateAroundCenter(points, cx, cy, angle);
    }

    public static float[] rotateAroundCenter(float x1, float y1, float cx, float cy, float angle) {
        return rotateAroundCenter(new float[]{x1, y1}, cx, cy, angle);
    }

    /**
     * Rotates a point about a target by the standard 2D rotation and writes the result into
     * result. For example, (1,0) about (0,0) at π/2 gives (0,1).
     */
    public static void rotatePointAroundTarget(float pointX, float pointY, float targetX, float targetY, float angleInRadians, PointF result) {
        final float s = (float) Math.sin(angleInRadians);
        final float c = (float) Math.cos(angleInRadians);

        // translate point back to origin:
        pointX -= targetX;
        pointY -= targetY;

        // The rotation is applied with the target moved to the origin, so the target point itself
        // stays fixed.
        final float xnew = pointX * c - pointY * s;
        final float ynew = pointX * s + pointY * c;

        // translate point back:
        result.x = xnew + targetX;
        result.y = ynew + targetY;
    }

    /**
     * Rotates a point, considering zero as the rotation origin
     *
     * @param result         the resultant point
     */
    public static void rotatePointAroundZero(float pointX, float pointY, float angleInRadians, PointF result) {
        rotatePointAroundTarget(pointX, pointY, 0, 0, angleInRadians, result);
    }

    /**
     * Maps a value to the range [0,360).
     *
     * @param value the value to map
     * @return the value mapped into the range [0,360).
     */
    public static float to360(float value) {
        // The first % keeps the sign of the value, so +360 and a second % are needed. For example,
        // -30 → -30 → 330 → 330, and 720 → 0.
        return ((value % 360) + 360) % 360;
    }

    /**
     * Absolute difference of i and j. For example, diff(3, 7) = diff(7, 3) = 4.
     */
    public static int diff(int i, int j) {
        return i > j ? i - j : j - i;
    }

    /**
     * Smallest power of two that is ≥ v, but never below 2 because of the do/while. For example, 1
     * → 2, 5 → 8, 8 → 8. v must be at most 2^30 to fit in an int.
     */
    public static int getNextPow2(int v) {
        int res = 1;
        do {
            res *= 2;
        } while (res < v);

        return res;
    }

    /**
     * The result lies in [min, max), so max itself is never returned. max must exceed min, or
     * Random.nextInt throws.
     */
    public static int getRandInt(int min, int max) {
        return randomSource.nextInt(max - min) + min;
    }

    public static int random(int min, int max) {
        return org.andengine.util.math.MathUtils.random(min, max);
    }

    /**
     * Ceiling division for non-negative count and positive piecesPerTexture. For example, 10
     * pieces at 4 per texture gives (10+3)/4 = 3.
     */
    public static int divideWithRoundUp(int count, int piecesPerTexture) {
        return (count + piecesPerTexture - 1) / piecesPerTexture;
    }

    /**
     * Returns logarithm base 2 of the input value.
     *
     * @param value the input value. Must be positive
     * @return log2(value)
     */
    public static double log2(double value) {
        // For example, log2(8) = 3. Zero gives -Infinity and negative values give NaN.
        return Math.log(value) / LOG_OF_TWO;
    }

    /**
     * Returns the intersection of 2 rects
     *
     * @return If there is any intersection, a new RectF object will be returned with bounds containing the intersection
     * else a 0 intersection {@link RectF} will be returned
     */
    public static RectF intersection(RectF r1, RectF r2) {
        float x1 = Math.max(r1.left, r2.left);
        float x2 = Math.min(r1.right, r2.right);
        float y1 = Math.max(r1.top, r2.top);
        float y2 = Math.min(r1.bottom, r2.bottom);

        // Strict comparison, so rects that only touch along an edge yield the empty 0,0,0,0 rect.
        if (x1 < x2 && y1 < y2) {
            return new RectF(x1, y1, x2, y2);
        } else {
            return new RectF(0, 0, 0, 0);
        }
    }

    /**
     * angle is in degrees, with 0 pointing along +x. For example, radius 10 at 90° from (0,0)
     * gives (0,10).
     */
    public static PointF getCirclePoint(float offX, float offY, float radius, float angle) {
        double alfa = Math.toRadians(angle);
        float x = (float) (offX + radius * Math.cos(alfa));
        float y = (float) (offY + radius * Math.sin(alfa));
        return new PointF(x, y);
    }

    /**
     * With isTopHalf set, returns the smaller of the two y values on the circle at x.
     */
    public static float getCircleY(float x, float offX, float offY, float radius, boolean isTopHalf) {
        float x0 = x - offX;
        // If x lies farther than radius from offX, the square root is NaN and so is the result.
        double sqr = Math.sqrt(radius * radius - x0 * x0);

        return (float) (isTopHalf ? offY - sqr : offY + sqr);
    }
}
