package com.rentania.utils;

import org.andengine.util.math.MathUtils;
import org.andengine.engine.camera.Camera;

/**
 * Class for transforming scene coordinates into coordinates on the surface.
 */
public class SurfaceCoordinates {
    /**
     * Shared by every x,y overload. Each call overwrites the array returned by the previous one,
     * so copy the values before calling again. Concurrent callers write into the same array.
     */
    private static final float[] scratch = new float[2];

    private static void mapToSurface(Camera camera, float[] sceneCoordinates, int surfaceWidth, int surfaceHeight) {
        float xMin = camera.getXMin();
        float xMax = camera.getXMax();
        float yMin = camera.getYMin();
        float yMax = camera.getYMax();

        // Normalises the point to 0..1 across the camera's visible range, then scales it to
        // pixels. Y is inverted so that yMax lands on row 0. For example, x range -10..10 with x=5
        // gives 0.75, which is 600 on an 800-wide surface. Y range 0..10 with y=2 gives 0.8, which
        // is 480 on a 600-high surface.
        float x = (sceneCoordinates[0] - xMin) / (xMax - xMin);
        float y = 1 - (sceneCoordinates[1] - yMin) / (yMax - yMin);

        sceneCoordinates[0] = x * surfaceWidth;
        sceneCoordinates[1] = y * surfaceHeight;
    }

    /**
     * Converts scene coordinates into surface coordinates using the current state of {@link Camera}.
     * The returned array is shared between calls.
     *
     * @param camera
     * @param x
     * @param y
     * @return array which has new coordinates
     */
    public static float[] getSurfaceCoordinatesFromSceneCoordinates(Camera camera, float x, float y) {
        int surfaceWidth = camera.getSurfaceWidth();
        int surfaceHeight = camera.getSurfaceHeight();
        return getSurfaceCoordinatesFromSceneCoordinates(camera, x, y, surfaceWidth, surfaceHeight);
    }

    public static float[] getSurfaceCoordinatesFromSceneCoordinates(Camera camera, float x, float y, int surfaceWidth, int surfaceHeight) {
        scratch[0] = x;
        scratch[1] = y;
        return getSurfaceCoordinatesFromSceneCoordinates(camera, scratch, surfaceWidth, surfaceHeight);
    }

    /**
     * Converts scene coordinates into surface coordinates in place, using the current state of
     * {@link Camera} including its rotation.
     *
     * @param camera
     * @param coordinates
     * @param surfaceWidth
     * @param surfaceHeight
     * @return same array that passed as argument.
     */
    public static float[] getSurfaceCoordinatesFromSceneCoordinates(Camera camera, float[] coordinates, int surfaceWidth, int surfaceHeight) {
        mapToSurface(camera, coordinates, surfaceWidth, surfaceHeight);

        float rotation = camera.getRotation();
        // Exact float comparisons. Only exactly 0 and 180 take the shortcuts, and every other
        // angle goes through MathUtils.
        if (rotation == 0) {
            return coordinates;
        }

        if (rotation == 180f) {
            // A half turn is a mirror of both axes across the surface.
            coordinates[1] = surfaceHeight - coordinates[1];
            coordinates[0] = surfaceWidth - coordinates[0];
            return coordinates;
        }
        // The shift halves the sizes with integer division, so an odd size loses half a pixel (801
        // becomes 400).
        MathUtils.revertRotateAroundCenter(coordinates, -rotation, surfaceWidth >> 1, surfaceHeight >> 1);

        return coordinates;
    }
}
