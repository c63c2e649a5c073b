/*
 * Signed energy change per operation: video and timer add one, and a play subtracts one.
 */
package com.rentania.mpuzzle.android.user.energy;

public class EnergyUtil {
    public static int VIDEO_ENERGY = 1;
    public static int TIME_ENERGY = 1;
    public static int PLAY_ENERGY = -1;
}
