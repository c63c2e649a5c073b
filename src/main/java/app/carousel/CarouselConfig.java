/*
 * Keeps the carousel's size, motion and fade tuning values in static fields and hands them out
 * through static getters. setupAbsoluteIconSizes overwrites a few of those fields from the
 * device's memory and screen shape, so it has to run before the affected values are read; earlier
 * reads see the defaults. The frame, thumb and carousel bounds are computed from thumbHeight on
 * each call, so they follow whatever setup has set.
 */
package app.carousel;

import android.content.Context;

import com.rentania.utils.AppUtils;

public class CarouselConfig {
    private static float absoluteAspectRatio = 1.3f;
    private static int absoluteIconWidth = 512;
    private static int absoluteIconHeight = 370;
    private static int absoluteIconFontSize = 160;

    /**
     * Base unit for the derived getters: with 1.18 the frame spans -1.18 to 0.59 and the thumb is
     * 2.36 wide.
     */
    private static float thumbHeight = 1.18f;

    private static float frameBottomOffset = 0.1f;

    private static float scrollVelocity = 5;
    private static float degressVelocity = 5400;
    private static float shrinkFactor = 0.27f;
    private static float shadowSize = 0.3f;

    private static int circleCount = 3;
    private static float circleDegress = 15;
    private static float circleRadius = 3;

    private static float minAlpha = 0.0f;

    private static float reflectionGipeSize = 4.0f;

    // Bigger icons on devices with more memory, taller thumbs on long screens
    public static void setupAbsoluteIconSizes(Context context) {
        // The test is strictly above 512 MB, so a device reporting exactly 512 keeps the 512 by
        // 370 icon.
        if (AppUtils.getMemorySizeInMegabytes(context) > 512) {
            absoluteIconWidth = 840;
            absoluteIconHeight = 604;
        }

        if (AppUtils.isLongScreen()) {
            thumbHeight = 1.5f;
            frameBottomOffset = 0.2f;

            // This also moves the carousel bounds: with a half height of 0.75, the top becomes 0.6
            // and the bottom -0.9.
            shrinkFactor = 0.2f;
        }
    }

    // Moves the value toward zero by shrinkFactor of its magnitude
    private static float shrink(float x) {
        // Values of both signs are lowered by the same share of their magnitude: with 0.27, 0.59
        // gives 0.4307 and -0.59 gives -0.7493.
        return x - Math.abs(x) * shrinkFactor;
    }

    public static float getThumbHeight() {
        return thumbHeight;
    }

    public static float getThumbWidth() {
        return getThumbHeight() * 2f;
    }

    public static float getFrameBottom() {
        return -getThumbHeight();
    }

    public static float getFrameTop() {
        return getThumbHeight() * 0.5f;
    }

    public static float getFrameBottomOffset() {
        return frameBottomOffset;
    }

    public static float getCarouselTop() {
        return shrink(getThumbHalfHeight());
    }

    public static float getCarouselBottom() {
        return shrink(-getThumbHalfHeight());
    }

    public static float getThumbHalfHeight() {
        return getThumbHeight()/2f;
    }

    public static float getSpiceThumb() {
        return getThumbHeight() * 0.25f;
    }

    public static int getCircleCount() {
        return circleCount;
    }

    public static float getCircleDegress() {
        return circleDegress;
    }

    public static float getCircleRadius() {
        return circleRadius;
    }

    public static float getDegressVelocity() {
        return degressVelocity;
    }

    public static float getScrollVelocity() {
        return scrollVelocity;
    }

    public static float getMinAlpha() {
        return minAlpha;
    }

    public static int getAbsoluteIconHeight() {
        return absoluteIconHeight;
    }

    public static int getAbsoluteIconWidth() {
        return absoluteIconWidth;
    }

    public static int getAbsoluteIconFontSize() {
        return absoluteIconFontSize;
    }

    public static float getAbsoluteAspectRatio() {
        return absoluteAspectRatio;
    }

    public static float getShadowSize() {
        return shadowSize;
    }

    public static float getReflectionGipeSize() {
        return reflectionGipeSize;
    }
}
