/*
 * Converts a scene point into surface pixels: the camera bounds scale it to the given width and
 * height with y flipped, then the camera rotation is applied about the surface center. mapPoint
 * and mapPointWithSize write into and return the one shared static scratch array, so the next call
 * to either replaces the values.
 */
package com.jaldavo.sdk.internal;
import org.andengine.engine.camera.Camera;

/**
 * Maps scene coordinates to surface pixel coordinates, taking the camera rotation into account.
 */
public class CoordinateMapper2 {
    private final static float[] scratchPoint = new float[2];

    private static void normalizePoint(Camera transform, float[] point, int width, int height) {
        float left = transform.getXMin();
        float right = transform.getXMax();
        float top = transform.getYMin();
        float bottom = transform.getYMax();

        float x = point[0];
        float y = point[1];

        // Example: xMin 0, xMax 100 and width 200 map x 25 to 0.25 and then to 50; a y equal to
        // yMin maps to the full height because of the flip.
        float nx = (x - left) / (right - left);
        float ny = 1.0f - ((y - top) / (bottom - top));

        point[0] = nx * width;
        point[1] = ny * height;
    }

    public static float[] mapPoint(Camera transform, float x, float y) {
        return mapPointWithSize(transform, x, y, transform.getSurfaceWidth(), transform.getSurfaceHeight());
    }

    public static float[] mapPointWithSize(Camera transform, float x, float y, int width, int height) {
        float[] srcPoint = scratchPoint;
        srcPoint[0] = x;
        srcPoint[1] = y;
        return rotatePoint(transform, srcPoint, width, height);
    }

    public static float[] rotatePoint(Camera transform, float[] point, int width, int height) {
        normalizePoint(transform, point, width, height);
        float angle = transform.getRotation();

        if (angle == 0.0f) {
            return point;
        }

        // A 180 degree turn is done by mirroring both coordinates; any other nonzero angle is
        // rotated around the center by the negated angle.
        if (angle == 180.0f) {
            point[1] = height - point[1];
            point[0] = width - point[0];
            return point;
        }

        MathUtils.rotateAroundCenter(point, -angle, width >> 1, height >> 1);
        return point;
    }
}
