/*
 * Holds the blur radius and checks, once when the class is initialized, that it lies between 1 and
 * 50 inclusive.
 */
package com.rentania.utils.image;

public class BlurConstants {

    public static final int RADIUS = 15;
    private static final int MIN_RADIUS = 1;
    private static final int MAX_RADIUS = 50;

    static {
        // A value outside the range throws here, so class initialization fails with
        // ExceptionInInitializerError.
        checkRadiusIsWithinAllowableRange();
    }

    private static void checkRadiusIsWithinAllowableRange() {
        boolean radiusIsWithinAllowableRange = RADIUS >= MIN_RADIUS && RADIUS <= MAX_RADIUS;
        if (!radiusIsWithinAllowableRange) {
            throw new IllegalStateException("Radius must be within range:  [ " + MIN_RADIUS + ", " + MAX_RADIUS + " ]");
        }
    }
}
