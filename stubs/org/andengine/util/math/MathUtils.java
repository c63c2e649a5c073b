// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.math;

public final class MathUtils {
    private static final java.util.Random RANDOM = new java.util.Random();
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
    public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);

    private MathUtils() {
    }

    public static float degToRad(float pDegree) {
        return pDegree * DEG_TO_RAD;
    }

    public static float radToDeg(float pRad) {
        return pRad * RAD_TO_DEG;
    }

    /** Smallest power of two that is at least the value (1 for values up to 1). */
    public static int nextPowerOfTwo(int pValue) {
        int result = 1;
        while (result < pValue) {
            result <<= 1;
        }
        return result;
    }

    public static int nextPowerOfTwo(float pValue) {
        return nextPowerOfTwo((int) Math.ceil(pValue));
    }

    public static float distance(float pX1, float pY1, float pX2, float pY2) {
        float dX = pX2 - pX1;
        float dY = pY2 - pY1;
        return (float) Math.sqrt(dX * dX + dY * dY);
    }

    /** Rotates the point pairs in place by the angle in degrees about the centre; returns the array. */
    public static float[] rotateAroundCenter(float[] pVertices, float pRotation, float pRotationCenterX, float pRotationCenterY) {
        if (pRotation != 0) {
            float rad = degToRad(pRotation);
            float sin = (float) Math.sin(rad);
            float cos = (float) Math.cos(rad);
            for (int i = 0; i + 1 < pVertices.length; i += 2) {
                float pX = pVertices[i] - pRotationCenterX;
                float pY = pVertices[i + 1] - pRotationCenterY;
                pVertices[i] = pRotationCenterX + cos * pX - sin * pY;
                pVertices[i + 1] = pRotationCenterY + sin * pX + cos * pY;
            }
        }
        return pVertices;
    }

    /** Undoes rotateAroundCenter with the same angle and centre. */
    public static float[] revertRotateAroundCenter(float[] pVertices, float pRotation, float pRotationCenterX, float pRotationCenterY) {
        return rotateAroundCenter(pVertices, -pRotation, pRotationCenterX, pRotationCenterY);
    }

    public static float length(float pX, float pY) {
        return (float) Math.sqrt(pX * pX + pY * pY);
    }

    /** True when pValue lies within pMinValue..pMaxValue, both ends included. */
    public static boolean isInBounds(int pMinValue, int pMaxValue, int pValue) {
        return pValue >= pMinValue && pValue <= pMaxValue;
    }

    public static boolean isInBounds(float pMinValue, float pMaxValue, float pValue) {
        return pValue >= pMinValue && pValue <= pMaxValue;
    }

    /** A random whole number from pMin to pMax, both included. */
    public static int random(int pMin, int pMax) {
        return pMin + RANDOM.nextInt(pMax - pMin + 1);
    }
}
