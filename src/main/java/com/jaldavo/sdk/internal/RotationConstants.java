/*
 * Holds the four quarter-turn angles in degrees, from 0 to 270.
 */
package com.jaldavo.sdk.internal;

public class RotationConstants {

    public static final int[] ROTATION_DEGREES = new int[]{0, 90, 180, 270};

}
