/*
 * Holds the "on" variant value for the VideoBeforeDaily behaviour.
 */
package com.rentania.mpuzzle.android.api.model.legacy.behaviours;

public class BehaviourConstants {
    public static final String VideoBeforeDailyOn = "on";
}
